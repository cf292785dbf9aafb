/*
 * Describes one directory group for the web service: its id, its name and the ProLayerDTO items
 * that belong to it.
 */
package com.ixderio.agsupport.base.service.ws.dto;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 目录分组及其图层
 */
@XmlType(name = "SubDirType", namespace = "http://ws.vendor.example")
public class SubDirTypeDTO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	// 分组ID
	private Long id;
	// 分组名称
	private String name;
	// 分组下的图层
	private List<ProLayerDTO> listDto;

	@XmlElement(namespace = "http://ws.vendor.example")
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@XmlElement(namespace = "http://ws.vendor.example")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Without a wrapper annotation, JAXB writes each list item as its own repeated listDto
	 * element; a null or empty list produces none.
	 */
	@XmlElement(namespace = "http://ws.vendor.example")
	public List<ProLayerDTO> getListDto() {
		return listDto;
	}

	public void setListDto(List<ProLayerDTO> listDto) {
		this.listDto = listDto;
	}
}
