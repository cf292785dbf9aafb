/*
 * Read-only Spring service that lists which users hold a shortcut to a menu. It also loads a
 * user's shortcuts as forms, adding each shortcut's menu name from AcMenuDao.
 */
package com.ixderio.ads.org.sc.ac.service.impl;

import com.ixderio.ads.org.sc.ac.convert.AcMenuConverter;
import com.ixderio.ads.org.sc.ac.service.IAcUserShortcutService;
import com.ixderio.ads.org.sc.ac.web.form.AcUserShortcutForm;
import com.ixderio.ads.org.sc.common.dao.AcMenuDao;
import com.ixderio.ads.org.sc.common.dao.AcUserShortcutDao;
import com.ixderio.ads.org.sc.common.entity.AcMenu;
import com.ixderio.ads.org.sc.common.entity.AcUserShortcut;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户快捷菜单服务
 */
@Service
@Transactional(readOnly = true)
public class AcUserShortcutServiceImpl implements IAcUserShortcutService {

	@Autowired
	private AcUserShortcutDao acUserShortcutDao;
	@Autowired
	private AcMenuDao acMenuDao;

	@Override
	public Long[] getUserIdsOwnUserShortcuts(Long menuId) {
		// Delegates directly; a null menu ID reaches the DAO unchecked.
		return acUserShortcutDao.getUserIdsOwnShortcut(menuId);
	}

	@Override
	public List<AcUserShortcutForm> getUserShortcutsByUserId(Long userId) {
		// A null user ID returns an empty list, never null.
		List<AcUserShortcutForm> result = new ArrayList<AcUserShortcutForm>();
		if (userId != null) {
			List<AcUserShortcut> list = acUserShortcutDao.find("from AcUserShortcut ps where ps.userId = ? order by ps.sortNo", userId);
			for (AcUserShortcut entity : list) {
				AcUserShortcutForm form = AcMenuConverter.convertToForm(entity);
				// Runs one menu lookup per shortcut; a missing menu leaves menuName unset, but the
				// shortcut stays in the result in its sortNo order.
				AcMenu menu = acMenuDao.get(entity.getMenuId());
				if (menu != null) {
					form.setMenuName(menu.getMenuName());
				}
				result.add(form);
			}
		}
		return result;
	}
}
