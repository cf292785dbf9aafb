/*
 * Handles requests on relation layer data: grid queries, message content rows, mapping info, field
 * copying, saving or deleting edited grid rows, and export of a layer to an Excel file. Most
 * handlers turn the request parameters into a map with RequestUtil, hand it to the relation CRUD
 * service, then write JSON or the file themselves and return null. The export takes an
 * ExcelDataForm from the service and writes it with the jxl library, finding each cell's value by
 * a column letter key.
 */
package com.ixderio.agsupport.base.web.relationlayer;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.service.IAgSupRelationCrudService;
import com.ixderio.agsupport.base.utils.RequestUtil;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationCrudForm;
import com.ixderio.agsupport.base.web.relationlayer.form.ExcelDataForm;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results( {
	@Result(name = "reload", location = "/relationlayer/ag-sup-relation-crud.action", type = "redirect"),
	@Result(name = "success", location = "/agsupport/agcom/agsupport/relationMapping/relationCrud/AgSupRelationCrud.jsp") })
public class AgSupRelationCrudAction extends Ext3CrudActionSupport<AgSupRelationCrudForm> {

	private String columMapping;

	// Untyped page shared by list and msgList. The grid's paging parameters are loaded into it
	// before each query.
	private Page page = new Page();

	@Autowired
	private IAgSupRelationCrudService agSupRelationCurdService;

	/**
	 * 根据请求参数查询关联数据，返回给grid
	 */
	public String list() throws Exception {
		Map<String, String> requestMap = RequestUtil.getMapByRequest(getRequest());
		// 初始化page头数据
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		// A failing query is answered with a failure message that carries the exception text, in
		// place of grid data.
		try {
			agSupRelationCurdService.query(page, requestMap);
			System.out.println(toJson(page));
			extRenderGridJson(page);
		} catch (Exception e) {
			extRenderFailture(e.getMessage());
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 根据短信模板中的列生成短信内容
	 * @return
	 * @throws Exception
	 */
	public String msgList() throws Exception {
		Map<String, String> requestMap = RequestUtil.getMapByRequest(getRequest());
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		try {
			// Same flow as list, but the service builds rows from the columns of a message
			// template.
			agSupRelationCurdService.msgQuery(page, requestMap);
			extRenderGridJson(page);
		} catch (Exception e) {
			extRenderFailture(e.getMessage());
			e.printStackTrace();
		}
		return null;
	}

	public String save() throws Exception {
		return null;
	}

	public String delete() throws Exception {
		return null;
	}

	@Override
	protected void prepareModel() throws Exception {
	}

	@Override
	public AgSupRelationCrudForm getModel() {
		return null;
	}

	/**
	 * 获取映射信息
	 * @return
	 */
	public String getMappingInfo() {
		Map<String, String> requestMap = RequestUtil.getMapByRequest(getRequest());
		// Rendered through renderJson as a plain object rather than as grid data.
		AgSupRelationCrudForm mappingInfo = agSupRelationCurdService.mappingInfo(requestMap);
		renderJson(mappingInfo);
		return null;
	}

	/**
	 * 字段拷贝
	 * @return
	 */
	public String copydata() {
		try {
			Map<String, String> requestMap = RequestUtil.getMapByRequest(getRequest());
			// Any exception becomes a failure message instead of propagating out of the action.
			agSupRelationCurdService.copydata(requestMap);
			extRenderSuccess("成功！");
		} catch (Exception e) {
			extRenderFailture(e.getMessage());
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 导出逻辑图层excel
	 */
	public String downloadXls() {
		Map<String, String> requestMap = RequestUtil.getMapByRequest(getRequest());
		ExcelDataForm excelData = agSupRelationCurdService.getExcelData(requestMap);
		HttpServletResponse response = getResponse();
		// reset clears anything already buffered in the response, so only the download headers and
		// the workbook bytes are sent.
		response.reset();
		//设置文件mime类型
		response.setContentType("application/msexcel;charset=UTF-8");
		try {
			// The file name is the sheet name plus .xls, encoded to GBK bytes and read back as
			// ISO-8859-1, which maps one char per byte. That way the header carries the GBK bytes
			// unchanged.
			response.addHeader("Content-Disposition", "attachment;filename=\""
					+ new String((excelData.getSheetName() + ".xls").getBytes("GBK"), "ISO8859_1") + "\"");
			// Encoding and stream errors are only logged, and the handler still returns null.
			exportExcel(getResponse().getOutputStream(), excelData);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 导出excel表核心方法
	 * @param os
	 * @param dataForm
	 */
	public void exportExcel(OutputStream os, ExcelDataForm dataForm) {
		WritableWorkbook wwb = null;
		// Row offset: 0 without a title, or 1 when a title takes row 0. It pushes the header and
		// body down one row.
		int title_flag = 0;
		try {
			wwb = Workbook.createWorkbook(os);
			WritableSheet ws = wwb.createSheet(dataForm.getSheetName(), 0);
			//添加标题
			if (dataForm.getTitle() != null) {
				// The title sits in one merged cell spanning as many columns as the header has
				// entries.
				ws.mergeCells(0, 0, dataForm.getHead().size() - 1, 0);
				//构造Label对象，这个对象的构造函数的参数含义依次为表格的列标，表格的行标，单元格的内容
				Label label = new Label(0, 0, dataForm.getTitle());
				WritableCellFormat cellFormat = new WritableCellFormat();
				//设置对齐方式
				cellFormat.setAlignment(Alignment.CENTRE);
				label.setCellFormat(cellFormat);
				//将创建的Label对象添加到该工作表中
				ws.addCell(label);
				title_flag = 1;
			}
			//添加表头
			if (dataForm.getHead() != null) {
				Label labelC = null;
				for (int i = 0; i < dataForm.getHead().size(); i++) {
					// Header values are looked up by column letter. Column i reads the key 'A'
					// plus i, so column 0 reads A and column 2 reads C.
					labelC = new Label(i, title_flag, dataForm.getHead().get((char) (65 + i) + ""));
					ws.addCell(labelC);
				}
			}
			//添加内容
			if (dataForm.getBody() != null) {
				Label labelC = null;
				for (int i = 0; i < dataForm.getBody().size(); i++) {
					Map map = dataForm.getBody().get(i);
					for (int j = 0; j < map.size(); j++) {
						// Body row i goes to sheet row i+1+title_flag, just under the header, so
						// with a title body row 0 lands on row 2. Each row's column count is its
						// own map size, and cells use the same letter keys.
						labelC = new Label(j, i + 1 + title_flag, (String) map.get(((char) (65 + j)) + ""));
						ws.addCell(labelC);
					}
				}

			}
			System.out.println("finish!");
			// Nothing reaches the stream until write. The finally block then closes the workbook
			// even when adding a cell failed.
			wwb.write();
		} catch (RowsExceededException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (wwb != null) {
				try {
					wwb.close();
				} catch (WriteException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 新建或者修改编辑在线表格后，保存跟新到数据库
	 */
	public String saveEditGrid() {
		// 解析request中的参数，获取需要新增、编辑的记录列表
		Map<String, String> param = RequestUtil.getMapByRequest(getRequest());
		// The service parses the added and edited rows out of the parameter map.
		agSupRelationCurdService.saveEditGrid(param);
		extRenderSuccess("保存成功！");
		return null;
	}

	/**
	 * 逻辑图层编辑界面，删除其中的记录
	 */
	public String deleteEditRow() {
		// 解析request中的参数，获取需要删除的记录列表
		Map<String, String> param = RequestUtil.getMapByRequest(getRequest());
		// Picking the rows to delete out of the parameters is left to the service.
		agSupRelationCurdService.deleteEditRow(param);
		extRenderSuccess();
		return null;
	}

	public String getColumMapping() {
		return columMapping;
	}

	public void setColumMapping(String columMapping) {
		this.columMapping = columMapping;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

}
