/*
 * Carries a map-correction report (title, contact, content, position and remark) as a JAXB type in
 * the web-service schema. The status and opinion of the MapCorrect entity are not part of it.
 */
package com.ixderio.agsupport.base.service.ws.dto;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 地图纠错WS数据
 */
@XmlType(name = "MapCorrect", namespace = "http://ws.vendor.example")
public class MapCorrectDTO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	// 标题
	private String title;
	// 联系方式
	private String contact;
	// 内容
	private String content;
	// 位置
	private String position;
	// 备注
	private String remark;

	/**
	 * The annotations sit on the getters, so JAXB binds through the properties and writes each
	 * value as an element in the type's namespace. The setters let JAXB fill values when
	 * unmarshalling, and a null value is left out of the XML.
	 */
	@XmlElement(namespace = "http://ws.vendor.example")
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@XmlElement(namespace = "http://ws.vendor.example")
	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	@XmlElement(namespace = "http://ws.vendor.example")
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@XmlElement(namespace = "http://ws.vendor.example")
	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	@XmlElement(namespace = "http://ws.vendor.example")
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
