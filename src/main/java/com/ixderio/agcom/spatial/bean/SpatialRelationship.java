/*
 * Gathers the spatial relationship strings for spatial queries, one of which sets
 * AgSpatialQueryParam's default.
 */
package com.ixderio.agcom.spatial.bean;

public class SpatialRelationship {
	/**
	 * The fields are public, static and not final, so any code can reassign them. DEFAULT and
	 * INTERSECTS start with the same string.
	 */
	public static String SPATIAL_REL_DEFAULT = "ST_Intersects";
	public static String SPATIAL_REL_CONTAINS = "ST_Contains";
	public static String SPATIAL_REL_CROSSES = "ST_Crosses";
	public static String SPATIAL_REL_EQUALS = "ST_Equals";
	public static String SPATIAL_REL_INTERSECTS = "ST_Intersects";
	public static String SPATIAL_REL_OVERLAPS = "ST_Overlaps";
	public static String SPATIAL_REL_TOUCHES = "ST_Touches";
	public static String SPATIAL_REL_WITHIN = "ST_Within";
	public static String SPATIAL_REL_DISJOINT = "ST_Disjoint";
}
