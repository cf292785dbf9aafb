/*
 * Carries the fields of one published web service between layers as a plain serializable bean with
 * no logic of its own. Each private field is reached only through its matching getter and setter,
 * so binding works by JavaBeans property names, and renaming an accessor renames the property.
 */
package com.ixderio.agserver.onlineservice.web.form;

import java.io.Serializable;
import java.util.Date;

/**
 * 在线发布的WebService服务的表单（见AgServiceBeanConverter）。
 */
public class AgServiceBeanForm implements Serializable {

	/**
	 * Fixed at 1L, so serialized forms still deserialize after fields are added or removed: Java
	 * drops unknown fields and leaves missing ones at their defaults.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Long rather than long, so an unsaved or unbound form can hold a null id that cannot be
	 * mistaken for a real id of 0.
	 */
	private Long id;
	/** 服务名称（英文） */
	private String name;
	/** 服务中文名称 */
	private String chineseName;
	/** 服务类型（WMS、WFS、WebService...） */
	private String serviceType;
	/** 服务地址（WSDL地址或OGC服务地址） */
	private String wsdllocation;
	/** 服务接口的完整类名 */
	private String inPackage;
	/** 服务访问地址 */
	private String endpoint;
	/** WSDL的目标命名空间 */
	private String targetnamespace;
	/** 审核状态（待审核、已审核...） */
	private String status;
	/** 发布者（发布机构的组织ID） */
	private String publisher;
	/** 发布时间，新建对象时取当前时间 */
	private Date publishTime;
	/** 上传的服务接口Jar包路径 */
	private String attachPath;
	/** 服务描述 */
	private String description;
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

	public String getInPackage() {
		return inPackage;
	}

	public void setInPackage(String inPackage) {
		this.inPackage = inPackage;
	}

	public String getEndpoint() {
		return endpoint;
	}

	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	public String getTargetnamespace() {
		return targetnamespace;
	}

	public void setTargetnamespace(String targetnamespace) {
		this.targetnamespace = targetnamespace;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	/**
	 * Returns the stored Date object itself rather than a copy, so a caller that mutates it also
	 * changes this form's publish time.
	 */
	public Date getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(Date publishTime) {
		this.publishTime = publishTime;
	}

	public String getAttachPath() {
		return attachPath;
	}

	public void setAttachPath(String attachPath) {
		this.attachPath = attachPath;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getServiceComment() {
		return serviceComment;
	}

	public void setServiceComment(String serviceComment) {
		this.serviceComment = serviceComment;
	}

}
