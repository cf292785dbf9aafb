/*
 * Declares the user-administration contract: lookups and paged searches of users, checks on a
 * login name and password pair, membership changes between users and organisations, positions and
 * work groups, admin-scoped variants, and role or function associations. Paged methods take and
 * return springside Page objects of form types. Admin-scoped methods take the acting admin's ID
 * first, and several of them wrap their outcome in ResultForm.
 */
package com.ixderio.ads.org.sc.om.service;

import com.ixderio.ads.fw.common.form.ResultForm;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmPosForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserGroupForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserPosForm;

import java.util.List;

import javax.jws.WebService;
import org.springside.modules.orm.Page;

@WebService
public interface IOmUserService {

	OmUserForm getUser(Long userId);

	/**
	 * Varargs reach the implementation as an array; a call with no arguments passes an empty
	 * array.
	 */
	void saveUsers(OmUserForm... userForms);

	void deleteUsers(Long... userIds);

	/**
	 * Overload of getUser keyed by login name instead of the numeric user ID.
	 */
	OmUserForm getUser(String loginName);

	boolean isValid(String loginName, String password);

	OmUserForm getValidUser(String loginName, String password);

	void deleteUserCascade(Long userId);

	void deleteUserFromOrg(Long userId, Long orgId);

	void disassociateUserPos(Long userId, Long posId);

	void deleteUserFromGroup(Long userId, Long groupId);

	Page<OmUserForm> getUsersInUserIds(Page<OmUserForm> page, OmUserForm form, Long[] userIds);

	/**
	 * Same parameters as getUsersInUserIds; the two differ only in whether the userIds array
	 * selects or excludes users.
	 */
	Page<OmUserForm> getUsersNotInUserIds(Page<OmUserForm> page, OmUserForm form, Long[] userIds);

	List<OmUserForm> getUsersByPosId(Long posId);

	/**
	 * Paged counterpart of the list overload above with the same posId; the same list and page
	 * pairing recurs for organisation, group and role queries.
	 */
	Page<OmUserForm> getUsersByPosId(Long posId, Page<OmUserForm> page);

	List<OmUserForm> getUsersByOrgId(Long orgId);

	Page<OmUserForm> getUsersByOrgId(Long orgId, Page<OmUserForm> page);

	Page<OmUserForm> getUsersByGroupId(Long groupId, Page<OmUserForm> page);

	void moveUserToPos(Long userId, Long oldPosId, Long targetPosId);

	void moveUserToOrg(Long userId, Long oldOrgId, Long targetOrgId);

	boolean isSystemAdmin(Long userId);

	boolean isSuperAdmin(Long userId);

	void addUserToOrg(OmUserForm form, Long orgId);

	void associateUserToOrg(Long userId, Long orgId);

	void addUserToOrgPos(OmUserForm form, Long posId);

	boolean canAdminUser(Long adminUserId, Long... userIds);

	/**
	 * The admin-scoped variants from here to saveAdminUsers report through ResultForm rather than
	 * plain returns, except getAdminUsersByOrgId, which returns a bare list.
	 */
	ResultForm<Object> deleteAdminUsers(Long adminUserId, Long... userIds);

	ResultForm<Object> deleteAdminUserCascade(Long adminUserId, Long userId);

	ResultForm<OmUserForm> getAdminUser(Long adminUserId, Long userId);

	List<OmUserForm> getAdminUsersByOrgId(Long adminUserId, Long orgId);

	ResultForm<List<OmUserForm>> getAdminUsersByPosId(Long adminUserId, Long posId);

	ResultForm<Object> saveAdminUsers(Long adminUserId, OmUserForm... forms);

	Page<OmUserForm> searchAdminUsers(Long adminUserId, OmUserForm form, Page<OmUserForm> page);

	Page<OmUserForm> getAllUsers(Page<OmUserForm> page);

	void disassociateFuncsByUserId(Long userId);

	void disassociateRolesByUserId(Long userId);

	void disassociateShortcutsByUserId(Long userId);

	Page<OmUserForm> getAllUsersNotInGroupByOrgId(Long orgId, Long groupId, OmUserForm form, Page<OmUserForm> page);

	Page<OmUserForm> getAllUsersNotInPosByOrgId(Long orgId, Long posId, OmUserForm form, Page<OmUserForm> page);

	Page<OmUserForm> getUsersNotInOrg(Long orgId, OmUserForm form, Page<OmUserForm> page);

	Page<OmUserOrgForm> getUserOrgsByUserId(Page<OmUserOrgForm> page, Long userId);

	Page<OmUserGroupForm> getUserGroupsByUserId(Page<OmUserGroupForm> page, Long userId);

	Page<OmUserPosForm> getUserPossByUserId(Page<OmUserPosForm> page, Long userId, String posType);


	void deleteUserOrg(Long[] uoIds);

	void deleteUserGroup(Long[] ugIds);

	void deleteUserPos(Long[] upIds);

	void setMainOrg(Long userId, Long orgId);

	void setMainPos(Long userId, Long posId);

	String getUserName(String loginName);

	List<OmUserForm> getUsersByLoginNames(String[] loginNames);

	List<OmUserForm> getUsersByPosIds(List<Long> posIds);

	List<OmUserForm> getUsersByOrgIds(List<Long> orgIds);

	Long[] getUserIdsByFuncId(Long funcId);

	Long[] getAllUserIdsByOrgIds(Long[] orgIds);

	Long[] getUserIdsByPermittedFuncId(Long funcId);

	Long[] getUserIdsByForbidenFuncId(Long funcId);

	List<OmUserForm> getDirectUsersByRoleId(Long roleId);

	Page<OmUserForm> getDirectUsersByRoleId(Page<OmUserForm> page, Long roleId);

	Page<OmUserForm> getUsersNotAssociateRole(Page<OmUserForm> page, Long roleId, OmUserForm userForm);

	List<OmUserForm> getUsersByGroupId(Long groupId);

	List<OmUserForm> getUsersNotInPosByGroupId(Long groupId);

	Long[] getUserIdsByGroupId(Long groupId);

	List<Long> getUsersInPosByParty(Long partyId, String posType);

	List<OmUserForm> getUsersNotInPosByOrgId(Long orgId);

	/**
	 * Overloaded further down by a version that takes already-loaded user forms instead of a user
	 * ID.
	 */
	boolean matchUserNameByLeftLikeKeyword(Long userId, String keyword);

	List<OmUserForm> getUsersByRoleId(Long roleId);

	boolean matchUserNameByLeftLikeKeyword(List<OmUserForm> list, String keyword);

	List<OmUserForm> getUserByOrgListAndKeyword(List<OmOrgForm> list, String keyword);

	List<OmUserForm> getUserByposListAndKeyword(List<OmPosForm> list, String keyword);

	Page<OmUserForm> searchUsers(Page<OmUserForm> page, OmUserForm form);

	Page<OmUserOrgForm> getRelatedOrgs(Page<OmUserOrgForm> page, Long userId);

	void test();
}
