/*
 * Maps one row of AG_SERVER_SEARCH_TOPIC_FIELD, describing a single column of a search topic. The
 * link to its topic is the plain Long searchTopicId, not a JPA association, so loading or deleting
 * a topic never touches its fields and any join is left to queries. Keys come from
 * SEQ_SEARCH_TOPIC_FIELD, one value per persisted row, and rows are kept in Hibernate's
 * second-level cache with READ_WRITE concurrency.
 */
package com.ixderio.agsupport.search.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/***
 * 搜索字段
 *
 */
@Entity
@Table(name = "AG_SERVER_SEARCH_TOPIC_FIELD")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgServerSearchTopicField implements Serializable{

    // 字段编号
	@Id
    @Column(name = "SEARCH_TOPIC_FIELD_ID")
    @SequenceGenerator(name = "SEQ_SEARCH_TOPIC_FIELD", sequenceName = "SEQ_SEARCH_TOPIC_FIELD", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_SEARCH_TOPIC_FIELD")
	private Long searchTopicFieldId;
	// 搜索主题
	private Long searchTopicId;
    // 字段名
	private String fieldEnName;
	// 字段别名
	private String fieldChName;
	// 是否搜索字段
	private String isSearchField;
	// 存储类型
	private String storeType;
	// 搜索字段索引类型
	private String indexType;
	// 是否在结果集表格中显示
	private String isView;
	// 字段数据类型
	private String classType;
	// 真实列名
	private String className;
    // 顺序号
	private String orderNumber;
	
	public Long getSearchTopicFieldId() {
		return searchTopicFieldId;
	}
	
	public void setSearchTopicFieldId(Long searchTopicFieldId) {
		this.searchTopicFieldId = searchTopicFieldId;
	}
	
	/**
	 * Nothing in this class checks that the id matches an existing topic.
	 */
	public Long getSearchTopicId() {
		return searchTopicId;
	}
	
	public void setSearchTopicId(Long searchTopicId) {
		this.searchTopicId = searchTopicId;
	}
	
	public String getFieldEnName() {
		return fieldEnName;
	}
	
	public void setFieldEnName(String fieldEnName) {
		this.fieldEnName = fieldEnName;
	}
	
	public String getFieldChName() {
		return fieldChName;
	}
	
	public void setFieldChName(String fieldChName) {
		this.fieldChName = fieldChName;
	}
	
	/**
	 * Flags such as isSearchField and isView are strings, so readers must agree on the exact
	 * values stored; a comparison with equals is case sensitive.
	 */
	public String getIsSearchField() {
		return isSearchField;
	}
	
	public void setIsSearchField(String isSearchField) {
		this.isSearchField = isSearchField;
	}
	
	public String getStoreType() {
		return storeType;
	}
	
	public void setStoreType(String storeType) {
		this.storeType = storeType;
	}
	
	public String getIndexType() {
		return indexType;
	}
	
	public void setIndexType(String indexType) {
		this.indexType = indexType;
	}
	
	public String getIsView() {
		return isView;
	}
	
	public void setIsView(String isView) {
		this.isView = isView;
	}
	
	public String getClassType() {
		return classType;
	}
	
	public void setClassType(String classType) {
		this.classType = classType;
	}
	
	public String getClassName() {
		return className;
	}
	
	public void setClassName(String className) {
		this.className = className;
	}
	
	/**
	 * orderNumber is a string, so sorting on it is textual unless converted first: "10" sorts
	 * before "9" because '1' is less than '9'.
	 */
	public String getOrderNumber() {
		return orderNumber;
	}
	
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
}
