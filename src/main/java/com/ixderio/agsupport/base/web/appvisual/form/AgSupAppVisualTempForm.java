/*
 * Holds a visualisation template: id, name, code, the infoId of its display settings, and those
 * same settings inlined. It has the display fields of AgSupAppVisualForm, but not tempId,
 * projectId, projectName or viewUrl. No code links the inlined values to the record that infoId
 * points to. All fields start null.
 */
package com.ixderio.agsupport.base.web.appvisual.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 应用可视化模板表单：名称、编码，以及显示信息（字体、风格、图标、功能）。
 */
public class AgSupAppVisualTempForm extends BaseForm {

	/** 主键 */
	private Long id;
	/** 名称 */
	private String name;
	/** 编码 */
	private String code;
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

	/**
	 * code is stored as given. Nothing here enforces uniqueness or a format.
	 */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * infoId can be null while the inlined display fields are filled, or the other way round,
	 * because neither is derived from the other.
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
	 * The function ids stay one String. Any splitting is left to the code that reads it.
	 */
	public String getAppFunc() {
		return appFunc;
	}

	public void setAppFunc(String appFunc) {
		this.appFunc = appFunc;
	}
}
