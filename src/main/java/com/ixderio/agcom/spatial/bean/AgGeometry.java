/*
 * Wraps a WKT string and tags it with one of six type constants taken from its leading keyword.
 */
package com.ixderio.agcom.spatial.bean;

/**
 * 图形
 *
 */
public class AgGeometry {
	
	public static String GEOMETRY_POINT = "st_point";
	public static String GEOMETRY_LINE = "st_linestring";
	public static String GEOMETRY_POLYGON = "st_polygon";
	public static String GEOMETRY_MULTIPOINT = "st_multipoint";
	public static String GEOMETRY_MULTILINE = "st_multilinestring";
	public static String GEOMETRY_MULTIPOLYGON = "st_multipolygon";

	private String type;
	private String wkt;
	
	public AgGeometry(){
		
	}
	
	public String getWkt() {
		return wkt;
	}
	
	/**
	 * Changing the text does not update type, so the two can disagree unless setType is called as
	 * well.
	 */
	public void setWkt(String wkt) {
		this.wkt = wkt;
	}
	
	/**
	 * Reads the text before the first '(' and matches it case-insensitively by prefix, e.g. 'point
	 * (1 2)' gives st_point. A null string or one without '(' throws inside the try and leaves
	 * both fields null. An unrecognised keyword keeps the wkt but leaves type null.
	 */
	public AgGeometry(String wkt){
		this.wkt = wkt;
		try{
			String gtype = wkt.trim().substring(0,wkt.indexOf("(")).trim();
			if(gtype.toUpperCase().startsWith("POINT")){
				this.setType(GEOMETRY_POINT);
			}else if(gtype.toUpperCase().startsWith("POLYGON")){
				this.setType(GEOMETRY_POLYGON);
			}else if(gtype.toUpperCase().startsWith("LINESTRING")){
				this.setType(GEOMETRY_LINE);
			}else if(gtype.toUpperCase().startsWith("MULTIPOINT")){
				this.setType(GEOMETRY_MULTIPOINT);
			}else if(gtype.toUpperCase().startsWith("MULTILINESTRING")){
				this.setType(GEOMETRY_MULTILINE);
			}else if(gtype.toUpperCase().startsWith("MULTIPOLYGON")){
				this.setType(GEOMETRY_MULTIPOLYGON);
			}
		}catch(Exception e){
			this.wkt = null;
			this.type = null;
		}
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
