/*
 * Manages the records that grant a senior function to positions or users, and builds the trees the
 * authorization screens show. authorized parses the JSON tree selection in the form into four
 * lists (orgs, departments, positions, users), expands each org, department or position into
 * concrete users through the org query services, and upserts one AgSupFuncExtendUser per position
 * or per user through saveFuncExtendUser, writing an Opus log entry per selection.
 * switchAuthorized and deleteAuthorized take comma-separated org ids or record ids and either flip
 * isOpen or delete the matching records. getUserTreeByFuncId and SearchFuncUserAuthorized read the
 * records back as nested org/user trees. The caller's LogDTO is mutated in place and reused for
 * every log entry written in one call.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.ads.org.sc.common.dao.OmOrgDao;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.base.convert.AgSupFuncExtendUserConvertor;
import com.ixderio.agsupport.base.dao.AgSupFuncExtendUserDao;
import com.ixderio.agsupport.base.dao.AgSupSeniorFunctionDao;
import com.ixderio.agsupport.base.entity.AgSupFuncExtendUser;
import com.ixderio.agsupport.base.entity.AgSupSeniorFunction;
import com.ixderio.agsupport.base.service.IAgSupFuncExtendUserService;
import com.ixderio.agsupport.base.service.opus.IAgOpusQueryOrgService;
import com.ixderio.agsupport.base.web.UserOrgProject.form.UserForm;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthDept;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthOrg;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthPosition;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthUser;
import com.ixderio.agsupport.base.web.form.AgSupFuncExtendUserForm;
import com.ixderio.agsupport.base.web.form.TreeFuncExtendUserForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusDeptPositionUserForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusPositionUserForm;
import com.ixderio.agsupport.base.web.superFunction.form.OrgFuncForm;
import com.ixderio.agsupport.common.service.IAgOmOrgService;
import com.ixderio.agsupport.webservice.IOpusLogService;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupFuncExtendUserImpl implements IAgSupFuncExtendUserService {

    /**
     * 高级功能用户与授权相關信息表dao
     */
    @Autowired
    private AgSupFuncExtendUserDao agSupFuncExtendUserDao;

    /**
     * Supplies users of an org for the tree, the inner structure of a whole org when the upper
     * layer is ORG, and the users of a single position.
     */
    @Autowired
    private IAgOmOrgService agOmOrgService;

    /**
     * Expands a whole org into department/position/user forms and a department into its users when
     * the upper layer is not ORG.
     */
    @Autowired
    private IAgOpusQueryOrgService agOpusQueryOrgService;
    /**
     * Read only to fetch the function name that goes into log text.
     */
    @Autowired
    private AgSupSeniorFunctionDao agSupFunctionDao;

    /**
     * Receives every audit entry built from the shared LogDTO.
     */
    @Autowired
    private IOpusLogService opusLogService;

    /**
     * Used only to look up an org and its parent when building display names for the combo box.
     */
    @Autowired
    private OmOrgDao omOrgDao;


    /**
     * Loads the record by primary key and converts it to its form through the convertor.
     */
    @Override
    @Transactional(
            readOnly = true
    )
    public AgSupFuncExtendUserForm get(Long id) {
        AgSupFuncExtendUser entity = agSupFuncExtendUserDao.get(id);
        return AgSupFuncExtendUserConvertor.convertVoToForm(entity);
    }

    /**
     * Passes the ids straight to the DAO.
     */
    @Override
    public void delete(Long... ids) {
        agSupFuncExtendUserDao.delete(ids);
    }

    /**
     * A null array is ignored; each form goes through the single-form save, so every form gets its
     * generated id written back.
     */
    @Override
    public void save(AgSupFuncExtendUserForm... forms) {
        if (forms != null) {
            for (AgSupFuncExtendUserForm form : forms) {
                this.save(form);
            }

        }
    }

    /**
     * Upsert of one record: the convertor copies the form onto either a fresh entity or the stored
     * one, and the DAO saves it.
     */
    public void save(AgSupFuncExtendUserForm form) {
        if (form != null) {
            AgSupFuncExtendUser entity = null;
            // A form without an id creates a new row; a form with an id overwrites the row already
            // stored under that id.
            if (form == null || form.getId() == null) {
                entity = new AgSupFuncExtendUser();
            } else {
                entity = agSupFuncExtendUserDao.get(form.getId());
            }
            AgSupFuncExtendUserConvertor.convertFormToVo(form, entity);
            agSupFuncExtendUserDao.save(entity);
            // Written back after save so a caller holding a new form learns the id the DAO
            // assigned.
            form.setId(entity.getId());
        }
    }

    /**
     * Copies the paging settings into an untyped Page, queries all records with the caller's sort
     * order, converts the entities to forms and copies rows and totals back into the caller's
     * page, which is what is returned.
     */
    @Override
    @Transactional(
            readOnly = true
    )
    public Page<AgSupFuncExtendUserForm> search(Page<AgSupFuncExtendUserForm> page,
            AgSupFuncExtendUserForm form) {

        Page pg = PageUtils.newPageInstance(page);
        // The always-true 1=1 lets later conditions be appended uniformly with "and".
        StringBuffer hql = new StringBuffer("from AgSupFuncExtendUser ps where 1=1");
        List values = new ArrayList();
        // Turns the sort settings of the caller's page into an order-by clause on the alias ps.
        hql.append(HqlUtils.buildOrderBy(page, "ps"));
        pg = agSupFuncExtendUserDao.findPage(pg, hql.toString(), values);
        List<AgSupFuncExtendUserForm> list = AgSupFuncExtendUserConvertor
                .convertVoListToFormList(pg.getResult());
        // Fills the caller's page with the converted forms plus the totals from the query page.
        PageUtils.copy(pg, list, page);

        return page;
    }

    /**
     * Same page round-trip as the other search, but the DAO builds the query from the property
     * filters.
     */
    @Transactional(
            readOnly = true
    )
    public Page<AgSupFuncExtendUserForm> search(Page<AgSupFuncExtendUserForm> page,
            List<PropertyFilter> filters) {
        Page<AgSupFuncExtendUser> pg = PageUtils.newPageInstance(page);
        pg = agSupFuncExtendUserDao.findPage(pg, filters);
        List<AgSupFuncExtendUserForm> list = AgSupFuncExtendUserConvertor
                .convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

    /**
     * Does nothing when no record exists for the pair, so deleting twice is harmless.
     */
    @Override
    public void deleteByUserIdAndFuncId(Long userId, Long funcId) {
        AgSupFuncExtendUser entity = agSupFuncExtendUserDao
                .getUserLayerByUserIdAndFuncId(userId, funcId);
        if (entity != null) {
            agSupFuncExtendUserDao.delete(entity);
        }
    }

    //根据高级功能id查询授权用户id
    @Override
    public List<Long> getFuncUserId(Long funcId) {
        // Returns the userId of every record stored for the function, one entry per record.
        String hql = "select userId from AgSupFuncExtendUser where funcId=" + funcId;
        return agSupFuncExtendUserDao.find(hql);
    }

    //获取所有组织
    private List<OrgFuncForm> getAllOrgs(List<OmOrgForm> omOrgForms) {
        // A null or empty list selects every org; otherwise the ids are joined into an OR chain,
        // e.g. ids 5 and 7 give " and (orgId=5 or orgId=7)".
        String hql = "select org from OmOrg org where 1=1 ";
        if (omOrgForms != null && omOrgForms.size() > 0) {
            String orgIds = " and (";
            for (int i = 0; i < omOrgForms.size(); i++) {
                orgIds = orgIds + "orgId=" + omOrgForms.get(i).getOrgId();
                // The separator goes only between ids, so the last id is followed directly by the
                // closing parenthesis.
                if (i < omOrgForms.size() - 1) {
                    orgIds = orgIds + " or ";
                }
            }
            orgIds = orgIds + ")";
            hql = hql + orgIds;
        }
        // The raw OmOrg rows are converted into OrgFuncForm nodes that the tree builder fills in.
        List tmpList = agSupFuncExtendUserDao.find(hql);
        return AgSupFuncExtendUserConvertor.convertToOrgForm(tmpList);
    }

    /**
     * Fills one org node depth first: child orgs are attached, then the org's users, each marked
     * checked when a record exists for that user and layerId, then every child is filled by
     * recursion. The node passed in is mutated and returned itself.
     */
    @Transactional(readOnly = true)
    private OrgFuncForm buildOrgUserTreeByFuncId(OrgFuncForm curOrg, Long layerId) {
        //通过orgId找出下面的子组织
        List<OrgFuncForm> childOrgs = agSupFuncExtendUserDao.getChildOrgs(curOrg.getOrgId());
        // The child list is attached before recursing, so the recursion fills the same objects the
        // parent already holds.
        curOrg.setChildrenOrg(childOrgs);
        //通过orgId找出该组织下面的子用户；
        List<OmUserForm> users = agOmOrgService.getUsers(curOrg.getOrgId());
        //将子用户赋值userForm
        List<UserForm> childUsers = new ArrayList<UserForm>();
        if (users != null && users.size() > 0) {
            for (OmUserForm form : users) {
                UserForm userForm = convertOmUserFormToUserForm(form);
                //该用户是否被授权过
                AgSupFuncExtendUser agSupFuncExtendUser = agSupFuncExtendUserDao
                        .getUserLayerByUserIdAndLayerId(form.getUserId(), layerId);
                // Any existing record counts as checked; its isOpen value is not consulted.
                if (agSupFuncExtendUser != null) {
                    userForm.setChecked(true);
                }
                childUsers.add(userForm);
            }
        }
        curOrg.setUsers(childUsers);
        // Recursion stops at orgs without children, so the call depth equals the depth of the org
        // hierarchy.
        if (childOrgs != null && childOrgs.size() > 0) {
            for (OrgFuncForm childOrg : childOrgs) {
                this.buildOrgUserTreeByFuncId(childOrg, layerId);
            }
            return curOrg;
        }
        return curOrg;
    }

    /**
     * Returns null, not an empty list, when no org matches; each top org is expanded into a full
     * subtree, with funcId passed as the layer id used for the checked marks.
     */
    @Override
    public List<OrgFuncForm> getUserTreeByFuncId(Long funcId, List<OmOrgForm> omOrgForms) {
        List<OrgFuncForm> result = null;
        //获取所有组织
        List<OrgFuncForm> topOrgs = this.getAllOrgs(omOrgForms);
        if (topOrgs != null && topOrgs.size() > 0) {
            result = new ArrayList<OrgFuncForm>();
            for (OrgFuncForm org : topOrgs) {
                OrgFuncForm orgFuncForm = this.buildOrgUserTreeByFuncId(org, funcId);
                result.add(orgFuncForm);
            }
            return result;
        }
        return result;
    }

    /**
     * Field-by-field copy from the org module's user form into this module's UserForm; null input
     * gives null.
     */
    private UserForm convertOmUserFormToUserForm(OmUserForm omUserForm) {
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
     * 根据高级功能ID删除 *
     */
    @Override
    public void deleteFuncByFuncId(Long funcId) {
        // Removal by function id is left entirely to the DAO.
        agSupFuncExtendUserDao.deleteFuncByFuncId(funcId);
    }

    /**
     * 根据用户Id和功能Id查询该用户是否收到该功能的授权 true:授权 false:未授权
     */
    @Override
    public boolean queryByUserIdAndFuncId(Long userId, Long funcId) {
        // True when any record exists for the user and function; the isOpen flag plays no part in
        // the answer.
        boolean result = false;
        AgSupFuncExtendUser entity = agSupFuncExtendUserDao
                .getUserLayerByUserIdAndFuncId(userId, funcId);
        if (entity != null) {
            result = true;
        }
        return result;
    }

    /**
     * 对组织，岗位，人进行授权
     */
    @Override
    public void authorized(AgSupFuncExtendUserForm form, LogDTO log) {
        //组织用户treedata结构数据
        String orgUserData = form.getOrgUserData();
        //授权人
        AuthUser impowerUser = form.getAuthUser();
        //授权对象
        Long authoriztionObject = form.getAuthorizationObject();
        //获取功能
        AgSupSeniorFunction func = agSupFunctionDao.find(form.getFuncId());
        // The function name only feeds the log text built for each selection below.
        String funcName = func.getFuncName();
        //转换为需要的数据结构
        Map<String, List> orgDeptUsers = this.getOrgDeptUsers(orgUserData, authoriztionObject);
        List<AuthOrg> orgs = orgDeptUsers.get("org");
        List<AuthDept> depts = orgDeptUsers.get("dept");
        List<AuthPosition> poses = orgDeptUsers.get("pos");
        List<AuthUser> users = orgDeptUsers.get("user");

        // These fixed log fields are set once; inside the loops only the operation detail changes
        // before each write.
        log.setDigitalCertificate("0000");
        log.setLayerName("AG_SUP_FUNC_EXTEND_USER");
        log.setEntityId(0l);
        log.setPropertyComment("000");
        log.setOldValue("00");
        log.setNewValue("00");

        String appcode_ = "AGSupport";
        String moduleName_ = "高级功能授权管理";
        log.setEventCode("01-001-003-0001");
        log.setOperation("高级功能授权");

        log.setAppName("高级功能授权管理");
        String operationDetail;
        String authObjectString = "岗位";
        // Authorization object 1 is labelled as users in the log text; any other value is labelled
        // as positions.
        if (authoriztionObject.equals(1L)) {
            authObjectString = "用户";
        }
        // Chooses how a whole org is expanded: case-insensitive equality of the configured upper
        // layer name with "ORG" selects the inner-org lookup, anything else the Opus
        // department/position query. It also decides whether department selections are processed
        // at all.
        boolean isorg = WebsConstantsUtil.APP_ABOVE_LAYER_NAME.toUpperCase().equals("ORG".toUpperCase());
        //处理组织
        if (orgs != null && orgs.size() > 0) {
            List<AgOpusDeptPositionUserForm> departUserForms;
            for (AuthOrg org : orgs) {
                //将查询所有组织下的用户，岗位
                Long orgId = org.getOrgId();
                String orgName = org.getOrgName();
                departUserForms = null;
                // With an ORG upper layer the inner-org lookup supplies the
                // department/position/user forms for the org.
                if (isorg) {
                    departUserForms = agOmOrgService.findInnerOrg(orgId);
                } else {
                    departUserForms = agOpusQueryOrgService.getAllDeptPositionUserFormList(orgId, null);
                }
                // Saves one record per position or per user found under the org, depending on the
                // authorization object.
                this.saveAuthOrgFuncUser(departUserForms, form.getFuncId(),
                        form.getImpowerTime(), impowerUser, form.getAuthorizationObject()
                        , form.getIsOpen());
                // The acting user's org, position and name come from the LogDTO as the caller
                // filled it; only the target part comes from the selection.
                operationDetail =
                        log.getOrgName() + log.getPositionName() + "[" + log.getUserName() + "]" +
                                "给" + org.getOrgName() + "下的[所有" + authObjectString + "]" +
                                "授予[高级功能：" + funcName + "]的权限";
                log.setOperationDetail(operationDetail);
                //保存到Opus日志
                opusLogService.writeLogToOpus(log, appcode_, moduleName_);
            }
        }
        //处理部门
        if (depts != null && depts.size() > 0 && isorg == false) {
            for (AuthDept dept : depts) {
                Long orgId = dept.getOrgId();
                String orgName = dept.getOrgName();
                Long deptId = dept.getDeptId();
                String deptName = dept.getDeptName();
                // The department's users are looked up by its id and name.
                List<AuthUser> authUsers = agOpusQueryOrgService.queryPosUser(deptId, deptName);
                // Each user found is upserted with the department's org id and name.
                this.saveAuthDeptUserLayer(authUsers, form.getFuncId(), form.getImpowerTime(),
                        orgId, orgName, impowerUser, form.getAuthorizationObject(),
                        form.getIsOpen());
                operationDetail =
                        log.getOrgName() + log.getPositionName() + "[" + log.getUserName() + "]" +
                                "给" + orgName + "-" + deptName + "部门下的[所有" + authObjectString +
                                "]授予[高级功能：" + funcName + "]的权限";
                log.setOperationDetail(operationDetail);
                //保存到Opus日志
                opusLogService.writeLogToOpus(log, appcode_, moduleName_);
            }
        }
        //处理岗位
        if (poses != null && poses.size() > 0) {
            for (AuthPosition pos : poses) {
                Long orgId = pos.getOrgId();
                String orgName = pos.getOrgName();
                Long deptId = pos.getDeptId();
                String deptName = pos.getDeptName();
                Long posId = pos.getPosId();
                String posName = pos.getPosName();
                // Expands a single position into the users that hold it.
                List<AuthUser> authUsers =  agOmOrgService.getAuthUsersByPosId(posId, posName, deptId, deptName);
                this.saveAuthDeptUserLayer(authUsers, form.getFuncId(), form.getImpowerTime(),
                        orgId, orgName, impowerUser, form.getAuthorizationObject(),
                        form.getIsOpen());
				// Uses the same department-level wording as the department branch.
				operationDetail = log.getOrgName() + log.getPositionName() + "[" + log.getUserName() + "]"
						+ "给" + orgName + "-" + deptName + "部门下的[所有" + authObjectString + "]授予[高级功能："
						+ funcName + "]的权限";
				log.setOperationDetail(operationDetail);
				// 保存到Opus日志
				opusLogService.writeLogToOpus(log, appcode_, moduleName_);
			}
		}
		// 处理用户
		if (users != null && users.size() > 0) {
			// Users picked individually are saved one by one, each with its own org, department
			// and job taken from the selection.
			for (AuthUser authUser : users) {
				this.saveAuthUserLayer(authUser, form.getFuncId(), form.getImpowerTime(),
						impowerUser, form.getAuthorizationObject(), form.getIsOpen());
				// Unlike the group branches, the log names the individual user and job.
				operationDetail = log.getOrgName() + log.getPositionName() + "[" + log.getUserName() + "]" + "给"
						+ authUser.getOrgName() + "-" + authUser.getDeptName() + "部门下的"
						+ authUser.getJobName() + "[" + authUser.getUserName() + "]" + "授予[高级功能："
						+ funcName + "]的权限";
				log.setOperationDetail(operationDetail);
				// 保存到Opus日志
				opusLogService.writeLogToOpus(log, appcode_, moduleName_);
			}
		}
	}

    /**
     * 保存组织所有授权人员信息
     *
     * @param departUserForms
     * @param funcId
     * @param authtime
     * @param impowerUser
     * @param authoriztionObject
     * @param funcOpen
     */
    private void saveAuthOrgFuncUser(List<AgOpusDeptPositionUserForm> departUserForms, Long funcId
            , Date authtime, AuthUser impowerUser, Long authoriztionObject, Long funcOpen) {
        // Walks every department form and every position/user pair inside it; null or empty lists
        // at either level are skipped.
        if (departUserForms != null && departUserForms.size() > 0) {
            for (AgOpusDeptPositionUserForm departForm : departUserForms) {
                List<AgOpusPositionUserForm> positionUserFormList = departForm.getPositionUserFormList();
                if (positionUserFormList != null && positionUserFormList.size() > 0) {
                    //循环岗位，用户 ，保存对应的授权人员信息
                    for (AgOpusPositionUserForm userForm : positionUserFormList) {
                        //岗位授权
                        if (authoriztionObject.equals(0L) && userForm.getPosition() != null) {
                            Long orgId = userForm.getPosition().getOrgId();
                            String orgName = userForm.getPosition().getOrgName();
                            Long posId = userForm.getPosition().getId();
                            String posName = userForm.getPosition().getPosName();
                            Long userId = userForm.getUser().getUserId();
                            String userName = userForm.getUser().getUserName();
                            AgSupFuncExtendUser entity = agSupFuncExtendUserDao.getByFuncIdAndJobId(
                                    funcId, posId);
                            if (entity == null) {
                                entity = new AgSupFuncExtendUser();
                            }
                            this.saveFuncExtendUser(entity, funcId,
                                    impowerUser.getJobId(), impowerUser.getJobName(), authtime,
                                    impowerUser.getUserId(), impowerUser.getUserName(),
                                    posId, posName, userId, userName, orgId, orgName,
                                    authoriztionObject, funcOpen);
                        }
                        //用户授权
                        if (authoriztionObject.equals(1L) && userForm.getUser() != null) {
                            Long orgId = userForm.getUser().getOrgId();
                            String orgName = userForm.getUser().getOrgName();
                            Long userId = userForm.getUser().getUserId();
                            String userName = userForm.getUser().getUserName();
                            Long posId =
                                    userForm.getPosition() == null ? userId : userForm.getPosition()
                                            .getId();
                            String posName =
                                    userForm.getPosition() == null ? userName : userForm
                                            .getPosition()
                                            .getPosName();
                            AgSupFuncExtendUser entity = agSupFuncExtendUserDao
                                    .getByFuncIdAndUserId(funcId, userId);
                            if (entity == null) {
                                entity = new AgSupFuncExtendUser();
                            }
                            this.saveFuncExtendUser(entity, funcId,
                                    impowerUser.getJobId(), impowerUser.getJobName(), authtime,
                                    impowerUser.getUserId(), impowerUser.getUserName(),
                                    posId, posName, userId, userName,
                                    orgId, orgName, authoriztionObject, funcOpen);
                        }
                    }
                }
            }
        }
    }

    /**
     * 保存部门岗位授权人员
     *
     * @param authUsers
     * @param funcId
     * @param authtime
     * @param orgId
     * @param orgName
     * @param impowerUser
     * @param authoriztionObject
     * @param funcOpen
     */
    private void saveAuthDeptUserLayer(List<AuthUser> authUsers, Long funcId, Date authtime,
                                       Long orgId, String orgName, AuthUser impowerUser,
                                       Long authoriztionObject, Long funcOpen) {
        // The caller's org id and name win when given; otherwise each user's own org is stored,
        // which lets the position branch pass an org that may be null.
        if (authUsers != null && authUsers.size() > 0) {
            for (AuthUser authUser : authUsers) {
                Long posId = authUser.getJobId();
                String posName = authUser.getJobName();
                Long userId = authUser.getUserId();
                String userName = authUser.getUserName();
                Long saveOrgId = orgId == null ? authUser.getOrgId() : orgId;
                String saveOrgName = orgName == null ? authUser.getOrgName() : orgName;
                AgSupFuncExtendUser entity = null;
                // 岗位授权
                if (authoriztionObject.equals(0L)) {
                    entity = agSupFuncExtendUserDao.getByFuncIdAndJobId(funcId, posId);
                }
                //用户授权
                else if (authoriztionObject.equals(1L)) {
                    entity = agSupFuncExtendUserDao.getByFuncIdAndUserId(funcId, userId);
                }
                if (entity == null) {
                    entity = new AgSupFuncExtendUser();
                }
                this.saveFuncExtendUser(entity, funcId,
                        impowerUser.getJobId(), impowerUser.getJobName(), authtime,
                        impowerUser.getUserId(), impowerUser.getUserName(),
                        posId, posName, userId, userName,
                        saveOrgId, saveOrgName, authoriztionObject, funcOpen);
            }
        }
    }

    /**
     * 保存用户授权
     *
     * @param authUser
     * @param funcId
     * @param authtime
     * @param impowerUser
     * @param authoriztionObject
     * @param funcOpen
     */
    private void saveAuthUserLayer(AuthUser authUser, Long funcId, Date authtime,
                                   AuthUser impowerUser, Long authoriztionObject, Long funcOpen) {
        // Stores one user selected in the tree, using the org, department and job carried by that
        // selection.
        Long jobId = authUser.getJobId();
        String jobName = authUser.getJobName();
        Long userId = authUser.getUserId();
        String userName = authUser.getUserName();
        Long saveOrgId = authUser.getOrgId();
        String saveOrgName = authUser.getOrgName();
        AgSupFuncExtendUser entity = null;
        // 岗位授权
        if (authoriztionObject.equals(0L)) {
            // Position mode needs both a job id and a job name; without them nothing is saved for
            // this selection.
            if (jobId != null && jobName != null) {
                entity = agSupFuncExtendUserDao.getByFuncIdAndJobId(funcId, jobId);
                if (entity == null) {
                    entity = new AgSupFuncExtendUser();
                }
                this.saveFuncExtendUser(entity, funcId,
                        impowerUser.getJobId(), impowerUser.getJobName(), authtime,
                        impowerUser.getUserId(), impowerUser.getUserName(),
                        jobId, jobName, userId, userName, saveOrgId, saveOrgName,
                        authoriztionObject, funcOpen);
            }
        }
        //用户授权
        if (authoriztionObject.equals(1L)) {
            // User mode always saves, falling back to the user id and name when the selection
            // carries no job.
            entity = agSupFuncExtendUserDao.getByFuncIdAndUserId(funcId, userId);
            if (entity == null) {
                entity = new AgSupFuncExtendUser();
            }
            this.saveFuncExtendUser(entity, funcId,
                    impowerUser.getJobId(), impowerUser.getJobName(), authtime,
                    impowerUser.getUserId(), impowerUser.getUserName(),
                    (jobId == null ? userId : jobId), (jobName == null ? userName : jobName),
                    userId, userName, saveOrgId, saveOrgName, authoriztionObject, funcOpen);
        }
    }

    /**
     * 页面树结构用户到vo结构的保存
     *
     * @param entity
     * @param funcId
     * @param impowerJobId
     * @param impowerJobName
     * @param authtime
     * @param impowerUserId
     * @param impowerUserName
     * @param jobId
     * @param jobName
     * @param userId
     * @param userName
     * @param saveOrgId
     * @param saveOrgName
     * @param authoriztionObject
     * @param funcOpen
     */
    private void saveFuncExtendUser(AgSupFuncExtendUser entity, Long funcId, Long impowerJobId,
                                    String impowerJobName, Date authtime, Long impowerUserId,
                                    String impowerUserName,
                                    Long jobId, String jobName, Long userId, String userName,
                                    Long saveOrgId,
                                    String saveOrgName, Long authoriztionObject, Long funcOpen) {
        // Every field is overwritten whether the entity is new or loaded, so the same method
        // serves insert and update; the DAO save comes last so it persists the complete state.
        entity.setImpowerJobId(impowerJobId);
        entity.setImpowerJobName(impowerJobName);
        entity.setImpowerTime(authtime);
        entity.setImpowerUserId(impowerUserId);
        entity.setImpowerUserName(impowerUserName);
        entity.setJobId(jobId);
        entity.setJobName(jobName);
        entity.setFuncId(funcId);
        entity.setUserId(userId);
        entity.setUserName(userName);
        entity.setOrgId(saveOrgId);
        entity.setOrgName(saveOrgName);
        entity.setAuthorizationObject(authoriztionObject);
        entity.setIsOpen(funcOpen);
        agSupFuncExtendUserDao.save(entity);
    }

    /**
     * 将组织结构的数据结构转换为需要的数据结构
     *
     * @param orgUserData
     * @param authoriztionObject
     */
    private Map<String, List> getOrgDeptUsers(String orgUserData, Long authoriztionObject) {
        // Turns the tree JSON into four lists under the keys "org", "dept", "pos" and "user".
        // Expected shape: an array of org objects with orgId, orgName, selectAll and depts; each
        // department has deptId, deptName, users (posId, posName, userId, userName) and poses
        // (posId, posName, users with userId and userName).
        Map<String, List> orgDeptUsers = new HashMap<String, List>();
        List<AuthOrg> orgs = new ArrayList<AuthOrg>();
        List<AuthDept> depts = new ArrayList<AuthDept>();
        List<AuthPosition> poses = new ArrayList<AuthPosition>();
        List<AuthUser> users = new ArrayList<AuthUser>();
        orgDeptUsers.put("org", orgs);
        orgDeptUsers.put("dept", depts);
        orgDeptUsers.put("pos", poses);
        orgDeptUsers.put("user", users);
        //将数据转换为JSONArray
        JSONArray jsonArray = JSONArray.fromObject(orgUserData);
        if (jsonArray != null && jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jobject = jsonArray.getJSONObject(i);
                // json-lib getString throws JSONException when a key is absent, so every org
                // object needs orgId, orgName and selectAll.
                String orgId_ = jobject.getString("orgId");
                String orgName = jobject.getString("orgName");
                String selectAll = jobject.getString("selectAll");
                Long orgId = null;
                // A blank id becomes null; non-numeric text makes Long.parseLong throw
                // NumberFormatException.
                if (StringUtils.isNotBlank(orgId_)) {
                    orgId = Long.parseLong(orgId_);
                }
                Object arrChild = jobject.get("depts");
                // Only the exact string "false" opens the org for detailed parsing; any other
                // value, including "true", treats the whole org as selected.
                if (selectAll != null && "false".equals(selectAll)) {
                    // The depts value is cast to JSONArray, so it must be an array whenever it is
                    // not empty.
                    if (isNotJsonBank(arrChild)) {
                        JSONArray arraychid = (JSONArray) arrChild;
                        for (int j = 0; j < arraychid.size(); j++) {
                            JSONObject jDirObj = arraychid.getJSONObject(j);
                            String deptId_ = jDirObj.getString("deptId");
                            String deptName = jDirObj.getString("deptName");
                            Long deptId = null;
                            if (StringUtils.isNotBlank(deptId_)) {
                                deptId = Long.parseLong(deptId_);
                            }
                            Object userObjs = jDirObj.get("users");
                            if (this.isNotJsonBank(userObjs)) {
                                //人
                                JSONArray userchild = (JSONArray) userObjs;
                                // Users listed directly under a department are collected as users
                                // carrying their own position and the department's org data.
                                for (int k = 0; k < userchild.size(); k++) {
                                    JSONObject jUserObj = userchild.getJSONObject(k);
                                    Long posId =
                                            StringUtils.isNotBlank(jUserObj.getString("posId")) ? Long
                                                    .parseLong(jUserObj.getString("posId")) : null;
                                    String posName =
                                            StringUtils.isNotBlank(jUserObj.getString("posName")) ? jUserObj
                                                    .getString("posName")
                                                    : null;
                                    Long userId =
                                            StringUtils.isNotBlank(jUserObj.getString("userId")) ? Long
                                                    .parseLong(jUserObj.getString("userId")) : null;
                                    String userName =
                                            StringUtils.isNotBlank(jUserObj.getString("userName")) ? jUserObj
                                                    .getString("userName")
                                                    : null;
                                    AuthUser authuser =
                                            new AuthUser(posId, posName, userId, userName, orgId,
                                                    orgName, deptId, deptName);
                                    users.add(authuser);
                                }
                            }
                            Object posObjs = jDirObj.get("poses");
                            if (this.isNotJsonBank(posObjs)) {
                                //部门岗位
                                JSONArray poschild = (JSONArray) posObjs;
                                for (int k = 0; k < poschild.size(); k++) {
                                    JSONObject jPosObj = poschild.getJSONObject(k);
                                    Long posId =
                                            StringUtils.isNotBlank(jPosObj.getString("posId")) ? Long
                                                    .parseLong(jPosObj.getString("posId")) : null;
                                    String posName =
                                            StringUtils.isNotBlank(jPosObj.getString("posName")) ? jPosObj
                                                    .getString("posName")
                                                    : null;
                                    // In position mode every listed position is added, whether or
                                    // not users are selected under it.
                                    if (authoriztionObject.longValue() == 0L) {
                                        AuthPosition authpos =
                                                new AuthPosition(orgId, orgName, deptId, deptName,
                                                        posId,
                                                        posName);
                                        poses.add(authpos);
                                    }
                                    //岗位人员处理
                                    Object posUserObjs = jPosObj.get("users");
                                    if (this.isNotJsonBank(posUserObjs)) {
                                        JSONArray userchild = (JSONArray) posUserObjs;
                                        for (int m = 0; m < userchild.size(); m++) {
                                            JSONObject jUserObj = userchild.getJSONObject(m);
                                            Long userId =
                                                    StringUtils.isNotBlank(jUserObj
                                                            .getString("userId")) ? Long
                                                            .parseLong(jUserObj.getString("userId")) : null;
                                            String userName =
                                                    StringUtils.isNotBlank(jUserObj
                                                            .getString("userName")) ? jUserObj
                                                            .getString("userName") : null;
                                            AuthUser authuser =
                                                    new AuthUser(posId, posName, userId, userName,
                                                            orgId,
                                                            orgName, deptId, deptName);
                                            users.add(authuser);
                                        }
                                    } else {
                                        //岗位下没有选中用户且按用户授权时，按整个岗位处理
                                        if (authoriztionObject.longValue() == 1L) {
                                            AuthPosition authpos =
                                                    new AuthPosition(orgId, orgName, deptId,
                                                            deptName, posId, posName);
                                            poses.add(authpos);
                                        }

                                    }
                                }
                            }
                        }
                    }

                } else {
                    //选中组织全选
                    AuthOrg authOrg = new AuthOrg(orgId, orgName);
                    orgs.add(authOrg);
                }
            }
            // An empty array still returns the map with four empty lists.
            return orgDeptUsers;
        }
        return orgDeptUsers;
    }

    /**
     * 判断对象是否为非空的json值
     *
     * @param obj
     * @return
     */
    private boolean isNotJsonBank(Object obj) {
        // False for Java null, the strings "null" and "", and the json-lib JSONNull singleton;
        // true for anything else, including an empty array.
        if (obj == null || "null".equals(obj) || "".equals(obj) || obj.equals(JSONNull
                .getInstance())) {
            return false;
        }
        return true;
    }

    /**
     * 构建Tree
     *
     * @param form
     * @param checked
     * @return
     */
    @Override
    public List<TreeFuncExtendUserForm> SearchFuncUserAuthorized(AgSupFuncExtendUserForm form,
                                                                 boolean checked) {

        // Three modes: no org id gives a collapsed level-1 node per org that has records for the
        // function; an org id with form id 1 gives one expanded level-1 node for that org; any
        // other org id gives one level-2 leaf per record of that org.
        List<TreeFuncExtendUserForm> rlist = new ArrayList<TreeFuncExtendUserForm>();

        if (form.getOrgId() != null) {
            // A form id equal to 1 selects the org summary node instead of the record leaves.
            Long id = 1l;
            if (form.getId() != null && id.equals(form.getId())) {
                // Oracle hierarchical query: sys_connect_by_path builds each org's path from a
                // root (parent null or -1) with " - " between names, and substr from position 4
                // drops the leading three-character separator, giving e.g. "Root - Sales"; the
                // count is the number of records for that org.
                String sql =
                        "select a.org_id,a.org_name,count(a.org_id) as ct from ag_sup_func_extend_user t , (select a.org_id,substr(sys_connect_by_path(a.org_name, ' - '), 4) org_name from om_org a where 1 = 1 start with a.org_id in (select org_id from om_org where (parent_org_id is null or parent_org_id=-1)) connect by prior a.org_id = a.parent_org_id) a where a.org_id in t.org_id and t.func_id = "
                                +
                                form.getFuncId() + " and t.org_id = " + form.getOrgId()
                                + " group by a.org_name,a.org_id order by a.org_id asc";
                Query qu = agSupFuncExtendUserDao.getSession().createSQLQuery(sql);
                List<Object> rs = qu.list();
                if (rs != null && rs.size() > 0) {
                    for (Object obj : rs) {
                        Object[] item = (Object[]) obj;
                        // Columns come back as untyped objects, so the id is parsed through its
                        // string form.
                        Long orgId = Long.valueOf(String.valueOf(item[0]));
                        String orgName = String.valueOf(item[1]);
                        String count = String.valueOf(item[2]);
                        TreeFuncExtendUserForm tform = new TreeFuncExtendUserForm();
                        tform.setOrgId(orgId);
                        tform.setOrgName(orgName);
                        // Label example: org path "Root - Sales" with 5 records shows "Root -
                        // Sales (5)".
                        tform.setText(orgName + " (" + count + ")");
                        tform.setLevel("1");
                        tform.setLeaf(false);
                        tform.setExpanded(true);
                        rlist.add(tform);
                    }
                    return rlist;
                }
            } else {
                // The function id is bound to the single placeholder; the org id is embedded in
                // the query text.
                String hql =
                        " from AgSupFuncExtendUser ps where 1=1 and ps.funcId =  ? and ps.orgId =  '"
                                +
                                form.getOrgId() + "'";
                List<Long> values = new ArrayList<Long>();
                values.add(form.getFuncId());
                List<AgSupFuncExtendUser> datas = agSupFuncExtendUserDao.find(hql, values);
                if (datas != null && datas.size() > 0) {
                    for (AgSupFuncExtendUser data : datas) {
                        AgSupFuncExtendUserForm f = AgSupFuncExtendUserConvertor
                                .convertVoToForm(data);
                        TreeFuncExtendUserForm tform = new TreeFuncExtendUserForm(f);
                        // Leaf label is the job name followed by the user name in brackets; a
                        // blank user name shows two spaces, e.g. job "Clerk" with no user gives
                        // "Clerk【  】".
                        String text = "";
                        if (StringUtils.isNotBlank(data.getJobName())) {
                            text = data.getJobName();
                        }
                        String userName_ = "  ";
                        if (StringUtils.isNotBlank(data.getUserName())) {
                            userName_ = data.getUserName();
                        }
                        text = text + "【" + userName_ + "】";
                        tform.setText(text);
                        tform.setLevel("2");
                        tform.setLeaf(true);
                        // Every leaf takes the same checked state, supplied by the caller.
                        tform.setChecked(checked);
                        tform.setExpanded(false);
                        // Records granted in user mode get the user icon; position records keep
                        // the default icon.
                        if (data.getAuthorizationObject() != null
                                && 1L == data.getAuthorizationObject().longValue()) {
                            tform.setIconCls("icon-user-male");
                        }
                        rlist.add(tform);
                    }
                    return rlist;
                }
            }
        } else {
            String sql =
                    "select a.org_id,a.org_name,count(a.org_id) as ct from ag_sup_func_extend_user t ,(select a.org_id,substr(sys_connect_by_path(a.org_name, ' - '), 4) org_name from om_org a where 1 = 1 start with a.org_id in (select org_id from om_org where (parent_org_id is null or parent_org_id=-1)) connect by prior a.org_id = a.parent_org_id) a where a.org_id in t.org_id and t.func_id = "
                            + form.getFuncId() +
                            "  group by a.org_name,a.org_id " + "order by a.org_id asc";
            Query qu = agSupFuncExtendUserDao.getSession().createSQLQuery(sql);
            List<Object> rs = qu.list();
            if (rs != null && rs.size() > 0) {
                for (Object obj : rs) {
                    Object[] item = (Object[]) obj;
                    Long orgId = Long.valueOf(String.valueOf(item[0]));
                    String orgName = String.valueOf(item[1]);
                    String count = String.valueOf(item[2]);
                    TreeFuncExtendUserForm tform = new TreeFuncExtendUserForm();
                    tform.setOrgId(orgId);
                    tform.setOrgName(orgName);
                    tform.setText(orgName + " (" + count + ")");
                    tform.setLevel("1");
                    tform.setLeaf(false);
                    tform.setExpanded(false);
                    rlist.add(tform);
                }
                return rlist;
            }
        }
        // An empty list is returned whenever a query finds nothing.
        return rlist;
    }

    /**
     * 高级功能授权开启切换 0:开启;1:停止
     */
    @Override
    public void switchAuthorized(String funcId, String orgIdsStr, String idsStr, Long state,
                                 LogDTO log) {
        // The org branch needs both org ids and a function id; the record-id branch runs
        // independently, so one call may do both.
        if (StringUtils.isNotBlank(orgIdsStr) && StringUtils.isNotBlank(funcId)) {
            String[] orgIds = orgIdsStr.split(",");
            Long fid = Long.parseLong(funcId);
            this.switchOrgAuthorized(fid, orgIds, state, log);
        }
        if (StringUtils.isNotBlank(idsStr)) {
            String[] ids = idsStr.split(",");
            this.switchUserAuthorized(ids, state, log);
        }
    }

    /**
     * @param funcId
     * @param orgIds
     * @param state
     */
    private void switchOrgAuthorized(Long funcId, String[] orgIds, Long state, LogDTO log) {
        // The values list holds only the function id for the placeholder and is reused for every
        // org's query; each org id is parsed with Long.valueOf, so non-numeric text throws
        // NumberFormatException.
        List<Long> values = new ArrayList<Long>();
        values.add(funcId);
        if (orgIds != null && orgIds.length > 0) {
            for (String orgId : orgIds) {
                String hql =
                        " from AgSupFuncExtendUser ps where 1=1 and ps.funcId = ? and orgId = " +
                                Long.valueOf(orgId);
                List<AgSupFuncExtendUser> datas = agSupFuncExtendUserDao.find(hql, values);
                if (datas != null && datas.size() > 0) {
                    for (AgSupFuncExtendUser data : datas) {
                        // Only records whose isOpen differs are saved; a null isOpen never equals
                        // the state, so such records are always updated.
                        if (!state.equals(data.getIsOpen())) {
                            data.setIsOpen(state);
                            agSupFuncExtendUserDao.save(data);
                        }
                    }
                }
            }
        }
    }

    /**
     * Each id is parsed and loaded; ids with no record, or whose record already has the requested
     * state, are skipped without logging.
     */
    private void switchUserAuthorized(String[] ids, Long state, LogDTO log) {
        if (ids != null && ids.length > 0) {
            for (String id : ids) {
                Long idl = Long.parseLong(id);
                AgSupFuncExtendUser data = agSupFuncExtendUserDao.get(idl);
                if (data != null && !state.equals(data.getIsOpen())) {
                    log.setDigitalCertificate("0000");
                    log.setLayerName("AG_SUP_USER_DATA");
                    log.setEntityId(0l);
                    log.setPropertyComment("000");
                    log.setOldValue("00");
                    log.setNewValue("00");

                    String appcode_ = "AGSupport";
                    String moduleName_ = "高级功能授权管理";
                    String operationDetail = "00";
                    AgSupSeniorFunction func = agSupFunctionDao.find(data.getFuncId());

                    // State 0 produces the start wording and any other value the stop wording in
                    // the log.
                    if (state.longValue() == 0L) {
                        log.setEventCode("启动高级功能权限");
                        log.setOperation("启动高级功能权限");
                        log.setAppName("高级功能授权管理");
                        operationDetail = log.getOrgName() + log.getPositionName() + "[" + log
                                .getUserName()
                                + "]"
                                + "启动" + data.getOrgName() + data.getJobName() + "[" + data
                                .getUserName()
                                + "]"
                                + "高级功能:[" + func.getFuncName() + "]" + "的权限";
                    } else {
                        log.setEventCode("停止高级功能权限");
                        log.setOperation("停止高级功能权限");
                        log.setAppName("高级功能授权管理");
                        operationDetail = log.getOrgName() + log.getPositionName() + "[" + log
                                .getUserName()
                                + "]"
                                + "停止" + data.getOrgName() + data.getJobName() + "[" + data
                                .getUserName()
                                + "]"
                                + "高级功能:[" + func.getFuncName() + "]" + "的权限";
                    }
                    // The log entry is written before the new state is saved.
                    log.setOperationDetail(operationDetail);
                    // 保存到Opus日志
                    opusLogService.writeLogToOpus(log, appcode_, moduleName_);
                    data.setIsOpen(state);
                    agSupFuncExtendUserDao.save(data);
                }
            }
        }
    }

    /**
     * 删除授权
     */
    @Override
    public void deleteAuthorized(String funcId, String orgIdsStr, String idsStr, LogDTO log) {
        // Same split as switchAuthorized: org ids together with a function id, or record ids, or
        // both.
        if (StringUtils.isNotBlank(orgIdsStr) && StringUtils.isNotBlank(funcId)) {
            String[] orgIds = orgIdsStr.split(",");
            Long fid = Long.parseLong(funcId);
            this.deleteAuthorized(fid, orgIds, log);
        }
        if (StringUtils.isNotBlank(idsStr)) {
            String[] ids = idsStr.split(",");
            this.deleteAuthorized(ids, log);
        }
    }

    /**
     * Deletes every record of the function under each listed org; org ids are parsed as in
     * switchOrgAuthorized.
     */
    private void deleteAuthorized(Long funcId, String[] orgIds, LogDTO log) {
        List<Long> values = new ArrayList<Long>();
        values.add(funcId);
        if (orgIds != null && orgIds.length > 0) {
            for (String orgId : orgIds) {
                String hql =
                        " from AgSupFuncExtendUser ps where 1=1 and ps.funcId = ? and orgId = " +
                                Long.valueOf(orgId);
                List<AgSupFuncExtendUser> datas = agSupFuncExtendUserDao.find(hql, values);
                if (datas != null && datas.size() > 0) {
                    for (AgSupFuncExtendUser data : datas) {
                        agSupFuncExtendUserDao.delete(data);
                    }
                }
            }
        }
    }

    /**
     * Missing ids are skipped; for each record found, the log text is built from the record's org,
     * job and user before the record is deleted.
     */
    private void deleteAuthorized(String[] ids, LogDTO log) {
        // 逐条删除授权记录
        if (ids != null && ids.length > 0) {
            for (String id : ids) {
                Long idl = Long.parseLong(id);
                AgSupFuncExtendUser data = agSupFuncExtendUserDao.get(idl);
                if (data != null) {
                    log.setDigitalCertificate("0000");
                    log.setLayerName("AG_SUP_USER_DATA");
                    log.setEntityId(0l);
                    log.setPropertyComment("000");
                    log.setOldValue("00");
                    log.setNewValue("00");

                    String appcode_ = "AGSupport";
                    String moduleName_ = "高级功能授权管理";
                    log.setEventCode("01-001-003-0003");

                    log.setOperation("回收高级功能权限");
                    log.setAppName("高级功能授权管理");

                    AgSupSeniorFunction func = agSupFunctionDao.find(data.getFuncId());
                    String operationDetail = log.getOrgName() + log.getPositionName() + "["
                            + log.getUserName() + "]" + "回收" + data.getOrgName()
                            + data.getJobName() + "[" + data.getUserName() + "]"
                            + "高级功能:[" + func.getFuncName() + "]" + "的权限";
                    log.setOperationDetail(operationDetail);
                    // 保存到Opus日志
                    opusLogService.writeLogToOpus(log, appcode_, moduleName_);
                    agSupFuncExtendUserDao.delete(data);
                }
            }
        }
    }

    /**
     * 提供查询授权组织下拉框
     */
    @Override
    public List<AgSupFuncExtendUserForm> getComboBoxOrgList(Long funcId) {
        // A null function id returns null rather than an empty list.
        if (funcId != null) {
            List<AgSupFuncExtendUserForm> rtnList = agSupFuncExtendUserDao
                    .getComboBoxOrgList(funcId);
            //部门显示完整名称
            if (rtnList != null && rtnList.size() > 0) {
                for (AgSupFuncExtendUserForm form : rtnList) {
                    OmOrg org = omOrgDao.get(form.getOrgId());
                    if (org != null) {
                        Long parentOrgId = org.getParentOrgId();
                        // Only the immediate parent's name is prefixed, and only when the parent
                        // id is neither null nor the root marker -1, e.g. org "Sales" under "HQ"
                        // becomes "HQ - Sales".
                        if (parentOrgId != null && parentOrgId.longValue() != -1L) {
                            OmOrg parentOrg = omOrgDao.get(parentOrgId);
                            if (parentOrg != null) {
                                form.setOrgName(
                                        parentOrg.getOrgName() + " - " + form.getOrgName());
                            }
                        }

                    }
                }
                return rtnList;
            }
            return rtnList;
        }
        return null;
    }

}
