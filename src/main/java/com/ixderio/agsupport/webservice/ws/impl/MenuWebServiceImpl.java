/*
 * Builds per-user menu trees for the web service from the local menu table. All active menus of
 * every app are loaded once, roots are picked from them, and each root is expanded recursively
 * over the same row list. Only branches that contain a menu the user may see are kept. The
 * function and app columns never reach the DTO; they drive visibility only.
 */
package com.ixderio.agsupport.webservice.ws.impl;

import com.ixderio.agsupport.webservice.dto.MenuDTO;
import com.ixderio.agsupport.webservice.ws.IMenuWebService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.jws.WebService;

import org.springframework.transaction.annotation.Transactional;

/**
 * 统一用户服务的菜单接口，数据取自本系统的菜单表。
 * 用户在某应用中的菜单：该应用的菜单里挂了功能的须是用户有的功能（全部角色的功能加单独授权的，
 * 去掉单独禁止的），上级目录菜单在其下有可见菜单时给出；结果为树，顶级菜单在列表中，下级放在children里。
 */
@WebService(serviceName = "MenuWebService", portName = "MenuWebServicePort",
		endpointInterface = "com.ixderio.agsupport.webservice.ws.IMenuWebService",
		targetNamespace = "http://agcom.ixderio.com")
@Transactional
public class MenuWebServiceImpl extends OpusDataSupport implements IMenuWebService {

	/**
	 * Indexes 0 to 6 feed the DTO, while 7 (function ID) and 8 (app ID) are read only by the
	 * visibility check.
	 */
	private static final String MENU_COLUMNS = "select m.menuId, m.menuCode, m.menuName, m.parentMenuId, m.menuUrl, m.isLeaf, m.sortNo, m.funcId, m.appId from AcMenu m";

	@Override
	public List<MenuDTO> getMenusByUserIdAndAppCode(long userId, String appCode) {
		List<MenuDTO> result = new ArrayList<MenuDTO>();
		Long appId = findAppId(appCode);
		if (appId == null) {
			return result;
		}
		List<Long> funcIds = findFuncIdsOfUser(userId);
		// This ordering sets both the order of the roots and the order of the children, since
		// children are collected by scanning this list.
		List rows = find(MENU_COLUMNS + " where m.isActive is null or m.isActive <> '0' order by m.sortNo, m.menuId");
		Set<Long> menuIds = new HashSet<Long>();
		for (Object row : rows) {
			menuIds.add(toLong(((Object[]) row)[0]));
		}
		for (Object row : rows) {
			Object[] r = (Object[]) row;
			Long parentId = toLong(r[3]);
			// A menu whose parent is inactive counts as a root. For example, if menu 5 has parent
			// 2 and menu 2 is inactive, menu 5 is tried as a top-level menu.
			if (parentId == null || !menuIds.contains(parentId)) {
				MenuDTO menu = buildVisible(r, rows, appId, funcIds);
				if (menu != null) {
					result.add(menu);
				}
			}
		}
		return result;
	}

	@Override
	public MenuDTO getMenuById(long id) {
		Object row = findFirst(MENU_COLUMNS + " where m.menuId = ?", id);
		return row == null ? null : toMenuDTO((Object[]) row);
	}

	/**
	 * 菜单及其可见的下级。属于该应用的菜单：挂了功能的须是用户有的功能，不挂功能的可见；
	 * 不属于该应用的菜单（如不分应用的目录）只在有可见下级时给出；都不可见时为null
	 */
	private MenuDTO buildVisible(Object[] row, List rows, Long appId, List<Long> funcIds) {
		MenuDTO menu = toMenuDTO(row);
		Long funcId = toLong(row[7]);
		List<MenuDTO> children = new ArrayList<MenuDTO>();
		for (Object other : rows) {
			Object[] r = (Object[]) other;
			if (menu.getId().equals(toLong(r[3]))) {
				MenuDTO child = buildVisible(r, rows, appId, funcIds);
				if (child != null) {
					children.add(child);
				}
			}
		}
		// A menu with any visible child is kept even when the user lacks its own function or it
		// belongs to another app.
		if (!children.isEmpty()) {
			menu.setChildren(children);
			return menu;
		}
		if (appId.equals(toLong(row[8]))) {
			return funcId == null || funcIds.contains(funcId) ? menu : null;
		}
		return null;
	}

	private MenuDTO toMenuDTO(Object[] row) {
		MenuDTO dto = new MenuDTO();
		dto.setId(toLong(row[0]));
		dto.setMenuCode(toStr(row[1]));
		dto.setMenuName(toStr(row[2]));
		dto.setParentMenuId(toLong(row[3]));
		dto.setMenuUrl(toStr(row[4]));
		dto.setIsLeaf(toStr(row[5]));
		dto.setSortNo(toStr(row[6]));
		return dto;
	}
}
