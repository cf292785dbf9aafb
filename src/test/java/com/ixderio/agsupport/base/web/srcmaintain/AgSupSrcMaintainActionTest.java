/*
 * Checks the database backup actions where the export script can't run. save must answer the exact
 * failure JSON and leave no row with its remark. list still answers a result array, and input is
 * empty. delete reports success for the numeric id 424242 and failure for the non-numeric x.
 */
package com.ixderio.agsupport.base.web.srcmaintain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import org.junit.Test;

/**
 * 数据库备份：列表；新建备份要运行Windows的导出脚本，在这里不能运行，答失败且不存记录；删除
 */
public class AgSupSrcMaintainActionTest extends LayersWebSupport {

	@Test
	public void backupFailsWithoutExportScriptListDelete() throws Exception {
		String remark = unique("备份");
		assertEquals("{success:false,msg:'保存信息失败!'}", post("/srcmaintain/ag-sup-src-maintain!save.action",
				"form.remark", remark).body);
		Reply list = post("/srcmaintain/ag-sup-src-maintain!list.action", "start", "0", "limit", "100");
		assertTrue(list.body, list.body.contains("\"result\":["));
		// The failed backup must not leave its remark in the list.
		assertFalse(list.body.contains(remark));
		assertEquals("", get("/srcmaintain/ag-sup-src-maintain!input.action").body);
		// The reply texts are compared exactly, so any change to the messages breaks these checks.
		assertEquals("信息已被成功删除！", post("/srcmaintain/ag-sup-src-maintain!delete.action", "ids", "424242").body);
		assertEquals("信息删除失败！", post("/srcmaintain/ag-sup-src-maintain!delete.action", "ids", "x").body);
	}
}
