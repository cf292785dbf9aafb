/*
 * Names one layer of a project for web-service clients, pairing its id with its name, alias and
 * table name; JAXB exposes it as the ProLayer schema type, with each getter mapped to an element
 * in the service namespace.
 */
package com.ixderio.agsupport.base.service.ws.dto;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ProLayer", namespace = "http://ws.vendor.example")
public class ProLayerDTO {

	// 项目图层名称
	private String className;

	// 项目图层id
	private Long layerId;

	// 项目图层别名
	private String layerName;

	// 项目图层表名
	private String layerTable;

	/**
	 * Nothing sets defaults, and JAXB leaves out an element whose value is null, so any of the
	 * four may be absent from the XML when a caller leaves it unset.
	 */
	@XmlElement(namespace = "http://ws.vendor.example")
	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	@XmlElement(namespace = "http://ws.vendor.example")
	public Long getLayerId() {
		return layerId;
	}

	public void setLayerId(Long layerId) {
		this.layerId = layerId;
	}

	@XmlElement(namespace = "http://ws.vendor.example")
	public String getLayerName() {
		return layerName;
	}

	public void setLayerName(String layerName) {
		this.layerName = layerName;
	}

	@XmlElement(namespace = "http://ws.vendor.example")
	public String getLayerTable() {
		return layerTable;
	}

	public void setLayerTable(String layerTable) {
		this.layerTable = layerTable;
	}

}
