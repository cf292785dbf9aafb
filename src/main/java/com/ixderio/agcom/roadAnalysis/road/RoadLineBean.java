/*
 * Holds one road line as read from the database: its name, width, length, object id and vertices
 * as two parallel coordinate arrays, where arrayX[i] pairs with arrayY[i].
 */
package com.ixderio.agcom.roadAnalysis.road;

public class RoadLineBean {
	private String roadName;
	private double roadWidth=0;//路宽
	private double roadLength;//路长
	private double[] arrayX;
	private double[] arrayY;
	private int objectID;

	/**
	 * This constructor leaves width and length at 0.
	 */
	public RoadLineBean(String roadName, double arrayX[], double arrayY[],int objectID) {
		this.roadName = roadName;
		this.objectID = objectID;
		this.arrayX = arrayX;
		this.arrayY = arrayY;
	}
	public RoadLineBean(String roadName, double arrayX[], double arrayY[],double roadWidth,double roadLength,int objectID) {
		this.roadName = roadName;
		this.objectID = objectID;
		this.arrayX = arrayX;
		this.arrayY = arrayY;
		this.roadWidth=roadWidth;
		this.roadLength=roadLength;
	}

	public String getRoadName() {
		return roadName;
	}

	/**
	 * Returns the stored array itself, so changes made by a caller show up in the bean.
	 */
	public double[] getArrayX() {
		return arrayX;
	}

	public double[] getArrayY() {
		return arrayY;
	}
	
	public double getRoadWidth() {
		return roadWidth;
	}
	public double getRoadLength() {
		return roadLength;
	}
	public int getObjectID() {
		return objectID;
	}

	@Override
	public String toString() {
		// Coordinates are left out of the text.
		return "roadName=" + roadName +",roadWidth = " + roadWidth+ ",roadLength = " + roadLength + ",objectID= " + objectID;
	}

}
