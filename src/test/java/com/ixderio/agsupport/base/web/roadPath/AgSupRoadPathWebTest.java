/*
 * Saves two road-network configurations through the running app: one of type 2 given by an
 * address, and one of type 1 given by a local table. It then checks how each is stored, read back,
 * offered in the combo box and removed. The list reply shows the save rules: the type 2 row keeps
 * its url but no road table, and the type 1 row keeps its road table but no url. The layer tree
 * and a delete of both ids in one call are checked in the same test.
 */
package com.ixderio.agsupport.base.web.roadPath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;

/**
 * 路网配置：保存（地址型只留地址，本地型去掉地址）、列表、读取、下拉、图层树、删除，经运行中的应用调用
 */
public class AgSupRoadPathWebTest extends AdminWebTestSupport {

	private static final String RP = "/roadPath/ag-sup-road-path";

	@Test
	public void saveListInputComboTreeDelete() throws Exception {
		String byUrl = unique("路网服务");
		String local = unique("本地路网");
		// type 2 keeps only its address; another type drops the address and, not loaded, loads nothing
		assertTrue(post(RP + "!save.action", "name", byUrl, "type", "2", "url", "http://localhost/road",
				"loadstart", "0", "roadTable", "ROAD").body.contains("true"));
		assertTrue(post(RP + "!save.action", "name", local, "type", "1", "url", "http://localhost/x", "dsId", "9001",
				"roadTable", "ROAD", "layerId", "9002", "loadstart", "0").body.contains("true"));
		String list = post(RP + "!list.action", "start", "0", "limit", "1000").body;
		String urlRow = rows(list, byUrl);
		// contains is case-sensitive, so the lower-case road in the url doesn't match and ROAD can
		// only come from a stored road table.
		assertTrue(urlRow, urlRow.contains("http://localhost/road") && !urlRow.contains("ROAD"));
		String localRow = rows(list, local);
		assertTrue(localRow, localRow.contains("\"roadTable\":\"ROAD\"") && !localRow.contains("http://localhost/x"));

		String localId = requireId(list, local);
		// input names the road layer by the layer's name
		assertTrue(get(RP + "!input.action?id=" + localId).body.contains("\"roadTableName\":\"道路\""));
		String combo = post(RP + "!roadPathComboBox.action").body;
		// The placeholder must come before the local entry. This also proves the entry is present,
		// since a missing one gives -1 and fails the comparison.
		assertTrue(combo, combo.indexOf("请选择...") < combo.indexOf(local) && combo.contains(byUrl));
		// the layer tree shows the organisations that own layers of the asked type (the seeded layers are of type 3)
		assertTrue(post(RP + "!roadPathlayerTree.action", "id", "-1", "dirType", "1", "layerType", "3").body
				.contains("运维支撑平台管理中心"));
		// No seeded layer has type 7, so the tree answers an empty JSON array.
		assertEquals("[]", post(RP + "!roadPathlayerTree.action", "id", "-1", "dirType", "1", "layerType", "7").body);

		String urlId = requireId(list, byUrl);
		// ids is sent twice, so one delete call removes both configurations.
		assertTrue(post(RP + "!delete.action", "ids", urlId, "ids", localId).body.contains("true"));
		String after = post(RP + "!list.action", "start", "0", "limit", "1000").body;
		// idOf gives null once no row holds the name.
		assertNull(idOf(after, byUrl));
		assertFalse(after.contains(local));
	}
}
