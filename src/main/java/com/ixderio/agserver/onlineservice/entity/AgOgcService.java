/*
 * JPA entity for one registered OGC service (WMS, WFS, WCS...) stored as a row of
 * AG_SERVER_OGC_SERVICE. The mapping annotations sit on the getters, so Hibernate reads and writes
 * each column through the getter and setter pair rather than the fields. READ_WRITE second-level
 * caching lets cached instances be shared across sessions while updates keep the cache consistent.
 */
package com.ixderio.agserver.onlineservice.entity;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 注册的OGC服务（WMS、WFS、WCS...）
 */
@Entity
@Table(name = "AG_SERVER_OGC_SERVICE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgOgcService implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/** 服务名称 */
	private String name;
	/** 服务中文名称 */
	private String name_chinese;
	/** 发布者 */
	private String publisher;
	/** 服务地址 */
	private String service_address;
	/** 服务类型（WMS、WFS、WCS...） */
	private String service_type;
	/** 服务状态 */
	private String state;
	/** 数据类型 */
	private String data_type;

	/**
	 * The key is drawn from the database sequence SEQ_AG_SERVER_OGC_SERVICE; with allocationSize
	 * 1, each insert takes exactly one sequence value, so ids match the sequence with no
	 * preallocated gaps.
	 */
	@Id
	@SequenceGenerator(name = "SEQ_AG_SERVER_OGC_SERVICE", sequenceName = "SEQ_AG_SERVER_OGC_SERVICE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SERVER_OGC_SERVICE")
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

	@Column(name = "NAME_CHINESE", length = 200)
	public String getName_chinese() {
		return name_chinese;
	}

	public void setName_chinese(String name_chinese) {
		this.name_chinese = name_chinese;
	}

	@Column(length = 100)
	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	/**
	 * The address column is the widest in this table at 500 characters; longer values will not fit
	 * the column.
	 */
	@Column(name = "SERVICE_ADDRESS", length = 500)
	public String getService_address() {
		return service_address;
	}

	public void setService_address(String service_address) {
		this.service_address = service_address;
	}

	@Column(name = "SERVICE_TYPE", length = 50)
	public String getService_type() {
		return service_type;
	}

	public void setService_type(String service_type) {
		this.service_type = service_type;
	}

	/**
	 * State is free text limited to 20 characters; no set of allowed values is enforced here.
	 */
	@Column(length = 20)
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	@Column(name = "DATA_TYPE", length = 50)
	public String getData_type() {
		return data_type;
	}

	public void setData_type(String data_type) {
		this.data_type = data_type;
	}

}
