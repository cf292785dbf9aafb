/*
 * Keeps each user's shortcut menu entries and converts them to and from AcUserShortcutForm through
 * AcMenuConverter; each entry is a row pairing a userId with a menuId and a sortNo that sets
 * display order. Inserting at the front or in the middle first calls retreatUserShortcutPos to
 * raise the sortNo of existing entries by the number of new menus. addUserShortcutToUser then
 * saves the new menus with consecutive sortNo values through saveUserShortcut. Appending numbers
 * the new menus from the current count plus one, and forwardUserShortcutPos shifts entries down to
 * close gaps. These position methods assume a user's sortNo values run 1, 2, 3 and so on without
 * gaps.
 */
package com.ixderio.ads.org.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.org.sc.ac.convert.AcMenuConverter;
import com.ixderio.ads.org.sc.ac.web.form.AcUserShortcutForm;
import com.ixderio.ads.org.sc.common.entity.AcUserShortcut;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AcUserShortcutDao extends BaseDao<AcUserShortcut, Long> {

	/**
	 * 根据主键获取AcUserShortcutForm
	 * @param userShortcutId
	 * @return
	 */
	public AcUserShortcutForm getUserShortcut(Long userShortcutId){
		AcUserShortcutForm form = null;
		if(userShortcutId != null){
			AcUserShortcut entity = this.get(userShortcutId);
			if(entity != null){
				form = AcMenuConverter.convertToForm(entity);
			}
		}
		
		return form;
	}
	
	/**
	 * 保存AcUserShortcutForm
	 * @param form
	 */
	public void saveUserShortcut(AcUserShortcutForm form){
		if(form != null){
			AcUserShortcut entity = null;
			if(form != null && form.getUsId() != null){
				entity = this.get(form.getUsId());
			}else{
				entity =  new AcUserShortcut();
			}
			
			AcMenuConverter.convertToEntity(form, entity);
			
			super.save(entity);
			
			// Copies the saved entity's ID back into the form, so a caller that passed a new form
			// learns the new row's ID.
			form.setUsId(entity.getUsId());
		}
	}
	
	/**
	 * 根据菜单获取快捷菜单拥有用户ID
	 * @param menuId
	 * @return
	 */
	public Long[] getUserIdsOwnShortcut(Long menuId) {
		if(menuId != null){
			String hql = "select ps.userId from AcUserShortcut ps where ps.menuId = ?";
			// Returns the userId of every shortcut row pointing at the menu; a null menuId gives
			// null rather than an empty array.
			List<Long> list = (List<Long>)this.find(hql, menuId);
			return CollectionUtils.toLongArray(list);
		}
		return null;
	}

	/**
	 * 根据用户获取其拥有的快捷菜单实体
	 * @param userId
	 * @param menuIds
	 * @return
	 */
	public List<AcUserShortcut> getUserShortcutEntitiesByUserIdAndMenuIds(Long userId, Long...menuIds) {
		if(userId != null && menuIds != null && menuIds.length > 0){
			StringBuilder sb = new StringBuilder();
			sb.append("from AcUserShortcut ps where ps.userId = ? and ");
			// The condition built from menuIds is appended after "and" and carries the IDs itself,
			// so only userId is bound as a query parameter.
			String menuCond = HqlUtils.buildOrCondition("ps", "menuId", menuIds);
			sb.append(menuCond);
			String hql = sb.toString();

			return this.find(hql, userId);
		}
		return null;
	}

	/**
	 * 根据菜单获取其拥有者的快捷菜单实体
	 * @param menuId
	 * @param userIds
	 * @return
	 */
	public List<AcUserShortcut> getUserShortcutEntitiesByMenuIdAndUserIds(Long menuId, Long...userIds) {
		if(menuId != null && userIds != null && userIds.length > 0){
			StringBuilder sb = new StringBuilder();
			sb.append("from AcUserShortcut ps where ps.menuId = ? and ");
			String userCond = HqlUtils.buildOrCondition("ps", "userId", userIds);
			sb.append(userCond);
			String hql = sb.toString();

			return this.find(hql, menuId);
		}
		return null;
	}
	
	/**
	 * 根据用户ID获取用户快捷菜单ID
	 * @return
	 */
	public Long[] getUserShortcutIdsByUserId(Long userId){
		if(userId != null){
			// Selects menuId values in sortNo order; null is returned both for a null userId and
			// for a user with no shortcuts.
			String hql = "select ps.menuId from AcUserShortcut ps where userId = ? order by ps.sortNo";
			List<Long> menuIdList = this.find(hql, userId);
			if(menuIdList != null && menuIdList.size() > 0){
				return CollectionUtils.toLongArray(menuIdList);
			}
		}
		return null;
	}

	/**
	 * 增加用户快捷菜单
	 * @param userId
	 * @param startNo
	 * @param menuIds
	 */
	private void addUserShortcutToUser(Long userId, int startNo, Long...menuIds) {
		if(userId != null && menuIds != null && menuIds.length > 0){
			for(Long menuId : menuIds){
				AcUserShortcutForm form = new AcUserShortcutForm();
				form.setUserId(userId);
				form.setMenuId(menuId);
				// Numbers the menus consecutively from startNo in argument order, e.g. startNo 4
				// with three menus gives sortNo 4, 5 and 6.
				form.setSortNo(startNo++);
				this.saveUserShortcut(form);
			}
		}
	}

	/**
	 * 获取用户快捷菜单数量
	 * @param userId
	 */
	public Long getUserShortcutNum(Long userId) {
		if(userId != null){
			String hql = "select count(ps.menuId) from AcUserShortcut ps where ps.userId = ?";
			List list = this.find(hql, userId);
			// The count query yields one row whose single value is the count; the -1 below marks a
			// null userId.
			return (Long)list.get(0);
		}
		return -1L;
	}

	/**
	 * 指定范围内的快捷菜单前移
	 * @param userId
	 * @param startPos
	 * @param num 前移个数
	 */
	public void forwardUserShortcutPos(Long userId, int startPos, int num) {
		if(userId != null && num > 0){
			List<AcUserShortcut> entities = this.find("from AcUserShortcut ps where ps.userId = ? order by ps.sortNo", userId);
			// startPos is an index into the list ordered by sortNo, not a sortNo value.
			if(entities != null && entities.size() > startPos){
				for(int i = startPos; i < entities.size(); i++){
					AcUserShortcut entity = entities.get(i);
					// Example: sortNo values 1, 3, 4 left after the second entry was removed, with
					// startPos 1 and num 1, become 1, 2, 3.
					Integer sortNo = entity.getSortNo() - num;
					entity.setSortNo(sortNo);
					this.save(entity);
				}
			}
		}
	}

	/**
	 * 指定范围内的快捷菜单后移
	 * @param omUserId
	 * @param startPos
	 * @param num 后移个数
	 */
	public void retreatUserShortcutPos(Long omUserId, int startPos, int num) {
		if(omUserId != null && num > 0){
			List<AcUserShortcut> entities = this.find("from AcUserShortcut ps where ps.userId = ? order by ps.sortNo", omUserId);
			if(entities != null && entities.size() > startPos){
				for(int i = startPos; i < entities.size(); i++){
					AcUserShortcut entity = entities.get(i);
					// Each entry from index startPos on moves back by num, freeing num sortNo
					// values in front of it; nothing changes when startPos is at or past the end
					// of the list.
					Integer sortNo = entity.getSortNo() + num;
					entity.setSortNo(sortNo);
					this.save(entity);
				}
			}
		}
	}

	/**
	 * 在用户快捷菜单的第一位插入菜单
	 * @param userId
	 * @param menuIds
	 */
	public void firstAddUserShortcut(Long userId, Long...menuIds) {
		if(userId != null && menuIds != null && menuIds.length > 0){
			// Example: existing sortNo 1, 2, 3 and two menus: all entries shift to 3, 4, 5, then
			// the new menus take 1 and 2.
			this.retreatUserShortcutPos(userId, 0, menuIds.length);
			this.addUserShortcutToUser(userId, 1, menuIds);
		}
	}
	
	/**
	 * 在用户快捷菜单的最后一位插入菜单
	 * @param menuIds
	 */
	public void lastAddUserShortcut(Long userId, Long... menuIds) {
		if(userId != null && menuIds != null && menuIds.length > 0){
			// With three existing shortcuts the new menus start at sortNo 4.
			int numOfMenu = this.getUserShortcutNum(userId).intValue();
			this.addUserShortcutToUser(userId, numOfMenu + 1, menuIds);
		}
	}

	/**
	 * 在用户快捷菜单的指定位置插入菜单
	 * 按照sortNo的实际数值插入
	 * @param pos
	 * @param menuIds
	 */
	public void middleAddUserShortcut(Long userId, int pos, Long... menuIds) {
		if(userId != null && pos > 0 && menuIds != null && menuIds.length > 0){
			// pos is a 1-based sortNo, so the entry at list index pos - 1 and all after it shift;
			// e.g. sortNo 1 to 5 with pos 3 and one menu become 1, 2, 4, 5, 6 and the new menu
			// takes 3.
			this.retreatUserShortcutPos(userId, pos - 1, menuIds.length);
			this.addUserShortcutToUser(userId, pos, menuIds);
		}
	}
}
