/*
 * Holds one department record as five mutable properties with plain getters and setters, and no
 * validation, defaults or derived values, so every field stays null until its setter runs.
 */
package com.ixderio.agcom.system.bean;

/**
 * 用户所在部门
 */
public class Department {
	/**
	 * Boxed Long, so an unset id stays null rather than zero.
	 */
	private Long id;
	private String code;
	private String name;
	private String type;
	private String grade;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}
}
