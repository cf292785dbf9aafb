package com.ixderio.ads.org.sc.ac.service;

import com.ixderio.ads.org.sc.ac.web.form.AcUserShortcutForm;

import java.util.List;

/**
 * 用户快捷菜单服务
 */
public interface IAcUserShortcutService {

	/**
	 * 获取建立了该菜单快捷方式的用户ID
	 * @param menuId
	 * @return
	 */
	Long[] getUserIdsOwnUserShortcuts(Long menuId);

	/**
	 * 获取用户的快捷菜单，按排序号排列
	 * @param userId
	 * @return
	 */
	List<AcUserShortcutForm> getUserShortcutsByUserId(Long userId);
}
