/*
 * Bean for one template: its name, a class string, who created it and when.
 */
package com.ixderio.agsupport.base.web.form;

import java.util.Date;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupTemplate 的表单（表现层对象）
 */
public class AgSupTemplateForm extends BaseForm {

	private Long id;
	private String templateName;
	/**
	 * templateClass is plain text, and nothing here loads or checks it.
	 */
	private String templateClass;
	private String creator;
	/**
	 * createTime is not filled in automatically. It stays null until a caller sets it, and the
	 * setter keeps the given Date object itself.
	 */
	private Date createTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getTemplateClass() {
		return templateClass;
	}

	public void setTemplateClass(String templateClass) {
		this.templateClass = templateClass;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

}
