/*
 * Describes one bus journey as a start station and an end station, joined either by a single route
 * or by up to two transfer stations with the routes taken from each, plus stop counts as text. The
 * four-argument constructor builds the direct case and tags it with type "1". Other cases are
 * assembled through setters.
 */
package com.ixderio.agcom.system.bean;

public class BusChangeInfo {

	private String type; // 类型：1-直达
	private BusStationInfo startStation; // 起始车站
	private BusRouteInfo route; // 路线信息
	private BusStationInfo firstChangeStation; // 第一次换乘车站
	private BusRouteInfo firstRoute; // 第一个路线信息
	private BusStationInfo secondChangeStation; // 第二次换乘车站
	private BusRouteInfo secondRoute; // 第二个路线信息
	private BusStationInfo endStation; // 终点车站
	/**
	 * Text, not a number; in the direct case it is the value passed to the constructor, and the
	 * two leg counts stay null.
	 */
	private String stopCount; // 到终点的站数
	private String firstStopCount; // 到换乘车站的站数
	private String secondStopCount; // 换乘车站到终点的站数

	/**
	 * Leaves type null along with every other field, so callers building a transfer journey this
	 * way must set type themselves.
	 */
	public BusChangeInfo(){
	}

	public BusChangeInfo(BusStationInfo startStation, BusRouteInfo route, BusStationInfo endStation, String stopCount){
		// Marks the journey as direct; the transfer stations and routes stay null in this case.
		this.type = "1";
		this.startStation = startStation;
		this.route = route;
		this.endStation = endStation;
		this.stopCount = stopCount;
	}


	public String getType() {
		return type;
	}

	/**
	 * Any string is accepted; "1" is the only value this class assigns itself.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public BusStationInfo getStartStation() {
		return startStation;
	}

	public void setStartStation(BusStationInfo startStation) {
		this.startStation = startStation;
	}

	public BusRouteInfo getRoute() {
		return route;
	}

	public void setRoute(BusRouteInfo route) {
		this.route = route;
	}

	public BusStationInfo getFirstChangeStation() {
		return firstChangeStation;
	}

	public void setFirstChangeStation(BusStationInfo firstChangeStation) {
		this.firstChangeStation = firstChangeStation;
	}

	public BusRouteInfo getFirstRoute() {
		return firstRoute;
	}

	public void setFirstRoute(BusRouteInfo firstRoute) {
		this.firstRoute = firstRoute;
	}

	public BusStationInfo getSecondChangeStation() {
		return secondChangeStation;
	}

	public void setSecondChangeStation(BusStationInfo secondChangeStation) {
		this.secondChangeStation = secondChangeStation;
	}

	public BusRouteInfo getSecondRoute() {
		return secondRoute;
	}

	public void setSecondRoute(BusRouteInfo secondRoute) {
		this.secondRoute = secondRoute;
	}

	public BusStationInfo getEndStation() {
		return endStation;
	}

	public void setEndStation(BusStationInfo endStation) {
		this.endStation = endStation;
	}

	public String getStopCount() {
		return stopCount;
	}

	public void setStopCount(String stopCount) {
		this.stopCount = stopCount;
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

	public void setSecondStopCount(String secondStopCount) {
		this.secondStopCount = secondStopCount;
	}
}
