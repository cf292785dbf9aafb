/*
 * Runs a shapefile through the ArcSDE import and export operations against a roads layer kept in
 * an in-memory H2 database in Oracle mode. The arcsde.jdbc.url property is pointed at that
 * database before any SeConnection is made. The layer, dataset and datasource services are dynamic
 * proxies that answer only get, each with one fixed form, so layer 7 leads to dataset 8, then
 * datasource 9, then the H2 connection settings. The ROADLINE table and layer are created once for
 * the class and shared by the tests.
 */
package com.ixderio.agsupport.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.esri.sde.sdk.client.SeColumnDefinition;
import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeLayer;
import com.esri.sde.sdk.client.SeTable;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.utils.DESedeUtil;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.data.ShapeFileOperation;
import com.vividsolutions.jts.geom.MultiLineString;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Shape文件导入ArcSDE图层、从ArcSDE图层导出Shape文件，经ArcSDE客户端的替身(数据在H2中)
 */
public class ArcSDEShapeFileTest {

	/**
	 * The nanoTime suffix gives each run its own database, and DB_CLOSE_DELAY=-1 keeps it alive
	 * after the last connection closes, which is needed because setup closes its connection before
	 * the tests open theirs.
	 */
	private static final String DB = "jdbc:h2:mem:sdeshape" + System.nanoTime() + ";MODE=Oracle;DB_CLOSE_DELAY=-1";
	/**
	 * The proxies return the same form whatever id is asked for; this id is what the tests pass to
	 * dataImport and dataExport.
	 */
	private static final Long LAYER_ID = 7L;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Holds the property value from before the class ran, so restoreSetting can put it back, or
	 * clear the property if there was none.
	 */
	private static String savedUrl;

	@BeforeClass
	public static void createLayer() throws Exception {
		savedUrl = System.getProperty("arcsde.jdbc.url");
		System.setProperty("arcsde.jdbc.url", DB);
		SeConnection conn = new SeConnection("localhost", 5151, "sde", "SDE", "");
		SeTable table = new SeTable(conn, "ROADLINE");
		// NAME is a 50-wide string column and LANES an integer column; both allow nulls.
		table.create(new SeColumnDefinition[] {
				new SeColumnDefinition("NAME", SeColumnDefinition.TYPE_NSTRING, 50, 0, true),
				new SeColumnDefinition("LANES", SeColumnDefinition.TYPE_INTEGER, 10, 0, true) }, "DEFAULTS");
		SeLayer layer = new SeLayer(conn);
		layer.setTableName("ROADLINE");
		layer.setSpatialColumnName("SHAPE");
		// The mask admits null, line, simple-line and multipart shapes, which covers the
		// MultiLineString rows written by the tests.
		layer.setShapeTypes(SeLayer.SE_NIL_TYPE_MASK | SeLayer.SE_LINE_TYPE_MASK | SeLayer.SE_SIMPLE_LINE_TYPE_MASK
				| SeLayer.SE_MULTIPART_TYPE_MASK);
		layer.setGridSizes(1100, 0, 0);
		layer.setDescription("roads");
		layer.create(3, 4);
		conn.close();
	}

	@AfterClass
	public static void restoreSetting() {
		// With no earlier value the property is cleared, so the test URL does not stay set for
		// later classes.
		if (savedUrl == null) {
			System.clearProperty("arcsde.jdbc.url");
		} else {
			System.setProperty("arcsde.jdbc.url", savedUrl);
		}
	}

	/** A service whose get(id) answers the given form; other calls are not used here. */
	@SuppressWarnings("unchecked")
	private static <S> S service(Class<S> type, final Object form) {
		return (S) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getName().equals("get")) {
					return form;
				}
				throw new UnsupportedOperationException(method.getName());
			}
		});
	}

	private IAgSupLayerService layers() {
		// The layer points at table SDE.ROADLINE in dataset 8, from which the dataset form leads
		// on to datasource 9.
		AgSupLayerForm layer = new AgSupLayerForm();
		layer.setId(LAYER_ID);
		layer.setLayerTable("SDE.ROADLINE");
		layer.setDatasetId(8L);
		return service(IAgSupLayerService.class, layer);
	}

	private IAgSupDatasetService datasets() {
		AgSupDatasetForm dataset = new AgSupDatasetForm();
		dataset.setDatasourceId(9L);
		return service(IAgSupDatasetService.class, dataset);
	}

	private IAgSupDatasourceService datasources() {
		AgSupDatasourceForm ds = new AgSupDatasourceForm();
		ds.setIp("localhost");
		ds.setGeoPort("5151");
		ds.setSysUser("SDE");
		ds.setUserName("sa");
		ds.setPassword(DESedeUtil.desEncrypt(""));
		ds.setDriverClass("org.h2.Driver");
		// The driver and URL point the datasource at the same H2 database the tests query directly
		// with user sa.
		ds.setDbUrl(DB);
		return service(IAgSupDatasourceService.class, ds);
	}

	/**
	 * One attribute row as text values, with the geometry as WKT under SHAPE.
	 */
	private static Map<String, String> road(String name, String lanes, String wkt) {
		Map<String, String> m = new HashMap<String, String>();
		m.put("NAME", name);
		m.put("LANES", lanes);
		m.put("SHAPE", wkt);
		return m;
	}

	@Test
	public void shapefileIsImportedAndExportedAgain() throws Exception {
		// a shapefile made the way a user would upload it
		List<ShapeFileField> fields = new ArrayList<ShapeFileField>();
		fields.add(new ShapeFileField("NAME", String.class, 50));
		fields.add(new ShapeFileField("LANES", Integer.class, 10));
		// The geometry field; after the rewrite at the end, its values are read back under
		// THE_GEOM.
		fields.add(new ShapeFileField("SHAPE", MultiLineString.class, 0));
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		rows.add(road("Zhongshan Rd", "4", "MULTILINESTRING ((113.2 23.1, 113.3 23.2))"));
		rows.add(road("Jiefang Rd", "2", "MULTILINESTRING ((113.4 23.1, 113.5 23, 113.6 23.3))"));
		File upload = new File(tmp.getRoot(), "upload.shp");
		assertTrue(new ShapeFileOperationImpl(upload).writeShapeFile(fields, rows));

		// import: the rows read from the shapefile replace the layer's rows
		List<Map<String, String>> data = new ShapeFileOperationImpl(upload).readShapeFile();
		ArcSDEDataImportOperationImpl imp = new ArcSDEDataImportOperationImpl(datasets(), datasources(), layers());
		// dataImport returns 0 on success, and the message context text is used as the assertion
		// message, so a failure shows what the import reported.
		assertEquals(imp.getMessageContext().toString(), 0, imp.dataImport(data, LAYER_ID));
		Connection c = DriverManager.getConnection(DB, "sa", "");
		// Two rows are expected, one for each road in the shapefile.
		ResultSet rs = c.createStatement().executeQuery("select count(*) from SDE.ROADLINE");
		rs.next();
		assertEquals(2, rs.getInt(1));
		c.close();

		// export: the layer's fields and rows go to a new shapefile
		ArcSDEDataExportOperationImpl exp = new ArcSDEDataExportOperationImpl(datasets(), datasources(), layers());
		// The field list comes from the layer itself, and SHAPE must come back typed as
		// MultiLineString so the backup writer gets a line geometry field.
		List<ShapeFileField> layerFields = exp.findShapeFileField(LAYER_ID);
		Map<String, Class> types = new HashMap<String, Class>();
		for (ShapeFileField f : layerFields) {
			types.put(f.getName(), f.getType());
		}
		assertEquals(MultiLineString.class, types.get("SHAPE"));
		List<Map<String, String>> exported = new ArrayList<Map<String, String>>();
		exp = new ArcSDEDataExportOperationImpl(datasets(), datasources(), layers());
		// dataExport fills the given list and returns 0 on success; both imported roads must come
		// back.
		assertEquals(0, exp.dataExport(exported, LAYER_ID));
		assertEquals(2, exported.size());

		File backup = new File(tmp.getRoot(), "backup.shp");
		ShapeFileOperation writer = new ShapeFileOperationImpl(backup);
		assertTrue(writer.writeShapeFile(layerFields, exported));
		List<Map<String, String>> again = new ShapeFileOperationImpl(backup).readShapeFile();
		assertNotNull(again);
		assertEquals(2, again.size());
		// Rows are keyed by name so the checks do not depend on read order.
		Map<String, String> byName = new HashMap<String, String>();
		for (Map<String, String> r : again) {
			byName.put(r.get("NAME"), r.get("THE_GEOM"));
		}
		// The coordinates must survive import, export and rewrite unchanged.
		assertEquals("MULTILINESTRING ((113.2 23.1, 113.3 23.2))", byName.get("Zhongshan Rd"));
		assertEquals("MULTILINESTRING ((113.4 23.1, 113.5 23, 113.6 23.3))", byName.get("Jiefang Rd"));
	}

	/**
	 * A row with attributes only and no SHAPE entry.
	 */
	private static Map<String, String> row(String name, String lanes) {
		Map<String, String> m = new HashMap<String, String>();
		m.put("NAME", name);
		m.put("LANES", lanes);
		return m;
	}

	@Test
	public void chineseTextIsImportedUnchanged() throws Exception {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		rows.add(row("中山路", "4"));
		ArcSDEDataImportOperationImpl imp = new ArcSDEDataImportOperationImpl(datasets(), datasources(), layers());
		assertEquals(imp.getMessageContext().toString(), 0, imp.dataImport(rows, LAYER_ID));
		Connection c = DriverManager.getConnection(DB, "sa", "");
		ResultSet rs = c.createStatement().executeQuery("select NAME from SDE.ROADLINE");
		rs.next();
		// The Chinese name must be stored character for character.
		assertEquals("中山路", rs.getString(1));
		c.close();
	}

	@Test
	public void failedImportIsReported() throws Exception {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		// "two" is not an integer for LANES, so the import must return a non-zero code.
		rows.add(row("Jiefang Rd", "two"));
		ArcSDEDataImportOperationImpl imp = new ArcSDEDataImportOperationImpl(datasets(), datasources(), layers());
		assertTrue(imp.getMessageContext().toString(), imp.dataImport(rows, LAYER_ID) != 0);
	}

	@Test
	public void unreadableTimeIsReported() throws Exception {
		// A second table, ROADWORK, with one nullable DATE column and a layer on it, made only for
		// this test.
		SeConnection conn = new SeConnection("localhost", 5151, "sde", "SDE", "");
		new SeTable(conn, "ROADWORK").create(new SeColumnDefinition[] {
				new SeColumnDefinition("DONE", SeColumnDefinition.TYPE_DATE, 0, 0, true) }, "DEFAULTS");
		SeLayer layer = new SeLayer(conn);
		layer.setTableName("ROADWORK");
		layer.setSpatialColumnName("SHAPE");
		layer.create(3, 4);
		conn.close();
		AgSupLayerForm form = new AgSupLayerForm();
		form.setLayerTable("SDE.ROADWORK");
		form.setDatasetId(8L);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		rows.add(new HashMap<String, String>());
		// The time text uses a form the import cannot read into the DATE column, so it must return
		// a non-zero code.
		rows.get(0).put("DONE", "2024.03.05 10:20");
		// Here the layer service answers with the ROADWORK form, which has no id set; LAYER_ID is
		// still passed to dataImport.
		ArcSDEDataImportOperationImpl imp = new ArcSDEDataImportOperationImpl(datasets(), datasources(),
				service(IAgSupLayerService.class, form));
		assertTrue(imp.getMessageContext().toString(), imp.dataImport(rows, LAYER_ID) != 0);
	}
}
