/*
 * Serves organization lookups for IOmOrgWebService callers by reading data from two sources and
 * converting it to the OmOrgForm shape. Whole-list reads and reads by id go through the injected
 * agOpusQueryOrgService. Child and top-level reads call a remote SOAP OrgWebService through a CXF
 * proxy that is built fresh inside each call. By-id and remote results arrive as OrgDTO objects
 * and pass through OrgDTOConvertor, which turns them into forms, or into an OmOrg entity for
 * getOrgEntity. Top-level orgs are not read directly: getTopOrgs delegates to getOrgsByUnitType,
 * which wraps two remote result lists under two synthetic grouping nodes. Apart from the injected
 * query service, no state is kept between calls.
 */
package com.ixderio.agsupport.webservice.impl;

import com.ixderio.ads.fw.common.form.ResultForm;
import com.ixderio.ads.fw.sc.syscode.web.form.SysCodeForm;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.om.web.form.OmGroupForm;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.base.service.opus.IAgOpusQueryOrgService;
import com.ixderio.agsupport.webservice.IOmOrgWebService;
import com.ixderio.agsupport.webservice.dto.OrgDTO;
import com.ixderio.agsupport.webservice.util.OrgDTOConvertor;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.webservice.ws.IOrgWebService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class OmOrgWebServiceImpl implements IOmOrgWebService {
	/**
	 * Spring injects this field. It is the only source for getAll, getAllOrgs and the by-id
	 * lookups get, getOrg and getOrgEntity, so those methods rely on container wiring and cannot
	 * work on an instance created with new.
	 */
	@Autowired
	private IAgOpusQueryOrgService agOpusQueryOrgService;
	
	public void authManagedOrgs(Long authUserId, Long authedUserId, String auth, Long... authNewManagedOrgIds) {
		
	}

	public boolean canManageOrg(Long userId, Long... orgIds) {
		return false;
	}

	public ResultForm<Object> delete(Long userId, Long... orgIds) {
		return null;
	}

	public void deleteOrgCascade(Long... ids) {
		
	}

	public ResultForm<Object> deleteOrgCascade(Long userId, Long... orgIds) {
		return null;
	}

	public List<OmOrg> findByProperties(String propertyName, Object... value) {
		return null;
	}

	public Page<OmOrgForm> findViaPage(Page<OmOrgForm> page) {
		return null;
	}

	public List<OmOrgForm> get(Long[] orgIds) {
		return null;
	}

	public ResultForm<OmOrgForm> get(Long userId, Long orgId) {
		return null;
	}

	public Page<OmOrgForm> getAll(Page<OmOrgForm> page) {
		return null;
	}

	@Override
	public List<Long> getAllChildOrgIds(Long parentOrgId) {
		return null;
	}

	@Override
	public List<OmOrgForm> getAllChildOrgs(Long parentOrgId) {
		return null;
	}

	@Override
	public Page<OmOrgForm> getAllChildOrgs(Long parentOrgId, Page<OmOrgForm> page) {
		return null;
	}

	public Page<OmGroupForm> getAllGroupsInOrg(Long userId, Long orgId, Page<OmGroupForm> page) {
		return null;
	}

	public List<Long> getAllParentOrgOfOrg(Long orgId) {
		return null;
	}

	public List<Long> getAllParentOrgOfUser(Long userId) {
		return null;
	}

	public Long[] getAllUserIdsByOrgIds(Long[] orgIds) {
		return null;
	}

	public Page<OmOrgForm> getAuthOrgs(Page<OmOrgForm> page, Long userId) {
		return null;
	}

	@Override
	public List<Long> getAuthedOrgIds(Long userId) {
		return null;
	}

	public List<OmOrgForm> getAuthedOrgs(Long userId) {
		return null;
	}

	public List<Long> getCanManageOrgIds(Long adminUserId) {
		return null;
	}

	public List<OmOrgForm> getCanManageOrgs(Long authUserId) {
		return null;
	}

	/**
	 * Returns the query service's list as it is. getAllOrgs makes the same call, so the two
	 * methods give the same result.
	 */
	public List<OmOrgForm> getAll() {
		return agOpusQueryOrgService.getAllOrgs();
	}

	@Override
	public List<OmOrgForm> getChildOrgs(Long parentOrgId) {
		// A new proxy factory is made on every call, so no client is cached or shared between
		// threads, and each call pays the cost of building the proxy.
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(IOrgWebService.class);
		// The endpoint is the shared base URL constant with the service name and a wsdl query
		// appended. The service class and address must both be set before create(), because
		// create() builds the proxy from them.
		factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL + "OrgWebService?wsdl");
		IOrgWebService service = (IOrgWebService) factory.create();
		// The remote result for parentOrgId comes back as OrgDTO objects, and the convertor turns
		// them into the form list returned to the caller.
		List<OrgDTO> orgDTOList = service.getChildOrgs(parentOrgId);
		return OrgDTOConvertor.orgDTOListToFormList(orgDTOList);
	}

	/**
	 * Builds a two-node list for display. Each node is a new OrgDTO with no id set, holding the
	 * remote orgs of one unit type code as its children list.
	 */
	public List<OmOrgForm> getOrgsByUnitType(){
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(IOrgWebService.class);
		factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL + "OrgWebService?wsdl");
		IOrgWebService service = (IOrgWebService) factory.create();

		// First remote round trip, for unit type code "1". Its list becomes the children of the
		// first grouping node.
		List<OrgDTO> orgDTOList1 = service.getOrgsByUnitType("1");
		OrgDTO orgDTO1 = new OrgDTO();
		// isLeaf is set to "0", and orgType is set to the same code that was queried, so orgType
		// tells which remote list a node holds. shortNameFirst carries the fixed display label for
		// the group.
		orgDTO1.setIsLeaf("0");
		orgDTO1.setShortNameFirst("党政机关");
		orgDTO1.setOrgType("1");
		orgDTO1.setChildren(orgDTOList1);

		// Second remote round trip, for code "0". Its node gets the same isLeaf value, its own
		// label, this list as children and orgType "0".
		List<OrgDTO> orgDTOList0 = service.getOrgsByUnitType("0");
		OrgDTO orgDTO0 = new OrgDTO();
		orgDTO0.setIsLeaf("0");
		orgDTO0.setShortNameFirst("事业单位");
		orgDTO0.setChildren(orgDTOList0);
		orgDTO0.setOrgType("0");

		// Insertion order fixes display order: the code "1" node comes first, then the code "0"
		// node. The nested orgs reach the returned forms only through the convertor's handling of
		// each node's children list.
		List<OrgDTO> orgDTOList = new ArrayList<>();
		orgDTOList.add(orgDTO1);
		orgDTOList.add(orgDTO0);

		return OrgDTOConvertor.orgDTOListToFormList(orgDTOList);

	}

	@Override
	public List<OmOrgForm> getTopOrgs() {
		// Top-level orgs are the grouping nodes from getOrgsByUnitType rather than orgs read from
		// a store. Each call therefore makes two remote requests and builds two new proxies' worth
		// of work through that method.
		return getOrgsByUnitType();
	}

	public OmOrgForm get(Long orgId) {
		// Looks up the org by id through the query service as an OrgDTO, then converts it to a
		// form. getOrg follows the same path, so a change to one lookup should be mirrored in the
		// other to keep their results equal.
		OrgDTO orgDTO = agOpusQueryOrgService.getOrgById(orgId);
		return OrgDTOConvertor.orgDTOToForm(orgDTO);
	}

	public Page<OmOrgForm> getChildOrgs(Long parentOrgId, Page<OmOrgForm> page,
										Map<String, List<SysCodeForm>> sysCodeBuffer) {
		return null;
	}

	public List<OmOrgForm> getChildOrgs(Long adminUserId, Long parentOrgId) {
		return null;
	}

	public List<OmOrgForm> getChildOrgsByTree(Long parentOrgId) {
		return null;
	}

	public List<OmGroupForm> getDirectGroups(Long orgId) {
		return null;
	}

	public Page<OmGroupForm> getDirectGroups(Long orgId, Page<OmGroupForm> page) {
		return null;
	}

	public Long[] getDirectParentOrgIds(Long... groupIds) {
		return null;
	}

	public Long getDirectParentOrgOfOrg(Long orgId) {
		return null;
	}

	public List<OmOrgForm> getDirectParentOrgs(Long... groupIds) {
		return null;
	}

	public Long[] getIndirectGroupIds(Long userId, Long orgId) {
		return null;
	}

	public List<Long> getIndirectParentOrgOfOrg(Long orgId) {
		return null;
	}

	public List<OmOrgForm> getNextLevelParentOrg(Long userId, Long orgId, Long[] groupIds) {
		return null;
	}

	public List<OmUserForm> getNoPositionUsers(Long orgId) {
		return null;
	}

	public Long[] getOrgIdsByUserId(Long adminId) {
		return null;
	}

	@Override
	public String getOrgName(Long id) {
		return null;
	}

	public OmOrgForm getOrgRelatedElements(Long entityId) {
		return null;
	}

	public List<OmOrgForm> getOrgsOwnedGroup() {
		return null;
	}

	public List<OmOrgForm> getTopOrgs(Long adminUserId) {
		return null;
	}

	public List<OmOrgForm> getTopOrgsOwnedGroup(Long adminUserId) {
		return null;
	}

	public List<OmUserForm> getUsers(Long orgId) {
		return null;
	}

	public Page<OmUserForm> getUsers(Long orgId, Page<OmUserForm> page) {
		return null;
	}

	public List<OmUserForm> getUsersWithNoPostion(Long adminUserId, Long orgId) {
		return null;
	}

	public boolean isOrgAdmin(Long adminUserId, Long... orgIds) {
		return false;
	}

	@Override
	public void moveOrg(Long orgId, Long targetParentOrgId) {
		
	}

	public void movePosition(Long posId, Long targetParentPosId) {
		
	}

	public void movePositionToOrg(Long posId, Long targetOrgId) {
		
	}

	public void moveUserToOrg(Long adminUserId, Long oldOrgId, Long targetOrgId) {
		
	}

	public void moveUserToPosition(Long adminUserId, Long posId, Long targetOrgId) {
		
	}

	public ResultForm<Object> save(Long userId, OmOrgForm orgForm) {
		return null;
	}

	public ResultForm<Object> saveOrgCascade(Long userId, OmOrgForm OrgForm) {
		return null;
	}

	public Page<OmGroupForm> searchGroupsInOrgByPriv(Long userId, Long orgId, OmGroupForm groupForm,
			Page<OmGroupForm> page, Map<String, List<SysCodeForm>> sysCodeBuffer) {
		return null;
	}

	public Page<OmOrgForm> searchOrg(Long userId, OmOrgForm orgForm, Page<OmOrgForm> page,
			Map<String, List<SysCodeForm>> sysCodeBuffer) {
		return null;
	}

	public void delete(Long... ids) {

	}

	public void save(OmOrgForm... forms) {

	}

	@Override
	public void addAdminOrgs(Long userId, Long adminUserId, String acSystemCode, Long... orgIds) {

	}

	@Override
	public boolean canAdminOrgs(Long adminUserId, Long... orgIds) {
		return false;
	}

	@Override
	public ResultForm<Object> deleteAdminOrgs(Long userId, Long... orgIds) {
		return null;
	}

	@Override
	public ResultForm<Object> deleteAdminOrgsCascade(Long userId, Long... orgIds) {
		return null;
	}

	@Override
	public void deleteAllChildOrgsCascade(Long orgId) {

	}

	@Override
	public void deleteOrgCascade(Long id) {

	}

	@Override
	public void deleteOrgs(Long... ids) {

	}

	@Override
	public void deleteOrgsCascade(Long... ids) {

	}

	@Override
	public List<OmOrgForm> getAdminChildOrgs(Long adminUserId, Long orgId) {
		return null;
	}

	@Override
	public Long[] getAdminGroupIdsByOrgId(Long adminUserId, Long orgId) {
		return null;
	}

	@Override
	public ResultForm<OmOrgForm> getAdminOrg(Long adminUserId, Long orgId) {
		return null;
	}

	@Override
	public List<Long> getAdminOrgIds(Long adminUserId) {
		return null;
	}

	@Override
	public List<OmOrgForm> getAdminOrgs(Long adminUserId) {
		return null;
	}

	@Override
	public List<OmOrgForm> getAdminTopOrgs(Long adminUserId) {
		return null;
	}

	@Override
	public List<OmOrgForm> getAdminTopOrgsWithGroup(Long orgId) {
		return null;
	}

	@Override
	public List<OmUserForm> getAdminUsersWithNoPos(Long adminUserId, Long orgId) {
		return null;
	}

	@Override
	public Page<OmOrgForm> getAllOrgs(Page<OmOrgForm> page) {
		return null;
	}

	@Override
	public List<Long> getAllParentOrgIds(Long orgId) {
		return null;
	}

	@Override
	public List<Long> getAllParentOrgIdsByUserId(Long usrId) {
		return null;
	}

	@Override
	public List<OmOrgForm> getAuthChildOrgs(Long authUserId, Long parentOrgId) {
		return null;
	}

	@Override
	public List<OmOrgForm> getAuthOrgs(Long userId) {
		return null;
	}

	@Override
	public List<OmOrgForm> getAuthTopOrgs(Long authUserId) {
		return null;
	}

	@Override
	public Page<OmOrgForm> getChildOrgs(Long parentOrgId, Page<OmOrgForm> page) {
		return null;
	}

	@Override
	public List<OmOrgForm> getChildOrgsWithGroup(Long userId, Long parentOrgId) {
		return null;
	}

	@Override
	public Long getDirectParentOrgId(Long orgId) {
		return null;
	}

	@Override
	public List<Long> getIndirectParentOrgIds(Long orgId) {
		return null;
	}

	@Override
	public OmOrgForm getMainOrgByuserId(Long userId) {
		return null;
	}

	@Override
	public OmOrgForm getOrgByOrgCode(String code) {
		return null;
	}

	@Override
	public Long[] getOrgIdsByRoleId(Long acRoleId) {
		return null;
	}

	@Override
	public OmOrgForm getOrgWithParentInfo(Long orgId) {
		return null;
	}

	@Override
	public List<OmOrgForm> getOrgs(Long[] orgIds) {
		return null;
	}

	@Override
	public List<OmOrgForm> getOrgsByCodeList(List<String> orgCodeList) {
		return null;
	}

	@Override
	public Page<OmOrgForm> getOrgsByRoleId(Page<OmOrgForm> page, Long acRoleId) {
		return null;
	}

	@Override
	public Page<OmOrgForm> getOrgsNotAssociateRole(Page<OmOrgForm> page, Long acRoleId, OmOrgForm searchForm) {
		return null;
	}

	@Override
	public List<OmOrgForm> getOrgsWithGroup() {
		return null;
	}

	@Override
	public boolean matchOrgNameOrUserNameByLeftLikeKeyword(List<OmOrgForm> orgFormList, String orgName) {
		return false;
	}

	@Override
	public boolean matchOrgNameOrUserNameByLeftLikeKeyword(Long orgId, String orgName) {
		return false;
	}

	@Override
	public ResultForm<Object> saveAdminOrg(Long adminUserId, OmOrgForm orgForm) {
		return null;
	}

	@Override
	public void saveOrgs(OmOrgForm... orgForms) {

	}

	@Override
	public Page<OmGroupForm> searchAdminGroupsByOrgId(Long adminUserId, Long orgId, OmGroupForm groupSearchForm,
			Page<OmGroupForm> page) {
		return null;
	}

	@Override
	public Page<OmOrgForm> searchAdminOrg(Long adminUserId, OmOrgForm orgSearchForm, Page<OmOrgForm> page) {
		return null;
	}

	@Override
	public List<OmOrgForm> treeGetAllChildOrgs(Long parentOrgId) {
		return null;
	}

	@Override
	public List<OmOrgForm> getAllOrgs() {
		// Same query service call as getAll, returned without conversion, because the service
		// already yields forms.
		return agOpusQueryOrgService.getAllOrgs();
	}

	@Override
	public OmOrgForm getOrg(Long id) {
		// Same lookup and conversion as get(Long): the org is read by id as an OrgDTO and turned
		// into an OmOrgForm.
		OrgDTO orgDTO = agOpusQueryOrgService.getOrgById(id);
		return OrgDTOConvertor.orgDTOToForm(orgDTO);
	}

	@Override
	public OmOrg getOrgEntity(Long id) {
		// Uses the same OrgDTO lookup as getOrg but converts the result to the OmOrg entity type
		// instead of a form, for callers that need the entity.
		OrgDTO orgDTO = agOpusQueryOrgService.getOrgById(id);
		return OrgDTOConvertor.orgDTOToEntity(orgDTO);
	}

}
