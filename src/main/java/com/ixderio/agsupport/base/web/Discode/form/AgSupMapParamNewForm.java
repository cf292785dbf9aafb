/*
 * A bean of three read-write properties: a Long id, plus start and end levels kept as text, which
 * are neither parsed nor compared here.
 */
package com.ixderio.agsupport.base.web.Discode.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 地图级别列表中的一行：起始级别和结束级别。
 */
public class AgSupMapParamNewForm extends BaseForm {

	/** ID（级别号） */
	private Long id;
	/** 起始级别 */
	private String startLevel;
	/** 结束级别 */
	private String endLevel;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getStartLevel() {
		return startLevel;
	}

	public void setStartLevel(String startLevel) {
		this.startLevel = startLevel;
	}

	public String getEndLevel() {
		return endLevel;
	}

	public void setEndLevel(String endLevel) {
		this.endLevel = endLevel;
	}
}
