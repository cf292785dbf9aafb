/*
 * Describes one column of a relation layer: its name, Chinese name, type, scale, size, flag
 * strings and sort number, linked to its layer by relationLayerId. MetaModelConvertor fills the
 * name, type, scale, size and Chinese name from column metadata. MapLayerConvertor reads isUsed,
 * name, type, scale and size to build MapLayerFields. The accessors store and return values
 * unchanged.
 */
package com.ixderio.agsupport.base.web.relationlayer.form;

import com.ixderio.ads.fw.common.form.BaseForm;

public class AgSupRelationFieldForm extends BaseForm{

	private Long id;//hibernate主键字段
	private Long relationLayerId;//外键 关联图层
	private String fieldName;//字段名
	private String fieldNameCh;//字段中文名
	private String fieldType;//字段类型
	/**
	 * Scale and size are Long here, but MapLayerConvertor narrows them to int through parseInt.
	 * They must be non-null and within the int range whenever the field is used.
	 */
	private Long fieldScale;//字段精度
	private Long fieldSize;//字段长度
	private String isPk;//是否主键
	private String isNull;//是否非空 1是0否
	/**
	 * Only the exact string "1" makes MapLayerConvertor include the field, and null or any other
	 * value leaves it out.
	 */
	private String isUsed;//是否用
	/**
	 * The category list is kept as one string and is not split or checked here.
	 */
	private String nameType;//字段分类 0公共有用字段 1前台展示字段 2属性查询字段 3缺省中文显示字段 4模糊查询字段，各字段中间以逗号隔开,可为空字符串
	private Long seq;//排序号
	private String isLogicPk;//是否逻辑主键
	private String isIndex;//是否建索引
	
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
	
	public String getIsIndex() {
		return isIndex;
	}
	public void setIsIndex(String isIndex) {
		this.isIndex = isIndex;
	}


}
