/*
 * JAXB-mapped organization record whose scalar fields the shared row mapping fills from an
 * organization row, while children and deptList are left unset by that mapping.
 */
package com.ixderio.agsupport.webservice.dto;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 组织机构DTO
 */
@XmlType(name = "Org", namespace = "http://agcom.ixderio.com")
public class OrgDTO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	// 组织ID
	private Long id;
	// 组织代码
	private String orgCode;
	// 组织名称
	private String orgName;
	// 简称
	private String shortNameFirst;
	// 组织类型
	private String orgType;
	// 上级组织ID
	private Long parentOrgId;
	// 联系人
	private String linkMan;
	// 联系电话
	private String linkTel;
	// 邮编
	private String orgZipCode;
	// 电子邮件
	private String orgEmail;
	// 网址
	private String orgWebUrl;
	// 地址
	private String orgAddress;
	// 是否叶子节点
	private String isLeaf;
	// 下级组织
	private List<OrgDTO> children;
	// 下属部门
	private List<DeptDTO> deptList;

	/**
	 * Only getters carry element annotations, so JAXB binds the bean through its getter and setter
	 * pairs. Each element takes the property name derived from the getter and is qualified with
	 * the type's namespace, so renaming a getter renames the XML element.
	 */
	@XmlElement(namespace = "http://agcom.ixderio.com")
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	/**
	 * The row mapping fills this with the full organization name, since the query selects no
	 * separate short-name column.
	 */
	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getShortNameFirst() {
		return shortNameFirst;
	}

	public void setShortNameFirst(String shortNameFirst) {
		this.shortNameFirst = shortNameFirst;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getOrgType() {
		return orgType;
	}

	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}

	/**
	 * A null or 0 value marks a top-level organization in the top-level query. The position
	 * mapping treats a missing or unresolvable parent as meaning the department is its own unit.
	 */
	@XmlElement(namespace = "http://agcom.ixderio.com")
	public Long getParentOrgId() {
		return parentOrgId;
	}

	public void setParentOrgId(Long parentOrgId) {
		this.parentOrgId = parentOrgId;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getLinkTel() {
		return linkTel;
	}

	public void setLinkTel(String linkTel) {
		this.linkTel = linkTel;
	}

	/**
	 * Filled from the organization's zipCode column; likewise orgEmail, orgWebUrl and orgAddress
	 * come from the email, webUrl and orgAddr columns.
	 */
	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getOrgZipCode() {
		return orgZipCode;
	}

	public void setOrgZipCode(String orgZipCode) {
		this.orgZipCode = orgZipCode;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getOrgEmail() {
		return orgEmail;
	}

	public void setOrgEmail(String orgEmail) {
		this.orgEmail = orgEmail;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getOrgWebUrl() {
		return orgWebUrl;
	}

	public void setOrgWebUrl(String orgWebUrl) {
		this.orgWebUrl = orgWebUrl;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getOrgAddress() {
		return orgAddress;
	}

	public void setOrgAddress(String orgAddress) {
		this.orgAddress = orgAddress;
	}

	/**
	 * Passed through as text; the tree queries find children by parent ID, not by this flag.
	 */
	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getIsLeaf() {
		return isLeaf;
	}

	public void setIsLeaf(String isLeaf) {
		this.isLeaf = isLeaf;
	}

	/**
	 * Not set by the row mapping, so it stays null unless a caller fills it; JAXB then leaves the
	 * element out.
	 */
	@XmlElement(namespace = "http://agcom.ixderio.com")
	public List<OrgDTO> getChildren() {
		return children;
	}

	public void setChildren(List<OrgDTO> children) {
		this.children = children;
	}

	/**
	 * Also left null by the row mapping and omitted from the XML until set.
	 */
	@XmlElement(namespace = "http://agcom.ixderio.com")
	public List<DeptDTO> getDeptList() {
		return deptList;
	}

	public void setDeptList(List<DeptDTO> deptList) {
		this.deptList = deptList;
	}
}
