/*
 * One status entry sent to the front end as a form: a display text, a count and a status flag,
 * each held as a string.
 */
package com.ixderio.agsupport.base.web.sysStatus.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 系统状态中的一项：显示文字、数量和状态标志。
 */
public class SystemStatusForm extends BaseForm {

	/** 显示文字 */
	private String text;
	/** 数量 */
	private String count;
	/** 状态标志 */
	private String flag;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * The count is a String, not a number, so any numeric value must be converted before it is
	 * set.
	 */
	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
