/*
 * Holds an app-visualisation configuration flattened into one bean. It carries its own id, name
 * and code, the template and project ids, and the infoId of its display settings with those
 * settings inlined. It also carries the project name and a preview address for display. The
 * display fields repeat those of AgSupAppVisualInfoForm, but nothing here copies between the two,
 * so each is set separately.
 */
package com.ixderio.agsupport.base.web.appvisual.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 应用可视化配置表单：名称、编码、所用模板和专题，以及显示信息（字体、风格、图标、功能）。
 */
public class AgSupAppVisualForm extends BaseForm {

	/** 主键 */
	private Long id;
	/** 名称 */
	private String name;
	/** 编码 */
	private String code;
	/** 模板ID */
	private Long tempId;
	/** 专题ID */
	private Long projectId;
	/** 显示信息ID */
	private Long infoId;
	/** 字体 */
	private String fontName;
	/** 字号 */
	private Long fontSize;
	/** 字体颜色 */
	private String fontColour;
	/** 页面风格 */
	private String pageStyle;
	/** 标志图标 */
	private String logoIcon;
	/** 应用功能ID串 */
	private String appFunc;
	/** 专题名称 */
	private String projectName;
	/** 预览地址 */
	private String viewUrl;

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

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Long getTempId() {
		return tempId;
	}

	public void setTempId(Long tempId) {
		this.tempId = tempId;
	}

	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	/**
	 * infoId and the inlined display fields are independent. Setting one neither loads nor changes
	 * the other.
	 */
	public Long getInfoId() {
		return infoId;
	}

	public void setInfoId(Long infoId) {
		this.infoId = infoId;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	/**
	 * fontSize is a Long, so an unset size is null, and unboxing it into a long throws
	 * NullPointerException. fontColour is stored as given, with no format check.
	 */
	public Long getFontSize() {
		return fontSize;
	}

	public void setFontSize(Long fontSize) {
		this.fontSize = fontSize;
	}

	public String getFontColour() {
		return fontColour;
	}

	public void setFontColour(String fontColour) {
		this.fontColour = fontColour;
	}

	public String getPageStyle() {
		return pageStyle;
	}

	public void setPageStyle(String pageStyle) {
		this.pageStyle = pageStyle;
	}

	public String getLogoIcon() {
		return logoIcon;
	}

	public void setLogoIcon(String logoIcon) {
		this.logoIcon = logoIcon;
	}

	/**
	 * appFunc holds the function ids as one String. No splitting or validation happens here.
	 */
	public String getAppFunc() {
		return appFunc;
	}

	public void setAppFunc(String appFunc) {
		this.appFunc = appFunc;
	}

	/**
	 * projectName sits beside projectId but is not looked up from it. It holds whatever was set.
	 */
	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	/**
	 * viewUrl is stored, not built from code or id in this class.
	 */
	public String getViewUrl() {
		return viewUrl;
	}

	public void setViewUrl(String viewUrl) {
		this.viewUrl = viewUrl;
	}
}
