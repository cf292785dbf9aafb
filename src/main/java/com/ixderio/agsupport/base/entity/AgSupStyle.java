/*
 * Maps rows of AG_SUP_STYLE onto a bean that Hibernate loads, caches read-write when enabled, and
 * saves on flush. Each row is a named set of style settings such as outline and fill color,
 * outline size and style, fill alpha and line arrow. Every setting is a String passed through the
 * accessors unchanged.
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
 * AG_SUP_STYLE 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_STYLE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupStyle implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled from SEQ_AG_SUP_STYLE on first persist, one sequence value per insert since
	 * allocationSize is 1.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_STYLE", sequenceName = "SEQ_AG_SUP_STYLE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_STYLE")
	private Long id;
	@Column(name = "NAME")
	private String name;
	/**
	 * type and symbolType are free text; no enum restricts them, so any value is stored.
	 */
	@Column(name = "TYPE")
	private String type;
	@Column(name = "SYMBOL_TYPE")
	private String symbolType;
	/**
	 * Colors are held as text in whatever format callers write; nothing here parses or checks
	 * them.
	 */
	@Column(name = "OUTLINE_COLOR")
	private String outlineColor;
	/**
	 * Size and alpha are kept as Strings, so any numeric use needs parsing first, and a
	 * non-numeric value is stored without complaint.
	 */
	@Column(name = "OUTLINE_SIZE")
	private String outlineSize;
	@Column(name = "FILL_ALPHA")
	private String fillAlpha;
	@Column(name = "OUTLINE_STYLE")
	private String outlineStyle;
	@Column(name = "FILL_COLOR")
	private String fillColor;
	@Column(name = "LINE_ARROW")
	private String lineArrow;
	@Column(name = "REMARK")
	private String remark;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSymbolType() {
		return symbolType;
	}

	public void setSymbolType(String symbolType) {
		this.symbolType = symbolType;
	}

	public String getOutlineColor() {
		return outlineColor;
	}

	public void setOutlineColor(String outlineColor) {
		this.outlineColor = outlineColor;
	}

	public String getOutlineSize() {
		return outlineSize;
	}

	public void setOutlineSize(String outlineSize) {
		this.outlineSize = outlineSize;
	}

	public String getFillAlpha() {
		return fillAlpha;
	}

	public void setFillAlpha(String fillAlpha) {
		this.fillAlpha = fillAlpha;
	}

	public String getOutlineStyle() {
		return outlineStyle;
	}

	public void setOutlineStyle(String outlineStyle) {
		this.outlineStyle = outlineStyle;
	}

	public String getFillColor() {
		return fillColor;
	}

	public void setFillColor(String fillColor) {
		this.fillColor = fillColor;
	}

	public String getLineArrow() {
		return lineArrow;
	}

	public void setLineArrow(String lineArrow) {
		this.lineArrow = lineArrow;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
