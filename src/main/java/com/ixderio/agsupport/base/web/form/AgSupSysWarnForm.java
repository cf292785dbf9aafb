/*
 * Bean for one system warning: who triggered it, from which client IP, when, what kind it is, and
 * free-text info and memo.
 */
package com.ixderio.agsupport.base.web.form;

import java.util.Date;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupSysWarn 的表单（表现层对象）
 */
public class AgSupSysWarnForm extends BaseForm {

	/** 预警类型：登录次数异常（短时间内多次登录） */
	public static final String LOGIN_MAX_TIMES_EXCPTION = "1";

	private Long id;
	/**
	 * userId is a String here, unlike the Long userId fields of other forms in this package, so
	 * callers must convert between them.
	 */
	private String userId;
	private String clientIp;
	/**
	 * warnType holds a String code. LOGIN_MAX_TIMES_EXCPTION is one value it can take, but the
	 * setter accepts any String, not only declared constants.
	 */
	private String warnType;
	private String info;
	private String memo;
	private Date warnTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public String getWarnType() {
		return warnType;
	}

	public void setWarnType(String warnType) {
		this.warnType = warnType;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public Date getWarnTime() {
		return warnTime;
	}

	public void setWarnTime(Date warnTime) {
		this.warnTime = warnTime;
	}

}
