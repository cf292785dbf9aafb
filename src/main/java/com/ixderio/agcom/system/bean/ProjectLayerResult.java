/*
 * Links a project id to a layer id and carries the per-link display settings as a mutable bean.
 * These include an alias and order, scale and label-scale limits, and selection, visibility and
 * label flags. It also holds two annotation groups, two group fields and a style id. Each accessor
 * reads or writes one field, with no validation and no computed state. A fresh instance has every
 * field null.
 */
package com.ixderio.agcom.system.bean;

public class ProjectLayerResult {
	
	private Long id;
	private Long projectId;
	/**
	 * layerId is a Long here, while ProjectLayer keeps a String layerId beside a Long id, so
	 * matching the two beans needs a conversion chosen by the caller.
	 */
	private Long layerId;
	private String alias;
	private Long sequence;
	/**
	 * The scale limits are Long but the label-scale limits below are Strings, so comparing the two
	 * kinds means parsing the text first; an unset Long is null and throws if unboxed.
	 */
	private Long minScale;
	private Long maxScale;
	private String minLabelScale;
	private String maxLabelScale;
	private String operation;
	/**
	 * entityuion and selecteable are used as spelled, and their accessors follow the same
	 * spelling, so property-name mapping must use these exact names.
	 */
	private String entityuion;
	private String selecteable;
	private String defaultVisible;
	private String showLabel;
	private String annoFeatureShow;
	private String annoField;
	private String themeField;
	private String activeInBs;
	/**
	 * annostring is lower-case after anno, while annoString2 is not, so their property names
	 * differ in case as well as in the suffix.
	 */
	private String annostring;
	private String annostringReplace;
	private String remark;
	/**
	 * The three fields ending in 2 mirror annoField, annostring and annostringReplace in type;
	 * nothing here copies or compares values between the two groups.
	 */
	private String annoField2;
	private String annoString2;
	private String annoStringReplace2;
	private String groupField1;
	private String groupField2;
	/**
	 * The only style reference; like the other boxed fields it is null until set.
	 */
	private Long basicStyleId;
	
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
	public Long getSequence() {
		return sequence;
	}
	public void setSequence(Long sequence) {
		this.sequence = sequence;
	}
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
	public String getMinLabelScale() {
		return minLabelScale;
	}
	public void setMinLabelScale(String minLabelScale) {
		this.minLabelScale = minLabelScale;
	}
	public String getMaxLabelScale() {
		return maxLabelScale;
	}
	public void setMaxLabelScale(String maxLabelScale) {
		this.maxLabelScale = maxLabelScale;
	}
	public String getOperation() {
		return operation;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
	public String getEntityuion() {
		return entityuion;
	}
	public void setEntityuion(String entityuion) {
		this.entityuion = entityuion;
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
	public String getAnnoField2() {
		return annoField2;
	}
	public void setAnnoField2(String annoField2) {
		this.annoField2 = annoField2;
	}
	public String getAnnoString2() {
		return annoString2;
	}
	public void setAnnoString2(String annoString2) {
		this.annoString2 = annoString2;
	}
	public String getAnnoStringReplace2() {
		return annoStringReplace2;
	}
	public void setAnnoStringReplace2(String annoStringReplace2) {
		this.annoStringReplace2 = annoStringReplace2;
	}
	public String getGroupField2() {
		return groupField2;
	}
	public void setGroupField2(String groupField2) {
		this.groupField2 = groupField2;
	}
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

}
