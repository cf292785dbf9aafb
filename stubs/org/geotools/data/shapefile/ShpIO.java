/* Stand-in for GeoTools / GeoAPI (org.geotools, org.opengis; not served): own code written from the callers in agsupport/data and agsupport/search, not the GeoTools source. */
package org.geotools.data.shapefile;

import com.vividsolutions.jts.algorithm.CGAlgorithms;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GeoTools (not served): reading and writing of the geometry files of a shapefile (.shp and
 * .shx, ESRI Shapefile Technical Description, 1998) with JTS geometries. Shape types written: null (0),
 * point (1), polyline (3), polygon (5), multipoint (8). Read: those and their Z and M forms (the Z
 * and M values are skipped). Lines are read as MultiLineString and polygons as MultiPolygon, like
 * GeoTools does; polygon rings are written clockwise for shells and counter-clockwise for holes.
 */
final class ShpIO {

	static final int NULL = 0, POINT = 1, ARC = 3, POLYGON = 5, MULTIPOINT = 8;

	private static final GeometryFactory FACTORY = new GeometryFactory();

	private ShpIO() {
	}

	/** The shape type a geometry class is written as; null or Geometry give 0 (unknown). */
	static int shapeTypeOf(Class<?> binding) {
		if (binding == null) {
			return NULL;
		}
		if (Point.class.isAssignableFrom(binding)) {
			return POINT;
		}
		if (MultiPoint.class.isAssignableFrom(binding)) {
			return MULTIPOINT;
		}
		if (LineString.class.isAssignableFrom(binding) || MultiLineString.class.isAssignableFrom(binding)) {
			return ARC;
		}
		if (Polygon.class.isAssignableFrom(binding) || MultiPolygon.class.isAssignableFrom(binding)) {
			return POLYGON;
		}
		return NULL;
	}

	/** Writes the .shp and .shx files for the geometries (null entries give null shapes). */
	static void write(File shp, File shx, int shapeType, List<Geometry> geoms) throws IOException {
		if (shapeType == NULL) {
			for (Geometry g : geoms) {
				if (g != null && !g.isEmpty()) {
					shapeType = shapeTypeOf(g.getClass());
					break;
				}
			}
		}
		List<byte[]> records = new ArrayList<byte[]>();
		Envelope env = new Envelope();
		for (Geometry g : geoms) {
			if (g != null && !g.isEmpty()) {
				env.expandToInclude(g.getEnvelopeInternal());
			}
			records.add(content(shapeType, g));
		}
		int shpLength = 100;
		for (byte[] r : records) {
			shpLength += 8 + r.length;
		}
		int shxLength = 100 + 8 * records.size();

		ByteBuffer shpBuf = ByteBuffer.allocate(shpLength);
		ByteBuffer shxBuf = ByteBuffer.allocate(shxLength);
		header(shpBuf, shpLength, shapeType, env);
		header(shxBuf, shxLength, shapeType, env);
		int offset = 100;
		for (int i = 0; i < records.size(); i++) {
			byte[] r = records.get(i);
			shpBuf.order(ByteOrder.BIG_ENDIAN);
			shpBuf.putInt(i + 1);
			shpBuf.putInt(r.length / 2);
			shpBuf.put(r);
			shxBuf.order(ByteOrder.BIG_ENDIAN);
			shxBuf.putInt(offset / 2);
			shxBuf.putInt(r.length / 2);
			offset += 8 + r.length;
		}
		writeFile(shp, shpBuf.array());
		writeFile(shx, shxBuf.array());
	}

	private static void writeFile(File f, byte[] data) throws IOException {
		FileOutputStream out = new FileOutputStream(f);
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}

	private static void header(ByteBuffer b, int length, int shapeType, Envelope env) {
		b.order(ByteOrder.BIG_ENDIAN);
		b.putInt(9994);
		for (int i = 0; i < 5; i++) {
			b.putInt(0);
		}
		b.putInt(length / 2);
		b.order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(1000);
		b.putInt(shapeType);
		if (env.isNull()) {
			b.putDouble(0).putDouble(0).putDouble(0).putDouble(0);
		} else {
			b.putDouble(env.getMinX()).putDouble(env.getMinY()).putDouble(env.getMaxX()).putDouble(env.getMaxY());
		}
		b.putDouble(0).putDouble(0).putDouble(0).putDouble(0);
	}

	/** The record content (little endian) of one geometry for the given shape type. */
	private static byte[] content(int shapeType, Geometry g) throws IOException {
		if (g == null || g.isEmpty() || shapeType == NULL) {
			return le(4).putInt(NULL).array();
		}
		switch (shapeType) {
			case POINT: {
				Coordinate c = g.getCoordinate();
				return le(20).putInt(POINT).putDouble(c.x).putDouble(c.y).array();
			}
			case MULTIPOINT: {
				Coordinate[] cs = g.getCoordinates();
				ByteBuffer b = le(40 + 16 * cs.length);
				b.putInt(MULTIPOINT);
				box(b, g);
				b.putInt(cs.length);
				for (Coordinate c : cs) {
					b.putDouble(c.x).putDouble(c.y);
				}
				return b.array();
			}
			case ARC: {
				List<Coordinate[]> parts = new ArrayList<Coordinate[]>();
				for (int i = 0; i < g.getNumGeometries(); i++) {
					Geometry part = g.getGeometryN(i);
					if (!(part instanceof LineString)) {
						throw new IOException("A " + part.getGeometryType() + " cannot be written to a polyline shapefile");
					}
					parts.add(part.getCoordinates());
				}
				return parts(ARC, g, parts);
			}
			case POLYGON: {
				List<Coordinate[]> parts = new ArrayList<Coordinate[]>();
				for (int i = 0; i < g.getNumGeometries(); i++) {
					Geometry part = g.getGeometryN(i);
					if (!(part instanceof Polygon)) {
						throw new IOException("A " + part.getGeometryType() + " cannot be written to a polygon shapefile");
					}
					Polygon p = (Polygon) part;
					parts.add(orient(p.getExteriorRing().getCoordinates(), false));
					for (int h = 0; h < p.getNumInteriorRing(); h++) {
						parts.add(orient(p.getInteriorRingN(h).getCoordinates(), true));
					}
				}
				return parts(POLYGON, g, parts);
			}
			default:
				throw new IOException("Shape type " + shapeType + " is not written");
		}
	}

	/** The ring in the wanted order: counter-clockwise for holes, clockwise for shells. */
	private static Coordinate[] orient(Coordinate[] ring, boolean ccw) {
		if (ring.length >= 4 && CGAlgorithms.isCCW(ring) != ccw) {
			Coordinate[] r = new Coordinate[ring.length];
			for (int i = 0; i < ring.length; i++) {
				r[i] = ring[ring.length - 1 - i];
			}
			return r;
		}
		return ring;
	}

	private static byte[] parts(int type, Geometry g, List<Coordinate[]> parts) {
		int n = 0;
		for (Coordinate[] p : parts) {
			n += p.length;
		}
		ByteBuffer b = le(44 + 4 * parts.size() + 16 * n);
		b.putInt(type);
		box(b, g);
		b.putInt(parts.size());
		b.putInt(n);
		int start = 0;
		for (Coordinate[] p : parts) {
			b.putInt(start);
			start += p.length;
		}
		for (Coordinate[] p : parts) {
			for (Coordinate c : p) {
				b.putDouble(c.x).putDouble(c.y);
			}
		}
		return b.array();
	}

	private static void box(ByteBuffer b, Geometry g) {
		Envelope e = g.getEnvelopeInternal();
		b.putDouble(e.getMinX()).putDouble(e.getMinY()).putDouble(e.getMaxX()).putDouble(e.getMaxY());
	}

	private static ByteBuffer le(int size) {
		return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
	}

	/** Reads every record of a .shp file; null shapes give null entries. */
	static List<Geometry> read(InputStream in) throws IOException {
		DataInputStream din = new DataInputStream(in);
		byte[] head = new byte[100];
		din.readFully(head);
		ByteBuffer hb = ByteBuffer.wrap(head);
		if (hb.getInt(0) != 9994) {
			throw new IOException("Not a shapefile (file code " + hb.getInt(0) + ")");
		}
		long fileBytes = 2L * hb.getInt(24);
		long pos = 100;
		List<Geometry> list = new ArrayList<Geometry>();
		while (pos + 8 <= fileBytes) {
			din.readInt();
			int words = din.readInt();
			byte[] rec = new byte[2 * words];
			din.readFully(rec);
			pos += 8 + rec.length;
			list.add(geometry(ByteBuffer.wrap(rec).order(ByteOrder.LITTLE_ENDIAN)));
		}
		return list;
	}

	private static Geometry geometry(ByteBuffer b) throws IOException {
		if (b.remaining() < 4) {
			return null;
		}
		int type = b.getInt();
		switch (type) {
			case 0:
				return null;
			// The Z and M point types come back as two-dimensional points. GeoTools instead keeps
			// the z value in the coordinate.
			case 1: case 11: case 21:
				return FACTORY.createPoint(new Coordinate(b.getDouble(), b.getDouble()));
			case 8: case 18: case 28: {
				b.position(b.position() + 32);
				int n = b.getInt();
				Coordinate[] cs = new Coordinate[n];
				for (int i = 0; i < n; i++) {
					cs[i] = new Coordinate(b.getDouble(), b.getDouble());
				}
				return FACTORY.createMultiPoint(cs);
			}
			case 3: case 13: case 23:
			case 5: case 15: case 25: {
				b.position(b.position() + 32);
				int numParts = b.getInt();
				int numPoints = b.getInt();
				int[] starts = new int[numParts + 1];
				for (int i = 0; i < numParts; i++) {
					starts[i] = b.getInt();
				}
				starts[numParts] = numPoints;
				Coordinate[] all = new Coordinate[numPoints];
				for (int i = 0; i < numPoints; i++) {
					all[i] = new Coordinate(b.getDouble(), b.getDouble());
				}
				List<Coordinate[]> parts = new ArrayList<Coordinate[]>();
				for (int i = 0; i < numParts; i++) {
					Coordinate[] p = new Coordinate[starts[i + 1] - starts[i]];
					System.arraycopy(all, starts[i], p, 0, p.length);
					parts.add(p);
				}
				boolean line = type % 10 == 3;
				return line ? lines(parts) : polygons(parts);
			}
			default:
				throw new IOException("Shape type " + type + " is not read");
		}
	}

	private static Geometry lines(List<Coordinate[]> parts) {
		LineString[] ls = new LineString[parts.size()];
		for (int i = 0; i < ls.length; i++) {
			ls[i] = FACTORY.createLineString(parts.get(i));
		}
		return FACTORY.createMultiLineString(ls);
	}

	/** Clockwise rings start polygons; counter-clockwise rings are holes of the shell holding them. */
	private static Geometry polygons(List<Coordinate[]> parts) {
		List<LinearRing> shells = new ArrayList<LinearRing>();
		List<List<LinearRing>> holes = new ArrayList<List<LinearRing>>();
		List<LinearRing> loose = new ArrayList<LinearRing>();
		for (Coordinate[] p : parts) {
			if (p.length < 4) {
				continue;
			}
			LinearRing ring = FACTORY.createLinearRing(p);
			if (CGAlgorithms.isCCW(p)) {
				loose.add(ring);
			} else {
				shells.add(ring);
				holes.add(new ArrayList<LinearRing>());
			}
		}
		for (LinearRing hole : loose) {
			int owner = -1;
			for (int i = 0; i < shells.size(); i++) {
				Polygon shell = FACTORY.createPolygon(shells.get(i), null);
				if (shell.contains(hole.getInteriorPoint()) || shell.getEnvelopeInternal().contains(hole.getEnvelopeInternal())) {
					owner = i;
					break;
				}
			}
			if (owner < 0) {
				// a counter-clockwise ring outside every shell is taken as a shell of its own
				shells.add(hole);
				holes.add(new ArrayList<LinearRing>());
			} else {
				holes.get(owner).add(hole);
			}
		}
		Polygon[] polys = new Polygon[shells.size()];
		for (int i = 0; i < polys.length; i++) {
			polys[i] = FACTORY.createPolygon(shells.get(i), holes.get(i).toArray(new LinearRing[0]));
		}
		return FACTORY.createMultiPolygon(polys);
	}

}
