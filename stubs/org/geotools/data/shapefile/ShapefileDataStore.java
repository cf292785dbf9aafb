/* Stand-in for GeoTools / GeoAPI (org.geotools, org.opengis; not served): own code written from the callers in agsupport/data and agsupport/search, not the GeoTools source. */
package org.geotools.data.shapefile;

import com.linuxense.javadbf.DBFDataType;
import com.linuxense.javadbf.DBFField;
import com.linuxense.javadbf.DBFWriter;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.io.WKTReader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.geotools.data.FeatureSource;
import org.geotools.data.FeatureStore;
import org.geotools.data.Transaction;
import org.geotools.data.shapefile.dbf.DbaseFileHeader;
import org.geotools.data.shapefile.dbf.DbaseFileReader;
import org.geotools.feature.FeatureCollection;
import org.geotools.feature.FeatureCollections;
import org.geotools.feature.FeatureIterator;
import org.geotools.feature.simple.SimpleFeatureImpl;
import org.geotools.feature.simple.SimpleFeatureTypeImpl;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * Stand-in for GeoTools (not served): a data store over one shapefile. The geometry goes to .shp/.shx
 * (see ShpIO), the other attributes to the .dbf through javadbf (served), the coordinate system
 * to the .prj. As in GeoTools, the geometry attribute is stored and read back as "the_geom", dBase
 * field names are cut to 10 characters, and text is encoded with the string charset
 * (ISO-8859-1 unless set). Features added through the feature store are written on commit.
 */
public class ShapefileDataStore {

	static final String GEOM_NAME = "the_geom";

	private final ShpFiles files;
	private Charset charset = Charset.forName("ISO-8859-1");
	private SimpleFeatureType schema;
	/**
	 * Features added through any Store of this data store wait here until a commit or rollback.
	 * Every Store from getFeatureSource shares this one list, so a commit or rollback on one
	 * store's transaction also takes the additions made through the others. In GeoTools, pending
	 * changes are held by the transaction itself.
	 */
	private final List<SimpleFeature> pending = new ArrayList<SimpleFeature>();

	public ShapefileDataStore(URL url) {
		this.files = new ShpFiles(url);
	}

	public void setStringCharset(Charset charset) {
		this.charset = charset;
	}

	public Charset getStringCharset() {
		return charset;
	}

	/** Writes an empty shapefile (no records) with the given schema. */
	public void createSchema(SimpleFeatureType type) throws IOException {
		this.schema = type;
		pending.clear();
		writeAll(new ArrayList<SimpleFeature>());
	}

	public String[] getTypeNames() throws IOException {
		return new String[] {files.getTypeName()};
	}

	public SimpleFeatureType getSchema() throws IOException {
		if (schema == null) {
			schema = readSchema();
		}
		return schema;
	}

	public FeatureSource<SimpleFeatureType, SimpleFeature> getFeatureSource(String typeName) throws IOException {
		if (!files.getTypeName().equals(typeName)) {
			throw new IOException("No type " + typeName + " in " + files.get("shp"));
		}
		return new Store();
	}

	public void dispose() {
		pending.clear();
	}

	/** The schema as stored: the_geom first, then the dBase fields. */
	private SimpleFeatureType readSchema() throws IOException {
		List<String> names = new ArrayList<String>();
		List<Class<?>> bindings = new ArrayList<Class<?>>();
		List<Integer> lengths = new ArrayList<Integer>();
		names.add(GEOM_NAME);
		bindings.add(geometryBinding(readShapeType()));
		lengths.add(0);
		DbaseFileReader r = new DbaseFileReader(files, false, charset);
		try {
			DbaseFileHeader h = r.getHeader();
			for (int i = 0; i < h.getNumFields(); i++) {
				names.add(h.getFieldName(i));
				bindings.add(fieldBinding(h.getFieldType(i), h.getFieldLength(i), h.getFieldDecimalCount(i)));
				lengths.add(h.getFieldLength(i));
			}
		} finally {
			r.close();
		}
		// The coordinate system is given as null because the .prj that writeAll writes is never
		// read back here. A schema read from the files therefore has no coordinate system, unlike
		// GeoTools, which takes it from the .prj.
		return new SimpleFeatureTypeImpl(files.getTypeName(), null, names, bindings, lengths);
	}

	private int readShapeType() throws IOException {
		InputStream in = new FileInputStream(files.get("shp"));
		try {
			byte[] head = new byte[36];
			int n = 0;
			while (n < head.length) {
				int k = in.read(head, n, head.length - n);
				if (k < 0) {
					throw new IOException("Short shapefile header in " + files.get("shp"));
				}
				n += k;
			}
			return (head[32] & 0xff) | (head[33] & 0xff) << 8 | (head[34] & 0xff) << 16 | (head[35] & 0xff) << 24;
		} finally {
			in.close();
		}
	}

	private static Class<?> geometryBinding(int shapeType) {
		switch (shapeType % 10) {
			case 1: return Point.class;
			case 3: return MultiLineString.class;
			case 5: return MultiPolygon.class;
			case 8: return MultiPoint.class;
			default: return Geometry.class;
		}
	}

	private static Class<?> fieldBinding(char type, int length, int decimals) {
		switch (Character.toUpperCase(type)) {
			case 'N':
			case 'F':
				if (decimals > 0) {
					return Double.class;
				}
				return length < 10 ? Integer.class : Long.class;
			case 'D':
				return Date.class;
			case 'L':
				return Boolean.class;
			default:
				return String.class;
		}
	}

	/** Every feature stored in the files, in record order. */
	private List<SimpleFeature> readAll() throws IOException {
		SimpleFeatureType type = getSchema();
		List<Geometry> geoms;
		InputStream in = new BufferedInputStream(new FileInputStream(files.get("shp")));
		try {
			geoms = ShpIO.read(in);
		} finally {
			in.close();
		}
		List<SimpleFeature> list = new ArrayList<SimpleFeature>();
		DbaseFileReader r = new DbaseFileReader(files, false, charset);
		try {
			for (int i = 0; i < geoms.size(); i++) {
				Object[] row = r.readEntry();
				Object[] values = new Object[type.getAttributeCount()];
				values[0] = geoms.get(i);
				for (int j = 1; j < values.length; j++) {
					Object v = row == null || j - 1 >= row.length ? null : row[j - 1];
					values[j] = fromDbf(v, type.getAttributeBinding(j));
				}
				list.add(new SimpleFeatureImpl(files.getTypeName() + "." + (i + 1), type, values));
			}
		} finally {
			r.close();
		}
		return list;
	}

	private static Object fromDbf(Object v, Class<?> binding) {
		if (v instanceof BigDecimal || v instanceof Number) {
			Number n = (Number) v;
			if (binding == Integer.class) {
				return n.intValue();
			}
			if (binding == Long.class) {
				return n.longValue();
			}
			return n.doubleValue();
		}
		return v;
	}

	/** Writes .shp, .shx, .dbf and (when a coordinate system is known) .prj for the features. */
	private void writeAll(List<SimpleFeature> features) throws IOException {
		SimpleFeatureType type = schema;
		int geomIndex = type.getGeometryIndex();
		List<Geometry> geoms = new ArrayList<Geometry>();
		WKTReader wkt = new WKTReader();
		for (SimpleFeature f : features) {
			geoms.add(geomIndex < 0 ? null : toGeometry(f.getAttribute(geomIndex), wkt));
		}
		int shapeType = ShpIO.shapeTypeOf(geomIndex < 0 ? null : type.getAttributeBinding(geomIndex));
		ShpIO.write(files.get("shp"), files.get("shx"), shapeType, geoms);

		List<Integer> attrs = new ArrayList<Integer>();
		List<DBFField> fields = new ArrayList<DBFField>();
		for (int i = 0; i < type.getAttributeCount(); i++) {
			if (i == geomIndex) {
				continue;
			}
			attrs.add(i);
			fields.add(field(type.getAttributeName(i), type.getAttributeBinding(i), type.getAttributeLength(i)));
		}
		if (fields.isEmpty()) {
			// a dBase file needs one field at least
			attrs.add(-1);
			fields.add(new DBFField("ID", DBFDataType.NUMERIC, 10, 0));
		}
		OutputStream out = new BufferedOutputStream(new FileOutputStream(files.get("dbf")));
		DBFWriter w = new DBFWriter(out, charset);
		try {
			w.setFields(fields.toArray(new DBFField[fields.size()]));
			int n = 0;
			for (SimpleFeature f : features) {
				n++;
				Object[] row = new Object[fields.size()];
				for (int k = 0; k < row.length; k++) {
					int i = attrs.get(k);
					row[k] = i < 0 ? Integer.valueOf(n) : toDbf(f.getAttribute(i), fields.get(k));
				}
				w.addRecord(row);
			}
		} finally {
			w.close();
		}
		CoordinateReferenceSystem crs = type.getCoordinateReferenceSystem();
		if (crs != null) {
			Writer pw = new OutputStreamWriter(new FileOutputStream(files.get("prj")), "ISO-8859-1");
			try {
				pw.write(crs.toWKT());
			} finally {
				pw.close();
			}
		}
	}

	private static Geometry toGeometry(Object v, WKTReader wkt) {
		if (v instanceof Geometry) {
			return (Geometry) v;
		}
		if (v == null || v.toString().trim().length() == 0) {
			return null;
		}
		try {
			return wkt.read(v.toString());
		} catch (Exception e) {
			// text that is no geometry gives a null shape, as GeoTools' converters give null
			return null;
		}
	}

	private DBFField field(String name, Class<?> binding, int length) {
		String n = name.length() > 10 ? name.substring(0, 10) : name;
		if (binding == Integer.class || binding == Short.class || binding == Byte.class) {
			return new DBFField(n, DBFDataType.NUMERIC, length > 0 ? Math.min(length, 18) : 10, 0);
		}
		if (binding == Long.class) {
			return new DBFField(n, DBFDataType.NUMERIC, length > 0 ? Math.min(length, 19) : 19, 0);
		}
		if (binding == Double.class || binding == Float.class || binding == BigDecimal.class) {
			return new DBFField(n, DBFDataType.NUMERIC, 24, 8);
		}
		if (Date.class.isAssignableFrom(binding)) {
			return new DBFField(n, DBFDataType.DATE);
		}
		if (binding == Boolean.class) {
			return new DBFField(n, DBFDataType.LOGICAL);
		}
		return new DBFField(n, DBFDataType.CHARACTER, length > 0 ? Math.min(length, 254) : 254);
	}

	private static Object toDbf(Object v, DBFField field) {
		if (v == null) {
			return null;
		}
		String s = v.toString().trim();
		switch (field.getType()) {
			case NUMERIC:
				if (v instanceof Number) {
					return v;
				}
				if (s.length() == 0) {
					return null;
				}
				try {
					return new BigDecimal(s);
				} catch (NumberFormatException e) {
					return null;
				}
			case DATE:
				if (v instanceof Date) {
					return v;
				}
				try {
					return new SimpleDateFormat("yyyy-MM-dd").parse(s);
				} catch (Exception e) {
					return null;
				}
			case LOGICAL:
				return v instanceof Boolean ? v : Boolean.valueOf(s);
			default:
				return v.toString();
		}
	}

	/** The feature store of this shapefile, with its own transaction. */
	private class Store implements FeatureStore<SimpleFeatureType, SimpleFeature> {

		/**
		 * This store has no setTransaction, and addFeatures writes nothing; the files change only
		 * on commit. In GeoTools, a feature store works in auto-commit until it is given another
		 * transaction, so addFeatures writes at once. Commit here rewrites every file, first
		 * reading back the stored records when the .shp is longer than its 100-byte header.
		 */
		private final Transaction transaction = new Transaction() {
			public void commit() throws IOException {
				if (schema == null) {
					throw new IOException("No schema created for " + files.get("shp"));
				}
				List<SimpleFeature> all = new ArrayList<SimpleFeature>();
				if (files.get("shp").length() > 100) {
					all.addAll(readAll());
				}
				all.addAll(pending);
				pending.clear();
				writeAll(all);
			}

			public void rollback() {
				pending.clear();
			}

			public void close() {
			}
		};

		public SimpleFeatureType getSchema() {
			try {
				return ShapefileDataStore.this.getSchema();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}

		public FeatureCollection<SimpleFeatureType, SimpleFeature> getFeatures() throws IOException {
			FeatureCollection<SimpleFeatureType, SimpleFeature> c = FeatureCollections.newCollection();
			// Every record is read into memory when the collection is made, unlike GeoTools, whose
			// collections read the files while being iterated. Features added but not yet
			// committed are not included.
			for (SimpleFeature f : readAll()) {
				c.add(f);
			}
			return c;
		}

		public Transaction getTransaction() {
			return transaction;
		}

		public void addFeatures(FeatureCollection<SimpleFeatureType, SimpleFeature> collection) throws IOException {
			FeatureIterator<SimpleFeature> it = collection.features();
			try {
				while (it.hasNext()) {
					pending.add(it.next());
				}
			} finally {
				it.close();
			}
		}
	}
}
