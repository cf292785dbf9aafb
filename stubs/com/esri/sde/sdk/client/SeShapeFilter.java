/*
 * Stand-in for the ArcSDE Java client library (com.esri.sde.sdk.client), not the ESRI code:
 * a plain replacement that keeps its data in an H2 database (see SdeStore).
 */
package com.esri.sde.sdk.client;

import com.vividsolutions.jts.geom.Geometry;

/**
 * A spatial filter by a shape; the relation is worked out with JTS.
 */
public class SeShapeFilter extends SeFilter {

	private final SeShape shape;

	public SeShapeFilter(String table, String column, SeShape shape, int method) throws SeException {
		super(table, column, method);
		if (shape == null || shape.isNil()) {
			throw new SeException("filter shape is empty");
		}
		this.shape = shape;
	}

	public SeShapeFilter(String table, String column, SeShape shape, int method, boolean truth) throws SeException {
		this(table, column, shape, method);
		setTruth(truth);
	}

	public SeShape getShape() {
		return shape;
	}

	@Override
	boolean accepts(Geometry feature) {
		boolean r = relate(shape.geometry(), feature);
		return getTruth() ? r : !r;
	}

	private boolean relate(Geometry filter, Geometry f) {
		switch (getMethod()) {
		case METHOD_ENVP:
		case METHOD_ENVP_BY_GRID:
			return filter.getEnvelopeInternal().intersects(f.getEnvelopeInternal());
		case METHOD_CP:
			return filter.intersects(f.getCentroid());
		case METHOD_LCROSS:
			return filter.crosses(f);
		case METHOD_COMMON:
			return filter.touches(f);
		case METHOD_CP_OR_LCROSS:
			return filter.intersects(f.getCentroid()) || filter.crosses(f);
		case METHOD_II:
		case METHOD_ET_OR_II:
		case METHOD_II_NO_ET:
			return filter.relate(f, "T********");
		case METHOD_AI_NO_ET:
			return filter.intersects(f) && !filter.touches(f);
		case METHOD_PC:
		case METHOD_PC_NO_ET:
			return filter.covers(f);
		case METHOD_SC:
		case METHOD_SC_NO_ET:
			return f.covers(filter);
		case METHOD_PIP:
			return f.intersects(filter);
		case METHOD_IDENTICAL:
			return filter.equalsTopo(f);
		default:
			// METHOD_ET_OR_AI, METHOD_AI: any contact
			return filter.intersects(f);
		}
	}
}
