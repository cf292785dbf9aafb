/*
 * Carries a project's id and name to web-service clients as the Project schema type.
 */
package com.ixderio.agsupport.base.service.ws.dto;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Project", namespace = "http://ws.vendor.example")
public class ProjectDTO {

	private Long id; // 项目id

	/**
	 * Private and unannotated, so JAXB binds it through getName and the element is named name
	 * despite the capital letter.
	 */
	private String Name; // 项目名称

	@XmlElement(namespace = "http://ws.vendor.example")
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@XmlElement(namespace = "http://ws.vendor.example")
	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

}
