/*
 * Exercises the bus transfer configuration actions of the running application as administrator.
 * Layers are chosen by layer id on save and come back stored as table names, with a data source
 * taken from the station layer's data set. The test then reads the row through list, input and the
 * combo box, and deletes it. A second test reads the geodatabase tree and layer field combo of
 * data source 9001.
 */
package com.ixderio.agsupport.base.web.BusChange;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;

/**
 * 公交换乘配置：保存（图层换成表名与数据源）、列表、读取、下拉、删除，经运行中的应用调用
 */
public class AgSupBusChangeWebTest extends AdminWebTestSupport {

	/**
	 * Common action prefix; each call appends the method after the exclamation mark.
	 */
	private static final String BC = "/BusChange/ag-sup-bus-change";

	@Test
	public void saveListInputComboDelete() throws Exception {
		String name = unique("换乘");
		// Station, route and first auxiliary layer are given by layer ids 9003, 9004 and 9001.
		assertTrue(post(BC + "!save.action", "name", name, "stationLayerId", "9003", "routeLayerId", "9004",
				"auxiliaryLayerId1", "9001", "maxSearchDistance", "500", "stationCodeField", "CODE").body.contains("true"));
		String row = rows(post(BC + "!list.action", "start", "0", "limit", "1000").body, name);
		// the chosen layers are stored by table name, the data source taken from the station layer's data set
		assertTrue(row, row.contains("\"stationDbName\":\"BUS_STATION\"") && row.contains("\"routeDbName\":\"BUS_ROUTE\"")
				&& row.contains("\"auxiliaryDbName1\":\"POI\"") && has(row, "dsId", 9001));
		// The row's id, used for input and delete.
		String id = requireId(row, name);
		String input = get(BC + "!input.action?id=" + id).body;
		// Input resolves the stored tables back to layer names.
		assertTrue(input, input.contains("\"stationLayerName\":\"公交站点\"") && input.contains("\"routeLayerName\":\"公交线路\""));
		String combo = post(BC + "!busChangeComboBox.action").body;
		// The placeholder entry must come before the saved configuration in the combo list.
		assertTrue(combo, combo.indexOf("请选择...") < combo.indexOf(name));
		assertTrue(post(BC + "!delete.action", "ids", id).body.contains("true"));
		assertFalse(post(BC + "!list.action", "start", "0", "limit", "1000").body.contains(name));
	}

	@Test
	public void geodatabaseTreeAndLayerFieldsOfTheOracleSource() throws Exception {
		// id=-1 asks for the top of the tree, which must show the owner GIS and the data set
		// GIS.TRAFFIC.
		String tree = get(BC + "!creatNoCheckGDBTree.action?sourceId=9001&id=-1").body;
		assertTrue(tree, tree.contains("\"text\":\"GIS\"") && tree.contains("\"text\":\"GIS.TRAFFIC\""));
		// The field combo lists the columns of BUS_STATION in table order, NAME before CODE.
		assertTrue(get(BC + "!createLayerFieldCombox.action?dsId=9001&layerTable=BUS_STATION").body
				.contains("{\"label\":\"NAME\",\"value\":\"NAME\"},{\"label\":\"CODE\",\"value\":\"CODE\"}"));
	}
}
