/*
 * Maps AG_SUP_LAYER_FILED, with one row per attribute field of a layer. A row holds the field's
 * physical name, display name, type and width, flags that control display, editing, fuzzy search
 * and nullability, and a sort position. Rows attach to a layer through plain Long IDs rather than
 * JPA relations, so callers look up and filter them by those IDs. Field-level @Id makes every
 * declared field a persisted column, and the accessors only pass values through.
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
 * 图层字段配置表
 */
@Entity
@Table(name="AG_SUP_LAYER_FILED")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupLayerFiled implements Serializable{
	/**
	 * Filled from SEQ_AG_SUP_LAYER_FILED, one value per insert.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_LAYER_FILED", sequenceName = "SEQ_AG_SUP_LAYER_FILED", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_LAYER_FILED")
	private Long id;//图层字段ID
	/**
	 * This ID and layerMisId are two separate Long links, and nothing here keeps them in step;
	 * each is stored exactly as set.
	 */
	private Long projectLayerId;//专题图层ID
	/**
	 * Stored as text, unlike the numeric owner on AgSupLayer.
	 */
	private String owner;//用户名称
	private String fieldName;//字段名称
	private String fieldNameCn;//字段中文名称
	private String fieldType;//字段类型
	/**
	 * The width is a String, so numeric checks or comparisons need parsing first, and an empty or
	 * non-numeric value passes through unchanged.
	 */
	private String fieldSize;//宽度
	/**
	 * The display, edit, group, fuzzy-query and nullable flags are all Strings, so tests compare
	 * text such as "0" and "1", and null is also possible.
	 */
	private String viewInResult;//结果串中显示	
	private String viewInTitle;//标题中显示
	private String editable;//可编辑
	private String isGroupField;//唯一字段
	private String viewInBlurquery;//是否模糊查询0:否\t 1:是
	private String nullable;//可为空
	/**
	 * Sorting by this value puts fields in display order; null positions sort wherever the query's
	 * null ordering puts them, and equal values leave the order open.
	 */
	private Long sequence;//排序
	private Long layerMisId;//图层id
	private String remark;//备注
	/**
	 * Marks the field used to recognize file uploads; pictureField plays the same role for images.
	 */
	private String uploadField;//文件上传识别字段
	private String pictureField;//图片上传识别字段

	public String getPictureField() {
		return pictureField;
	}

	public void setPictureField(String pictureField) {
		this.pictureField = pictureField;
	}

	public String getUploadField() {
		return uploadField;
	}

	public void setUploadField(String uploadField) {
		this.uploadField = uploadField;
	}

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
	public String getOwner() {
		return owner;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public String getFieldNameCn() {
		return fieldNameCn;
	}
	public void setFieldNameCn(String fieldNameCn) {
		this.fieldNameCn = fieldNameCn;
	}
	public String getFieldType() {
		return fieldType;
	}
	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}
	public String getFieldSize() {
		return fieldSize;
	}
	public void setFieldSize(String fieldSize) {
		this.fieldSize = fieldSize;
	}
	public String getViewInResult() {
		return viewInResult;
	}
	public void setViewInResult(String viewInResult) {
		this.viewInResult = viewInResult;
	}
	public String getViewInTitle() {
		return viewInTitle;
	}
	public void setViewInTitle(String viewInTitle) {
		this.viewInTitle = viewInTitle;
	}
	public String getEditable() {
		return editable;
	}
	public void setEditable(String editable) {
		this.editable = editable;
	}
	public String getIsGroupField() {
		return isGroupField;
	}
	public void setIsGroupField(String isGroupField) {
		this.isGroupField = isGroupField;
	}
	public String getViewInBlurquery() {
		return viewInBlurquery;
	}
	public void setViewInBlurquery(String viewInBlurquery) {
		this.viewInBlurquery = viewInBlurquery;
	}
	public String getNullable() {
		return nullable;
	}
	public void setNullable(String nullable) {
		this.nullable = nullable;
	}
	public Long getSequence() {
		return sequence;
	}
	public void setSequence(Long sequence) {
		this.sequence = sequence;
	}
	public Long getLayerMisId() {
		return layerMisId;
	}
	public void setLayerMisId(Long layerMisId) {
		this.layerMisId = layerMisId;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
