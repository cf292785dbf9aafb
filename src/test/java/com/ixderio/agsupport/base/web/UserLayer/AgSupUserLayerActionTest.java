/*
 * Checks the user-layer actions of the running application over HTTP for a freshly picked user id.
 * save replaces the user's layer selection with newIds, and list flags each layer with check.
 * saveMore and disAssociateLayersFormUser add and remove the given layers. The test empties the
 * selection both times, so the user ends with no layers.
 */
package com.ixderio.agsupport.base.web.UserLayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import org.junit.Test;

/**
 * 用户图层：按所选ID集合增删关联，列表标出已选图层；批量分配和取消
 */
public class AgSupUserLayerActionTest extends LayersWebSupport {

	@Test
	public void saveSelectionListAndAssign() throws Exception {
		// The user id is taken from the clock around 70000, so repeated runs seldom reuse one.
		String user = String.valueOf(70000 + System.nanoTime() % 10000);
		post("/UserLayer/ag-sup-user-layer!save.action", "userId", user, "newIds", "1001");
		assertEquals("true", field(get("/UserLayer/ag-sup-user-layer!list.action?userId=" + user).body, "道路中心线", "check"));
		assertTrue(get("/UserLayer/ag-sup-user-layer!authList.action?userId=" + user).body.contains("\"id\":1001"));
		// The trailing comma keeps an id such as "id":10010 from satisfying the check for 1001.
		assertFalse(get("/UserLayer/ag-sup-user-layer!disAuthList.action?userId=" + user).body.contains("\"id\":1001,"));
		// an empty selection removes the layer again
		post("/UserLayer/ag-sup-user-layer!save.action", "userId", user, "newIds", "");
		assertEquals("false", field(get("/UserLayer/ag-sup-user-layer!list.action?userId=" + user).body, "道路中心线", "check"));

		post("/UserLayer/ag-sup-user-layer!saveMore.action", "userId", user, "ids", "1001");
		assertTrue(get("/UserLayer/ag-sup-user-layer!authList.action?userId=" + user).body.contains("\"id\":1001"));
		post("/UserLayer/ag-sup-user-layer!disAssociateLayersFormUser.action", "userId", user, "ids", "1001");
		assertTrue(get("/UserLayer/ag-sup-user-layer!authList.action?userId=" + user).body.contains("\"totalCount\":0"));
	}
}
