/*
 * Contract for fetching a login user by login name and loading that user's roles, menus, positions
 * and organizations. loadLoginUserFuncs loads all of these at once and reports the result as a
 * boolean.
 */
package com.ixderio.agsupport.common.service;

import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;

public interface IAgLoginUserService {
	
	/**
	 * 根据用户登录名，获取AuthUserInfo信息
	 * @param loginName
	 * @return
	 */
	LoginUserForm getLoginUser(String loginName);
	
	/**
	 * 加载登录用户的权限，包括角色信息，机构信息，岗位信息，菜单信息
	 * @return
	 */
	boolean loadLoginUserFuncs(LoginUserForm loginUser);
	
	/**
	 * 加载登录用户的角色信息
	 */
	void loadLoginUserRoles(LoginUserForm loginUser);
	
	/**
	 * 加载登录用户的菜单信息
	 */
	void loadLoginUserMenus(LoginUserForm loginUser);
	
	/**
	 * 加载登录用户的岗位信息
	 */
	void initLoginPosition(LoginUserForm loginUser);
	
	/**
	 * 加载登录用户的机构信息
	 */
	void initLoginOrg(LoginUserForm loginUser);
}
