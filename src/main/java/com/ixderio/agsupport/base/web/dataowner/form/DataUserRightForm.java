package com.ixderio.agsupport.base.web.dataowner.form;

import com.ixderio.ads.fw.utils.lang.StringUtils;

import java.util.Calendar;

/**
 * One row of the data-rights tree grid. It carries the receiving side (job, user, organization),
 * the granting side (impower*), and the grant date and number of valid days.
 */
public class DataUserRightForm extends TreeGridForm {

	private static final long serialVersionUID = 1L;
	/**
	 * 数据权限Id
	 */
	private String id;
	/**
	 * 被公开者数据ID
	 */
	private Long dataId;
	/**
	 * 被公开者职位Id
	 */
	private Long jobId;
	/**
	 * 公开范围ID
	 */
	private Long divId;
	/**
	 * 图层范围ID
	 */
	private Long extentId;
	/**
	 * 图层名称
	 */
	private String dataName;
	/**
	 * 被公开者职位名称
	 */
	private String jobName;
	/**
	 * 被公开者人员ID
	 */
	private Long userId;
	/**
	 * 被公开者人员名称
	 */
	private String userName;

	/**
	 * 被公开者机构名称
	 */
	private String orgName;

	/**
	 * 公开者职位Id
	 */

	private Long impowerJobId;
	/**
	 * 公开者职位名称
	 */
	private String impowerJobName;
	/**
	 * 公开者人员ID
	 */

	private Long impowerUserId;
	/**
	 * 公开者人员名称
	 */
	private String impowerUserName;

	private Long orgId;

	/**
	 * 授权日期
	 */
	private String impowerTime;

	/**
	 * 授权天数
	 */
	private Long validDay;

	private boolean checked;

	/*
	 * 图标属性
	 */
	private String itemType;

	/**
	 * @return the checked
	 */
	public boolean isChecked() {
		return checked;
	}

	/**
	 * @param checked
	 *            the checked to set
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * 用户数据权限id
	 * 
	 * @return
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 被公开图层数据ID
	 * 
	 * @return
	 */
	public Long getDataId() {
		return dataId;
	}

	public void setDataId(Long dataId) {
		this.dataId = dataId;
	}

	/**
	 * 被公开者职位Id
	 * 
	 * @return
	 */
	public Long getJobId() {
		return jobId;
	}

	public void setJobId(Long jobId) {
		this.jobId = jobId;
	}

	/**
	 * 公开范围
	 * 
	 * @return
	 */
	public Long getDivId() {
		return divId;
	}

	public void setDivId(Long divId) {
		this.divId = divId;
	}

	/**
	 * 图层范围
	 * 
	 * @return
	 */
	public Long getExtentId() {
		return extentId;
	}

	public void setExtentId(Long extentId) {
		this.extentId = extentId;
	}

	/**
	 * 被公开数据名称
	 * 
	 * @return
	 */
	public String getDataName() {
		return dataName;
	}

	public void setDataName(String dataName) {
		this.dataName = dataName;
	}

	/**
	 * 被公开者职位名称
	 * 
	 * @return
	 */
	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	/**
	 * 被公开者人员Id
	 * 
	 * @return
	 */
	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	/**
	 * 被公开者人员名称
	 * 
	 * @return
	 */
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	/**
	 * 获取公开者职位Id
	 * 
	 * @return
	 */
	public Long getImpowerJobId() {
		return impowerJobId;
	}

	public void setImpowerJobId(Long impowerJobId) {
		this.impowerJobId = impowerJobId;
	}

	/**
	 * 获取公开者职位名称
	 * 
	 * @return
	 */
	public String getImpowerJobName() {
		return impowerJobName;
	}

	public void setImpowerJobName(String impowerJobName) {
		this.impowerJobName = impowerJobName;
	}

	/**
	 * 获取公开者人员ID
	 * 
	 * @return
	 */

	public Long getImpowerUserId() {
		return impowerUserId;
	}

	public void setImpowerUserId(Long impowerUserId) {
		this.impowerUserId = impowerUserId;
	}

	/**
	 * 获取公开者人员名称
	 * 
	 * @return
	 */
	public String getImpowerUserName() {
		return impowerUserName;
	}

	public void setImpowerUserName(String impowerUserName) {
		this.impowerUserName = impowerUserName;
	}

	/**
	 * 组织ID
	 * 
	 * @return
	 */
	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	/**
	 * 授权日期
	 * 
	 * @return
	 */
	public String getImpowerTime() {
		return impowerTime;
	}

	public void setImpowerTime(String impowerTime) {
		this.impowerTime = impowerTime;
	}

	/**
	 * 授权天数
	 * 
	 * @return
	 */
	public Long getValidDay() {
		return validDay;
	}

	public void setValidDay(Long validDay) {
		this.validDay = validDay;
	}

	/*
	 * 当前日期加授权天数后的到期日期
	 * 
	 * @return
	 */
	public String getLimitDateTime() {
		// Returns an empty string when impowerTime is blank or validDay is null. impowerTime only
		// decides whether a date is produced; the expiry counts from today, not from impowerTime.
		String litDay = "";
		if (StringUtils.isNotBlank(this.impowerTime) && this.validDay != null) {
			Calendar now = Calendar.getInstance();
			// validDay must fit in an int. Otherwise the text is out of range and parseInt throws
			// NumberFormatException.
			int vday = Integer.parseInt(this.validDay + "");
			// Adding to DAY_OF_YEAR rolls over months and years, so 30 days added near year end
			// lands in the next year.
			now.add(Calendar.DAY_OF_YEAR, vday);
			// Same unpadded year-month-day format as the grant date, with the zero-based month
			// shifted by 1.
			litDay = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
		}
		return litDay;
	}

	/**
	 * 组合公开对象的名称
	 * 
	 * @return
	 */
	public String getUserData() {
		// Built as HTML. With orgName "A", jobName "B" and userName "C" the result is
		// "A&nbsp;-&nbsp;B【C】".
		String userdata = "";
		if (this.getOrgName() != null) {
			userdata = this.getOrgName() + "&nbsp;-&nbsp;";
		}
		// Returns null when both jobName and userName are null or empty, even if an organization
		// name is set.
		if (isNotBank(this.jobName) || isNotBank(this.userName)) {
			String userName = this.getUserName();
			if (StringUtils.isBlank(userName)) {
				// A blank user name becomes two non-breaking spaces so the brackets do not render
				// empty.
				userName = "&nbsp;&nbsp;";
			}
			userdata = userdata + (this.jobName == null ? "" : this.jobName) + "【" + userName + "】";
		} else {
			return null;
		}
		return userdata;
	}

	/**
	 * 组合数据授权的对象
	 * 
	 * @return
	 */
	public String getImpowerUserData() {
		String impowerData = this.getImpowerUserName();
		// The "job【user】" form is used only when both names are non-blank. Otherwise the plain
		// user name is returned, which may be null.
		if (StringUtils.isNotBlank(this.impowerJobName) && StringUtils.isNotBlank(this.getImpowerUserName())) {
			impowerData = this.impowerJobName + "【" + this.getImpowerUserName() + "】";
		}
		return impowerData;
	}

	/**
	 * Unlike StringUtils.isNotBlank, a whitespace-only value counts as present here.
	 */
	private boolean isNotBank(String value) {
		if (value != null && value.length() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @return the itemType
	 */
	public String getItemType() {
		return itemType;
	}

	/**
	 * @param itemType
	 *            the itemType to set
	 */
	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

}
