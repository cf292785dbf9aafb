/*
 * Manages roles and their links: saving and deleting roles, assigning them to users,
 * organizations, groups and positions, binding them to functions one by one or by whole module or
 * application, and querying roles as lists or pages. Data goes through the four injected DAOs,
 * while the other services (organization, group, position, user, function, module, application)
 * are fetched from AdsOrgServiceHolder at call time. A user's full role set has two layers: direct
 * roles from user-role rows, plus roles inherited from the user's parent organizations, parent
 * groups and positions, merged through sets to drop duplicates. Paged queries share one pattern:
 * build HQL, fetch a page of entities, convert them to forms, copy the results into the caller's
 * page and return it.
 */
package com.ixderio.ads.org.sc.ac.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.org.sc.ac.convert.AcRoleConverter;
import com.ixderio.ads.org.sc.ac.service.IAcAppService;
import com.ixderio.ads.org.sc.ac.service.IAcFuncService;
import com.ixderio.ads.org.sc.ac.service.IAcModlService;
import com.ixderio.ads.org.sc.ac.service.IAcRoleService;
import com.ixderio.ads.org.sc.ac.web.form.AcFunctionForm;
import com.ixderio.ads.org.sc.ac.web.form.AcRoleForm;
import com.ixderio.ads.org.sc.common.dao.AcPartyRoleDao;
import com.ixderio.ads.org.sc.common.dao.AcRoleDao;
import com.ixderio.ads.org.sc.common.dao.AcRoleFuncDao;
import com.ixderio.ads.org.sc.common.dao.AcUserRoleDao;
import com.ixderio.ads.org.sc.common.entity.AcRole;
import com.ixderio.ads.org.sc.om.service.IOmGroupService;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.ads.org.sc.om.service.IOmPosService;
import com.ixderio.ads.org.sc.om.service.IOmUserService;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.ads.org.util.AdsOrgServiceHolder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jws.WebService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

/**
 * Every public method runs in a Spring transaction, and query methods narrow it to read-only. The
 * class is also published as a web service through the IAcRoleService endpoint interface.
 */
@Service
@Transactional
@WebService(endpointInterface = "com.ixderio.ads.org.sc.ac.service.IAcRoleService")
public class AcRoleServiceImpl implements IAcRoleService {

	public static final String SELECT_USERS_NOT_WITH_ROLE = "select user from OmUser user, AcUserRole auo where user.userId=auo.userId and auo.roleId!=?";

	/**
	 * Saves and loads role entities, and runs the HQL and paging queries built in this class.
	 */
	@Autowired
	private AcRoleDao acRoleDao;

	/**
	 * Links roles to parties; lookups pass a party-type key ("ORG", "GROUP" or "POSITION") with
	 * the party ID.
	 */
	@Autowired
	private AcPartyRoleDao acPartyRoleDao;

	/**
	 * Role-to-function rows, stored with module and application IDs so they can later be found by
	 * function, module or application.
	 */
	@Autowired
	private AcRoleFuncDao acRoleFuncDao;

	/**
	 * Direct user-to-role rows, the source of a user's directly assigned roles.
	 */
	@Autowired
	private AcUserRoleDao acUserRoleDao;

	@Override
	public void saveRoles(List<AcRoleForm> forms) {
		// A null or empty list does nothing; each form is saved on its own.
		if (forms != null && forms.size() > 0) {
			for (AcRoleForm form : forms) {
				acRoleDao.saveRole(form);
			}
		}
	}

	@Transactional(readOnly = true)
	@Override
	public AcRoleForm getRole(Long roleId) {
		return acRoleDao.getRole(roleId);
	}

	/**
	 * 根据角色ID集合获取角色列表
	 */
	@Transactional(readOnly = true)
	@Override
	public List<AcRoleForm> getRoles(Long[] roleIds) {
		// Null or empty input returns null rather than an empty list, so callers such as
		// getExtendRolesByUserId can receive null.
		if (roleIds != null && roleIds.length > 0) {
			String hql = new StringBuilder("from AcRole ps where").append(
					HqlUtils.buildOrCondition("ps", "roleId", roleIds))
					.toString();
			List<AcRole> list = acRoleDao.find(hql);
			return AcRoleConverter.convertToFormList(list);
		}
		return null;
	}

	/**
	 * 根据角色编码获取角色
	 */
	@Transactional(readOnly = true)
	@Override
	public AcRoleForm getRoleByRoleCode(String roleCode) {
		// Looks the role up by its roleCode property and converts the entity to a form.
		AcRole entity = acRoleDao.findUniqueBy("roleCode", roleCode);
		return AcRoleConverter.convertToForm(entity);
	}

	/**
	 * 根据角色编码列表获取角色列表
	 */
	@Transactional(readOnly = true)
	@Override
	public List<AcRoleForm> getRolesByRoleCodes(List<String> roleCodes) {
		// Same null rule as getRoles; the codes are turned into a string array for HqlUtils.
		if (roleCodes != null && roleCodes.size() > 0) {
			String hql = new StringBuilder("from AcRole ps where ").append(
					HqlUtils.buildOrCondition("ps", "roleCode",
							CollectionUtils.toStringArray(roleCodes)))
					.toString();
			List<AcRole> list = acRoleDao.find(hql);
			return AcRoleConverter.convertToFormList(list);
		}
		return null;
	}

	@Override
	public void saveRoles(AcRoleForm... forms) {

		// A null array does nothing; each form is saved on its own.
		if (forms != null) {
			for (AcRoleForm form : forms) {
				acRoleDao.saveRole(form);
			}
		}
	}

	@Override
	public void deleteRoles(Long... roleIds) {
		if (roleIds != null) {
			// Deletes only the roles; their function, user and party link rows are left as they
			// are, unlike deleteRolesCascade.
			acRoleDao.delete(roleIds);
		}

	}

	@Transactional(readOnly = true)
	@Override
	public List<AcRoleForm> getRolesByOrgId(Long orgId) {
		// Uses the "ORG" party key, the same one getRoleIdsByOrgId passes.
		return getRolesByParty("ORG", orgId);
	}

	/**
	 * 根据组织id获取角色Id列表
	 */
	@Transactional(readOnly = true)
	@Override
	public List<Long> getRoleIdsByOrgId(Long orgId) {
		return acPartyRoleDao.getRoleIdsByParty("ORG", orgId);
	}

	/**
	 * 根据组织ID集合获取角色ID列表
	 */
	@Transactional(readOnly = true)
	@Override
	public List<Long> getRoleIdsByOrgIds(List<Long> orgIds) {
		// Null input returns null. Each organization is queried on its own and the IDs go into a
		// set, so org 10 with roles [1, 2] and org 11 with [2, 5] give {1, 2, 5}, in no fixed
		// order.
		if (orgIds != null) {
			Set<Long> roleIdSet = new HashSet<Long>();
			for (Long orgId : orgIds) {
				List<Long> roleIds = getRoleIdsByOrgId(orgId);
				if (roleIds != null && roleIds.size() > 0) {
					roleIdSet.addAll(roleIds);
				}
			}
			return CollectionUtils.toLongList(roleIdSet);
		}
		return null;
	}

	/**
	 * 根据工作组ID集合获取角色ID列表
	 */
	@Transactional(readOnly = true)
	@Override
	public List<Long> getRoleIdsByGroupIds(List<Long> groupIds) {
		// Same merge as getRoleIdsByOrgIds, using each group's "GROUP" links.
		if (groupIds != null) {
			Set<Long> roleIdSet = new HashSet<Long>();
			for (Long groupId : groupIds) {
				List<Long> roleIds = getRoleIdsByGroupId(groupId);
				if (roleIds != null && roleIds.size() > 0) {
					roleIdSet.addAll(roleIds);
				}
			}
			return CollectionUtils.toLongList(roleIdSet);
		}
		return null;
	}

	/**
	 * 根据岗位ID获取角色列表
	 */
	@Transactional(readOnly = true)
	@Override
	public List<AcRoleForm> getRolesByPosId(Long posId) {
		// Asks the role DAO directly instead of going through getRolesByParty.
		return acRoleDao.getRolesByPosId(posId);
	}

	/**
	 * 根据岗位ID获取角色ID列表
	 */
	@Transactional(readOnly = true)
	@Override
	public List<Long> getRoleIdsByPosId(Long posId) {
		return acPartyRoleDao.getRoleIdsByParty("POSITION", posId);
	}

	/**
	 * 根据岗位ID集合获取角色ID列表
	 */
	@Transactional(readOnly = true)
	@Override
	public List<Long> getRoleIdsByPosIds(List<Long> posIds) {
		// Same merge for positions; it is also handed the position service's list as is from
		// getExtendRoleIdsByUserId, where a null list yields null.
		if (posIds != null) {
			Set<Long> roleIdSet = new HashSet<Long>();
			for (Long posId : posIds) {
				List<Long> roleIds = getRoleIdsByPosId(posId);
				if (roleIds != null && roleIds.size() > 0) {
					roleIdSet.addAll(roleIds);
				}
			}
			return CollectionUtils.toLongList(roleIdSet);
		}
		return null;
	}

	/**
	 * 根据群组ID获取群组拥有的角色列表
	 */
	@Transactional(readOnly = true)
	@Override
	public List<AcRoleForm> getRolesByGroupId(Long groupId) {
		return getRolesByParty("GROUP", groupId);
	}

	/**
	 * 根据群组ID获取群组拥有的角色列表
	 */
	@Transactional(readOnly = true)
	@Override
	public Page<AcRoleForm> getRolesByGroupId(Long omGroupId,
			Page<AcRoleForm> page) {
		// A null group ID returns null, unlike getRolesByUserId, which hands back the caller's
		// page.
		if (omGroupId != null) {
			// The two positional parameters are filled with the "GROUP" party key and the group
			// ID.
			String hql = "select ar from AcRole ar, AcPartyRole apr where apr.roleId=ar.roleId and apr.partyType=? and apr.partyId=?";
			Page<AcRole> pg = acRoleDao.findPage(page, hql, "GROUP", omGroupId);
			// PageUtils.copy puts the converted forms and the paging data into the caller's page,
			// which is then returned.
			List list = AcRoleConverter.convertToFormList(pg.getResult());
			PageUtils.copy(pg, list, page);
			return page;
		}
		return null;
	}

	/**
	 * 根据工作组id获取角色Id列表
	 */
	@Transactional(readOnly = true)
	@Override
	public List<Long> getRoleIdsByGroupId(Long groupId) {
		return acPartyRoleDao.getRoleIdsByParty("GROUP", groupId);
	}

	@Transactional(readOnly = true)
	@Override
	public List<AcRoleForm> getRolesByParty(String partyType, Long partyId) {
		// Shared by the organization and group list lookups, which differ only in the party key.
		return acRoleDao.getRolesByParty(partyType, partyId);
	}

	/**
	 * 获取用户所有角色，包括指定、岗位、群组、组织、等继承的角色
	 */
	@Transactional(readOnly = true)
	@Override
	public List<AcRoleForm> getAllRolesByUserId(Long userId) {
		// Collects all role IDs first, then loads the entities in one DAO call and converts them.
		Long[] roleIds = getAllRoleIdsByUserId(userId);
		List list = acRoleDao.getRoleEntities(roleIds);
		return AcRoleConverter.convertToFormList(list);
	}

	/**
	 * 根据用户ID获取当前用户所有角色ID，包括指定、岗位、群组、组织、等继承的角色
	 */
	@Transactional(readOnly = true)
	@Override
	public Long[] getAllRoleIdsByUserId(Long userId) {
		// A null user returns null before any DAO or service is touched.
		if (userId == null) {
			return null;
		}
		// Inherited IDs are appended to the list returned by the user-role DAO, so duplicates can
		// occur here.
		List<Long> directRoleIds = getDirectRoleIdsByUserId(userId);
		Long[] extendRoleIds = getExtendRoleIdsByUserId(userId);
		if (extendRoleIds != null && extendRoleIds.length > 0) {
			for (Long roleId : extendRoleIds) {
				directRoleIds.add(roleId);
			}
		}
		// The set drops duplicates: direct [4, 9] plus inherited [9, 12] give {4, 9, 12}.
		Set<Long> roleIdSet = CollectionUtils.toLongSet(directRoleIds);
		return CollectionUtils.toLongArray(roleIdSet);
	}

	/**
	 * 获取用户扩展角色（除指定角色以外的）
	 */
	@Transactional(readOnly = true)
	@Override
	public Long[] getExtendRoleIdsByUserId(Long userId) {
		// Role From Org
		Set<Long> roleIds = new HashSet<Long>();
		List<Long> orgRoleIds = null;
		// The three sources (organizations, groups, positions) add to the one set, so a role
		// reached twice appears once.
		IOmOrgService omOrgService = AdsOrgServiceHolder.getOmOrgService();
		// All parent organizations are used, so roles linked to any ancestor organization also
		// reach the user.
		List<Long> paretnOrgIds = omOrgService
				.getAllParentOrgIdsByUserId(userId);

		// The role query is skipped when the user has no organizations.
		if (paretnOrgIds != null && paretnOrgIds.size() > 0) {
			orgRoleIds = getRoleIdsByOrgIds(paretnOrgIds);
		}

		if (orgRoleIds != null && orgRoleIds.size() > 0) {
			roleIds.addAll(orgRoleIds);
		}

		// Role From Group
		List<Long> groupRoleIds = null;
		IOmGroupService omGroupService = AdsOrgServiceHolder.getOmGroupService();
		// Parent groups as well, so roles on an ancestor group reach the user.
		List<Long> groupIds = omGroupService
				.getAllParentGroupIdsByUserId(userId);
		if (groupIds != null && groupIds.size() > 0) {
			groupRoleIds = getRoleIdsByGroupIds(groupIds);
		}
		if (groupRoleIds != null && groupRoleIds.size() > 0) {
			roleIds.addAll(groupRoleIds);
		}

		// Role from Position
		IOmPosService omPositionService = AdsOrgServiceHolder.getOmPosService();
		List<Long> posIds = omPositionService.getPosIdsByUserId(userId);
		// This branch has no check before the call; getRoleIdsByPosIds returns null for a null
		// list, and the check below handles it.
		List<Long> posRoleIds = getRoleIdsByPosIds(posIds);
		if (posRoleIds != null && posRoleIds.size() > 0) {
			roleIds.addAll(posRoleIds);
		}

		return CollectionUtils.toLongArray(roleIds);
	}

	/**
	 * 获取用户扩展的角色
	 */
	@Transactional(readOnly = true)
	@Override
	public List<AcRoleForm> getExtendRolesByUserId(Long userId) {
		// Goes through getRoles, which returns null when the user inherits no roles.
		Long[] roleIds = getExtendRoleIdsByUserId(userId);
		return getRoles(roleIds);
	}

	/**
	 * 根据角色Id数组获取角色列表
	 */
	@Transactional(readOnly = true)
	@Override
	public Page<AcRoleForm> getRoles(Page<AcRoleForm> page, Long[] roleIds) {
		// Null or empty IDs return null instead of a page.
		if (roleIds != null && roleIds.length > 0) {
			String hql = new StringBuilder("from AcRole ps where ").append(
					HqlUtils.buildOrCondition("ps", "roleId", roleIds))
					.toString();
			Page<AcRole> pg = acRoleDao.findPage(page, hql);
			List<AcRoleForm> list = AcRoleConverter.convertToFormList(pg
					.getResult());
			PageUtils.copy(pg, list, page);
			return page;
		}
		return null;
	}

	/**
	 * 根据当前用户id和待关联用户id获取可以关联的角色，即待关联用户未拥有的角色
	 */
	@Transactional(readOnly = true)
	@Override
	public Page<AcRoleForm> getRolesNotAssociateUser(Page<AcRoleForm> page,
			Long authUserId, Long authedUserId) {
		// The "1=1" start lets each optional filter begin with " and".
		String hql = "select ps from AcRole ps where 1=1";
		IOmUserService omUserService = AdsOrgServiceHolder.getOmUserService();
		// A system administrator may grant any role; others are limited below.
		boolean isAdmin = omUserService.isSystemAdmin(authUserId);
		if (!isAdmin) {
			// A non-administrator may only grant roles they hold themselves, direct or inherited.
			Long[] canAuthRoleIds = getAllRoleIdsByUserId(authUserId);
			if (canAuthRoleIds != null && canAuthRoleIds.length > 0) {
				hql += (" and (" + HqlUtils.buildOrCondition("ps", "roleId",
						canAuthRoleIds) + ")");
			} else {
				// "1!=1" makes the query match nothing, so a user with no roles gets an empty page
				// rather than every role.
				hql += " and 1!=1";
			}
		}
		// Roles the target user already holds, direct or inherited, feed the second condition.
		Long[] authedRoleIds = getAllRoleIdsByUserId(authedUserId);
		if (authedRoleIds != null && authedRoleIds.length > 0) {
			// When the target user holds no roles, no condition is added and every grantable role
			// stays in the result.
			hql += (" and " + HqlUtils.buildAndCondition("ps", "roleId",
					authedRoleIds));
		}
		Page<AcRole> pg = acRoleDao.findPage(page, hql);
		List<AcRoleForm> list = AcRoleConverter.convertToFormList(pg
				.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	/**
	 * 获取用户指定角色(指用户和角色直接关联，不包括岗位、组织等继承的角色)
	 */
	@Transactional(readOnly = true)
	@Override
	public List<AcRoleForm> getDirectRolesByUserId(Long userId) {
		// Direct roles only: IDs from user-role rows, then the entities in one call.
		List<Long> roleIds = acUserRoleDao.getUserRoleIdsByUserId(userId);
		List<AcRole> list = acRoleDao.getRoleEntities(CollectionUtils
				.toLongArray(roleIds));
		return AcRoleConverter.convertToFormList(list);
	}

	/**
	 * 获取用户指定角色id(指用户和角色直接关联，不包括岗位、组织等继承的角色)
	 */
	@Transactional(readOnly = true)
	@Override
	public List<Long> getDirectRoleIdsByUserId(Long userId) {
		return acUserRoleDao.getUserRoleIdsByUserId(userId);
	}

	/**
	 * 根据角色Id获取权限
	 */
	@Transactional(readOnly = true)
	@Override
	public List<AcFunctionForm> getFuncsByRoleId(Long roleId) {
		IAcFuncService acFuncService = AdsOrgServiceHolder.getAcFuncService();
		// Takes the role's function IDs, then lets the function service build the forms through
		// getFuncsCascade.
		Long[] funcIds = acFuncService.getFuncIdsByRoleId(roleId);
		return acFuncService.getFuncsCascade(funcIds);
	}

	/**
	 * 根据权限ID获取角色ID
	 */
	@Transactional(readOnly = true)
	@Override
	public Long[] getRoleIdsByFuncId(Long funcId) {
		return acRoleFuncDao.getRoleIdsByFuncId(funcId);
	}

	/**
	 * 根据角色ID数组获取权限ID数组
	 */
	@Transactional(readOnly = true)
	@Override
	public Long[] getFuncIdsByRoleIds(Long[] roleIds) {
		// Function IDs from all roles are merged in a set, so a function shared by two roles
		// appears once.
		Set<Long> funcIdsSet = new HashSet<Long>();
		if (roleIds != null && roleIds.length > 0) {
			for (Long roleId : roleIds) {
				IAcFuncService acFuncService = AdsOrgServiceHolder
						.getAcFuncService();
				Long[] funcIds = acFuncService.getFuncIdsByRoleId(roleId);
				CollectionUtils.addAll(funcIdsSet, funcIds);
			}
		}
		return CollectionUtils.toLongArray(funcIdsSet);
	}

	/**
	 * 根据角色id删除角色（同时删除角色与权限之间、用户与角色之间、岗位组织群组与角色之间关联关系）
	 */
	@Override
	public void deleteRoleCascade(Long roleId) {
		// A missing role does nothing, and a role whose code is "aosadmin" is never deleted, links
		// included.
		AcRole entity = acRoleDao.get(roleId);
		if(entity!=null&&!"aosadmin".equals(entity.getRoleCode())){
			// Link rows go first, so no function, user or party row is left pointing at a deleted
			// role.
			acRoleFuncDao.deleteRoleFuncsByRoleId(roleId);
			acUserRoleDao.deleteUserRolesByRoleId(roleId);
			acPartyRoleDao.deletePartyRoleByRoleId(roleId);
			acRoleDao.delete(entity);	
		}
	}

	/**
	 * 根据角色id批量删除角色（同时删除角色与权限之间、用户与角色之间、岗位组织群组与角色之间关联关系）
	 */
	@Override
	public void deleteRolesCascade(Long[] roleIds) {
		if (roleIds != null && roleIds.length > 0) {
			for (int i = 0; i < roleIds.length; i++) {
				// Each ID takes the single-role path, so the protected role and missing IDs are
				// skipped one by one while the rest are deleted.
				deleteRoleCascade(roleIds[i]);
			}
		}
	}

	/**
	 * 将指定权限分配给指定角色
	 */
	@Override
	public void associateFuncToRole(Long roleId, Long funcId) {
		IAcModlService acModlService = AdsOrgServiceHolder.getAcModlService();
		// The module comes from the function and the application from the module; all four IDs are
		// stored so disassociateRoleModl and disassociateRoleApp can find the row later.
		Long moduleId = acModlService.getModlIdByFuncId(funcId);
		IAcAppService acAppService = AdsOrgServiceHolder.getAcAppService();
		Long appId = acAppService.getAppIdByModlId(moduleId);
		acRoleFuncDao.addRoleFunc(roleId, funcId, moduleId, appId);
	}

	/**
	 * 为指定角色批量分配权限
	 */
	@Override
	public void associateFuncsToRole(Long roleId, Long[] funcIds) {
		// Null role, null array or empty array does nothing.
		if (roleId != null && funcIds != null && funcIds.length > 0) {
			for (Long funcId : funcIds) {
				associateFuncToRole(roleId, funcId);
			}
		}
	}

	/**
	 * 分配模块给角色(对应模块下所有权限自动添加进role_func中)
	 */
	@Override
	public void associateModlToRole(Long roleId, Long modlId) {
		IAcAppService acAppService = AdsOrgServiceHolder.getAcAppService();
		// The application is looked up once for the module; each function of the module then gets
		// its own row, so a module with 3 functions adds 3 rows sharing modlId and appId.
		Long appId = acAppService.getAppIdByModlId(modlId);
		IAcFuncService acFuncService = AdsOrgServiceHolder.getAcFuncService();
		List<AcFunctionForm> acFunctionForms = acFuncService.getFuncsByModlId(modlId);
		if (acFunctionForms != null && acFunctionForms.size() > 0) {
			for (AcFunctionForm form : acFunctionForms) {
				Long funcId = form.getFuncId();
				acRoleFuncDao.addRoleFunc(roleId, funcId, modlId, appId);
			}
		}
	}

	/**
	 * 根据角色ID分配模块给角色(对应模块下所有权限自动添加进role_func中)
	 */
	@Override
	public void associateModlsToRole(Long roleId, Long[] modlIds) {
		// Null role or empty module array does nothing.
		if (roleId != null && modlIds != null && modlIds.length > 0) {
			for (Long moduleId : modlIds) {
				associateModlToRole(roleId, moduleId);
			}
		}
	}

	/**
	 * 根据角色ID为角色分配应用(对应模块所有权限自动添加进role_func中)
	 */
	@Override
	public void associateAppToRole(Long roleId, Long appId) {
		IAcModlService acModlService = AdsOrgServiceHolder.getAcModlService();
		// An application expands to its modules, and each module to its functions through
		// associateModlToRole.
		Long[] moduleIds = acModlService.getModlIdsByAppId(appId);
		if (moduleIds != null && moduleIds.length > 0) {
			for (Long moduleId : moduleIds) {
				associateModlToRole(roleId, moduleId);
			}
		}
	}

	/**
	 * 根据角色ID为角色批量分配应用(对应模块所有权限自动添加进role_func中)
	 */
	@Override
	public void associateAppsToRole(Long roleId, Long[] appIds) {
		// Null role or empty application array does nothing.
		if (roleId != null && appIds != null && appIds.length > 0) {
			for (Long appId : appIds) {
				associateAppToRole(roleId, appId);
			}
		}
	}

	/**
	 * 解除权限和角色之间关联
	 */
	@Override
	public void disassociateRoleFunc(Long roleId, Long funcId) {
		// Finds the IDs of the role_func rows for this role and function, then deletes by those
		// IDs; with no rows nothing is deleted.
		List<Long> list = acRoleFuncDao.getRoleFuncIdsByRoleIdAndFuncId(roleId,
				funcId);
		if (list != null && list.size() > 0) {
			Long[] ids = CollectionUtils.toLongArray(list);
			acRoleFuncDao.delete(ids);
		}
	}

	/**
	 * 解除多个权限和角色之间关联
	 */
	@Override
	public void disassociateRoleFuncs(Long roleId, Long[] funcIds) {
		if (roleId != null && funcIds != null && funcIds.length > 0) {
			for (Long funcId : funcIds) {
				disassociateRoleFunc(roleId, funcId);
			}
		}
	}

	/**
	 * 解除角色与模块之间关联
	 */
	@Override
	public void disassociateRoleModl(Long roleId, Long modlId) {
		// Matches rows on their stored module ID, so every function of the module granted to the
		// role goes at once.
		List<Long> list = acRoleFuncDao.getRoleFuncIdsByRoleIdAndModlId(roleId,
				modlId);
		if (list != null && list.size() > 0) {
			Long[] ids = CollectionUtils.toLongArray(list);
			acRoleFuncDao.delete(ids);
		}
	}

	/**
	 * 解除角色与应用之间关联
	 */
	@Override
	public void disassociateRoleApp(Long roleId, Long appId) {
		// Matches rows on their stored application ID, removing all of the application's functions
		// from the role.
		List<Long> list = acRoleFuncDao.getRoleFuncIdsByRoleIdAndAppId(roleId,
				appId);
		if (list != null && list.size() > 0) {
			Long[] ids = CollectionUtils.toLongArray(list);
			acRoleFuncDao.delete(ids);
		}
	}

	/**
	 * 分页获取系统所有角色
	 */
	@Transactional(readOnly = true)
	@Override
	public Page<AcRoleForm> getAllRoles(Page<AcRoleForm> page) {
		// No filter and no order clause are added.
		String hql = "from AcRole ps";
		Page<AcRole> pg = acRoleDao.findPage(page, hql);
		List<AcRoleForm> list = AcRoleConverter.convertToFormList(pg
				.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	/**
	 * 分页获取系统中所有角色，并支持条件查询
	 */
	@Transactional(readOnly = true)
	@Override
	public Page<AcRoleForm> getAllRoles(Page<AcRoleForm> page, AcRoleForm form) {
		// The "1=1" start lets each optional filter begin with " and".
		StringBuffer hql = new StringBuffer("from AcRole ps where 1=1");
		Map values = new HashMap();
		if (form != null) {
			// Blank or whitespace-only codes are ignored; otherwise "adm" becomes "%adm%", a
			// contains match on the untrimmed value.
			if (form.getRoleCode() != null
					&& form.getRoleCode().trim().length() > 0) {
				hql.append(" and ps.roleCode like:roleCode");
				values.put("roleCode", new StringBuilder("%").append(
						form.getRoleCode()).append("%").toString());
			}
			if (form.getRoleName() != null
					&& form.getRoleName().trim().length() > 0) {
				// Same contains match for the role name.
				hql.append(" and ps.roleName like:roleName");
				values.put("roleName", new StringBuilder("%").append(
						form.getRoleName()).append("%").toString());
			}
		}
		// The order clause from the page's settings goes after the filters.
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		// Named parameters are bound from the map, so only the filters actually added get values.
		Page<AcRole> pg = acRoleDao.findPage(page, hql.toString(), values);
		List<AcRoleForm> list = AcRoleConverter.convertToFormList(pg
				.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	/**
	 * 获取系统所有角色（谨慎使用）
	 */
	@Transactional(readOnly = true)
	@Override
	public List<AcRoleForm> getAllRoles() {
		return acRoleDao.getAllRoles();
	}

	/**
	 * 指定角色分配给指定用户
	 */
	@Override
	public void associateRoleToUsers(Long roleId, Long... userIds) {
		// Writes one direct user-role row per user.
		if (roleId != null && userIds != null && userIds.length > 0) {
			for (Long userId : userIds) {
				acUserRoleDao.associateRoleToUser(roleId, userId);
			}
		}
	}

	/**
	 * 指定角色分配给指定组织下的用户
	 */
	@Override
	public void associateRoleToOrgs(Long roleId, Long... orgIds) {
		if (roleId != null && orgIds != null && orgIds.length > 0) {
			for (Long orgId : orgIds) {
				// Writes a party link, so users of the organization inherit the role through
				// getExtendRoleIdsByUserId.
				acPartyRoleDao.associateRoleToOrg(roleId, orgId);
			}
		}
	}

	/**
	 * 指定角色分配给指定群组下的用户
	 */
	@Override
	public void associateRoleToGroups(Long roleId, Long... groupIds) {
		if (roleId != null && groupIds != null && groupIds.length > 0) {
			for (Long groupId : groupIds) {
				// Group link; members inherit the role through their groups.
				acPartyRoleDao.associateRoleToGroup(roleId, groupId);
			}
		}
	}

	/**
	 * 指定角色分配给指定岗位下的用户
	 */
	@Override
	public void associateRoleToPoss(Long roleId, Long... posIds) {
		if (roleId != null && posIds != null && posIds.length > 0) {
			for (Long posId : posIds) {
				// Position link; holders inherit the role through their positions.
				acPartyRoleDao.associateRoleToPos(roleId, posId);
			}
		}

	}

	/**
	 * 解除用户角色关联
	 */
	@Override
	public void disassociateUserRole(Long roleId, Long userId) {
		// Removes only the direct row; the user may still hold the role through an organization,
		// group or position.
		acUserRoleDao.deleteUserRole(roleId, userId);
	}

	/**
	 * 解除指定角色与多个用户之间关联
	 */
	@Override
	public void disassociateUserRoles(Long roleId, Long[] userIds) {
		// The array goes straight to the DAO without the null check the other batch methods make.
		acUserRoleDao.deleteUserRoles(roleId, userIds);
	}

	/**
	 * 解除组织角色关联
	 */
	@Override
	public void disassociateOrgRole(Long roleId, Long... orgIds) {
		if (roleId != null && orgIds != null && orgIds.length > 0) {
			for (Long orgId : orgIds) {
				// Removes only this organization's link, leaving other parties' links to the role.
				acPartyRoleDao.deletePartyRoleByRoleIdAndOrgId(roleId, orgId);
			}
		}
	}

	/**
	 * 解除群组角色关联
	 */
	@Override
	public void disassociateGroupRole(Long roleId, Long... groupIds) {
		if (roleId != null && groupIds != null && groupIds.length > 0) {
			for (Long groupId : groupIds) {
				// Removes only this group's link.
				acPartyRoleDao.deletePartyRoleByRoleIdAndGroupId(roleId, groupId);
			}
		}
	}

	/**
	 * 解除岗位角色关联
	 */
	@Override
	public void disassociatePosRoles(Long roleId, Long... posIds) {
		if (roleId != null && posIds != null && posIds.length > 0) {
			for (Long posId : posIds) {
				// Removes only this position's link.
				acPartyRoleDao.deletePartyRoleByRoleIdAndPosId(roleId, posId);
			}
		}
	}

	/**
	 * 根据用户ID分页获取拥有的角色
	 */
	@Transactional(readOnly = true)
	@Override
	public Page<AcRoleForm> getRolesByUserId(Long userId, Page<AcRoleForm> page) {
		// Only direct roles are paged; a null user returns the caller's page unchanged.
		if (userId != null) {
			String hql = "select ps from AcRole ps,AcUserRole us where us.roleId = ps.roleId and us.userId=?";
			Page<AcRole> pg = acRoleDao.findPage(page, hql, userId);
			List<AcRoleForm> list = AcRoleConverter.convertToFormList(pg
					.getResult());
			PageUtils.copy(pg, list, page);
		}
		return page;
	}

	@Transactional(readOnly = true)
	@Override
	public Page<AcRoleForm> getRolesNotAssociateOrg(Long orgId,
			Page<AcRoleForm> page) {
		// Lists roles the organization does not yet have; a null ID returns the caller's page
		// unchanged.
		if (orgId != null) {
			Long[] authRoleIds = CollectionUtils.toLongArray(getRoleIdsByOrgId(orgId));
			String hql = "from AcRole ps where 1=1 ";
			if (authRoleIds != null && authRoleIds.length > 0) {
				hql += (" and " + HqlUtils.buildAndCondition("ps", "roleId",
						authRoleIds));
			}
			Page<AcRole> pg = acRoleDao.findPage(page, hql);
			List<AcRoleForm> list = AcRoleConverter.convertToFormList(pg
					.getResult());
			PageUtils.copy(pg, list, page);
		}
		return page;
	}

	@Transactional(readOnly = true)
	@Override
	public Page<AcRoleForm> getRolesNotAssociateGroup(Long groupId,
			Page<AcRoleForm> page) {
		if (groupId != null) {
			// Same as getRolesNotAssociateOrg but with the group's role IDs.
			Long[] authRoleIds = CollectionUtils.toLongArray(getRoleIdsByGroupId(groupId));
			String hql = "from AcRole ps where 1=1 ";
			if (authRoleIds != null && authRoleIds.length > 0) {
				hql += (" and " + HqlUtils.buildAndCondition("ps", "roleId",
						authRoleIds));
			}
			Page<AcRole> pg = acRoleDao.findPage(page, hql);
			List<AcRoleForm> list = AcRoleConverter.convertToFormList(pg
					.getResult());
			PageUtils.copy(pg, list, page);
		}
		return page;
	}

	@Transactional(readOnly = true)
	@Override
	public Page<AcRoleForm> getRolesNotAssociatePos(Long posId,
			Page<AcRoleForm> page) {
		if (posId != null) {
			List<Long> authRoleIds = getRoleIdsByPosId(posId);
			String hql = "from AcRole ps where 1=1";
			StringBuffer sb = new StringBuffer();
			// Each held role adds an explicit "!=" term: IDs [3, 8] give "from AcRole ps where 1=1
			// and ps.roleId !=3 and ps.roleId !=8".
			for (Long roleId : authRoleIds) {
				sb.append(" and ps.roleId !=" + roleId);
			}
			hql = hql + sb.toString();
			Page<AcRole> pg = acRoleDao.findPage(page, hql);
			List<AcRoleForm> list = AcRoleConverter.convertToFormList(pg
					.getResult());
			PageUtils.copy(pg, list, page);
			return page;
		}
		return page;
	}

	@Override
	public void disassociateRoleByGroupId(Long groupId) {
		// Group-wide unlinking is left entirely to the role DAO.
		acRoleDao.disassociateRoleByGroupId(groupId);
	}

	@Override
	public void disassociateRoleByOrgId(Long orgId) {
		// Organization-wide unlinking is left entirely to the role DAO.
		acRoleDao.disassociateRoleByOrgId(orgId);
	}

	@Override
	public boolean matchRoleNameOrUserNameByLeftLikeKeyword(
			List<AcRoleForm> forms, String keyword) {
		// Returns true at the first matching role; a null or empty list gives false.
		if (forms != null && forms.size() > 0) {
			for (AcRoleForm form : forms) {
				if (matchRoleNameOrUserNameByLeftLikeKeyword(form.getRoleId(), keyword)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 判断角色角色名或角色用户最左边的几个字符是指定字符串
	 */
	@Override
	public boolean matchRoleNameOrUserNameByLeftLikeKeyword(Long roleId,
			String keyword) {
		// A null role or blank keyword gives false; the role's own name is tried first, then each
		// user assigned to the role.
		if (roleId != null && keyword != null && keyword.trim().length() > 0) {
			AcRoleForm form = getRole(roleId);
			if (isRoleLeftLikeKeyword(form, keyword)) {
				return true;
			}
			List<OmUserForm> userList = AdsOrgServiceHolder.getOmUserService().getUsersByRoleId(roleId);
			IOmUserService omUserService = AdsOrgServiceHolder.getOmUserService();
			if (userList != null && userList.size() > 0) {
				for (OmUserForm userForm : userList) {
					// Each user is checked by the user service's own prefix match on that user.
					if (omUserService.matchUserNameByLeftLikeKeyword(userForm
							.getUserId(), keyword)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Case-sensitive prefix test of the role name against the keyword as given, not trimmed.
	 */
	private boolean isRoleLeftLikeKeyword(AcRoleForm roleForm, String roleName) {
		if (roleForm != null && roleName != null
				&& roleName.trim().length() > 0
				&& roleForm.getRoleName().length() >= roleName.length()) {
			// Name "Manager" with keyword "Man" gives substring(0, 3) = "Man", a match; keyword
			// "Man " gives "Mana", no match.
			String subStr = roleForm.getRoleName().substring(0,
					roleName.length());
			if (subStr.equals(roleName)) {
				return true;
			}
		}
		return false;
	}

}
