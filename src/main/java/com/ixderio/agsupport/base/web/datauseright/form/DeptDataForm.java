/*
 * One department node of the use right grantee tree, built from the tree JSON sent by the page and
 * holding the position and person entries under it.
 */
package com.ixderio.agsupport.base.web.datauseright.form;

import java.util.List;

/**
 * 使用权授权对象树中的部门节点，由前台树的 JSON 生成。
 */
public class DeptDataForm {

	/** 部门ID */
	private Long id;
	/** 部门名称 */
	private String name;
	/** 部门下的岗位人员 */
	private List<UserDataForm> users;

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
	 * May be null when the JSON had no users, so iterate only after a null check.
	 */
	public List<UserDataForm> getUsers() {
		return users;
	}

	public void setUsers(List<UserDataForm> users) {
		this.users = users;
	}
}
