/*
 * Bundles a tabular query result: a total row count kept as text, a list of column descriptors,
 * and one raw Map per row of values.
 */
package com.ixderio.agcom.system.bean;

import java.util.List;
import java.util.Map;

public class LayerMisResult {

	private String 	totalRows;	//	总行数
	private List<Field> misAliases;	//	显示列名
	/**
	 * Raw Map type, so keys and values are unchecked.
	 */
	private List<Map> values;	//	显示值

	public List<Field> getMisAliases() {
		return misAliases;
	}

	public void setMisAliases(List<Field> misAliases) {
		this.misAliases = misAliases;
	}

	public List<Map> getValues() {
		return values;
	}

	public void setValues(List<Map> values) {
		this.values = values;
	}

	public String getTotalRows() {
		return totalRows;
	}

	public void setTotalRows(String totalRows) {
		this.totalRows = totalRows;
	}
}
