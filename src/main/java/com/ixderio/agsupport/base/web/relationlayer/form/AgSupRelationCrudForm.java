/*
 * Carries comma-separated lists of field names and their Chinese headings for the condition area
 * and the edit area, plus primary-key and logical-key name lists. Unlike the other forms it
 * extends no base class, and its accessors store and return the strings unchanged.
 */
package com.ixderio.agsupport.base.web.relationlayer.form;

public class AgSupRelationCrudForm {

	private String conditionHeads; //功能区配置前台展示字段中文名  以逗号分隔

	/**
	 * Heads and names are separate strings, so nothing here keeps the element counts of the two
	 * lists matched.
	 */
	private String conditionNames; //功能区配置字段名     以逗号分隔

	private String columHeads; //编辑区配置前台展示字段中文名    以逗号分隔

	private String columNames; //编辑区配置字段名    以逗号分隔
	
	/**
	 * No separator is stated for the key name lists, and they are stored exactly as set.
	 */
	private String pkNames;
	
	private String logicPkNames;

	public String getPkNames() {
		return pkNames;
	}

	public void setPkNames(String pkNames) {
		this.pkNames = pkNames;
	}

	public String getConditionHeads() {
		return conditionHeads;
	}

	public void setConditionHeads(String conditionHeads) {
		this.conditionHeads = conditionHeads;
	}

	public String getConditionNames() {
		return conditionNames;
	}

	public void setConditionNames(String conditionNames) {
		this.conditionNames = conditionNames;
	}

	public String getColumHeads() {
		return columHeads;
	}

	public void setColumHeads(String columHeads) {
		this.columHeads = columHeads;
	}

	public String getColumNames() {
		return columNames;
	}

	public void setColumNames(String columNames) {
		this.columNames = columNames;
	}

	public String getLogicPkNames() {
		return logicPkNames;
	}

	public void setLogicPkNames(String logicPkNames) {
		this.logicPkNames = logicPkNames;
	}
	
		
}
