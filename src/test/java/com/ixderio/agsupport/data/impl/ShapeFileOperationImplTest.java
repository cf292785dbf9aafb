/*
 * Writes shapefiles with ShapeFileOperationImpl into a per-test temporary folder and reads them
 * back through a second instance on the same path. One test writes two road rows with a WGS84
 * projection, then checks the side files and the values read back, the geometry coming back as WKT
 * under THE_GEOM. The other writes a template with fields and no rows, then checks header
 * validation by field name and type and that no rows are read.
 */
package com.ixderio.agsupport.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.data.ShapeFileOperation;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.Point;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * 导出、读取Shape文件：字段与几何(WKT)写入后按原样读回，几何列读回为THE_GEOM
 */
public class ShapeFileOperationImplTest {

	/**
	 * The coordinate system text handed to the writer's two-argument constructor; the .prj file
	 * exists only after such a write.
	 */
	private static final String WGS84 = "GEOGCS[\"GCS_WGS_1984\",DATUM[\"D_WGS_1984\",SPHEROID[\"WGS_1984\",6378137,298.257223563]],"
			+ "PRIMEM[\"Greenwich\",0],UNIT[\"Degree\",0.0174532925199433]]";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Text width 50, integer width 10, double width 38, and a MultiLineString geometry field with
	 * size 0.
	 */
	private List<ShapeFileField> roadFields() {
		List<ShapeFileField> fields = new ArrayList<ShapeFileField>();
		fields.add(new ShapeFileField("ROADNAME", String.class, 50));
		fields.add(new ShapeFileField("LANES", Integer.class, 10));
		fields.add(new ShapeFileField("LEN", Double.class, 38));
		fields.add(new ShapeFileField("SHAPE", MultiLineString.class, 0));
		return fields;
	}

	private Map<String, String> row(String name, String lanes, String len, String wkt) {
		Map<String, String> m = new HashMap<String, String>();
		m.put("ROADNAME", name);
		m.put("LANES", lanes);
		m.put("LEN", len);
		m.put("SHAPE", wkt);
		return m;
	}

	@Test
	public void writtenRowsAreReadBack() throws Exception {
		File shp = new File(tmp.getRoot(), "roads.shp");
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		rows.add(row("中山路", "4", "12.5", "MULTILINESTRING ((113.2 23.1, 113.3 23.2))"));
		// The second row has an empty LANES value, which must read back as "" rather than a
		// number.
		rows.add(row("解放路", "", "3", "MULTILINESTRING ((113.4 23.1, 113.5 23, 113.6 23.3))"));

		// The writer takes the projection; the reader below is built with the path only.
		ShapeFileOperation writer = new ShapeFileOperationImpl(shp, WGS84);
		assertTrue(writer.writeShapeFile(roadFields(), rows));
		// Writing roads.shp must also produce .dbf, .shx and .prj files with the same base name
		// beside it.
		assertTrue(new File(tmp.getRoot(), "roads.dbf").exists());
		assertTrue(new File(tmp.getRoot(), "roads.shx").exists());
		assertTrue(new File(tmp.getRoot(), "roads.prj").exists());

		ShapeFileOperation reader = new ShapeFileOperationImpl(shp);
		List<Map<String, String>> read = reader.readShapeFile();
		assertNotNull(read);
		assertEquals(2, read.size());
		assertEquals("中山路", read.get(0).get("ROADNAME"));
		assertEquals("4", read.get(0).get("LANES"));
		// The double value comes back as the same text it was written with.
		assertEquals("12.5", read.get(0).get("LEN"));
		// The geometry reads back under THE_GEOM, not under the SHAPE name it was written with.
		assertEquals("MULTILINESTRING ((113.2 23.1, 113.3 23.2))", read.get(0).get("THE_GEOM"));
		assertEquals("", read.get(1).get("LANES"));
	}

	@Test
	public void templateHasTheFieldsAndNoRows() throws Exception {
		File shp = new File(tmp.getRoot(), "tpl.shp");
		List<ShapeFileField> fields = new ArrayList<ShapeFileField>();
		fields.add(new ShapeFileField("NAME", String.class, 20));
		fields.add(new ShapeFileField("SHAPE", Point.class, 0));
		// A template carries the field definitions and no rows.
		assertTrue(new ShapeFileOperationImpl(shp, WGS84).generateShapeFileTemplate(fields));

		ShapeFileOperation reader = new ShapeFileOperationImpl(shp);
		List<ShapeFileField> header = new ArrayList<ShapeFileField>();
		header.add(new ShapeFileField("NAME", String.class, 20));
		// The expected header lists NAME only, and validation passes without the geometry field
		// being listed.
		assertTrue(reader.validateHeader(header));
		assertEquals(0, reader.readShapeFile().size());

		List<ShapeFileField> wrong = new ArrayList<ShapeFileField>();
		wrong.add(new ShapeFileField("NAME", Integer.class, 20));
		// The same name with type Integer fails, so validation compares types as well as names.
		assertFalse(new ShapeFileOperationImpl(shp).validateHeader(wrong));
	}
}
