/*
 * Carries a buffer request: one distance to apply to a list of AgGeometry shapes, set either
 * through the two-argument constructor or through the setters.
 */
package com.ixderio.agcom.spatial.bean;

import java.util.List;

public class AgBufferParam {
	private double distance;
	private List<com.ixderio.agcom.spatial.bean.AgGeometry> geometrys;
	
	public AgBufferParam(){
		
	}
	/**
	 * Stores the caller's list itself, so later changes to that list show through getGeometrys.
	 */
	public AgBufferParam(double distance,List<com.ixderio.agcom.spatial.bean.AgGeometry> geometrys){
		this.distance = distance;
		this.geometrys = geometrys;
	}
	
	public double getDistance() {
		return distance;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public List<com.ixderio.agcom.spatial.bean.AgGeometry> getGeometrys() {
		return geometrys;
	}
	public void setGeometrys(List<com.ixderio.agcom.spatial.bean.AgGeometry> geometrys) {
		this.geometrys = geometrys;
	}
}
