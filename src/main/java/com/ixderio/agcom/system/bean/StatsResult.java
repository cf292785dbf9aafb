/*
 * Carries one statistics result: a geometry string in the wkt field, the object id and shown field
 * value, a list of per-sort result items, the color ranges, and the unit and sort alias. All
 * members are plain getters and setters; lists are stored and returned by reference and default to
 * null.
 */
package com.ixderio.agcom.system.bean;

import java.util.List;

/**
 * 统计专题的统计结果
 */
public class StatsResult {
	private String wkt;
	/**
	 * Unlike StatsProject.sorts, this is a list of StatsSortResult items, each one name, value and
	 * color triple.
	 */
	private List<StatsSortResult> sorts;
	private List<StatsBetweenColor> statsBetweenColors;
	private String statsUnit;
	private String statsSortAlias;
	private String objectid;
	private String showFieldValue;

	public String getWkt() {
		return wkt;
	}

	public void setWkt(String wkt) {
		this.wkt = wkt;
	}

	public List<StatsSortResult> getSorts() {
		return sorts;
	}

	public void setSorts(List<StatsSortResult> sorts) {
		this.sorts = sorts;
	}

	public List<StatsBetweenColor> getStatsBetweenColors() {
		return statsBetweenColors;
	}

	public void setStatsBetweenColors(List<StatsBetweenColor> statsBetweenColors) {
		this.statsBetweenColors = statsBetweenColors;
	}

	public String getStatsUnit() {
		return statsUnit;
	}

	public void setStatsUnit(String statsUnit) {
		this.statsUnit = statsUnit;
	}

	public String getStatsSortAlias() {
		return statsSortAlias;
	}

	public void setStatsSortAlias(String statsSortAlias) {
		this.statsSortAlias = statsSortAlias;
	}

	public String getObjectid() {
		return objectid;
	}

	public void setObjectid(String objectid) {
		this.objectid = objectid;
	}

	public String getShowFieldValue() {
		return showFieldValue;
	}

	public void setShowFieldValue(String showFieldValue) {
		this.showFieldValue = showFieldValue;
	}
}
