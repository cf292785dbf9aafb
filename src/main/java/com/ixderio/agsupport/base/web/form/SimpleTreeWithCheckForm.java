/*
 * Tree node bean that adds checkbox state to SimpleTreeForm. It holds checked and disabled flags,
 * enName, strName, a parent name, strType and a feature type.
 */
package com.ixderio.agsupport.base.web.form;

/**
 * SimpleTreeWithCheck 的表单（表现层对象）
 */
public class SimpleTreeWithCheckForm<T> extends SimpleTreeForm<T> {

	private String enName;
	private Boolean disabled;
	/**
	 * strType and featureType are both free Strings, and nothing here ties one to the other.
	 */
	private String strType;
	private String parentName;
	/**
	 * checked and disabled are boxed Booleans that start as null, so callers need a null check
	 * before unboxing them.
	 */
	private Boolean checked;
	private String strName;
	private String featureType;

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public Boolean getDisabled() {
		return disabled;
	}

	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}

	public String getStrType() {
		return strType;
	}

	public void setStrType(String strType) {
		this.strType = strType;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public Boolean getChecked() {
		return checked;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}

	public String getStrName() {
		return strName;
	}

	public void setStrName(String strName) {
		this.strName = strName;
	}

	public String getFeatureType() {
		return featureType;
	}

	public void setFeatureType(String featureType) {
		this.featureType = featureType;
	}

}
