/*
 * JAXB-mapped role carrying an ID, a code and a name under the shared service namespace, bound
 * through its annotated getters.
 */
package com.ixderio.agsupport.webservice.dto;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 角色DTO
 */
@XmlType(name = "Role", namespace = "http://agcom.ixderio.com")
public class RoleDTO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	// 角色ID
	private Long id;
	// 角色代码
	private String roleCode;
	// 角色名称
	private String roleName;

	/**
	 * Null values are written as absent elements, because the annotations leave nillable at its
	 * default.
	 */
	@XmlElement(namespace = "http://agcom.ixderio.com")
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
}
