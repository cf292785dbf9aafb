/*
 * Manages the records that grant users rights on an entity identified by misId, and builds the
 * lazily loaded organisation, position and user tree that a screen uses to pick those users.
 * getUserTreeByMisId returns one level of the tree per call, choosing its data from pid and
 * orgType. It hands each child to createOrgTreeNode, createPositionTreeNode or createUserTreeNode,
 * and each builder runs its own queries to set the leaf, expanded and checked flags.
 * modifyMisUserRight rebuilds the grants for one misId: it deletes every existing record, then
 * adds one per user found through organisations, positions and explicit user ids. The class-level
 * @Transactional runs each public call in a transaction, so that delete and the inserts after it
 * commit or roll back together.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.constant.Gender;
import com.ixderio.ads.org.sc.common.dao.OmOrgAdminDao;
import com.ixderio.ads.org.sc.common.dao.OmOrgDao;
import com.ixderio.ads.org.sc.common.dao.OmPosDao;
import com.ixderio.ads.org.sc.common.dao.OmUserDao;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.ads.org.sc.om.service.IOmPosService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmPosForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.base.convert.AgSupLayerMisUserConvertor;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.dao.AgSupLayerMisUserDao;
import com.ixderio.agsupport.base.dao.AgSupUserLayerDao;
import com.ixderio.agsupport.base.entity.AgSupLayerMisUser;
import com.ixderio.agsupport.base.service.IAgSupLayerMisUserService;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.base.web.UserOrgProject.form.UserForm;
import com.ixderio.agsupport.base.web.misuserlayer.form.AgSupLayerMisUserForm;
import com.ixderio.agsupport.base.web.misuserlayer.form.OrgLayerMisUserForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusDeptPositionUserForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusPositionUserForm;
import com.ixderio.agsupport.common.extmodel.ExtCheckTreeNode;
import com.ixderio.agsupport.common.extmodel.ExtNoCheckTreeNode;
import com.ixderio.agsupport.common.extmodel.ExtNotLeafNode;
import com.ixderio.agsupport.common.service.IAgOmOrgService;
import com.ixderio.agsupport.common.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 服务类：数据字典实体的用户权限及组织用户树
 */
@Service
@Transactional
public class AgSupLayerMisUserServiceImpl implements IAgSupLayerMisUserService {

    @Autowired
    private AgSupLayerMisUserDao agSupLayerMisUserDao;

    @Autowired
    private AgSupUserLayerDao agSupUserLayerDao;

    @Autowired
    private OmUserDao omUserDao;

    @Autowired
    private OmOrgDao omOrgDao;

    @Autowired
    private OmPosDao omPosDao;

    @Autowired
    private IAgOmOrgService agOmOrgService;

    @Autowired
    private IOmPosService omPosService;

    @Autowired
    private IPowerFilter powerFilter;

    @Autowired
    private IOmOrgService omOrgService;
    @Autowired
    private AgSupLayerDao agSupLayerDao;

    @Autowired
    private OmOrgAdminDao omOrgAdminDao;

    public Page<AgSupLayerMisUserForm> search(
            Page<AgSupLayerMisUserForm> page, List<PropertyFilter> filters) {
        return null;
    }

    @Override
    public Page<AgSupLayerMisUserForm> search(
            Page<AgSupLayerMisUserForm> page, AgSupLayerMisUserForm form) {
        return null;
    }


    @Override
    public void delete(Long... ids) {
        // Deletes by primary key of the grant rows, not by misId or userId.
        agSupLayerMisUserDao.delete(ids);

    }

    @Override
    public AgSupLayerMisUserForm get(Long id) {
        AgSupLayerMisUser entity = agSupLayerMisUserDao.get(id);
        // The entity is passed to the converter exactly as loaded, including when get finds
        // nothing.
        return AgSupLayerMisUserConvertor.convertVoToForm(entity);
    }

    @Override
    public void save(AgSupLayerMisUserForm... forms) {
        // A null or empty varargs call is a no-op; otherwise each form is converted and saved one
        // by one in the caller's transaction.
        if (forms != null && forms.length > 0) {
            for (AgSupLayerMisUserForm form : forms) {
                AgSupLayerMisUser entity = AgSupLayerMisUserConvertor.convertFormToVo(form);
                agSupLayerMisUserDao.save(entity);
            }
        }

    }

    @Override
    public List<ExtNotLeafNode> getUserTreeByMisId(Long misId, Long curUserId, Long pid,
                                                   String orgType, String checked) {
        // pid为-1时获取顶级节点,pid为ORG/或者父级id获取节点
        List<ExtNotLeafNode> result = new ArrayList<ExtNotLeafNode>();
        Map<Long, OmOrgForm> childOrgMap = null;
        List<OmPosForm> childPositionList = null;
        Map<Long, OmPosForm> childPositionMap = null;
        List<OmUserForm> childUserList = null;
        Map<Long, OmUserForm> childUserMap = null;
        // 当前用户管理的组织节点才可勾选
        String isCheckBox = "false";
        // Only organisations present in this map get a checkbox, so a user can see an organisation
        // in the tree without being able to select it.
        Map<Long, OmOrgForm> adminOrgMap = omOrgService.getManageOrgs(curUserId);
        if (pid.longValue() == -1L) // 第一次加载，只加载当前用户管理的顶级组织
        {
            childOrgMap = omOrgService.getManageTopOrgs(curUserId);
            if (childOrgMap != null && childOrgMap.size() > 0) {
                for (Long key : childOrgMap.keySet()) {
                    // 当前用户管理的组织节点才可勾选
                    if (adminOrgMap.get(key) != null) {
                        isCheckBox = "true";
                    }
                    ExtNotLeafNode orgNode = createOrgTreeNode(childOrgMap.get(key), curUserId, checked,
                            pid, misId, isCheckBox);
                    result.add(orgNode);
                    // Reset after every node so one managed organisation does not leave the flag
                    // on for the siblings that follow it.
                    isCheckBox = "false";
                }
            }
        } else if ("ORG".equals(orgType)) {
            childOrgMap = omOrgService.getManageChildOrgs(curUserId, pid);
            if (childOrgMap != null && childOrgMap.size() > 0) {
                for (Long key : childOrgMap.keySet()) {
                    // 当前用户管理的组织节点才可勾选
                    if (adminOrgMap.get(key) != null) {
                        isCheckBox = "true";
                    }
                    ExtNotLeafNode orgNode = createOrgTreeNode(childOrgMap.get(key), curUserId, checked,
                            pid, misId, isCheckBox);
                    result.add(orgNode);
                    isCheckBox = "false";
                }
            }
            // Positions and position-less users are both filtered by the current user, like the
            // child organisations above.
            childPositionMap = omPosService.getManagePossByOrgId(curUserId, pid);
            if (childPositionMap != null && childPositionMap.size() > 0) {
                for (Long key : childPositionMap.keySet()) {
                    ExtNotLeafNode posNode = createPositionTreeNode(childPositionMap.get(key), curUserId,
                            checked, pid, misId);
                    result.add(posNode);
                }
            }
            childUserMap = omOrgService.getManageUsersWithNoPos(curUserId, pid);
            if (childUserMap != null && childUserMap.size() > 0) {
                for (Long key : childUserMap.keySet()) {
                    ExtNotLeafNode userNode = createUserTreeNode(childUserMap.get(key), curUserId, checked,
                            pid, misId, true);
                    result.add(userNode);
                }
            }

        } else if ("POSITION".equals(orgType)) {
            // Unlike the ORG branch, position children and their users come straight from the DAOs
            // by position id and are not filtered by the current user.
            childPositionList = omPosDao.getChildPoss(pid);
            if (childPositionList != null && childPositionList.size() > 0) {
                for (OmPosForm posForm : childPositionList) {
                    ExtNotLeafNode posNode = createPositionTreeNode(posForm, curUserId, checked, pid, misId);
                    result.add(posNode);
                }
            }
            childUserList = omUserDao.getUsersByPosId(pid);
            if (childUserList != null && childUserList.size() > 0) {
                for (OmUserForm userForm : childUserList) {
                    // false because pid here is a position id, so the user builder must not look
                    // it up as an organisation.
                    ExtNotLeafNode userNode = createUserTreeNode(userForm, curUserId, checked, pid, misId, false);
                    result.add(userNode);
                }
            }

        }
        return result;
    }

    /**
     * 构建左侧树组织节点
     *
     * @param orgForm
     * @param checked
     * @param pid
     * @param checkbox 为"true"时生成可勾选的节点
     * @return
     */
    private ExtNotLeafNode createOrgTreeNode(OmOrgForm orgForm, Long curUserId, String checked, Long pid, Long misId, String checkbox) {
        Map<Long, OmOrgForm> childOrgMap = omOrgService.getManageChildOrgs(curUserId, orgForm.getOrgId());
        Map<Long, OmPosForm> childPositionMap = omPosService.getManagePossByOrgId(curUserId, orgForm.getOrgId());
        ;
        Map<Long, OmUserForm> childUsersMap = omOrgService.getManageUsersWithNoPos(curUserId, orgForm.getOrgId());
        ;

        // "true" builds a checkable node whose check state follows checked. Any other value,
        // including null, builds a node without a checkbox. The two branches otherwise set the
        // same id, text, expansion, icon, type and leaf flag.
        if ("true".equals(checkbox)) {
            ExtCheckTreeNode orgNode = new ExtCheckTreeNode();
            orgNode.setId("ORG#" + orgForm.getOrgId() + "#" + pid);
            orgNode.setText(orgForm.getOrgName());
            if ("true".equals(checked)) {
                orgNode.setChecked(true);
            }
            if (!"true".equals(checked)) {
                orgNode.setChecked(false);
            }

            // 判断是否从父级数据字典和机构开始自动展开
            List<BigDecimal> orgIdList = agSupLayerMisUserDao.getMisUserAllParentOrg(misId);
            for (BigDecimal orgId : orgIdList) {
                if (orgForm.getOrgId() == orgId.longValue()) {
                    orgNode.setExpanded(true);
                }
            }
            orgNode.setIconCls("icon-org");
            orgNode.setOrgType("ORG");
            if ((childOrgMap != null && childOrgMap.size() > 0)
                    || (childPositionMap != null && childPositionMap.size() > 0)
                    || (childUsersMap != null && childUsersMap.size() > 0)) {
                orgNode.setLeaf(false);
            } else {
                orgNode.setLeaf(true);
            }
            return orgNode;
        } else {
            ExtNoCheckTreeNode orgNode = new ExtNoCheckTreeNode();
            orgNode.setId("ORG#" + orgForm.getOrgId() + "#" + pid);
            orgNode.setText(orgForm.getOrgName());
            // 判断是否从父级数据字典和机构开始自动展开
            List<BigDecimal> orgIdList = agSupLayerMisUserDao.getMisUserAllParentOrg(misId);
            for (BigDecimal orgId : orgIdList) {
                if (orgForm.getOrgId() == orgId.longValue()) {
                    orgNode.setExpanded(true);
                }
            }
            orgNode.setIconCls("icon-org");
            orgNode.setOrgType("ORG");
            if ((childOrgMap != null && childOrgMap.size() > 0)
                    || (childPositionMap != null && childPositionMap.size() > 0)
                    || (childUsersMap != null && childUsersMap.size() > 0)) {
                orgNode.setLeaf(false);
            } else {
                orgNode.setLeaf(true);
            }
            return orgNode;
        }

    }

    /**
     * 构建左侧树岗位节点
     *
     * @param posForm
     * @param curUserId
     * @param checked
     * @return
     */
    private ExtNotLeafNode createPositionTreeNode(OmPosForm posForm, Long curUserId, String checked, Long pid, Long misId) {
        ExtCheckTreeNode posNode = new ExtCheckTreeNode();
        posNode.setId("POSITION#" + posForm.getPosId() + "#" + pid);
        posNode.setText(posForm.getPosName());
        // Only the exact string "true" checks the node; null or any other value leaves it
        // unchecked.
        if ("true".equals(checked)) {
            posNode.setChecked(true);
        }
        if (!"true".equals(checked)) {
            posNode.setChecked(false);
        }
        // 判断是否从父级数据字典和机构开始自动展开
        List<BigDecimal> orgIdList = agSupLayerMisUserDao.getMisUserAllParentPos(misId);
        for (BigDecimal orgId : orgIdList) {
            if (posForm.getPosId() == orgId.longValue()) {
                posNode.setExpanded(true);
            }
        }
        posNode.setIconCls("icon-position");
        posNode.setOrgType("POSITION");
        // These two lookups repeat the queries the POSITION branch of getUserTreeByMisId makes
        // when the node is expanded, so the leaf flag matches what expansion will return.
        List<OmPosForm> childPositions = omPosDao.getChildPoss(posForm.getPosId());
        List<OmUserForm> childUsers = omUserDao.getUsersByPosId(posForm.getPosId());
        if ((childPositions != null && childPositions.size() > 0)
                || (childUsers != null && childUsers.size() > 0)) {
            posNode.setLeaf(false);
        } else {
            posNode.setLeaf(true);
        }
        return posNode;
    }

    /**
     * 构建左侧树用户节点
     *
     * @param userForm
     * @param curUserId
     * @param checked
     * @return
     */
    private ExtNotLeafNode createUserTreeNode(OmUserForm userForm, Long curUserId, String checked, Long pid, Long misId, boolean pidIsOrg) {
        ExtCheckTreeNode userNode = new ExtCheckTreeNode();
        userNode.setId("USER#" + userForm.getUserId() + "#" + pid);
        userNode.setText(userForm.getUserName());
        // pid is looked up as an org id unless it is a position id. When no org has it, nodeId and
        // nodeName stay unset on the user node.
        OmOrg omOrg = pidIsOrg ? omOrgDao.get(pid) : null;
        if (omOrg != null) {
            userNode.setNodeId(String.valueOf(omOrg.getOrgId()));
            userNode.setNodeName(omOrg.getOrgName());
        }
        userNode.setLeaf(true);
        userNode.setOrgType("USER");
        // The icon is male only when sex equals Gender.MALE's value; any other non-null value
        // gives the female icon, and a null sex falls back to the male icon.
        if (userForm.getSex() != null) {
            userNode.setIconCls((userForm.getSex().equals(Gender.MALE.getValue())) ? "icon-user-male" : "icon-user-female");
        } else {
            userNode.setIconCls("icon-user-male");
        }
        if ("true".equals(checked)) {
            userNode.setChecked(true);
        }
        if (!"true".equals(checked)) {
            userNode.setChecked(false);
        }
        //判断是否位用户权限时已经有的用户，如果已经有，则直接选中
        AgSupLayerMisUser agSupLayerMisUser = agSupLayerMisUserDao.getMisUserByMisIdAndUserId(misId, userForm.getUserId());
        if (agSupLayerMisUser != null) {
            userNode.setChecked(true);
        }
        return userNode;
    }

    /**
     * 获取多个组织
     *
     * @param omOrgForms
     * @return
     */
    private List<OrgLayerMisUserForm> getAllOrgs(List<OmOrgForm> omOrgForms) {
        String hql = "select org from OmOrg org where 1=1 ";
        if (omOrgForms != null && omOrgForms.size() > 0) {
            String orgIds = " and (";
            for (int i = 0; i < omOrgForms.size(); i++) {
                orgIds += "orgId=" + omOrgForms.get(i).getOrgId();
                // The " or " separator is placed only between ids, so the last id closes straight
                // into the parenthesis.
                if (i < omOrgForms.size() - 1) {
                    orgIds += " or ";
                }
            }
            orgIds += ")";
            hql += orgIds;
        }
        @SuppressWarnings("rawtypes")
        List tmpList = agSupLayerMisUserDao.find(hql);
        // 转换model
        @SuppressWarnings({"unused", "unchecked"})
        List<OrgLayerMisUserForm> list = AgSupLayerMisUserConvertor.convertToOrgForm(tmpList);
        return list;
    }

    /**
     * 获取指定组织及下面的所有组织机构和用户信息
     *
     * @param curOrg
     * @param userId
     * @param misId
     * @return
     */
    @Transactional(readOnly = true)
    private OrgLayerMisUserForm buildOrgUserTreeByMisId(OrgLayerMisUserForm curOrg, Long userId, Long misId) {
        List<OrgLayerMisUserForm> childOrgs = agSupLayerMisUserDao.getChildOrgs(curOrg.getOrgId());
        curOrg.setChildrenOrg(childOrgs);
        List<OmUserForm> users = agOmOrgService.getUsers(curOrg.getOrgId());
        List<UserForm> childUsers = new ArrayList<UserForm>();
        if (users != null && users.size() > 0) {
            for (OmUserForm form : users) {
                UserForm userForm = convertOmUserFormToUserForm(form);
                //判断是否位用户权限时已经有的用户，如果已经有，则直接选中
                AgSupLayerMisUser agSupLayerMisUser = agSupLayerMisUserDao.getMisUserByUserIdAndMisId(form.getUserId(), misId);
                if (agSupLayerMisUser != null) {
                    userForm.setChecked(true);
                }
                childUsers.add(userForm);
            }
        }
        curOrg.setUsers(childUsers);
        // Recursion stops when an organisation has no children, since getChildOrgs returning null
        // or empty skips the loop.
        if (childOrgs != null && childOrgs.size() > 0) {
            for (OrgLayerMisUserForm childOrg : childOrgs) {
                // 递归调用下级组织方法
                buildOrgUserTreeByMisId(childOrg, userId, misId);
            }
        }
        return curOrg;
    }

    /**
     * 将omUSer转成权限控制的UserForm
     *
     * @param omUserForm
     * @return
     */
    private UserForm convertOmUserFormToUserForm(OmUserForm omUserForm) {
        // Copies the user fields one by one into a new UserForm and returns null for null input.
        // The checked flag is not set here; callers set it.
        if (omUserForm != null) {
            UserForm form = new UserForm();
            form.setCertMode(omUserForm.getCertMode());
            form.setCreateTime(omUserForm.getCreateTime());
            form.setCreator(omUserForm.getCreator());
            form.setCssStyle(omUserForm.getCssStyle());
            form.setDirectorUserId(omUserForm.getDirectorUserId());
            form.setEmail(omUserForm.getEmail());
            form.setEndDate(omUserForm.getEndDate());
            form.setIsActive(omUserForm.getIsActive());
            form.setLoginName(omUserForm.getLoginName());
            form.setMobile(omUserForm.getMobile());
            form.setMsn(omUserForm.getMsn());
            form.setOfficeTel(omUserForm.getOfficeTel());
            form.setPassword(omUserForm.getPassword());
            form.setPosition(omUserForm.getPosition());
            form.setPositionLabel(omUserForm.getPositionLabel());
            form.setQq(omUserForm.getQq());
            form.setRemark(omUserForm.getRemark());
            form.setRtx(omUserForm.getRtx());
            form.setSeatNo(omUserForm.getSeatNo());
            form.setSex(omUserForm.getSex());
            form.setSexLabel(omUserForm.getSexLabel());
            form.setSortNo(omUserForm.getSortNo());
            form.setStartDate(omUserForm.getStartDate());
            form.setTitle(omUserForm.getTitle());
            form.setUpdateTime(omUserForm.getUpdateTime());
            form.setUpdator(omUserForm.getUpdator());
            form.setUserCode(omUserForm.getUserCode());
            form.setUserId(omUserForm.getUserId());
            form.setUserName(omUserForm.getUserName());
            return form;
        }
        return null;

    }

    /**
     * 获取数据字典实体的权限用户Id
     *
     * @param misId
     * @return
     */
    @Override
    @Transactional(readOnly = true)
    public List<Long> getMisUserId(Long misId) {
        // Selects only the userId column, so the list holds user ids; misId is concatenated
        // straight into the HQL text.
        String hql = "select userId from AgSupLayerMisUser where misId=" + misId;
        return agSupLayerMisUserDao.find(hql);
    }


    @Override
    public void deleteByUserIdAndMisId(Long userId, Long misId) {
        // Removes the one grant for this user and misId if present; a missing grant makes this a
        // no-op rather than an error.
        AgSupLayerMisUser entity = agSupLayerMisUserDao.getMisUserByUserIdAndMisId(userId, misId);
        if (entity != null) {
            agSupLayerMisUserDao.delete(entity);
        }
    }

    @Override
    public void deleteMisUserByMisId(Long misID) {
        agSupLayerMisUserDao.deleteMisUserByMisId(misID);
    }

    @Override
    public boolean queryByUserIdAndMisId(Long userId, Long misId) {
        // true exactly when a grant row for this user and misId exists.
        boolean result = false;
        AgSupLayerMisUser entity = agSupLayerMisUserDao.getMisUserByUserIdAndMisId(userId, misId);
        if (entity != null) {
            result = true;
        }
        return result;
    }

    /*
     * 重新设置数据字典实体权限
     * 先删除原有权限，再按组织、岗位、用户新增，重复的用户不会重复新增
     */
    @Override
    public void modifyMisUserRight(Long misId, String newOrgIds, String newPosIds, String newUserIds) {
        // Each argument is a comma-separated id list; the null checks below allow for the splitter
        // returning null, so each of the three sources may be absent.
        Long[] orgIds = StringUtils.splitStringToArray(newOrgIds, ",");
        Long[] posIds = StringUtils.splitStringToArray(newPosIds, ",");
        Long[] userIds = StringUtils.splitStringToArray(newUserIds, ",");
        // 根据数据字典实体id删除用户权限数据
        agSupLayerMisUserDao.deleteMisUserByMisId(misId);
        // Granting an organisation grants every user that findInnerOrg reports through its
        // department and position structure; entries without a user are skipped.
        if (orgIds != null && orgIds.length > 0) {
            for (Long orgId : orgIds) {
                // 根据组织机构ID获取机构用户信息
                List<AgOpusDeptPositionUserForm> departUserForms = agOmOrgService.findInnerOrg(orgId);
                if (departUserForms != null && departUserForms.size() > 0) {
                    for (AgOpusDeptPositionUserForm departForm : departUserForms) {
                        List<AgOpusPositionUserForm> positionUserFormList = departForm.getPositionUserFormList();
                        if (positionUserFormList != null && positionUserFormList.size() > 0) {
                            for (AgOpusPositionUserForm userForm : positionUserFormList) {
                                if (userForm.getUser() != null) {
                                    Long userId = userForm.getUser().getUserId();
                                    // 新增数据字典实体权限数据
                                    AgSupLayerMisUser misUser = agSupLayerMisUserDao.getMisUserByMisIdAndUserId(misId, userId);
                                    //如果不存在再新增
                                    if (misUser == null) {
                                        misUser = new AgSupLayerMisUser();
                                        misUser.setMisId(misId);
                                        misUser.setUserId(userId);
                                        agSupLayerMisUserDao.save(misUser);
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        if (posIds != null && posIds.length > 0) {
            for (Long posId : posIds) {
                // 根据岗位Id里面获取用户信息
                List<OmUserForm> userlist = omUserDao.getUsersByPosId(posId);
                if (userlist != null && userlist.size() > 0) {
                    for (OmUserForm userForm : userlist) {
                        // 新增数据字典实体权限数据
                        AgSupLayerMisUser misUser = agSupLayerMisUserDao.getMisUserByMisIdAndUserId(misId, userForm.getUserId());
                        if (misUser == null) {
                            misUser = new AgSupLayerMisUser();
                            misUser.setMisId(misId);
                            misUser.setUserId(userForm.getUserId());
                            agSupLayerMisUserDao.save(misUser);
                        }
                    }
                }
            }

        }
        if (userIds != null && userIds.length > 0) {
            // Explicit user ids are saved as given without checking that such a user exists;
            // duplicates within the list or with earlier sources are skipped by the same lookup.
            for (Long userId : userIds) {
                // 新增数据字典实体权限数据
                AgSupLayerMisUser misUser = agSupLayerMisUserDao.getMisUserByMisIdAndUserId(misId, userId);
                if (misUser == null) {
                    misUser = new AgSupLayerMisUser();
                    misUser.setMisId(misId);
                    misUser.setUserId(userId);
                    agSupLayerMisUserDao.save(misUser);
                }

            }
        }
    }
}
