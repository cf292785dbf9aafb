/*
 * Packages search results: the key column name, a topic name, a total row count kept as a String
 * and the list of SearchAddress hits.
 */
package com.ixderio.agcom.system.bean;

import java.util.List;

public class SearchAddressResult {

	//主键字段
	private String keyColumn;
	
	//主题名
	private String topicName;
	
	//总条数
	private String totalRows;
	
	//搜索项
	private List<SearchAddress> addresses;

	public String getKeyColumn() {
		return keyColumn;
	}

	public void setKeyColumn(String keyColumn) {
		this.keyColumn = keyColumn;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	/**
	 * Set independently of addresses, so it may differ from the list's size.
	 */
	public String getTotalRows() {
		return totalRows;
	}

	public void setTotalRows(String totalRows) {
		this.totalRows = totalRows;
	}

	public List<SearchAddress> getAddresses() {
		return addresses;
	}

	public void setAddresses(List<SearchAddress> addresses) {
		this.addresses = addresses;
	}
	
}
