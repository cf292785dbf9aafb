/*
 * Carries one row of a station-route view as plain strings: route code and name, station code and
 * name, and the station's position on the route. There is no parsing or validation.
 */
package com.ixderio.agcom.system.bean;

/**
 * 公交线路站点视图（STATION_ROUTE_VIEW）的一行
 */
public class AgStationRouteView {
	/**
	 * Position is kept as a string, and nothing here parses it as a number.
	 */
	private String position;
	private String routeCode;
	private String routeName;
	private String stationCode;
	private String stationName;

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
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

	public String getStationCode() {
		return stationCode;
	}

	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}
}
