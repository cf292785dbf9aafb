/*
 * Tree node bean that adds only the strType and enName strings to SimpleTreeForm, with no checkbox
 * state.
 */
package com.ixderio.agsupport.base.web.form;

/**
 * SimpleTreeWithNoCheck 的表单（表现层对象）
 */
public class SimpleTreeWithNoCheckForm<T> extends SimpleTreeForm<T> {

	private String strType;
	private String enName;

	public String getStrType() {
		return strType;
	}

	public void setStrType(String strType) {
		this.strType = strType;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

}
