/*
 * Form bean describing a search topic. It holds the source table and its key, filter and column
 * settings, a data-source id, and an optional layer given both as an id and as a nested form. It
 * also carries the set of field forms for the topic. The topic action lists, edits, saves and
 * deletes these, and turns them into combo entries.
 */
package com.ixderio.agsupport.search.web.search.form;

import com.ixderio.ads.fw.common.form.BaseForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;

import java.util.Set;

public class AgServerSearchTopicForm extends BaseForm {

	/**
	 * Primary key. The topic combo uses its toString value as each entry's value, and "0" is
	 * reserved there for the "全部" entry.
	 */
	private Long searchTopicId;
	/**
	 * Shown as the label of this topic in the topic combo.
	 */
	private String topicName;
	private String topicType;
	private String tableName;
	private String tableKey;
	/**
	 * Table-related settings are free strings; nothing in this class checks that they name real
	 * tables or columns.
	 */
	private String tableAttribute;
	private String whereCondition;
	private String chineseAnalyzer;
	private String topicCode;
	private String tableUser;
	/**
	 * Id of the data source that holds the table, kept as a bare id.
	 */
	private Long dsId;
	private String pointxColumn;
	private String pointyColumn;
	private String addressColumn;
	private String searchColumn;
	private String labelColumn;
	/**
	 * The layer appears twice, as layerId and as layerForm. The setters change each independently,
	 * so nothing here keeps the two in agreement.
	 */
	private Long layerId;
	private AgSupLayerForm layerForm;
	/**
	 * Field forms that belong to this topic; each one's searchTopicId points back to this topic.
	 * It stays null until it is set.
	 */
	private Set<AgServerSearchTopicFieldForm> set;

	public Set<AgServerSearchTopicFieldForm> getSet() {
		return set;
	}

	public void setSet(Set<AgServerSearchTopicFieldForm> set) {
		this.set = set;
	}

	public Long getSearchTopicId() {
		return searchTopicId;
	}

	public void setSearchTopicId(Long searchTopicId) {
		this.searchTopicId = searchTopicId;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public String getTopicType() {
		return topicType;
	}

	public void setTopicType(String topicType) {
		this.topicType = topicType;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getTableKey() {
		return tableKey;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	public String getTableAttribute() {
		return tableAttribute;
	}

	public void setTableAttribute(String tableAttribute) {
		this.tableAttribute = tableAttribute;
	}

	public String getWhereCondition() {
		return whereCondition;
	}

	public void setWhereCondition(String whereCondition) {
		this.whereCondition = whereCondition;
	}

	public String getChineseAnalyzer() {
		return chineseAnalyzer;
	}

	public void setChineseAnalyzer(String chineseAnalyzer) {
		this.chineseAnalyzer = chineseAnalyzer;
	}

	public String getTopicCode() {
		return topicCode;
	}

	public void setTopicCode(String topicCode) {
		this.topicCode = topicCode;
	}

	public String getTableUser() {
		return tableUser;
	}

	public void setTableUser(String tableUser) {
		this.tableUser = tableUser;
	}

	public Long getDsId() {
		return dsId;
	}

	public void setDsId(Long dsId) {
		this.dsId = dsId;
	}

	public String getPointxColumn() {
		return pointxColumn;
	}

	public void setPointxColumn(String pointxColumn) {
		this.pointxColumn = pointxColumn;
	}

	public String getPointyColumn() {
		return pointyColumn;
	}

	public void setPointyColumn(String pointyColumn) {
		this.pointyColumn = pointyColumn;
	}

	public String getAddressColumn() {
		return addressColumn;
	}

	public void setAddressColumn(String addressColumn) {
		this.addressColumn = addressColumn;
	}

	public String getSearchColumn() {
		return searchColumn;
	}

	public void setSearchColumn(String searchColumn) {
		this.searchColumn = searchColumn;
	}

	public String getLabelColumn() {
		return labelColumn;
	}

	public void setLabelColumn(String labelColumn) {
		this.labelColumn = labelColumn;
	}

	public Long getLayerId() {
		return layerId;
	}

	public void setLayerId(Long layerId) {
		this.layerId = layerId;
	}

	public AgSupLayerForm getLayerForm() {
		return layerForm;
	}

	public void setLayerForm(AgSupLayerForm layerForm) {
		this.layerForm = layerForm;
	}

}
