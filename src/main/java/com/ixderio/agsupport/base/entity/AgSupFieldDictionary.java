/*
 * Maps one row of AG_SUP_FIELD_DICTIONARY, which pairs a field, given by ID and name, with one
 * enumeration code and its value, so a field with several codes needs several rows. Because @Id is
 * placed on a field, JPA reads and writes the fields directly rather than through the accessors,
 * and every field here is a persisted column. Loaded rows are kept in Hibernate's second-level
 * cache with read-write concurrency.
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
 * 字典表
 */
@Entity
@Table(name="AG_SUP_FIELD_DICTIONARY")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupFieldDictionary implements Serializable{
	private Long fieldId;//字段ID
	private String fieldName;//字段名称
	private String enumcode;//枚举编码
	private String enumvalue;//枚举值
	/**
	 * The key is taken from the database sequence on insert; allocationSize 1 means each new row
	 * fetches exactly one sequence value, with no block of numbers reserved in memory.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_FIELD_DICTIONARY", sequenceName = "SEQ_AG_SUP_FIELD_DICTIONARY", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_FIELD_DICTIONARY")
	private Long id;//主键
	
	public Long getFieldId() {
		return fieldId;
	}
	public void setFieldId(Long fieldId) {
		this.fieldId = fieldId;
	}
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public String getEnumcode() {
		return enumcode;
	}
	public void setEnumcode(String enumcode) {
		this.enumcode = enumcode;
	}
	public String getEnumvalue() {
		return enumvalue;
	}
	public void setEnumvalue(String enumvalue) {
		this.enumvalue = enumvalue;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}

}
