/*
 * Holds one binding row that ties a base relation field to a field of the built index layer and a
 * field of the published Sde layer, along with display, index and editing flags. Each getter
 * returns its field and each setter stores its argument with no check or conversion. Keeping ids,
 * names and flags consistent is therefore left to the code that fills the form.
 */
package com.ixderio.agsupport.base.web.relationlayer.form;

import com.ixderio.ads.fw.common.form.BaseForm;

public class AgSupBindFieldForm  extends BaseForm{

	private Long id;//hibernate主键字段
	private Long relationLayerId;//外键 关联图层
	private Long relationFieldId;//外键 关联字段
	/**
	 * Unlike the other key fields this id is held as a String, so comparing it with a Long id
	 * needs an explicit conversion.
	 */
	private String idxLayerFieldId;//外键 建库中图层字段主键
	private Long sdeLayerFieldId;//外键 Sde发布图层字段主键
	/**
	 * The flag fields hold the strings "1" and "0" rather than booleans. Any other string, null
	 * included, is stored exactly as given, and a new form starts with null in every flag.
	 */
	private String isIndex;//是否存在于建索引表字段 '1' 是 '0' 否
	private String isShow;//是否展示字段 '1' 是 '0' 否
	private String busMatchOrder;//关联业务表匹配顺序的字段
	private String isEditColum;//是否可编辑字段 '1' 是 '0' 否
	private String isConditionColum;//是否在条件区显示字段 '1' 是 '0' 否
	/**
	 * These name fields sit beside the ids above but are not derived from them here, so changing
	 * an id leaves its stored name as it was.
	 */
	private String relationFieldName;//基础关联字段-字段名
	private String relationFieldNameCh;//基础关联字段-字段中文名
	private String idxLayerFieldName;//建库中图层字段名
	private String idxLayerFieldNameCh;//建库中图层字段中文名
	private String sdeLayerFieldName;//发布图层字段名
	private String sdeLayerFieldNameCh;//发布图层字段中文名
	private String nameTypeField;//字段列表
	/**
	 * The accessor pair for this field is getIsPK/setIsPK with a capital K, while isLogicPk uses a
	 * lower-case k. Property-name binding depends on exactly these spellings.
	 */
	private String isPK;//是否为Sde主键字段 1是0否
	private String isLogicPk;//是否逻辑主键
	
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
	
	public String getRelationFieldName() {
		return relationFieldName;
	}
	public void setRelationFieldName(String relationFieldName) {
		this.relationFieldName = relationFieldName;
	}
	
	public String getRelationFieldNameCh() {
		return relationFieldNameCh;
	}
	public void setRelationFieldNameCh(String relationFieldNameCh) {
		this.relationFieldNameCh = relationFieldNameCh;
	}
	
	public String getIdxLayerFieldName() {
		return idxLayerFieldName;
	}
	public void setIdxLayerFieldName(String idxLayerFieldName) {
		this.idxLayerFieldName = idxLayerFieldName;
	}
	
	public String getIdxLayerFieldNameCh() {
		return idxLayerFieldNameCh;
	}
	public void setIdxLayerFieldNameCh(String idxLayerFieldNameCh) {
		this.idxLayerFieldNameCh = idxLayerFieldNameCh;
	}
	
	public String getSdeLayerFieldName() {
		return sdeLayerFieldName;
	}
	public void setSdeLayerFieldName(String sdeLayerFieldName) {
		this.sdeLayerFieldName = sdeLayerFieldName;
	}
	
	public String getSdeLayerFieldNameCh() {
		return sdeLayerFieldNameCh;
	}
	public void setSdeLayerFieldNameCh(String sdeLayerFieldNameCh) {
		this.sdeLayerFieldNameCh = sdeLayerFieldNameCh;
	}
	
	public String getNameTypeField() {
		return nameTypeField;
	}
	public void setNameTypeField(String nameTypeField) {
		this.nameTypeField = nameTypeField;
	}
	
	public String getIsPK() {
		return isPK;
	}
	
	public void setIsPK(String isPK) {
		this.isPK = isPK;
	}
	
	public String getIsLogicPk() {
		return isLogicPk;
	}
	public void setIsLogicPk(String isLogicPk) {
		this.isLogicPk = isLogicPk;
	}
}
