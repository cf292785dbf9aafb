/*
 * Holds one module's id, code, name and url as a plain bean; its Long id matches the type of
 * Function.moduleId.
 */
package com.ixderio.agcom.system.bean;

/**
 * 系统模块
 */
public class Module {
	private Long id;
	private String code;
	private String name;
	private String url;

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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
