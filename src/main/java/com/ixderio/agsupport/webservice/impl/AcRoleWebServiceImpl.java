/*
 * Resolves a user's function permissions by calling two remote SOAP services, one for roles and
 * one for functions, through Apache CXF JAX-WS proxies. getAllRoleIdsByUserId and
 * getFuncIdsByRoleId each build a fresh proxy, make one remote call, and box the returned long[]
 * into Long[]. getFuncIdsByUserId chains them: it gets the user's role ids, then getFuncIdsByRoles
 * asks for each role's function ids and merges them into a HashSet. That makes one role lookup
 * plus one function lookup per role, and duplicates shared between roles are dropped. For example,
 * roles 3 and 5 with functions {10,11} and {11,12} yield the three ids 10, 11 and 12, in no
 * guaranteed order.
 */
package com.ixderio.agsupport.webservice.impl;

import com.ixderio.ads.fw.sc.syscode.web.form.SysCodeForm;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.org.sc.ac.web.form.AcApplicationForm;
import com.ixderio.ads.org.sc.ac.web.form.AcFunctionForm;
import com.ixderio.ads.org.sc.ac.web.form.AcRoleForm;
import com.ixderio.ads.org.sc.om.web.form.OmGroupForm;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.webservice.IAcRoleWebService;
import com.ixderio.agsupport.webservice.util.ConvertorUtils;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.webservice.ws.IFuncWebService;
import com.ixderio.agsupport.webservice.ws.IRoleWebService;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class AcRoleWebServiceImpl implements IAcRoleWebService {

    /**
     * Returns every role id the remote role service reports for the user; the boxed array is what
     * the rest of this class iterates over.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    @Transactional(readOnly=true)
    public Long[] getAllRoleIdsByUserId(Long userId) {

        // A null user id short-circuits to null without building a proxy or contacting the
        // service.
        if(userId == null){
            return null;
        }
        
        //通过cxf调用webservice服务
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(IRoleWebService.class);
	    factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL + "RoleWebService?wsdl");
		IRoleWebService service = (IRoleWebService)factory.create();
		// The remote interface returns primitive longs, so they are boxed before being returned
		// through the Long[] API.
		long[] roleIds = service.getAllRoleIdsByUserId(userId);
		
        return ConvertorUtils.longToLongArray(roleIds);
    }
    
	/**
	 * Asks the remote function service for the function ids granted to a single role;
	 * getFuncIdsByRoles calls it once per role.
	 */
	@Transactional(readOnly=true)
    public Long[] getFuncIdsByRoleId(Long roleId){
		
		 // A null role id returns null with no remote call, which getFuncIdsByRoles then treats as
		 // "no functions" for that role.
		 if(roleId == null){
	            return null;
	        }
		 
		 //通过cxf调用webservice服务
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(IFuncWebService.class);
	    factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL + "FuncWebService?wsdl");
		IFuncWebService service = (IFuncWebService)factory.create();
		// Each call creates its own proxy, so resolving N roles builds N separate function-service
		// proxies.
		long[] funcIds = service.getFuncIdsByRoleId(roleId);
		
        return ConvertorUtils.longToLongArray(funcIds);
    }
    


    /**
     * Combines role lookup and per-role function lookup into one deduplicated id array for the
     * user. A null user gives null, while a non-null user with no roles or no functions gets the
     * conversion of an empty set.
     */
    @Override
    @Transactional(readOnly=true)
    public Long[] getFuncIdsByUserId(Long userId) {
        // The set removes function ids granted by more than one role; getFuncIdsByRoles already
        // deduplicates, so this mainly guards the merge.
        Set<Long> funcIdsSet = new HashSet<Long>();
        if(userId != null){
            Long[] roleIds = this.getAllRoleIdsByUserId(userId);

            // A null or empty role array skips the function lookups entirely but still reaches the
            // conversion below.
            if(roleIds != null && roleIds.length > 0){
                // userId is passed only so getFuncIdsByRoles can repeat its null check; it is not
                // sent to either remote service.
                Long[] funIdsByRoles = getFuncIdsByRoles(userId, roleIds);
                // getFuncIdsByRoles returns null when no role has functions, so this null guard is
                // required before adding to the set.
                if(funIdsByRoles != null && funIdsByRoles.length > 0){
                    CollectionUtils.addAll(funcIdsSet, funIdsByRoles);
                }
            }
            // HashSet ordering carries through, so callers must not rely on the order of the
            // returned ids.
            return CollectionUtils.toLongArray(funcIdsSet);
        }
        return null;
    }

    /**
     * Collects function ids across the given roles into a set and returns them as an array, or
     * null when the inputs are missing or no role yields any function.
     */
    @Transactional(readOnly=true)
    private Long[] getFuncIdsByRoles(Long userId, Long[] roleIds) {
        // All three conditions must hold; a null user, a null role array or an empty role array
        // all fall through to the null return.
        if(userId != null && roleIds != null && roleIds.length > 0){
            //功能ID去重
            Set<Long> funcIdsSet = new HashSet<Long>();
            // Issues one remote call per role in array order; a null element comes back as null
            // from getFuncIdsByRoleId and is skipped.
            for(Long roleId : roleIds){
                Long[] funcIds = getFuncIdsByRoleId(roleId);

                // Skips roles that return null or an empty array, so a role without functions adds
                // nothing and does not stop the loop.
                if(funcIds != null && funcIds.length > 0){
                    CollectionUtils.addAll(funcIdsSet, funcIds);
                }
            }
            // An empty merged set is reported as null rather than as an empty array, which is why
            // getFuncIdsByUserId checks for null.
            if(funcIdsSet.size() > 0)
                return CollectionUtils.toLongArray(funcIdsSet);
            else
                return null;
        }else{
            return null;
        }
    }
	public void addRoleCascade(AcRoleForm form) {
	}

	public void assignRoleToGroup(Long roleId, Long... groupIds) {
	}

	public void assignRoleToOrg(Long roleId, Long... orgIds) {
	}

	public void assignRoleToPosition(Long roleId, Long... posIds) {
	}

	public void assignRoleToUser(Long roleId, Long... userIds) {
	}

	@Override
	public void associateAppToRole(Long roleId, Long appId) {
	}

	public void associateAppToRole(Long roleId, Long[] appIds) {
	}

	@Override
	public void associateFuncToRole(Long roleId, Long funcId) {
	}

	public void associateFuncToRole(Long roleId, Long[] funcIds) {
	}

	public void associateModuleToRole(Long roleId, Long moduleId) {
	}

	public void associateModuleToRole(Long roleId, Long[] moduleIds) {
	}

	@Override
	public void deleteRoleCascade(Long roleId) {
	}

	public void deleteRoleCascade(Long[] roleIds) {
	}

	public void disAssociateAppFromRole(Long roleId, Long appId) {
	}

	public void disAssociateFuncFromRole(Long roleId, Long funcId) {
	}

	public void disAssociateFuncFromRole(Long roleId, Long[] funcIds) {
	}

	public void disAssociateModuleFromRole(Long roleId, Long moduleId) {
	}

	public void disAssociateRoleFromGroup(Long roleId, Long... groupIds) {
	}

	public void disAssociateRoleFromOrg(Long roleId, Long... orgIds) {
	}

	public void disAssociateRoleFromPos(Long roleId, Long... posIds) {
	}

	public void disAssociateRoleFromUser(Long roleId, Long userId) {
	}

	public void disAssociateRoleFromUser(Long roleId, Long[] userIds) {
	}

	public void disAssociationRoleByOrgId(Long orgId) {
	}

	public void disAssociationRoleFromGroup(Long groupId) {
	}

	public List<AcRoleForm> get(Long[] ids) {
		return null;
	}

	@Override
	public Page<AcRoleForm> getAllRoles(Page<AcRoleForm> page) {
		return null;
	}

	@Override
	public Page<AcRoleForm> getAllRoles(Page<AcRoleForm> page, AcRoleForm form) {
		return null;
	}

	@Override
	public List<AcRoleForm> getAllRoles() {
		return null;
	}

	@Override
	public List<AcRoleForm> getAllRolesByUserId(Long userId) {
		return null;
	}

	@Override
	public List<AcRoleForm> getDirectRolesByUserId(Long userId) {
		return null;
	}

	@Override
	public Long[] getExtendRoleIdsByUserId(Long userId) {
		return null;
	}

	public List<AcRoleForm> getExtendedRolesByUserId(Long userId) {
		return null;
	}

	@Override
	public Long[] getFuncIdsByRoleIds(Long[] roleIds) {
		return null;
	}

	public Long[] getFuncIdsByUserIdAndRoleIds(Long userId, Long[] roleIds) {
		return null;
	}

	public List<AcFunctionForm> getFuncsByRoleId(Long roleId,
			Map<Long, AcApplicationForm> appMapBuffer) {
		return null;
	}

	public Page<OmGroupForm> getGroupsByRole(Page<OmGroupForm> page,
			Long roleId, Map<String, List<SysCodeForm>> sysCodeBuffer) {
		return null;
	}

	public Page<OmGroupForm> getGroupsNotAssociateRole(
			Page<OmGroupForm> page, Long roleId, OmGroupForm groupForm,
			Map<String, List<SysCodeForm>> sysCodeBuffer) {
		return null;
	}

	public Long[] getOrgIdsByRoleId(Long roleId) {
		return null;
	}

	public Page<OmOrgForm> getOrgsByRole(Page<OmOrgForm> page, Long roleId,
			Map<String, List<SysCodeForm>> sysCodeBuffer) {
		return null;
	}

	public List<OmOrgForm> getOrgsByRole(Long roleId) {
		return null;
	}

	public Page<OmOrgForm> getOrgsNotAssociateRole(Page<OmOrgForm> page,
			Long roleId, OmOrgForm orgForm,
			Map<String, List<SysCodeForm>> sysCodeBuffer) {
		return null;
	}

	public List<OmOrgForm> getOrgsNotAssociateRole(Long roleId) {
		return null;
	}

	public Long[] getPosIdsByRoleId(Long roleId) {
		return null;
	}

	@Override
	public Long[] getRoleIdsByFuncId(Long funcId) {
		return null;
	}

	public Page<AcRoleForm> getRolePageByUserId(Long userId, Page<AcRoleForm> page) {
		return null;
	}

	@Override
	public Page<AcRoleForm> getRoles(Page<AcRoleForm> page, Long[] roleIds) {
		return null;
	}

	public List<AcRoleForm> getRolesByCode(String roleCode) {
		return null;
	}

	@Override
	public List<AcRoleForm> getRolesByGroupId(Long groupId) {
		return null;
	}

	@Override
	public Page<AcRoleForm> getRolesByGroupId(Long groupId,
			Page<AcRoleForm> page) {
		return null;
	}

	@Override
	public List<AcRoleForm> getRolesByOrgId(Long orgId) {
		return null;
	}

	@Override
	public List<AcRoleForm> getRolesByPosId(Long posId) {
		return null;
	}

	public List<AcRoleForm> getRolesByType(String roleType) {
		return null;
	}

	public Page<AcRoleForm> getRolesNotAssociateUser(Page<AcRoleForm> page,
			Long userId) {
		return null;
	}

	public Page<AcRoleForm> getRolesUnAssociateGroup(Long groupId,
			Page<AcRoleForm> page) {
		return null;
	}

	public Page<AcRoleForm> getRolesUnAssociateOrg(Long orgId,
			Page<AcRoleForm> page) {
		return null;
	}

	public Page<AcRoleForm> getRolesUnAssociatePos(Long posId,
			Page<AcRoleForm> page) {
		return null;
	}

	public Long[] getUserIdsByFuncId(Long funcId) {
		return null;
	}

	public Long[] getUserIdsByRoleId(Long roleId) {
		return null;
	}

	public Page<OmUserForm> getUsersByDirectRole(Page<OmUserForm> page,
			Long roleId) {
		return null;
	}

	public List<OmUserForm> getUsersByDirectRole(Long roleId) {
		return null;
	}

	public List<OmUserForm> getUsersNotAssociateRole(Long roleId) {
		return null;
	}

	public Page<OmUserForm> getUsersNotAssociateRole(Page<OmUserForm> page,
			Long roleId, OmUserForm userForm) {
		return null;
	}

	public void save(List<AcRoleForm> forms) {
	}

	@Override
	public void delete(Long... ids) {
	}

	@Override
	public AcRoleForm get(Long id) {
		return null;
	}

	@Override
	public void save(AcRoleForm... forms) {
	}

	@Override
	public void associateAppsToRole(Long roleId, Long[] appIds) {
	}

	@Override
	public void associateFuncsToRole(Long roleId, Long[] funcIds) {
	}

	@Override
	public void associateModlToRole(Long roleId, Long modlId) {
	}

	@Override
	public void associateModlsToRole(Long roleId, Long[] modlIds) {
	}

	@Override
	public void associateRoleToGroups(Long roleId, Long... groupIds) {
	}

	@Override
	public void associateRoleToOrgs(Long roleId, Long... orgIds) {
	}

	@Override
	public void associateRoleToPoss(Long roleId, Long... posIds) {
	}

	@Override
	public void associateRoleToUsers(Long roleId, Long... userIds) {
	}

	@Override
	public void deleteRoles(Long... roleIds) {
	}

	@Override
	public void deleteRolesCascade(Long[] roleIds) {
	}

	@Override
	public void disassociateGroupRole(Long roleId, Long... groupIds) {
	}

	@Override
	public void disassociateOrgRole(Long roleId, Long... orgIds) {
	}

	@Override
	public void disassociatePosRoles(Long roleId, Long... posIds) {
	}

	@Override
	public void disassociateRoleApp(Long roleId, Long appId) {
	}

	@Override
	public void disassociateRoleByGroupId(Long groupId) {
	}

	@Override
	public void disassociateRoleByOrgId(Long orgId) {
	}

	@Override
	public void disassociateRoleFunc(Long roleId, Long funcId) {
	}

	@Override
	public void disassociateRoleFuncs(Long roleId, Long[] funcIds) {
	}

	@Override
	public void disassociateRoleModl(Long roleId, Long modlId) {
	}

	@Override
	public void disassociateUserRole(Long roleId, Long userId) {
	}

	@Override
	public void disassociateUserRoles(Long roleId, Long[] userIds) {
	}

	@Override
	public List<Long> getDirectRoleIdsByUserId(Long userId) {
		return null;
	}

	@Override
	public List<AcRoleForm> getExtendRolesByUserId(Long userId) {
		return null;
	}

	@Override
	public List<AcFunctionForm> getFuncsByRoleId(Long roleId) {
		return null;
	}

	@Override
	public AcRoleForm getRole(Long roleId) {
		return null;
	}

	@Override
	public AcRoleForm getRoleByRoleCode(String roleCode) {
		return null;
	}

	@Override
	public List<Long> getRoleIdsByGroupId(Long groupId) {
		return null;
	}

	@Override
	public List<Long> getRoleIdsByGroupIds(List<Long> groupIds) {
		return null;
	}

	@Override
	public List<Long> getRoleIdsByOrgId(Long orgId) {
		return null;
	}

	@Override
	public List<Long> getRoleIdsByOrgIds(List<Long> orgIds) {
		return null;
	}

	@Override
	public List<Long> getRoleIdsByPosId(Long posId) {
		return null;
	}

	@Override
	public List<Long> getRoleIdsByPosIds(List<Long> posIds) {
		return null;
	}

	@Override
	public List<AcRoleForm> getRoles(Long[] roleIds) {
		return null;
	}

	@Override
	public List<AcRoleForm> getRolesByParty(String partyType, Long partyId) {
		return null;
	}

	@Override
	public List<AcRoleForm> getRolesByRoleCodes(List<String> roleCodes) {
		return null;
	}

	@Override
	public Page<AcRoleForm> getRolesByUserId(Long userId,
			Page<AcRoleForm> page) {
		return null;
	}

	@Override
	public Page<AcRoleForm> getRolesNotAssociateGroup(Long groupId,
			Page<AcRoleForm> page) {
		return null;
	}

	@Override
	public Page<AcRoleForm> getRolesNotAssociateOrg(Long orgId,
			Page<AcRoleForm> page) {
		return null;
	}

	@Override
	public Page<AcRoleForm> getRolesNotAssociatePos(Long posId,
			Page<AcRoleForm> page) {
		return null;
	}

	@Override
	public Page<AcRoleForm> getRolesNotAssociateUser(
			Page<AcRoleForm> page, Long authUserId, Long authedUserId) {
		return null;
	}

	@Override
	public boolean matchRoleNameOrUserNameByLeftLikeKeyword(
			List<AcRoleForm> forms, String keyword) {
		return false;
	}

	@Override
	public boolean matchRoleNameOrUserNameByLeftLikeKeyword(Long roleId,
			String keyword) {
		return false;
	}

	@Override
	public void saveRoles(List<AcRoleForm> forms) {
	}

	@Override
	public void saveRoles(AcRoleForm... forms) {
	}

	@Override
	public Page<AcRoleForm> search(Page<AcRoleForm> page, AcRoleForm form) {
		return null;
	}


}
