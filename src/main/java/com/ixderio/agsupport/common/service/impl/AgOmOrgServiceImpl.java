/*
 * Serves the organization tree: it reads single orgs, their children, ancestors and paged lists,
 * and it saves, moves and cascade-deletes orgs, with privilege-checked variants for admin users.
 * Hierarchy queries rely on each org's sequence string: they match it with like '%.id.%' patterns,
 * split it into segments, or hand it to OrgUtils to derive parent ids. A few read methods choose
 * between the local DAOs and a remote org web service based on
 * WebsConstantsUtil.APP_ABOVE_LAYER_NAME. Admin and auth methods first ask the user service
 * whether the caller is a system admin, who gets the unrestricted result. Other callers get
 * results narrowed to the orgs granted to them in the org-admin records. OmOrg entities are
 * converted to OmOrgForm objects, and the last two methods assemble department, position and user
 * forms for export.
 */
package com.ixderio.agsupport.common.service.impl;

import com.ixderio.ads.fw.common.form.ResultForm;
import com.ixderio.ads.fw.constant.SwitchStr;
import com.ixderio.ads.fw.sc.syscode.service.ISysCodeService;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.ads.org.sc.common.dao.AcPartyRoleDao;
import com.ixderio.ads.org.sc.common.dao.AcRoleDao;
import com.ixderio.ads.org.sc.common.dao.OmOrgAdminDao;
import com.ixderio.ads.org.sc.common.dao.OmOrgDao;
import com.ixderio.ads.org.sc.common.dao.OmPosDao;
import com.ixderio.ads.org.sc.common.dao.OmUserDao;
import com.ixderio.ads.org.sc.common.dao.OmUserOrgDao;
import com.ixderio.ads.org.sc.common.dao.OmUserPosDao;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.common.entity.OmPos;
import com.ixderio.ads.org.sc.common.entity.OmUser;
import com.ixderio.ads.org.sc.common.entity.OmUserOrg;
import com.ixderio.ads.org.sc.common.entity.OmUserPos;
import com.ixderio.ads.org.sc.om.convert.OmGroupConverter;
import com.ixderio.ads.org.sc.om.convert.OmOrgConverter;
import com.ixderio.ads.org.sc.om.service.IOmGroupService;
import com.ixderio.ads.org.sc.om.service.IOmPosService;
import com.ixderio.ads.org.sc.om.service.IOmUserService;
import com.ixderio.ads.org.sc.om.web.form.OmGroupForm;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmPosForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.ads.org.util.AdsOrgServiceHolder;
import com.ixderio.ads.org.util.MsgUtils;
import com.ixderio.ads.org.util.OrgUtils;
import com.ixderio.ads.org.util.TreeUtils;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthUser;
import com.ixderio.agsupport.base.web.read.data.from.opus.entity.AgOpusDepartment;
import com.ixderio.agsupport.base.web.read.data.from.opus.entity.AgOpusPosition;
import com.ixderio.agsupport.base.web.read.data.from.opus.entity.AgOpusUser;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusDeptPositionUserForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusPositionUserForm;
import com.ixderio.agsupport.common.service.IAgOmOrgService;
import com.ixderio.agsupport.webservice.IOmOrgWebService;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class AgOmOrgServiceImpl implements IAgOmOrgService {

    @Autowired
    private OmOrgDao omOrgDao;
    @Autowired
    private OmUserDao omUserDao;
    @Autowired
    private OmUserOrgDao omUserOrgDao;
    @Autowired
    private OmPosDao omPosDao;
    @Autowired
    private OmUserPosDao omUserPosDao;
    @Autowired
    private OmOrgAdminDao omOrgAdminDao;
    @Autowired
    private AcRoleDao acRoleDao;
    @Autowired
    private AcPartyRoleDao acPartyRoleDao;
    /**
     * Remote org source. It is used by getOrg, getOrgEntity, getChildOrgs, getTopOrgs and
     * getAllOrgs whenever the layer name is not "ORG".
     */
    @Autowired
    private IOmOrgWebService omOrgWebService;

    @Override
    @Transactional(readOnly = true)
    public OmOrgForm getOrg(Long orgId) {
        // Only the exact value "ORG" selects the local DAO. Any other value, including null, goes
        // to the web service, because equals is called on the literal and so never throws.
        if ("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)) {
            return omOrgDao.getOrg(orgId);
        }
        return omOrgWebService.getOrg(orgId);
    }

    @Override
    @Transactional(readOnly = true)
    public OmOrg getOrgEntity(Long orgId) {
        if ("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)) {
            return omOrgDao.get(orgId);
        }
        return omOrgWebService.getOrgEntity(orgId);
    }

    @Override
    @Transactional(readOnly = true)
    public OmOrgForm getOrgWithParentInfo(Long orgId) {
        // Always reads from the local DAO, whatever the layer setting. The parent name is filled
        // only when a parent id is set, so top-level orgs come back with no parent name.
        OmOrgForm form = omOrgDao.getOrg(orgId);

        if (form.getParentOrgId() != null){
            OmOrg omOrg = omOrgDao.get(form.getParentOrgId());
            form.setParentOrgName(omOrg.getOrgName());
        }

        return form;
    }

    @Override
    @Transactional(readOnly = true)
    public String getOrgName(Long orgId) {
        return omOrgDao.getOrgName(orgId);
    }

    @Override
    @Transactional(readOnly = true)
    public List<OmOrgForm> getOrgs(Long[] orgIds) {
        // Returns null rather than an empty list for a null or empty id array. Otherwise it
        // selects the given ids as one OR condition, ordered by sortNo; for example, ids {3, 8}
        // give one row for each existing id.
        if (orgIds != null && orgIds.length > 0) {
            String hql = new StringBuilder("from OmOrg ps where").
                    append(HqlUtils.buildOrCondition("ps", "orgId", orgIds))
                    .append("order by ps.sortNo asc").toString();
            List<OmOrg> list = this.omOrgDao.find(hql);
            return OmOrgConverter.convertToForm(list);
        }

        return null;
    }

    @Override
    public void saveOrgs(OmOrgForm... forms) {
        // Each form is saved on its own through the DAO. A null varargs array does nothing, and
        // there is no privilege check here; saveAdminOrg adds that check.
        if (forms != null) {
            for (OmOrgForm form : forms) {
                omOrgDao.saveOrg(form);
            }

        }
    }

    @Override
    public void deleteOrgs(Long... orgIds) {
        if (orgIds != null) {
            // Deletes only the org rows themselves. Positions, memberships, admin grants and role
            // links are left as they are; deleteOrgsCascade removes those.
            omOrgDao.delete(orgIds);
        }

    }

    @Override
    public void moveOrg(Long orgId, Long targetParentOrgId) {
        if (orgId != null) {
            OmOrg entity = omOrgDao.get(orgId);
            // The old parent id must be read before the next line overwrites it. The old parent is
            // updated for losing a child, the entity is saved under the new parent, the new parent
            // is updated for gaining one, and the sequence is recomputed last, once the new parent
            // is stored. A null orgId does nothing.
            omOrgDao.updateOrgAfterRemoveChildOrg(entity.getParentOrgId());
            entity.setParentOrgId(targetParentOrgId);
            omOrgDao.save(entity);
            omOrgDao.updateOrgAfterAddChildOrg(targetParentOrgId);
            omOrgDao.updateOrgSeqAfterMoveOrg(entity);
        }
    }

    @Override
    public void deleteOrgsCascade(Long... orgIds) {
        if (orgIds != null) {
            for (Long orgId : orgIds) {
                // Descendants are cleared first, then this org's own positions, memberships, admin
                // grants and roles. The parent bookkeeping follows, and the row is deleted only at
                // the end.
                deleteAllChildOrgsCascade(orgId);
                deleteOrgCascade(orgId);
                // The org row must still exist at this point, because getOrgWithParentInfo reloads
                // it to learn which parent loses a child. Deleting the row before this line would
                // leave nothing to look up.
                omOrgDao.updateOrgAfterRemoveChildOrg(this.getOrgWithParentInfo(orgId).getParentOrgId());
                omOrgDao.delete(orgId);
            }

        }
    }

    @Override
    public void deleteAllChildOrgsCascade(Long orgId) {
        if (orgId != null) {
            // For every id the DAO returns, dependents are removed and then the row. No
            // updateOrgAfterRemoveChildOrg call is made for these rows.
            List<Long> childOrgIds = omOrgDao.getAllChildOrgIds(orgId);
            for (Long childOrgId : childOrgIds) {
                deleteOrgCascade(childOrgId);
                omOrgDao.delete(childOrgId);
            }

        }
    }

    @Override
    public void deleteOrgCascade(Long orgId) {
        if (orgId != null) {
            // Removes everything that hangs off the org but not the org row itself, so callers
            // delete the row afterwards. The order is positions (through the position service),
            // user memberships, admin grants, then role associations.
            IOmPosService omPosService = AdsOrgServiceHolder.getOmPosService();
            omPosService.deletePosCascadeByOrgId(orgId);
            omUserOrgDao.deleteUserOrgEntitiesByOrgId(orgId);
            omOrgAdminDao.deleteByOrgId(orgId);
            acRoleDao.disassociateRoleByOrgId(orgId);
        }
    }

    @Override
    @Transactional(readOnly = true)
    public List<OmOrgForm> getAllChildOrgs(Long orgId) {
        List<OmOrg> list = omOrgDao.getAllChildOrgs(orgId);
        return OmOrgConverter.convertToFormList(list);
    }

    @Override
    @Transactional(readOnly = true)
    public List<Long> getAllChildOrgIds(Long orgId) {
        return omOrgDao.getAllChildOrgIds(orgId);
    }

    @Override
    @Transactional(readOnly = true)
    public Page<OmOrgForm> getAllChildOrgs(Long orgId, Page<OmOrgForm> page) {
        Page<OmOrg> pg = PageUtils.newPageInstance(page);
        // The second parameter excludes the org itself, whose own sequence can contain its id. For
        // orgId 7 the pattern is "%.7.%", which matches every row whose sequence holds the segment
        // 7.
        String hql = "from OmOrg ps where ps.orgSeq like ? and ps.orgId != ?";
        pg = omOrgDao.findPage(pg, hql, new StringBuilder("%.").append(orgId).append(".%").toString(), orgId);
        List<OmOrgForm> list = OmOrgConverter.convertToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

    @Override
    @Transactional(readOnly = true)
    public Long getDirectParentOrgId(Long orgId) {
        if (orgId != null) {
            OmOrgForm form = this.getOrgWithParentInfo(orgId);
            // The parent is derived from the org's sequence string by OrgUtils, not from the
            // parentOrgId column.
            return OrgUtils.getDirectParentObjId(form.getOrgSeq());
        }

        return null;
    }

    @Override
    @Transactional(readOnly = true)
    public List<Long> getIndirectParentOrgIds(Long orgId) {
        if (orgId != null) {
            OmOrgForm form = this.getOrgWithParentInfo(orgId);
            return OrgUtils.getIndirectParentObjIds(form.getOrgSeq());
        }

        return null;
    }

    @Override
    @Transactional(readOnly = true)
    public List<Long> getAllParentOrgIds(Long orgId) {
        if (orgId != null) {
            OmOrgForm form = this.getOrgWithParentInfo(orgId);
            return OrgUtils.getAllParentObjIds(form.getOrgSeq());
        }

        return null;
    }

    @Override
    @Transactional(readOnly = true)
    public List<Long> getAllParentOrgIdsByUserId(Long userId) {
        if (userId != null) {
            // A set is used because several memberships can share ancestors. For example, a user
            // in orgs 5 and 9 that both sit under org 1 gets org 1 once.
            Set<Long> orgIdSet = new HashSet<Long>();
            List<Long> directParentOrgIds = omUserOrgDao.getOrgIds(userId);
            if (directParentOrgIds != null && directParentOrgIds.size() > 0) {
                orgIdSet.addAll(directParentOrgIds);
                List<Long> indirectParentOrgIds;
                for (Long orgId : directParentOrgIds) {
                    indirectParentOrgIds = this.getAllParentOrgIds(orgId);
                    if (indirectParentOrgIds != null && indirectParentOrgIds.size() > 0) {
                        orgIdSet.addAll(indirectParentOrgIds);
                    }

                }
                // Returns null, not an empty list, when the user id is null or the user belongs to
                // no org.
                return CollectionUtils.toLongList(orgIdSet);
            }
        }

        return null;
    }

    @Override
    @Transactional(readOnly = true)
    public List<OmOrgForm> getChildOrgs(Long orgId) {
        if ("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)) {
            // Uses the same layer switch as getOrg. With "ORG" the children come from the local
            // DAO, otherwise from the web service.
            return omOrgDao.getChildOrgs(orgId);
        }
        return omOrgWebService.getChildOrgs(orgId);
    }

    @Transactional(readOnly = true)
    private List<OmOrgForm> getChildOrgsInAllRelatedOrgIds(Long parentOrgId, Long[] allRelatedOrgIds) {
        // Keeps only the direct children of parentOrgId whose ids are in the allowed set, ordered
        // by sortNo. A null parent returns null.
        if (parentOrgId != null) {
            String hql = new StringBuilder("from OmOrg ps where").append(HqlUtils.buildOrCondition("ps", "orgId", allRelatedOrgIds))
                    .append(" and ps.parentOrgId=").append(parentOrgId).append(" order by ps.sortNo asc").toString();
            List<OmOrg> list = this.omOrgDao.find(hql);
            return OmOrgConverter.convertToFormList(list);
        }

        return null;
    }

    @Override
    @Transactional(readOnly = true)
    public Page<OmOrgForm> getChildOrgs(Long parentOrgId, Page<OmOrgForm> page) {
        // Pages through the direct children only, and passes the org type, degree and status code
        // tables to the converter for each row.
        Page<OmOrg> pg = PageUtils.newPageInstance(page);
        String hql = "from OmOrg ps where ps.parentOrgId = ?";
        pg = omOrgDao.findPage(pg, hql, parentOrgId);
        ISysCodeService sysCodeService = AdsOrgServiceHolder.getSysCodeService();
        List<OmOrgForm> list = OmOrgConverter.convertToFormList(pg.getResult(), sysCodeService.getItems("AOS_ORG_TYPE"),
                sysCodeService.getItems("AOS_ORG_DEGREE"), sysCodeService.getItems("AOS_ORG_STATUS"));
        PageUtils.copy(pg, list, page);
        return page;
    }

    @Override
    @Transactional(readOnly = true)
    public List<OmOrgForm> treeGetAllChildOrgs(Long orgId) {
        List<OmOrgForm> children = this.getAllChildOrgs(orgId);
        // Takes the flat list of descendants and has TreeUtils nest it into a tree.
        return TreeUtils.constructOrgTree(children);
    }

    @Override
    @Transactional(readOnly = true)
    public List<OmOrgForm> getTopOrgs() {
        if ("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)) {
            return omOrgDao.getTopOrgs();
        }
        return omOrgWebService.getTopOrgs();
    }

    @Override
    @Transactional(readOnly = true)
    public List<OmOrgForm> getAllOrgs() {
        if ("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)) {
            // Both the local and the remote branch return every org with no filtering.
            List<OmOrg> entities = omOrgDao.getAll();
            return OmOrgConverter.convertToFormList(entities);
        }
        return omOrgWebService.getAllOrgs();
    }

    @Override
    @Transactional(readOnly = true)
    public Page<OmOrgForm> getAllOrgs(Page<OmOrgForm> page) {
        // A null page is returned unchanged, without querying.
        if (page != null) {
            Page<OmOrg> pg = PageUtils.newPageInstance(page);
            pg = omOrgDao.getAll(pg);
            List<OmOrgForm> list = OmOrgConverter.convertToFormList(pg.getResult());
            PageUtils.copy(pg, list, page);
        }

        return page;
    }

    @Override
    public OmOrgForm getMainOrgByuserId(Long userId) {
        // Ordering by isMain descending puts the main membership first, and only that first row is
        // used. With no memberships the converter receives null.
        String hql = "select org from OmUserOrg ouo, OmOrg org where ouo.orgId=org.orgId and ouo.userId=? order by ouo.isMain desc";
        List<OmOrg> orgs = omUserOrgDao.find(hql, userId);
        OmOrg defaultOrg = null;

        if (orgs != null && orgs.size() > 0) {
            defaultOrg = orgs.get(0);
        }

        return OmOrgConverter.convertToForm(defaultOrg);
    }

    @Override
    public boolean matchOrgNameOrUserNameByLeftLikeKeyword(Long orgId, String keyword) {
        // Three stages, stopping at the first hit: the org's own name, then the names of all
        // descendants, then users belonging to the org or any descendant. A null org id, or a null
        // or blank keyword, gives false.
        if (orgId != null && keyword != null && keyword.trim().length() > 0) {
            OmOrgForm orgForm = this.getOrg(orgId);
            if (isLikeKeyword(orgForm, keyword)) {
                return true;
            } else {
                List<OmOrgForm> orgList = this.getAllChildOrgs(orgId);
                if (isLikeKeyword(orgList, keyword)) {
                    return true;
                } else {

                    if (orgList == null) {
                        orgList = new ArrayList<OmOrgForm>();
                    }

                    // The org itself is appended so the user search covers its own members as well
                    // as those of its descendants.
                    orgList.add(orgForm);
                    List<OmUserForm> userList = AdsOrgServiceHolder.getOmUserService().getUserByOrgListAndKeyword(orgList, keyword);
                    if (userList != null && userList.size() > 0) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns true at the first org whose name starts with the keyword. The found flag never
     * changes, so every other path returns false.
     */
    private boolean isLikeKeyword(List<OmOrgForm> list, String keyword) {
        boolean found = false;
        if (list != null && list.size() > 0 && keyword != null && keyword.trim().length() > 0) {
            for (OmOrgForm form : list) {
                if (isLikeKeyword(form, keyword)) {
                    return true;
                }
            }
        }

        return found;
    }

    private boolean isLikeKeyword(OmOrgForm form, String keyword) {
        boolean found = false;
        // The match is a case-sensitive prefix test on the untrimmed keyword. With name "Finance
        // Dept", "Fin" matches but "fin" and " Fin" do not. The length check keeps substring from
        // running past the name's end.
        if (form != null && keyword != null && keyword.trim().length() > 0
                && form.getOrgName().length() >= keyword.length()) {
            String subStr = form.getOrgName().substring(0,keyword.length());
            if (subStr.equals(keyword)) {
                return true;
            }
        }

        return found;
    }

    @Override
    public boolean matchOrgNameOrUserNameByLeftLikeKeyword(List<OmOrgForm> list, String keyword) {
        // Runs the full per-org search, with its database lookups, for each org in turn and stops
        // at the first org that matches.
        if (keyword != null && keyword.trim().length() > 0 && list != null && list.size() > 0 && list != null && list.size() > 0) {
            for (OmOrgForm form : list) {
                if (this.matchOrgNameOrUserNameByLeftLikeKeyword(form.getOrgId(), keyword)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    @Transactional(readOnly = true)
    public List<OmUserForm> getAdminUsersWithNoPos(Long adminUserId, Long orgId) {
        List<OmUserForm> list = null;
        // A system admin may list unpositioned users of any org. Other users get them only when
        // the org is one they administer, and otherwise get null.
        if (orgId != null) {

            IOmUserService omUserService = AdsOrgServiceHolder.getOmUserService();
            if (omUserService.isSystemAdmin(adminUserId)) {
                list = omUserService.getUsersNotInPosByOrgId(orgId);
            } else {
                List<Long> orgIds = getAdminOrgIds(adminUserId);

                if (orgIds.contains(orgId)) {
                    list = omUserService.getUsersNotInPosByOrgId(orgId);
                }
            }
        }

        return list;
    }

    @Override
    @Transactional(readOnly = true)
    public boolean canAdminOrgs(Long userId, Long... orgIds) {
        IOmUserService omUserService = AdsOrgServiceHolder.getOmUserService();
        // Returns false only when the user is neither a system admin nor passes the DAO's admin
        // check for the given orgs.
        if (!omUserService.isSystemAdmin(userId) && !isAdminOrgsWithCommonUser(userId, orgIds)) {
            return false;
        }

        return true;
    }

    @Override
    public ResultForm<Object> deleteAdminOrgs(Long adminUserId, Long... orgIds) {
        // The result starts as unsuccessful. On a privilege failure it carries the no-privilege
        // message and nothing is deleted.
        ResultForm<Object> result = new ResultForm<Object>(false);
        if (canAdminOrgs(adminUserId, orgIds)) {
            this.deleteOrgs(orgIds);
            result.setSuccess(true);
        } else {
            MsgUtils.addNoOrgPrivilegeError(result);
        }

        return result;
    }

    @Override
    public ResultForm<Object> deleteAdminOrgsCascade(Long adminUserId, Long... orgIds) {
        ResultForm<Object> result = new ResultForm<Object>(false);
        // Same check as deleteAdminOrgs, but it removes children and all dependent records through
        // deleteOrgsCascade.
        if (canAdminOrgs(adminUserId, orgIds)) {
            this.deleteOrgsCascade(orgIds);
            result.setSuccess(true);
        } else {
            MsgUtils.addNoOrgPrivilegeError(result);
        }

        return result;
    }

    @Override
    @Transactional(readOnly = true)
    public ResultForm<OmOrgForm> getAdminOrg(Long adminUserId, Long orgId) {
        ResultForm<OmOrgForm> result = new ResultForm<OmOrgForm>(false);
        // The org and its parent name are loaded only after the privilege check passes.
        if (canAdminOrgs(adminUserId, orgId)) {
            result.setResult(this.getOrgWithParentInfo(orgId));
            result.setSuccess(true);
        } else {
            MsgUtils.addNoOrgPrivilegeError(result);
        }

        return result;
    }

    @Override
    @Transactional(readOnly = true)
    public List<Long> getAuthedOrgIds(Long authUserId) {
        // Returns the raw granted ids with no system-admin shortcut, unlike getAuthOrgs, which
        // expands them.
        return omOrgAdminDao.getAuthOrgIds(authUserId);
    }

    @Override
    @Transactional(readOnly = true)
    public List<OmOrgForm> getAdminOrgs(Long adminUserId) {
        return omOrgAdminDao.getAdminOrgs(adminUserId);
    }

    @Override
    @Transactional(readOnly = true)
    public List<OmOrgForm> getAdminTopOrgs(Long adminUserId) {
        // The false flag reads admin grants; getAuthTopOrgs passes true to read auth grants.
        return getAdminOrAuthTopOrgs(adminUserId, false);
    }

    @Override
    @Transactional(readOnly = true)
    public List<OmOrgForm> getAuthTopOrgs(Long authUserId) {
        return getAdminOrAuthTopOrgs(authUserId, true);
    }

    @Transactional(readOnly = true)
    private List<OmOrgForm> getAdminOrAuthTopOrgs(Long authUserId, boolean isAuth) {
        if (authUserId != null) {

            IOmUserService omUserService = AdsOrgServiceHolder.getOmUserService();
            // A system admin gets every top org, all marked checked. A null user id returns null.
            if (omUserService.isSystemAdmin(authUserId)) {
                List<OmOrgForm> topOrgs = this.getTopOrgs();
                OrgUtils.setOrgCheckedProp(topOrgs, true);
                return topOrgs;
            } else {
                List<OmOrgForm> authedOrgs = null;
                if (isAuth) {
                    authedOrgs = omOrgAdminDao.getAuthOrgs(authUserId);
                } else {
                    authedOrgs = omOrgAdminDao.getAdminOrgs(authUserId);
                }

                // Reduces the granted orgs to their top-most ids, loads those orgs, and lets
                // OrgUtils mark as checked those that match the granted list.
                List<OmOrgForm> topOrgs = this.getOrgs(OrgUtils.getTopOrgIds(authedOrgs));
                OrgUtils.setTopOrgCheckedProp(topOrgs, authedOrgs);
                return topOrgs;
            }
        }

        return null;
    }

    @Override
    @Transactional(readOnly = true)
    public List<OmOrgForm> getAdminChildOrgs(Long adminUserId, Long orgId) {
        return getAdminOrAuthChildOrgs(adminUserId, orgId, false);
    }

    @Override
    @Transactional(readOnly = true)
    public List<OmOrgForm> getAuthChildOrgs(Long authUserId, Long orgId) {
        return getAdminOrAuthChildOrgs(authUserId, orgId, true);
    }

    @Transactional(readOnly = true)
    private List<OmOrgForm> getAdminOrAuthChildOrgs(Long authUserId, Long parentOrgId, boolean isAuth) {
        if (authUserId != null && parentOrgId != null) {
            IOmUserService omUserService = AdsOrgServiceHolder.getOmUserService();
            // A system admin gets all direct children of the parent, marked checked. Other users
            // get only the children whose ids are among those OrgUtils derives from the sequences
            // of their granted orgs. If either id is null, the method returns null.
            if (omUserService.isSystemAdmin(authUserId)) {
                List<OmOrgForm> childOrgs = this.getChildOrgs(parentOrgId);
                OrgUtils.setOrgCheckedProp(childOrgs, true);
                return childOrgs;
            } else {
                List<OmOrgForm> adminOrAuthOrgs = null;
                if (isAuth) {
                    adminOrAuthOrgs = this.getAuthOrgs(authUserId);
                } else {
                    adminOrAuthOrgs = this.getAdminOrgs(authUserId);
                }

                List<OmOrgForm> childOrgs = this.getChildOrgsInAllRelatedOrgIds(parentOrgId, OrgUtils.getAllRelatedOrgIdsBySeq(adminOrAuthOrgs));
                OrgUtils.setTopOrgCheckedProp(childOrgs, adminOrAuthOrgs);
                return childOrgs;
            }
        }

        return null;
    }

    @Transactional(readOnly = true)
    private boolean isAdminOrgsWithCommonUser(Long userId, Long... orgIds) {
        // This is the DAO-only check, with no system-admin shortcut. Callers that need that
        // shortcut test isSystemAdmin first.
        return omOrgDao.canAdminOrgs(userId, orgIds);
    }

    @Override
    public ResultForm<Object> saveAdminOrg(Long adminUserId, OmOrgForm form) {
        ResultForm<Object> result = new ResultForm<Object>(false);
        // There are three cases. A system admin saves anything. An existing org (orgId set)
        // requires admin rights on that org. A new org requires rights on its intended parent.
        // Null arguments give an unsuccessful result with no message.
        if (adminUserId != null && form != null) {

            IOmUserService omUserService = AdsOrgServiceHolder.getOmUserService();
            if (omUserService.isSystemAdmin(adminUserId)) {
                this.saveOrgs(form);
                result.setSuccess(true);
            } else if (form.getOrgId() != null) {
                if (this.isAdminOrgsWithCommonUser(adminUserId, form.getOrgId())) {
                    this.saveOrgs(form);
                    result.setSuccess(true);
                } else {
                    MsgUtils.addNoOrgPrivilegeError(result);
                }
            } else if (this.isAdminOrgsWithCommonUser(adminUserId, form.getParentOrgId())) {
                this.saveOrgs(form);
                result.setSuccess(true);
            } else {
                MsgUtils.addNoParentOrgPrivilegeError(result);
            }

        }
        return result;
    }

    @Override
    @Transactional(readOnly = true)
    public Page<OmOrgForm> searchAdminOrg(Long userId, OmOrgForm form, Page<OmOrgForm> page) {
        if (form != null && page != null) {
            // The query starts with "1=1" so that each optional filter can be appended as " and
            // ...". Code and name filters match anywhere in the value; type, grade and status must
            // match exactly.
            Page pg = PageUtils.newPageInstance(page);

            StringBuffer hql = new StringBuffer("from OmOrg ps where 1=1");
            Map<String, Object> map = new HashMap<String, Object>();

            // Adds nothing for a system admin, an OR over the user's admin org ids otherwise, and
            // " and 1!=1" (no rows) for a null user or one with no admin orgs.
            hql.append(buildPrivHql(userId));
            if (form.getOrgCode() != null && form.getOrgCode().trim().length() > 0) {
                hql.append(" and ps.orgCode like:orgCode");
                map.put("orgCode", new StringBuilder("%").append(form.getOrgCode()).append("%").toString());
            }

            if (form.getOrgName() != null && form.getOrgName().trim().length() > 0) {
                hql.append(" and ps.orgName like:orgName");
                map.put("orgName", new StringBuilder("%").append(form.getOrgName()).append("%").toString());
            }
            if (form.getOrgType() != null && form.getOrgType().trim().length() > 0) {
                hql.append(" and ps.orgType =:orgType");
                map.put("orgType", form.getOrgType());
            }

            if (form.getOrgGrade() != null && form.getOrgGrade().trim().length() > 0) {
                hql.append(" and ps.orgGrade =:orgGrade");
                map.put("orgGrade", form.getOrgGrade());
            }

            if (form.getStatus() != null && form.getStatus().trim().length() > 0) {
                hql.append(" and ps.status =:status");
                map.put("status", form.getStatus());
            }

            // The requested sort property is first mapped from its form name to its entity name.
            // The order clause is appended only when the field and direction pass isPlainOrderBy;
            // otherwise the page is left unsorted.
            pg.setOrderBy(OmOrgForm.convertToValuePropertyName(page.getOrderBy()));
            if (isPlainOrderBy(pg)) {
                hql.append(HqlUtils.buildOrderBy(pg, "ps"));
            }
            // Filters are bound as named parameters from the map, so user-typed codes and names
            // never enter the query text.
            pg = omOrgDao.findPage(pg, hql.toString(), map);

            ISysCodeService sysCodeService = AdsOrgServiceHolder.getSysCodeService();
            List<OmOrgForm> list = OmOrgConverter.convertToFormList(pg.getResult(),
                    sysCodeService.getItems("AOS_ORG_TYPE"), sysCodeService.getItems("AOS_ORG_DEGREE"),
                    sysCodeService.getItems("AOS_ORG_STATUS"));
            // Fills a readable path for each row, which costs one org lookup per sequence segment
            // per row.
            this.setOrgPath(list);
            PageUtils.copy(pg, list, page);
        }

        return page;
    }

    @Transactional(readOnly = true)
    private String buildSearchGroupHql(Long userId, Long orgId) {
        // Without a user id, or when the user administers no groups under the org, the clause "
        // and 1!=1" makes the search return no rows.
        if (userId != null) {
            Long[] groupIds = getAdminGroupIdsByOrgId(userId, orgId);
            if (groupIds != null && groupIds.length > 0) {
                return new StringBuilder(" and ").append(HqlUtils.buildOrCondition("ps", "groupId", groupIds)).toString();
            }
        }

        return " and 1!=1";
    }

    @Override
    @Transactional(readOnly = true)
    public Page<OmGroupForm> searchAdminGroupsByOrgId(Long adminUserId, Long orgId, OmGroupForm form, Page<OmGroupForm> page) {
        if (form != null && page != null) {
            Page pg = PageUtils.newPageInstance(page);

            // Joins each group to its owning org so the org name can be filtered, and limits
            // groups to those the admin manages within the org subtree.
            StringBuffer hql = new StringBuffer("select ps from OmGroup ps, OmOrg oo where 1= 1 and ps.orgId=oo.orgId");
            hql.append(buildSearchGroupHql(adminUserId, orgId));
            Map<String, Object> map = new HashMap<String, Object>();
            if (form != null) {
                if (form.getGroupName() != null && form.getGroupName().trim().length() > 0) {
                    hql.append(" and ps.groupName like:groupName");
                    map.put("groupName", new StringBuilder("%").append(form.getGroupName()).append("%").toString());
                }

                if (form.getGroupType() != null && form.getGroupType().trim().length() > 0) {
                    hql.append(" and ps.groupType =:groupType");
                    map.put("groupType", form.getGroupType());
                }

                if (form.getOrgName() != null && form.getOrgName().trim().length() > 0) {
                    hql.append(" and oo.orgName like:orgName");
                    map.put("orgName", new StringBuilder("%").append(form.getOrgName()).append("%").toString());
                }

                if (form.getGroupLevel() != null) {
                    hql.append(" and ps.groupLevel =:groupLevel");
                    map.put("groupLevel", form.getGroupLevel());
                }

            }
            // Unlike searchAdminOrg, the page's sort property is used as given, without mapping
            // from form names.
            if (isPlainOrderBy(page)) {
                hql.append(HqlUtils.buildOrderBy(page, "ps"));
            }
            pg = omOrgDao.findPage(pg, hql.toString(), map);

            IOmGroupService omGroupService = AdsOrgServiceHolder.getOmGroupService();
            ISysCodeService sysCodeService = AdsOrgServiceHolder.getSysCodeService();

            // The converter receives every org and every group along with the group-type and
            // status code tables.
            List<OmGroupForm> list = OmGroupConverter.convertToFormList(pg.getResult(), this.getAllOrgs(),
                    omGroupService.getAllGroups(), sysCodeService.getItems("ABF_GROUPTYPE"),
                    sysCodeService.getItems("AOS_ORG_STATUS"));

            PageUtils.copy(pg, list, page);
            return page;
        }

        // Returns null, not the page, when the form or the page is null.
        return null;
    }

    @Override
    @Transactional(readOnly = true)
    public List<Long> getAdminOrgIds(Long adminUserId) {
        return omOrgDao.getAdminOrgIds(adminUserId);
    }

    @Override
    @Transactional(readOnly = true)
    public List<OmOrgForm> getAuthOrgs(Long authUserId) {
        if (authUserId != null) {
            IOmUserService omUserService = AdsOrgServiceHolder.getOmUserService();
            // A system admin is authorized for every org. Other users get every org whose sequence
            // contains one of their granted ids, that is, the granted orgs and everything below
            // them.
            if (omUserService.isSystemAdmin(authUserId)) {
                return this.getAllOrgs();
            } else {
                List<Long> authedOrgIds = omOrgAdminDao.getAuthOrgIds(authUserId);
                return OmOrgConverter.convertToForm(this.getOrgAndChildOrgs(authedOrgIds));
            }
        }

        return null;
    }

    @Transactional(readOnly = true)
    private List<OmOrg> getOrgAndChildOrgs(List<Long> orgIds) {
        if (orgIds != null && orgIds.size() > 0) {
            // Starting from "1!=1" lets each id add an OR branch. For ids [3, 8] the query ends
            // with " or ps.orgSeq like '%.3.%' or ps.orgSeq like '%.8.%'". Because ids are Long
            // values, only digits and a sign can enter the text. Null or empty input returns null.
            String hql = "from OmOrg ps where 1!=1 ";
            for (Long orgId : orgIds) {
                hql = new StringBuilder(hql).append(" or ps.orgSeq like '%.").append(orgId).append(".%'").toString();
            }
            return omOrgDao.find(hql);
        }
        return null;
    }

    @Override
    public void addAdminOrgs(Long authUserId, Long authedUserId, String auth, Long... orgIds) {
        // Grants are recorded only when the granting user may administer all the listed orgs. A
        // value ending in the ZERO switch value adds admin rights, one ending in ONE adds auth
        // rights, and any other value, like a failed privilege check, does nothing.
        if (authUserId != null && authedUserId != null && auth != null && auth.trim().length() > 0) {
            if (this.canAdminOrgs(authUserId, orgIds)) {
                if (auth.endsWith(SwitchStr.ZERO.getValue())) {
                    this.omOrgAdminDao.addOrgAdminUser(authedUserId, orgIds);
                } else if (auth.endsWith(SwitchStr.ONE.getValue())) {
                    this.omOrgAdminDao.addOrgAuthUser(authedUserId, orgIds);
                }
            }
        }
    }

    @Transactional(readOnly = true)
    private String buildPrivHql(Long userId) {
        // An empty string means no restriction (system admin). Otherwise it returns an OR over the
        // user's admin org ids, or a clause that matches nothing.
        if (userId != null) {
            IOmUserService omUserService = AdsOrgServiceHolder.getOmUserService();
            if (omUserService.isSystemAdmin(userId)) {
                return "";
            } else {
                List<Long> list = this.getAdminOrgIds(userId);
                if (list != null && list.size() > 0) {
                    return new StringBuilder(" and ").append(HqlUtils.buildOrCondition("ps", "orgId", CollectionUtils.toLongArray(list))).toString();
                }
            }
        }
        return " and 1!=1";
    }

    @Transactional(readOnly = true)
    private boolean isPaternity(Long parentOrgId, Long childOrgId) {
        // Depth is the number of dot-separated segments in the sequence. For example, a parent
        // with 2 segments has as direct children only orgs with 3 segments.
        int parentDepth = 0;
        if (parentOrgId != null) {
            OmOrgForm parentForm = omOrgDao.getOrg(parentOrgId);
            parentDepth = parentForm.getOrgSeq().split("\\.").length;
        }

        OmOrgForm childForm = omOrgDao.getOrg(childOrgId);
        int childDepth = childForm.getOrgSeq().split("\\.").length;

        // Direct parentage means exactly one level deeper. With no parent, parentDepth stays 0, so the
        // child must have a single segment.
        return childDepth == (parentDepth + 1);
    }

    private boolean isAncestor(OmOrgForm orgForm, OmGroupForm groupForm) {
        // True when the group's owning org has a sequence that contains this org's sequence,
        // meaning the group belongs to this org or to an org below it. Null arguments give false.
        if (orgForm != null && groupForm != null) {
            OmOrgForm directParentOrgForm = null;
            if (groupForm != null) {
                directParentOrgForm = this.getOrgWithParentInfo(groupForm.getOrgId());
            }

            if (directParentOrgForm != null) {
                // Containment is a plain substring search. For example, the sequence "1.5" is
                // found inside "1.5.9", so org 5 counts as an ancestor of a group owned by org 9.
                if (directParentOrgForm.getOrgSeq().indexOf(orgForm.getOrgSeq()) >= 0) {
                    return true;
                }

                return false;
            }

        }

        return false;
    }

    @Override
    public List<OmOrgForm> getChildOrgsWithGroup(Long userId, Long orgId) {
        List<OmOrgForm> result = null;
        Set<OmOrgForm> orgFormSet = null;
        if (orgId != null) {
            // Keeps those admin-visible children of orgId that are direct children and have at
            // least one group in their subtree.
            List<OmOrgForm> childOrgList = getAdminChildOrgs(userId, orgId);
            if (childOrgList != null && childOrgList.size() > 0) {
                orgFormSet = new HashSet<OmOrgForm>();

                IOmGroupService omGroupService = AdsOrgServiceHolder.getOmGroupService();
                List<OmGroupForm> allGroups = omGroupService.getAllGroups();
                for (OmGroupForm groupForm : allGroups) {
                    for (OmOrgForm childOrgForm : childOrgList) {
                        // Every group is tested against every child, and isPaternity queries the
                        // database each time, so the cost grows with groups times children.
                        if (isAncestor(childOrgForm, groupForm) && isPaternity(orgId, childOrgForm.getOrgId())) {
                            orgFormSet.add(childOrgForm);
                        }
                    }
                }
            }
        }

        // The set holds each child form once even when several groups match it. The result follows
        // the set's iteration order, not sortNo, and is null when nothing matched.
        if (orgFormSet != null && orgFormSet.size() > 0) {
            result = new ArrayList<OmOrgForm>();

            Iterator iter = orgFormSet.iterator();
            while (iter.hasNext()) {
                result.add((OmOrgForm) iter.next());
            }

            return result;
        }

        return result;
    }

    @Override
    @Transactional(readOnly = true)
    public List<OmOrgForm> getOrgsWithGroup() {
        // Selects each org that owns at least one group, once.
        String hql = "select distinct oo from OmGroup ps, OmOrg oo where ps.orgId = oo.orgId";
        List<OmOrg> list = this.omOrgDao.find(hql);
        return OmOrgConverter.convertToForm(list);
    }

    @Transactional(readOnly = true)
    private List<OmOrgForm> getDirectParentOrgsByGroupIds(Long... groupIds) {
        // Returns the distinct orgs that own the given groups, or null when there are no group
        // ids.
        if (groupIds != null && groupIds.length > 0) {
            String hql = new StringBuilder("select distinct oo from OmGroup ps, OmOrg oo where ps.orgId = oo.orgId and ")
                    .append(HqlUtils.buildOrCondition("ps", "groupId", groupIds)).toString();
            List<OmOrg> list = omOrgDao.find(hql);
            return OmOrgConverter.convertToForm(list);
        }

        return null;
    }

    @Transactional(readOnly = true)
    private List<OmOrgForm> getAdminOrgWithChildOrgs(Long userId, Long orgId) {
        List<OmOrgForm> orgList = new ArrayList<OmOrgForm>();
        // The id -1 is a sentinel meaning all orgs the user administers. Any other id gives that
        // org plus the admin-visible direct children from getAdminChildOrgs.
        if (orgId.longValue() == -1L) {
            orgList = this.getAdminOrgs(userId);
        } else {
            orgList.add(this.getOrgWithParentInfo(orgId));
            List<OmOrgForm> childOrgList = this.getAdminChildOrgs(userId, orgId);
            if (childOrgList != null && childOrgList.size() > 0) {
                orgList.addAll(childOrgList);
            }
        }

        return orgList;
    }

    @Override
    @Transactional(readOnly = true)
    public Long[] getAdminGroupIdsByOrgId(Long userId, Long orgId) {
        List<OmOrgForm> orgList = getAdminOrgWithChildOrgs(userId, orgId);
        List<Long> result = null;
        if (orgList != null && orgList.size() > 0) {
            result = new ArrayList<Long>();

            IOmGroupService groupService = AdsOrgServiceHolder.getOmGroupService();
            for (OmOrgForm form : orgList) {
                // Group ids from every org in the list are flattened into one array.
                Long[] directGroupIds = groupService.getGroupIdsByOrgId(form.getOrgId());
                result.addAll(Arrays.asList(directGroupIds));
            }
        }

        return CollectionUtils.toLongArray(result);
    }

    @Override
    @Transactional(readOnly = true)
    public List<OmOrgForm> getAdminTopOrgsWithGroup(Long userId) {
        if (userId != null) {
            IOmUserService omUserService = AdsOrgServiceHolder.getOmUserService();
            // A system admin gets the top orgs of every org that owns groups, all checked.
            if (omUserService.isSystemAdmin(userId)) {
                List<OmOrgForm> orgList = this.getOrgsWithGroup();
                List<OmOrgForm> topOrgList = this.getOrgs(OrgUtils.getTopOrgIds(orgList));
                OrgUtils.setOrgCheckedProp(topOrgList, true);
                return topOrgList;
            } else {
                // For other users, -1 gathers groups from all of their admin orgs. The owning orgs
                // are then reduced to top orgs and marked checked against the user's admin orgs.
                Long[] groupIds = getAdminGroupIdsByOrgId(userId, -1L);
                List<OmOrgForm> directOrgList = getDirectParentOrgsByGroupIds(groupIds);
                List<OmOrgForm> topOrgList = this.getOrgs(OrgUtils.getTopOrgIds(directOrgList));
                List<OmOrgForm> canManaOrgList = this.getAdminOrgs(userId);

                OrgUtils.setTopOrgCheckedProp(topOrgList, canManaOrgList);

                return topOrgList;
            }
        }

        return null;
    }

    /**
     * The sort text goes straight into HQL. The field list may hold only word characters and dots,
     * separated by commas; the direction may hold only asc or desc in any case, separated by
     * commas. Blank values pass. For example, "ps.sortNo, orgName" passes, but "sortNo desc" fails
     * because of the space.
     */
    private boolean isPlainOrderBy(Page<?> page) {
        String orderBy = page.getOrderBy();
        String orderDir = page.getOrderDir();
        boolean fieldOk = orderBy == null || orderBy.trim().length() == 0
                || orderBy.trim().matches("[\\w.]+(\\s*,\\s*[\\w.]+)*");
        boolean dirOk = orderDir == null || orderDir.trim().length() == 0
                || orderDir.trim().matches("(?i)(asc|desc)(\\s*,\\s*(asc|desc))*");
        return fieldOk && dirOk;
    }

    /**
     * Replaces the path on each form in place.
     */
    private void setOrgPath(List<OmOrgForm> list) {
        if (list != null && list.size() > 0) {
            for (OmOrgForm form : list) {
                form.setOrgPath(this.getOrgPath(form));
            }
        }
    }

    private String getOrgPath(OmOrgForm form) {
        String result = "";
        if (form != null) {

            // Each sequence segment is looked up and its name appended after a slash. For example,
            // segments 1 and 5 named Head and Branch give "/Head/Branch". Without segments the
            // result is an empty string.
            String[] orgIds = OrgUtils.splitSeqToArray(form.getOrgSeq());
            if (orgIds != null && orgIds.length > 0) {
                for (String id : orgIds) {
                    result = new StringBuilder(result).append("/").append(this.omOrgDao.get(Long.valueOf(id)).getOrgName()).toString();
                }

                return result;
            }
        }
        return result;
    }

    @Override
    @Transactional(readOnly = true)
    public List<OmOrgForm> getOrgsByCodeList(List<String> orgCodeList) {
        // All given codes are combined into one OR condition. A null or empty list returns null.
        if (orgCodeList != null && orgCodeList.size() > 0) {
            String hql = new StringBuilder("from OmOrg ps where ").append(
                    HqlUtils.buildOrCondition("ps", "orgCode",
                            CollectionUtils.toStringArray(orgCodeList))).toString();
            List<OmOrg> list = omOrgDao.find(hql);
            return OmOrgConverter.convertToFormList(list);
        }

        return null;
    }

    @Override
    @Transactional(readOnly = true)
    public OmOrgForm getOrgByOrgCode(String orgCode) {
        // A null or blank code returns null without querying.
        if (orgCode != null && orgCode.trim().length() > 0) {
            OmOrg entity = this.omOrgDao.findUniqueBy("orgCode", orgCode);
            return OmOrgConverter.convertToForm(entity);
        }

        return null;
    }

    @Override
    @Transactional(readOnly = true)
    public Long[] getOrgIdsByRoleId(Long roleId) {
        // A null role returns null instead of an empty array.
        if (roleId != null) {
            return this.acPartyRoleDao.getOrgIdsByRoleId(roleId);
        }

        return null;
    }

    @Override
    @Transactional(readOnly = true)
    public Page<OmOrgForm> getOrgsByRoleId(Page<OmOrgForm> page, Long acRoleId) {
        // Joins role-party links to orgs with the party type fixed to "ORG", so links to users or
        // other party types are left out. A null role returns null.
        if (acRoleId != null) {
            Page pg = PageUtils.newPageInstance(page);
            String hql = "select os from AcPartyRole ps, OmOrg os where ps.partyId=os.orgId and ps.partyType=? and ps.roleId=?";
            if (isPlainOrderBy(page)) {
                hql = new StringBuilder(hql).append(HqlUtils.buildOrderBy(page, "os")).toString();
            }
            pg = acPartyRoleDao.findPage(pg, hql, "ORG", acRoleId);

            ISysCodeService sysCodeService = AdsOrgServiceHolder.getSysCodeService();

            List<OmOrgForm> list = OmOrgConverter.convertToFormList(pg.getResult(),
                    sysCodeService.getItems("AOS_ORG_TYPE"), sysCodeService.getItems("AOS_ORG_DEGREE"),
                    sysCodeService.getItems("AOS_ORG_STATUS"));
            PageUtils.copy(pg, list, page);
            return page;
       }
       return null;
    }

    @Override
    @Transactional(readOnly = true)
    public Page<OmOrgForm> getOrgsNotAssociateRole(Page<OmOrgForm> page, Long roleId, OmOrgForm form) {
        // Orgs linked to the role are fetched first, and the condition HqlUtils builds from their
        // ids is added only when there are any.
        if (roleId != null) {
            Page pg = PageUtils.newPageInstance(page);
            Long[] orgIds = AdsOrgServiceHolder.getOmOrgService().getOrgIdsByRoleId(roleId);

            StringBuffer hql = new StringBuffer("select ps from OmOrg ps where 1 = 1");
            if (orgIds != null && orgIds.length > 0) {
                String conidition = HqlUtils.buildAndCondition("ps", "orgId", orgIds);
                hql.append(" and ");
                hql.append(conidition);
            }
            // Code and name filters are bound positionally, in the order they are appended, so the
            // values list must stay in step with the question marks.
            List values = new ArrayList();

            if (form != null) {
                if (StringUtils.isNotBlank(form.getOrgCode())) {
                    hql.append(" and ps.orgCode like ?");
                    values.add(new StringBuilder("%").append(form.getOrgCode()).append("%").toString());
                }

                if (StringUtils.isNotBlank(form.getOrgName())) {
                    hql.append(" and ps.orgName like ?");
                    values.add(new StringBuilder("%").append(form.getOrgName()).append("%").toString());
                }
            }

            // Sort field and direction go into the HQL text, so only plain identifiers and asc/desc are accepted
            if (page.getOrderBy() != null && page.getOrderBy().trim().length() > 0
                    && page.getOrderBy().matches("\\w+")
                    && page.getOrderDir() != null && page.getOrderDir().matches("(?i)asc|desc")) {
                hql.append(" order by ps.");
                hql.append(page.getOrderBy());
                hql.append(" ");
                hql.append(page.getOrderDir());
            }

            pg = acPartyRoleDao.findPage(page, hql.toString(), values);

            ISysCodeService sysCodeService = AdsOrgServiceHolder.getSysCodeService();
            List<OmOrgForm> list = OmOrgConverter.convertToFormList(pg.getResult(), sysCodeService.getItems("AOS_ORG_TYPE"),
                    sysCodeService.getItems("AOS_ORG_DEGREE"), sysCodeService.getItems("AOS_ORG_STATUS"));

            PageUtils.copy(pg, list, page);
            return page;
        }

        return null;
    }

    @Override
    @Transactional(readOnly = true)
    public List<OmUserForm> getUsers(Long orgId) {
        // Looks the users up by org id in the DAO, with no privilege check.
        return omUserDao.getUsersByOrgId(orgId);
    }

    @Override
    @Transactional(readOnly = true)
    public List<OmPosForm> getPositions(Long orgId) {
        // Positions are fetched with the party type "ORG" and the org id.
        return omPosDao.getAllPossByParty("ORG", orgId);
    }

    @Override
    public Page<OmOrgForm> findViaPage(Page<OmOrgForm> page) {
        // Pages through all orgs with no filter or sort clause.
        Page<OmOrg> pg = PageUtils.newPageInstance(page);

        StringBuffer hql = new StringBuffer("from OmOrg ps where 1=1");
        omOrgDao.findPage(pg, hql.toString());
        List<OmOrgForm> list = OmOrgConverter.convertToFormList(pg.getResult());

        PageUtils.copy(pg, list, page);
        return page;
    }

    @Override
    public List<OmOrg> findByProperties(String sql, Object ...values) {
        // The caller's query text and values are passed to the DAO unchanged.
        return omOrgDao.find(sql, values);
    }

    /**
     * Walks the org and then the orgs the DAO returns below it, turning each into a department
     * form. Every member user that exists in the user table gets a user entry.
     */
    @Override
    public List<AgOpusDeptPositionUserForm> findInnerOrg(Long orgId) {
        //返回类集合
        List<AgOpusDeptPositionUserForm> pusers = null;
        //采集数据第一步获取组织下级机构
        List<OmOrg> orgList = omOrgDao.getChildOrgByOrgId(orgId);
        //将机构本身加入集合首位
        orgList.add(0,omOrgDao.get(orgId));
        if(orgList != null && orgList.size() > 0){
            pusers = new ArrayList<>();
            for (OmOrg omOrg : orgList){
                //获取机构下的用户
                List<OmUserOrg> ouOrgs = omUserOrgDao.findBy("orgId",omOrg.getOrgId());
                //人员岗位集合
                List<AgOpusPositionUserForm> positionUserFormList = null;
                //返回的结果集
                AgOpusDeptPositionUserForm puserForm = new AgOpusDeptPositionUserForm();
                //机构本身作为部门
                AgOpusDepartment dept = new AgOpusDepartment();
                dept.setId(omOrg.getOrgId());
                dept.setOrgId(omOrg.getOrgId());
                dept.setFullName(omOrg.getOrgName());
                puserForm.setDept(dept);
                if(ouOrgs != null && ouOrgs.size() > 0){
                    positionUserFormList = new ArrayList<>();
                    for (OmUserOrg ouOrg : ouOrgs){
                        //获取用户ID
                        Long userId = ouOrg.getUserId();
                        //获取用户实体
                        OmUser omuser = omUserDao.findUniqueBy("userId",userId);
                        if (omuser != null){
                            AgOpusPositionUserForm positionUserForm = new AgOpusPositionUserForm();
                            // Users with no position, or with more than one, are still listed,
                            // only without a position.
                            List<OmUserPos> userPosList = omUserPosDao.getUserPosEntitiesByUserId(userId);
                            //判断用户只设置一个岗位才采集
                            if(userPosList != null && userPosList.size() == 1){//设置岗位信息
                                AgOpusPosition position = new AgOpusPosition();
                                OmPos pos = omPosDao.get(userPosList.get(0).getPosId());
                                position.setId(pos.getPosId());
                                position.setPosName(pos.getPosName());
                                // The position's org fields come from the org being walked, not
                                // from the position record.
                                position.setOrgId(omOrg.getOrgId());
                                position.setOrgName(omOrg.getOrgName());
                                positionUserForm.setPosition(position);
                            }
                            //设置用户信息
                            AgOpusUser user = new AgOpusUser();
                            user.setUserId(omuser.getUserId());
                            user.setUserName(omuser.getUserName());
                            user.setOrgId(omOrg.getOrgId());
                            user.setOrgName(omOrg.getOrgName());
                            positionUserForm.setUser(user);
                            positionUserFormList.add(positionUserForm);
                        }
                    }
                    // Orgs without members still add a form to the result, with their department
                    // but no position list.
                    puserForm.setPositionUserFormList(positionUserFormList);
                }
                pusers.add(puserForm);
            }

            return pusers;
        }
        return pusers;
    }

    /**
     * Each user on the position gets the same department and job values taken from the arguments;
     * nothing is looked up here. When the position has no users, an empty list is returned, never
     * null.
     */
    @Override
    public List<AuthUser> getAuthUsersByPosId(Long posId, String posName, Long deptId, String deptName) {

        List<AuthUser> rtnList = new ArrayList<>();
        List<OmUserForm> list = omUserDao.getUsersByPosId(posId);
        if(list != null && list.size() > 0){
            for (OmUserForm omUserForm :list) {
                AuthUser authUser = new AuthUser();
                //设置用户信息
                authUser.setUserId(omUserForm.getUserId());
                authUser.setUserName(omUserForm.getUserName());
                //设置部门信息
                authUser.setDeptId(deptId);
                authUser.setDeptName(deptName);
                //设置岗位信息
                authUser.setJobId(posId);
                authUser.setJobName(posName);
                rtnList.add(authUser);
            }

            return rtnList;
        }
        return rtnList;
    }
}
