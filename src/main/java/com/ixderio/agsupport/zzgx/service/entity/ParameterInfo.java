/*
 * A JPA entity, cached by Hibernate with read-write concurrency, that stores one parameter of a
 * web service operation in PARAMETER_INFO and links it to its OperationBean through operation_id.
 * The mapping annotations sit on the getters, so the provider reads and writes state through these
 * properties.
 */
package com.ixderio.agsupport.zzgx.service.entity;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * WebService操作的参数
 * type 为 1 表示请求（输入）参数，为 2 表示响应（输出）参数；kind 为参数的类型名（String、Long、Int...）。
 */
@Entity
@Table(name = "PARAMETER_INFO")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class ParameterInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/** 参数名称 */
	private String name;
	/** 参数类型名 */
	private String kind;
	/** 1：输入参数；2：输出参数 */
	private int type;
	/** 参数说明 */
	private String description;
	/** 所属操作 */
	private OperationBean operation;

	/**
	 * allocationSize 1 makes each insert take its id straight from SEQ_PARAMETER_INFO, one value
	 * per row.
	 */
	@Id
	@SequenceGenerator(name = "SEQ_PARAMETER_INFO", sequenceName = "SEQ_PARAMETER_INFO", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_PARAMETER_INFO")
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

	@Column(length = 100)
	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	/**
	 * type is a primitive int mapped to PARAM_TYPE, so an instance whose type is never set holds
	 * 0, which is neither IN nor OUT.
	 */
	@Column(name = "PARAM_TYPE")
	public int getType() {
		return type;
	}

	/**
	 * Set and compare this with ParameterInfo.IN or OUT rather than with bare 1 or 2.
	 */
	public void setType(int type) {
		this.type = type;
	}

	@Column(length = 200)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@ManyToOne
	@JoinColumn(name = "operation_id")
	public OperationBean getOperation() {
		return operation;
	}

	public void setOperation(OperationBean operation) {
		this.operation = operation;
	}

	/** 输入参数 */
	public static final int IN = 1;

	/** 输出参数 */
	public static final int OUT = 2;

}
