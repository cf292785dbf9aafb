/*
 * Form bean, built on BaseForm, that carries eight string settings for a system configuration
 * wizard. Each setting has its own getter and setter pair that stores the value as given, with no
 * checks or defaults.
 */
package com.ixderio.agsupport.base.web.confwizard.form;

import com.ixderio.ads.fw.common.form.BaseForm;

public class AgSupSysConfWizardForm extends BaseForm{
	private String F_MYSYSCONFIG;
	private String F_MAP_STYLE;
	private String F_MAP_PARAM;
	private String F_ROAD_PATH;
	private String F_DISCODE;
	private String F_SENIOR_FUNCTION;
	private String F_STATS_PROJECT;
	/**
	 * This field alone mixes lowercase into its name. Its bean property is f_search_index, so
	 * binding code must match that exact case.
	 */
	private String F_search_index;
	
	public String getF_MYSYSCONFIG() {
		return F_MYSYSCONFIG;
	}
	public void setF_MYSYSCONFIG(String f_MYSYSCONFIG) {
		F_MYSYSCONFIG = f_MYSYSCONFIG;
	}
	public String getF_MAP_STYLE() {
		return F_MAP_STYLE;
	}
	public void setF_MAP_STYLE(String f_MAP_STYLE) {
		F_MAP_STYLE = f_MAP_STYLE;
	}
	public String getF_MAP_PARAM() {
		return F_MAP_PARAM;
	}
	public void setF_MAP_PARAM(String f_MAP_PARAM) {
		F_MAP_PARAM = f_MAP_PARAM;
	}
	public String getF_ROAD_PATH() {
		return F_ROAD_PATH;
	}
	public void setF_ROAD_PATH(String f_ROAD_PATH) {
		F_ROAD_PATH = f_ROAD_PATH;
	}
	public String getF_DISCODE() {
		return F_DISCODE;
	}
	public void setF_DISCODE(String f_DISCODE) {
		F_DISCODE = f_DISCODE;
	}
	public String getF_SENIOR_FUNCTION() {
		return F_SENIOR_FUNCTION;
	}
	public void setF_SENIOR_FUNCTION(String f_SENIOR_FUNCTION) {
		F_SENIOR_FUNCTION = f_SENIOR_FUNCTION;
	}
	public String getF_STATS_PROJECT() {
		return F_STATS_PROJECT;
	}
	public void setF_STATS_PROJECT(String f_STATS_PROJECT) {
		F_STATS_PROJECT = f_STATS_PROJECT;
	}
	/**
	 * The accessor names repeat the field name character for character, so any rename has to
	 * change the field and both accessors together.
	 */
	public String getF_search_index() {
		return F_search_index;
	}
	public void setF_search_index(String f_search_index) {
		F_search_index = f_search_index;
	}
	
}
