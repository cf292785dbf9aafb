/*
 * Hibernate/JPA entity mapped to table AG_SUP_RELATION_LAYER, one row per spatial layer. Each row
 * holds its data source id, its source, attribute-index and SDE table names, a geometry type, an
 * enable state, two scores, a bridge field configuration and an SDE edit flag. Ids come from
 * sequence SEQ_AG_SUP_RELATION_LAYER, one value per insert (allocationSize 1). Because @Id sits on
 * the field, Hibernate uses field access and reads and writes the fields directly, so the getters
 * and setters serve only application code. Rows are kept in the second-level cache with read-write
 * concurrency.
 */
package com.ixderio.agsupport.base.entity;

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

/**
 * 空间信息相关图层Entity
 */
@Entity
@Table ( name="AG_SUP_RELATION_LAYER" )
@Cache (usage = CacheConcurrencyStrategy.READ_WRITE)
public  class AgSupRelationLayer implements Serializable  {

    /**
     * 编号
     */
    @Id
    @Column (name = "ID")
    @SequenceGenerator(name = "SEQ_AG_SUP_RELATION_LAYER", sequenceName = "SEQ_AG_SUP_RELATION_LAYER",allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.SEQUENCE,generator = "SEQ_AG_SUP_RELATION_LAYER")
	private Long id;
	/**
	 *数据源ID
	 */
	private Long dataSourceId;
	/**
	 * 数据源表名
	 */
	private String tableName;
	/**
	 * 表中文名
	 */
	private String tableNameCh;
	/**
	 * 几何类型( polygon、multipolygon、point、multipoint、linestring、 multilinestring)
	 */
	private String shapeType;
	/**
	 * 备注
	 */
	private String remark;
	/**
	 * 空间属性索引表Id
	 */
	private Long idxLayerId;
	/**
	 * 属性索引表名
	 */
	private String idxTableName;
	/**
	 * sde数据表id
	 */
	private Long sdeLayerId;
	/**
	 * sde空间表名
	 */
	private String sdeTableName;
	/**
	 * 是否启用0:停用 -1:启用
	 */
	private Long state;
	/**
	 * 评分数
	 */
	private Long availScore;
	/**
	 * 评分数
	 */
	private Long showScore;

	/**
	 * 节点关联属性字段配置
	 */
	private String bridgeFields;

	/**
	 * 连接SDE图层是否启用编辑功能
	 */
	private String isEditSde;


	// Null on a new object until persist or flush assigns the value drawn from the sequence.
	public Long getId() {
		return id;
	}

	// Use this to point the object at an existing row, for example before a merge; leave it null
	// on a new row so the sequence supplies the id.
	public void setId(Long id) {
		this.id = id;
	}

	public Long getDataSourceId() {
		return dataSourceId;
	}

	public void setDataSourceId(Long dataSourceId) {
		this.dataSourceId = dataSourceId;
	}

	public String getTableName() {
		return tableName;
	}

	// Holds the source table name that goes with dataSourceId; idxTableName and sdeTableName hold
	// the related index and SDE table names separately.
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getTableNameCh() {
		return tableNameCh;
	}

	public void setTableNameCh(String tableNameCh) {
		this.tableNameCh = tableNameCh;
	}

	public String getShapeType() {
		return shapeType;
	}

	// Stored as any String: nothing here limits it to the geometry names in the field comment, so
	// callers must pass one of them.
	public void setShapeType(String shapeType) {
		this.shapeType = shapeType;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Long getIdxLayerId() {
		return idxLayerId;
	}

	public void setIdxLayerId(Long idxLayerId) {
		this.idxLayerId = idxLayerId;
	}

	public String getIdxTableName() {
		return idxTableName;
	}

	public void setIdxTableName(String idxTableName) {
		this.idxTableName = idxTableName;
	}

	public Long getSdeLayerId() {
		return sdeLayerId;
	}

	public void setSdeLayerId(Long sdeLayerId) {
		this.sdeLayerId = sdeLayerId;
	}

	public String getSdeTableName() {
		return sdeTableName;
	}

	public void setSdeTableName(String sdeTableName) {
		this.sdeTableName = sdeTableName;
	}

	public Long getState() {
		return state;
	}

	// Boxed Long that may be null for an empty column; compare with equals or longValue rather
	// than ==.
	public void setState(Long state) {
		this.state = state;
	}

	public Long getAvailScore() {
		return availScore;
	}

	public void setAvailScore(Long availScore) {
		this.availScore = availScore;
	}

	public Long getShowScore() {
		return showScore;
	}

	public void setShowScore(Long showScore) {
		this.showScore = showScore;
	}

	public String getBridgeFields() {
		return bridgeFields;
	}

	// Kept as one raw String; any parsing of the configuration is left to callers.
	public void setBridgeFields(String bridgeFields) {
		this.bridgeFields = bridgeFields;
	}

	public String getIsEditSde() {
		return isEditSde;
	}

	// A String flag, not a boolean; this class does not check its values.
	public void setIsEditSde(String isEditSde) {
		this.isEditSde = isEditSde;
	}
}
