/*
 * Maps rows of AG_SUP_APP_VISUAL_INFO to a cached Hibernate entity with a font name, size and
 * colour, a page style, a logo icon and an app function value. The fields carry the annotations,
 * so Hibernate accesses them directly and the accessors serve only application code.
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
 * AG_SUP_APP_VISUAL_INFO 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_APP_VISUAL_INFO")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupAppVisualInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned from SEQ_AG_SUP_APP_VISUAL_INFO at persist time, with one sequence call per insert
	 * given allocationSize 1; null until then.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_APP_VISUAL_INFO", sequenceName = "SEQ_AG_SUP_APP_VISUAL_INFO", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_APP_VISUAL_INFO")
	private Long id;
	@Column(name = "FONT_NAME")
	private String fontName;
	/**
	 * Font size is a Long, so a NULL column loads as null rather than 0, and callers must check it
	 * before unboxing.
	 */
	@Column(name = "FONT_SIZE")
	private Long fontSize;
	/**
	 * Colour, page style, logo icon and app function are strings with no length set, so generated
	 * schema uses the JPA default length of 255.
	 */
	@Column(name = "FONT_COLOUR")
	private String fontColour;
	@Column(name = "PAGE_STYLE")
	private String pageStyle;
	@Column(name = "LOGO_ICON")
	private String logoIcon;
	@Column(name = "APP_FUNC")
	private String appFunc;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public String getAppFunc() {
		return appFunc;
	}

	public void setAppFunc(String appFunc) {
		this.appFunc = appFunc;
	}

}
