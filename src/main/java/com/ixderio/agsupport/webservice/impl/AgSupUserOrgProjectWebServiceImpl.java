/*
 * Serves the rows that link users, orgs and projects, both as plain save, delete, get and paged
 * search through AgSupUserOrgProjectDao and as trees for check-box pickers. Each public tree
 * method first resets one session attribute to "". It then walks the orgs, marks each project, org
 * or position entry that has a link row as checked, and appends that id to the attribute. The
 * matching getProjectIds, getORGIDS or getUserIds call must therefore run later in the same
 * session to read the result. Org, department and position data come from IAgOpusQueryOrgService
 * or from SOAP services reached through CXF proxies built at WebsConstantsUtil.WEBSERVICE_URL, and
 * positions are flattened into OmUserForm entries keyed by position id.
 */
package com.ixderio.agsupport.webservice.impl;

import com.ixderio.ads.fw.constant.Gender;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.base.convert.AgSupUserOrgProjectConvertor;
import com.ixderio.agsupport.base.dao.AgSupProjectDao;
import com.ixderio.agsupport.base.dao.AgSupUserOrgProjectDao;
import com.ixderio.agsupport.base.entity.AgSupUserOrgProject;
import com.ixderio.agsupport.base.service.opus.IAgOpusQueryOrgService;
import com.ixderio.agsupport.base.web.Project.form.AgSupProjectForm;
import com.ixderio.agsupport.base.web.UserOrgProject.form.AgSupUserOrgProjectForm;
import com.ixderio.agsupport.base.web.UserOrgProject.form.OrgForm;
import com.ixderio.agsupport.base.web.UserOrgProject.form.UserForm;
import com.ixderio.agsupport.base.web.dataResourceManage.web.OmDepartUserForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.entity.AgOpusDepartment;
import com.ixderio.agsupport.base.web.read.data.from.opus.entity.AgOpusPosition;
import com.ixderio.agsupport.base.web.read.data.from.opus.entity.AgOpusUser;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusDeptPositionUserForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusPositionUserForm;
import com.ixderio.agsupport.common.converter.AgOmOrgAdminConverter;
import com.ixderio.agsupport.webservice.IAgSupUserOrgProjectWebService;
import com.ixderio.agsupport.webservice.dto.DeptDTO;
import com.ixderio.agsupport.webservice.dto.OrgDTO;
import com.ixderio.agsupport.webservice.dto.PositionDTO;
import com.ixderio.agsupport.webservice.dto.UserDTO;
import com.ixderio.agsupport.webservice.dto.UserInfoDTO;
import com.ixderio.agsupport.webservice.util.OrgDTOConvertor;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.webservice.ws.IOrgWebService;
import com.ixderio.agsupport.webservice.ws.IPositionWebService;
import com.ixderio.agsupport.webservice.ws.IUserWebService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupUserOrgProjectWebServiceImpl implements IAgSupUserOrgProjectWebService {

    /**
     * Reads and writes the link rows, and also runs the raw HQL and child-org queries used to
     * build the trees.
     */
    @Autowired
    private AgSupUserOrgProjectDao agSupUserOrgProjectDao;
    /**
     * Session attribute of the comma-separated ids of the projects checked by the last
     * getProjectTree or getOrgProjectTree call of the session's user, for example "3,7". It is
     * reset to "" when either call starts and read back through getProjectIds. Being kept in the
     * session, each user has his own value.
     */
    private static final String PROJECTIDS = AgSupUserOrgProjectWebServiceImpl.class.getName() + ".PROJECTIDS";
    /**
     * Session attribute of the comma-separated org ids checked by the last getOrgTreeByProject
     * call. It is reset to "" when that call starts and read through getORGIDS.
     */
    private static final String ORGIDS = AgSupUserOrgProjectWebServiceImpl.class.getName() + ".ORGIDS";
    /**
     * Session attribute of the comma-separated ids collected by the last getUserTreeByProject call.
     * These are position ids, because the user entries are built from positions. It is reset to ""
     * when that call starts and read through getUserIds.
     */
    private static final String USERIDS = AgSupUserOrgProjectWebServiceImpl.class.getName() + ".USERIDS";

    /** The ids kept under name in the current user's session, "" before his first tree. */
    private static String ids(String name) {
        // setIds is the only writer shown for these attributes and it stores Strings, so the cast
        // holds for values written here.
        Object ids = RequestContextHolder.currentRequestAttributes().getAttribute(name, RequestAttributes.SCOPE_SESSION);
        return ids == null ? "" : (String) ids;
    }

    /**
     * Replaces the whole attribute. Callers append an id by reading the current string through ids
     * and writing back the longer one.
     */
    private static void setIds(String name, String ids) {
        RequestContextHolder.currentRequestAttributes().setAttribute(name, ids, RequestAttributes.SCOPE_SESSION);
    }
    /**
     * Lists the projects that belong to a given org, which become the leaves of the project trees.
     */
    @Autowired
    private AgSupProjectDao agSupProjectDao;

    /**
     * Supplies the top-level orgs and the department, position and user listings for an org.
     */
    @Autowired
    private IAgOpusQueryOrgService agOpusQueryOrgService;

    @Override
    @Transactional(readOnly = true)
    public AgSupUserOrgProjectForm get(Long id) {
        // Loads the link row by primary key and hands it to AgSupUserOrgProjectConvertor to build
        // the form.
        AgSupUserOrgProject entity = agSupUserOrgProjectDao.get(id);
        return AgSupUserOrgProjectConvertor.convertVoToForm(entity);
    }

    @Override
    public void delete(Long... ids) {
        // Passes the ids straight to the DAO, which performs the deletion.
        this.agSupUserOrgProjectDao.delete(ids);
    }

    @Override
    public void save(AgSupUserOrgProjectForm... forms) {
        // A null array does nothing. Otherwise each form goes through the single-form overload in
        // array order, so each one gets its own id written back.
        if (forms != null) {
            for (AgSupUserOrgProjectForm form : forms) {
                this.save(form);
            }
        }
    }

    /**
     * Updates the stored row when the form carries an id, and creates a new entity when it does
     * not. The form's fields are then copied onto the entity before it is saved.
     */
    public void save(AgSupUserOrgProjectForm form) {
        if (form != null) {
            AgSupUserOrgProject entity = null;
            if (form != null && form.getId() != null) {
                entity = agSupUserOrgProjectDao.get(form.getId());
            } else {
                entity = new AgSupUserOrgProject();
            }
            AgSupUserOrgProjectConvertor.convertFormToVo(form, entity);
            agSupUserOrgProjectDao.save(entity);
            // Writing the id back lets a caller that saved a new form use that same form later to
            // update or delete the row.
            form.setId(entity.getId());
        }
    }

    @Override
    @Transactional(readOnly = true)
    public Page<AgSupUserOrgProjectForm> search(Page<AgSupUserOrgProjectForm> page, AgSupUserOrgProjectForm form) {
        // The query selects every link row. HqlUtils.buildOrderBy appends the sort taken from page
        // under alias ps, and values stays empty because the HQL has no ? parameters.
        Page pg = PageUtils.newPageInstance(page);

        StringBuffer hql = new StringBuffer("from AgSupUserOrgProject ps where 1=1");
        List values = new ArrayList();

        hql.append(HqlUtils.buildOrderBy(page, "ps"));
        agSupUserOrgProjectDao.findPage(pg, hql.toString(), values);

        List<AgSupUserOrgProjectForm> list = AgSupUserOrgProjectConvertor.convertVoListToFormList(pg.getResult());
        // PageUtils.copy receives the raw page, the converted forms and the caller's page. The
        // object returned is the same page instance the caller passed in.
        PageUtils.copy(pg, list, page);
        return page;
    }

    @Transactional(readOnly = true)
    public Page<AgSupUserOrgProjectForm> search(Page<AgSupUserOrgProjectForm> page, List<PropertyFilter> filters) {
        // Here the DAO builds the query from the PropertyFilter list instead of from HQL. Paging
        // and conversion then work as in the other search.
        Page<AgSupUserOrgProject> pg = PageUtils.newPageInstance(page);
        agSupUserOrgProjectDao.findPage(pg, filters);
        List<AgSupUserOrgProjectForm> list = AgSupUserOrgProjectConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

    /**
     * Joins OmOrgAdmin to OmOrg on orgId and keeps the rows whose userId equals adminId. Because
     * two items are selected, each Hibernate row is an Object[] holding the admin record and the
     * org name, which AgOmOrgAdminConverter turns into OrgForm entries.
     */
    private List<OrgForm> getOrgsByUserId(Long adminId) {
        String hql = "select ood, org.orgName from OmOrgAdmin ood, OmOrg org where "
                + "org.orgId=ood.orgId and ood.userId=?";
        List values = new ArrayList();
        values.add(adminId);

        List tmpList = this.agSupUserOrgProjectDao.find(hql, values);
        List<OrgForm> list = AgOmOrgAdminConverter.convertToOrgForm(tmpList);

        return list;
    }

    /**
     * Fetches the top-level orgs from the query service and converts the DTOs to OrgForm entries.
     */
    private List<OrgForm> getAllOrgs() {
        List<OrgDTO> orgDTOList = agOpusQueryOrgService.getAllTopOrgs();
        return OrgDTOConvertor.orgDTOListToOrgFormList(orgDTOList);
    }

    /**
     * Clearing PROJECTIDS first keeps ids from an earlier call out of this result. It returns null
     * rather than an empty list when adminId administers no org. For example, if the admin holds
     * org 1, its child org 2 owns project 7, org 1 owns project 3, and userId is linked to both,
     * the tree marks both projects and PROJECTIDS ends as "3,7", in depth-first visiting order.
     */
    @Transactional(readOnly = true)
    public List<OrgForm> getProjectTree(Long adminId, Long userId) {
        setIds(PROJECTIDS, "");
        List<OrgForm> result = null;

        List<OrgForm> topOrgs = getOrgsByUserId(adminId);
        if (topOrgs != null && topOrgs.size() > 0) {
            result = new ArrayList<OrgForm>();
            for (OrgForm org : topOrgs) {
                OrgForm orgForm = constructOrgTree(org, userId);
                result.add(orgForm);
            }
        } else {
            return result;
        }

        return result;
    }

    /**
     * Works like getProjectTree, but a project is checked when the single org orgId is linked to
     * it, wherever that project sits in the tree. It writes the same PROJECTIDS attribute, and it
     * returns null when the admin has no orgs.
     */
    public List<OrgForm> getOrgProjectTree(Long adminId, Long orgId) {
        setIds(PROJECTIDS, "");
        List<OrgForm> result = null;

        List<OrgForm> topOrgs = getOrgsByUserId(adminId);
        if (topOrgs != null && topOrgs.size() > 0) {
            result = new ArrayList<OrgForm>();
            for (OrgForm org : topOrgs) {
                OrgForm orgForm = constructOrgTreeByOrgId(org, orgId);
                result.add(orgForm);
            }
        } else {
            return result;
        }

        return result;
    }

    @Override
    public List<OrgForm> getOrgTreeByProject(Long projectId) {
        setIds(ORGIDS, "");
        List<OrgForm> result = null;
        List<OrgForm> topOrgs = getAllOrgs();

        if (topOrgs != null && topOrgs.size() > 0) {
            result = new ArrayList<OrgForm>();
            for (OrgForm orgForm : topOrgs) {
                AgSupUserOrgProject agSupUserOrgProject =
                        this.agSupUserOrgProjectDao.getOrgProjectByOrgIdAndProjectId(orgForm.getOrgId(), projectId);
                if (agSupUserOrgProject != null) {
                    orgForm.setChecked(true);
                    // The first id is written alone and later ones follow a comma, so the string
                    // never starts with a comma. For example, linked orgs 5 and then 9 give "5"
                    // and then "5,9".
                    if (!ids(ORGIDS).equals("")) {
                        setIds(ORGIDS, ids(ORGIDS) + "," + agSupUserOrgProject.getOrgId());
                    } else {
                        setIds(ORGIDS, "" + agSupUserOrgProject.getOrgId());
                    }
                }
                result.add(orgForm);
            }
        }

        return result;
    }

    @Override
    public List<OrgForm> getUserTreeByProject(Long projectId) {
        setIds(USERIDS, "");
        List<OrgForm> result = null;
        List<OrgForm> topOrgs = getAllOrgs();

        if (topOrgs != null && topOrgs.size() > 0) {
            result = new ArrayList<OrgForm>();
            for (OrgForm org : topOrgs) {
                OrgForm orgForm = constructOrgUserTreeByProjectId(org, projectId);
                result.add(orgForm);
            }
        } else {
            return result;
        }

        return result;
    }

    @Transactional(readOnly = true)
    private OrgForm constructOrgTree(OrgForm curOrg, Long userId) {
        List<OrgForm> childOrgs = this.agSupUserOrgProjectDao.getChildOrgs(curOrg.getOrgId());
        curOrg.setChildren(childOrgs);

        List<AgSupProjectForm> childProjects = this.agSupProjectDao.getProjects(curOrg.getOrgId());
        if (childProjects != null && childProjects.size() > 0) {
            for (AgSupProjectForm form : childProjects) {
                AgSupUserOrgProject agSupUserOrgProject =
                        this.agSupUserOrgProjectDao.getUserProjectByUserIdAndProjectId(userId, form.getId());
                if (agSupUserOrgProject != null) {
                    form.setChecked(true);
                    // The read-then-write through the session repeats for every checked project,
                    // building the comma-separated list one id at a time.
                    if (!ids(PROJECTIDS).equals("")) {
                        setIds(PROJECTIDS, ids(PROJECTIDS) + "," + agSupUserOrgProject.getProjectId());
                    } else {
                        setIds(PROJECTIDS, "" + agSupUserOrgProject.getProjectId());
                    }
                }
            }
        }
        curOrg.setProjects(childProjects);

        if (childOrgs == null || childOrgs.size() <= 0) {
            return curOrg;
        } else {
            for (OrgForm childOrg : childOrgs) {
                constructOrgTree(childOrg, userId);
            }
        }
        return curOrg;
    }

    @Transactional(readOnly = true)
    private OrgForm constructOrgTreeByOrgId(OrgForm curOrg, Long orgId) {
        List<OrgForm> childOrgs = this.agSupUserOrgProjectDao.getChildOrgs(curOrg.getOrgId());
        curOrg.setChildren(childOrgs);

        List<AgSupProjectForm> childProjects = this.agSupProjectDao.getProjects(curOrg.getOrgId());
        if (childProjects != null && childProjects.size() > 0) {
            for (AgSupProjectForm form : childProjects) {
                AgSupUserOrgProject agSupUserOrgProject =
                        this.agSupUserOrgProjectDao.getOrgProjectByOrgIdAndProjectId(orgId, form.getId());
                if (agSupUserOrgProject != null) {
                    form.setChecked(true);
                    if (!ids(PROJECTIDS).equals("")) {
                        setIds(PROJECTIDS, ids(PROJECTIDS) + "," + agSupUserOrgProject.getProjectId());
                    } else {
                        setIds(PROJECTIDS, "" + agSupUserOrgProject.getProjectId());
                    }
                }
            }
        }
        curOrg.setProjects(childProjects);

        if (childOrgs == null || childOrgs.size() <= 0) {
            return curOrg;
        } else {
            for (OrgForm childOrg : childOrgs) {
                constructOrgTreeByOrgId(childOrg, orgId);
            }
        }
        return curOrg;
    }

    /**
     * Builds a new CXF client proxy for OrgWebService on every call, at the WSDL address under
     * WebsConstantsUtil.WEBSERVICE_URL. Failures of the remote call surface as exceptions from the
     * proxy, and the result is converted to OrgForm entries.
     */
    public List<OrgForm> getChildOrgs(Long parentOrgId) {
        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(IOrgWebService.class);
        factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL + "OrgWebService?wsdl");
        IOrgWebService service = (IOrgWebService) factory.create();

        List<OrgDTO> orgDTOList = service.getChildOrgs(parentOrgId);
        return OrgDTOConvertor.orgDTOListToOrgFormList(orgDTOList);
    }

    @Transactional(readOnly = true)
    private OrgForm constructOrgTreeByProjectId(OrgForm curOrg, Long projectId) {
        List<OrgForm> childOrgs = getChildOrgs(curOrg.getOrgId());
        curOrg.setChildren(childOrgs);

        if (childOrgs != null && childOrgs.size() > 0) {
            for (OrgForm form : childOrgs) {
                AgSupUserOrgProject agSupUserOrgProject =
                        this.agSupUserOrgProjectDao.getOrgProjectByOrgIdAndProjectId(form.getOrgId(), projectId);
                if (agSupUserOrgProject != null) {
                    form.setChecked(true);

                    if (!ids(ORGIDS).equals("")) {
                        setIds(ORGIDS, ids(ORGIDS) + "," + agSupUserOrgProject.getOrgId());
                    } else {
                        setIds(ORGIDS, "" + agSupUserOrgProject.getOrgId());
                    }
                }
            }
        }
        curOrg.setChildren(childOrgs);

        if (childOrgs == null || childOrgs.size() <= 0) {
            return curOrg;
        } else {
            for (OrgForm childOrg : childOrgs) {
                constructOrgTreeByProjectId(childOrg, projectId);
            }
        }
        return curOrg;
    }

    @Override
    public UserDTO getUserDTOByPosId(Long posId) {
        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(IUserWebService.class);
        factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL + "UserWebService?wsdl");
        IUserWebService service = (IUserWebService) factory.create();

        UserDTO userDTO = service.getUserByPosId(posId);
        PositionDTO positionDTO = getPositionById(posId);
        // Both remote lookups must return an object for posId, because their results are used here
        // without a null test.
        userDTO.setPosName(positionDTO.getPosName());

        return userDTO;
    }

    /**
     * The parameter is a primitive long, so a null Long passed by a caller fails with
     * NullPointerException while being unboxed.
     */
    public PositionDTO getPositionById(long posId) {
        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(IPositionWebService.class);
        factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL + "PositionWebService?wsdl");
        IPositionWebService service = (IPositionWebService) factory.create();

        return service.getPositionById(posId);
    }

    @Override
    public List<OmUserForm> getPossByOrgId(Long orgId) {
        return this.gettPositionUserByOrgId(orgId);
    }


    /**
     * Flattens the departments of orgId, and the position-user pairs under each department, into
     * one list with one entry per pair. The position id stands in as userId. The display name
     * joins the department full name, "--", the position name and the user name in parentheses.
     * For example, department "A", position "B" and user "C" give "A--B(C)". The method returns an
     * empty list, never null, when the service returns nothing.
     */
    public List<OmUserForm> gettPositionUserByOrgId(Long orgId) {
        List<OmUserForm> omUserFormList = new ArrayList<OmUserForm>();

        List<AgOpusDeptPositionUserForm> deptPositionUserList =
                agOpusQueryOrgService.getAllDeptPositionUserFormList(orgId, null);
        if (deptPositionUserList != null && deptPositionUserList.size() > 0) {
            for (AgOpusDeptPositionUserForm agOpusDeptPositionUserForm : deptPositionUserList) {
                List<AgOpusPositionUserForm> positionUserList = agOpusDeptPositionUserForm.getPositionUserFormList();
                if (positionUserList != null && positionUserList.size() > 0) {
                    for (AgOpusPositionUserForm agOpusPositionUserForm : positionUserList) {
                        OmUserForm omUserForm = new OmUserForm();

                        AgOpusPosition position = agOpusPositionUserForm.getPosition();
                        AgOpusUser user = agOpusPositionUserForm.getUser();
                        // dept is dereferenced for its full name, so each department entry that
                        // has positions must carry a department.
                        AgOpusDepartment dept = agOpusDeptPositionUserForm.getDept();

                        // 以岗位的id作为用户id
                        if (position != null) {
                            omUserForm.setUserId(position.getId());
                        }

                        String userName = null;
                        // With no position, userId stays unset and the name has an empty position
                        // part, as in "A--(C)".
                        String posName = position != null ? position.getPosName() : "";
                        StringBuilder sb = new StringBuilder();
                        // user有可能是null，需要加上判断
                        if (user != null) {
                            omUserForm.setSex(user.getSex());
                            userName = sb.append
                                    (dept.getFullName()).append("--").append(posName).append
                                    ("(").append(user.getUserName()).append(")").toString();
                        } else {
                            // When no user holds the position, sex falls back to Gender.MALE's
                            // value and a fixed placeholder replaces the parenthesised name.
                            omUserForm.setSex(Gender.MALE.getValue());
                            userName = sb.append
                                    (dept.getFullName()).append("--").append(posName).append
                                    ("(人员待定)").toString();
                        }
                        omUserForm.setUserName(userName);
                        omUserFormList.add(omUserForm);
                    }
                }
            }
        } else {
            return omUserFormList;
        }
        return omUserFormList;
    }

    @Override
    public List<OmUserForm> getPossByOrgIdSplit(Long orgId) {
        List<OmUserForm> omUserFormList = new ArrayList<OmUserForm>();

        List<AgOpusDeptPositionUserForm> deptPositionUserList =
                agOpusQueryOrgService.getAllDeptPositionUserFormList(orgId, null);
        if (deptPositionUserList != null && deptPositionUserList.size() > 0) {
            for (AgOpusDeptPositionUserForm agOpusDeptPositionUserForm : deptPositionUserList) {
                List<AgOpusPositionUserForm> positionUserList = agOpusDeptPositionUserForm.getPositionUserFormList();
                if (positionUserList != null && positionUserList.size() > 0) {
                    for (AgOpusPositionUserForm agOpusPositionUserForm : positionUserList) {
                        OmUserForm omUserForm = new OmUserForm();

                        AgOpusPosition position = agOpusPositionUserForm.getPosition();
                        AgOpusUser user = agOpusPositionUserForm.getUser();

                        // 以岗位的id作为用户id
                        if (position != null) {
                            omUserForm.setUserId(position.getId());
                            omUserForm.setPosition(position.getPosName());
                        }

                        String userName = null;
                        // user有可能是null，需要加上判断
                        if (user != null) {
                            omUserForm.setSex(user.getSex());
                            userName = user.getUserName();
                        } else {
                            omUserForm.setSex(Gender.MALE.getValue());
                            userName = "待定";
                        }
                        omUserForm.setUserName(userName);
                        omUserFormList.add(omUserForm);
                    }
                }
            }
        } else {
            return omUserFormList;
        }
        return omUserFormList;
    }

    @Override
    public List<OmDepartUserForm> getDeptPossByOrgId(Long orgId) {
        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(IOrgWebService.class);
        factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL + "OrgWebService?wsdl");
        IOrgWebService service = (IOrgWebService) factory.create();
        OrgDTO orgDTO = service.getOrgByIdCascade(orgId);
        List<OmDepartUserForm> omDepartUserFormList = null;
        if (orgDTO != null) {
            List<DeptDTO> depts = orgDTO.getDeptList();
            omDepartUserFormList = new ArrayList<>();
            if (depts != null && depts.size() > 0) {
                // 部门下面可能有多个用户(即岗位)
                for (DeptDTO deptDTO : depts) {
                    OmDepartUserForm departUserForm = new OmDepartUserForm();
                    departUserForm.setDeptId(deptDTO.getDeptId());
                    departUserForm.setDeptName(deptDTO.getDeptName());

                    List<PositionDTO> posList = deptDTO.getPosList();
                    if (posList != null && posList.size() > 0) {
                        for (PositionDTO positionDTO : posList) {
                            UserInfoDTO userInfoDTO = positionDTO.getUserDTO();

                            OmUserForm omUserForm = new OmUserForm();
                            // As in the other position lists, the position id is used as userId.
                            // Sex is always set to Gender.MALE's value, whoever holds the
                            // position.
                            omUserForm.setUserId(positionDTO.getId());
                            omUserForm.setSex(Gender.MALE.getValue());

                            omUserForm.setPosition(positionDTO.getPosName());

                            if (userInfoDTO != null) {
                                omUserForm.setUserName(userInfoDTO.getUserName());
                            } else {
                                omUserForm.setUserName("待定");
                            }

                            departUserForm.addOmUserForm(omUserForm);
                        }
                    }

                    omDepartUserFormList.add(departUserForm);
                }
            } else {
                return omDepartUserFormList;
            }
        } else {
            return omDepartUserFormList;
        }

        return omDepartUserFormList;
    }

    /**
     * Prints the current minute, second and millisecond from the system clock to standard output,
     * with fixed labels. The hour and date are left out.
     */
    public void showTime() {
        Calendar c = Calendar.getInstance();
        String timeString = "时间:" + c.get(Calendar.MINUTE);
        timeString += "分" + c.get(Calendar.SECOND);
        timeString += "秒" + c.get(Calendar.MILLISECOND) + "毫秒";
        System.out.println(timeString);
    }

    @Transactional(readOnly = true)
    private OrgForm constructOrgUserTreeByProjectId(OrgForm curOrg, Long projectId) {
        List<OmUserForm> users = getPossByOrgId(curOrg.getOrgId());
        List<UserForm> childUsers = new ArrayList<UserForm>();
        if (users != null && users.size() > 0) {
            for (OmUserForm form : users) {
                UserForm userForm = convertOmUserFormToUserForm(form);
                AgSupUserOrgProject agSupUserOrgProject =
                        this.agSupUserOrgProjectDao.getUserProjectByUserIdAndProjectId(form.getUserId(), projectId);
                if (agSupUserOrgProject != null) {
                    userForm.setChecked(true);

                    if (!ids(USERIDS).equals("")) {
                        setIds(USERIDS, ids(USERIDS) + "," + agSupUserOrgProject.getUserId());
                    } else {
                        setIds(USERIDS, "" + agSupUserOrgProject.getUserId());
                    }
                }
                childUsers.add(userForm);
            }
        }
        curOrg.setUsers(childUsers);
        return curOrg;
    }

    /**
     * Copies each same-named property across and returns null for null input. Entries from
     * gettPositionUserByOrgId have only userId, sex and userName set, so the other copied fields
     * carry OmUserForm's initial values.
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
     * Returns whatever the session's most recent project-tree call collected, or "" before any call.
     */
    public String getProjectIds() {
        return ids(PROJECTIDS);
    }

    @Override
    public String getUserIds() {
        return ids(USERIDS);
    }

    @Override
    public String getORGIDS() {
        return ids(ORGIDS);
    }
}
