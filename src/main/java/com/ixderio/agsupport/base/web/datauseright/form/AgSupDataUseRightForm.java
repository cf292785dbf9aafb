/*
 * Holds one data use right record: the data or layer granted, the dataset and administrative
 * division, the extent, the position and person receiving the right with their organization, and
 * who granted it, when and for how many days. It extends BaseForm and also carries a page size for
 * list queries. IDs are boxed, so unset values are null; the page size is a primitive and starts
 * at 0.
 */
package com.ixderio.agsupport.base.web.datauseright.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 数据使用权表单：被授予使用权的数据（图层）、岗位和人员，授权人、授权时间、有效天数和授权范围。
 */
public class AgSupDataUseRightForm extends BaseForm {

	/** 主键 */
	private Long id;
	/** 数据（图层）ID */
	private Long dataId;
	/** 数据名称 */
	private String dataName;
	/** 数据集ID */
	private Long datasetId;
	/** 行政区划ID */
	private Long divId;
	/** 授权范围ID */
	private Long extentId;
	/** 岗位ID */
	private Long jobId;
	/** 岗位名称 */
	private String jobName;
	/** 用户ID */
	private Long userId;
	/** 用户名称 */
	private String userName;
	/** 机构ID */
	private Long orgId;
	/** 机构名称 */
	private String orgName;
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
	/** 每页条数 */
	private int pageSize;

	/**
	 * Null for a record that has not been saved yet.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * dataId names the layer itself, and datasetId, a separate field, names the dataset it belongs
	 * to; either can be set without the other.
	 */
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

	public Long getDatasetId() {
		return datasetId;
	}

	public void setDatasetId(Long datasetId) {
		this.datasetId = datasetId;
	}

	public Long getDivId() {
		return divId;
	}

	public void setDivId(Long divId) {
		this.divId = divId;
	}

	public Long getExtentId() {
		return extentId;
	}

	public void setExtentId(Long extentId) {
		this.extentId = extentId;
	}

	/**
	 * The receiving side is a position and a person, kept as separate IDs and names, so a right
	 * may name a position with or without a person.
	 */
	public Long getJobId() {
		return jobId;
	}

	public void setJobId(Long jobId) {
		this.jobId = jobId;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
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
	 * The granting side repeats the same position and person pair under impower names, so it must
	 * be filled independently of the receiving side.
	 */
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
	 * Kept as text, so its format is set by whoever fills the form, and nothing here checks it.
	 */
	public String getImpowerTime() {
		return impowerTime;
	}

	public void setImpowerTime(String impowerTime) {
		this.impowerTime = impowerTime;
	}

	/**
	 * Boxed; null means no validity period was given, which differs from a value of 0.
	 */
	public Long getValidDay() {
		return validDay;
	}

	public void setValidDay(Long validDay) {
		this.validDay = validDay;
	}

	/**
	 * A primitive, so a request without a page size gives 0 rather than null.
	 */
	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
