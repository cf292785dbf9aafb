/*
 * Bean for one attribute row of a template, placed by a root, a first and a second catalog level,
 * and ordered by sortNo.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupTemplateAttr 的表单（表现层对象）
 */
public class AgSupTemplateAttrForm extends BaseForm {

	private Long id;
	private Long templateId;
	/**
	 * sortNo is a boxed Long and may be null; this class does not sort rows or check for duplicate
	 * numbers.
	 */
	private Long sortNo;
	/**
	 * root, firstCatalog and secondCatalog are stored independently, so nothing stops a second
	 * catalog from being set without a first.
	 */
	private String root;
	private String firstCatalog;
	private String secondCatalog;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Long templateId) {
		this.templateId = templateId;
	}

	public Long getSortNo() {
		return sortNo;
	}

	public void setSortNo(Long sortNo) {
		this.sortNo = sortNo;
	}

	public String getRoot() {
		return root;
	}

	public void setRoot(String root) {
		this.root = root;
	}

	public String getFirstCatalog() {
		return firstCatalog;
	}

	public void setFirstCatalog(String firstCatalog) {
		this.firstCatalog = firstCatalog;
	}

	public String getSecondCatalog() {
		return secondCatalog;
	}

	public void setSecondCatalog(String secondCatalog) {
		this.secondCatalog = secondCatalog;
	}

}
