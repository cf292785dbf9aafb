/*
 * Describes one application server as a plain bean with pass-through accessors; IP, port and
 * protocol are separate strings that are never joined or parsed here.
 */
package com.ixderio.ads.org.sc.ac.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 应用服务器表单（对应实体 AcServer）
 */
public class AcServerForm extends BaseForm {

	private static final long serialVersionUID = 1L;

	/** 服务器ID */
	private Long servId;
	/** 服务器代码 */
	private String servCode;
	/** 服务器名称 */
	private String servName;
	/** IP地址 */
	private String ipAddress;
	/** 端口 */
	private String port;
	/** 协议，默认http */
	private String protocol;
	/** 备注 */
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

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getPort() {
		return port;
	}

	/**
	 * The port is text, so no range or numeric check happens here.
	 */
	public void setPort(String port) {
		this.port = port;
	}

	public String getProtocol() {
		return protocol;
	}

	/**
	 * Stores the protocol as given; the class fills in no default itself, so the field stays null
	 * until it is set.
	 */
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
