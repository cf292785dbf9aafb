/*
 * Form bean, built on BaseForm, that holds seven string flags or values for a system wizard. Each
 * has a getter and setter that pass the value through unchanged, so null is kept as null.
 */
package com.ixderio.agsupport.base.web.confwizard.form;

import com.ixderio.ads.fw.common.form.BaseForm;

public class AgSupSysWizardForm extends BaseForm{
	private String F_DATASOURCE;
	private String F_DATA_MANAGE;
	private String F_DIR_TYPE;
	private String F_METADATA;
	/**
	 * F_GWQXGL, F_SJQXGL and F_SJQSGL work exactly like the other fields: plain strings with no
	 * constraints in this class.
	 */
	private String F_GWQXGL;
	private String F_SJQXGL;
	private String F_SJQSGL;
	
	public String getF_DATASOURCE() {
		return F_DATASOURCE;
	}
	public void setF_DATASOURCE(String f_DATASOURCE) {
		F_DATASOURCE = f_DATASOURCE;
	}
	public String getF_DATA_MANAGE() {
		return F_DATA_MANAGE;
	}
	public void setF_DATA_MANAGE(String f_DATA_MANAGE) {
		F_DATA_MANAGE = f_DATA_MANAGE;
	}
	public String getF_DIR_TYPE() {
		return F_DIR_TYPE;
	}
	public void setF_DIR_TYPE(String f_DIR_TYPE) {
		F_DIR_TYPE = f_DIR_TYPE;
	}
	public String getF_METADATA() {
		return F_METADATA;
	}
	public void setF_METADATA(String f_METADATA) {
		F_METADATA = f_METADATA;
	}
	public String getF_GWQXGL() {
		return F_GWQXGL;
	}
	public void setF_GWQXGL(String f_GWQXGL) {
		F_GWQXGL = f_GWQXGL;
	}
	public String getF_SJQXGL() {
		return F_SJQXGL;
	}
	public void setF_SJQXGL(String f_SJQXGL) {
		F_SJQXGL = f_SJQXGL;
	}
	public String getF_SJQSGL() {
		return F_SJQSGL;
	}
	public void setF_SJQSGL(String f_SJQSGL) {
		F_SJQSGL = f_SJQSGL;
	}
}
