/*
 * Maps one row of AG_SERVER_SEARCH_TOPIC to a JPA entity that only carries data: names, codes and
 * column names kept as strings, plus Long ids of a data source and a layer. The key comes from the
 * database sequence SEQ_AG_SERVER_SEARCH_TOPIC with allocationSize 1, so each persisted row takes
 * exactly one sequence value and searchTopicId stays null until persist. Fields without @Column
 * map to columns by the JPA default naming. Instances are held in Hibernate's second-level cache
 * with READ_WRITE concurrency. The accessors store and return values unchanged, with no checks, so
 * null or empty strings pass straight through.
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
 * 搜索主题
 */
@Entity
@Table(name = "AG_SERVER_SEARCH_TOPIC")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgServerSearchTopic implements Serializable{

    // 主题编号
	@Id
    @Column(name = "SEARCH_TOPIC_ID")
    @SequenceGenerator(name="SEQ_AG_SERVER_SEARCH_TOPIC",sequenceName="SEQ_AG_SERVER_SEARCH_TOPIC",allocationSize=1)
    @GeneratedValue(strategy = GenerationType.SEQUENCE,generator="SEQ_AG_SERVER_SEARCH_TOPIC")
	private Long searchTopicId;
    // 主题名称
	private String topicName;
	// 主题类型
	private String topicType;
	// 主题表名
	private String tableName;
    // 表主键
	private String tableKey;
    // 表索引字段
	private String tableAttribute;
    // 语句条件
	private String whereCondition;
    // 中文分词器
	private String chineseAnalyzer;
    // 主题编码
	private String topicCode;
	// 所用用户
	private String tableUser;
	// 数据源id
	private Long dsId;
	// 点X坐标字段
	private String pointxColumn;
	// 点Y坐标字段
    private String pointyColumn;
    // 地址字段
    private String addressColumn;
	//搜索主字段列
	private String searchColumn;
	//标注字段列
	private String labelColumn;
	// 对应的图层ID
	private Long layerId;
	
	/**
	 * Being a Long rather than a long, the id can be null, which is how a topic that was never
	 * persisted is told apart from a stored one.
	 */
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
	
	/**
	 * The condition is kept as one free-form string; this class neither parses nor checks it.
	 */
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
	
	/**
	 * dsId is a plain Long, not a JPA association, so loading a topic does not load its data
	 * source; the caller has to resolve it by id.
	 */
	public Long getDsId() {
		return dsId;
	}
	
	public void setDsId(Long dsId) {
		this.dsId = dsId;
	}
	
	/**
	 * pointxColumn and pointyColumn are set independently; nothing here requires both to be
	 * present at once.
	 */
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
	
	/**
	 * Like dsId, layerId is a bare id with no association, so any Long, including null, is
	 * accepted.
	 */
	public void setLayerId(Long layerId) {
		this.layerId = layerId;
	}
}
