package com.ixderio.ads.org.sc.ac.service;

import com.ixderio.ads.org.sc.ac.web.form.AcFunctionForm;

import java.util.List;

import javax.jws.WebService;
import org.springside.modules.orm.Page;

@WebService
public interface IAcFuncService {

	Long[] getAllFuncIdsByUserId(Long userId);

	Long[] getAllFuncIdsByUserId(Long userId, Long[] allRoleIds);

	/**
	 * 根据角色ID 获取对应功能ID
	 * @param roleId
	 * @return
	 */
	Long[] getFuncIdsByRoleId(Long roleId);

	/**
	 * 加载功能信息
	 * @param funcId
	 * @return
	 */
	AcFunctionForm getFunc(Long funcId);

	/**
	 * 加载功能信息并级联信息
	 * @param funcId
	 * @param loadAppAndParentModl
	 * @param loadMenus
	 * @return
	 */
	AcFunctionForm getFuncCascade(Long funcId, boolean loadAppAndParentModl,boolean loadMenus);

	/**
	 * 根据功能ID，加载出功能实例（不级联）
	 * @param funcIds
	 * @return
	 */
	List<AcFunctionForm> getFuncs(Long[] funcIds);

	/**
	 * 根据多个功能ID，级联加载出功能实例  （同时级联功能所属模块路径）
	 * @param funcIds
	 * @return
	 */
	List<AcFunctionForm> getFuncsCascade(Long[] funcIds);

	/**
	 * 批量保存功能
	 * @param forms
	 */
	void saveFuncs(AcFunctionForm... forms);

	/**
	 * 批量删除功能
	 * @param funcIds
	 */
	void deleteFuncs(Long... funcIds);

	/**
	 * 批量级联删除功能
	 * 级联：1.功能和模块的挂接关系
	 * 		2.功能和角色的挂接关系
	 * 		3.功能和用户的挂接关系
	 * 		4.功能和菜单的挂接关系
	 * @param funcIds
	 */
	void deleteFuncsCascade(Long... funcIds);

	/**
	 * 新增功能
	 * @param form
	 */
	void addFuncCascade(AcFunctionForm form);

	/**
	 * 根据模块ID 获取对应功能
	 * @param modlId
	 * @return
	 */
	List<AcFunctionForm> getFuncsByModlId(Long modlId);

	/**
	 * 功能列表 根据模块ID分页获取功能
	 * @param moduleId
	 * @param page
	 * @return
	 */
	Page<AcFunctionForm> getFuncsByModlId(Long moduleId, Page<AcFunctionForm> page);

	/**
	 * 功能管理  获取功能列表数据
	 * @param page
	 * @param form
	 * @return
	 */
	Page<AcFunctionForm> getFuncs(Page<AcFunctionForm> page, AcFunctionForm form);

	/**
	 * 根据modlId搜索funcId.
	 *
	 * @param modlId
	 * @return
	 */
	List<Long> getFuncIdsByModlId(Long modlId);

	/**
	 * 根据多个模块id列表批量加载功能列表
	 * @param modlIds
	 * @return
	 */
	List<AcFunctionForm> getFuncsByModlIds(Long[] modlIds);

	/**
	 * 根据用户ID加载相应的统一授权功能权限   （级联功能所属模块）
	 * @param userId
	 * @return
	 */
	List<AcFunctionForm> getPermittedFuncsByUserId(Long userId);

	/**
	 * 根据用户ID加载相应的统一授权（撤销）功能权限   （级联功能所属模块）
	 * @param userId
	 * @return
	 */
	List<AcFunctionForm> getForbidenFuncsByUserId(Long userId);

	/**
	 * 根据用户ID加载相应的统一撤销权限ID
	 * @param userId
	 * @return
	 */
	Long[] getForbidenFuncIdsByUserId(Long userId);

	/**
	 * 移动功能到其他模块
	 * @param funcId
	 * @param destinationModlId
	 */
	void moveFuncToModl(Long funcId, Long destinationModlId);

	/**
	 * 为指定用户批量设置撤销的功能权限
	 * @param funcIds
	 * @param userId
	 */
	void setForbiddenFuncsToUser(Long[] funcIds, Long userId);

	/**
	 * 为多个用户设置指定的撤销功能权限
	 * @param userIds
	 * @param funcId
	 */
	void setForbiddenFuncToUsers(Long[] userIds, Long funcId);

	/**
	 * 为指定用户批量设置授权的功能权限
	 * @param funcIds
	 * @param userId
	 */
	void setPermittedFuncsToUser(Long[] funcIds, Long userId);

	/**
	 * 为多个用户设置指定的授权功能权限
	 * @param userIds
	 * @param funcId
	 */
	void setPermittedFunToUsers(Long[] userIds, Long funcId);

	/**
	 * 在功能名称后追加其所属菜单名称
	 * @param funcs
	 */
	void loadMenuNamesOfFuncs(List<AcFunctionForm> funcs);
}
