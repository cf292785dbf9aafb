/*
 * Describes a statistics topic as text settings plus one StatsSort and a list of StatsBetweenColor
 * entries, all exposed by getter/setter pairs with no logic. Nested objects are held by reference,
 * so the getters hand out the same StatsSort and list instances that were set, and changes made
 * through them show up in this object. Every field starts null; nothing here fills defaults or
 * checks that the nested parts are present.
 */
package com.ixderio.agcom.system.bean;

import java.util.List;

/**
 * 统计专题
 */
public class StatsProject {
	private String statsId;
	private String tableName;
	private String dsId;
	private String statsName;
	private String statsType;
	private String statsWay;
	private String statsDesc;
	private String statsShowField;
	private String statsShapeCids;
	private String statsSiftField;
	private String statsUnit;
	/**
	 * statsUnit and statsSortAlias also appear on StatsResult with the same String type, so a
	 * result can carry them over by plain copying.
	 */
	private String statsSortAlias;
	private String remark;
	/**
	 * A single StatsSort, not a list, despite the plural name; StatsResult declares its own sorts
	 * field as List<StatsSortResult>, so the two are not interchangeable.
	 */
	private StatsSort sorts;
	/**
	 * Returned as the same List instance that was set and null until a setter call, so callers
	 * iterating it must expect null.
	 */
	private List<StatsBetweenColor> statsBetweenColors;

	public String getStatsId() {
		return statsId;
	}

	public void setStatsId(String statsId) {
		this.statsId = statsId;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getDsId() {
		return dsId;
	}

	public void setDsId(String dsId) {
		this.dsId = dsId;
	}

	public String getStatsName() {
		return statsName;
	}

	public void setStatsName(String statsName) {
		this.statsName = statsName;
	}

	public String getStatsType() {
		return statsType;
	}

	public void setStatsType(String statsType) {
		this.statsType = statsType;
	}

	public String getStatsWay() {
		return statsWay;
	}

	public void setStatsWay(String statsWay) {
		this.statsWay = statsWay;
	}

	public String getStatsDesc() {
		return statsDesc;
	}

	public void setStatsDesc(String statsDesc) {
		this.statsDesc = statsDesc;
	}

	public String getStatsShowField() {
		return statsShowField;
	}

	public void setStatsShowField(String statsShowField) {
		this.statsShowField = statsShowField;
	}

	public String getStatsShapeCids() {
		return statsShapeCids;
	}

	public void setStatsShapeCids(String statsShapeCids) {
		this.statsShapeCids = statsShapeCids;
	}

	public String getStatsSiftField() {
		return statsSiftField;
	}

	public void setStatsSiftField(String statsSiftField) {
		this.statsSiftField = statsSiftField;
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public StatsSort getSorts() {
		return sorts;
	}

	public void setSorts(StatsSort sorts) {
		this.sorts = sorts;
	}

	public List<StatsBetweenColor> getStatsBetweenColors() {
		return statsBetweenColors;
	}

	public void setStatsBetweenColors(List<StatsBetweenColor> statsBetweenColors) {
		this.statsBetweenColors = statsBetweenColors;
	}
}
