/*
 * Reads menus from AcMenuDao with HQL queries and keeps only those whose IDs appear in the login
 * user's menuIds, optionally dropping inactive ones. The rest are converted to forms or, for the
 * homepage, to the converter's node output. filterMenus is the shared gate for all three query
 * methods, and treegetChildMenu calls itself to build nested children.
 */
package com.ixderio.ads.org.sc.ac.service.impl;

import com.ixderio.ads.fw.constant.SwitchStr;
import com.ixderio.ads.org.sc.ac.convert.AcMenuConverter;
import com.ixderio.ads.org.sc.ac.service.IAcMenuService;
import com.ixderio.ads.org.sc.ac.web.form.AcMenuForm;
import com.ixderio.ads.org.sc.at.homepage.web.form.AtHomepageConfigForm;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.ads.org.sc.common.dao.AcMenuDao;
import com.ixderio.ads.org.sc.common.entity.AcMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 菜单服务。登录用户可访问的菜单为 LoginUserForm.menuIds（由其功能关联的菜单及这些菜单的上级菜单组成）。
 */
@Service
@Transactional(readOnly = true)
public class AcMenuServiceImpl implements IAcMenuService {

	@Autowired
	private AcMenuDao acMenuDao;

	@Override
	public Long[] getAllMenuIdsByFuncIds(Long[] funcIds) {
		return acMenuDao.getAllMenuIdsByFuncIds(funcIds);
	}

	@Override
	public Long getFuncIdByMenuId(Long menuId) {
		return acMenuDao.getFuncIdByMenuId(menuId);
	}

	@Override
	public AcMenuForm getMenuById(Long menuId) {
		if (menuId != null) {
			return AcMenuConverter.convertToForm(acMenuDao.get(menuId));
		}
		return null;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public List getMenusByMenuLevel(LoginUserForm loginUser, AtHomepageConfigForm homepageConfig) {
		// Defaults to level 1 when the config or its level is null; with level 2, menus of levels
		// 1 and 2 are loaded.
		int loadMenuLevel = homepageConfig != null && homepageConfig.getLoadMenuLevel() != null ? homepageConfig.getLoadMenuLevel() : 1;
		String loadByTree = homepageConfig != null ? homepageConfig.getLoadByTree() : null;
		String modelName = homepageConfig != null ? homepageConfig.getModelName() : null;
		List<AcMenu> list = acMenuDao.find("from AcMenu ps where ps.menuLevel <= ? order by ps.menuLevel, ps.sortNo, ps.menuId", loadMenuLevel);
		List<AcMenu> visible = filterMenus(loginUser, list, true);
		// Only a loadByTree value of exactly "1" turns on tree mode; null or any other value gives
		// false.
		return AcMenuConverter.convertByNodeType(modelName, visible, "1".equals(loadByTree));
	}

	@Override
	public List<AcMenuForm> treegetChildMenu(LoginUserForm loginUser, Long parentMenuId, int depth) {
		return treegetChildMenu(loginUser, parentMenuId, depth, null, false);
	}

	@Override
	public List<AcMenuForm> treegetChildMenu(LoginUserForm loginUser, Long parentMenuId, int depth, String modelName, boolean onlyActiveMenu) {
		List<AcMenu> list;
		// Root menus need the "is null" form because an equality test against a null parameter
		// matches no rows in SQL.
		if (parentMenuId == null) {
			list = acMenuDao.find("from AcMenu ps where ps.parentMenuId is null order by ps.sortNo, ps.menuId");
		} else {
			list = acMenuDao.find("from AcMenu ps where ps.parentMenuId = ? order by ps.sortNo, ps.menuId", parentMenuId);
		}
		List<AcMenuForm> result = AcMenuConverter.convertToFormList(filterMenus(loginUser, list, onlyActiveMenu));
		// Depth counts the levels returned: depth 1 returns only direct children, and depth 3
		// gives children, grandchildren and great-grandchildren. Each nested call is filtered
		// again, so a hidden child is dropped even under a visible parent.
		if (depth > 1) {
			for (AcMenuForm form : result) {
				// A null isLeaf counts as non-leaf, so such a menu is still queried for children.
				if (!SwitchStr.ONE.getValue().equals(form.getIsLeaf())) {
					List<AcMenuForm> children = treegetChildMenu(loginUser, form.getMenuId(), depth - 1, modelName, onlyActiveMenu);
					// An empty child list leaves children null rather than setting an empty list.
					if (children.size() > 0) {
						form.setChildren(children);
					}
				}
			}
		}
		return result;
	}

	@Override
	public List<AcMenuForm> searchMenu(LoginUserForm loginUser, AcMenuForm form) {
		// A missing form or name gives the pattern "%%", which matches every non-null name; " abc
		// " becomes "%abc%".
		String name = form != null && form.getMenuName() != null ? form.getMenuName().trim() : "";
		List<AcMenu> list = acMenuDao.find("from AcMenu ps where ps.menuName like ? order by ps.menuLevel, ps.sortNo", "%" + name + "%");
		return AcMenuConverter.convertToFormList(filterMenus(loginUser, list, true));
	}

	/**
	 * 只保留登录用户可访问的菜单；onlyActiveMenu 为 true 时去掉 isActive 为 0 的菜单
	 */
	private List<AcMenu> filterMenus(LoginUserForm loginUser, List<AcMenu> list, boolean onlyActiveMenu) {
		List<AcMenu> result = new ArrayList<AcMenu>();
		Set<Long> menuIds = new HashSet<Long>();
		// With no user or no menuIds the set stays empty and every menu is filtered out.
		if (loginUser != null && loginUser.getMenuIds() != null) {
			menuIds.addAll(Arrays.asList(loginUser.getMenuIds()));
		}
		if (list != null) {
			for (AcMenu menu : list) {
				if (!menuIds.contains(menu.getMenuId())) {
					continue;
				}
				// Only an isActive equal to SwitchStr.ZERO's value is excluded; a null isActive
				// passes.
				if (onlyActiveMenu && SwitchStr.ZERO.getValue().equals(menu.getIsActive())) {
					continue;
				}
				result.add(menu);
			}
		}
		return result;
	}
}
