package com.ixderio.agsupport.base.web.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;
import com.ixderio.agsupport.base.web.layer.AgSupLayerActionTest;

import java.io.File;

import org.junit.After;
import org.junit.Test;

/**
 * 元数据：保存（XML写入元数据文件，名称必填且唯一）、列表、按图层查询、详情、删除
 */
public class AgSupMetadataActionTest extends LayersWebSupport {

	/** The metadata files that the service names with Windows separators land beside the webapp folder here. */
	@After
	public void removeStrayFiles() {
		File[] stray = new File("src/main").listFiles();
		for (int i = 0; stray != null && i < stray.length; i++) {
			if (stray[i].getName().startsWith("webappmetadatafile")) {
				stray[i].delete();
			}
		}
	}

	@Test
	public void saveRequiresUniqueNameListQueryDelete() throws Exception {
		// a layer of its own: deleteMetaData stores the layer again from a form holding only its id and flag
		AgSupLayerActionTest helper = new AgSupLayerActionTest();
		helper.login();
		String layer = AgSupLayerActionTest.saveLayer(helper, unique("MDL"), "3", "");
		String name = unique("元数据");
		assertEquals("{\"success\":true}", post("/metadata/ag-sup-metadata!save.action", "sjjmc", name, "layerId", layer,
				"metadataxml", "<md><sjjmc>" + name + "</sjjmc></md>").body);
		// the name is taken, and a save without a name is refused
		assertEquals("{\"success\":false}", post("/metadata/ag-sup-metadata!save.action", "sjjmc", name, "layerId", layer,
				"metadataxml", "<md/>").body);
		assertEquals("{\"success\":false}", post("/metadata/ag-sup-metadata!save.action", "layerId", layer,
				"metadataxml", "<md/>").body);
		Reply list = post("/metadata/ag-sup-metadata!list.action", "start", "0", "limit", "500");
		String id = idOf(list.body, name);
		assertTrue(list.body, field(list.body, name, "path").startsWith("metadatafile"));
		assertTrue(field(list.body, name, "path").endsWith(".xml"));
		assertTrue(get("/metadata/ag-sup-metadata!detailPanel.action?id=" + id).body.contains(name));
		assertTrue(get("/metadata/ag-sup-metadata!queryMetadata.action?layerId=" + layer).body.contains(name));

		String other = unique("元数据");
		Reply saved = post("/metadata/ag-sup-metadata!saveMetadata.action", "sjjmc", other, "layerId", layer);
		assertTrue(saved.body, saved.body.startsWith("{success:true, id:"));
		String otherId = idOf(post("/metadata/ag-sup-metadata!list.action", "start", "0", "limit", "500").body, other);
		assertTrue(get("/layer/ag-sup-layer!input.action?id=" + layer).body.contains("\"metadataExist\":\"1\""));

		assertTrue(post("/metadata/ag-sup-metadata!delete.action", "checkedIds", otherId).body.contains("true"));
		assertTrue(post("/metadata/ag-sup-metadata!deleteMetaData.action", "checkedIds", id).body.contains("true"));
		Reply after = post("/metadata/ag-sup-metadata!list.action", "start", "0", "limit", "500");
		assertFalse(after.body.contains(name));
		assertFalse(after.body.contains(other));
	}
}
