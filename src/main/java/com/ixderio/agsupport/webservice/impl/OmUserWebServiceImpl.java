/*
 * Spring-managed, transactional implementation of the user-directory service interface. It serves
 * user lookup by login name from a remote SOAP service instead of a local store. getUser builds an
 * Apache CXF JAX-WS client proxy for the user web service interface, at an address built from a
 * shared base-URL constant. It calls the proxy with the login name and converts the returned
 * transfer object into the form type that callers of the interface expect. The class keeps no
 * fields, so no proxy or other state carries over from one lookup to the next.
 */
package com.ixderio.agsupport.webservice.impl;

import com.ixderio.ads.fw.common.form.ResultForm;
import com.ixderio.ads.fw.sc.syscode.web.form.SysCodeForm;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmPosForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserGroupForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserPosForm;
import com.ixderio.agsupport.webservice.IOmUserWebService;
import com.ixderio.agsupport.webservice.convertor.DTOConvertor;
import com.ixderio.agsupport.webservice.dto.UserDTO;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.webservice.ws.IUserWebService;

import java.util.List;
import java.util.Map;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class OmUserWebServiceImpl implements IOmUserWebService {

    /**
     * The read-only flag overrides the class-level read-write default for this lookup only. The
     * method's own work is the remote call below, not local persistence.
     */
    @Override
    @Transactional(readOnly = true)
    public OmUserForm getUser(String loginName) {
        // A new factory, and so a new client proxy, is built on every call. Nothing is cached
        // between lookups, so a change to the address constant applies from the next call.
        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        // The service class fixes which Java interface the generated proxy implements. It must be
        // set before create(), or the factory has no contract to build the proxy from.
        factory.setServiceClass(IUserWebService.class);
        // The endpoint path and "?wsdl" are appended directly to the base URL with nothing in
        // between. The constant therefore has to end with the path separator, or the segments run
        // together into a wrong address.
        factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL + "UserWebService?wsdl");
        // create() returns Object, so the cast to the interface is needed before calling it. Each
        // method called on the proxy becomes a SOAP request sent to the address set above.
        IUserWebService service = (IUserWebService) factory.create();
        // Nothing here catches exceptions, so a connection or SOAP failure from the proxy
        // propagates out of getUser to the caller.
        UserDTO userDTO = service.getUserByName(loginName);
        // The remote DTO is turned into the local form type, so callers never see the web
        // service's transfer class.
        return DTOConvertor.convertUserDTOToOmUserForm(userDTO);}

    public void addUserToOrg(OmUserForm userForm, Long orgId) {

    }

    public void addUserToOrgPos(OmUserForm userForm, Long posId) {

    }

    public void associateUserToOrg(Long userId, Long orgId) {

    }

    public boolean canManageUser(Long adminUserId, Long... userId) {
        return false;
    }

    public ResultForm<Object> delete(Long adminUserId, Long... userId) {
        return null;
    }

    public void deleteOmUserGroup(Long[] ugIds) {

    }

    public void deleteOmUserOrg(Long[] userIdAndOrgId) {

    }

    public void deleteOmUserPosition(Long[] upIds) {

    }

    public void deleteUserCascade(Long userId) {

    }

    public ResultForm<Object> deleteUserCascade(Long adminUserId, Long userId) {
        return null;
    }

    public ResultForm<OmUserForm> get(Long adminUserId, Long userId) {
        return null;
    }

    public Page<OmUserForm> getAll(Page<OmUserForm> page) {
        return null;
    }

    public Page<OmUserGroupForm> getRelatedGroups(Page<OmUserGroupForm> pageReq, Long userId) {
        return null;
    }

    public Page<OmUserOrgForm> getRelatedOrgs(Page<OmUserOrgForm> pageReq, Long userId) {
        return null;
    }

    public List<Long> getRelatedOrgs(Long userId) {
        return null;
    }

    public List<OmUserForm> getUsers(Long orgId) {
        return null;
    }

    public Page<OmUserForm> getUsers(Long orgId, Page<OmUserForm> page) {
        return null;
    }

    public List<OmUserForm> getUsers(Long adminUserId, Long orgId) {
        return null;
    }

    public Page<OmUserForm> getUsersByGroup(Long groupId, Page<OmUserForm> page) {
        return null;
    }

    public List<OmUserForm> getUsersByPosId(Long posId) {
        return null;
    }

    public Page<OmUserForm> getUsersByPosId(Long posId, Page<OmUserForm> page) {
        return null;
    }

    public ResultForm<List<OmUserForm>> getUsersByPosId(Long adminUserId, Long posId) {
        return null;
    }

    public Page<OmUserForm> getUsersInOrgButNotInGroup(Long orgId, Long groupId, OmUserForm queryCriterial,
            Page<OmUserForm> page) {
        return null;
    }

    public Page<OmUserForm> getUsersInUserIds(Page<OmUserForm> page, OmUserForm queryCriterial, Long[] userIds) {
        return null;
    }

    public Page<OmUserForm> getUsersNotHavePos(Long orgId, Long posId, OmUserForm queryCriterial,
            Page<OmUserForm> page) {
        return null;
    }

    public Page<OmUserForm> getUsersNotInOrg(Long orgId, OmUserForm queryCriterial, Page<OmUserForm> orgPage) {
        return null;
    }

    public Page<OmUserForm> getUsersNotInUserIds(Page<OmUserForm> page, OmUserForm queryCriterial, Long[] userIds) {
        return null;
    }

    public OmUserForm getValidUser(String loginName, String password) {
        return null;
    }

    public boolean isSystemAdmin(Long userId) {
        return false;
    }

    public boolean isValid(String loginName, String password) {
        return false;
    }

    public void moveUserToOrg(Long userId, Long oldOrgId, Long orgId) {

    }

    public void moveUserToPosition(Long userId, Long oldPosId, Long targetPosId) {

    }

    public ResultForm<Object> save(Long adminUserId, OmUserForm... omUser) {
        return null;
    }

    public Page<OmUserForm> searchUser(Long adminUserId, OmUserForm queryCriterial, Page<OmUserForm> orgPage,
            Map<String, List<SysCodeForm>> roleTypeBuffer) {
        return null;
    }

    public void setMainOrg(Long userId, Long orgId) {

    }

    public void setMainPos(Long userId, Long posId) {

    }

    public void delete(Long... userId) {

    }

    public OmUserForm get(Long userId) {
        return null;
    }

    public void save(OmUserForm... omUser) {

    }

    public boolean canAdminUser(Long adminUserId, Long... userIds) {
        return false;
    }

    public ResultForm<Object> deleteAdminUserCascade(Long adminUserId, Long userId) {
        return null;
    }

    public ResultForm<Object> deleteAdminUsers(Long adminUserId, Long... userIds) {
        return null;
    }

    public void deleteUserFromGroup(Long userId, Long groupId) {

    }

    public void deleteUserFromOrg(Long userId, Long orgId) {

    }

    public void deleteUserGroup(Long[] ugIds) {

    }

    public void deleteUserOrg(Long[] uoIds) {

    }

    public void deleteUserPos(Long[] upIds) {

    }

    public void deleteUsers(Long... ids) {

    }

    public void disassociateFuncsByUserId(Long userId) {

    }

    public void disassociateRolesByUserId(Long userId) {

    }

    public void disassociateShortcutsByUserId(Long userId) {

    }

    public void disassociateUserPos(Long userId, Long posId) {

    }

    public ResultForm<OmUserForm> getAdminUser(Long adminUserId, Long userId) {
        return null;
    }

    public List<OmUserForm> getAdminUsersByOrgId(Long adminUserId, Long orgId) {
        return null;
    }

    public ResultForm<List<OmUserForm>> getAdminUsersByPosId(Long adminUserId, Long posId) {
        return null;
    }

    public Long[] getAllUserIdsByOrgIds(Long[] orgIds) {
        return null;
    }

    public Page<OmUserForm> getAllUsers(Page<OmUserForm> page) {
        return null;
    }

    public Page<OmUserForm> getAllUsersNotInGroupByOrgId(Long orgId, Long groupId, OmUserForm form,
            Page<OmUserForm> page) {
        return null;
    }

    public Page<OmUserForm> getAllUsersNotInPosByOrgId(Long orgId, Long posId, OmUserForm form,
            Page<OmUserForm> page) {
        return null;
    }

    public List<OmUserForm> getDirectUsersByRoleId(Long roleId) {
        return null;
    }

    public Page<OmUserForm> getDirectUsersByRoleId(Page<OmUserForm> page, Long roleId) {
        return null;
    }

    public OmUserForm getUser(Long id) {
        return null;
    }

    public List<OmUserForm> getUserByOrgListAndKeyword(List<OmOrgForm> list, String keyword) {
        return null;
    }

    public List<OmUserForm> getUserByposListAndKeyword(List<OmPosForm> list, String keyword) {
        return null;
    }

    public Page<OmUserGroupForm> getUserGroupsByUserId(Page<OmUserGroupForm> page, Long userId) {
        return null;
    }

    public Long[] getUserIdsByForbidenFuncId(Long funcId) {
        return null;
    }

    public Long[] getUserIdsByFuncId(Long funcId) {
        return null;
    }

    public Long[] getUserIdsByGroupId(Long groupId) {
        return null;
    }

    public Long[] getUserIdsByPermittedFuncId(Long funcId) {
        return null;
    }

    public String getUserName(String loginName) {
        return null;
    }

    public Page<OmUserOrgForm> getUserOrgsByUserId(Page<OmUserOrgForm> page, Long userId) {
        return null;
    }

    public Page<OmUserPosForm> getUserPossByUserId(Page<OmUserPosForm> page, Long userId, String posType) {
        return null;
    }

    public Page<OmUserForm> getUsersByGroupId(Long groupId, Page<OmUserForm> page) {
        return null;
    }

    public List<OmUserForm> getUsersByGroupId(Long groupId) {
        return null;
    }

    public List<OmUserForm> getUsersByLoginNames(String[] loginNames) {
        return null;
    }

    public List<OmUserForm> getUsersByOrgId(Long orgId) {
        return null;
    }

    public Page<OmUserForm> getUsersByOrgId(Long orgId, Page<OmUserForm> page) {
        return null;
    }

    public List<OmUserForm> getUsersByOrgIds(List<Long> orgIds) {
        return null;
    }

    public List<OmUserForm> getUsersByPosIds(List<Long> posIds) {
        return null;
    }

    public List<OmUserForm> getUsersByRoleId(Long roleId) {
        return null;
    }

    public List<Long> getUsersInPosByParty(Long partyId, String posType) {
        return null;
    }

    public Page<OmUserForm> getUsersNotAssociateRole(Page<OmUserForm> page, Long roleId, OmUserForm userForm) {
        return null;
    }

    public List<OmUserForm> getUsersNotInPosByGroupId(Long groupId) {
        return null;
    }

    public List<OmUserForm> getUsersNotInPosByOrgId(Long orgId) {
        return null;
    }

    public boolean matchUserNameByLeftLikeKeyword(Long userId, String keyword) {
        return false;
    }

    public boolean matchUserNameByLeftLikeKeyword(List<OmUserForm> list, String keyword) {
        return false;
    }

    public void moveUserToPos(Long userId, Long oldPosId, Long targetPosId) {

    }

    public ResultForm<Object> saveAdminUsers(Long adminUserId, OmUserForm... forms) {
        return null;
    }

    public void saveUsers(OmUserForm... forms) {

    }

    public Page<OmUserForm> searchAdminUsers(Long adminUserId, OmUserForm form, Page<OmUserForm> page) {
        return null;
    }

    public Page<OmUserForm> searchUsers(Page<OmUserForm> page, OmUserForm form) {
        return null;
    }

}
