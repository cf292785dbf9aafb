/*
 * Converts menu and user-shortcut entities to and from forms, and turns a menu list into Ext
 * components for the home page. convertByNodeType works in two passes. The first builds one node
 * per menu, keyed by menuId in insertion order. The second either attaches each menu to its parent
 * or returns it at the top level. So a child may appear before its parent in the list.
 */
package com.ixderio.ads.org.sc.ac.convert;

import com.ixderio.ads.fw.common.extmodel.base.BaseTreeNode;
import com.ixderio.ads.fw.common.extmodel.base.ExtElement;
import com.ixderio.ads.fw.common.extmodel.base.HtmlElement;
import com.ixderio.ads.org.sc.ac.web.form.AcMenuForm;
import com.ixderio.ads.org.sc.ac.web.form.AcUserShortcutForm;
import com.ixderio.ads.org.sc.common.entity.AcMenu;
import com.ixderio.ads.org.sc.common.entity.AcUserShortcut;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 菜单 实体与表单的转换（含用户快捷菜单、菜单树节点）
 */
public class AcMenuConverter {

	/**
	 * AcMenu 转换为 AcMenuForm，entity 为 null 时返回 null
	 */
	public static AcMenuForm convertToForm(AcMenu entity) {
		if (entity != null) {
			AcMenuForm form = new AcMenuForm();
			form.setMenuId(entity.getMenuId());
			form.setMenuCode(entity.getMenuCode());
			form.setMenuName(entity.getMenuName());
			form.setMenuUrl(entity.getMenuUrl());
			form.setParentMenuId(entity.getParentMenuId());
			form.setMenuLevel(entity.getMenuLevel());
			form.setMenuSeq(entity.getMenuSeq());
			form.setIsLeaf(entity.getIsLeaf());
			form.setSubCount(entity.getSubCount());
			form.setAppId(entity.getAppId());
			form.setFuncId(entity.getFuncId());
			form.setIsActive(entity.getIsActive());
			form.setSmallImgPath(entity.getSmallImgPath());
			form.setBigImgPath(entity.getBigImgPath());
			form.setSortNo(entity.getSortNo());
			form.setRemark(entity.getRemark());
			return form;
		}
		return null;
	}

	/**
	 * 将 AcMenuForm 的属性复制到 AcMenu
	 */
	public static void convertToEntity(AcMenuForm form, AcMenu entity) {
		if (form != null && entity != null) {
			// Every listed field is overwritten, the tree fields parentMenuId, menuLevel, isLeaf
			// and subCount included, so a null in the form clears them on the entity.
			entity.setMenuId(form.getMenuId());
			entity.setMenuCode(form.getMenuCode());
			entity.setMenuName(form.getMenuName());
			entity.setMenuUrl(form.getMenuUrl());
			entity.setParentMenuId(form.getParentMenuId());
			entity.setMenuLevel(form.getMenuLevel());
			entity.setMenuSeq(form.getMenuSeq());
			entity.setIsLeaf(form.getIsLeaf());
			entity.setSubCount(form.getSubCount());
			entity.setAppId(form.getAppId());
			entity.setFuncId(form.getFuncId());
			entity.setIsActive(form.getIsActive());
			entity.setSmallImgPath(form.getSmallImgPath());
			entity.setBigImgPath(form.getBigImgPath());
			entity.setSortNo(form.getSortNo());
			entity.setRemark(form.getRemark());
		}
	}

	/**
	 * AcMenu 列表转换为 AcMenuForm 列表，list 为 null 时返回 null
	 */
	public static List<AcMenuForm> convertToFormList(List<AcMenu> list) {
		if (list != null) {
			List<AcMenuForm> result = new ArrayList<AcMenuForm>();
			for (AcMenu entity : list) {
				// Null entities become null entries, keeping the input size.
				result.add(convertToForm(entity));
			}
			return result;
		}
		return null;
	}

	/**
	 * AcMenu 列表转换为 AcMenuForm 列表（同 convertToFormList）
	 */
	public static List<AcMenuForm> convertToForm(List<AcMenu> list) {
		// Same result as convertToFormList. The List parameter type keeps it apart from the
		// single-entity overloads.
		return convertToFormList(list);
	}
	/**
	 * AcUserShortcut 转换为 AcUserShortcutForm，entity 为 null 时返回 null
	 */
	public static AcUserShortcutForm convertToForm(AcUserShortcut entity) {
		if (entity != null) {
			AcUserShortcutForm form = new AcUserShortcutForm();
			form.setUsId(entity.getUsId());
			form.setUserId(entity.getUserId());
			form.setMenuId(entity.getMenuId());
			form.setSortNo(entity.getSortNo());
			return form;
		}
		return null;
	}

	/**
	 * 将 AcUserShortcutForm 的属性复制到 AcUserShortcut
	 */
	public static void convertToEntity(AcUserShortcutForm form, AcUserShortcut entity) {
		if (form != null && entity != null) {
			// All four fields are copied, the id included.
			entity.setUsId(form.getUsId());
			entity.setUserId(form.getUserId());
			entity.setMenuId(form.getMenuId());
			entity.setSortNo(form.getSortNo());
		}
	}

	/**
	 * 把菜单转换为首页使用的 Ext 组件：modelName 为 accordion 时每个菜单为一个 HtmlElement（手风琴面板），
	 * 否则为树节点 BaseTreeNode。loadByTree 为 true 时按 parentMenuId 组装成树，只返回最上层的节点；
	 * 为 false 时按原顺序返回平铺的节点。
	 * @param modelName 菜单模型名
	 * @param list 菜单
	 * @param loadByTree 是否组装成树
	 * @return ExtElement 列表
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static List convertByNodeType(String modelName, List<AcMenu> list, boolean loadByTree) {
		// A null list gives an empty list, not null, unlike the form list methods.
		List result = new ArrayList();
		if (list == null) {
			return result;
		}
		// The modelName comparison ignores case, and any other value, null included, selects tree
		// nodes.
		boolean accordion = "accordion".equalsIgnoreCase(modelName);
		Map<Long, ExtElement> nodes = new LinkedHashMap<Long, ExtElement>();
		for (AcMenu menu : list) {
			ExtElement node;
			if (accordion) {
				HtmlElement element = new HtmlElement();
				element.setTitle(menu.getMenuName());
				// The panel's html starts empty so that child links can be appended in the second
				// pass without a "null" prefix.
				element.setHtml("");
				node = element;
			} else {
				BaseTreeNode treeNode = new BaseTreeNode();
				// Any isLeaf other than "0", null included, marks the node as a leaf. The second
				// pass clears the flag once a child is attached.
				treeNode.setLeaf(!"0".equals(menu.getIsLeaf()));
				treeNode.setHref(menu.getMenuUrl());
				node = treeNode;
			}
			node.setId(String.valueOf(menu.getMenuId()));
			node.setText(menu.getMenuName());
			node.setIconCls(menu.getSmallImgPath());
			// Menus with the same id replace each other's node in the map, so the later one is
			// used as the parent.
			nodes.put(menu.getMenuId(), node);
		}
		for (AcMenu menu : list) {
			ExtElement node = nodes.get(menu.getMenuId());
			// A parentMenuId that is null, or that points to a menu not in the list, makes the
			// node top level.
			ExtElement parent = menu.getParentMenuId() != null ? nodes.get(menu.getParentMenuId()) : null;
			// For example, with loadByTree true in tree mode, menus A (id 1, no parent) and B (id
			// 2, parent 1) give [A], and A holds children [B] and is no longer a leaf. With
			// loadByTree false the result is [A, B], in list order, with no children.
			if (loadByTree && parent != null) {
				if (parent instanceof BaseTreeNode) {
					BaseTreeNode parentNode = (BaseTreeNode) parent;
					if (parentNode.getChildren() == null) {
						parentNode.setChildren(new ArrayList());
					}
					parentNode.getChildren().add(node);
					parentNode.setLeaf(false);
				} else if (parent instanceof HtmlElement) {
					HtmlElement panel = (HtmlElement) parent;
					// In accordion mode a child does not become a node of its own in the result.
					// Instead it is appended to its parent panel's html as a link, with "#" when
					// it has no URL.
					panel.setHtml(panel.getHtml() + "<div><a href=\"" + (menu.getMenuUrl() == null ? "#" : menu.getMenuUrl())
							+ "\">" + menu.getMenuName() + "</a></div>");
				}
			} else {
				result.add(node);
			}
		}
		return result;
	}
}
