/*
 * Maps a row of AG_SUP_BIND_FIELD to a JPA entity that binds a field of a related layer to its
 * index-layer field and its SDE foreign-key field. It also carries flags for indexing, display,
 * editing and querying, plus a match order. Hibernate draws the id from SEQ_AG_SUP_BIND_FIELD on
 * each insert and keeps instances in a read-write second-level cache.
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

@Entity
@Table(name="AG_SUP_BIND_FIELD")
@Cache(usage= CacheConcurrencyStrategy.READ_WRITE)
public class AgSupBindField implements Serializable{
	
	@Id
	@Column(name="ID")
	@SequenceGenerator(name="SEQ_AG_SUP_BIND_FIELD", sequenceName="SEQ_AG_SUP_BIND_FIELD", allocationSize=1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE,generator="SEQ_AG_SUP_BIND_FIELD")
	private Long id;
	/**
	 * 关联图层的Id
	 */
	private Long relationLayerId;
	/**
	 * 关联图层的字段Id
	 */
	private Long relationFieldId;
	/**
	 * 关联图层的索引图层的字段Id
	 */
	private String idxLayerFieldId;
	/**
	 * 关联图层的sde图层外键字段Id
	 */
	private Long sdeLayerFieldId;

	//是否建立索引
	private String isIndex;

	//图层字段是否显示
	private String isShow;

	//字段匹配顺序
	private String busMatchOrder;

	//字段是否可编辑
	private String isEditColum;

	//字段是否可查询
	private String isConditionColum;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getRelationLayerId() {
		return relationLayerId;
	}

	public void setRelationLayerId(Long relationLayerId) {
		this.relationLayerId = relationLayerId;
	}

	public Long getRelationFieldId() {
		return relationFieldId;
	}

	public void setRelationFieldId(Long relationFieldId) {
		this.relationFieldId = relationFieldId;
	}

	/**
	 * idxLayerFieldId is a String while the other field ids are Long, so it can only be compared
	 * with them numerically after parsing.
	 */
	public String getIdxLayerFieldId() {
		return idxLayerFieldId;
	}

	public void setIdxLayerFieldId(String idxLayerFieldId) {
		this.idxLayerFieldId = idxLayerFieldId;
	}

	public Long getSdeLayerFieldId() {
		return sdeLayerFieldId;
	}

	public void setSdeLayerFieldId(Long sdeLayerFieldId) {
		this.sdeLayerFieldId = sdeLayerFieldId;
	}

	/**
	 * The yes/no flags are Strings, so their type does not fix their allowed values. Readers must
	 * compare the exact text and handle null separately.
	 */
	public String getIsIndex() {
		return isIndex;
	}

	public void setIsIndex(String isIndex) {
		this.isIndex = isIndex;
	}

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	/**
	 * busMatchOrder is text, so sorting it as stored puts "10" before "2". A numeric order needs
	 * the value parsed first.
	 */
	public String getBusMatchOrder() {
		return busMatchOrder;
	}

	public void setBusMatchOrder(String busMatchOrder) {
		this.busMatchOrder = busMatchOrder;
	}

	public String getIsEditColum() {
		return isEditColum;
	}

	public void setIsEditColum(String isEditColum) {
		this.isEditColum = isEditColum;
	}

	public String getIsConditionColum() {
		return isConditionColum;
	}

	public void setIsConditionColum(String isConditionColum) {
		this.isConditionColum = isConditionColum;
	}
}
