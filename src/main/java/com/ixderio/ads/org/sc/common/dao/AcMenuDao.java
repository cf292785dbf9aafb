/*
 * Persists menus as a tree in which each menu's menuSeq is a dot-delimited path of IDs from the
 * root down to itself. For example, root 3 has seq ".3." and its child 17 has seq ".3.17.". A save
 * copies a form onto a loaded or new entity, derives appId and funcId from the function number,
 * saves it, and writes the generated ID back to the form. The cascade save then builds level and
 * path from the parent, so the entity must be saved first. Subtree lookup, cascade delete and
 * function-to-menu expansion all match paths, and the URL methods rewrite menuUrl when an
 * application or function URL changes.
 */
package com.ixderio.ads.org.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.constant.SwitchStr;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.lang.ArrayUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.org.sc.ac.convert.AcMenuConverter;
import com.ixderio.ads.org.sc.ac.web.form.AcMenuForm;
import com.ixderio.ads.org.sc.common.entity.AcApplication;
import com.ixderio.ads.org.sc.common.entity.AcFunction;
import com.ixderio.ads.org.sc.common.entity.AcMenu;
import com.ixderio.ads.org.util.OrgUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Repository;

/**
 * <pre>
 * Title:菜单
 * </pre>
 */
@Repository
public class AcMenuDao extends BaseDao<AcMenu, Long> {
	
	/**
	 * Saves without tree upkeep. menuLevel, menuSeq and the parent's counters keep whatever the
	 * converter copies. A form ID loads the stored entity so fields the converter skips keep their
	 * values; no ID starts a new entity.
	 */
	public void saveMenu(AcMenuForm form){
		if(form!=null){
			AcMenu entity = null;
			if(form!=null && form.getMenuId()!=null){
				entity = this.get(form.getMenuId());
			}else{
				entity = new AcMenu();
			}
			AcMenuConverter.convertToEntity(form, entity);
			
			//计算appId,funcId的值			
			OrgUtils.calcAppIdAndFuncId(form.getFuncNo(), entity);
			super.save(entity);
			// The ID is written back so a caller that created a menu learns its generated key.
			form.setMenuId(entity.getMenuId());
		}
	}
	/**
	 * 保存菜单
	 * @param form
	 */
	public void saveMenuCascade(AcMenuForm form){		
		if(form!=null){
			AcMenu entity = null;
			// Only a newly created menu counts as a new child of its parent; an edit must not
			// raise the parent's subCount again.
			boolean isNewEntity = false;
			if(form!=null && form.getMenuId()!=null){
				entity = this.get(form.getMenuId());
			}else{
				entity = new AcMenu();
				isNewEntity = true;
			}
			AcMenuConverter.convertToEntity(form, entity);
			
			//计算appId,funcId的值			
			OrgUtils.calcAppIdAndFuncId(form.getFuncNo(), entity);
			// The save comes before the tree update because menuSeq embeds getMenuId(), which a
			// new entity gets from this save.
			super.save(entity);
			
			//维护菜单的树状结构相关信息:menuSeq,menuLevel,subCount
			this.updateMenuTreeStrucInfo(entity,isNewEntity);
			
			form.setMenuId(entity.getMenuId());
		}
	}

	/**
	 * 维护菜单的树状结构信息
	 * @param menu AcMenu实体对象
	 * @param isNewEntity 是否是新增菜单
	 */
	private void updateMenuTreeStrucInfo(AcMenu menu,boolean isNewEntity){
		// Derives level and path from the parent. Parent level 2 with seq ".3.17." gives child 42
		// level 3 and seq ".3.17.42.". A null parent level counts as 0, giving level 1.
		if(menu!=null){
			if(menu.getParentMenuId()!=null){//有父菜单
				//更新父菜单的subCount和isLeaf的值
				AcMenu parentEntity = this.get(menu.getParentMenuId());
				
				//设置子菜单的菜单level
				menu.setMenuLevel(parentEntity.getMenuLevel()==null?1:parentEntity.getMenuLevel()+1);
				//设置子菜单的menuSeq值
				menu.setMenuSeq(parentEntity.getMenuSeq()+menu.getMenuId()+".");
				// Parent subCount and isLeaf change only when a child is created; editing an
				// existing menu leaves them as they are.
				if(isNewEntity){
					parentEntity.setIsLeaf(SwitchStr.ZERO.getValue());
					// A null subCount counts as 0, so the first child sets it to 1.
					parentEntity.setSubCount((parentEntity.getSubCount()==null?0:parentEntity.getSubCount().intValue())+1);
				}
				super.save(parentEntity);
			}else{//没有父菜单，对menuSeq、menuLevel、subCount进行重置
				// A root menu is reset: menu 17 gets level 1 and seq ".17.", and its subCount is
				// set to 0.
				menu.setMenuLevel(1);
				menu.setMenuSeq("."+menu.getMenuId()+".");
				menu.setSubCount(0);
			}
			super.save(menu);
		}
	}
	/**
	 * 获取给定菜单ID的所有子孙菜单实体(包含本菜单)
	 * @param menuId 菜单ID
	 */
	public List<AcMenu> getMenuWithAllChildMenuEntities(Long menuId){
		if(menuId!=null){
			String hql = "from AcMenu ps where ps.menuSeq like ?";
			// The dots around the ID stop menu 1 from matching 11 or 21, because "%.1.%" only hits
			// a whole path segment. The menu itself is included, since its own seq contains
			// ".id.". A null ID returns null.
			return super.find(hql, "%."+menuId+".%");
		}
		return null;
	}
	
	/**
	 * 级联删除菜单
	 * @param menuId 菜单ID
	 */
	public void deleteMenuCasCade(Long menuId){
		List<AcMenu> entities = this.getMenuWithAllChildMenuEntities(menuId);
		if(entities!=null && entities.size()>0){
			// The whole subtree goes in one call, and the parent's subCount is not changed here.
			this.delete(entities);
		}
	}
	
	/**
	 * 更改应用的URL后，将这个应用下其他菜单的菜单URL也相应的改变
	 * @param app AcApplication实体对象
	 * @param newAppUrl 新的应用URL   
	 */
	public void changeAppUrl(AcApplication app,String newAppUrl){
		if(app!=null){
			// The entity's current URL is passed as the old one, so call this before the
			// application's URL is overwritten.
			this.changeAppUrl(app.getAppId(), app.getAppUrl(), newAppUrl);
		}
	}
	
	/**
	 * 更改应用的URL后，将这个应用下其他菜单的菜单URL也相应的改变
	 * @param appId 应用ID
	 * @param oldAppUrl 旧应用URL
	 * @param newAppUrl 新应用URL
	 */
	public void changeAppUrl(Long appId,String oldAppUrl,String newAppUrl){
		//非空的应用URL后面补一个"/"，作为菜单URL的前缀进行匹配和替换
		String tempOldAppUrl = (oldAppUrl!=null && oldAppUrl.trim().length()>0)?oldAppUrl+"/":"";
		// A non-blank URL gets a trailing slash, so old "/crm" and new "/sales" become the
		// prefixes "/crm/" and "/sales/". A blank URL gives "".
		String tempNewAppUrl = (newAppUrl!=null && newAppUrl.trim().length()>0)?newAppUrl+"/":"";
		
		String hql = "from AcMenu ps where ps.menuUrl like ? and ps.appId = ?";
		// With an empty old prefix the pattern is "%", which takes every menu of the application
		// that has a URL.
		List<AcMenu> list = this.find(hql, tempOldAppUrl+"%", appId);
		if(list!=null && list.size()>0){
			for(AcMenu menu:list){
				//修改菜单URL中前缀
				String newMenuUrl = "";
				// With no old prefix, the new app URL is put in front of each local menu URL ("/..."),
				// as changeMenuUrlByFunc joins them; other menu URLs stay.
				if(tempOldAppUrl.equals("")){
					newMenuUrl = (tempNewAppUrl.equals("")||!menu.getMenuUrl().startsWith("/"))?menu.getMenuUrl():newAppUrl+menu.getMenuUrl();
				}else{
					// String.replace swaps every occurrence of the old prefix, so "/crm/user/list"
					// becomes "/sales/user/list".
					newMenuUrl = menu.getMenuUrl().replace(tempOldAppUrl, tempNewAppUrl);
				}
				menu.setMenuUrl(newMenuUrl);
				this.save(menu);
			}
		}
	}

	/**
	 * 功能修改URL后修改其关联的菜单URL
	 * @param acFunc AcFunction实体对象
	 * @param newFuncUrl 新的功能（URL）
	 */
	public void changeMenuUrlByFunc(AcFunction acFunc,String newFuncUrl){
		String hql = "from AcMenu ps where ps.funcId=?";
		// acFunc and newFuncUrl must be non-null, since both are dereferenced without a check.
		List<AcMenu> list = this.find(hql, acFunc.getFuncId());
		if(list!=null && list.size()>0){
			for(AcMenu menu:list){
				if(newFuncUrl.startsWith("javascript:") || newFuncUrl.startsWith("http://") || newFuncUrl.startsWith("https://")){
					menu.setMenuUrl(newFuncUrl);
				}else{
					String appUrl = this.getAppUrlByModlId(acFunc.getModuleId());
					// A relative function URL is joined to the application URL: "/crm" plus
					// "/user/list" gives "/crm/user/list". With no application URL found, the
					// function URL is used alone.
					menu.setMenuUrl((appUrl==null?"":appUrl)+newFuncUrl);
				}
				this.save(menu);
			}
		}
	}
	
	/**
	 * 根据moduleId查找对应的应用URL
	 * @param modlId
	 * @return
	 */
	private String getAppUrlByModlId(Long modlId){
		String hql = "select distinct app.appUrl from AcApplication app, AcModule mod where app.appId=mod.appId and mod.moduleId=?";
		List<String> list = this.find(hql, modlId);
		// Only a single distinct URL is used. No row, or several rows, gives null, so the caller
		// adds no prefix.
		if(list!=null && list.size()==1){
			return list.get(0);
		}
		return null;
	}
	/**
	 * 解除菜单与给定功能的关联
	 * @param funcId
	 */
	public void disassociateMenuByFuncId(Long funcId){
		if(funcId!=null){
			String hql = "from AcMenu ps where ps.funcId = ?";
			List<AcMenu> list = this.find(hql, funcId);
			if(list!=null && list.size()>0){
				for(AcMenu entity:list){
					// The application, function and URL are cleared together, so the menu keeps
					// its place in the tree but no longer points to anything.
					entity.setAppId(null);
					entity.setFuncId(null);
					entity.setMenuUrl(null);
					this.save(entity);
				}
			}
		}
	}
	/**
	 * 根据菜单ID取得关联的功能ID
	 * @param menuId
	 * @return
	 */
	public Long getFuncIdByMenuId(Long menuId){
		if(menuId!=null){
			String hql = "select ps.funcId from AcMenu ps where ps.menuId=?";
			return (Long)this.findUnique(hql, menuId);
		}
		return null;
	}
	/**
	 * 通过功能ID查找使用的菜单
	 * @param funcId
	 * @return 多个名称用“、”分隔
	 */
	public String getMenuNamesByFuncId(Long funcId){
		String menuNames = "";
		if(funcId!=null){
			String hql = "from AcMenu ps where ps.funcId=?";
			List<AcMenu> list = this.find(hql, funcId);
			if(list!=null && list.size()>0){
				for(int i=0;i<list.size();i++){
					String name = OrgUtils.getMenuNameWithActiveFlag(list.get(i));
					// Names are joined with "、" and no leading separator: A and B give "A、B", and
					// no match leaves "".
					menuNames += (i==0?name:"、"+name);
				}
			}
		}
		return menuNames;
	}
	
	/**
	 * 根据功能IDs查找菜单记录
	 * @param funcIds
	 * @return
	 */
	public List<AcMenuForm> getMenusByFuncIds(Long[] funcIds){
		if(funcIds!=null && funcIds.length>0){
			//根据给定的功能id获取关联的菜单ids,存在父辈关系
			Long[] menuIds = this.getAllMenuIdsByFuncIds(funcIds);
			//根据菜单IDs获取记录
			return this.getMenusByIds(menuIds);
		}
		return null;
	}
	
	/**
	 * 根据菜单IDs在菜单表中查找记录
	 * @param menuIds
	 * @return
	 */
	public List<AcMenuForm> getMenusByIds(Long[] menuIds){
		if(menuIds!=null && menuIds.length>0){
			// The IDs are inlined as an OR condition on menuId instead of bound parameters.
			String hql = "from AcMenu ps where "+HqlUtils.buildOrCondition("ps", "menuId", menuIds);
			List<AcMenu> list = this.find(hql);
			return AcMenuConverter.convertToForm(list);
		}
		return null;
	}
	
	/**
	 * 根据给定的功能id获取关联的菜单ids,由于菜单间存在父辈关系，故需要查找到所有有关联的菜单ids
	 * <pre>
	 * 例如：功能funcA id为1001，菜单menuA的功能id为1001，menuP为menuA的父辈菜单，menuP的功能id为2001
	 *     如果根据功能id：1001查找管理菜单，那么菜单id：menuA,menuP的id的值应该返回
	 * </pre>
	 * @param funcIds 功能ids
	 * @return menuIds 菜单ids
	 */
	public Long[] getAllMenuIdsByFuncIds(Long[] funcIds){
		if(funcIds!=null && funcIds.length>0){
			Set<Long> menuIdsSet = new HashSet<Long>();
			String hql = "select menu.menuSeq from AcMenu menu, AcFunction func where menu.funcId = func.funcId and "+HqlUtils.buildOrCondition("func", "funcId", funcIds);
			// The query returns one path for each menu bound to any of the given functions.
			List<String> list = this.find(hql);
			if(list!=null && list.size()>0){
				for(String menuSeq:list){
					String[] menuIds = OrgUtils.splitSeqToArray(menuSeq);
					// Each path adds the IDs it names; the set drops ancestors shared by several
					// menus.
					menuIdsSet.addAll(ArrayUtils.toLongList(menuIds));
				}
			}
			// The returned order follows the HashSet, not tree order.
			return CollectionUtils.toLongArray(menuIdsSet);
		}
		return null;
	}
}
