/*
 * Holds one department data authorization record, that is, data granted to an organization: the
 * data and its extent, the system, state and authorization state, the grant type, and who granted
 * it, when and for how long. The same object also carries list query conditions: page size, expiry
 * filter and the logged-in person's role, post and post organization. Boxed fields are null when
 * unset; only pageSize is a primitive and starts at 0.
 */
package com.ixderio.agsupport.base.web.departdata.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 部门数据授权表单：授给机构（部门）的数据、授权人、授权时间、有效天数和状态，
 * 以及查询条件（每页条数、过期、登录人身份）。
 */
public class AgSupDepartDataForm extends BaseForm {

	/** 主键 */
	private Long id;
	/** 数据（图层）ID */
	private Long dataId;
	/** 数据名称 */
	private String dataName;
	/** 机构ID */
	private Long orgId;
	/** 机构名称 */
	private String orgName;
	/** 行政区划ID */
	private Long disid;
	/** 授权范围ID */
	private Long extentId;
	/** 授权范围 */
	private String dataExtent;
	/** 系统ID */
	private Long sysId;
	/** 系统名称 */
	private String sysName;
	/** 状态 */
	private Long state;
	/** 授权状态 */
	private Long dataState;
	/** 授权类型 */
	private Long impowerType;
	/** 授权人岗位ID */
	private Long impowerJobId;
	/** 授权人岗位名称 */
	private String impowerJobName;
	/** 授权人ID */
	private Long impowerUserId;
	/** 授权人名称 */
	private String impowerUserName;
	/** 授权时间 */
	private String impowerTime;
	/** 有效天数 */
	private Long validDay;
	/** 授权数据名称 */
	private String impowerData;
	/** 有效期，over 为已过期 */
	private String limitDay;
	/** 登录人身份：ZDR 为指定人，GLY 为管理员 */
	private String systemUserFlag;
	/** 登录人岗位ID */
	private Long postId;
	/** 登录人岗位所在机构ID */
	private Long posOrgId;
	/** 每页条数 */
	private int pageSize;

	/**
	 * Null for a record that has not been saved.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getDataId() {
		return dataId;
	}

	public void setDataId(Long dataId) {
		this.dataId = dataId;
	}

	public String getDataName() {
		return dataName;
	}

	public void setDataName(String dataName) {
		this.dataName = dataName;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	/**
	 * The field is spelled disid, matching the getter and setter, so code binding request or
	 * column names must use this spelling.
	 */
	public Long getDisid() {
		return disid;
	}

	public void setDisid(Long disid) {
		this.disid = disid;
	}

	/**
	 * extentId holds the ID and dataExtent the text of the same extent; the form does not keep
	 * them in step.
	 */
	public Long getExtentId() {
		return extentId;
	}

	public void setExtentId(Long extentId) {
		this.extentId = extentId;
	}

	public String getDataExtent() {
		return dataExtent;
	}

	public void setDataExtent(String dataExtent) {
		this.dataExtent = dataExtent;
	}

	public Long getSysId() {
		return sysId;
	}

	public void setSysId(Long sysId) {
		this.sysId = sysId;
	}

	public String getSysName() {
		return sysName;
	}

	public void setSysName(String sysName) {
		this.sysName = sysName;
	}

	/**
	 * state and dataState are two separate values with no link enforced between them; set each one
	 * on its own.
	 */
	public Long getState() {
		return state;
	}

	public void setState(Long state) {
		this.state = state;
	}

	public Long getDataState() {
		return dataState;
	}

	public void setDataState(Long dataState) {
		this.dataState = dataState;
	}

	public Long getImpowerType() {
		return impowerType;
	}

	public void setImpowerType(Long impowerType) {
		this.impowerType = impowerType;
	}

	public Long getImpowerJobId() {
		return impowerJobId;
	}

	public void setImpowerJobId(Long impowerJobId) {
		this.impowerJobId = impowerJobId;
	}

	public String getImpowerJobName() {
		return impowerJobName;
	}

	public void setImpowerJobName(String impowerJobName) {
		this.impowerJobName = impowerJobName;
	}

	public Long getImpowerUserId() {
		return impowerUserId;
	}

	public void setImpowerUserId(Long impowerUserId) {
		this.impowerUserId = impowerUserId;
	}

	public String getImpowerUserName() {
		return impowerUserName;
	}

	public void setImpowerUserName(String impowerUserName) {
		this.impowerUserName = impowerUserName;
	}

	/**
	 * Text, so its format is whatever the producer wrote and it compares as a string.
	 */
	public String getImpowerTime() {
		return impowerTime;
	}

	public void setImpowerTime(String impowerTime) {
		this.impowerTime = impowerTime;
	}

	/**
	 * Boxed; null means no validity period was given, which differs from 0.
	 */
	public Long getValidDay() {
		return validDay;
	}

	public void setValidDay(Long validDay) {
		this.validDay = validDay;
	}

	/**
	 * A text label of the granted data, stored apart from dataName.
	 */
	public String getImpowerData() {
		return impowerData;
	}

	public void setImpowerData(String impowerData) {
		this.impowerData = impowerData;
	}

	/**
	 * Any value other than over, including null, means no expiry filter is indicated.
	 */
	public String getLimitDay() {
		return limitDay;
	}

	public void setLimitDay(String limitDay) {
		this.limitDay = limitDay;
	}

	/**
	 * Only the two codes listed on the field are documented; other values or null are passed
	 * through untouched.
	 */
	public String getSystemUserFlag() {
		return systemUserFlag;
	}

	public void setSystemUserFlag(String systemUserFlag) {
		this.systemUserFlag = systemUserFlag;
	}

	/**
	 * postId and posOrgId describe the logged-in person's post, not the organization receiving the
	 * grant, which is orgId.
	 */
	public Long getPostId() {
		return postId;
	}

	public void setPostId(Long postId) {
		this.postId = postId;
	}

	public Long getPosOrgId() {
		return posOrgId;
	}

	public void setPosOrgId(Long posOrgId) {
		this.posOrgId = posOrgId;
	}

	/**
	 * A primitive, so a request with no page size gives 0 rather than null.
	 */
	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
