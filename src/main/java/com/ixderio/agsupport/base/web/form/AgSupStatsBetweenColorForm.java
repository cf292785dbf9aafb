/*
 * Bean for one colour band tied to a statistics record by statsId. It holds a lower and an upper
 * bound, a colour and a mark URL.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupStatsBetweenColor 的表单（表现层对象）
 */
public class AgSupStatsBetweenColorForm extends BaseForm {

	private Long statsId;
	private Long id;
	private String color;
	private String markUrl;
	/**
	 * maxvalue and minvalue are Strings, so comparing them as numbers needs parsing by the caller.
	 * Nothing here checks that minvalue is not above maxvalue.
	 */
	private String maxvalue;
	private String minvalue;

	public Long getStatsId() {
		return statsId;
	}

	public void setStatsId(Long statsId) {
		this.statsId = statsId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getMarkUrl() {
		return markUrl;
	}

	public void setMarkUrl(String markUrl) {
		this.markUrl = markUrl;
	}

	public String getMaxvalue() {
		return maxvalue;
	}

	public void setMaxvalue(String maxvalue) {
		this.maxvalue = maxvalue;
	}

	public String getMinvalue() {
		return minvalue;
	}

	public void setMinvalue(String minvalue) {
		this.minvalue = minvalue;
	}

}
