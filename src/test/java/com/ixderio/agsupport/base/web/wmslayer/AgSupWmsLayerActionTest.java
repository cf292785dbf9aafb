/*
 * Exercises the map-service layer actions for WMS or WCS, building the action path from the kind,
 * e.g. "wms" gives "/wmslayer/ag-sup-wms-layer!". A layer is saved and listed, the cache service
 * is started while a temporary sub-system exists, and the cache URL and stopped flag are checked.
 * An alias is then saved and read back through the grid-layer input, and the layer is deleted. The
 * two-argument method is public so the WCS test can call it.
 */
package com.ixderio.agsupport.base.web.wmslayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;
import com.ixderio.agsupport.base.web.layer.AgSupLayerActionTest;

import org.junit.Test;

/**
 * WMS图层：列表、启用和停用缓存服务、保存专题图层设置、删除；WCS图层的测试走同样的步骤
 */
public class AgSupWmsLayerActionTest extends LayersWebSupport {

	@Test
	public void listStartStopSaveDelete() throws Exception {
		listStartStopSaveDelete("wms", "4");
	}

	/** kind: wms or wcs; layerType: the layer type of that service */
	public void listStartStopSaveDelete(String kind, String layerType) throws Exception {
		String action = "/" + kind + "layer/ag-sup-" + kind + "-layer!";
		AgSupLayerActionTest helper = new AgSupLayerActionTest();
		helper.login();
		// The upper-cased kind prefixes the unique name, which the list lookups below use to find
		// this layer.
		String name = unique(kind.toUpperCase());
		String id = AgSupLayerActionTest.saveLayer(helper, name, layerType, "http://localhost/" + kind);
		Reply list = post(action + "list.action", "start", "0", "limit", "500");
		assertEquals(id, idOf(list.body, name));
		// the cache service is the map-service subsystem's
		String subsys = unique("http://localhost/agcom");
		// The sub-system exists only around startServer and is deleted right after, yet the list
		// still shows a cacheUrl built from its URL, subsys + "/service/" + kind.
		post("/subsys/asm-sub-sys!save.action", "subSysName", "AGCOM-服务子系统", "subSysUrl", subsys);
		get(action + "startServer.action?" + kind + "Id=" + id);
		// The sub-system id is found by its unique URL in a list of up to 1000 entries.
		String subsysId = field(post("/subsys/asm-sub-sys!list.action", "start", "0", "limit", "1000").body, subsys, "subSysId");
		post("/subsys/asm-sub-sys!delete.action", "subSysIds", subsysId);
		assertEquals(subsys + "/service/" + kind,
				field(post(action + "list.action", "start", "0", "limit", "500").body, name, "cacheUrl"));
		get(action + "stopServer.action?" + kind + "Id=" + id);
		// the cache is stopped by the flag; the address stays
		assertTrue(get("/layer/ag-sup-layer!input.action?id=" + id).body.contains("\"isUseCache\":\"0\""));
		// The server list must answer JSON holding a result array, empty or not.
		assertTrue(get(action + "serverList.action").body.contains("\"result\":["));

		String input = get("/gridlayer/ag-sup-grid-layer!input.action?layerId=" + id).body;
		// The project-layer record is the one whose layerId is this layer; its id is required by
		// the save form.
		String projectLayerId = field(input, "\"layerId\":" + id, "id");
		String alias = unique("别名");
		assertEquals("{\"success\":true}", post(action + "save.action", "projectLayerForm.id", projectLayerId,
				"projectLayerForm.layerId", id, "projectLayerForm.projectId", "0", "projectLayerForm.alias", alias).body);
		assertTrue(get("/gridlayer/ag-sup-grid-layer!input.action?layerId=" + id).body.contains(alias));

		// Delete answers with a redirect, after which the list must not contain the unique name.
		Reply deleted = get(action + "delete.action?id=" + id);
		assertEquals(302, deleted.status);
		assertFalse(post(action + "list.action", "start", "0", "limit", "500").body.contains(name));
	}
}
