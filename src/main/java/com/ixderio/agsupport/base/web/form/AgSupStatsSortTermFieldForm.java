/*
 * Bean that links a sort id and a term id to a field name, with no logic beyond getters and
 * setters.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupStatsSortTermField 的表单（表现层对象）
 */
public class AgSupStatsSortTermFieldForm extends BaseForm {

	private Long id;
	private Long sortId;
	private Long termId;
	/**
	 * fieldName is free text, and nothing here checks that it names an existing field or is
	 * non-empty.
	 */
	private String fieldName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getSortId() {
		return sortId;
	}

	public void setSortId(Long sortId) {
		this.sortId = sortId;
	}

	public Long getTermId() {
		return termId;
	}

	public void setTermId(Long termId) {
		this.termId = termId;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

}
