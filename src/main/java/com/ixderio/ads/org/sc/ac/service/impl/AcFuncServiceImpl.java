/*
 * Manages function records and the per-user grant and revoke lists that sit beside role-based
 * access. Reads return forms, and the cascade variants enrich each form with the module path,
 * application name and menu names through per-form DAO and service-holder lookups. A user's
 * effective function IDs are the functions of their roles plus individually granted ones, minus
 * individually revoked ones. Writes keep modules, role links, user links and menus in step when
 * functions are added, moved or removed. Per-user lists are replaced by diffing the stored rows
 * against the new list.
 */
package com.ixderio.ads.org.sc.ac.service.impl;

import com.ixderio.ads.fw.constant.SwitchStr;
import com.ixderio.ads.fw.sc.syscode.service.ISysCodeService;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.org.sc.ac.convert.AcFunctionConverter;
import com.ixderio.ads.org.sc.ac.service.IAcFuncService;
import com.ixderio.ads.org.sc.ac.web.form.AcApplicationForm;
import com.ixderio.ads.org.sc.ac.web.form.AcFunctionForm;
import com.ixderio.ads.org.sc.ac.web.form.AcMenuForm;
import com.ixderio.ads.org.sc.ac.web.form.AcUserFuncForm;
import com.ixderio.ads.org.sc.common.dao.AcFuncDao;
import com.ixderio.ads.org.sc.common.dao.AcMenuDao;
import com.ixderio.ads.org.sc.common.dao.AcModlDao;
import com.ixderio.ads.org.sc.common.dao.AcRoleFuncDao;
import com.ixderio.ads.org.sc.common.dao.AcUserFuncDao;
import com.ixderio.ads.org.sc.common.entity.AcFunction;
import com.ixderio.ads.org.sc.common.entity.AcModule;
import com.ixderio.ads.org.sc.common.entity.AcUserFunc;
import com.ixderio.ads.org.util.AdsOrgServiceHolder;
import com.ixderio.ads.org.util.OrgUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jws.WebService;

import org.hibernate.HibernateException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

/**
 * Public methods run in a transaction, and methods marked read-only override it. The class is also
 * published as a web service endpoint of the same interface.
 */
@Service
@Transactional
@WebService(endpointInterface = "com.ixderio.ads.org.sc.ac.service.IAcFuncService")
public class AcFuncServiceImpl implements IAcFuncService{

	/**
	 * DAOs for functions, modules, role-function links, user-function rows and menus, injected by
	 * Spring.
	 */
	@Autowired
	private AcFuncDao acFuncDao;
	@Autowired
	private AcModlDao acModlDao;
	@Autowired
	private AcRoleFuncDao acRoleFuncDao;
	@Autowired
	private AcUserFuncDao acUserFuncDao;
	@Autowired
	private AcMenuDao acMenuDao;
	
	@Override
	@Transactional(readOnly = true)
	public Long[] getAllFuncIdsByUserId(Long userId) {
		// A null user yields null rather than an empty array. Otherwise the user's roles are
		// resolved first and passed to the two-argument overload.
		if(userId == null){
			return null;
		}
		Long[] allRoleIds = AdsOrgServiceHolder.getAcRoleService().getAllRoleIdsByUserId(userId);
		return getAllFuncIdsByUserId(userId, allRoleIds);
	}

	@Override
	@Transactional(readOnly = true)
	public Long[] getAllFuncIdsByUserId(Long userId, Long[] allRoleIds) {
		if(userId == null){
			return null;
		}
		// A set merges role-derived and individually granted IDs without duplicates, and revoked
		// IDs are subtracted last so a revoke wins over both sources. Example: roles give 1 and 2,
		// grants give 3 and revokes give 2, so the result is 1 and 3, in no set order.
		Set<Long> funcIdsSet = new HashSet<Long>();
		if(allRoleIds != null && allRoleIds.length > 0){
			Long[] funIdsByRoles = getFuncIdsByRoleIds(allRoleIds);
			if(funIdsByRoles != null && funIdsByRoles.length > 0){
				CollectionUtils.addAll(funcIdsSet, funIdsByRoles);
			}
		}
		Long[] permittedFuncIds = getPermittedFuncIdsByUserId(userId);
		if(permittedFuncIds != null && permittedFuncIds.length > 0){
			CollectionUtils.addAll(funcIdsSet, permittedFuncIds);
		}
		
		Long[] forbiddenFuncIds = getForbidenFuncIdsByUserId(userId);
		if(forbiddenFuncIds != null && forbiddenFuncIds.length > 0){
			Set<Long> tmpSet =new HashSet<Long>();
			CollectionUtils.addAll(tmpSet, forbiddenFuncIds);
			if(tmpSet != null){
				funcIdsSet.removeAll(tmpSet);
			}
		}
		return CollectionUtils.toLongArray(funcIdsSet);
	}

	/**
	 * 根据多个角色ID 批量查询角色对应功能ID
	 * @param roleIds
	 * @return
	 */
	@Transactional(readOnly = true)
	private Long[] getFuncIdsByRoleIds(Long[] roleIds) {
		// One DAO query covers all roles at once, and its result is turned into an array.
		return CollectionUtils.toLongArray(acRoleFuncDao.getFuncIdsByRoleIds(roleIds));
	}

	/**
	 * 根据角色ID 获取对应功能ID
	 * @param roleId
	 * @return
	 */
	@Override
	@Transactional(readOnly = true)
	public Long[] getFuncIdsByRoleId(Long roleId) {
		return CollectionUtils.toLongArray(acRoleFuncDao.getFuncIdsByRoleId(roleId));
	}

	/**
	 * 加载功能信息
	 * @param funcId
	 * @return
	 */
	@Override
	@Transactional(readOnly = true)
	public AcFunctionForm getFunc(Long funcId) {
		// A null ID returns null without touching the DAO.
		if(funcId != null){
			AcFunction entity = acFuncDao.get(funcId);
			return AcFunctionConverter.convertToForm(entity);
		}
		return null;
	}

	/**
	 * 加载功能信息并级联信息
	 * @param funcId
	 * @param loadAppAndParentModl
	 * @param loadMenus
	 * @return
	 */
	@Override
	@Transactional(readOnly = true)
	public AcFunctionForm getFuncCascade(Long funcId, boolean loadAppAndParentModl,boolean loadMenus) {
		// Both loaders below ignore a null form, so a null ID still returns null here.
		AcFunctionForm form = getFunc(funcId);
		if(loadAppAndParentModl){
			this.loadAppAndParentModl(form);
		}
		if(loadMenus){
			this.loadMenuNames(form);
		}
		return form;
	}
	
	/**
	 * 加载父级模块路径，app名称
	 * @param form
	 */
	private void loadAppAndParentModl(AcFunctionForm form) {
		// The module name is replaced by the full path of the module, not just its own name. The
		// application name comes from the map of all applications, keyed by the module's app ID. A
		// missing app gives an empty string, while an empty map leaves the name unset.
		if(form!=null&&form.getModuleId()!=null){
			AcModule module = acModlDao.get(form.getModuleId());
			form.setModuleName(this.getModlPath(module));
			Map<Long, AcApplicationForm> appMapBuffer = AdsOrgServiceHolder.getAcAppService().getAllAppMap();
			if(appMapBuffer != null && appMapBuffer.size() > 0){
				AcApplicationForm app = appMapBuffer.get(module.getAppId());
				form.setAppName(app != null ? app.getAppName() : "");
			}
		}
		
	}
	/**
	 * 加载多个功能的所属应用名称，模块名称
	 * @param forms
	 */
	private void loadAppAndModlPath(List<AcFunctionForm> forms) {
		// Each form costs its own module and path lookups.
		if(forms!=null&&forms.size()>0){
			for (AcFunctionForm form : forms) {
				this.loadAppAndParentModl(form);
			}
		}
	}

	/**
	 * 加载出一个function Menu
	 * @param form
	 */
	private void loadMenuNames(AcFunctionForm form) {
		if(form == null){
			return;
		}
		// One query runs per function, and the DAO returns the menu names already joined into a
		// single string.
		String menuNames = acMenuDao.getMenuNamesByFuncId(form.getFuncId());
		form.setMenuNames(menuNames);
	}
	
	/**
	 * 加载多个function Menu
	 * @param forms
	 */
	private void loadMenuNames(List<AcFunctionForm> forms) {
		if(forms!=null&&forms.size()>0){
			for (AcFunctionForm form : forms) {
				this.loadMenuNames(form);
			}
		}
	}

	/**
	 * 根据功能ID，加载出功能实例（不级联）
	 * @param funcIds
	 * @return
	 */
	@Override
	public List<AcFunctionForm> getFuncs(Long[] funcIds) {
		// Null or empty input gives null, not an empty list, and a null ID inside the array adds a
		// null entry.
		if(funcIds != null && funcIds.length > 0){
			List<AcFunctionForm> list = new ArrayList<AcFunctionForm>();
			for (Long funcId : funcIds) {
				list.add(getFunc(funcId));
			}
			return list;
		}
		return null;
	}

	/**
	 * 根据多个功能ID，级联加载出功能实例  （同时级联功能所属模块路径）
	 * @param funcIds
	 * @return
	 */
	@Override
	public List<AcFunctionForm> getFuncsCascade(Long[] funcIds) {
		// Same shape as the non-cascade variant, but each form also gets its module path, app name
		// and menu names.
		if(funcIds != null && funcIds.length > 0){
			List<AcFunctionForm> list = new ArrayList<AcFunctionForm>();
			for (Long funcId : funcIds) {
				list.add(getFuncCascade(funcId, true,true));
			}
			return list;
		}
		return null;
	}


	/**
	 * 批量保存功能
	 * @param forms
	 */
	@Override
	public void saveFuncs(AcFunctionForm... forms) {
		// Each form is saved on its own through the DAO. The module is not updated here, unlike in
		// addFuncCascade.
		if(forms != null){
			for(AcFunctionForm form : forms){
				acFuncDao.saveFunc(form);
			}
		}
	}

	/**
	 * 批量删除功能
	 * @param funcIds
	 */
	@Override
	public void deleteFuncs(Long... funcIds) {
		if(funcIds != null){
			// Removes only the function rows and leaves role, user and menu links and the module
			// as they are.
			acFuncDao.delete(funcIds);
		}
	}

	/**
	 * 批量级联删除功能
	 * 级联：1.功能和模块的挂接关系
	 * 		2.功能和角色的挂接关系
	 * 		3.功能和用户的挂接关系
	 * 		4.功能和菜单的挂接关系
	 * @param funcIds
	 */
	@Override
	public void deleteFuncsCascade(Long... funcIds) {
		if(funcIds != null){
			for(Long funcId : funcIds){
				// The module ID has to be read before the function row is deleted, since it comes
				// from that row. The links to roles, users and menus are removed before the
				// function itself.
				Long moduleId = acFuncDao.get(funcId).getModuleId();			//1.功能和模块的挂接关系
				acModlDao.updateModlAfterRemoveChildModl(moduleId);
				acRoleFuncDao.deleteRoleFuncsByFuncId(funcId);						//2.功能和角色的挂接关系
				acUserFuncDao.deleteUserFuncByFuncId(funcId);							//3.功能和用户的挂接关系
				acMenuDao.disassociateMenuByFuncId(funcId);							//4.功能和菜单的挂接关系
				
				acFuncDao.delete(funcId);
			}
		}
	}

	/**
	 * 新增功能
	 * @param form
	 */
	@Override
	public void addFuncCascade(AcFunctionForm form) {
		if(form != null){
			Long moduleId = form.getModuleId();
			// The parent module is updated before the function is saved.
			acModlDao.updateModlAfterAddChildModl(moduleId);
			this.saveFuncs(form);
		}
	}

	/**
	 * 根据模块ID 获取对应功能
	 * @param modlId
	 * @return
	 */
	@SuppressWarnings("unused")
	@Override
	@Transactional(readOnly = true)
	public List<AcFunctionForm> getFuncsByModlId(Long modlId) {
		// Unpaged counterpart of the paged query below, converted without the function type code
		// items.
		List<AcFunction>  list = acFuncDao.getFuncEntitiesByModlId(modlId);
		return AcFunctionConverter.convertToFormList(list);
	}

	/**
	 * 功能列表 根据模块ID分页获取功能
	 * @param moduleId
	 * @param page
	 * @return
	 */
	@Override
	@Transactional(readOnly = true)
	public Page<AcFunctionForm> getFuncsByModlId(Long moduleId, Page<AcFunctionForm> page) {
		// The alias func is required because executeQueryHql appends an order-by clause for that
		// alias.
		String hql = "from AcFunction func where func.moduleId=:moduleId";
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("moduleId", moduleId);  
		return executeQueryHql(hql, values, page);
	}

	/**
	 * 功能管理  获取功能列表数据
	 * @param page
	 * @param form
	 * @return
	 */
	@Override
	@Transactional(readOnly = true)
	public Page<AcFunctionForm> getFuncs(Page<AcFunctionForm> page, AcFunctionForm form) {
			// The constant condition lets each optional filter be appended with and. Blank code or
			// name filters are skipped, and the others match as substrings by wrapping them in
			// percent signs, so code ab becomes %ab%. The blank test trims, but the pattern uses
			// the value untrimmed.
			String hql = "from AcFunction func where 1=1";
			Map<String, Object> values = new HashMap<String, Object>();
			if(form != null){
				if(form.getFuncCode() != null && form.getFuncCode().trim().length()>0){
					hql += " and func.funcCode like:funcCode";
					values.put("funcCode", "%"+form.getFuncCode()+"%");
				}
				if(form.getFuncName() != null && form.getFuncName().trim().length()>0){
					hql += " and func.funcName like:funcName";
					values.put("funcName", "%"+form.getFuncName()+"%");
				}
			}
			return executeQueryHql(hql, values, page);
		}
	/**
	 * 公共 HQL执行代码
	 * @param hql
	 * @param values
	 * @param page
	 * @return
	 */
		 private Page<AcFunctionForm> executeQueryHql(String hql,Map<String, Object> values, Page<AcFunctionForm> page) {
			// Sorting comes from the page's order settings, and function type labels come from the
			// system code items AOS_FUNCTION_TYPE. The results are copied into the caller's page
			// object, and that same object is returned.
			hql += HqlUtils.buildOrderBy(page, "func");
			Page<AcFunction> pg = acFuncDao.findPage(page,hql,values);
			ISysCodeService sysCodeService = AdsOrgServiceHolder.getSysCodeService();
			List<AcFunctionForm> list = AcFunctionConverter.convertToFormList(pg.getResult(),sysCodeService.getItems("AOS_FUNCTION_TYPE"));
			this.loadAppAndModlPath(list);
			this.loadMenuNames(list);
			PageUtils.copy(pg,list, page);
			return page;
	}

	/**
		 * 根据modlId搜索funcId.
		 * 
		 * @param modlId
		 * @return
		 */
	@Override
	public List<Long> getFuncIdsByModlId(Long modlId) {
		return acFuncDao.getFuncIdsByModlId(modlId);
	}
	
	/**
	 * 根据多个模块id列表批量加载功能列表
	 * @param modlIds
	 * @return
	 */
	@SuppressWarnings("unused")
	@Override
	public List<AcFunctionForm> getFuncsByModlIds(Long[] modlIds) {
		return AcFunctionConverter.convertToFormList(acFuncDao.getFuncEntitiesByModlIds(modlIds));
	}
	
	/**
	 * 根据用户ID加载相应的统一授权功能权限   （级联功能所属模块）
	 * @param userId
	 * @return
	 */
	@Override
	public List<AcFunctionForm> getPermittedFuncsByUserId(Long userId) {
		// getFuncsCascade returns null when the user has no granted functions.
		Long[] funcIds = acUserFuncDao.getPermittedFuncIdsByUserId(userId);
		return getFuncsCascade(funcIds);
	}
	
	/**
	 * 根据用户ID加载相应的统一授权功能权限ID   
	 * @param userId
	 * @return
	 */
	private Long[] getPermittedFuncIdsByUserId(Long userId) {
		return acUserFuncDao.getPermittedFuncIdsByUserId(userId);
	}

	/**
	 * 根据用户ID加载相应的统一授权（撤销）功能权限   （级联功能所属模块）
	 * @param userId
	 * @return
	 */
	@Override
	public List<AcFunctionForm> getForbidenFuncsByUserId(Long userId) {
		// Same as the granted variant, but reads the revoked IDs.
		Long[] funcIds = acUserFuncDao.getForbidenFuncIdsByUserId(userId);
		return getFuncsCascade(funcIds);
	}
	
	/**
	 * 根据用户ID加载相应的统一撤销权限ID 
	 * @param userId
	 * @return
	 */
	@Override
	public Long[] getForbidenFuncIdsByUserId(Long userId) {
		return acUserFuncDao.getForbidenFuncIdsByUserId(userId);
	}
	
	/** 
	 * 移动功能到其他模块
	 * @param funcId
	 * @param destinationModlId
	 */
	@Override
	public void moveFuncToModl(Long funcId, Long destinationModlId) {
		if(funcId != null && destinationModlId != null){
			// The old module ID is captured before the change so that both the destination and the
			// source module can be updated after the save.
			AcFunction entity = acFuncDao.get(funcId);
			Long oldModuleId = entity.getModuleId();
			entity.setModuleId(destinationModlId);
			acFuncDao.save(entity);
			acModlDao.updateModlAfterAddChildModl(destinationModlId);
			acModlDao.updateModlAfterRemoveChildModl(oldModuleId);
		}
	}

	
	/**
	 * 为指定用户批量设置撤销的功能权限
	 * @param funcIds
	 * @param userId
	 */
	@Override
	public void setForbiddenFuncsToUser(Long[] funcIds, Long userId) {
		// Revoked rows use the ZERO auth type. Passing null clears all of the user's revoked rows.
		this.setFuncsToUser(userId,SwitchStr.ZERO.getValue(), funcIds);
	}
	
	/**
	 * 为多个用户设置指定的撤销功能权限
	 * @param userIds
	 * @param funcId
	 */
	@Override
	public void setForbiddenFuncToUsers(Long[] userIds, Long funcId) {
		// Each user's revoke list is replaced by just this one function. A null function ID clears
		// each user's revoke list, because it reaches setFuncsToUser as a one-element array
		// holding null.
		if(userIds != null && userIds.length > 0){
			for (Long userId : userIds) {
				this.setFuncsToUser(userId,SwitchStr.ZERO.getValue(), funcId);
			}
		}
	}
	/**
	 * 设置资源统一授权  核心代码部分
	 * @param userId
	 * @param authType
	 * @param funcIds
	 */
	private void setFuncsToUser(Long userId, String authType,Long... funcIds) {
		// Null, or a single null element, clears every row of this auth type for the user instead
		// of diffing.
		if(funcIds==null||(funcIds.length==1&&funcIds[0]==null)){
			clearUserFunc(userId, authType);
		}else{
			// These are the rows already stored for the user and auth type; their function IDs are
			// copied into an array for the diff.
			List<AcUserFunc> existFuncsList =acUserFuncDao.getUserFuncList(userId,authType);
			Long[] existFuncIds=new Long[existFuncsList.size()];
			if(existFuncsList.size()>0){
				int i=0;
				for (AcUserFunc acUserFunc : existFuncsList) {
					existFuncIds[i]=acUserFunc.getFuncId();
					i++;
				}
			}else{//全部新增
				// With no stored rows, every new ID is added here. The later add loop then adds
				// nothing, because checkExist returns false against the empty array.
				for (Long funId : funcIds) {
					addUserFunc(funId, userId,authType);
				}
			}
			
			// 查找已存在的数组在新导入中没有的数组记录中没有的，并进行删除
			for (Long existId : existFuncIds) {
				// 需要删除的：已存在但新列表中没有的
				if (funcIds.length == 0 || checkExist(existId, funcIds)) {
					// Example: with 1 and 2 stored and 2 and 3 new, 1 is deleted here, 3 is added
					// below, and 2 is kept.
					deleteUserFunc(existId, userId, authType);
				}
			}
			// 导入中处理新增的
			for (Long funId : funcIds) {
				// 需要的新增的，之前的权限不存在的
				if (checkExist(funId, existFuncIds)) {
					// checkExist is true only when the ID is absent from the stored IDs.
					addUserFunc(funId, userId,authType);
				}
			}
			
		}
	}
	
	/**
	 * 清空用户功能统一授权信息
	 * @param userId
	 * @param authType
	 */
	private void clearUserFunc(Long userId, String authType) {
		// Nothing is deleted when either the user or the auth type is null.
		if (userId != null && authType != null) {
			String hql = "delete from AcUserFunc ac where ac.userId=? and ac.authType=?";
			try {
				// A HibernateException is printed and rethrown, so the caller sees the failure if
				// the bulk delete fails.
				acUserFuncDao.batchExecute(hql, userId,authType);
			} catch (HibernateException e) {
				e.printStackTrace();
				throw e;
			}
		}

	}
	
	/**
	 * 判断id是否不在ids数组中（ids为空时返回false）
	 * 
	 * @param id
	 * @param ids
	 * @return
	 */
	private boolean checkExist(Long id, Long[] ids) {
		// Returns true only when ids is non-empty and id is absent from it; an empty array gives
		// false. Example: id 7 against 3 and 5 gives true, while id 5 gives false once 5 is met.
		// The comparison unboxes id, so values are compared rather than references.
		boolean flag = false;
		for (long s : ids) {
			if (s == id) {
				flag = false;
				break;
			} else {
				flag = true;
			}
		}
		return flag;
	}
	/**
	 * 添加用户功能统一授权信息
	 * @param funcId
	 * @param userId
	 * @param authType
	 */
	private void addUserFunc(Long funcId ,Long userId,String authType) {
		if (funcId != null && userId != null && authType != null) {
				// The function's module and that module's application are looked up so the new row
				// stores app and module IDs alongside the function, user and auth type.
				AcFunctionForm funcForm = getFunc(funcId);
				Long moduleId = funcForm.getModuleId();
				AcModule module = acModlDao.get(moduleId);
				Long appId = module.getAppId();
				AcUserFuncForm form = new AcUserFuncForm();
				form.setFuncId(funcId);
				form.setAuthType(authType);
				form.setUserId(userId);
				form.setAppId(appId);
				form.setModuleId(moduleId);
				acUserFuncDao.saveUserFunc(form);
		}

	}
	
	/**
	 * 删除用户功能统一授权信息
	 * @param funcId
	 * @param userId
	 * @param authType
	 */
	private void deleteUserFunc(Long funcId ,Long userId,String authType) {
		if (funcId != null && userId != null && authType != null) {
			// Only the first matching row is deleted, directly through the DAO's Hibernate
			// session.
			String hql = "select  ac from AcUserFunc ac where ac.userId=? and ac.funcId=? and ac.authType=?";
			List<AcUserFunc> acUserFuncList=acUserFuncDao.find(hql, userId,funcId,authType);
			if(acUserFuncList!=null&&acUserFuncList.size()>0){
				AcUserFunc acUserFunc = acUserFuncList.get(0);
				try {
					acUserFuncDao.getSession().delete(acUserFunc);
				} catch (HibernateException e) {
					e.printStackTrace();
					throw e;
				}
			}
		}

	}
	
	
	
	/**
	 * 为指定用户批量设置授权的功能权限
	 * @param funcIds
	 * @param userId
	 */
	@Override
	public void setPermittedFuncsToUser(Long[] funcIds, Long userId) {
		// Granted rows use the ONE auth type, and a null array clears all of the user's granted
		// rows.
		this.setFuncsToUser(userId, SwitchStr.ONE.getValue(),funcIds);
	}
	
	/**
	 * 为多个用户设置指定的授权功能权限
	 * @param userIds
	 * @param funcId
	 */
	@Override
	public void setPermittedFunToUsers(Long[] userIds, Long funcId) {
		// As with the revoke variant, each user's grant list becomes just this function, and a
		// null ID clears it.
		if(userIds != null && userIds.length > 0){
			for (Long userId : userIds) {
				this.setFuncsToUser(userId,SwitchStr.ONE.getValue(), funcId);
			}
		}
	}

	/**
	 * 在功能名称后追加其所属菜单名称
	 * @param funcs
	 */
	@Override
	public void loadMenuNamesOfFuncs(List<AcFunctionForm> funcs) {
		if(funcs != null && funcs.size() > 0){
			// Menus for all functions are fetched in one query and then matched per function. The
			// menu names are appended to funcName itself, so calling this twice on the same forms
			// appends them twice.
			List<AcMenuForm> menus = acMenuDao.getMenusByFuncIds(OrgUtils.getFuncIds(funcs));
			for(AcFunctionForm func : funcs){
				List<String> menuNameList = OrgUtils.getMenuNamesByFuncId(func.getFuncId(), menus);
				func.setFuncName(func.getFuncName() + OrgUtils.convertToMenuNamesStr(menuNameList));
			}
		}
	}

	
	/**
	 * 根据模块序列找出模块路径字符串
	 * @param acModl
	 * @return
	 */
	private String getModlPath(AcModule acModl){
		// Each ID in the module's sequence is looked up in turn and its name appended after a
		// slash. For example, a sequence of two modules named A and B gives /A/B, and a sequence
		// that splits to nothing gives an empty string.
		String result="";
		String[] moduleIds = OrgUtils.splitSeqToArray(acModl.getModuleSeq());
		if(moduleIds!=null&&moduleIds.length>0){
			for (String id : moduleIds) {
				result+="/"+acModlDao.get(Long.valueOf(id)).getModuleName();
			}
			return result;
		}
		return result;
	}


}
