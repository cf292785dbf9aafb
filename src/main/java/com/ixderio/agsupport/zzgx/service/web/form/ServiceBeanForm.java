/*
 * A plain web form with the same property names as the ServiceBean entity, plus publisherOrgName
 * and metadataQuery, which the entity lacks. It holds values only: no persistence mapping, no
 * generated id and no operations list. Because the two classes are matched by property name,
 * renaming a property on one side alone stops that value from passing between them. The types
 * match the entity's, so each copied value keeps its type.
 */
package com.ixderio.agsupport.zzgx.service.web.form;

import java.io.Serializable;
import java.util.Date;

/**
 * 共享服务的表单，属性与ServiceBean同名（两者之间用ReflectBeans按名复制）。
 */
public class ServiceBeanForm implements Serializable {

	private static final long serialVersionUID = 1L;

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
	/** 审批状态：0 未审批，1 通过，2 不通过 */
	private Long status;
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
	/** 服务代理地址 */
	private String proxyUrl;
	/** UDDI注册中心的服务键 */
	private String uddi;
	/** 联系人 */
	private String linkMan;
	/** 联系电话 */
	private String linkPhone;
	/** 联系邮箱 */
	private String email;
	/** 注册人岗位ID */
	private Long jobId;
	/** 注册人岗位名称 */
	private String jobName;
	/** 注册人用户ID */
	private Long userId;
	/** 注册人用户名 */
	private String userName;
	/** 注册人机构ID */
	private Long orgId;
	/** 注册人机构名称 */
	private String orgName;
	/** 服务图层所属数据集ID */
	private Long datasetId;
	/** 服务图层名称 */
	private String layerName;
	/** 服务图层表名 */
	private String layerTable;
	/** 服务方法名 */
	private String method;
	/** 发布机构名称（显示用） */
	private String publisherOrgName;
	/** 查询条件：按元数据内容模糊查询 */
	private String metadataQuery;

	/**
	 * Null for a service that has not been saved yet.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * When this is left blank, ComponentBuilder fills the entity's name from the local name of the
	 * WSDL service.
	 */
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

	/**
	 * Once copied to the entity, this is the address ComponentBuilder reads the WSDL from.
	 */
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

	/**
	 * Left blank, endpoint and targetnamespace are filled from the WSDL when ComponentBuilder
	 * parses the entity.
	 */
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

	/**
	 * Long rather than long, so an unset status stays null instead of reading as 0, the unapproved
	 * state.
	 */
	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	/**
	 * A String, while the registrant's orgId below is a Long.
	 */
	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	/**
	 * Not initialized here, unlike the entity, so it stays null until it is set or copied.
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

	public String getProxyUrl() {
		return proxyUrl;
	}

	public void setProxyUrl(String proxyUrl) {
		this.proxyUrl = proxyUrl;
	}

	public String getUddi() {
		return uddi;
	}

	public void setUddi(String uddi) {
		this.uddi = uddi;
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

	/**
	 * The registrant ids are Long, so they can stay null when no registrant is known.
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

	public Long getDatasetId() {
		return datasetId;
	}

	public void setDatasetId(Long datasetId) {
		this.datasetId = datasetId;
	}

	public String getLayerName() {
		return layerName;
	}

	public void setLayerName(String layerName) {
		this.layerName = layerName;
	}

	public String getLayerTable() {
		return layerTable;
	}

	public void setLayerTable(String layerTable) {
		this.layerTable = layerTable;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * Has no ServiceBean counterpart, so copying by name into the entity leaves it out; it is used
	 * for display.
	 */
	public String getPublisherOrgName() {
		return publisherOrgName;
	}

	public void setPublisherOrgName(String publisherOrgName) {
		this.publisherOrgName = publisherOrgName;
	}

	/**
	 * A search condition only, not part of the service record.
	 */
	public String getMetadataQuery() {
		return metadataQuery;
	}

	public void setMetadataQuery(String metadataQuery) {
		this.metadataQuery = metadataQuery;
	}

}
