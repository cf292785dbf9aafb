package com.ixderio.agcom.spatial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.esri.sde.sdk.client.SDEPoint;
import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeDelete;
import com.esri.sde.sdk.client.SeFilter;
import com.esri.sde.sdk.client.SeInsert;
import com.esri.sde.sdk.client.SeLayer;
import com.esri.sde.sdk.client.SeQuery;
import com.esri.sde.sdk.client.SeQueryInfo;
import com.esri.sde.sdk.client.SeRow;
import com.esri.sde.sdk.client.SeShape;
import com.esri.sde.sdk.client.SeShapeFilter;
import com.esri.sde.sdk.client.SeSqlConstruct;
import com.esri.sde.sdk.client.SeUpdate;
import com.ixderio.agcom.spatial.service.impl.AgSpatialUtilsServiceImpl;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * ArcSDE 替身上的查询、空间过滤、统计和增删改（空间查询、统计、编辑服务所依赖的规则）
 */
public class ArcSdeStandInTest {

	private static SeConnection conn;

	@BeforeClass
	public static void setUp() throws Exception {
		SdeTestData.create();
		conn = new SeConnection("127.0.0.1", 5151, "sde", SdeTestData.USER, "x");
	}

	@AfterClass
	public static void tearDown() throws Exception {
		conn.close();
		SdeTestData.release();
	}

	private List<String> names(String where, String wkt, int method) throws Exception {
		SeLayer layer = new SeLayer(conn, "POI", "SHAPE");
		SeQuery q = new SeQuery(conn, new String[] { "OBJECTID", "NAME", "SHAPE" }, new SeSqlConstruct(layer.getName(), where));
		q.prepareQuery();
		if (wkt != null) {
			SeShape shape = AgSpatialUtilsServiceImpl.getSeShape(layer, wkt);
			q.setSpatialConstraints((short) 2, false, new SeFilter[] { new SeShapeFilter(layer.getName(), "SHAPE", shape, method) });
		}
		q.execute();
		List<String> out = new ArrayList<String>();
		for (SeRow r = q.fetch(); r != null; r = q.fetch()) {
			out.add(r.getString(1));
		}
		q.close();
		return out;
	}

	@Test
	public void whereClauseRunsInSql() throws Exception {
		assertEquals("[人民医院, 第一中学]", names("PEOPLE > 500 order by OBJECTID", null, 0).toString());
	}

	@Test
	public void spatialFilterIntersects() throws Exception {
		assertEquals("[市政府, 人民医院]", names(null, "POLYGON ((0 0, 600 0, 600 600, 0 600, 0 0))", SeFilter.METHOD_AI).toString());
	}

	@Test
	public void whereAndSpatialFilterTogether() throws Exception {
		assertEquals("[人民医院]", names("KIND = '医院'", "POLYGON ((0 0, 600 0, 600 600, 0 600, 0 0))", 6).toString());
	}

	@Test
	public void badGeometryTextGivesNoShape() throws Exception {
		assertNull(AgSpatialUtilsServiceImpl.getSeShape(new SeLayer(conn, "POI", "SHAPE"), "POLYGON ((1 2"));
	}

	@Test
	public void tableAndLayerStatistics() throws Exception {
		SeShape box = new SeShape();
		box.generateFromText("POLYGON ((0 0, 1000 0, 1000 600, 0 600, 0 0))");
		SeQuery q = new SeQuery(conn, new String[] { "PEOPLE" }, new SeSqlConstruct("POI"));
		q.setSpatialConstraints((short) 2, true, new SeFilter[] { new SeShapeFilter("POI", "SHAPE", box, 6) });
		SeQueryInfo info = new SeQueryInfo();
		info.setColumns(new String[] { "PEOPLE" });
		info.setConstruct(new SeSqlConstruct("POI"));
		assertEquals(3, q.calculateTableStatistics("PEOPLE", 16, info, 0).getCount());
		assertEquals(1500.0, q.calculateTableStatistics("PEOPLE", 4, info, 0).getMax(), 0);
		assertEquals(2600.0 / 3, q.calculateTableStatistics("PEOPLE", 2, info, 0).getAverage(), 1e-9);

		SeQuery roads = new SeQuery(conn, new String[] { "SHAPE" }, new SeSqlConstruct("ROAD"));
		SeQueryInfo rinfo = new SeQueryInfo();
		rinfo.setColumns(new String[] { "SHAPE" });
		rinfo.setConstruct(new SeSqlConstruct("ROAD"));
		assertEquals(6000.0, roads.calculateLayerStatistics(rinfo).getLines(), 1e-9);
		assertEquals(500.0, roads.calculateLayerStatistics(rinfo).getMaxLength(), 1e-9);
	}

	@Test
	public void insertUpdateDelete() throws Exception {
		SeInsert insert = new SeInsert(conn);
		insert.intoTable("POI", new String[] { "NAME", "PEOPLE", "SHAPE" });
		SeRow row = insert.getRowToSet();
		row.setNString(0, "新站");
		row.setInteger(1, Integer.valueOf(7));
		SeShape p = new SeShape();
		p.generatePoint(1, new SDEPoint[] { new SDEPoint(10, 10) });
		row.setShape(2, p);
		insert.execute();
		insert.close();
		ResultSet rs = SdeTestData.connection().createStatement().executeQuery("select OBJECTID, SHAPE from " + SdeTestData.USER + ".POI where NAME = '新站'");
		assertTrue(rs.next());
		assertEquals(5, rs.getInt(1));
		assertEquals("POINT (10 10)", rs.getString(2));

		SeUpdate update = new SeUpdate(conn);
		update.toTable("POI", new String[] { "PEOPLE" }, "OBJECTID = 5");
		update.getRowToSet().setInteger(0, Integer.valueOf(70));
		update.execute();
		assertEquals("[新站]", names("PEOPLE = 70", null, 0).toString());

		new SeDelete(conn).fromTable("POI", "OBJECTID = 5");
		assertEquals("[]", names("OBJECTID = 5", null, 0).toString());
	}
}
