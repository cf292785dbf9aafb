package com.ixderio.ads.org.sc.ac.service;

import com.ixderio.ads.org.sc.ac.web.form.AcMenuForm;
import com.ixderio.ads.org.sc.at.homepage.web.form.AtHomepageConfigForm;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;

import java.util.List;

/**
 * 菜单服务
 */
public interface IAcMenuService {

	/**
	 * 根据功能ID获取关联的菜单ID（含各菜单的所有上级菜单）
	 * @param funcIds
	 * @return
	 */
	Long[] getAllMenuIdsByFuncIds(Long[] funcIds);

	/**
	 * 根据菜单ID获取关联的功能ID
	 * @param menuId
	 * @return
	 */
	Long getFuncIdByMenuId(Long menuId);

	/**
	 * 根据菜单ID获取菜单
	 * @param menuId
	 * @return
	 */
	AcMenuForm getMenuById(Long menuId);

	/**
	 * 按首页配置（加载层级、是否按树加载、菜单模型）加载登录用户可访问的有效菜单，返回 Ext 组件（ExtElement）列表
	 * @param loginUser
	 * @param homepageConfig
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	List getMenusByMenuLevel(LoginUserForm loginUser, AtHomepageConfigForm homepageConfig);

	/**
	 * 获取登录用户可访问的下级菜单，depth 为向下加载的层数，下级菜单放在 children 中
	 * @param loginUser
	 * @param parentMenuId
	 * @param depth
	 * @return
	 */
	List<AcMenuForm> treegetChildMenu(LoginUserForm loginUser, Long parentMenuId, int depth);

	/**
	 * 获取登录用户可访问的下级菜单，depth 为向下加载的层数；onlyActiveMenu 为 true 时只取有效菜单
	 * @param loginUser
	 * @param parentMenuId
	 * @param depth
	 * @param modelName
	 * @param onlyActiveMenu
	 * @return
	 */
	List<AcMenuForm> treegetChildMenu(LoginUserForm loginUser, Long parentMenuId, int depth, String modelName, boolean onlyActiveMenu);

	/**
	 * 按菜单名称（模糊匹配）查找登录用户可访问的菜单
	 * @param loginUser
	 * @param form
	 * @return
	 */
	List<AcMenuForm> searchMenu(LoginUserForm loginUser, AcMenuForm form);
}
