package com.ixderio.agsupport.base.web.weblog.form;

import com.ixderio.ads.fw.common.form.BaseForm;
import java.util.Date;

/**
 * 登录日志表单：一次登录的时间和IP；按日统计时为日期和次数，查询条件为起止日期。
 */
public class WeblogForm extends BaseForm {

	/** 主键 */
	private Long id;
	/** 登录时间 */
	private Date loginTime;
	/** 登录日期 */
	private Date loginDate;
	/** 登录IP */
	private String ip;
	/** 统计日期 */
	private String date;
	/** 登录次数 */
	private String count;
	/** 查询开始日期 */
	private Date beginDate;
	/** 查询结束日期 */
	private Date endDate;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}

	public Date getLoginDate() {
		return loginDate;
	}

	public void setLoginDate(Date loginDate) {
		this.loginDate = loginDate;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public Date getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
