/*
 * Describes one searchable topic as a mutable bean. It holds the table, owner and key to search,
 * and the columns for x, y, address, search text and label. It also holds a where condition,
 * analyzer and code settings, a ds reference and a layer id. Getters and setters move values in
 * and out of the fields directly, with no validation or derived state.
 */
package com.ixderio.agcom.system.bean;

public class SearchTopic {
	/**
	 * A String, unlike the Long ids in the layer beans, so comparing against those ids needs a
	 * conversion.
	 */
	private String searchTopicId;
	private String topicName;
	private String topicType;
	private String tableName;
	private String tableKey;
	private String tableAttribute;
	/**
	 * whereCondition, tableName and tableUser are plain text held exactly as set, with no checks.
	 */
	private String whereCondition;
	/**
	 * Kept as a String, so whatever choice it encodes is decided by the code that reads it.
	 */
	private String chineseAnalyzer;
	private String topicCode;
	private String tableUser;
	private DataSource ds;
	/**
	 * pointxColumn and pointyColumn are set separately, so one can be null while the other is
	 * filled.
	 */
	private String pointxColumn;
	private String pointyColumn;
	private String addressColumn;
	private String searchColumn;
	private String labelColumn;

	//独立数据库服务中使用的属性-图层的ID
	private String layerId;
	
	public String getSearchTopicId(){
		return this.searchTopicId;
	}
	
	public void setSearchTopicId(String searchTopicId){
		this.searchTopicId=searchTopicId;
	}
	
	public String getTopicName(){
		return this.topicName;
	}
	
	public void setTopicName(String topicName){
		this.topicName=topicName;
	}
	
	public String getTopicType(){
		return this.topicType;
	}
	
	public void setTopicType(String topicType){
		this.topicType=topicType;
	}
	
	public String getTableName(){
		return this.tableName;
	}
	
	public void setTableName(String tableName){
		this.tableName=tableName;
	}
	
	public String getTableKey(){
		return this.tableKey;
	}
	
	public void setTableKey(String tableKey){
		this.tableKey=tableKey;
	}
	
	public String getTableAttribute(){
		return this.tableAttribute;
	}
	
	public void setTableAttribute(String tableAttribute){
		this.tableAttribute=tableAttribute;
	}
	
	public String getWhereCondition(){
		return this.whereCondition;
	}
	
	public void setWhereCondition(String whereCondition){
		this.whereCondition=whereCondition;
	}
	
	public String getChineseAnalyzer(){
		return this.chineseAnalyzer;
	}
	
	public void setChineseAnalyzer(String chineseAnalyzer){
		this.chineseAnalyzer=chineseAnalyzer;
	}
	
	public String getTopicCode(){
		return this.topicCode;
	}
	
	public void setTopicCode(String topicCode){
		this.topicCode=topicCode;
	}
	
	public String getTableUser(){
		return this.tableUser;
	}
	
	public void setTableUser(String tableUser){
		this.tableUser=tableUser;
	}

	public DataSource getDs() {
		return ds;
	}

	public void setDs(DataSource ds) {
		this.ds = ds;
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

	public String getLayerId() {
		return layerId;
	}

	public void setLayerId(String layerId) {
		this.layerId = layerId;
	}
}
