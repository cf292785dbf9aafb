/*
 * Holds one bus trip option as flat text fields. It covers a start and end stop, a direct route
 * with its stop count, and up to two transfer points, each with a stop and a route, plus a stop
 * count for each leg. Every field is a String reached only through its getter and setter pair, so
 * nothing links the fields and any of them may be left null.
 */
package com.ixderio.agcom.system.bean;

import java.io.Serializable;

/**
 * Java serialization of an instance works because every field is a String; adding a field of a
 * type that is not Serializable would make writing an instance fail at run time.
 */
public class AgBusSelView implements Serializable {

	private String startStopCode;	//	起点站点编号
	private String startStopName; 	//	起点站点名称
	private String endStopCode; 	//	终点站点编号
	private String endStopName; 	//	终点站点名称
	private String routeCode; 		//	路线编号
	private String routeName; 		//	路线名称
	/**
	 * Kept as text, so sorting or adding needs parsing first; compared as strings, "12" comes
	 * before "9".
	 */
	private String stopCount; 		//	途径站点数

	/**
	 * The change fields describe a trip with transfers; for a direct trip they simply stay unset,
	 * since nothing in this class fills them.
	 */
	private String firstChangeStopCode; 	//	第一次转变站点编码
	private String firstChangeStopName; 	//	第一次转变站点名称
	private String firstChangeRouteCode; 	// 	转变后路线的编码
	private String firstChangeRouteName; 	//	转变后路线的名称

	private String secondChangeStopCode; 	// 	第二次转变的站点编码
	private String secondChangeStopName; 	//	 第二次转变的站点名称
	private String secondChangeRouteCode; 	//	 第二次转变的路线编码
	private String secondChangeRouteName;	//	 第二次转变的路线名称

	/**
	 * These leg counts sit beside stopCount rather than replacing it, and nothing here checks that
	 * they add up to it.
	 */
	private String firstStopCount; 			//	第一段途径站点数
	private String secondStopCount; 		// 	第二段途径站点数

	public String getStartStopCode() {
		return startStopCode;
	}

	public void setStartStopCode(String startStopCode) {
		this.startStopCode = startStopCode;
	}

	public String getStartStopName() {
		return startStopName;
	}

	public void setStartStopName(String startStopName) {
		this.startStopName = startStopName;
	}

	public String getEndStopCode() {
		return endStopCode;
	}

	public void setEndStopCode(String endStopCode) {
		this.endStopCode = endStopCode;
	}

	public String getEndStopName() {
		return endStopName;
	}

	public void setEndStopName(String endStopName) {
		this.endStopName = endStopName;
	}

	public String getRouteCode() {
		return routeCode;
	}

	public void setRouteCode(String routeCode) {
		this.routeCode = routeCode;
	}

	public String getRouteName() {
		return routeName;
	}

	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}

	public String getStopCount() {
		return stopCount;
	}

	public void setStopCount(String stopCount) {
		this.stopCount = stopCount;
	}

	public String getFirstChangeStopCode() {
		return firstChangeStopCode;
	}

	public void setFirstChangeStopCode(String firstChangeStopCode) {
		this.firstChangeStopCode = firstChangeStopCode;
	}

	public String getFirstChangeStopName() {
		return firstChangeStopName;
	}

	public void setFirstChangeStopName(String firstChangeStopName) {
		this.firstChangeStopName = firstChangeStopName;
	}

	public String getFirstChangeRouteCode() {
		return firstChangeRouteCode;
	}

	public void setFirstChangeRouteCode(String firstChangeRouteCode) {
		this.firstChangeRouteCode = firstChangeRouteCode;
	}

	public String getFirstChangeRouteName() {
		return firstChangeRouteName;
	}

	public void setFirstChangeRouteName(String firstChangeRouteName) {
		this.firstChangeRouteName = firstChangeRouteName;
	}

	public String getSecondChangeStopCode() {
		return secondChangeStopCode;
	}

	public void setSecondChangeStopCode(String secondChangeStopCode) {
		this.secondChangeStopCode = secondChangeStopCode;
	}

	public String getSecondChangeStopName() {
		return secondChangeStopName;
	}

	public void setSecondChangeStopName(String secondChangeStopName) {
		this.secondChangeStopName = secondChangeStopName;
	}

	public String getSecondChangeRouteCode() {
		return secondChangeRouteCode;
	}

	public void setSecondChangeRouteCode(String secondChangeRouteCode) {
		this.secondChangeRouteCode = secondChangeRouteCode;
	}

	public String getSecondChangeRouteName() {
		return secondChangeRouteName;
	}

	public void setSecondChangeRouteName(String secondChangeRouteName) {
		this.secondChangeRouteName = secondChangeRouteName;
	}

	public String getFirstStopCount() {
		return firstStopCount;
	}

	public void setFirstStopCount(String firstStopCount) {
		this.firstStopCount = firstStopCount;
	}

	public String getSecondStopCount() {
		return secondStopCount;
	}

	/**
	 * Like every setter in this class, it stores the value as given, so null or empty text is
	 * accepted without complaint.
	 */
	public void setSecondStopCount(String secondStopCount) {
		this.secondStopCount = secondStopCount;
	}
}
