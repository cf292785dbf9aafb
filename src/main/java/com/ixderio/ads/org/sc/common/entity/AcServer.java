/*
 * Maps one row of AC_SERVER, holding a server's code, name, address, port and protocol, as a
 * mutable Hibernate entity. It is cached with read-write locking and keyed by a SEQ_AC_SERVER
 * value.
 */
package com.ixderio.ads.org.sc.common.entity;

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
 * 应用服务器（表 AC_SERVER，主键取自序列 SEQ_AC_SERVER）
 */
@Entity
@Table(name = "AC_SERVER")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AcServer implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 服务器ID */
	@Id
	@Column(name = "SERV_ID")
	@SequenceGenerator(name = "SEQ_AC_SERVER", sequenceName = "SEQ_AC_SERVER", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AC_SERVER")
	private Long servId;
	/** 服务器代码 */
	@Column(name = "SERV_CODE")
	private String servCode;
	/** 服务器名称 */
	@Column(name = "SERV_NAME")
	private String servName;
	/** IP地址 */
	@Column(name = "IP_ADDRESS")
	private String ipAddress;
	/** 端口 */
	@Column(name = "PORT")
	private String port;
	/** 协议，默认http */
	@Column(name = "PROTOCOL")
	private String protocol;
	/** 备注 */
	@Column(name = "REMARK")
	private String remark;

	public Long getServId() {
		return servId;
	}

	public void setServId(Long servId) {
		this.servId = servId;
	}

	public String getServCode() {
		return servCode;
	}

	public void setServCode(String servCode) {
		this.servCode = servCode;
	}

	public String getServName() {
		return servName;
	}

	public void setServName(String servName) {
		this.servName = servName;
	}

	/**
	 * Any text is stored as given; no address format is checked.
	 */
	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	/**
	 * The port is kept as text, not a number, so no parsing or range check happens here. Callers
	 * that need an int must parse it and handle NumberFormatException.
	 */
	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	/**
	 * No default is applied in this class: a new instance returns null until setProtocol or a
	 * loaded row supplies a value.
	 */
	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
