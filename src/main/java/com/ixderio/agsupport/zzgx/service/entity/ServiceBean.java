/*
 * Maps one registered shared service to the SERVICE_BEAN table: its names, WSDL or OGC address,
 * endpoint, approval status, publisher and registrant details, layer data, and the list of its
 * operations. Because @Id sits on getId, JPA reads and writes every property through the getters
 * and setters, so mapping annotations belong on getters, not on fields. Instances are kept in
 * Hibernate's second-level cache with read-write concurrency. The operations collection is the
 * inverse side of a one-to-many owned by OperationBean, and every persistence operation on a
 * service cascades to it.
 */
package com.ixderio.agsupport.zzgx.service.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 共享服务：注册的服务（WMS、WFS、WebService...）及其WebService操作
 * status：0 未审批，1 审批通过，2 审批不通过（ServDictionary.STATUS_0/1/2）。
 */
@Entity
@Table(name = "SERVICE_BEAN")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class ServiceBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until the entity is persisted; it is then filled from the SEQ_SERVICE_BEAN sequence.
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
	/** 审批状态：0 未审批，1 通过，2 不通过 */
	private Long status;
	/** 发布者（发布机构的组织ID） */
	private String publisher;
	/** 发布时间，新建对象时取当前时间 */
	private Date publishTime = new Date();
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
	/** 服务的操作；每个操作的serviceBean属性是外键的一方 */
	private List<OperationBean> operations = new ArrayList<OperationBean>();

	/**
	 * allocationSize = 1 makes each new row take exactly the next sequence value, with no block of
	 * ids reserved in memory. Moving these annotations to the field would switch the whole entity
	 * to field access.
	 */
	@Id
	@SequenceGenerator(name = "SEQ_SERVICE_BEAN", sequenceName = "SEQ_SERVICE_BEAN", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_SERVICE_BEAN")
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * The lengths on the getters set the column sizes when the schema is generated from this
	 * mapping; for example, a name longer than 100 characters does not fit its column.
	 */
	@Column(length = 100)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(length = 200)
	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	@Column(length = 50)
	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	@Column(length = 500)
	public String getWsdllocation() {
		return wsdllocation;
	}

	public void setWsdllocation(String wsdllocation) {
		this.wsdllocation = wsdllocation;
	}

	@Column(length = 200)
	public String getInPackage() {
		return inPackage;
	}

	public void setInPackage(String inPackage) {
		this.inPackage = inPackage;
	}

	@Column(length = 500)
	public String getEndpoint() {
		return endpoint;
	}

	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	@Column(length = 200)
	public String getTargetnamespace() {
		return targetnamespace;
	}

	public void setTargetnamespace(String targetnamespace) {
		this.targetnamespace = targetnamespace;
	}

	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	@Column(length = 100)
	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	/**
	 * TIMESTAMP keeps the time of day as well as the date. The field initializer gives a new
	 * instance the current time; for a row loaded from the table, this setter replaces it with the
	 * stored value.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	public Date getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(Date publishTime) {
		this.publishTime = publishTime;
	}

	@Column(length = 500)
	public String getAttachPath() {
		return attachPath;
	}

	public void setAttachPath(String attachPath) {
		this.attachPath = attachPath;
	}

	@Column(length = 1000)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(length = 1000)
	public String getServiceComment() {
		return serviceComment;
	}

	public void setServiceComment(String serviceComment) {
		this.serviceComment = serviceComment;
	}

	@Column(length = 500)
	public String getProxyUrl() {
		return proxyUrl;
	}

	public void setProxyUrl(String proxyUrl) {
		this.proxyUrl = proxyUrl;
	}

	@Column(length = 100)
	public String getUddi() {
		return uddi;
	}

	public void setUddi(String uddi) {
		this.uddi = uddi;
	}

	@Column(length = 50)
	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	@Column(length = 50)
	public String getLinkPhone() {
		return linkPhone;
	}

	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}

	@Column(length = 100)
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Long getJobId() {
		return jobId;
	}

	public void setJobId(Long jobId) {
		this.jobId = jobId;
	}

	@Column(length = 100)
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

	@Column(length = 100)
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

	@Column(length = 200)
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

	@Column(length = 200)
	public String getLayerName() {
		return layerName;
	}

	public void setLayerName(String layerName) {
		this.layerName = layerName;
	}

	@Column(length = 200)
	public String getLayerTable() {
		return layerTable;
	}

	public void setLayerTable(String layerTable) {
		this.layerTable = layerTable;
	}

	/**
	 * The column name is given explicitly here; the other properties take their column names from
	 * the property name.
	 */
	@Column(name = "METHOD", length = 100)
	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * Because of mappedBy, the foreign key belongs to OperationBean.serviceBean: an OperationBean
	 * added to this list without its serviceBean set has no key written. CascadeType.ALL carries
	 * persist, merge, remove, refresh and detach from the service to each listed operation, so
	 * removing a service removes its operations.
	 */
	@OneToMany(mappedBy = "serviceBean", cascade = CascadeType.ALL)
	public List<OperationBean> getOperations() {
		return operations;
	}

	/**
	 * Replacing the list on a loaded entity gives Hibernate a different collection instance to
	 * track for this association.
	 */
	public void setOperations(List<OperationBean> operations) {
		this.operations = operations;
	}

}
