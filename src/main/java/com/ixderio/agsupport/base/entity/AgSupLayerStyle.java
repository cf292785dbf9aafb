/*
 * Maps AG_SUP_LAYER_STYLE, where each row applies a custom style and a custom label to one layer.
 * A row either matches features whose groupField equals fieldValue or carries an expression as its
 * query condition. isActive lets a row be switched off without being deleted. The layer, style and
 * label are referenced only by Long IDs, so the entity never loads them.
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
 * 图层风格配置表
 */
@Entity
@Table(name="AG_SUP_LAYER_STYLE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupLayerStyle implements Serializable{
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_LAYER_STYLE", sequenceName = "SEQ_AG_SUP_LAYER_STYLE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_LAYER_STYLE")
	private Long id;//图层风格ID
	/**
	 * Plain Long link to the layer; no relation is mapped, so reading a style row does not load
	 * the layer.
	 */
	private Long projectLayerId;//图层ID 
	private Long styleId;//自定义风格ID
	private Long annoId;//自定义标注ID
	/**
	 * groupField and fieldValue together pick the features a unique-value style applies to, for
	 * example groupField "TYPE" with fieldValue "A".
	 */
	private String groupField;//唯一字段
	private String fieldValue;//唯一字段值
	/**
	 * The condition is kept as raw text and is not checked here, so its syntax must suit whatever
	 * code runs it.
	 */
	private String expression;//查询条件
	/**
	 * The flag is a String, so active rows are found by comparing with "1"; null counts as neither
	 * value.
	 */
	private String isActive;//是否有效1-有效；0-无效
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getProjectLayerId() {
		return projectLayerId;
	}
	public void setProjectLayerId(Long projectLayerId) {
		this.projectLayerId = projectLayerId;
	}
	public Long getStyleId() {
		return styleId;
	}
	public void setStyleId(Long styleId) {
		this.styleId = styleId;
	}
	public Long getAnnoId() {
		return annoId;
	}
	public void setAnnoId(Long annoId) {
		this.annoId = annoId;
	}
	public String getGroupField() {
		return groupField;
	}
	public void setGroupField(String groupField) {
		this.groupField = groupField;
	}
	public String getFieldValue() {
		return fieldValue;
	}
	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}
	public String getExpression() {
		return expression;
	}
	public void setExpression(String expression) {
		this.expression = expression;
	}
	public String getIsActive() {
		return isActive;
	}
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

}
