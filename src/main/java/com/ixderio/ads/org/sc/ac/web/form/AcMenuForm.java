/*
 * Form bean for one menu node, carrying the menu's stored fields plus a function number and name,
 * and an optional list of child forms that lets a subtree be returned as nested objects.
 * AcMenuServiceImpl.treegetChildMenu reads isLeaf to decide whether to descend and fills children
 * through setChildren.
 */
package com.ixderio.ads.org.sc.ac.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

import java.util.List;

/**
 * 菜单表单（对应实体 AcMenu）
 */
public class AcMenuForm extends BaseForm {

	/**
	 * Fixed serialization version for the class.
	 */
	private static final long serialVersionUID = 1L;

	/** 菜单ID */
	private Long menuId;
	/** 菜单代码 */
	private String menuCode;
	/** 菜单名称 */
	private String menuName;
	/** 菜单URL */
	private String menuUrl;
	/** 上级菜单ID */
	private Long parentMenuId;
	/** 菜单层级 */
	private Integer menuLevel;
	/** 菜单序列 */
	private String menuSeq;
	/** 是否叶子节点 */
	private String isLeaf;
	/** 直属子菜单数 */
	private Integer subCount;
	/** 应用ID */
	private Long appId;
	/** 功能ID */
	private Long funcId;
	/** 是否有效 */
	private String isActive;
	/** 小图标 */
	private String smallImgPath;
	/** 大图标 */
	private String bigImgPath;
	/** 排序号 */
	private Integer sortNo;
	/** 备注 */
	private String remark;
	/** 功能编号（应用代码.功能代码 或功能ID） */
	private String funcNo;
	/** 功能名称 */
	private String funcName;
	/** 下级菜单 */
	private List<AcMenuForm> children;

	public Long getMenuId() {
		return menuId;
	}

	public void setMenuId(Long menuId) {
		this.menuId = menuId;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getMenuUrl() {
		return menuUrl;
	}

	public void setMenuUrl(String menuUrl) {
		this.menuUrl = menuUrl;
	}

	/**
	 * On root menus this is null, matching the service's "is null" root query on the entity.
	 */
	public Long getParentMenuId() {
		return parentMenuId;
	}

	public void setParentMenuId(Long parentMenuId) {
		this.parentMenuId = parentMenuId;
	}

	/**
	 * Homepage loading keeps entities whose level is at most the configured level, for example
	 * levels 1 and 2 for a limit of 2.
	 */
	public Integer getMenuLevel() {
		return menuLevel;
	}

	public void setMenuLevel(Integer menuLevel) {
		this.menuLevel = menuLevel;
	}

	public String getMenuSeq() {
		return menuSeq;
	}

	public void setMenuSeq(String menuSeq) {
		this.menuSeq = menuSeq;
	}

	/**
	 * treegetChildMenu treats only a value equal to SwitchStr.ONE as a leaf; any other value,
	 * including null, leads to a child query.
	 */
	public String getIsLeaf() {
		return isLeaf;
	}

	public void setIsLeaf(String isLeaf) {
		this.isLeaf = isLeaf;
	}

	/**
	 * subCount is stored separately from children, so it need not match the number of children
	 * actually loaded after filtering.
	 */
	public Integer getSubCount() {
		return subCount;
	}

	public void setSubCount(Integer subCount) {
		this.subCount = subCount;
	}

	public Long getAppId() {
		return appId;
	}

	public void setAppId(Long appId) {
		this.appId = appId;
	}

	public Long getFuncId() {
		return funcId;
	}

	public void setFuncId(Long funcId) {
		this.funcId = funcId;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getSmallImgPath() {
		return smallImgPath;
	}

	public void setSmallImgPath(String smallImgPath) {
		this.smallImgPath = smallImgPath;
	}

	public String getBigImgPath() {
		return bigImgPath;
	}

	public void setBigImgPath(String bigImgPath) {
		this.bigImgPath = bigImgPath;
	}

	public Integer getSortNo() {
		return sortNo;
	}

	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getFuncNo() {
		return funcNo;
	}

	public void setFuncNo(String funcNo) {
		this.funcNo = funcNo;
	}

	public String getFuncName() {
		return funcName;
	}

	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}

	/**
	 * children is null when depth stopped the recursion, when the menu is a leaf, or when no child
	 * passed the filter, so callers must check for null.
	 */
	public List<AcMenuForm> getChildren() {
		return children;
	}

	/**
	 * Stores the given list itself, so later changes to that list show through the form.
	 */
	public void setChildren(List<AcMenuForm> children) {
		this.children = children;
	}
}
