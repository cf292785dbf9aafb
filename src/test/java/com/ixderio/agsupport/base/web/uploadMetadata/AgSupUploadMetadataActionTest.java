/*
 * Restores a zipped shapefile into a freshly created ArcSDE point layer through the
 * upload-metadata actions. It then checks the imported row count, the refusal of a path outside
 * the backup folder, the import record and its backup file, the downloadable template, the
 * per-session progress messages, and deletion of the record. sdeLayer builds the layer and its
 * layer row, zippedShapefile builds the upload in a temporary folder, and count reads the table
 * through JDBC. A second test downloads the template of seeded layer 9001 and inspects its .dbf
 * field names and its shape type.
 */
package com.ixderio.agsupport.base.web.uploadMetadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.esri.sde.sdk.client.SeColumnDefinition;
import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeLayer;
import com.esri.sde.sdk.client.SeTable;
import com.ixderio.agsupport.base.web.LayersWebSupport;
import com.ixderio.agsupport.data.impl.ShapeFileField;
import com.ixderio.agsupport.data.impl.ShapeFileOperationImpl;
import com.vividsolutions.jts.geom.Point;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * 图层数据导入：把压缩的Shape文件恢复到ArcSDE图层（经替身，先备份原数据），记录导入，下载模板，删除记录
 */
public class AgSupUploadMetadataActionTest extends LayersWebSupport {


	/**
	 * A fresh folder is made for each test, so zippedShapefile's listFiles sees only the files of
	 * the one shapefile it wrote.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Makes an ArcSDE point layer GIS.&lt;name&gt; (through the stand-in) and its layer row in data set 9001. */
	private String sdeLayer(String name) throws Exception {
		// Connects as the GIS user, so the table falls under the GIS schema that the layer row and
		// count refer to.
		SeConnection conn = new SeConnection("127.0.0.1", 5151, "sde", "GIS", "gis");
		new SeTable(conn, name).create(new SeColumnDefinition[] {
				new SeColumnDefinition("NAME", SeColumnDefinition.TYPE_NSTRING, 50, 0, true) }, "DEFAULTS");
		SeLayer layer = new SeLayer(conn);
		layer.setTableName(name);
		layer.setSpatialColumnName("SHAPE");
		// The layer accepts nil and point shapes, matching the POINT geometries the shapefile
		// carries.
		layer.setShapeTypes(SeLayer.SE_NIL_TYPE_MASK | SeLayer.SE_POINT_TYPE_MASK);
		layer.setGridSizes(1100, 0, 0);
		layer.setDescription(name);
		layer.create(3, 4);
		conn.close();
		// The layer row is saved under data set 9001, and its id is then found by name among that
		// data set's layers.
		assertEquals("{\"success\":true}", post("/layer/ag-sup-layer!save.action", "form.layerName", name,
				"form.layerTable", "GIS." + name, "form.datasetId", "9001", "form.layerType", "3", "form.owner", "1").body);
		return idOf(get("/layer/ag-sup-layer!listUderDataset.action?form.datasetId=9001").body, name);
	}

	private byte[] zippedShapefile(String name) throws Exception {
		List<ShapeFileField> fields = new ArrayList<ShapeFileField>();
		fields.add(new ShapeFileField("NAME", String.class, 50));
		fields.add(new ShapeFileField("SHAPE", Point.class, 0));
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (String[] r : new String[][] { { "A", "POINT (1 2)" }, { "B", "POINT (3 4)" } }) {
			Map<String, String> m = new HashMap<String, String>();
			m.put("NAME", r[0]);
			m.put("SHAPE", r[1]);
			rows.add(m);
		}
		// Writes two rows, A at (1 2) and B at (3 4), with a 50-character NAME and a point SHAPE.
		assertTrue(new ShapeFileOperationImpl(new File(tmp.getRoot(), name + ".shp")).writeShapeFile(fields, rows));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		// Every file the writer produced becomes a zip entry under its bare name.
		for (File f : tmp.getRoot().listFiles()) {
			zip.putNextEntry(new ZipEntry(f.getName()));
			InputStream in = new FileInputStream(f);
			byte[] b = new byte[4096];
			// Copies in 4096-byte chunks until read reports no more bytes.
			for (int n; (n = in.read(b)) > 0;) {
				zip.write(b, 0, n);
			}
			in.close();
		}
		zip.close();
		return bytes.toByteArray();
	}

	private static int count(String table) throws Exception {
		// Counts the rows of the GIS-owned table; after the restore, the two shapefile rows give
		// 2.
		return jdbc().queryForObject("select count(*) from GIS." + table, Integer.class);
	}

	@Test
	public void restoreImportsZippedShapefileListTemplateDelete() throws Exception {
		// A name such as UPL12345678, with at most eight digits after the prefix, serves as table
		// name, layer name and remark.
		String name = "UPL" + System.nanoTime() % 100000000;
		String layerId = sdeLayer(name);
		// a zipped shapefile where backups are kept (fileUploadPath of filePathSetting.properties)
		File zip = new File("target/agsupport-files/upload/layerBackup/" + layerId + "/" + name + ".zip");
		// Creates the per-layer folder so the zip can be written into it.
		zip.getParentFile().mkdirs();
		java.io.FileOutputStream out = new java.io.FileOutputStream(zip);
		out.write(zippedShapefile(name));
		out.close();
		assertEquals("{\"success\":true}", post("/uploadMetadata/ag-sup-upload-metadata!dataRestore.action", "layerId", layerId,
				"backUpFileName", zip.getPath(), "remark", name, "flag", "0").body);
		assertEquals(2, count(name));
		// only files among the backups may be restored
		assertEquals("{\"success\":false}", post("/uploadMetadata/ag-sup-upload-metadata!dataRestore.action", "layerId",
				layerId, "backUpFileName", "/etc/hosts").body);

		Reply list = post("/uploadMetadata/ag-sup-upload-metadata!list.action", "start", "0", "limit", "500");
		String id = idOf(list.body, name);
		// The record of this import holds status "0".
		assertEquals("0", field(list.body, name, "status"));
		// before the import the layer was backed up where filePathSetting.properties says
		String backup = field(list.body, name, "backupFileName");
		assertTrue(backup, backup.startsWith("target/agsupport-files/upload/layerBackup/" + layerId + "/"));
		// The backup must exist on disk as a file, not merely be named in the record.
		assertTrue(new File(backup).isFile());
		assertTrue(get("/uploadMetadata/ag-sup-upload-metadata!input.action?id=" + id).body.contains(name));

		ZipInputStream template = new ZipInputStream(new java.io.ByteArrayInputStream(
				download("/uploadMetadata/ag-sup-upload-metadata!templateDownLoad.action?layerId=" + layerId)));
		List<String> entries = new ArrayList<String>();
		for (ZipEntry e; (e = template.getNextEntry()) != null;) {
			// Keeps each entry's extension with its dot, e.g. "UPL1.shp" gives ".shp".
			entries.add(e.getName().substring(e.getName().lastIndexOf('.')));
		}
		assertTrue(entries.toString(), entries.contains(".shp") && entries.contains(".dbf"));

		// the steps of the restore are kept for this session until removed
		String steps = get("/uploadMetadata/ag-sup-upload-metadata!findProcessMessage.action").body;
		// The restore's progress text includes the message that reading the shapefile finished.
		assertTrue(steps, steps.contains("读取Shape文件完成"));
		get("/uploadMetadata/ag-sup-upload-metadata!removeMessage.action");
		// After removal the session holds no steps and the reply is empty.
		assertEquals("", get("/uploadMetadata/ag-sup-upload-metadata!findProcessMessage.action").body);
		post("/uploadMetadata/ag-sup-upload-metadata!delete.action", "ids", id);
		// The record is checked through its remark field, so other text in the list that mentions
		// the name does not count.
		assertFalse(post("/uploadMetadata/ag-sup-upload-metadata!list.action", "start", "0", "limit", "500").body
				.contains("\"remark\":\"" + name + "\""));
	}

	@Test
	public void templateOfASeededLayerHasItsFieldsAndShapeType() throws Exception {
		ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(
				download("/uploadMetadata/ag-sup-upload-metadata!templateDownLoad.action?layerId=9001")));
		Map<String, byte[]> files = new HashMap<String, byte[]>();
		for (ZipEntry e; (e = zip.getNextEntry()) != null;) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			// Reads the current entry one byte at a time; -1 marks the end of that entry, not of
			// the archive.
			for (int n; (n = zip.read()) >= 0;) {
				b.write(n);
			}
			files.put(e.getName().substring(e.getName().lastIndexOf('.')), b.toByteArray());
		}
		// ISO-8859-1 maps each byte to one character, so the field names in the .dbf header can be
		// searched as text.
		String dbf = new String(files.get(".dbf"), "ISO-8859-1");
		assertTrue(dbf, dbf.contains("NAME") && dbf.contains("KIND") && dbf.contains("PEOPLE"));
		// a point shapefile (shape type 1, at byte 32 of the header)
		assertEquals(1, files.get(".shp")[32]);
	}
}
