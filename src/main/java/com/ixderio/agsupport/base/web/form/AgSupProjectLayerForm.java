/*
 * Carries the settings of one layer as placed in a project: the project and layer ids, order,
 * scale ranges, selection and visibility switches, anno text fields and style references. It is a
 * plain bean with getter/setter pairs only, so every value starts null and is stored and returned
 * unchanged.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

public class AgSupProjectLayerForm extends BaseForm {
	private Long id;
	/**
	 * projectId and layerId are plain Long ids; the form holds no objects for them and does not
	 * check that they exist.
	 */
	private Long projectId;
	private Long layerId;
	private String alias;
	private Long sequence;
	/**
	 * minScale and maxScale are kept separately, with no check that min is at most max; either may
	 * be null when unset.
	 */
	private Long minScale;
	private Long maxScale;
	/**
	 * The label scale pair works the same way as the layer scale pair and is independent of it.
	 */
	private Long minLabelScale;
	private Long maxLabelScale;
	private String operation;
	private String entityunion;
	/**
	 * selecteable, defaultVisible, showLabel, annoFeatureShow and activeInBs are text switches,
	 * not booleans, so any value passes through and unset reads as null.
	 */
	private String selecteable;
	private String defaultVisible;
	private String showLabel;
	private String annoFeatureShow;
	/**
	 * annoField, annostring and annostringReplace form a first set. annoField2, annostring2 and
	 * annostringReplace2 below form a second set with the same types, and the two sets are stored
	 * independently.
	 */
	private String annoField;
	private String themeField;
	private String activeInBs;
	private String annostring;
	private String annostringReplace;
	private String remark;
	private String annoField2;
	private String annostring2;
	private String annostringReplace2;
	/**
	 * groupField1 and groupField2 are two separate text slots; nothing orders them or keeps them
	 * distinct.
	 */
	private String groupField1;
	private String groupField2;
	/**
	 * Each style is referenced by an id plus name and display text. The text fields are not
	 * derived from the id, so they can disagree if only one is set.
	 */
	private Long basicStyleId;
	private Long taggingStyleId;
	private String taggingStyleName;
	private String taggingStyleDisplay;
	private String styleName;
	private String styleDisplay;
	/**
	 * The style accessors come ahead of those for id and the other fields; the order has no effect
	 * on behaviour.
	 */
	public String getStyleDisplay() {
		return styleDisplay;
	}
	public void setStyleDisplay(String styleDisplay) {
		this.styleDisplay = styleDisplay;
	}
	public Long getBasicStyleId() {
		return basicStyleId;
	}
	public void setBasicStyleId(Long basicStyleId) {
		this.basicStyleId = basicStyleId;
	}
	public String getStyleName() {
		return styleName;
	}
	public void setStyleName(String styleName) {
		this.styleName = styleName;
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
	/**
	 * The tagging style accessors mirror the basic style ones: an id with separate name and
	 * display text.
	 */
	public Long getTaggingStyleId() {
		return taggingStyleId;
	}
	public void setTaggingStyleId(Long taggingStyleId) {
		this.taggingStyleId = taggingStyleId;
	}
	public String getTaggingStyleName() {
		return taggingStyleName;
	}
	public void setTaggingStyleName(String taggingStyleName) {
		this.taggingStyleName = taggingStyleName;
	}
	public String getTaggingStyleDisplay() {
		return taggingStyleDisplay;
	}
	public void setTaggingStyleDisplay(String taggingStyleDisplay) {
		this.taggingStyleDisplay = taggingStyleDisplay;
	}
}
