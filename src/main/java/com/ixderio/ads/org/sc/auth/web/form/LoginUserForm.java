/*
 * Holds the logged-in user's identity, lists of roles, functions, menus and positions, and a
 * default organization and position, as a plain bean with pass-through accessors. buildLoginUser
 * in LoginUserServiceImpl fills only the identity fields and the user object; the arrays and
 * defaults stay null until other code sets them. userId, loginName and userName repeat values also
 * held in user, and setting one side does not update the other.
 */
package com.ixderio.ads.org.sc.auth.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;

/**
 * 登录用户：登录成功后保存在 Session（键 SESSION_LOGIN_USER）中的用户及其角色、功能、菜单、岗位、默认组织信息
 */
public class LoginUserForm extends BaseForm {

	private static final long serialVersionUID = 1L;

	/** 用户ID */
	private Long userId;
	/** 登录名 */
	private String loginName;
	/** 用户姓名 */
	private String userName;
	/** 用户信息 */
	private OmUserForm user;
	/** 角色ID（含继承的角色） */
	private Long[] roleIds;
	/** 角色名称 */
	private String[] roleNames;
	/** 角色代码 */
	private String[] roleCodes;
	/** 可访问的功能ID */
	private Long[] funcIds;
	/** 可访问的菜单ID */
	private Long[] menuIds;
	/** 岗位ID */
	private Long[] posIds;
	/** 岗位名称 */
	private String[] posNames;
	/** 岗位代码 */
	private String[] posCodes;
	/** 默认组织ID */
	private Long defaultOrgId;
	/** 默认组织名称 */
	private String defaultOrgName;
	/** 默认岗位ID */
	private Long defaultPosId;
	/** 默认岗位名称 */
	private String defaultPosName;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public OmUserForm getUser() {
		return user;
	}

	public void setUser(OmUserForm user) {
		this.user = user;
	}

	public Long[] getRoleIds() {
		return roleIds;
	}

	/**
	 * Setters keep the array passed in, not a copy, so changing that array afterwards changes this
	 * form; the same holds for every array field.
	 */
	public void setRoleIds(Long[] roleIds) {
		this.roleIds = roleIds;
	}

	public String[] getRoleNames() {
		return roleNames;
	}

	/**
	 * Role IDs, names and codes are three separate arrays, and nothing here checks that their
	 * lengths or orders match; the same goes for the three position arrays.
	 */
	public void setRoleNames(String[] roleNames) {
		this.roleNames = roleNames;
	}

	public String[] getRoleCodes() {
		return roleCodes;
	}

	public void setRoleCodes(String[] roleCodes) {
		this.roleCodes = roleCodes;
	}

	public Long[] getFuncIds() {
		return funcIds;
	}

	public void setFuncIds(Long[] funcIds) {
		this.funcIds = funcIds;
	}

	public Long[] getMenuIds() {
		return menuIds;
	}

	/**
	 * Until it is set, this is null rather than an empty array, which is how buildLoginUser leaves
	 * it.
	 */
	public void setMenuIds(Long[] menuIds) {
		this.menuIds = menuIds;
	}

	public Long[] getPosIds() {
		return posIds;
	}

	public void setPosIds(Long[] posIds) {
		this.posIds = posIds;
	}

	public String[] getPosNames() {
		return posNames;
	}

	public void setPosNames(String[] posNames) {
		this.posNames = posNames;
	}

	public String[] getPosCodes() {
		return posCodes;
	}

	public void setPosCodes(String[] posCodes) {
		this.posCodes = posCodes;
	}

	public Long getDefaultOrgId() {
		return defaultOrgId;
	}

	public void setDefaultOrgId(Long defaultOrgId) {
		this.defaultOrgId = defaultOrgId;
	}

	public String getDefaultOrgName() {
		return defaultOrgName;
	}

	public void setDefaultOrgName(String defaultOrgName) {
		this.defaultOrgName = defaultOrgName;
	}

	public Long getDefaultPosId() {
		return defaultPosId;
	}

	public void setDefaultPosId(Long defaultPosId) {
		this.defaultPosId = defaultPosId;
	}

	public String getDefaultPosName() {
		return defaultPosName;
	}

	public void setDefaultPosName(String defaultPosName) {
		this.defaultPosName = defaultPosName;
	}
}
