/*
 * Holds one column definition of a template table as a mutable bean: the owning table id, column
 * name and display name, data type with size and scale, string flags for null, primary key,
 * logical key and index, a coordinate type and an ordering number, along with two values whose
 * names start with "pre". It has only getters and setters, so it performs no validation or
 * defaulting, and every value, including null, is stored exactly as given.
 */
package com.ixderio.agsupport.base.web.templete.form;

import com.ixderio.ads.fw.common.form.BaseForm;

public class AgSupTempleteFieldForm extends BaseForm {
	private Long id;
	/**
	 * Refers to the template table record by its id; the bean keeps only the id and holds no
	 * reference to the table object.
	 */
	private Long templeteTableId;
	private String preFieldName;
	private String preColumHead;
	private String fieldName;
	private String fieldNameCh;
	private String fieldType;
	/**
	 * Size and scale are Long rather than long, so null can mean "not given" separately from zero.
	 */
	private Long fieldScale;
	private Long fieldSize;
	/**
	 * These four flags are kept as raw strings rather than booleans, so any text passes through
	 * unchanged and the meaning of each value is left to the code that reads it.
	 */
	private String isNull;
	private String isPk;
	private String isLogicPk;
	private String isIndex;
	private String coordType;
	/**
	 * Stored as a plain number; nothing here sorts fields by it or checks that it is unique.
	 */
	private Long seq;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getTempleteTableId() {
		return templeteTableId;
	}

	public void setTempleteTableId(Long templeteTableId) {
		this.templeteTableId = templeteTableId;
	}

	public String getPreFieldName() {
		return preFieldName;
	}

	public void setPreFieldName(String preFieldName) {
		this.preFieldName = preFieldName;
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

	public String getIsNull() {
		return isNull;
	}

	public void setIsNull(String isNull) {
		this.isNull = isNull;
	}

	public String getIsPk() {
		return isPk;
	}

	public void setIsPk(String isPk) {
		this.isPk = isPk;
	}

	public String getIsLogicPk() {
		return isLogicPk;
	}

	public void setIsLogicPk(String isLogicPk) {
		this.isLogicPk = isLogicPk;
	}

	public String getIsIndex() {
		return isIndex;
	}

	public void setIsIndex(String isIndex) {
		this.isIndex = isIndex;
	}

	public Long getSeq() {
		return seq;
	}

	public void setSeq(Long seq) {
		this.seq = seq;
	}

	/**
	 * The accessors for coordType and preColumHead come after seq, out of declaration order; this
	 * has no effect on behaviour.
	 */
	public String getCoordType() {
		return coordType;
	}

	public void setCoordType(String coordType) {
		this.coordType = coordType;
	}

	public String getPreColumHead() {
		return preColumHead;
	}

	public void setPreColumHead(String preColumHead) {
		this.preColumHead = preColumHead;
	}
}
