/*
 * Exercises the metadata actions on layers of their own that saveLayer creates, because saving and
 * deleting metadata stores the layer again. Saves write XML files, and sometimes a .txt beside
 * them, under metadatafile in the web root; the tests check those files through the stored
 * relative path and the layer's metadataExist flag. Further tests cover editing, the XML summary,
 * service registration and job grants, and reading metadata from the spatial catalogue for data
 * sets 1001 and 9001. The @AfterClass method deletes the whole metadatafile folder once all tests
 * have run.
 */
package com.ixderio.agsupport.base.web.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;
import com.ixderio.agsupport.base.web.layer.AgSupLayerActionTest;

import java.io.File;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * 元数据：保存（XML写入元数据文件，名称必填且唯一）、列表、按图层查询、详情、编辑、查看XML、删除，
 * 以及关联的专业服务（服务信息、按服务查询、服务授权）
 */
public class AgSupMetadataActionTest extends LayersWebSupport {

	/** The metadata files that the saves write under the web root. */
	@AfterClass
	public static void removeMetadataFiles() throws Exception {
		// Removes everything the saves wrote under the real path of the web root.
		delete(new File(servletContext().getRealPath("/"), "metadatafile"));
	}

	/**
	 * Deletes depth first, so each directory is empty before its own delete. listFiles answers
	 * null for a plain file, which ends the recursion.
	 */
	private static void delete(File f) {
		File[] children = f.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		f.delete();
	}

	/** A layer of its own: saveMetaData/deleteMetaData store the layer again from a form holding only its id and flag. */
	private static String ownLayer() throws Exception {
		AgSupLayerActionTest helper = new AgSupLayerActionTest();
		helper.login();
		return AgSupLayerActionTest.saveLayer(helper, unique("MDL"), "3", "");
	}

	/** The metadata file that a stored (relative) path names. */
	private static File file(String path) throws Exception {
		// Stored paths begin with a separator, so plain concatenation to the real root path is
		// enough.
		return new File(servletContext().getRealPath("/") + path);
	}

	@Test
	public void saveRequiresUniqueNameListQueryDelete() throws Exception {
		String layer = ownLayer();
		String name = unique("元数据");
		assertEquals("{\"success\":true}", post("/metadata/ag-sup-metadata!save.action", "sjjmc", name, "layerId", layer,
				"metadataxml", "<md><sjjmc>" + name + "</sjjmc></md>").body);
		// the name is taken, and a save without a name is refused
		assertEquals("{\"success\":false}", post("/metadata/ag-sup-metadata!save.action", "sjjmc", name, "layerId", layer,
				"metadataxml", "<md/>").body);
		// The same save without sjjmc is refused as well.
		assertEquals("{\"success\":false}", post("/metadata/ag-sup-metadata!save.action", "layerId", layer,
				"metadataxml", "<md/>").body);
		Reply list = post("/metadata/ag-sup-metadata!list.action", "start", "0", "limit", "500");
		String id = idOf(list.body, name);
		String path = field(list.body, name, "path");
		assertTrue(list.body, path.startsWith(File.separator + "metadatafile" + File.separator));
		assertTrue(path.endsWith(".xml"));
		assertTrue(path, file(path).isFile());
		assertTrue(get("/metadata/ag-sup-metadata!detailPanel.action?id=" + id).body.contains(name));
		assertTrue(get("/metadata/ag-sup-metadata!queryMetadata.action?layerId=" + layer).body.contains(name));

		String other = unique("元数据");
		// saveMetadata answers a non-JSON text that carries the new id.
		Reply saved = post("/metadata/ag-sup-metadata!saveMetadata.action", "sjjmc", other, "layerId", layer);
		assertTrue(saved.body, saved.body.startsWith("{success:true, id:"));
		String otherId = idOf(post("/metadata/ag-sup-metadata!list.action", "start", "0", "limit", "500").body, other);
		// Saving metadata for the layer sets its metadataExist flag to "1".
		assertTrue(get("/layer/ag-sup-layer!input.action?id=" + layer).body.contains("\"metadataExist\":\"1\""));

		// Both delete actions are used, and after the second one the file is gone and the flag is
		// back at "0".
		assertTrue(post("/metadata/ag-sup-metadata!delete.action", "checkedIds", otherId).body.contains("true"));
		assertTrue(post("/metadata/ag-sup-metadata!deleteMetaData.action", "checkedIds", id).body.contains("true"));
		Reply after = post("/metadata/ag-sup-metadata!list.action", "start", "0", "limit", "500");
		assertFalse(after.body.contains(name));
		assertFalse(after.body.contains(other));
		assertFalse(path, file(path).exists());
		assertTrue(get("/layer/ag-sup-layer!input.action?id=" + layer).body.contains("\"metadataExist\":\"0\""));
	}

	/** 编辑页保存元数据：名称唯一，XML可查看；编辑时把库中的值写回XML；删除时连同XML及其文本文件一并删除 */
	@Test
	public void saveMetaDataShowXmlEditDelete() throws Exception {
		String layer = ownLayer();
		String name = unique("编辑元数据");
		// The same parameters are posted twice, so the second save fails only because the name is
		// taken.
		String[] params = { "layerId", layer, "sjjmc", name, "blc", "10000", "cj", "2", "sjjms", "描述", "zbczx", "EPSG:4326",
				"sjjyyrq", "24-03-05", "ysjcjrq", "24-01-02", "sjjyz", "zh", "sjjztfl", "交通", "sjjzysm", "摘要",
				"ysjlxf", "测绘院", "sjjdlwzxbjd", "113.2", "sjjdlwzdbjd", "113.5", "sjjdlwznbwd", "23.0",
				"sjjdlwzbbwd", "23.3", "metadataxml", "<Metadata><mdHrLv>9</mdHrLv><mdStanName>GB/T 19710-2005</mdStanName></Metadata>" };
		Reply saved = post("/metadata/ag-sup-metadata!saveMetaData.action", params);
		assertEquals(saved.body, "{\"success\":true}", saved.body);
		Reply again = post("/metadata/ag-sup-metadata!saveMetaData.action", params);
		assertTrue(again.body, again.body.contains("您录入的元数据名称已经存在"));

		Reply list = post("/metadata/ag-sup-metadata!list.action", "start", "0", "limit", "500", "sjjmc", name);
		String id = idOf(list.body, name);
		String path = field(list.body, name, "path");
		assertEquals(layer, field(list.body, name, "layerId"));
		assertEquals("10000", field(list.body, name, "blc"));
		// the layer keeps its other fields
		String input = get("/layer/ag-sup-layer!input.action?id=" + layer).body;
		// layerTable still reads SDE.MDL..., showing that storing the layer again kept its other
		// fields.
		assertTrue(input, input.contains("\"metadataExist\":\"1\"") && input.contains("\"layerTable\":\"SDE.MDL"));

		Reply xml = get("/metadata/ag-sup-metadata!queryMetadataXmlMsg.action?layerId=" + layer);
		assertTrue(xml.body, xml.body.startsWith("{success:true,resultMsg:'"));
		// The summary shows 元数据层级:9 taken from the posted mdHrLv element.
		assertTrue(xml.body, xml.body.contains("元数据层级:9"));
		assertTrue(xml.body, xml.body.contains("GB/T 19710-2005"));
		assertTrue(file(path.replace(".xml", ".txt")).isFile());

		Reply edited = post("/metadata/ag-sup-metadata!editMetadata.action", "id", id, "sjjms", "新描述");
		assertEquals(edited.body, "{\"success\":true}", edited.body);
		assertTrue(get("/metadata/ag-sup-metadata!input.action?id=" + id).body.contains("新描述"));
		Reply rewritten = get("/metadata/ag-sup-metadata!queryMetadataXmlMsg.action?layerId=" + layer);
		// After the edit, the summary reads 元数据层级:2. This is the cj value of 2 stored with the
		// record, so editing writes the database values back into the XML in place of the 9.
		assertTrue(rewritten.body, rewritten.body.contains("元数据层级:2"));
		assertTrue(rewritten.body, rewritten.body.contains("测绘院"));

		assertTrue(post("/metadata/ag-sup-metadata!deleteMetaData.action", "checkedIds", id).body.contains("true"));
		assertFalse(file(path).exists());
		// Deleting removes both the XML and the .txt that was saved beside it.
		assertFalse(file(path.replace(".xml", ".txt")).exists());
		assertTrue(get("/metadata/ag-sup-metadata!queryMetadataXmlMsg.action?layerId=" + layer).body
				.contains("找不到元数据文件!"));
		input = get("/layer/ag-sup-layer!input.action?id=" + layer).body;
		assertTrue(input, input.contains("\"metadataExist\":\"0\"") && input.contains("\"layerTable\":\"SDE.MDL"));
	}

	/** 带服务地址的元数据登记一个专业服务；按服务查询、更新服务信息、分配服务给岗位；web根目录外的文件不显示 */
	@Test
	public void serviceMetadataShowUpdateAndGrant() throws Exception {
		String layer = ownLayer();
		String name = unique("服务元数据");
		String service = unique("svc");
		Reply saved = post("/metadata/ag-sup-metadata!saveMetadata.action", "sjjmc", name, "layerId", layer,
				"serviceName", service, "serviceNameCN", "服务" + service, "serviceType", "Rest",
				"wsdllocation", "http://127.0.0.1/rest/" + service, "path", "/../../../../../../../../etc/hosts");
		// The id and serviceBeanId numbers are pulled out with regexes, and the exact-shape check
		// that follows fails if the answer differs. For example, {success:true, id:12,
		// serviceBeanId:34} yields 12 and 34.
		String id = saved.body.replaceAll(".*id:(\\d+),.*", "$1");
		String beanId = saved.body.replaceAll(".*serviceBeanId:(\\d+)}.*", "$1");
		assertEquals(saved.body, "{success:true, id:" + id + ", serviceBeanId:" + beanId + "}", saved.body);
		// The service registered by the save starts with STATUS 0.
		assertEquals("0", queryString("SELECT STATUS FROM SERVICE_BEAN WHERE ID = ? AND NAME = ?", beanId, service));

		Reply shown = get("/metadata/ag-sup-metadata!showData.action?serviceBeanId=" + beanId);
		assertTrue(shown.body, shown.body.contains(name));
		assertTrue(shown.body, shown.body.contains("服务" + service));
		// An unknown service bean answers an empty body.
		assertEquals("", get("/metadata/ag-sup-metadata!showData.action?serviceBeanId=-1").body.trim());
		// a file outside the web root is not shown
		assertEquals("{success:true,resultMsg:'找不到元数据文件!'}",
				get("/metadata/ag-sup-metadata!queryMetadataXmlMsg.action?layerId=" + layer).body);

		Reply updated = post("/metadata/ag-sup-metadata!updateMetadata.action", "id", id, "serviceBeanId", beanId,
				"serviceNameCN", "新服务" + service, "sjjms", "更新");
		assertEquals(updated.body, "{success:true, id:" + id + ", serviceBeanId:" + beanId + "}", updated.body);
		assertEquals("新服务" + service, queryString("SELECT CHINESE_NAME FROM SERVICE_BEAN WHERE ID = ?", beanId));
		assertTrue(get("/metadata/ag-sup-metadata!detailPanel.action?id=" + id).body.contains("更新"));

		// Taking nanoTime modulo 1000000000 keeps the job id to at most nine digits.
		String job = String.valueOf(System.nanoTime() % 1000000000L);
		post("/metadata/ag-sup-metadata!serviceUsedSet.action", "arrayData", "[{id:'" + job + "',name:'岗位" + job
				+ "',type:'3',serviceId:'" + beanId + "',userId:'1',userName:'admin',serviceType:'Rest'}]");
		assertEquals("岗位" + job, queryString("SELECT JOB_NAME FROM AG_SUP_SERVICE_POSITION WHERE JOB_ID = ? AND SERVICE_BEAN_ID = ?",
				job, beanId));
	}

	/** 从空间库读元数据只对ArcSDE的Oracle库有内容；本机H2数据源答复为空 */
	@Test
	public void loadFromSdeOfNonOracleSource() throws Exception {
		// Data set 1001 is not an ArcSDE Oracle source, so the load succeeds with an empty body.
		Reply loaded = get("/metadata/ag-sup-metadata!loadMdFromSDE.action?datasetId=1001&sjjmc=SDE.ROADLINE");
		assertEquals(loaded.toString(), 200, loaded.status);
		assertEquals("", loaded.body);
	}

	@Test
	public void storedUserMetadataOfADatasetIsRead() throws Exception {
		String name = unique("MDX");
		// The user-metadata XML is stored as UTF-8 bytes under a fresh id.
		jdbc().update("INSERT INTO SDE.GDB_USERMETADATA (ID, NAME, DATASETTYPE, XML) VALUES (?, ?, ?, ?)",
				System.nanoTime() % 1000000000L, name, "FeatureClass",
				"<metadata><mdHrLvName>O'Neil图层</mdHrLvName></metadata>".getBytes("UTF-8"));
		String md = post("/metadata/ag-sup-metadata!loadMdFromSDE.action", "sjjmc", name, "datasetId", "9001").body;
		assertTrue(md, md.startsWith("{metadata:[{md_bs_bsxx_ci_yy_yy_mc:'" + name + "',md_ysj_ysjstjxx_cj:'FeatureClass',"));
		// The apostrophe in O'Neil comes back as \' inside the single-quoted value.
		assertTrue(md, md.contains(",md_ysj_ysjstjxx_cjm:'O\\'Neil图层'"));
	}

	@Test
	public void metadataOfALayerWithoutUserMetadataCarriesItsExtentFromArcSde() throws Exception {
		// POI has no user metadata, so its answer carries a default name and the extent 0.0 to
		// 1000.0 on both axes.
		String md = post("/metadata/ag-sup-metadata!loadMdFromSDE.action", "sjjmc", "POI", "datasetId", "9001").body;
		assertTrue(md, md.startsWith("{metadata:[{md_ysj_ysjstjxx_cjm:'数据集',md_bs_bsxx_ci_yy_yy_mc:'POI',"
				+ "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_xbjd:'0.0',ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_dbjd:'1000.0',"
				+ "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_bbwd:'1000.0',ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_nbwd:'0.0'"));
	}
}
