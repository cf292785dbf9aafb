/*
 * Holds one event-code record as a BaseForm bean: id, event code, event name, the app event code
 * it belongs under, and a remark. There is no logic beyond accessors.
 */
package com.ixderio.agsupport.base.web.codelog.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 事件编码表单：事件编码、事件名称、所属应用事件编码和备注。
 */
public class AgSupEventCodeForm extends BaseForm {

	/** 主键 */
	private Long id;
	/** 事件编码 */
	private String eventCode;
	/** 事件名称 */
	private String eventName;
	/** 所属应用事件编码 */
	private String appEventCode;
	/** 备注 */
	private String remark;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getEventCode() {
		return eventCode;
	}

	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	/**
	 * appEventCode shares its name with the field in AppCodeForm. This class holds only the text,
	 * and nothing here checks that it matches an existing application.
	 */
	public String getAppEventCode() {
		return appEventCode;
	}

	public void setAppEventCode(String appEventCode) {
		this.appEventCode = appEventCode;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
