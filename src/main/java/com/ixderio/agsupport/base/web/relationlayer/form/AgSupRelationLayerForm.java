/*
 * Describes a relation layer table. It holds its data source, table names, shape type, links to
 * the built index layer and the published Sde layer, score thresholds, the list of field
 * configurations, and the Sde combo box choices. MapLayerConvertor reads tableName, tableNameCh,
 * shapeType and relationFields to build a MapLayer. The accessors store and return values
 * unchanged, including the relationFields list reference, so changes made through the returned
 * list show up in the form.
 */
package com.ixderio.agsupport.base.web.relationlayer.form;

import com.ixderio.ads.fw.common.form.BaseForm;

import java.util.List;

public class AgSupRelationLayerForm extends BaseForm{

	private Long id;//hibernate主键字段
	private Long dataSourceId;//外键 数据源
	private String tableName;//表名
	private String tableNameCh;//中文表名
	/**
	 * shapeType is copied as given into the MapLayer's feaType, and nothing here limits it to the
	 * listed values.
	 */
	private String shapeType;//要素类型 'point'点 'line'线 'polygon'面 'monitor'隐患当量 'ortho'正射影像的影像图层
	private String remark;//显示字段
	private Long idxLayerId;//外键 建库中图层主键
	private String idxTableName;//建库中图层表名
	private Long sdeLayerId;//外键 Sde发布图层主键
	private String sdeTableName;//Sde发布图层表名
	/**
	 * state and the score thresholds are Long objects that start as null, so a caller that unboxes
	 * them must handle null.
	 */
	private Long state;//该图层表是否需要自动建表 0否 1是
	private Long availScore;//允许编辑自动给分最低初始分值 X
	/**
	 * The value -1 is a marker rather than a real minimum, so code that filters by score must test
	 * for it before comparing.
	 */
	private Long showScore;//允许展示的最低初始分值 -1为不按分值来筛选展示
	
	private String bridgeFields; //单位人员关联字段
	/**
	 * The stated default of 0 is not set here, so a new form holds null until a caller assigns it.
	 */
	private String isEditSde;//用Sde编辑的图层设0 默认0 非空
	
	/**
	 * Holds the field forms in list order. MapLayerConvertor iterates this list directly, so it
	 * must be non-null when the form is converted.
	 */
	private List<AgSupRelationFieldForm> relationFields;//字段配置列表
	private String dataSourceName;//数据源名称
	
	/**
	 * The index and Sde combo box forms are separate objects that may each be null, and nothing
	 * here ties them to idxLayerId or sdeLayerId.
	 */
	private LayerComboBoxForm  idxComboBoxForm;  //图层构建库相关信息
	
	//Sde数据图层下拉框
	private Long fieldPkId;    //主键字段id
	/**
	 * The key, name and address field ids record combo box choices and are stored independently of
	 * sdeComboBoxForm and of relationFields.
	 */
	private Long fieldNameId;  //名称字段id
	private Long fieldAddressId; //地址字段id
	
	
	private LayerComboBoxForm  sdeComboBoxForm;  //发布数据图层相关信息
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	
	public Long getDataSourceId() {
		return dataSourceId;
	}
	public void setDataSourceId(Long dataSourceId) {
		this.dataSourceId = dataSourceId;
	}
	
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	
	public String getTableNameCh() {
		return tableNameCh;
	}
	public void setTableNameCh(String tableNameCh) {
		this.tableNameCh = tableNameCh;
	}
	
	public String getShapeType() {
		return shapeType;
	}
	public void setShapeType(String shapeType) {
		this.shapeType = shapeType;
	}
	
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public Long getIdxLayerId() {
		return idxLayerId;
	}
	public void setIdxLayerId(Long idxLayerId) {
		this.idxLayerId = idxLayerId;
	}
	
	public String getIdxTableName() {
		return idxTableName;
	}
	public void setIdxTableName(String idxTableName) {
		this.idxTableName = idxTableName;
	}
	
	public Long getSdeLayerId() {
		return sdeLayerId;
	}
	public void setSdeLayerId(Long sdeLayerId) {
		this.sdeLayerId = sdeLayerId;
	}
	
	public String getSdeTableName() {
		return sdeTableName;
	}
	public void setSdeTableName(String sdeTableName) {
		this.sdeTableName = sdeTableName;
	}
	
	public Long getState() {
		return state;
	}
	public void setState(Long state) {
		this.state = state;
	}
	
	public Long getAvailScore() {
		return availScore;
	}
	public void setAvailScore(Long availScore) {
		this.availScore = availScore;
	}
	
	public Long getShowScore() {
		return showScore;
	}
	public void setShowScore(Long showScore) {
		this.showScore = showScore;
	}
	
	public String getBridgeFields() {
		return bridgeFields;
	}
	public void setBridgeFields(String bridgeFields) {
		this.bridgeFields = bridgeFields;
	}
	
	public String getIsEditSde() {
		return isEditSde;
	}
	public void setIsEditSde(String isEditSde) {
		this.isEditSde = isEditSde;
	}
	
	public List<AgSupRelationFieldForm> getRelationFields() {
		return relationFields;
	}
	public void setRelationFields(List<AgSupRelationFieldForm> relationFields) {
		this.relationFields = relationFields;
	}
	
	public String getDataSourceName() {
		return dataSourceName;
	}
	public void setDataSourceName(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}
	public LayerComboBoxForm getIdxComboBoxForm() {
		return idxComboBoxForm;
	}
	public void setIdxComboBoxForm(LayerComboBoxForm idxComboBoxForm) {
		this.idxComboBoxForm = idxComboBoxForm;
	}
	public Long getFieldPkId() {
		return fieldPkId;
	}
	public void setFieldPkId(Long fieldPkId) {
		this.fieldPkId = fieldPkId;
	}
	public Long getFieldNameId() {
		return fieldNameId;
	}
	public void setFieldNameId(Long fieldNameId) {
		this.fieldNameId = fieldNameId;
	}
	public Long getFieldAddressId() {
		return fieldAddressId;
	}
	public void setFieldAddressId(Long fieldAddressId) {
		this.fieldAddressId = fieldAddressId;
	}
	public LayerComboBoxForm getSdeComboBoxForm() {
		return sdeComboBoxForm;
	}
	public void setSdeComboBoxForm(LayerComboBoxForm sdeComboBoxForm) {
		this.sdeComboBoxForm = sdeComboBoxForm;
	}
	
	
}
