package com.ixderio.agsupport.base.web.wcslayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;
import com.ixderio.agsupport.base.web.layer.AgSupLayerActionTest;

import org.junit.Test;

/**
 * WCS图层：列表、启用和停用缓存服务、保存专题图层设置、删除
 */
public class AgSupWcsLayerActionTest extends LayersWebSupport {

	@Test
	public void listStartStopSaveDelete() throws Exception {
		AgSupLayerActionTest helper = new AgSupLayerActionTest();
		helper.login();
		String name = unique("WCS");
		String id = AgSupLayerActionTest.saveLayer(helper, name, "8", "http://localhost/wcs");
		Reply list = post("/wcslayer/ag-sup-wcs-layer!list.action", "start", "0", "limit", "500");
		assertEquals(id, idOf(list.body, name));
		// the cache service is the map-service subsystem's
		String subsys = unique("http://localhost/agcom");
		post("/subsys/asm-sub-sys!save.action", "subSysName", "AGCOM-服务子系统", "subSysUrl", subsys);
		get("/wcslayer/ag-sup-wcs-layer!startServer.action?wcsId=" + id);
		String subsysId = field(post("/subsys/asm-sub-sys!list.action", "start", "0", "limit", "1000").body, subsys, "subSysId");
		post("/subsys/asm-sub-sys!delete.action", "subSysIds", subsysId);
		assertEquals(subsys + "/service/wcs",
				field(post("/wcslayer/ag-sup-wcs-layer!list.action", "start", "0", "limit", "500").body, name, "cacheUrl"));
		get("/wcslayer/ag-sup-wcs-layer!stopServer.action?wcsId=" + id);
		// the cache is stopped by the flag; the address stays
		assertTrue(get("/layer/ag-sup-layer!input.action?id=" + id).body.contains("\"isUseCache\":\"0\""));
		assertTrue(get("/wcslayer/ag-sup-wcs-layer!serverList.action").body.contains("\"result\":["));

		String input = get("/gridlayer/ag-sup-grid-layer!input.action?layerId=" + id).body;
		String projectLayerId = field(input, "\"layerId\":" + id, "id");
		String alias = unique("别名");
		assertEquals("{\"success\":true}", post("/wcslayer/ag-sup-wcs-layer!save.action", "projectLayerForm.id", projectLayerId,
				"projectLayerForm.layerId", id, "projectLayerForm.projectId", "0", "projectLayerForm.alias", alias).body);
		assertTrue(get("/gridlayer/ag-sup-grid-layer!input.action?layerId=" + id).body.contains(alias));

		Reply deleted = get("/wcslayer/ag-sup-wcs-layer!delete.action?id=" + id);
		assertEquals(302, deleted.status);
		assertFalse(post("/wcslayer/ag-sup-wcs-layer!list.action", "start", "0", "limit", "500").body.contains(name));
	}
}
