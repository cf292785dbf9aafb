/*
 * Describes one sort of a statistics topic as string settings plus a list of StatsSortTerm
 * conditions, all with plain accessors and no logic. StatsProject holds one instance of it through
 * its sorts field.
 */
package com.ixderio.agcom.system.bean;

import java.util.List;

/**
 * 统计专题的分类
 */
public class StatsSort {
	private String sortId;
	private String sortName;
	private String sortFieldName;
	private String sortValueField;
	private String misTable;
	private String misExtendField;
	/**
	 * dsId repeats the field of the same name on StatsProject; the two are stored separately and
	 * nothing keeps them equal.
	 */
	private String dsId;
	private String layerExtendField;
	/**
	 * Kept and returned by reference; it is null until set, and an empty list is stored as given.
	 */
	private List<StatsSortTerm> terms;

	public String getSortId() {
		return sortId;
	}

	public void setSortId(String sortId) {
		this.sortId = sortId;
	}

	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public String getSortFieldName() {
		return sortFieldName;
	}

	public void setSortFieldName(String sortFieldName) {
		this.sortFieldName = sortFieldName;
	}

	public String getSortValueField() {
		return sortValueField;
	}

	public void setSortValueField(String sortValueField) {
		this.sortValueField = sortValueField;
	}

	public String getMisTable() {
		return misTable;
	}

	public void setMisTable(String misTable) {
		this.misTable = misTable;
	}

	public String getMisExtendField() {
		return misExtendField;
	}

	public void setMisExtendField(String misExtendField) {
		this.misExtendField = misExtendField;
	}

	public String getDsId() {
		return dsId;
	}

	public void setDsId(String dsId) {
		this.dsId = dsId;
	}

	public String getLayerExtendField() {
		return layerExtendField;
	}

	public void setLayerExtendField(String layerExtendField) {
		this.layerExtendField = layerExtendField;
	}

	public List<StatsSortTerm> getTerms() {
		return terms;
	}

	public void setTerms(List<StatsSortTerm> terms) {
		this.terms = terms;
	}
}
