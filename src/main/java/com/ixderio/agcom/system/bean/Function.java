/*
 * Holds one function entry with code, name, url, a moduleId and an is_menu flag, through plain
 * accessors with no logic.
 */
package com.ixderio.agcom.system.bean;

/**
 * 系统功能（菜单项）
 */
public class Function {
	private Long id;
	private String code;
	private String name;
	/**
	 * Refers to a module by Long id only; no Module object is held here.
	 */
	private Long moduleId;
	private String url;
	/**
	 * The underscore name carries into getIs_menu and setIs_menu, so JavaBeans tooling sees the
	 * property as is_menu.
	 */
	private String is_menu;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getModuleId() {
		return moduleId;
	}

	public void setModuleId(Long moduleId) {
		this.moduleId = moduleId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIs_menu() {
		return is_menu;
	}

	public void setIs_menu(String is_menu) {
		this.is_menu = is_menu;
	}
}
