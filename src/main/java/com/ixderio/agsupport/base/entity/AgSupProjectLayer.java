/*
 * Configures how one layer appears inside one thematic project, stored as one row of
 * AG_SUP_PROJECT_LAYER. It holds display order, scale ranges for the layer and its labels, Y/N
 * behaviour flags, two sets of label settings, grouping fields and style links. Project, layer and
 * style references are bare Long ids, not associations. Hibernate accesses fields directly because
 * @Id is on a field, takes one sequence value per insert and caches rows read-write.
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
 * Fields without annotations still map to columns named after them under the configured naming
 * strategy, so renaming a field such as selecteable changes the column it reads.
 */
@Entity
@Table(name = "AG_SUP_PROJECT_LAYER")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupProjectLayer implements Serializable{
	
	/**
	 *专题项目和图层关系表
	 */
	@Id
	@Column(name = "ID")  
	@SequenceGenerator(name="SEQ_AG_SUP_PROJECT_LAYER",sequenceName="SEQ_AG_SUP_PROJECT_LAYER", allocationSize=1)  
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_PROJECT_LAYER") 
	private Long id;
	
	//专题项目ID
	private Long projectId;
	//图层ID
	private Long layerId;
	//别名
	private String alias;
	//显示顺序
	private Long sequence;
	//显示的最小比例尺
	private Long minScale;
	//显示的最大比例尺
	private Long maxScale;
	
	
	//显示标注的最小比例尺
	private Long minLabelScale;
	//显示标注的最大比例尺
	private Long maxLabelScale;
	
	//图层是否可操作（编辑、删除、查询等）Y：可   N：不可
	private String operation;
	
	//联合实体
	private  String entityunion;
	//是否可选
	private String selecteable;
	//默认可见
	private String defaultVisible;
	
	//是否显示标注Y-是 N-否
	private String showLabel;
	
	//属性选中是否显示
	private String annoFeatureShow;
	
	//属性名称
	private String annoField;	
	
	//多租户主题图限制字段
	//多选字段
	private String themeField;	
	
	//移动端激活状态：Y：激活 N：非激活
	private String activeInBs;
	
	//标注内容字段
	private String annostring;
	
	//标注内容替换关键字
	private String annostringReplace;
	
	//i-server 设置相关
	private String remark;
	
	//属性名称
	private String annoField2;
		
	
	//标注内容字段
	private String annostring2;
	
	//标注内容替换关键字
	private String annostringReplace2;
	
	//分组字段
	private String groupField1;
	/**
	 * This field is free text like groupField1, and nothing here checks either value.
	 */
	private String groupField2;
	
	
	
	//用户创建的样式
	private Long basicStyleId;	
	//用户创建的标注样式
	private Long taggingStyleId;	
	
	
	/**
	 * Style ids are bare Long values, so Hibernate does not load or check the style row behind
	 * this id.
	 */
	public Long getBasicStyleId() {
		return basicStyleId;
	}
	public void setBasicStyleId(Long basicStyleId) {
		this.basicStyleId = basicStyleId;
	}
	public String getGroupField1() {
		return groupField1;
	}
	public void setGroupField1(String groupField1) {
		this.groupField1 = groupField1;
	}
	public String getGroupField2() {
		return groupField2;
	}
	public void setGroupField2(String groupField2) {
		this.groupField2 = groupField2;
	}
	/**
	 * The fields ending in 2 form a second label setup alongside annoField, annostring and
	 * annostringReplace. This class keeps the two sets independent and never copies one into the
	 * other.
	 */
	public String getAnnoField2() {
		return annoField2;
	}
	public void setAnnoField2(String annoField2) {
		this.annoField2 = annoField2;
	}
	public String getAnnostring2() {
		return annostring2;
	}
	public void setAnnostring2(String annostring2) {
		this.annostring2 = annostring2;
	}
	public String getAnnostringReplace2() {
		return annostringReplace2;
	}
	public void setAnnostringReplace2(String annostringReplace2) {
		this.annostringReplace2 = annostringReplace2;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getProjectId() {
		return projectId;
	}
	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}
	public Long getLayerId() {
		return layerId;
	}
	public void setLayerId(Long layerId) {
		this.layerId = layerId;
	}
	public String getAlias() {
		return alias;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	/**
	 * Display order is a nullable Long. Sorting by it is done by callers, and ties or gaps are not
	 * prevented here.
	 */
	public Long getSequence() {
		return sequence;
	}
	public void setSequence(Long sequence) {
		this.sequence = sequence;
	}
	/**
	 * Scale bounds are Long wrappers with no check that the minimum is not above the maximum, and
	 * null is accepted for either bound.
	 */
	public Long getMinScale() {
		return minScale;
	}
	public void setMinScale(Long minScale) {
		this.minScale = minScale;
	}
	public Long getMaxScale() {
		return maxScale;
	}
	public void setMaxScale(Long maxScale) {
		this.maxScale = maxScale;
	}
	/**
	 * Label scale bounds are stored separately from the layer bounds and are not required to fall
	 * inside them.
	 */
	public Long getMinLabelScale() {
		return minLabelScale;
	}
	public void setMinLabelScale(Long minLabelScale) {
		this.minLabelScale = minLabelScale;
	}
	public Long getMaxLabelScale() {
		return maxLabelScale;
	}
	public void setMaxLabelScale(Long maxLabelScale) {
		this.maxLabelScale = maxLabelScale;
	}
	/**
	 * This flag, like selecteable, defaultVisible, showLabel and activeInBs, is a String. The
	 * comments name Y and N, so tests must compare text, and any other value or null is stored as
	 * given.
	 */
	public String getOperation() {
		return operation;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
	public String getEntityunion() {
		return entityunion;
	}
	public void setEntityunion(String entityunion) {
		this.entityunion = entityunion;
	}
	public String getSelecteable() {
		return selecteable;
	}
	public void setSelecteable(String selecteable) {
		this.selecteable = selecteable;
	}
	public String getDefaultVisible() {
		return defaultVisible;
	}
	public void setDefaultVisible(String defaultVisible) {
		this.defaultVisible = defaultVisible;
	}
	public String getShowLabel() {
		return showLabel;
	}
	public void setShowLabel(String showLabel) {
		this.showLabel = showLabel;
	}
	public String getAnnoFeatureShow() {
		return annoFeatureShow;
	}
	public void setAnnoFeatureShow(String annoFeatureShow) {
		this.annoFeatureShow = annoFeatureShow;
	}
	public String getAnnoField() {
		return annoField;
	}
	public void setAnnoField(String annoField) {
		this.annoField = annoField;
	}
	/**
	 * Theme field names are kept as one String, so any separator format for several names is left
	 * to the code that reads it.
	 */
	public String getThemeField() {
		return themeField;
	}
	public void setThemeField(String themeField) {
		this.themeField = themeField;
	}
	public String getActiveInBs() {
		return activeInBs;
	}
	public void setActiveInBs(String activeInBs) {
		this.activeInBs = activeInBs;
	}
	public String getAnnostring() {
		return annostring;
	}
	public void setAnnostring(String annostring) {
		this.annostring = annostring;
	}
	/**
	 * Replacement keywords are stored unparsed, and they are applied to the label text outside
	 * this class.
	 */
	public String getAnnostringReplace() {
		return annostringReplace;
	}
	public void setAnnostringReplace(String annostringReplace) {
		this.annostringReplace = annostringReplace;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public Long getTaggingStyleId() {
		return taggingStyleId;
	}
	public void setTaggingStyleId(Long taggingStyleId) {
		this.taggingStyleId = taggingStyleId;
	}
}
