/*
 * JPA entity for a WebService published online, stored in AG_SERVER_SERVICE_BEAN with its WSDL
 * location, interface class name, endpoint, namespace, review status and uploaded jar path. It
 * owns a list of AgOperationBean rows through a one-to-many mapping. That mapping is mirrored by
 * each operation's serviceBean property, which holds the foreign key. The mapping annotations are
 * on the getters, so Hibernate uses property access. Saving, merging or deleting the service
 * cascades to its operations.
 */
package com.ixderio.agserver.onlineservice.entity;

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
 * 类AgServiceBean.java的实现描述：在线发布的WebService服务（WSDL地址、服务接口、操作）
 * Instances are kept in the HTTP session between confirm and saveAfterConfirm, so the class is Serializable.
 */
@Entity
@Table(name = "AG_SERVER_SERVICE_BEAN")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgServiceBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/** 服务名称（英文） */
	private String name;
	/** 服务中文名称 */
	private String chineseName;
	/** 服务类型 */
	private String serviceType;
	/** WSDL地址 */
	private String wsdllocation;
	/** 服务接口的完整类名 */
	private String inPackage;
	/** 服务访问地址 */
	private String endpoint;
	/** WSDL的目标命名空间 */
	private String targetnamespace;
	/** 审核状态（待审核、已审核...） */
	private String status;
	/** 发布者 */
	private String publisher;
	/** 发布时间，新建对象时取当前时间 */
	private Date publishTime = new Date();
	/** 上传的服务接口Jar包路径 */
	private String attachPath;
	/** 服务描述 */
	private String description;
	/** 服务备注 */
	private String serviceComment;
	/** 服务的操作；每个操作的serviceBean属性是外键的一方 */
	private List<AgOperationBean> operations = new ArrayList<AgOperationBean>();

	/**
	 * Each insert takes one value from SEQ_AG_SERVER_SERVICE_BEAN, because allocationSize is 1.
	 */
	@Id
	@SequenceGenerator(name = "SEQ_AG_SERVER_SERVICE_BEAN", sequenceName = "SEQ_AG_SERVER_SERVICE_BEAN", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SERVER_SERVICE_BEAN")
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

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

	@Column(length = 20)
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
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
	 * TIMESTAMP keeps both date and time of day, not just the date.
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

	/**
	 * mappedBy means the operations list does not write the foreign key. Adding an operation here
	 * without also setting that operation's serviceBean to this service leaves its link empty in
	 * the database. CascadeType.ALL makes persist, merge, remove and refresh on the service apply
	 * to every listed operation.
	 */
	@OneToMany(mappedBy = "serviceBean", cascade = CascadeType.ALL)
	public List<AgOperationBean> getOperations() {
		return operations;
	}

	/**
	 * The list passed in replaces the managed collection as a whole, so cascade and foreign-key
	 * behaviour then follow the new list's elements.
	 */
	public void setOperations(List<AgOperationBean> operations) {
		this.operations = operations;
	}

}
