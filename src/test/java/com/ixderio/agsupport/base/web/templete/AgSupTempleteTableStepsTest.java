/*
 * Follows the template import steps. An Excel sheet built in memory is uploaded for its header. A
 * template with one field is then saved twice, to show that the field is updated rather than
 * added. perform, updateStep and finishStep are called in that order. The id from the first save
 * is what the second save and the field list use.
 */
package com.ixderio.agsupport.base.web.templete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import java.io.ByteArrayOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Test;

/**
 * 模板表的导入步骤：解析上传Excel的表头、保存模板及其字段（同名字段更新不重复）、回显、进度
 */
public class AgSupTempleteTableStepsTest extends LayersWebSupport {

	private static final String ACTION = "/templete/ag-sup-templete-table!";

	/**
	 * Builds a one-sheet .xls with jxl, where cells are (column, row) counted from zero: the
	 * header sits in B2 and C2 and the single data row in B3 and C3.
	 */
	private static byte[] xls() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		WritableWorkbook book = Workbook.createWorkbook(out);
		WritableSheet sheet = book.createSheet("Sheet1", 0);
		sheet.addCell(new Label(1, 1, "名称"));
		sheet.addCell(new Label(2, 1, "地址"));
		sheet.addCell(new Label(1, 2, "甲"));
		sheet.addCell(new Label(2, 2, "一路"));
		book.write();
		book.close();
		return out.toByteArray();
	}

	@Test
	public void parseHeadSaveFieldsPerformSteps() throws Exception {
		String head = upload(ACTION + "parseXlsHead.action", "attachment", "门店.xls", xls());
		// The upload reply starts with the status 200 followed by a loosely quoted object whose
		// message ends in a full-width exclamation mark.
		assertTrue(head, head.startsWith("200 {success:true,message:'成功！', data: "));
		// the header is the first row with two filled cells; its columns are named by their letters
		assertTrue(head, head.contains("\"preColumHead\":\"名称\"") || head.contains("名称"));
		assertTrue(head, head.contains("\"preFieldName\":\"B\"") && head.contains("\"preFieldName\":\"C\""));
		// The template name is the uploaded file's name without ".xls".
		assertTrue(head, head.contains("\"templeteName\":\"门店\""));

		String name = unique("模板");
		String data = "[{\"fieldName\":\"MC\",\"fieldNameCh\":\"名称\",\"fieldType\":\"VARCHAR2\",\"seq\":1}]";
		Reply saved = post(ACTION + "saveEditGrid.action", "templeteName", name, "tableName", "T_MD", "dataSourceId", "1001",
				"data", data);
		// matches requires the whole body to fit, and this reply's message uses an ASCII
		// exclamation mark; the captured group is the new table id.
		Matcher m = Pattern.compile("\\{success:true,message:'成功!', id: (\\d+)\\}").matcher(saved.body);
		assertTrue(saved.body, m.matches());
		String id = m.group(1);
		// saved again: the field of the same name is updated, not added
		post(ACTION + "saveEditGrid.action", "id", id, "templeteName", name, "tableName", "T_MD", "dataSourceId", "1001", "data",
				data.replace("\"seq\":1", "\"seq\":2"));
		String fields = post("/templete/ag-sup-templete-field!listAll.action", "templeteTableId", id).body;
		// One field with seq 2 shows that the second save updated field MC instead of adding a
		// copy.
		assertTrue(fields, fields.contains("\"totalCount\":1") && fields.contains("\"seq\":2"));
		// without a chinese name the template's name is used
		assertEquals(name, field(post("/templete/ag-sup-templete-table!list.action", "start", "0", "limit", "500").body, name,
				"tableNameCh"));

		// perform is given the template name with an empty field list, and its reply echoes the
		// name.
		String performed = post(ACTION + "perform.action", "data", "{\"templeteName\":\"" + name + "\",\"templeteFields\":[]}").body;
		assertTrue(performed, performed.contains(name));
		String step = get(ACTION + "updateStep.action").body;
		assertTrue(step, step.startsWith("{step: "));
		// finishStep answers with an empty body.
		assertEquals("", get(ACTION + "finishStep.action").body);
	}
}
