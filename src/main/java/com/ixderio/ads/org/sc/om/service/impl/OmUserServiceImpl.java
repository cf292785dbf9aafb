/*
 * Manages users and their links to orgs, groups and positions, and exposes admin-scoped versions
 * of the same operations. Most reads build HQL strings, run them through a DAO into a
 * Page<OmUser>, convert the entities to OmUserForm with OmUserConverter, and copy the results and
 * paging data back into the caller's Page<OmUserForm>. Admin variants first call canAdminUser,
 * which treats system admins as unrestricted and otherwise allows only members of the orgs the
 * admin manages and holders of positions in those orgs. Most admin variants report a refusal
 * through a ResultForm carrying a MsgUtils error. The position, org, group, role and sys-code
 * services are fetched from AdsOrgServiceHolder at call time rather than injected.
 */
package com.ixderio.ads.org.sc.om.service.impl;

import com.ixderio.ads.fw.common.form.ResultForm;
import com.ixderio.ads.fw.sc.syscode.service.ISysCodeService;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.ads.org.sc.ac.service.IAcRoleService;
import com.ixderio.ads.org.sc.common.dao.AcPartyRoleDao;
import com.ixderio.ads.org.sc.common.dao.AcUserFuncDao;
import com.ixderio.ads.org.sc.common.dao.AcUserRoleDao;
import com.ixderio.ads.org.sc.common.dao.AcUserShortcutDao;
import com.ixderio.ads.org.sc.common.dao.OmOrgAdminDao;
import com.ixderio.ads.org.sc.common.dao.OmOrgDao;
import com.ixderio.ads.org.sc.common.dao.OmUserDao;
import com.ixderio.ads.org.sc.common.dao.OmUserGroupDao;
import com.ixderio.ads.org.sc.common.dao.OmUserOrgDao;
import com.ixderio.ads.org.sc.common.dao.OmUserPosDao;
import com.ixderio.ads.org.sc.common.entity.OmUser;
import com.ixderio.ads.org.sc.common.entity.OmUserOrg;
import com.ixderio.ads.org.sc.om.convert.OmUserConverter;
import com.ixderio.ads.org.sc.om.convert.OmUserGroupConverter;
import com.ixderio.ads.org.sc.om.convert.OmUserOrgConverter;
import com.ixderio.ads.org.sc.om.convert.OmUserPosConverter;
import com.ixderio.ads.org.sc.om.service.IOmGroupService;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.ads.org.sc.om.service.IOmPosService;
import com.ixderio.ads.org.sc.om.service.IOmUserService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmPosForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserGroupForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserPosForm;
import com.ixderio.ads.org.util.AdsOrgServiceHolder;
import com.ixderio.ads.org.util.MsgUtils;
import com.ixderio.ads.org.util.OrgUtils;

import java.util.ArrayList;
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

@WebService(endpointInterface = "com.ixderio.ads.org.sc.om.service.IOmUserService")
@Service
@Transactional
public class OmUserServiceImpl implements IOmUserService {

    @Autowired
    private OmUserDao omUserDao;

    @Autowired
    private OmOrgAdminDao omOrgAdminDao;

    @Autowired
    private OmUserOrgDao omUserOrgDao;

    @Autowired
    private OmUserGroupDao omUserGroupDao;

    @Autowired
    private OmUserPosDao omUserPosDao;

    @Autowired
    private AcUserRoleDao userRoleDao;

    @Autowired
    private AcUserFuncDao userFuncDao;

    @Autowired
    private AcUserShortcutDao userShortcutDao;

    @Autowired
    private OmOrgDao omOrgDao;

    /**
     * This is a second AcUserFuncDao reference next to userFuncDao. disassociateFuncsByUserId
     * deletes through userFuncDao, while the permitted and forbidden function lookups go through
     * this field.
     */
    @Autowired
    private AcUserFuncDao acUserFuncDao;

    @Autowired
    private AcPartyRoleDao acPartyRoleDao;

    @Transactional(readOnly = true)
    public OmUserForm getUser(Long userId) {
        return omUserDao.getUser(userId);
    }

    /**
     * A null array is ignored. Otherwise each form is passed to saveUser one at a time in array
     * order. All saves share this method's transaction, so an unchecked failure on a later form
     * also rolls back the earlier saves.
     */
    public void saveUsers(OmUserForm... userForms) {
        if (userForms != null) {
            for (OmUserForm form : userForms) {
                omUserDao.saveUser(form);
            }
        }
    }

    public void deleteUsers(Long... userIds) {
        if (userIds != null) {
            omUserDao.delete(userIds);
        }
    }

    @Transactional(readOnly = true)
    @Override
    public OmUserForm getUser(String loginName) {
        return omUserDao.getUser(loginName);
    }

    @Transactional(readOnly = true)
    @Override
    public boolean isValid(String loginName, String password) {
        return omUserDao.isValid(loginName, password);
    }

    @Transactional(readOnly = true)
    public OmUserForm getValidUser(String loginName, String password) {
        return omUserDao.getValidUser(loginName, password);
    }

    /**
     * Removes every association the user has: org-admin rights, org memberships, positions and
     * groups, then roles, function grants and shortcuts through the disassociate methods. The user
     * row is deleted last, so every link row pointing at the user is gone before the user itself.
     * All steps share one transaction, so an exception in any of them undoes the whole cascade.
     */
    public void deleteUserCascade(Long userId) {
        omOrgAdminDao.deleteByUserId(userId);

        omUserOrgDao.deleteUserOrgByUserId(userId);

        omUserPosDao.deleteUserPossByUserId(userId);

        omUserGroupDao.deleteUserGroupsByUserId(userId);

        disassociateRolesByUserId(userId);

        disassociateFuncsByUserId(userId);

        disassociateShortcutsByUserId(userId);

        omUserDao.delete(userId);
    }

    /**
     * Both ids must be non-null or nothing happens. The user's positions inside the org are
     * dropped first through the position service, then any admin right over the org, and finally
     * the membership itself. This order keeps the user from holding a position or admin right in
     * an org they no longer belong to.
     */
    public void deleteUserFromOrg(Long userId, Long orgId) {
        if (userId != null && orgId != null) {
            IOmPosService omPosService = AdsOrgServiceHolder.getOmPosService();
            omPosService.disassociateUserPosByOrgId(userId, orgId);
            omOrgAdminDao.deleteOrgAdmin(userId, orgId);
            omUserOrgDao.deleteUserOrg(userId, orgId);
        }
    }

    public void disassociateUserPos(Long userId, Long posId) {
        omUserPosDao.deleteUserPos(userId, posId);
    }

    /**
     * Same pattern as deleteUserFromOrg. The user's positions tied to the group are removed before
     * the group membership, and nothing happens if either id is null.
     */
    public void deleteUserFromGroup(Long userId, Long groupId) {
        if (userId != null && groupId != null) {
            IOmPosService omPosService = AdsOrgServiceHolder.getOmPosService();
            omPosService.disassociateUserPosByGroupId(userId, groupId);
            omUserGroupDao.deleteUserGroup(userId, groupId);
        }
    }

    /**
     * Pages through users whose id is in userIds, narrowed by the non-blank fields of form.
     * loginName, userCode and userName match as substrings; position and isActive must match
     * exactly. A null or empty userIds returns null rather than an empty page, so callers that
     * compute the id list must handle null.
     */
    @Transactional(readOnly = true)
    public Page<OmUserForm> getUsersInUserIds(Page<OmUserForm> page, OmUserForm form, Long[] userIds) {
        if (userIds != null && userIds.length > 0) {

            Page<OmUser> pg = PageUtils.newPageInstance(page);

            StringBuffer hql = new StringBuffer("from OmUser ps where ");
            // The id condition sits right after where, so each later filter is appended with a
            // leading and. Every :name placeholder added below gets a matching key in map.
            String condition = HqlUtils.buildOrCondition("ps", "userId", userIds);
            hql.append(condition);

            Map<String, Object> map = new HashMap<>();
            if (form != null) {
                if (StringUtils.isNotBlank(form.getLoginName())) {
                    hql.append(" and ps.loginName like:loginName ");
                    // The value is wrapped in percent signs, so for loginName "adm" the bound
                    // value is "%adm%", which matches both "sysadmin" and "admin2".
                    map.put("loginName", new StringBuilder("%").append(form.getLoginName()).append("%").toString());
                }
                if (StringUtils.isNotBlank(form.getUserCode())) {
                    hql.append(" and ps.userCode like:userCode ");
                    map.put("userCode", new StringBuilder("%").append(form.getUserCode()).append("%").toString());
                }
                if (StringUtils.isNotBlank(form.getUserName())) {
                    hql.append(" and ps.userName like:userName ");
                    map.put("userName", new StringBuilder("%").append(form.getUserName()).append("%").toString());
                }
                if (StringUtils.isNotBlank(form.getPosition())) {
                    hql.append(" and ps.position = :position");
                    map.put("position", form.getPosition());
                }
                if (StringUtils.isNotBlank(form.getIsActive())) {
                    hql.append(" and ps.isActive = :isActive");
                    map.put("isActive", form.getIsActive());
                }
            }
            // Sorting follows whatever order the caller set on page, applied to alias ps. The
            // query runs against a fresh Page<OmUser> built from page's paging settings.
            hql.append(HqlUtils.buildOrderBy(page, "ps"));
            pg = omUserDao.findPage(pg, hql.toString(), map);

            List<OmUserForm> list = OmUserConverter.convertToFormList(pg.getResult());
            // The converted forms and pg's paging results are copied into the caller's page, which
            // is the object returned.
            PageUtils.copy(pg, list, page);
            return page;
        }
        return null;
    }

    /**
     * Counterpart of getUsersInUserIds, except that the id condition comes from buildAndCondition
     * and the filters cover only userCode and userName as substring matches. It also returns null,
     * not every user, when userIds is null or empty.
     */
    @Transactional(readOnly = true)
    public Page<OmUserForm> getUsersNotInUserIds(Page<OmUserForm> page, OmUserForm form, Long[] userIds) {
        if (userIds != null && userIds.length > 0) {
            Page<OmUser> pg = PageUtils.newPageInstance(page);

            StringBuffer hql = new StringBuffer("from OmUser ps where ");
            String condition = HqlUtils.buildAndCondition("ps", "userId", userIds);
            hql.append(condition);
            Map<String, Object> map = new HashMap<>();
            if (form != null) {
                if (StringUtils.isNotBlank(form.getUserCode())) {
                    hql.append(" and ps.userCode like:userCode");
                    map.put("userCode", new StringBuilder("%").append(form.getUserCode()).append("%").toString());
                }
                if (StringUtils.isNotBlank(form.getUserName())) {
                    hql.append(" and ps.userName like:userName ");
                    map.put("userName", new StringBuilder("%").append(form.getUserName()).append("%").toString());
                }
            }
            hql.append(HqlUtils.buildOrderBy(page, "ps"));
            pg = omUserDao.findPage(pg, hql.toString(), map);

            List<OmUserForm> list = OmUserConverter.convertToFormList(pg.getResult());
            PageUtils.copy(pg, list, page);
            return page;
        }
        return null;
    }

    @Transactional(readOnly = true)
    public List<OmUserForm> getUsersByPosId(Long posId) {
        return omUserDao.getUsersByPosId(posId);
    }

    /**
     * When posId is null the caller's page comes back untouched. Otherwise users are joined to
     * OmUserPos rows for that position, with posId bound to the single positional ? and no caller
     * ordering applied.
     */
    @Transactional(readOnly = true)
    public Page<OmUserForm> getUsersByPosId(Long posId, Page<OmUserForm> page) {
        if (posId != null) {
            Page<OmUser> pg = PageUtils.newPageInstance(page);

            String hql = "select user from OmUser user, OmUserPos up where user.userId=up.userId and up.posId=?";
            pg = omUserDao.findPage(pg, hql, posId);

            List<OmUserForm> list = OmUserConverter.convertToFormList(pg.getResult());
            PageUtils.copy(pg, list, page);

        }
        return page;
    }

    @Transactional(readOnly = true)
    public List<OmUserForm> getUsersByOrgId(Long orgId) {
        return omUserDao.getUsersByOrgId(orgId);
    }

    /**
     * Same pattern as the position variant, but joining OmUserOrg. The order by user.sortNo asc is
     * fixed in the HQL, so the page's own sort settings are not used here.
     */
    @Transactional(readOnly = true)
    public Page<OmUserForm> getUsersByOrgId(Long orgId, Page<OmUserForm> page) {
        if (orgId != null) {
            Page<OmUser> pg = PageUtils.newPageInstance(page);
            String hql = "select user from OmUser user, OmUserOrg uo where " +
                    "uo.orgId =? and uo.userId=user.userId order by user.sortNo asc";
            pg = omUserDao.findPage(pg, hql, orgId);
            List<OmUserForm> list = OmUserConverter.convertToFormList(pg.getResult());
            PageUtils.copy(pg, list, page);
        }
        return page;
    }

    /**
     * Group counterpart of getUsersByOrgId's paged form. It uses the same fixed sortNo ordering
     * and returns page untouched for a null groupId.
     */
    @Transactional(readOnly = true)
    public Page<OmUserForm> getUsersByGroupId(Long groupId, Page<OmUserForm> page) {


        if (groupId != null) {
            Page<OmUser> pg = PageUtils.newPageInstance(page);
            String hql = "select user from OmUser user, OmUserGroup ug where " +
                    "ug.groupId =? and ug.userId=user.userId order by user.sortNo asc";
            pg = omUserDao.findPage(pg, hql, groupId);
            List<OmUserForm> list = OmUserConverter.convertToFormList(pg.getResult());
            PageUtils.copy(pg, list, page);
        }
        return page;
    }

    /**
     * Needs userId and targetPosId. With an oldPosId the DAO moves that existing assignment to the
     * target; without one, the DAO's moveUserToPos is used, which takes no source position.
     */
    public void moveUserToPos(Long userId, Long oldPosId, Long targetPosId) {
        if (userId != null && targetPosId != null) {
            if (oldPosId != null) {
                omUserPosDao.moveUserToOtherPos(userId, oldPosId, targetPosId);
            } else {
                omUserPosDao.moveUserToPos(userId, targetPosId);
            }
        }
    }

    /**
     * Unlike moveUserToPos, all three ids are required here, so a null oldOrgId makes the call a
     * silent no-op.
     */
    public void moveUserToOrg(Long userId, Long oldOrgId, Long targetOrgId) {
        if (userId != null && oldOrgId != null && targetOrgId != null) {
            omUserOrgDao.moveUserToOtherOrg(userId, oldOrgId, targetOrgId);
        }
    }

    @Transactional(readOnly = true)
    public boolean isSystemAdmin(Long userId) {
        return omUserDao.isSystemAdmin(userId);
    }

    @Transactional(readOnly = true)
    public boolean isSuperAdmin(Long userId) {
        return omUserDao.isSuperAdmin(userId);
    }

    /**
     * saveUsers runs first, so form.getUserId() is read after the save and the membership link
     * uses that id. Nothing happens when form or orgId is null.
     */
    public void addUserToOrg(OmUserForm form, Long orgId) {
        if (form != null && orgId != null) {
            saveUsers(form);
            omUserOrgDao.addUserOrg(form.getUserId(), orgId);
        }
    }

    public void associateUserToOrg(Long userId, Long orgId) {
        omUserOrgDao.addUserOrg(userId, orgId);
    }

    /**
     * Saves the user and assigns the position. It then also links the user as a member of the
     * party that owns the position, so the user belongs to the org holding the position.
     */
    public void addUserToOrgPos(OmUserForm form, Long posId) {
        if (form != null && posId != null) {
            saveUsers(form);
            omUserPosDao.saveUserPos(form.getUserId(), posId);
            IOmPosService omPosService = AdsOrgServiceHolder.getOmPosService();
            // getPartyId of the loaded position supplies the org id for the membership link
            // created next.
            Long orgId = omPosService.getPos(posId).getPartyId();
            omUserOrgDao.addUserOrg(form.getUserId(), orgId);
        }
    }

    /**
     * Single-user permission check. It returns true only when both ids are present and the admin
     * is either a system admin or userId is among the users reachable through getAdminUserIds.
     */
    @Transactional(readOnly = true)
    private boolean canAdminUser(Long adminUserId, Long userId) {
        boolean result = false;
        if (adminUserId != null && userId != null) {
            if (isSystemAdmin(adminUserId)) {
                result = true;
            } else {
                // For a non-system admin, the full list of administrable user ids is rebuilt on
                // each call. The varargs overload therefore repeats these queries once per checked
                // user.
                List<Long> userIds = getAdminUserIds(adminUserId);
                result = userIds.contains(userId);
            }
        }
        return result;
    }


    /**
     * Builds the ids an admin may manage: members of the orgs in the admin's OmOrgAdmin records,
     * plus holders of any position belonging to those orgs. The two sources are concatenated
     * without removing duplicates, which does not affect the contains check in canAdminUser.
     * Returns null only for a null adminUserId; otherwise it returns a list that may be empty.
     */
    @Transactional(readOnly = true)
    private List<Long> getAdminUserIds(Long adminUserId) {

        List<Long> list = null;
        if (adminUserId != null) {

            list = new ArrayList<>();
            List<Long> orgIds = omOrgAdminDao.getAdminOrgIds(adminUserId);
            List<Long> userIds = getUserIdsByOrgIds(orgIds);
            IOmPosService omPosService = AdsOrgServiceHolder.getOmPosService();
            // Positions are looked up by the same org ids, so the position holders added below are
            // those of positions in the administered orgs.
            List<Long> posIds = omPosService.getPosIdsByOrgIds(orgIds);
            List<Long> pos_userIds = omPosService.getUserIdsByPosIds(posIds);
            if (userIds != null && userIds.size() > 0) {
                list.addAll(userIds);
            }
            if (pos_userIds != null && pos_userIds.size() > 0) {
                list.addAll(pos_userIds);
            }
        }
        return list;
    }

    /**
     * Returns true only when every id passes the single-user check, and stops at the first
     * failure. An empty userIds array leaves result false. Example: admin 9 manages user 5 but not
     * user 7; for ids {5, 7} the loop passes 5, fails on 7 and returns false.
     */
    @Transactional(readOnly = true)
    public boolean canAdminUser(Long adminUserId, Long... userIds) {
        boolean result = false;
        if (adminUserId != null && userIds != null) {

            for (Long userId : userIds) {
                // With a single Long argument Java picks the private canAdminUser(Long, Long)
                // overload, because fixed-arity methods are matched before varargs. This line is
                // therefore not a recursive call.
                result = canAdminUser(adminUserId, userId);
                if (result == false) {
                    return result;
                }
            }

        }

        return result;
    }

    /**
     * The where clause starts with the always-false 1=2 so each org can be appended as "or
     * orgId=N". For orgIds [3, 8] the HQL ends in "where 1=2 or orgId=3 or orgId=8", and distinct
     * drops users linked to several of these orgs. A null or empty list gives null.
     */
    @Transactional(readOnly = true)
    private List<Long> getUserIdsByOrgIds(List<Long> orgIds) {
        List<Long> userIds = null;
        if (orgIds != null && orgIds.size() != 0) {
            String hql = "select distinct ps.userId from OmUserOrg ps where 1=2";
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < orgIds.size(); i++) {
                sb.append(" or orgId=" + orgIds.get(i));
            }
            hql += sb.toString();
            userIds = omUserOrgDao.find(hql);
            return userIds;
        }
        return userIds;
    }


    /**
     * The result starts as a failure and becomes a success only after the permission check passes
     * and the users are deleted. Null arguments leave it failed with no error message added.
     */
    public ResultForm<Object> deleteAdminUsers(Long adminUserId, Long... userIds) {

        ResultForm<Object> dto = new ResultForm<>(false);
        if (adminUserId != null && userIds != null) {
            // A Long[] matches the varargs overload directly, so every id must be administrable
            // before any user is deleted.
            if (canAdminUser(adminUserId, userIds)) {
                this.deleteUsers(userIds);
                dto.setSuccess(true);
            } else {
                MsgUtils.addNoUserPrivilegeError(dto);
            }
        }

        return dto;
    }

    /**
     * Same guard-then-act shape as deleteAdminUsers, but for one user with the full cascade. A
     * single Long here resolves to the private two-argument check.
     */
    public ResultForm<Object> deleteAdminUserCascade(Long adminUserId, Long userId) {
        ResultForm<Object> dto = new ResultForm<>(false);
        if (adminUserId != null && userId != null) {
            if (canAdminUser(adminUserId, userId)) {
                deleteUserCascade(userId);
                dto.setSuccess(true);
            } else {
                MsgUtils.addNoUserPrivilegeError(dto);
            }
        }
        return dto;
    }

    /**
     * Loads the user only after the permission check, so a refused request carries no user data in
     * its result.
     */
    @Transactional(readOnly = true)
    public ResultForm<OmUserForm> getAdminUser(Long adminUserId, Long userId) {
        ResultForm<OmUserForm> dto = new ResultForm<>(false);
        if (adminUserId != null && userId != null) {
            if (canAdminUser(adminUserId, userId)) {
                dto.setResult(getUser(userId));
                dto.setSuccess(true);
            } else {
                MsgUtils.addNoUserPrivilegeError(dto);
            }

        }

        return dto;
    }

    /**
     * Returns null, not an empty list, when either id is null or when a non-system admin does not
     * administer orgId. Unlike canAdminUser, this check reads the admin's org list from omOrgDao
     * and covers exactly the requested org.
     */
    @Transactional(readOnly = true)
    public List<OmUserForm> getAdminUsersByOrgId(Long adminUserId, Long orgId) {

        List<OmUserForm> list = null;
        if (adminUserId != null && orgId != null) {
            if (isSystemAdmin(adminUserId)) {
                list = getUsersByOrgId(orgId);
            } else {
                List<Long> orgIds = omOrgDao.getAdminOrgIds(adminUserId);
                if (orgIds.contains(orgId)) {
                    list = getUsersByOrgId(orgId);
                }
            }
        }
        return list;
    }

    /**
     * Leaves the permission decision to the position service's canAdminPos. A missing right is
     * reported with the position-specific error rather than the user one.
     */
    @Transactional(readOnly = true)
    public ResultForm<List<OmUserForm>> getAdminUsersByPosId(Long adminUserId, Long posId) {


        ResultForm<List<OmUserForm>> dto = new ResultForm<>(false);
        if (adminUserId != null && posId != null) {
            IOmPosService omPosService = AdsOrgServiceHolder.getOmPosService();
            if (omPosService.canAdminPos(adminUserId, posId)) {
                dto.setResult(getUsersByPosId(posId));
                dto.setSuccess(true);
            } else {
                MsgUtils.addNoPosPrivilegeError(dto);
            }
        }


        return dto;
    }

    /**
     * All ids taken from the forms are checked as a group before anything is saved, so a single
     * form outside the admin's scope blocks the whole batch.
     */
    public ResultForm<Object> saveAdminUsers(Long adminUserId, OmUserForm... forms) {

        ResultForm<Object> dto = new ResultForm<>(false);
        if (adminUserId != null && forms != null) {
            Long[] userIds = OrgUtils.convertUserFormsToIds(forms);
            if (canAdminUser(adminUserId, userIds)) {
                saveUsers(forms);
                dto.setSuccess(true);
            } else {
                MsgUtils.addNoUserPrivilegeError(dto);
            }
        }

        return dto;
    }

    /**
     * Starts from 1=1 so the privilege restriction and every query filter can each be appended
     * with a leading and. The privilege part is omitted when buildGetPrivUserIdsHql returns null.
     * A non-system admin with no manageable users gets "and 1!=1", which yields an empty page.
     */
    @Transactional(readOnly = true)
    public Page<OmUserForm> searchAdminUsers(Long adminUserId, OmUserForm form, Page<OmUserForm> page) {
        Page<OmUser> pg = PageUtils.newPageInstance(page);

        StringBuffer hql = new StringBuffer("from OmUser ps where 1=1 ");

        Map<String, Object> map = new HashMap<>();

        String privCondition = buildGetPrivUserIdsHql(adminUserId);
        if (privCondition != null) {
            hql.append(privCondition);
        }

        addQueryCondition(hql, map, form);

        hql.append(HqlUtils.buildOrderBy(page, "ps"));

        pg = omUserDao.findPage(pg, hql.toString(), map);

        ISysCodeService sysCodeService = AdsOrgServiceHolder.getSysCodeService();
        // Besides the rows, the converter receives the AOS_USER_POSITION and AOS_USER_SEX code
        // item lists from the sys-code service.
        List<OmUserForm> list = OmUserConverter.convertToFormList(pg.getResult(), sysCodeService.getItems("AOS_USER_POSITION"), sysCodeService.getItems("AOS_USER_SEX"));
        PageUtils.copy(pg, list, page);

        return page;
    }

    /**
     * Appends one condition and its named parameter for each field whose trimmed value is
     * non-empty. Only the emptiness test trims; the bound value keeps its spaces, so a login name
     * of " adm" is searched as "% adm%". Text fields match as substrings, and position and
     * isActive match exactly. A null form adds nothing.
     */
    private void addQueryCondition(StringBuffer hql, Map<String, Object> map, OmUserForm form) {

        if (form != null) {
            if (form.getLoginName() != null && form.getLoginName().trim().length() > 0) {
                hql.append(" and ps.loginName like:loginName");
                map.put("loginName", new StringBuilder("%").append(form.getLoginName()).append("%").toString());
            }
            if (form.getUserCode() != null && form.getUserCode().trim().length() > 0) {
                hql.append(" and ps.userCode like:userCode");
                map.put("userCode", new StringBuilder("%").append(form.getUserCode()).append("%").toString());
            }
            if (form.getUserName() != null && form.getUserName().trim().length() > 0) {
                hql.append(" and ps.userName like:userName");
                map.put("userName", new StringBuilder("%").append(form.getUserName()).append("%").toString());
            }
            if (form.getPosition() != null && form.getPosition().trim().length() > 0) {
                hql.append(" and ps.position=:position");
                map.put("position", form.getPosition());
            }
            if (form.getIsActive() != null && form.getIsActive().trim().length() > 0) {
                hql.append(" and ps.isActive=:isActive");
                map.put("isActive", form.getIsActive());
            }
        }
    }

    /**
     * A null page is returned as null. Otherwise every user is loaded page by page with no filter.
     */
    @Transactional(readOnly = true)
    public Page<OmUserForm> getAllUsers(Page<OmUserForm> page) {
        if (page != null) {
            Page<OmUser> pg = PageUtils.newPageInstance(page);
            pg = omUserDao.getAll(pg);
            List<OmUserForm> list = OmUserConverter.convertToFormList(pg.getResult());
            PageUtils.copy(pg, list, page);
        }
        return page;
    }

    /**
     * Collects the ids of all AcUserFunc rows for the user, then deletes them in one DAO call.
     * Nothing is deleted when the user has no such rows.
     */
    @Override
    public void disassociateFuncsByUserId(Long userId) {
        if (userId != null) {
            String hql = "select ps.ufId from AcUserFunc ps where ps.userId=?";
            List<Long> list = userFuncDao.find(hql, userId);
            if (list != null && list.size() > 0) {
                Long[] ufIds = new Long[list.size()];
                ufIds = list.toArray(ufIds);
                userFuncDao.delete(ufIds);
            }

        }
    }

    /**
     * The DAO returns the user's role ids, and each user-role link is removed by its (roleId,
     * userId) pair, with one delete per role.
     */
    @Override
    public void disassociateRolesByUserId(Long userId) {
        if (userId != null) {
            List<Long> list = userRoleDao.getUserRoleIdsByUserId(userId);
            if (list != null && list.size() > 0) {
                for (Long roleId : list) {
                    userRoleDao.deleteUserRole(roleId, userId);
                }
            }
        }
    }

    /**
     * Works like disassociateFuncsByUserId: shortcut row ids are gathered first and then deleted
     * together as an array.
     */
    @Override
    public void disassociateShortcutsByUserId(Long userId) {
        if (userId != null) {
            String hql = "select ps.usId from AcUserShortcut ps where ps.userId=?";
            List<Long> list = userShortcutDao.find(hql, userId);
            if (list != null && list.size() > 0) {
                Long[] usIds = new Long[list.size()];
                usIds = list.toArray(usIds);
                userShortcutDao.delete(usIds);
            }
        }
    }

    /**
     * Lists users who belong to orgId or any descendant org but are not in groupId, then filters
     * and pages them through getUsersInUserIds.
     */
    @Transactional(readOnly = true)
    @Override
    public Page<OmUserForm> getAllUsersNotInGroupByOrgId(Long orgId, Long groupId, OmUserForm form, Page<OmUserForm> page) {
        if (orgId != null) {
            PageUtils.newPageInstance(page);
            // orgId is appended to its child list so the org's own members are included alongside
            // those of its descendants.
            List<Long> orgIds = omOrgDao.getAllChildOrgIds(orgId);
            orgIds.add(orgId);
            String hql = "select distinct ps.userId from OmUser ps, OmUserOrg ouo where ps.userId= ouo.userId " +
                    "and " + HqlUtils.buildOrCondition("ouo", "orgId", CollectionUtils.toLongArray(orgIds));
            List<Long> userIdListInOrg = omUserDao.find(hql);
            Long[] userIdsInGroup = omUserGroupDao.getUserIdsByGroupId(groupId);
            // The result of deleteUsers is not kept; the next line uses userIdListInOrg as that
            // call leaves it. If every org member is already in the group, the list passed on is
            // empty and the method returns null.
            OrgUtils.deleteUsers(userIdListInOrg, userIdsInGroup);
            return getUsersInUserIds(page, form, CollectionUtils.toLongArray(userIdListInOrg));

        }
        return null;
    }

    /**
     * Same shape as the group variant, but it excludes holders of posId instead of group members.
     */
    @Transactional(readOnly = true)
    @Override
    public Page<OmUserForm> getAllUsersNotInPosByOrgId(Long orgId, Long posId, OmUserForm form, Page<OmUserForm> page) {
        if (orgId != null) {
            PageUtils.newPageInstance(page);
            List<Long> orgIds = omOrgDao.getAllChildOrgIds(orgId);
            orgIds.add(orgId);
            String hql = "select distinct ps.userId from OmUser ps, OmUserOrg ouo where ps.userId= ouo.userId  " +
                    "and " + HqlUtils.buildOrCondition("ouo", "orgId", CollectionUtils.toLongArray(orgIds));
            List<Long> userIdListInOrg = omUserDao.find(hql);

            List<Long> posList = new ArrayList<>();
            posList.add(posId);
            IOmPosService omPosService = AdsOrgServiceHolder.getOmPosService();
            List<Long> userIdsHavePos = omPosService.getUserIdsByPosIds(posList);

            // When either list is empty there is nothing to subtract, so the org members are
            // passed on unchanged. Example: members [1, 2, 3] and holders [2] give [1, 3]. Holders
            // [1, 2, 3] leave an empty list, and the result is null.
            if (userIdListInOrg != null && userIdListInOrg.size() > 0 && userIdsHavePos != null && userIdsHavePos.size() > 0) {
                List<Long> userIdList = (List<Long>) CollectionUtils.subtract(userIdListInOrg, userIdsHavePos);
                return getUsersInUserIds(page, form, CollectionUtils.toLongArray(userIdList));
            } else {
                return getUsersInUserIds(page, form, CollectionUtils.toLongArray(userIdListInOrg));
            }

        }
        return null;
    }

    /**
     * Pages users who are in neither orgId nor any of its descendants, using a not in subquery
     * over OmUserOrg. It then applies the shared query filters and the page's ordering.
     */
    @Override
    @Transactional(readOnly = true)
    public Page<OmUserForm> getUsersNotInOrg(Long orgId, OmUserForm form, Page<OmUserForm> page) {
        Page<OmUser> pg = PageUtils.newPageInstance(page);
        List<Long> orgIds = omOrgDao.getAllChildOrgIds(orgId);
        orgIds.add(orgId);
        String usersInOrgHql = "select distinct ouo.userId from OmUserOrg ouo where "
                + HqlUtils.buildOrCondition("ouo", "orgId", CollectionUtils.toLongArray(orgIds));
        StringBuffer hql = new StringBuffer("from OmUser ps where ps.userId not in (");
        hql.append(usersInOrgHql);
        hql.append(")");

        Map<String, Object> map = new HashMap<>();

        addQueryCondition(hql, map, form);

        hql.append(HqlUtils.buildOrderBy(page, "ps"));

        pg = omUserDao.findPage(pg, hql.toString(), map);

        PageUtils.copy(pg, OmUserConverter.convertToFormList(pg.getResult()), page);

        return page;
    }

    /**
     * Each row is a pair of an OmUserOrg and an org name, so a raw Page is used and
     * OmUserOrgConverter builds each form from the pair.
     */
    @Transactional(readOnly = true)
    @Override
    public Page<OmUserOrgForm> getUserOrgsByUserId(Page<OmUserOrgForm> page, Long userId) {
        Page pg = PageUtils.newPageInstance(page);
        String hql = "select ps, org.orgName from OmUserOrg ps, OmOrg org where ps.orgId=org.orgId and ps.userId=?";
        pg = omUserOrgDao.findPage(pg, hql, userId);
        PageUtils.copy(pg, OmUserOrgConverter.convertToForm(pg.getResult()), page);
        return page;
    }

    @Transactional(readOnly = true)
    @Override
    public Page<OmUserGroupForm> getUserGroupsByUserId(Page<OmUserGroupForm> page, Long userId) {
        Page pg = PageUtils.newPageInstance(page);
        String hql = "select oug, ps.groupName from OmUserGroup oug, OmGroup ps where oug.groupId=ps.groupId and oug.userId=?";
        pg = omUserGroupDao.findPage(pg, hql, userId);
        PageUtils.copy(pg, OmUserGroupConverter.convertToForm(pg.getResult()), page);
        return page;
    }

    /**
     * Both HQL forms select the user-position row and the position name, bound as userId then
     * posType. The GROUP branch only swaps the alias names, so the converter receives rows of the
     * same shape.
     */
    @Transactional(readOnly = true)
    @Override
    public Page<OmUserPosForm> getUserPossByUserId(Page<OmUserPosForm> page, Long userId, String posType) {
        Page pg = PageUtils.newPageInstance(page);
        String hql = "select ps, pos.posName from OmUserPos ps, OmPos pos where ps.posId=pos.posId and ps.userId=? and pos.posType=?";
        if ("GROUP".equalsIgnoreCase(posType)) {
            hql = "select pos, ps.posName from OmUserPos pos, OmPos ps where pos.posId=ps.posId and pos.userId=? and ps.posType=?";
        }
        pg = omUserPosDao.findPage(pg, hql, userId, posType);
        PageUtils.copy(pg, OmUserPosConverter.convertToForm(pg.getResult()), page);
        return page;
    }

    /**
     * Runs the same query as the GROUP branch of getUserPossByUserId, with the posType supplied by
     * the caller.
     */
    @Transactional(readOnly = true)
    public Page<OmUserPosForm> getUserPossByUserId_group(Page<OmUserPosForm> page, Long userId, String posType) {
        Page pg = PageUtils.newPageInstance(page);
        String hql = "select pos, ps.posName from OmUserPos pos, OmPos ps where pos.posId=ps.posId and pos.userId=? and ps.posType=?";

        pg = omUserPosDao.findPage(pg, hql, userId, posType);
        PageUtils.copy(pg, OmUserPosConverter.convertToForm(pg.getResult()), page);
        return page;
    }

    /**
     * Deletes link rows by their own row ids, not by user id. Null or empty arrays are ignored, as
     * in the group and position variants below.
     */
    @Override
    public void deleteUserOrg(Long[] uoIds) {
        if (uoIds != null && uoIds.length > 0) {
            omUserOrgDao.delete(uoIds);
        }
    }

    @Override
    public void deleteUserGroup(Long[] ugIds) {
        if (ugIds != null && ugIds.length > 0) {
            omUserGroupDao.delete(ugIds);
        }
    }

    @Override
    public void deleteUserPos(Long[] upIds) {
        if (upIds != null && upIds.length > 0) {
            omUserPosDao.delete(upIds);
        }
    }

    @Override
    public void setMainOrg(Long userId, Long orgId) {
        omUserOrgDao.setMainOrg(userId, orgId);
    }

    @Override
    public void setMainPos(Long userId, Long posId) {
        omUserPosDao.setMainPos(userId, posId);
    }

    /**
     * Returns the HQL fragment that limits ps to the admin's users. It returns null, meaning no
     * restriction, for a null adminUserId or a system admin, and an "and ps.userId" condition
     * built from getAdminUserIds otherwise.
     */
    private String buildGetPrivUserIdsHql(Long adminUserId) {
        String result = null;
        if (adminUserId != null) {

            if (isSystemAdmin(adminUserId)) {
                return null;
            } else {

                List<Long> userIds = getAdminUserIds(adminUserId);
                if (userIds != null && userIds.size() > 0) {
                    return new StringBuilder(" and ").append(HqlUtils.buildOrCondition("ps", "userId", CollectionUtils.toLongArray(userIds))).toString();
                } else {
                    // With no manageable users, "and 1!=1" makes the search return nothing rather
                    // than every user.
                    return " and 1!=1";
                }
            }

        }


        return result;
    }


    /**
     * Looks up the user by login name and returns only the display name, or null when no user has
     * that login.
     */
    @Transactional(readOnly = true)
    public String getUserName(String loginName) {

        OmUserForm user = this.getUser(loginName);
        if (user != null) {
            return user.getUserName();
        } else {
            return null;
        }

    }

    /**
     * Emits one "ps.loginName=?" per name after the 1=2 seed, so two names give "where 1=2 or
     * ps.loginName=? or ps.loginName=?". Returns null for a null or empty array.
     */
    @Transactional(readOnly = true)
    public List<OmUserForm> getUsersByLoginNames(String[] loginNames) {
        List<OmUserForm> result = null;
        if (loginNames != null && loginNames.length > 0) {
            String hql = "";
            StringBuffer sb = new StringBuffer("from OmUser ps where 1=2 ");

            // one positional parameter per login name
            for (int i = 0; i < loginNames.length; i++) {
                sb.append(" or ps.loginName=?");
            }
            hql = sb.toString();
            // The cast hands the names to find as its positional-value array, so the i-th name
            // binds to the i-th ?.
            List<OmUser> list = omUserDao.find(hql, (Object[]) loginNames);
            result = OmUserConverter.convertToFormList(list);
            return result;
        }
        return result;
    }

    /**
     * Each position gets its own or-branch carrying both the id test and the join condition,
     * because the 1=2 seed cannot hold the join. For posIds [4, 6] the tail is "or (up.posId=4 and
     * ps.userId = up.userId) or (up.posId=6 and ps.userId = up.userId)". Without distinct, a user
     * holding both positions appears twice. Null or empty input gives null.
     */
    @Transactional(readOnly = true)
    public List<OmUserForm> getUsersByPosIds(List<Long> posIds) {
        if (posIds != null && posIds.size() > 0) {
            StringBuffer sb = new StringBuffer("select ps from OmUser ps, OmUserPos up where 1=2 ");
            for (Long posId : posIds) {
                sb.append(new StringBuilder(" or (up.posId=").append(posId).append(" and ps.userId = up.userId)"));
            }
            List<OmUser> list = omUserDao.find(sb.toString());
            return OmUserConverter.convertToFormList(list);
        }
        return null;
    }

    /**
     * Same or-branch construction as getUsersByPosIds, with each branch pairing an org id with the
     * OmUserOrg join, run through omUserOrgDao.
     */
    @Transactional(readOnly = true)
    public List<OmUserForm> getUsersByOrgIds(List<Long> orgIds) {
        if (orgIds != null && orgIds.size() > 0) {
            String hql = "select ps from OmUser ps,OmUserOrg uo where 1=2";
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < orgIds.size(); i++) {
                sb.append(" or (uo.orgId=" + orgIds.get(i) + " and ps.userId = uo.userId)");
            }
            hql += sb.toString();
            List<OmUser> list = omUserOrgDao.find(hql);
            return OmUserConverter.convertToFormList(list);
        }
        return null;
    }


    /**
     * Resolves every user who can use funcId. For each role granting it, the set gathers the
     * role's direct users, members of the role's orgs and their descendants, members of the role's
     * groups, and holders of the role's positions.
     */
    @Transactional(readOnly = true)
    public Long[] getUserIdsByFuncId(Long funcId) {
        Set<Long> userIdSet = null;
        if (funcId != null) {
            IOmPosService omPosService = AdsOrgServiceHolder.getOmPosService();
            IOmOrgService omOrgService = AdsOrgServiceHolder.getOmOrgService();
            IOmGroupService omGroupService = AdsOrgServiceHolder.getOmGroupService();
            IAcRoleService acRoleService = AdsOrgServiceHolder.getAcRoleService();
            userIdSet = new HashSet<>();
            Long[] roleIds = acRoleService.getRoleIdsByFuncId(funcId);
            if (roleIds != null && roleIds.length > 0) {
                for (Long roleId : roleIds) {

                    Long[] userIds = getUserIdsByRoleId(roleId);
                    Long[] orgIds = omOrgService.getOrgIdsByRoleId(roleId);
                    Long[] userIdsFromOrgs = getAllUserIdsByOrgIds(orgIds);
                    Long[] groupIds = acPartyRoleDao.getGroupIdsByRoleId(roleId);
                    Long[] userIdsFromGroups = omGroupService.getAllUserIdsByGroupIds(groupIds);
                    Long[] posIds = omPosService.getPosIdsByRoleId(roleId);
                    Long[] userIdsFromPoses = omPosService.getUserIdsByPosIds(posIds);

                    if (userIds != null && userIds.length > 0) {
                        CollectionUtils.addAll(userIdSet, userIds);
                    }
                    if (userIdsFromOrgs != null && userIdsFromOrgs.length > 0) {
                        CollectionUtils.addAll(userIdSet, userIdsFromOrgs);
                    }
                    if (userIdsFromGroups != null && userIdsFromGroups.length > 0) {
                        CollectionUtils.addAll(userIdSet, userIdsFromGroups);
                    }
                    if (userIdsFromPoses != null && userIdsFromPoses.length > 0) {
                        CollectionUtils.addAll(userIdSet, userIdsFromPoses);
                    }

                }
            }

            // Users granted the function individually are added after the role-based users.
            Long[] userIdsBySpecialPermittedFunc = getUserIdsByPermittedFuncId(funcId);
            if (userIdsBySpecialPermittedFunc != null && userIdsBySpecialPermittedFunc.length > 0) {
                CollectionUtils.addAll(userIdSet, userIdsBySpecialPermittedFunc);
            }

            // Forbidden users are removed last, so a forbid overrides any grant. Example: roles
            // give {1, 2}, permitted adds {3}, forbidden removes {2}, leaving {1, 3}.
            Long[] userIdsBySpcialForbidenFunc = getUserIdsByForbidenFuncId(funcId);
            if (userIdsBySpcialForbidenFunc != null && userIdsBySpcialForbidenFunc.length > 0) {
                Set<Long> tmpSet = new HashSet<>();
                CollectionUtils.addAll(tmpSet, userIdsBySpcialForbidenFunc);
                userIdSet.removeAll(tmpSet);
            }
            return CollectionUtils.toLongArray(userIdSet);
        }
        return null;
    }


    /**
     * Expands each org to itself plus all its descendant orgs, then asks the DAO for the users
     * linked to any of them. Example: org 10 with children 11 and 12 queries orgs [11, 12, 10].
     * Returns null when orgIds is null or empty.
     */
    @Transactional(readOnly = true)
    public Long[] getAllUserIdsByOrgIds(Long[] orgIds) {
        List<Long> orgIdList = new ArrayList<>();
        if (orgIds != null && orgIds.length > 0) {
            for (Long orgId : orgIds) {
                List<Long> childOrgIdList = omOrgDao.getAllChildOrgIds(orgId);
                if (childOrgIdList != null && childOrgIdList.size() > 0) {
                    orgIdList.addAll(childOrgIdList);
                }
                orgIdList.add(orgId);
            }
        }

        if (orgIdList != null && orgIdList.size() > 0) {
            return omUserOrgDao.getUserIdsByOrgIds(CollectionUtils.toLongArray(orgIdList));
        }

        return null;
    }

    /**
     * Returns only the direct user-role holders as an array, or null for a null roleId.
     */
    @Transactional(readOnly = true)
    private Long[] getUserIdsByRoleId(Long roleId) {
        if (roleId != null) {
            return CollectionUtils.toLongArray(userRoleDao.getUserIdsByRoleId(roleId));
        }
        return null;
    }


    public Long[] getUserIdsByPermittedFuncId(Long funcId) {
        if (funcId != null) {
            return acUserFuncDao.getUserIdsByPermittedFuncId(funcId);
        }
        return null;
    }

    /**
     * Returns users individually forbidden the function, which getUserIdsByFuncId removes from its
     * result. A null funcId gives null.
     */
    public Long[] getUserIdsByForbidenFuncId(Long funcId) {
        if (funcId != null) {
            return acUserFuncDao.getUserIdsByFibidenFuncId(funcId);
        }
        return null;
    }


    /**
     * Covers only users with an AcUserRole row for the role. Members of orgs, groups or positions
     * that carry the role are not included, unlike in getUserIdsByFuncId.
     */
    @Transactional(readOnly = true)
    public List<OmUserForm> getDirectUsersByRoleId(Long roleId) {
        if (roleId != null) {
            String hql = "select os from AcUserRole ps, OmUser os where ps.userId=os.userId and ps.roleId=?";
            List<OmUser> list = userRoleDao.find(hql, roleId);
            return OmUserConverter.convertToFormList(list);
        }
        return null;
    }

    /**
     * Paged form of the direct-role lookup, sorted by the page's order applied to alias os. A null
     * roleId returns null rather than the page.
     */
    @Transactional(readOnly = true)
    public Page<OmUserForm> getDirectUsersByRoleId(Page<OmUserForm> page, Long roleId) {
        if (roleId != null) {
            Page pg = PageUtils.newPageInstance(page);
            String hql = "select os from AcUserRole ps, OmUser os where ps.userId=os.userId and ps.roleId=?";
            hql += HqlUtils.buildOrderBy(page, "os");
            pg = userRoleDao.findPage(pg, hql, roleId);
            List<OmUserForm> list = OmUserConverter.convertToFormList(pg.getResult());
            PageUtils.copy(pg, list, page);
            return page;

        }
        return null;
    }

    /**
     * Pages users without a direct AcUserRole link to roleId, filtered by userCode and userName
     * substrings. When nobody holds the role the id condition is left out, so every user matching
     * the filters is listed. The 1 = 1 seed lets both cases append with and.
     */
    @Transactional(readOnly = true)
    public Page<OmUserForm> getUsersNotAssociateRole(Page<OmUserForm> page, Long roleId, OmUserForm userForm) {
        if (roleId != null) {
            Page pg = PageUtils.newPageInstance(page);
            Long[] userIds = CollectionUtils.toLongArray(userRoleDao.getUserIdsByRoleId(roleId));

            StringBuffer hql = new StringBuffer("select ps from OmUser ps where 1 = 1");

            if (userIds != null && userIds.length > 0) {
                String condition = HqlUtils.buildAndCondition("ps", "userId", userIds);
                hql.append(" and ");
                hql.append(condition);
            }

            Map<String, Object> map = new HashMap<>();
            if (userForm != null) {

                if (StringUtils.isNotBlank(userForm.getUserCode())) {
                    hql.append(" and ps.userCode like:userCode");
                    map.put("userCode", new StringBuilder("%").append(userForm.getUserCode()).append("%").toString());
                }
                if (StringUtils.isNotBlank(userForm.getUserName())) {
                    hql.append(" and ps.userName like:userName");
                    map.put("userName", new StringBuilder("%").append(userForm.getUserName()).append("%").toString());
                }
            }

            hql.append(HqlUtils.buildOrderBy(page, "ps"));

            pg = userRoleDao.findPage(pg, hql.toString(), map);
            List<OmUserForm> list = OmUserConverter.convertToFormList(pg.getResult());
            PageUtils.copy(pg, list, page);
            return page;
        }
        return null;
    }

    @Transactional(readOnly = true)
    public List<OmUserForm> getUsersByGroupId(Long groupId) {
        if (groupId != null) {
            String hql = "select user from OmUser user, OmUserGroup ps where user.userId=ps.userId and ps.groupId=?";
            List<OmUser> list = omUserGroupDao.find(hql, groupId);
            return OmUserConverter.convertToFormList(list);
        }
        return null;
    }

    /**
     * Returns members of the group minus those holding any GROUP-type position owned by the group.
     */
    @Transactional(readOnly = true)
    public List<OmUserForm> getUsersNotInPosByGroupId(Long groupId) {
        if (groupId != null) {
            String hql = "select user from OmUser user, OmUserGroup ps where user.userId=ps.userId and ps.groupId=?";
            List<OmUser> usersInGroup = omUserGroupDao.find(hql, groupId);
            List<Long> usersHavePos = getUsersInPosByParty(groupId, "GROUP");
            // The return value of removeUsersHavePos is not used; the forms come from usersInGroup
            // as that call leaves it.
            OrgUtils.removeUsersHavePos(usersInGroup, usersHavePos);
            return OmUserConverter.convertToFormList(usersInGroup);
        }
        return null;
    }

    @Transactional(readOnly = true)
    public Long[] getUserIdsByGroupId(Long groupId) {
        return omUserGroupDao.getUserIdsByGroupId(groupId);
    }

    /**
     * Returns the distinct ids of users holding a position of type posType whose party is partyId.
     * Values are bound as posType then partyId to match the order of the ? marks. A null partyId
     * gives null.
     */
    @Transactional(readOnly = true)
    public List<Long> getUsersInPosByParty(Long partyId, String posType) {
        List<Long> list = null;
        if (partyId != null) {
            String hql = "select distinct up.userId from OmPos p,OmUserPos up where up.posId=p.posId and p.posType=? and p.partyId=?";
            list = omUserPosDao.find(hql, posType, partyId);
        }
        return list;

    }

    /**
     * Returns org members minus users holding an ORG-type position of that org, computed by
     * OrgUtils.getUnbelongUsers. Both lookups go through the IOmUserService from
     * AdsOrgServiceHolder rather than this.
     */
    @Transactional(readOnly = true)
    public List<OmUserForm> getUsersNotInPosByOrgId(Long orgId) {
        List<OmUserForm> list = null;
        if (orgId != null) {

            IOmUserService omUserService = AdsOrgServiceHolder.getOmUserService();
            List<OmUserForm> users = omUserService.getUsersByOrgId(orgId);
            List<Long> userIds = omUserService.getUsersInPosByParty(orgId, "ORG");
            list = OrgUtils.getUnbelongUsers(users, userIds);
        }

        return list;
    }

    /**
     * Case-sensitive prefix test on the user's name. For userName "Zhang Wei" and keyword "Zha",
     * the first three characters equal the keyword, so the result is true. The keyword is trimmed
     * only for the emptiness test, so " Zha" does not match. The length check keeps substring
     * within bounds when the keyword is longer than the name.
     */
    public boolean matchUserNameByLeftLikeKeyword(Long userId, String keyword) {
        if (userId != null && keyword != null && keyword.trim().length() > 0) {
            OmUserForm form = getUser(userId);
            if (form != null && form.getUserName().length() >= keyword.length()) {
                String subStr = form.getUserName().substring(0, keyword.length());
                if (subStr.equals(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Transactional(readOnly = true)
    public List<OmUserForm> getUsersByRoleId(Long roleId) {
        if (roleId != null) {
            String hql = "select os from AcUserRole ps, OmUser os where ps.userId=os.userId and ps.roleId=?";
            List<OmUser> list = omUserDao.find(hql, roleId);
            return OmUserConverter.convertToFormList(list);
        }
        return null;
    }


    /**
     * Returns true as soon as one listed user's name starts with keyword. Each element triggers a
     * fresh getUser lookup by its id instead of using the name already in the form.
     */
    public boolean matchUserNameByLeftLikeKeyword(List<OmUserForm> list, String keyword) {

        if (keyword != null && keyword.trim().length() > 0 && list != null && list.size() > 0) {

            for (OmUserForm form : list) {
                if (matchUserNameByLeftLikeKeyword(form.getUserId(), keyword)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Returns null, not an empty list, when the org list is null or empty or the keyword is blank;
     * the matching itself is done by the DAO.
     */
    public List<OmUserForm> getUserByOrgListAndKeyword(List<OmOrgForm> list, String keyword) {
        List<OmUserForm> formList = null;
        if (list != null && list.size() > 0 && keyword != null && keyword.trim().length() > 0) {
            formList = omUserDao.getUserByOrgListAndKeyword(list, keyword);
        }
        return formList;
    }

    public List<OmUserForm> getUserByposListAndKeyword(List<OmPosForm> list, String keyword) {

        List<OmUserForm> formList = null;
        if (list != null && list.size() > 0 && keyword != null && keyword.trim().length() > 0) {
            formList = omUserDao.getUserByPosListAndKeyword(list, keyword);
        }
        return formList;
    }

    /**
     * Filters use positional ? placeholders whose values go into values in the same order the
     * conditions are appended, so the two must stay aligned when adding a field. No order by is
     * appended here.
     */
    @Transactional(readOnly = true)
    @Override
    public Page<OmUserForm> searchUsers(Page<OmUserForm> page, OmUserForm form) {
        Page<OmUser> pg = PageUtils.newPageInstance(page);
        StringBuilder hql = new StringBuilder("from OmUser ps where 1 = 1");
        List<Object> values = new ArrayList<>();
        if (form != null) {
            if (StringUtils.isNotBlank(form.getUserCode())) {
                hql.append(" and ps.userCode like ?");
                values.add(new StringBuilder("%").append(form.getUserCode()).append("%").toString());
            }
            if (StringUtils.isNotBlank(form.getUserName())) {
                hql.append(" and ps.userName like ?");
                values.add(new StringBuilder("%").append(form.getUserName()).append("%").toString());
            }
        }
        pg = omUserDao.findPage(pg, hql.toString(), values);
        List<OmUserForm> list = OmUserConverter.convertToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

    /**
     * Turns an org sequence into a readable path by loading each org id it contains and prefixing
     * its name with " / ". Ids resolving to Head and Sales give " / Head / Sales". A null or blank
     * sequence yields an empty string.
     */
    private String getOrgPath(String orgSeq) {
        String result = "";
        if (orgSeq != null && orgSeq.trim().length() > 0) {

            String[] orgIds = OrgUtils.splitSeqToArray(orgSeq);
            if (orgIds != null && orgIds.length > 0) {
                for (String id : orgIds) {
                    result += " / " + omOrgDao.get(Long.valueOf(id)).getOrgName();
                }
                return result;
            }
        }

        return result;
    }

    /**
     * Each row is {OmUserOrg, orgName, orgSeq}. The form's orgName is replaced by the name
     * followed by the full path in angle brackets, for example "Sales <  / Head / Sales > ".
     * Building the path costs one org lookup per id in each row's sequence.
     */
    @Transactional(readOnly = true)
    public Page<OmUserOrgForm> getRelatedOrgs(Page<OmUserOrgForm> page, Long userId) {
        Page pg = PageUtils.newPageInstance(page);


        String hql = "select ps, org.orgName, org.orgSeq from OmUserOrg ps, OmOrg org where " +
                "ps.orgId=org.orgId and ps.userId=?";
        pg = omUserOrgDao.findPage(pg, hql, userId);
        List<Object[]> list = (List<Object[]>) pg.getResult();

        List<OmUserOrgForm> result = new ArrayList<>();
        if (list != null && list.size() > 0) {


            for (Object[] objs : list) {
                OmUserOrg userorg = (OmUserOrg) objs[0];
                OmUserOrgForm form = OmUserOrgConverter.convertToForm(userorg);
                form.setOrgName(new StringBuilder(objs[1] + "").append(" < ").append(getOrgPath((String) objs[2])).append(" > ").toString());
                result.add(form);
            }


        }

        PageUtils.copy(pg, result, page);
        return page;
    }


    @Override
    public void test() {
        throw new RuntimeException("aaaaaaaaaaaaaaaa");
    }
}
