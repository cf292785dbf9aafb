/*
 * A serializable bean that carries one service registration through the approval form. It holds
 * the service's names, type, addresses, publisher, publish time, approval status and contact
 * details, plus the registering organization and user. It has no logic: each property is a private
 * field with a plain getter and setter.
 */
package com.ixderio.agsupport.zzgx.agsupport.web.serviceregist.form;

import java.io.Serializable;
import java.util.Date;

/**
 * 服务注册审批的表单，属性与实体ServiceBean同名（BaseConvertor按名复制，status按文字传递）。
 */
public class AgSupServiceRegistForm implements Serializable {

	/**
	 * Kept fixed so that instances serialized earlier still read back; changing it makes Java
	 * serialization reject them.
	 */
	private static final long serialVersionUID = 1L;

	/** 服务ID */
	private Long id;
	/** 服务名称（英文） */
	private String name;
	/** 服务中文名称 */
	private String chineseName;
	/** 服务类型 */
	private String serviceType;
	/** 服务地址 */
	private String wsdllocation;
	/** 服务代理地址 */
	private String proxyUrl;
	/** 发布者（发布机构的组织ID） */
	private String publisher;
	/** 发布时间 */
	private Date publishTime;
	/** 审批状态：0 未审批，1 通过，2 不通过 */
	private String status;
	/** 联系人 */
	private String linkMan;
	/** 联系电话 */
	private String linkPhone;
	/** 联系邮箱 */
	private String email;
	/** 注册人机构名称 */
	private String orgName;
	/** 注册人用户名 */
	private String userName;
	/** 服务备注 */
	private String serviceComment;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getWsdllocation() {
		return wsdllocation;
	}

	public void setWsdllocation(String wsdllocation) {
		this.wsdllocation = wsdllocation;
	}

	public String getProxyUrl() {
		return proxyUrl;
	}

	public void setProxyUrl(String proxyUrl) {
		this.proxyUrl = proxyUrl;
	}

	/**
	 * The organization ID is held as a String, so callers convert it themselves.
	 */
	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	/**
	 * Returns the stored Date itself, not a copy, so a caller that changes it also changes this
	 * form.
	 */
	public Date getPublishTime() {
		return publishTime;
	}

	/**
	 * Keeps the caller's Date object, so later changes to that object show up here.
	 */
	public void setPublishTime(Date publishTime) {
		this.publishTime = publishTime;
	}

	/**
	 * status is a String, so values compare as text, for example "1".equals(getStatus()), not as
	 * numbers.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public String getLinkPhone() {
		return linkPhone;
	}

	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getServiceComment() {
		return serviceComment;
	}

	public void setServiceComment(String serviceComment) {
		this.serviceComment = serviceComment;
	}

}
