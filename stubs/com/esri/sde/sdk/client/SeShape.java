/*
 * Stand-in for the ArcSDE Java client library (com.esri.sde.sdk.client), not the ESRI code:
 * a plain replacement that keeps its data in an H2 database (see SdeStore).
 */
package com.esri.sde.sdk.client;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayList;
import java.util.List;

/**
 * A shape, held as a JTS geometry (stored as geometry text, WKT).
 */
public class SeShape {

	static final GeometryFactory FACTORY = new GeometryFactory();

	private SeCoordinateReference coordRef;
	private Geometry geometry;

	public SeShape() {
	}

	public SeShape(SeCoordinateReference coordRef) throws SeException {
		this.coordRef = coordRef;
	}

	SeShape(Geometry geometry) {
		this.geometry = geometry;
	}

	/** The JTS geometry of this shape (null for an empty shape). */
	Geometry geometry() {
		return geometry;
	}

	public SeCoordinateReference getCoordRef() {
		return coordRef;
	}

	public boolean isNil() {
		return geometry == null || geometry.isEmpty();
	}

	public void generateFromText(String wkt) throws SeException {
		this.geometry = SdeStore.readWkt(wkt);
	}

	/**
	 * One point, or a multipoint when numPts is more than 1.
	 */
	public void generatePoint(int numPts, SDEPoint[] points) throws SeException {
		if (numPts < 1 || points == null || points.length < numPts) {
			throw new SeException("too few points");
		}
		if (numPts == 1) {
			geometry = FACTORY.createPoint(coord(points[0]));
		} else {
			Point[] pts = new Point[numPts];
			for (int i = 0; i < numPts; i++) {
				pts[i] = FACTORY.createPoint(coord(points[i]));
			}
			geometry = FACTORY.createMultiPoint(pts);
		}
	}

	/**
	 * A line (or multiline) of numPts points in numParts parts starting at partOffsets.
	 */
	public void generateLine(int numPts, int numParts, int[] partOffsets, SDEPoint[] points) throws SeException {
		List<Coordinate[]> parts = parts(numPts, numParts, partOffsets, points);
		LineString[] lines = new LineString[parts.size()];
		for (int i = 0; i < lines.length; i++) {
			lines[i] = FACTORY.createLineString(parts.get(i));
		}
		geometry = lines.length == 1 ? lines[0] : FACTORY.createMultiLineString(lines);
	}

	/**
	 * A polygon (or multipolygon) of numPts points in numParts parts starting at partOffsets;
	 * each part is a closed ring (closed here when it is not).
	 */
	public void generatePolygon(int numPts, int numParts, int[] partOffsets, SDEPoint[] points) throws SeException {
		List<Coordinate[]> parts = parts(numPts, numParts, partOffsets, points);
		Polygon[] polys = new Polygon[parts.size()];
		for (int i = 0; i < polys.length; i++) {
			Coordinate[] c = parts.get(i);
			if (!c[0].equals2D(c[c.length - 1])) {
				Coordinate[] closed = new Coordinate[c.length + 1];
				System.arraycopy(c, 0, closed, 0, c.length);
				closed[c.length] = new Coordinate(c[0]);
				c = closed;
			}
			if (c.length < 4) {
				throw new SeException("a polygon part needs at least 3 points");
			}
			LinearRing ring = FACTORY.createLinearRing(c);
			polys[i] = FACTORY.createPolygon(ring, null);
		}
		geometry = polys.length == 1 ? polys[0] : FACTORY.createMultiPolygon(polys);
	}

	public void generateRectangle(SeExtent extent) throws SeException {
		geometry = FACTORY.toGeometry(new Envelope(extent.getMinX(), extent.getMaxX(), extent.getMinY(), extent.getMaxY()));
	}

	public SeShape generateConvexHull() throws SeException {
		check();
		return new SeShape(geometry.convexHull());
	}

	/**
	 * Coordinates by part, sub-part (ring) and point, x and y interleaved:
	 * coords[part][subPart] = {x0, y0, x1, y1, ...}.
	 */
	public double[][][] getAllCoords() throws SeException {
		check();
		int n = geometry.getNumGeometries();
		double[][][] all = new double[n][][];
		for (int p = 0; p < n; p++) {
			Geometry part = geometry.getGeometryN(p);
			if (part instanceof Polygon) {
				Polygon poly = (Polygon) part;
				all[p] = new double[poly.getNumInteriorRing() + 1][];
				all[p][0] = interleave(poly.getExteriorRing().getCoordinates());
				for (int r = 0; r < poly.getNumInteriorRing(); r++) {
					all[p][r + 1] = interleave(poly.getInteriorRingN(r).getCoordinates());
				}
			} else {
				all[p] = new double[][] { interleave(part.getCoordinates()) };
			}
		}
		return all;
	}

	public double getArea() throws SeException {
		check();
		return geometry.getArea();
	}

	public double getLength() throws SeException {
		check();
		return geometry.getLength();
	}

	public SeExtent getExtent() throws SeException {
		check();
		Envelope e = geometry.getEnvelopeInternal();
		return new SeExtent(e.getMinX(), e.getMinY(), e.getMaxX(), e.getMaxY());
	}

	public int getNumParts() throws SeException {
		check();
		return geometry.getNumGeometries();
	}

	/**
	 * The parts of the intersection of this shape with another (empty when they do not meet).
	 */
	public SeShape[] intersect(SeShape other) throws SeException {
		check();
		other.check();
		Geometry g = geometry.intersection(other.geometry);
		List<SeShape> out = new ArrayList<SeShape>();
		if (!g.isEmpty()) {
			out.add(new SeShape(g));
		}
		return out.toArray(new SeShape[out.size()]);
	}

	public SeShape union(SeShape other) throws SeException {
		check();
		other.check();
		return new SeShape(geometry.union(other.geometry));
	}

	public boolean isWithin(SeShape other) throws SeException {
		check();
		other.check();
		return geometry.within(other.geometry);
	}

	/**
	 * The geometry as an object that gives its geometry text.
	 */
	public SeGeometry toSeGeometry() throws SeException {
		check();
		return new SeGeometry(geometry);
	}

	/**
	 * Geometry text (WKT) of this shape, at most maxSize characters.
	 */
	public String asText(int maxSize) throws SeException {
		check();
		String text = geometry.toText();
		return text.length() > maxSize ? text.substring(0, maxSize) : text;
	}

	/** Geometry text (WKT) of this shape. */
	String toWkt() {
		return geometry == null ? null : geometry.toText();
	}

	private void check() throws SeException {
		if (geometry == null) {
			throw new SeException("shape is empty");
		}
	}

	private static Coordinate coord(SDEPoint p) {
		return new Coordinate(p.getX(), p.getY());
	}

	private static double[] interleave(Coordinate[] cs) {
		double[] d = new double[cs.length * 2];
		for (int i = 0; i < cs.length; i++) {
			d[2 * i] = cs[i].x;
			d[2 * i + 1] = cs[i].y;
		}
		return d;
	}

	private static List<Coordinate[]> parts(int numPts, int numParts, int[] partOffsets, SDEPoint[] points) throws SeException {
		if (numPts < 2 || points == null || points.length < numPts) {
			throw new SeException("too few points");
		}
		if (numParts < 1) {
			numParts = 1;
		}
		List<Coordinate[]> parts = new ArrayList<Coordinate[]>();
		for (int p = 0; p < numParts; p++) {
			int from = partOffsets == null || partOffsets.length <= p ? 0 : partOffsets[p];
			int to = p + 1 < numParts && partOffsets != null && partOffsets.length > p + 1 ? partOffsets[p + 1] : numPts;
			if (to - from < 2) {
				throw new SeException("a part needs at least 2 points");
			}
			Coordinate[] c = new Coordinate[to - from];
			for (int i = from; i < to; i++) {
				c[i - from] = coord(points[i]);
			}
			parts.add(c);
		}
		return parts;
	}
}
