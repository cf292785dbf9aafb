/*
 * JAXB-mapped menu node; the menu service copies a menu row's fields into it and nests the visible
 * sub-menus in children to form a tree.
 */
package com.ixderio.agsupport.webservice.dto;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 菜单DTO
 */
@XmlType(name = "Menu", namespace = "http://agcom.ixderio.com")
public class MenuDTO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	// 菜单ID
	private Long id;
	// 菜单代码
	private String menuCode;
	// 菜单名称
	private String menuName;
	// 上级菜单ID
	private Long parentMenuId;
	// 菜单地址
	private String menuUrl;
	// 是否叶子节点
	private String isLeaf;
	// 排序号
	private String sortNo;
	// 下级菜单
	private List<MenuDTO> children;

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	/**
	 * Holds the raw parent ID from the row. A node can sit at the top of the tree while this still
	 * holds an ID, when that parent was not among the active menus loaded.
	 */
	@XmlElement(namespace = "http://agcom.ixderio.com")
	public Long getParentMenuId() {
		return parentMenuId;
	}

	public void setParentMenuId(Long parentMenuId) {
		this.parentMenuId = parentMenuId;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getMenuUrl() {
		return menuUrl;
	}

	public void setMenuUrl(String menuUrl) {
		this.menuUrl = menuUrl;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getIsLeaf() {
		return isLeaf;
	}

	public void setIsLeaf(String isLeaf) {
		this.isLeaf = isLeaf;
	}

	/**
	 * Holds a text copy of the stored sort number. Rows are ordered in the query before the tree
	 * is built, so list position, not this value, gives the display order.
	 */
	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getSortNo() {
		return sortNo;
	}

	public void setSortNo(String sortNo) {
		this.sortNo = sortNo;
	}

	/**
	 * Null rather than empty for a node with no visible sub-menus, because the menu service sets
	 * it only when at least one child passes the visibility check.
	 */
	@XmlElement(namespace = "http://agcom.ixderio.com")
	public List<MenuDTO> getChildren() {
		return children;
	}

	public void setChildren(List<MenuDTO> children) {
		this.children = children;
	}
}
