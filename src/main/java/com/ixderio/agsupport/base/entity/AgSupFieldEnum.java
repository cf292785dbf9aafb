/*
 * Maps AG_SUP_FIELD_ENUM with the same columns as AgSupFieldDictionary: a field ID and name plus
 * one enumeration code and value per row. It has its own table and sequence, so rows written here
 * never appear through the dictionary entity, and the two are cached separately. Field-level @Id
 * makes JPA access the fields directly, and the accessors only serve application code.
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
@Table(name="AG_SUP_FIELD_ENUM")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupFieldEnum implements Serializable{
	private Long fieldId;//字段ID
	private String fieldName;//字段名称
	private String enumcode;//枚举编码
	private String enumvalue;//枚举值
	/**
	 * Each insert draws one value from SEQ_AG_SUP_FIELD_ENUM (allocationSize 1), so a sequence
	 * with that exact name must exist in the database.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_FIELD_ENUM", sequenceName = "SEQ_AG_SUP_FIELD_ENUM", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_FIELD_ENUM")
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
