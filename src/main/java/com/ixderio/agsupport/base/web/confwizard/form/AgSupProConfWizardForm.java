/*
 * Form bean, built on BaseForm, that holds nine independent string values for a configuration
 * wizard. Each value has a plain getter and setter pair that stores and returns it unchanged. The
 * class does no validation, defaulting or conversion.
 */
package com.ixderio.agsupport.base.web.confwizard.form;

import com.ixderio.ads.fw.common.form.BaseForm;

public class AgSupProConfWizardForm extends BaseForm{
	/**
	 * Every field starts as null and keeps whatever the setter receives, including null or an
	 * empty string.
	 */
	private String F_VECTOR_LAYER;
	private String F_GRID_LAYER;
	private String F_WMS_LAYER;
	private String F_WFS_LAYER;
	private String F_PROJECT_RIGHT;
	private String F_PROJECT_MANAGE;
	private String F_ASM_SUB_SYS;
	private String F_URL_SERVICE;
	private String F_SENIOR_FUNCTION;
	
	/**
	 * Under standard JavaBeans naming this getter yields the property name f_VECTOR_LAYER, because
	 * only the leading F is lowercased. Renaming a field or accessor therefore changes the
	 * property name that callers bind to.
	 */
	public String getF_VECTOR_LAYER() {
		return F_VECTOR_LAYER;
	}
	public void setF_VECTOR_LAYER(String f_VECTOR_LAYER) {
		F_VECTOR_LAYER = f_VECTOR_LAYER;
	}
	public String getF_GRID_LAYER() {
		return F_GRID_LAYER;
	}
	public void setF_GRID_LAYER(String f_GRID_LAYER) {
		F_GRID_LAYER = f_GRID_LAYER;
	}
	public String getF_WMS_LAYER() {
		return F_WMS_LAYER;
	}
	public void setF_WMS_LAYER(String f_WMS_LAYER) {
		F_WMS_LAYER = f_WMS_LAYER;
	}
	public String getF_WFS_LAYER() {
		return F_WFS_LAYER;
	}
	public void setF_WFS_LAYER(String f_WFS_LAYER) {
		F_WFS_LAYER = f_WFS_LAYER;
	}
	public String getF_PROJECT_RIGHT() {
		return F_PROJECT_RIGHT;
	}
	public void setF_PROJECT_RIGHT(String f_PROJECT_RIGHT) {
		F_PROJECT_RIGHT = f_PROJECT_RIGHT;
	}
	public String getF_PROJECT_MANAGE() {
		return F_PROJECT_MANAGE;
	}
	public void setF_PROJECT_MANAGE(String f_PROJECT_MANAGE) {
		F_PROJECT_MANAGE = f_PROJECT_MANAGE;
	}
	public String getF_ASM_SUB_SYS() {
		return F_ASM_SUB_SYS;
	}
	public void setF_ASM_SUB_SYS(String f_ASM_SUB_SYS) {
		F_ASM_SUB_SYS = f_ASM_SUB_SYS;
	}
	public String getF_URL_SERVICE() {
		return F_URL_SERVICE;
	}
	public void setF_URL_SERVICE(String f_URL_SERVICE) {
		F_URL_SERVICE = f_URL_SERVICE;
	}
	public String getF_SENIOR_FUNCTION() {
		return F_SENIOR_FUNCTION;
	}
	public void setF_SENIOR_FUNCTION(String f_SENIOR_FUNCTION) {
		F_SENIOR_FUNCTION = f_SENIOR_FUNCTION;
	}
}
