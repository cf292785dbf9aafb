/*
 * Describes one attribute field that belongs to the record named by relationLayerId, as a row of
 * AG_SUP_RELATION_FIELD. Each field has a name, a display name, a type, a size, a scale, key,
 * null, used and index markers, and a position. The id is sequence-generated, rows use read-write
 * caching, and Hibernate accesses the fields directly.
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
@Table(name = "AG_SUP_RELATION_FIELD")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupRelationField implements Serializable{
	
	@Id
	@Column(name = "ID")  
	@SequenceGenerator(name="SEQ_AG_SUP_RELATION_FIELD",sequenceName="SEQ_AG_SUP_RELATION_FIELD", allocationSize=1)  
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_RELATION_FIELD") 
	private Long id;
	
	/**
	 * The owner link is a bare Long, so an owner's fields are found by querying on this value.
	 * Hibernate does not load or check the owner.
	 */
	private Long relationLayerId;
	private String fieldName;
	private String fieldNameCh;
	/**
	 * The type is free text, and size and scale are nullable Longs; no combination of them is
	 * validated here.
	 */
	private String fieldType;
	private Long fieldScale;
	private Long fieldSize;
	/**
	 * The key, null, used and index markers are Strings, so callers must compare their text. This
	 * class accepts any value or null.
	 */
	private String isPk;
	private String isNull;
	private String isUsed;
	private String nameType;
	/**
	 * This is the position among the owner's fields. Ordering by it is up to callers, and this
	 * mapping does not prevent duplicates.
	 */
	private Long seq;
	
	/**
	 * This marker is stored apart from isPk, so a field can carry one marker without the other.
	 */
	private String isLogicPk;
	
	//是否属性索引
	private String isIndex;
	
	
	public String getIsIndex() {
		return isIndex;
	}
	public void setIsIndex(String isIndex) {
		this.isIndex = isIndex;
	}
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
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public String getFieldNameCh() {
		return fieldNameCh;
	}
	public void setFieldNameCh(String fieldNameCh) {
		this.fieldNameCh = fieldNameCh;
	}
	public String getFieldType() {
		return fieldType;
	}
	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}
	public Long getFieldScale() {
		return fieldScale;
	}
	public void setFieldScale(Long fieldScale) {
		this.fieldScale = fieldScale;
	}
	public Long getFieldSize() {
		return fieldSize;
	}
	public void setFieldSize(Long fieldSize) {
		this.fieldSize = fieldSize;
	}
	public String getIsPk() {
		return isPk;
	}
	public void setIsPk(String isPk) {
		this.isPk = isPk;
	}
	public String getIsNull() {
		return isNull;
	}
	public void setIsNull(String isNull) {
		this.isNull = isNull;
	}
	public String getIsUsed() {
		return isUsed;
	}
	public void setIsUsed(String isUsed) {
		this.isUsed = isUsed;
	}
	public String getNameType() {
		return nameType;
	}
	public void setNameType(String nameType) {
		this.nameType = nameType;
	}
	public Long getSeq() {
		return seq;
	}
	public void setSeq(Long seq) {
		this.seq = seq;
	}

	public String getIsLogicPk() {
		return isLogicPk;
	}
	public void setIsLogicPk(String isLogicPk) {
		this.isLogicPk = isLogicPk;
	}

}
