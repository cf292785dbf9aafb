/*
 * Maps rows of AG_SUP_TEMPLETE_TABLE onto a bean that Hibernate loads, caches read-write when
 * enabled, and saves on flush. Each row names a table with templeteName, tableName and
 * tableNameCh, links a dataSourceId and an sdeLayerId, and gives a startRow, startColum and endRow
 * range. The accessors store values unchanged.
 */
package com.ixderio.agsupport.base.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * AG_SUP_TEMPLETE_TABLE 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_TEMPLETE_TABLE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupTempleteTable implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled from SEQ_AG_SUP_TEMPLETE_TABLE on first persist, one sequence value per insert.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_TEMPLETE_TABLE", sequenceName = "SEQ_AG_SUP_TEMPLETE_TABLE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_TEMPLETE_TABLE")
	private Long id;
	@Column(name = "TEMPLETE_NAME")
	private String templeteName;
	@Column(name = "TABLE_NAME")
	private String tableName;
	@Column(name = "TABLE_NAME_CH")
	private String tableNameCh;
	/**
	 * A bare number, not a mapped relation, so there is no join or existence check.
	 */
	@Column(name = "DATA_SOURCE_ID")
	private Long dataSourceId;
	/**
	 * The three position bounds are unchecked Longs. Nothing requires endRow to be at least
	 * startRow or any value to be non-negative, and an unset bound loads as null.
	 */
	@Column(name = "START_ROW")
	private Long startRow;
	@Column(name = "START_COLUM")
	private Long startColum;
	@Column(name = "END_ROW")
	private Long endRow;
	@Column(name = "CREATE_TIME")
	private Date createTime;
	@Column(name = "SDE_LAYER_ID")
	private Long sdeLayerId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTempleteName() {
		return templeteName;
	}

	public void setTempleteName(String templeteName) {
		this.templeteName = templeteName;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getTableNameCh() {
		return tableNameCh;
	}

	public void setTableNameCh(String tableNameCh) {
		this.tableNameCh = tableNameCh;
	}

	public Long getDataSourceId() {
		return dataSourceId;
	}

	public void setDataSourceId(Long dataSourceId) {
		this.dataSourceId = dataSourceId;
	}

	/**
	 * Unboxing a null result to long throws a NullPointerException, so check for null before
	 * arithmetic such as endRow minus startRow.
	 */
	public Long getStartRow() {
		return startRow;
	}

	public void setStartRow(Long startRow) {
		this.startRow = startRow;
	}

	public Long getStartColum() {
		return startColum;
	}

	public void setStartColum(Long startColum) {
		this.startColum = startColum;
	}

	public Long getEndRow() {
		return endRow;
	}

	public void setEndRow(Long endRow) {
		this.endRow = endRow;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Long getSdeLayerId() {
		return sdeLayerId;
	}

	public void setSdeLayerId(Long sdeLayerId) {
		this.sdeLayerId = sdeLayerId;
	}

}
