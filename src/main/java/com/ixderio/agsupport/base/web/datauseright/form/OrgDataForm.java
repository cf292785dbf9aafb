/*
 * The organization node at the top of the use right grantee tree, built from the page's tree JSON,
 * with its departments under it.
 */
package com.ixderio.agsupport.base.web.datauseright.form;

import java.util.List;

/**
 * 使用权授权对象树中的机构节点，由前台树的 JSON 生成。
 */
public class OrgDataForm {

	/** 机构ID */
	private Long id;
	/** 机构名称 */
	private String name;
	/** 机构下的部门 */
	private List<DeptDataForm> depts;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Null when the JSON had no departments; callers must check before iterating.
	 */
	public List<DeptDataForm> getDepts() {
		return depts;
	}

	public void setDepts(List<DeptDataForm> depts) {
		this.depts = depts;
	}
}
