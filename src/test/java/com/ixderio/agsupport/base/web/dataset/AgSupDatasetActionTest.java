/*
 * Tests the data-set action mostly through HTTP calls, and also through the service bean and
 * direct SQL. Data sets are saved under names from unique, found again in the paged list by name,
 * and deleted at the end of the tests that create them through the form. The later tests read the
 * geodatabase of source 9001 as a tree and load its data sets, checking that a second load does
 * not duplicate them. They then turn chosen feature classes into layers and check the field rows
 * of those layers in AG_SUP_LAYER_FILED.
 */
package com.ixderio.agsupport.base.web.dataset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.web.LayersWebSupport;

import java.util.Collections;

import org.junit.Test;
import org.springside.modules.utils.spring.SpringContextHolder;

/**
 * 数据集：保存（同一数据源下名称唯一）、列表、按数据源的下拉框、机构下拉框、读取、删除
 */
public class AgSupDatasetActionTest extends LayersWebSupport {

	@Test
	public void saveUniqueListComboInputDelete() throws Exception {
		String name = unique("DS");
		// A new name under source 1001 is accepted with a JSON success; saving the same name again
		// under the same source is refused with the message asserted next.
		assertEquals("{\"success\":true}", post("/dataset/ag-sup-dataset!save.action", "form.datasetName", name,
				"form.datasetNameCn", "中文" + name, "form.datasourceId", "1001", "form.owner", "1").body);
		assertEquals("{success:false,msg:'当前数据集已经存在!'}", post("/dataset/ag-sup-dataset!save.action", "form.datasetName",
				name, "form.datasourceId", "1001", "form.owner", "1").body);
		Reply list = post("/dataset/ag-sup-dataset!list.action", "start", "0", "limit", "100");
		String id = idOf(list.body, name);
		assertTrue(list.body, id != null);
		// The list row also carries the name of data source 1001 (本机H2) and manualAddFlag N for a
		// set saved through this form.
		assertEquals("N", field(list.body, name, "manualAddFlag"));
		assertEquals("本机H2", field(list.body, name, "sourceName"));
		assertTrue(get("/dataset/ag-sup-dataset!datasetComboBoxByDatasourceId.action?datasourceId=1001").body
				.contains("{\"label\":\"" + name + "\",\"value\":\"" + id + "\"}"));
		assertTrue(get("/dataset/ag-sup-dataset!comboBoxDatasetList.action").body.contains(name));
		assertTrue(get("/dataset/ag-sup-dataset!input.action?id=" + id).body.contains("中文" + name));
		assertTrue(get("/dataset/ag-sup-dataset!comboBoxOrgList.action").body.contains("运维支撑平台管理中心"));
		assertTrue(get("/dataset/ag-sup-dataset!queryAllOrgList.action").body.contains("运维支撑平台管理中心"));
		// The allow-null variant adds a placeholder entry with orgId 0.
		assertTrue(get("/dataset/ag-sup-dataset!comboBoxOrgAllowNullList.action").body.contains("{\"orgId\":0,\"orgName\":\"请选择...\"}"));
		assertTrue(get("/dataset/ag-sup-dataset!comboBoxOrgAllList.action").body.contains("请选择..."));
		assertEquals("数据集已被成功删除！", get("/dataset/ag-sup-dataset!delete.action?ids=" + id).body);
		assertFalse(post("/dataset/ag-sup-dataset!list.action", "start", "0", "limit", "100").body.contains(name));
	}

	@Test
	public void aDataSetWhoseDataSourceIsGoneIsStillListed() throws Exception {
		String name = unique("DS");
		// 424242 is used as a source id that does not exist; the list must still answer 200 and
		// include the set.
		post("/dataset/ag-sup-dataset!save.action", "form.datasetName", name, "form.datasourceId", "424242", "form.owner", "1");
		Reply list = post("/dataset/ag-sup-dataset!list.action", "start", "0", "limit", "100");
		assertTrue(list.toString(), list.status == 200 && idOf(list.body, name) != null);
		get("/dataset/ag-sup-dataset!delete.action?ids=" + idOf(list.body, name));
	}

	@Test
	public void propertiesAreQueriedWithTheirValues() throws Exception {
		String name = unique("DS");
		post("/dataset/ag-sup-dataset!save.action", "form.datasetName", name, "form.datasetNameCn", "中文" + name,
				"form.datasourceId", "1001", "form.owner", "1");
		// findProperties runs the given SQL with the name bound and returns one element per row;
		// the single row here yields the Chinese name.
		assertEquals(Collections.singletonList("中文" + name), SpringContextHolder.getBean(IAgSupDatasetService.class)
				.findProperties("select DATASET_NAME_CN from AG_SUP_DATASET where DATASET_NAME = ?", name));
	}

	@Test
	public void geodatabaseDataSetsAndFeatureClassesOfTheOracleSource() throws Exception {
		// id -1 asks for the top level of source 9001, which must list the nodes GIS and
		// GIS.TRAFFIC.
		String root = get("/dataset/ag-sup-dataset!makeTree.action?sourceId=9001&id=-1&ifChecked=false").body;
		assertTrue(root, root.contains("\"text\":\"GIS\"") && root.contains("\"text\":\"GIS.TRAFFIC\""));
		// Expanding node 9001 named GIS lists its feature classes, each with its enName.
		String classes = get("/dataset/ag-sup-dataset!makeTree.action?sourceId=9001&id=9001&name=GIS&ifChecked=false").body;
		assertTrue(classes, classes.contains("\"enName\":\"POI\"") && classes.contains("\"enName\":\"BUS_ROUTE\""));
		// the data sets of the source not yet kept are added for the organisation
		get("/dataset/ag-sup-dataset!loadGdbDataset.action?strDatasourceId=9001&strOrgId=1");
		// After loading, geodatabase data set 9002 must be kept exactly once for source 9001.
		assertEquals("1", queryString("select count(*) from AG_SUP_DATASET where DATASOURCE_ID = 9001 and GDB_DATASET_ID = 9002"));
	}

	@Test
	public void loadingTheDataSetsAgainKeepsThoseStillInTheGeodatabase() throws Exception {
		get("/dataset/ag-sup-dataset!loadGdbDataset.action?strDatasourceId=9001&strOrgId=1");
		get("/dataset/ag-sup-dataset!loadGdbDataset.action?strDatasourceId=9001&strOrgId=1");
		// Two loads in a row still leave a count of 1, so a repeated load neither duplicates nor
		// drops a set that is still in the geodatabase.
		assertEquals("1", queryString("select count(*) from AG_SUP_DATASET where DATASOURCE_ID = 9001 and GDB_DATASET_ID = 9002"));
	}

	@Test
	public void featureClassesChosenInTheTreeBecomeLayersWithTheirFields() throws Exception {
		// strGdbDataes holds entries separated by ';' whose fields are separated by ','. The first
		// entry is the data set: 9001, GIS, GdbDataset. Each feature-class entry carries an
		// aa_-prefixed id, its table, the kind GdbObjCls, its display name and data set id 9001,
		// among other fields.
		assertEquals("{\"success\":true}", post("/dataset/ag-sup-dataset!loadGdbDatasetAndObjCls.action", "form.owner", "0", "strDatasourceId",
				"9001", "strGdbDataes", "9001,GIS,GdbDataset;aa_9003,BUS_STATION,GdbObjCls,公交站点,9001,1,GIS;"
						+ "aa_9004,BUS_ROUTE,GdbObjCls,公交线路,9001,3,GIS").body);
		// The loaded data set is found by source 9001 and MANUAL_ADD_FLAG N; its id is then bound
		// as a Long in the layer query.
		String dataset = queryString("select ID from AG_SUP_DATASET where DATASOURCE_ID = 9001 and MANUAL_ADD_FLAG = 'N'");
		// Ordering by LAYER_TABLE descending puts BUS_STATION before BUS_ROUTE, so the names read
		// 公交站点 then 公交线路.
		assertEquals("公交站点,公交线路", queryString("select listagg(LAYER_NAME, ',') within group (order by LAYER_TABLE desc)"
				+ " from AG_SUP_LAYER where DATASET_ID = ?", Long.valueOf(dataset)));
		// the fields of a layer are the columns of its table, by their Oracle types
		assertEquals("OBJECTID NUMBER,NAME VARCHAR2,CODE VARCHAR2,SHAPE CLOB", queryString("select listagg(f.FIELD_NAME || ' ' || "
				+ "f.FIELD_TYPE, ',') within group (order by f.ID) from AG_SUP_LAYER_FILED f, AG_SUP_PROJECT_LAYER p, AG_SUP_LAYER l"
				+ " where f.PROJECT_LAYER_ID = p.ID and p.LAYER_ID = l.ID and l.DATASET_ID = ? and l.LAYER_TABLE = 'BUS_STATION'",
				Long.valueOf(dataset)));
	}
}
