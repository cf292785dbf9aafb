/*
 * Stores and edits the project authorization rows that link a project to an org, a user or a
 * position, and builds the org trees an admin screen shows with the existing links ticked. The
 * tree builders start from the admin's orgs or from a given org list and recurse through child
 * orgs via the DAO. Each project, child org or user found linked is marked checked, and its id is
 * appended to a comma-separated list in the HTTP session, which getProjectIds, getORGIDS and
 * getUserIds read back after a build. authorized parses two JSON payloads into projects and
 * targets (orgs, depts, positions, users), then for each target and project pair it handles,
 * upserts rows keyed by project plus job or user and writes an operation log through the caller's
 * LogDTO. switchAuthorized and deleteAuthorized change the data state of rows, or delete them,
 * chosen by org or by row id.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.base.convert.AgSupUserLayerConvertor;
import com.ixderio.agsupport.base.convert.AgSupUserOrgProjectConvertor;
import com.ixderio.agsupport.base.dao.AgSupProjectDao;
import com.ixderio.agsupport.base.dao.AgSupUserDepartProjectDao;
import com.ixderio.agsupport.base.dao.AgSupUserOrgProjectDao;
import com.ixderio.agsupport.base.entity.AgSupUserDepartProject;
import com.ixderio.agsupport.base.entity.AgSupUserOrgProject;
import com.ixderio.agsupport.base.service.IAgSupProjectService;
import com.ixderio.agsupport.base.service.IAgSupUserOrgProjectService;
import com.ixderio.agsupport.base.service.opus.IAgOpusQueryOrgService;
import com.ixderio.agsupport.base.web.Project.form.AgSupProjectForm;
import com.ixderio.agsupport.base.web.Project.form.ProjectPowerForm;
import com.ixderio.agsupport.base.web.UserOrgProject.form.AgSupUserOrgProjectForm;
import com.ixderio.agsupport.base.web.UserOrgProject.form.OrgForm;
import com.ixderio.agsupport.base.web.UserOrgProject.form.TreeUserDataForm;
import com.ixderio.agsupport.base.web.UserOrgProject.form.UserForm;
import com.ixderio.agsupport.base.web.dataResourceManage.util.DataDictionary;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthDept;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthOrg;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthPosition;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthUser;
import com.ixderio.agsupport.base.web.dataauthorized.authform.SaveAuthData;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusDeptPositionUserForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusPositionUserForm;
import com.ixderio.agsupport.common.converter.AgOmOrgAdminConverter;
import com.ixderio.agsupport.common.service.IAgOmOrgService;
import com.ixderio.agsupport.webservice.IOpusLogService;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;

import java.util.ArrayList;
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
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupUserOrgProjectServiceImpl implements IAgSupUserOrgProjectService {

	/**
	 * DAO for the authorization rows; the child-org query used by every tree builder also goes
	 * through it.
	 */
	@Autowired
	private AgSupUserOrgProjectDao agSupUserOrgProjectDao;

	/**
	 * Used by saveOrgDepart alone, to keep one AgSupUserDepartProject row per project and org up
	 * to date.
	 */
	@Autowired
	private AgSupUserDepartProjectDao agSupUserDepartProjectDao;

	/**
	 * Supplies dept, position and user lists to authorized when the above-layer constant is not
	 * ORG.
	 */
	@Autowired
	private IAgOpusQueryOrgService agOpusQueryOrgService;

	/**
	 * Loaded only to get project names for the log text in switchAuthorized and deleteAuthorized.
	 */
	@Autowired
	private IAgSupProjectService agSupProjectService;

	/**
	 * Session attribute of the user who builds the tree, so that users do not share it; it holds the
	 * comma-separated project ids collected by his most recent getProjectTree or getOrgProjectTree,
	 * and getProjectIds returns it.
	 */
	private static final String PROJECTIDS = AgSupUserOrgProjectServiceImpl.class.getName() + ".PROJECTIDS";

	/**
	 * Session key for the org ids ticked by the latest getOrgTreeByProject; getORGIDS returns the
	 * value.
	 */
	private static final String ORGIDS = AgSupUserOrgProjectServiceImpl.class.getName() + ".ORGIDS";

	/**
	 * Session key for the user ids ticked by the latest getUserTreeByProject; getUserIds returns
	 * the value.
	 */
	private static final String USERIDS = AgSupUserOrgProjectServiceImpl.class.getName() + ".USERIDS";

	/** The ids kept under name in the current user's session, "" before his first tree. */
	private static String ids(String name) {
		Object ids = RequestContextHolder.currentRequestAttributes().getAttribute(name, RequestAttributes.SCOPE_SESSION);
		return ids == null ? "" : (String) ids;
	}

	/**
	 * Replaces the whole session value. The builders first store "" and then rewrite the value
	 * once per match. The value after any step is the list built so far, so a build that stops
	 * early leaves a partial list.
	 */
	private static void setIds(String name, String ids) {
		RequestContextHolder.currentRequestAttributes().setAttribute(name, ids, RequestAttributes.SCOPE_SESSION);
	}
	
	/**
	 * Supplies the projects attached to each org in the project trees.
	 */
	@Autowired
	private AgSupProjectDao agSupProjectDao;

	/**
	 * Supplies org users for the user tree, and inner-org and position-user lists for authorized.
	 */
	@Autowired
	private IAgOmOrgService agOmOrgService;
	
	/**
	 * Receives every filled LogDTO that authorized, switchAuthorized and deleteAuthorized write.
	 */
	@Autowired
	private IOpusLogService opusLogService;
	
	@Transactional(readOnly = true)
	@Override
	public AgSupUserOrgProjectForm get(Long id) {
		// Loads the row by primary key and hands it to the convertor, inside a read-only
		// transaction.
		AgSupUserOrgProject entity = agSupUserOrgProjectDao.get(id);
		return AgSupUserOrgProjectConvertor.convertVoToForm(entity);
	}

	/**
	 * Passes the ids straight to the DAO, with no check that they exist.
	 */
	@Override
	public void delete(Long... ids) {
		agSupUserOrgProjectDao.delete(ids);
	}

	/**
	 * A null array is skipped. Each form goes through save(form), so each form gets its id written
	 * back.
	 */
	@Override
	public void save(AgSupUserOrgProjectForm... forms) {
		if (forms != null) {
			for (AgSupUserOrgProjectForm form : forms) {
				this.save(form);
			}
		}
	}

	/**
	 * Upserts one row: a form with an id updates the stored row, and a form without one creates a
	 * new row. A null form does nothing.
	 */
	public void save(AgSupUserOrgProjectForm form) {
		if (form != null) {
			AgSupUserOrgProject entity = null;
			if (form != null && form.getId() != null) {
				entity = agSupUserOrgProjectDao.get(form.getId());
			} else {
				entity = new AgSupUserOrgProject();
			}
			// The convertor copies form fields onto the entity. For an existing id, each field it
			// maps takes the form's value, including nulls if the convertor copies them.
			AgSupUserOrgProjectConvertor.convertFormToVo(form, entity);
			agSupUserOrgProjectDao.save(entity);

			// Writes the key back, so the caller's form carries the generated id of a newly
			// created row.
			form.setId(entity.getId());
		}

	}

	/**
	 * Builds an HQL query over all rows with the order-by taken from the page. It runs the query
	 * through the DAO's paging, converts the entities to forms and copies the result and counts
	 * into the caller's page, which is returned.
	 */
	@Override
	@Transactional(readOnly = true)
	public Page<AgSupUserOrgProjectForm> search(Page<AgSupUserOrgProjectForm> page, AgSupUserOrgProjectForm form) {
		org.springside.modules.orm.Page<AgSupUserOrgProject> pg = PageUtils.newPageInstance(page);
		StringBuffer hql = new StringBuffer("from AgSupUserOrgProject ps where 1=1");
		List<Object> values = new ArrayList<Object>();
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		pg = agSupUserOrgProjectDao.findPage(pg, hql.toString(), values);
		List<AgSupUserOrgProjectForm> list = AgSupUserOrgProjectConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	/**
	 * Same paging flow as the other search, but the conditions come from springside
	 * PropertyFilters that the DAO turns into criteria.
	 */
	@Transactional(readOnly = true)
	public Page<AgSupUserOrgProjectForm> search(Page<AgSupUserOrgProjectForm> page, List<PropertyFilter> filters) {
		org.springside.modules.orm.Page<AgSupUserOrgProject> pg = PageUtils.newPageInstance(page);
		pg = agSupUserOrgProjectDao.findPage(pg, filters);
		List<AgSupUserOrgProjectForm> list = AgSupUserOrgProjectConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	/**
	 * List form of the varargs save; a null list is skipped.
	 */
	@Override
	public void save(List<AgSupUserOrgProjectForm> forms) {
		if (forms != null) {
			for (AgSupUserOrgProjectForm form : forms) {
				this.save(form);
			}
		}
	}

	/**
	 * Returns the orgs that the given user administers. The HQL joins OmOrgAdmin to OmOrg on orgId
	 * and filters by userId. Each result row is an [admin entity, org name] pair, which
	 * AgOmOrgAdminConverter turns into one OrgForm.
	 */
	private List<OrgForm> getOrgsByUserId(Long adminId) {
		String hql = "select ood, org.orgName from OmOrgAdmin ood, OmOrg org where org.orgId=ood.orgId and ood.userId=?";
		List<Object> values = new ArrayList<Object>();
		values.add(adminId);
		List tmpList = this.agSupUserOrgProjectDao.find(hql, values);

		List<OrgForm> list = AgOmOrgAdminConverter.convertToOrgForm(tmpList);

		return list;
	}

	/**
	 * Returns the orgs named in omOrgForms, or every OmOrg when the list is null or empty, because
	 * no condition is added then.
	 */
	private List<OrgForm> getAllOrgs(List<OmOrgForm> omOrgForms) {
		String hql = "select org from OmOrg org where 1=1 ";
		if (omOrgForms != null && omOrgForms.size() > 0) {
			String orgIds = " and (";
			// Builds one OR clause. For org ids 3 and 7 the query gains " and (orgId=3 or
			// orgId=7)"; a single id gives " and (orgId=3)".
			for (int i = 0; i < omOrgForms.size(); i++) {
				orgIds += "orgId=" + omOrgForms.get(i).getOrgId();
				if (i < omOrgForms.size() - 1) {
					orgIds += " or ";
				}
			}
			orgIds += ")";
			hql += orgIds;
		}
		List tmpList = this.agSupUserOrgProjectDao.find(hql, new Object[0]);

		return AgSupUserLayerConvertor.convertToOrgFormList(tmpList);
	}

	/**
	 * Builds one tree per org that adminId administers, ticking the projects already linked to
	 * userId. Returns null, not an empty list, when the admin has no orgs.
	 */
	@Override
	@Transactional(readOnly = true)
	public List<OrgForm> getProjectTree(Long adminId, Long userId) {
		// Clears the previous list first, so the session holds only the ids found by this build.
		setIds(PROJECTIDS, "");
		List<OrgForm> result = null;
		List<OrgForm> topOrgs = getOrgsByUserId(adminId);
		if (topOrgs != null && topOrgs.size() > 0) {
			result = new ArrayList<OrgForm>();
			for (OrgForm org : topOrgs) {
				// constructOrgTree fills the same OrgForm in place (children and projects) and
				// returns it.
				OrgForm orgForm = constructOrgTree(org, userId);
				result.add(orgForm);
			}
		}
		return result;
	}

	/**
	 * Like getProjectTree, but a project is ticked when it is linked to the org orgId instead of
	 * to a user. The ids go to the same PROJECTIDS session list.
	 */
	@Override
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
		}
		return result;
	}

	/**
	 * Builds the org tree for the given orgs, ticking every org that has a link to projectId and
	 * collecting those org ids in the ORGIDS session list. adminId is not read here.
	 */
	@Override
	public List<OrgForm> getOrgTreeByProject(Long adminId, Long projectId, List<OmOrgForm> omOrgForms) {
		setIds(ORGIDS, "");
		List<OrgForm> result = null;
		List<OrgForm> topOrgs = getAllOrgs(omOrgForms);
		if (topOrgs != null && topOrgs.size() > 0) {
			result = new ArrayList<OrgForm>();
			for (OrgForm org : topOrgs) {
				// constructOrgTreeByProjectId only checks the children it loads. The top org
				// itself is checked here, after its subtree, so its id lands after any descendant
				// ids in ORGIDS.
				OrgForm orgForm = constructOrgTreeByProjectId(org, projectId);
				AgSupUserOrgProject agSupUserOrgProject = agSupUserOrgProjectDao
						.getOrgProjectByOrgIdAndProjectId(orgForm.getOrgId(), projectId);
				if (agSupUserOrgProject != null) {
					orgForm.setChecked(true);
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

	/**
	 * Builds the org tree with each org's users attached, ticking users linked to projectId and
	 * collecting their ids in USERIDS. Returns null when no org is found.
	 */
	@Override
	public List<OrgForm> getUserTreeByProject(Long adminId, Long projectId, List<OmOrgForm> omOrgForms) {
		setIds(USERIDS, "");
		List<OrgForm> result = null;
		List<OrgForm> topOrgs = getAllOrgs(omOrgForms);
		if (topOrgs != null && topOrgs.size() > 0) {
			result = new ArrayList<OrgForm>();
			for (OrgForm org : topOrgs) {
				OrgForm orgForm = constructOrgUserTreeByProjectId(org, projectId);
				result.add(orgForm);
			}
		}
		return result;
	}

	// 构造树
	@Transactional(readOnly = true)
	private OrgForm constructOrgTree(OrgForm curOrg, Long userId) {
		// Recursive builder. It loads the child orgs and projects of curOrg, ticks each project
		// that userId is linked to, and then recurses into every child, so the whole subtree is
		// filled depth-first.
		List<OrgForm> childOrgs = agSupUserOrgProjectDao.getChildOrgs(curOrg.getOrgId());
		// Children are attached before the recursion, so the recursive calls fill the same OrgForm
		// objects the parent already holds.
		curOrg.setChildren(childOrgs);
		List<AgSupProjectForm> childProjects = agSupProjectDao.getProjects(curOrg.getOrgId());
		if (childProjects != null && childProjects.size() > 0) {
			for (AgSupProjectForm form : childProjects) {
				AgSupUserOrgProject agSupUserOrgProject = agSupUserOrgProjectDao
						.getUserProjectByUserIdAndProjectId(userId, form.getId());
				if (agSupUserOrgProject != null) {
					form.setChecked(true);
					// Appends to the session list. With "5" already stored and project 9 matched,
					// the value becomes "5,9". The first match stores "9" with no leading comma.
					if (!ids(PROJECTIDS).equals("")) {
						setIds(PROJECTIDS, ids(PROJECTIDS) + "," + agSupUserOrgProject.getProjectId());
					} else {
						setIds(PROJECTIDS, "" + agSupUserOrgProject.getProjectId());
					}
				}
			}
		}
		curOrg.setProjects(childProjects);
		// Recursion ends at an org with a null or empty child list; both branches return the same
		// curOrg.
		if (childOrgs != null && childOrgs.size() > 0) {
			for (OrgForm childOrg : childOrgs) {
				constructOrgTree(childOrg, userId);
			}

			return curOrg;
		} else {
			return curOrg;
		}
	}

	// 构造树
	@Transactional(readOnly = true)
	private OrgForm constructOrgTreeByOrgId(OrgForm curOrg, Long orgId) {
		// Same walk as constructOrgTree, but the lookup is by the org orgId and each project id,
		// so the ticks show which projects that one org is linked to, anywhere in the admin's
		// tree.
		List<OrgForm> childOrgs = agSupUserOrgProjectDao.getChildOrgs(curOrg.getOrgId());
		curOrg.setChildren(childOrgs);

		List<AgSupProjectForm> childProjects = agSupProjectDao.getProjects(curOrg.getOrgId());
		if (childProjects != null && childProjects.size() > 0) {
			for (AgSupProjectForm form : childProjects) {
				AgSupUserOrgProject agSupUserOrgProject = agSupUserOrgProjectDao
						.getOrgProjectByOrgIdAndProjectId(orgId, form.getId());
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
		if (childOrgs != null && childOrgs.size() > 0) {
			for (OrgForm childOrg : childOrgs) {
				constructOrgTreeByOrgId(childOrg, orgId);
			}

			return curOrg;
		} else {
			return curOrg;
		}
	}

	// 构造树
	@Transactional(readOnly = true)
	private OrgForm constructOrgTreeByProjectId(OrgForm curOrg, Long projectId) {

		// Ticks the child orgs of curOrg that are linked to projectId, and then recurses into each
		// child. curOrg itself is never checked here; the caller checks the top orgs.
		List<OrgForm> childOrgs = agSupUserOrgProjectDao.getChildOrgs(curOrg.getOrgId());
		curOrg.setChildren(childOrgs);
		if (childOrgs != null && childOrgs.size() > 0) {
			for (OrgForm form : childOrgs) {
				AgSupUserOrgProject agSupUserOrgProject = agSupUserOrgProjectDao
						.getOrgProjectByOrgIdAndProjectId(form.getOrgId(), projectId);
				if (agSupUserOrgProject != null) {
					form.setChecked(true);
					if (!ids(ORGIDS).equals("")) {
						// A child org is checked and recorded before the recursion reaches it, and
						// each org is checked only as someone's child, so no org id is added twice
						// within one call.
						setIds(ORGIDS, ids(ORGIDS) + "," + agSupUserOrgProject.getOrgId());
					} else {
						setIds(ORGIDS, "" + agSupUserOrgProject.getOrgId());
					}
				}
			}
		}
		curOrg.setChildren(childOrgs);
		if (childOrgs != null && childOrgs.size() > 0) {
			for (OrgForm childOrg : childOrgs) {
				constructOrgTreeByProjectId(childOrg, projectId);
			}

			return curOrg;
		} else {
			return curOrg;
		}
	}

	// 构造树
	@Transactional(readOnly = true)
	private OrgForm constructOrgUserTreeByProjectId(OrgForm curOrg, Long projectId) {

		// Builds the org's child list, converts every user of the org to a UserForm and ticks each
		// one linked to projectId, then recurses into the children.
		List<OrgForm> childOrgs = agSupUserOrgProjectDao.getChildOrgs(curOrg.getOrgId());
		curOrg.setChildren(childOrgs);

		List<OmUserForm> users = agOmOrgService.getUsers(curOrg.getOrgId());
		// The users list is always set to a non-null list, empty when the org has no users.
		List<UserForm> childUsers = new ArrayList<UserForm>();
		if (users != null && users.size() > 0) {
			for (OmUserForm form : users) {
				UserForm userForm = convertOmUserFormToUserForm(form);
				AgSupUserOrgProject agSupUserOrgProject = agSupUserOrgProjectDao
						.getUserProjectByUserIdAndProjectId(form.getUserId(), projectId);
				if (agSupUserOrgProject != null) {
					userForm.setChecked(true);
					if (!ids(USERIDS).equals("")) {
						// A user listed under more than one org is checked once per org, so their
						// id can appear more than once in USERIDS.
						setIds(USERIDS, ids(USERIDS) + "," + agSupUserOrgProject.getUserId());
					} else {
						setIds(USERIDS, "" + agSupUserOrgProject.getUserId());
					}
				}
				childUsers.add(userForm);
			}
		}
		curOrg.setUsers(childUsers);
		if (childOrgs != null && childOrgs.size() > 0) {
			for (OrgForm childOrg : childOrgs) {
				constructOrgUserTreeByProjectId(childOrg, projectId);
			}
			return curOrg;
		} else {
			return curOrg;
		}
	}

	/**
	 * Field-by-field copy from the OM user form to the tree's UserForm, password included; a null
	 * input returns null.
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
		} else {
			return null;
		}
	}

	/**
	 * Returns "" until a project tree has been built in this session, and afterwards the list from
	 * the latest getProjectTree or getOrgProjectTree.
	 */
	@Override
	public String getProjectIds() {
		return ids(PROJECTIDS);
	}

	@Override
	public String getUserIds() {
		return ids(USERIDS);
	}

	/**
	 * Idempotent link: a row is created only when getUserProjectByUserIdAndProjectId finds none,
	 * so repeated calls leave one row. A null argument does nothing.
	 */
	public void associateProjectToUser(Long userId, Long newProjectId) {
		if (userId != null && newProjectId != null) {
			AgSupUserOrgProject agSupUserOrgProject = agSupUserOrgProjectDao.getUserProjectByUserIdAndProjectId(userId,
					newProjectId);
			if (agSupUserOrgProject == null) {
				AgSupUserOrgProjectForm form = new AgSupUserOrgProjectForm();
				form.setUserId(userId);
				form.setProjectId(newProjectId);
				this.save(form);
			}
		}
	}

	/**
	 * Deletes every row the DAO returns for the pair, so duplicate links go in one call.
	 */
	public void disAssociateProjectToUser(Long userId, Long oldProjectId) {
		if (userId != null && oldProjectId != null) {
			List<Long> list = agSupUserOrgProjectDao.getIdsByUserIdAndProjectId(userId, oldProjectId);
			if (list != null && list.size() > 0) {
				Long[] ids = CollectionUtils.toLongArray(list);
				agSupUserOrgProjectDao.delete(ids);
			}
		}
	}

	/**
	 * Org counterpart of associateProjectToUser: a row with only orgId and projectId set is
	 * created when no link exists.
	 */
	public void associateProjectToOrg(Long orgId, Long newProjectId) {
		if (orgId != null && newProjectId != null) {
			AgSupUserOrgProject agSupUserOrgProject = agSupUserOrgProjectDao.getOrgProjectByOrgIdAndProjectId(orgId,
					newProjectId);
			if (agSupUserOrgProject == null) {
				AgSupUserOrgProjectForm form = new AgSupUserOrgProjectForm();
				form.setOrgId(orgId);
				form.setProjectId(newProjectId);
				this.save(form);
			}
		}
	}

	/**
	 * Deletes every row matching the org and project; nothing happens when there is none.
	 */
	public void disAssociateProjectToOrg(Long orgId, Long oldProjectId) {
		if (orgId != null && oldProjectId != null) {
			List<Long> list = agSupUserOrgProjectDao.getIdsByOrgIdAndProjectId(orgId, oldProjectId);
			if (list != null && list.size() > 0) {
				Long[] ids = CollectionUtils.toLongArray(list);
				agSupUserOrgProjectDao.delete(ids);
			}
		}
	}

	/**
	 * Links each project in the array to the user; null elements are skipped by the single-pair
	 * method.
	 */
	@Override
	public void associateProjectToUser(Long userId, Long[] newProjectIds) {
		if (userId != null && newProjectIds != null && newProjectIds.length > 0) {
			for (Long newProjectId : newProjectIds) {
				associateProjectToUser(userId, newProjectId);
			}
		}
	}

	@Override
	public void disAssociateProjectFromUser(Long userId, Long[] oldProjectIds) {
		if (userId != null && oldProjectIds != null && oldProjectIds.length > 0) {
			for (Long oldProjectId : oldProjectIds) {
				disAssociateProjectToUser(userId, oldProjectId);
			}
		}
	}

	@Override
	public void associateProjectToOrg(Long orgId, Long[] newProjectIds) {
		if (orgId != null && newProjectIds != null && newProjectIds.length > 0) {
			for (Long newProjectId : newProjectIds) {
				associateProjectToOrg(orgId, newProjectId);
			}
		}
	}

	/**
	 * The array holds org ids here, so the arguments are swapped when passed to
	 * associateProjectToOrg(orgId, projectId).
	 */
	@Override
	public void associateOrgsToProject(Long[] newIds, Long projectId) {
		if (projectId != null && newIds != null && newIds.length > 0) {
			for (Long newId : newIds) {
				associateProjectToOrg(newId, projectId);
			}
		}
	}

	/**
	 * The array holds user ids; each user gets a link to projectId unless one exists.
	 */
	@Override
	public void associateUsersToProject(Long[] newIds, Long projectId) {
		if (projectId != null && newIds != null && newIds.length > 0) {
			for (Long newId : newIds) {
				associateProjectToUser(newId, projectId);
			}
		}
	}

	/**
	 * Removes the org's links to each listed project.
	 */
	@Override
	public void disAssociateProjectFromOrg(Long orgId, Long[] oldProjectIds) {
		if (orgId != null && oldProjectIds != null && oldProjectIds.length > 0) {
			for (Long oldProjectId : oldProjectIds) {
				disAssociateProjectToOrg(orgId, oldProjectId);
			}
		}
	}

	/**
	 * Returns "" before any getOrgTreeByProject in this session.
	 */
	@Override
	public String getORGIDS() {
		return ids(ORGIDS);
	}

	/**
	 * Removes each listed org's links to projectId.
	 */
	@Override
	public void disAssociateOrgsFromProject(Long[] oldIds, Long projectId) {
		if (projectId != null && oldIds != null && oldIds.length > 0) {
			for (Long oldId : oldIds) {
				disAssociateProjectToOrg(oldId, projectId);
			}
		}
	}

	/**
	 * Removes each listed user's links to projectId.
	 */
	@Override
	public void disAssociateUsersFromProject(Long[] oldIds, Long projectId) {
		if (projectId != null && oldIds != null && oldIds.length > 0) {
			for (Long oldId : oldIds) {
				disAssociateProjectToUser(oldId, projectId);
			}
		}
	}

	/**
	 * Bulk deletes are done by the DAO; no log is written for them.
	 */
	@Override
	public void deleteByProjectId(Long projectId) {
		agSupUserOrgProjectDao.deleteByProjectId(projectId);
	}

	@Override
	public void deleteByUserId(Long userId) {
		agSupUserOrgProjectDao.deleteByUserId(userId);
	}

	@Override
	public void deleteByOrgId(Long orgId) {
		agSupUserOrgProjectDao.deleteByOrgId(orgId);
	}

	/**
	 * 根据组织id和专题id判断该组织是否有专题权限
	 */
	@Override
	public boolean queryByProjectAndOrg(Long projectId, Long orgId) {
		// Returns true when getOrgProjectByOrgIdAndProjectId finds a row, whatever its state or
		// data state.
		boolean result = false;
		AgSupUserOrgProject agSupUserOrgProject = agSupUserOrgProjectDao.getOrgProjectByOrgIdAndProjectId(orgId,
				projectId);

		if (agSupUserOrgProject != null) {
			result = true;
		}
		return result;
	}

	/**
	 * 根据岗位id和专题id判断该岗位是否有专题权限
	 */
	@Override
	public boolean queryByProjectAndPos(Long projectId, Long userId) {
		// The lookup is by user id through getUserProjectByUserIdAndProjectId; state and data
		// state are not checked.
		boolean result = false;
		AgSupUserOrgProject agSupUserOrgProject = agSupUserOrgProjectDao.getUserProjectByUserIdAndProjectId(userId,
				projectId);

		if (agSupUserOrgProject != null) {
			result = true;
		}
		return result;
	}

	/**
	 * 专题授权
	 */
	@Override
	public void authorized(SaveAuthData authorizedData, LogDTO log) {
		// Grants projects to targets. The tree JSON yields projects, and the target JSON yields
		// orgs, depts, positions and users. Each target is expanded to its positions or users and
		// one row is upserted per project and target. authorizationObject picks the mode (0
		// position, 1 user) and must not be null, because equals is called on it.
		String layerData = authorizedData.getAuthorizationData();
		String orgUserData = authorizedData.getAuthorizationUser();
		String authtime = authorizedData.getAuthtime();
		Long validDay = authorizedData.getDayhow();
		Long authoriztionObject = authorizedData.getAuthorizationObject();
		AuthUser impowerUser = authorizedData.getAuthUser();
		Long state = authorizedData.getRightType();
		Map<String, List<ProjectPowerForm>> dirLayers;

		dirLayers = getProjects(layerData);// 获取树结构的值
		// Both lists are never null, since getProjects creates them up front; they may be empty.
		List<ProjectPowerForm> orgList = dirLayers.get("orgs");
		List<ProjectPowerForm> projectList = dirLayers.get("projects");
		Map<String, List> orgDeptUsers = getOrgDeptUsers(orgUserData, authoriztionObject);
		// The map holds raw lists; the casts rely on getOrgDeptUsers storing the matching types
		// under each key.
		List<AuthOrg> orgs = (List<AuthOrg>) orgDeptUsers.get("org");
		List<AuthDept> depts = (List<AuthDept>) orgDeptUsers.get("dept");
		List<AuthPosition> poses = (List<AuthPosition>) orgDeptUsers.get("pos");
		List<AuthUser> users = (List<AuthUser>) orgDeptUsers.get("user");

		// These fixed log fields are set once and stay the same for every log this call writes.
		// Only the operation detail is replaced before each write, so the shared LogDTO is mutated
		// and reused.
		log.setDigitalCertificate("0000");
		log.setLayerName("AG_SUP_USER_ORG_PROJECT");// 专题操作日志都放在授权表中
		log.setEntityId(0L);
		log.setPropertyComment("000");
		log.setOldValue("00");
		log.setNewValue("00");
		String appcode_ = "AGSupport";// 应用代码
		String moduleName_ = "专题授权管理";// 模块名称
		log.setEventCode("01-001-001-0007");// 添加
		log.setOperation("专题授权");
		log.setAppName("专题授权管理");
		String authObjectString = "岗位";
		// Mode 1 uses the user label in the log text; any other value uses the position label.
		if (authoriztionObject.equals(1l)) {
			authObjectString = "用户";
		}
		// Compares the configured above-layer name with ORG, ignoring case, so "org" or "Org" also
		// selects the org branch. The choice changes where an org's people come from and turns off
		// the dept branch.
		boolean isorg = "ORG".toUpperCase().equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME.toUpperCase());
		if (orgs != null && orgs.size() > 0) {// 按组织授权
			for (AuthOrg org : orgs) {
				Long orgId = org.getOrgId();
				String orgName = org.getOrgName();
				List<AgOpusDeptPositionUserForm> departUserForms = null;

				// In org mode, findInnerOrg supplies the dept, position and user entries.
				// Otherwise the OPUS query service returns the org's depts and sub-depts with
				// their positions and users.
				if (isorg) {
					departUserForms = agOmOrgService.findInnerOrg(orgId);
				} else {
					departUserForms = agOpusQueryOrgService.getAllDeptPositionUserFormList(orgId, null);// 根据组织Id查询包含当前部门以及子部门下的所有岗位数据并含用户数据
				}
				// For orgList entries the log is written before the rows are saved; for
				// projectList entries further down it is written after. If a save throws, the
				// orgList pair has already been logged.
				if (orgList != null && orgList.size() > 0) {// 按组织授权专题
					for (ProjectPowerForm pForm : orgList) {
						Long projectId = pForm.getProjectId();
						String projectName = pForm.getProjectName();
						String operationDetail = log.getOrgName() + log.getPositionName() + "[" + log.getUserName()
								+ "]给" + org.getOrgName() + "下的[所有" + authObjectString + "]授予[" + projectName
								+ "]专题应用权限";
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log, appcode_, moduleName_);// 专题日志日志输入方法
						// 保存专题授权数据
						saveOrgLayer(departUserForms, projectId, authtime, validDay, impowerUser, authoriztionObject,
								state);
						// Besides the per-position or per-user rows, the org as a whole is
						// recorded in the dept project table for each project.
						saveOrgDepart(projectId, authtime, orgId, orgName, validDay, impowerUser, state);// 更新专题授权部门设置表（AG_SUP_USER_DEPART_PROJECT）数据
					}

				}
				if (projectList != null && projectList.size() > 0) {// 按组织授权项目（专题即项目展示时的子目录）
					for (ProjectPowerForm obj : projectList) {
						Long projectId = obj.getProjectId();
						String projectName = obj.getProjectName();
						// 保存专题授权数据
						saveOrgLayer(departUserForms, projectId, authtime, validDay, impowerUser, authoriztionObject,
								state);
						// 更新专题授权部门设置表（AG_SUP_USER_DEPART_PROJECT）数据
						saveOrgDepart(projectId, authtime, orgId, orgName, validDay, impowerUser, state);
						String operationDetail = log.getOrgName() + log.getPositionName() + "[" + log.getUserName()
								+ "]给" + org.getOrgName() + "下的[所有" + authObjectString + "]授予[" + projectName
								+ "]专题应用权限";
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log, appcode_, moduleName_);// 专题日志日志输入方法
					}
				}
			}
		}
		if (depts != null && depts.size() > 0) {// 按部门授权
			// The dept branch runs only when the above-layer setting is not ORG.
			if (!isorg) {
				for (AuthDept dept : depts) {
					Long orgId = dept.getOrgId();
					String orgName = dept.getOrgName();
					Long deptId = dept.getDeptId();
					String deptName = dept.getDeptName();
					// Positions and users of the dept, each as an AuthUser; the dept's org is
					// passed to saveAuthUserLayer, so rows get this org even if an AuthUser
					// carries another.
					List<AuthUser> authUsers = agOpusQueryOrgService.queryPosUser(deptId, deptName);// 查询岗位和人员
					if (orgList != null && orgList.size() > 0) {
						for (ProjectPowerForm obj : orgList) {
							Long projectId = obj.getProjectId();
							String projectName = obj.getProjectName();
							String operationDetail = log.getOrgName() + log.getPositionName() + "[" + log.getUserName()
									+ "]给" + orgName + "-" + deptName + "部门下的[所有" + authObjectString + "]授予["
									+ projectName + "]专题权限";
							log.setOperationDetail(operationDetail);
							opusLogService.writeLogToOpus(log, appcode_, moduleName_);// 专题日志日志输入方法
							saveAuthUserLayer(authUsers, projectId, authtime, validDay, orgId, orgName, impowerUser,
									authoriztionObject, state);

						}
					}
					if (projectList != null && projectList.size() > 0) {
						for (ProjectPowerForm obj : projectList) {
							Long projectId = obj.getProjectId();
							String projectName = obj.getProjectName();

							// 保存专题授权数据到授权表
							saveAuthUserLayer(authUsers, projectId, authtime, validDay, orgId, orgName, impowerUser,
									authoriztionObject, state);
							String operationDetail = log.getOrgName() + log.getPositionName() + "[" + log.getUserName()
									+ "]给" + orgName + "-" + deptName + "部门下的[所有" + authObjectString + "]授予["
									+ projectName + "]专题应用权限";
							log.setOperationDetail(operationDetail);
							opusLogService.writeLogToOpus(log, appcode_, moduleName_);// 专题日志日志输入方法
						}
					}
				}
			}
		}
		if (poses != null && poses.size() > 0) {// 按岗位授权
			for (AuthPosition pos : poses) {
				Long orgId = pos.getOrgId();
				String orgName = pos.getOrgName();
				Long deptId = pos.getDeptId();
				String deptName = pos.getDeptName();
				Long posId = pos.getPosId();
				String posName = pos.getPosName();
				// The users holding this position; their rows are stored with the position's org.
				List<AuthUser> authUsers = agOmOrgService.getAuthUsersByPosId(posId, posName, deptId, deptName);
				if (orgList != null && orgList.size() > 0) {
					for (ProjectPowerForm obj : orgList) {
						Long projectId = obj.getProjectId();
						String projectName = obj.getProjectName();
						String operationDetail = log.getOrgName() + log.getPositionName() + "[" + log.getUserName()
								+ "]给" + orgName + "-" + deptName + "部门下的[所有" + authObjectString + "]授予["
								+ projectName + "]专题权限";
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log, appcode_, moduleName_);// 专题日志日志输入方法
						// 保存专题授权数据到授权表
						saveAuthUserLayer(authUsers, projectId, authtime, validDay, orgId, orgName, impowerUser,
								authoriztionObject, state);
					}
				}
				if (projectList != null && projectList.size() > 0) {
					for (ProjectPowerForm obj : projectList) {
						Long projectId = obj.getProjectId();
						String projectName = obj.getProjectName();
						// 保存专题授权数据到授权表
						saveAuthUserLayer(authUsers, projectId, authtime, validDay, orgId, orgName, impowerUser,
								authoriztionObject, state);
						String operationDetail = log.getOrgName() + log.getPositionName() + "[" + log.getUserName()
								+ "]给" + orgName + "-" + deptName + "部门下的[所有" + authObjectString + "]授予["
								+ projectName + "]专题应用权限";
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log, appcode_, moduleName_);// 专题日志日志输入方法
					}
				}
			}

		}

		// Single users come straight from the target JSON, so no lookup is needed. saveAUserLayer
		// decides per mode whether a row is written.
		if (users != null && users.size() > 0) {// 按用户授权
			for (AuthUser authUser : users) {
				if (orgList != null && orgList.size() > 0) {
					for (ProjectPowerForm obj : orgList) {
						Long projectId = obj.getProjectId();
						String projectName = obj.getProjectName();
						String operationDetail = log.getOrgName() + log.getPositionName() + "[" + log.getUserName()
								+ "]给" + authUser.getOrgName() + "-" + authUser.getDeptName() + "部门下的"
								+ authUser.getJobName() + "[" + authUser.getUserName() + "]授予[" + projectName
								+ "]专题应用权限";
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log, appcode_, moduleName_);// 专题日志日志输入方法
						// 保存专题授权数据到授权表
						saveAUserLayer(authUser, projectId, authtime, validDay, impowerUser, authoriztionObject, state);
					}
				}
				if (projectList != null && projectList.size() > 0) {
					for (ProjectPowerForm obj : projectList) {
						Long projectId = obj.getProjectId();
						String projectName = obj.getProjectName();
						// 保存专题授权数据到授权表
						saveAUserLayer(authUser, projectId, authtime, validDay, impowerUser, authoriztionObject, state);
						String operationDetail = log.getOrgName() + log.getPositionName() + "[" + log.getUserName()
								+ "]给" + authUser.getOrgName() + "-" + authUser.getDeptName() + "部门下的"
								+ authUser.getJobName() + "[" + authUser.getUserName() + "]授予[" + projectName
								+ "]专题应用权限";
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log, appcode_, moduleName_);// 专题日志日志输入方法
					}
				}
			}

		}
	}

	// 获取专题树
	private Map<String, List<ProjectPowerForm>> getProjects(String layerData) {
		// Parses the tree JSON into two lists. Each top-level node's children are read. A child
		// that has its own children contributes those grandchildren to "projects". A child without
		// children is added to "orgs" with its own id and name stored as the project id and name.
		// For example, [{children:[{id:1,name:"A",children:[{id:5,name:"P"}]},{id:2,name:"B"}]}]
		// gives projects=[5 P] and orgs=[2 B].
		Map<String, List<ProjectPowerForm>> dirLayers = new HashMap<String, List<ProjectPowerForm>>();
		List<ProjectPowerForm> orgs = new ArrayList<ProjectPowerForm>();
		List<ProjectPowerForm> projects = new ArrayList<ProjectPowerForm>();
		dirLayers.put("orgs", orgs);
		dirLayers.put("projects", projects);
		JSONArray jsonArray = JSONArray.fromObject(layerData);
		for (int i = 0; i < jsonArray.size(); i++) {
			JSONObject jobject = jsonArray.getJSONObject(i);
			Object orgChild = jobject.get("children");
			// Top-level nodes without a usable children value contribute nothing; their own id and
			// name are never read.
			if (isNotJsonBank(orgChild)) {
				JSONArray arraychid = (JSONArray) orgChild;
				for (int j = 0; j < arraychid.size(); j++) {
					JSONObject jDirObj = arraychid.getJSONObject(j);
					Long orgId = jDirObj.getLong("id");
					String orgName = jDirObj.getString("name");
					Object layChild = jDirObj.get("children");
					if (isNotJsonBank(layChild)) {
						JSONArray layerchild = (JSONArray) layChild;
						for (int k = 0; k < layerchild.size(); k++) {
							JSONObject jLayerObj = layerchild.getJSONObject(k);
							Long proId = jLayerObj.getLong("id");
							String proName = jLayerObj.getString("name");
							ProjectPowerForm pForm = new ProjectPowerForm();
							pForm.setProjectId(proId);
							pForm.setProjectName(proName);
							projects.add(pForm);
						}

					} else {
						ProjectPowerForm form = new ProjectPowerForm();
						form.setProjectId(orgId);
						form.setProjectName(orgName);
						orgs.add(form);
					}

				}
			}
		}
		return dirLayers;
	}

	/**
	 * Writes one row for a user picked directly in the target JSON. In mode 0 the row is keyed by
	 * project and job and is written only when the job id and name are present. In mode 1 it is
	 * keyed by project and user. Any other mode writes nothing.
	 */
	private void saveAUserLayer(AuthUser authUser, Long projectId, String authtime, Long validDay, AuthUser impowerUser,
			Long authoriztionObject, Long state) {
		Long jobId = authUser.getJobId();
		String jobName = authUser.getJobName();
		Long userId = authUser.getUserId();
		String userName = authUser.getUserName();
		Long saveOrgId = authUser.getOrgId();
		String saveOrgName = authUser.getOrgName();
		AgSupUserOrgProject entity = null;
		// A user with no position is skipped in position mode, because there is no job id to key
		// the row by.
		if (authoriztionObject.equals(0l) && jobId != null && jobName != null) {
			entity = this.agSupUserOrgProjectDao.getByProjectIdAndJobId(projectId, jobId);
			if (entity == null) {
				entity = new AgSupUserOrgProject();
			}
			saveUserData(entity, projectId, impowerUser.getJobId(), impowerUser.getJobName(), authtime,
					impowerUser.getUserId(), impowerUser.getUserName(), jobId, jobName, userId, userName, validDay,
					saveOrgId, saveOrgName, authoriztionObject, state);

		}
		if (authoriztionObject.equals(1l)) {
			entity = this.agSupUserOrgProjectDao.getByProjectIdAndUserId(projectId, userId);
			if (entity == null) {
				entity = new AgSupUserOrgProject();
			}
			// In user mode a missing job falls back to the user. A user 42 "Li" with no position
			// is stored with jobId 42 and jobName "Li".
			saveUserData(entity, projectId, impowerUser.getJobId(), impowerUser.getJobName(), authtime,
					impowerUser.getUserId(), impowerUser.getUserName(), (jobId == null ? userId : jobId),
					(jobName == null ? userName : jobName), userId, userName, validDay, saveOrgId, saveOrgName,
					authoriztionObject, state);

		}
	}

	/**
	 * 按部门授权处理
	 * 
	 * @param authUsers
	 *            授权岗位和用户
	 * @param projectId
	 *            专题Id
	 * @param authtime
	 *            授权时间
	 * @param validDay
	 *            权限保持时长
	 * @param orgId
	 * @param orgName
	 * @param impowerUser
	 *            授权人岗位信息
	 * @param authoriztionObject
	 *            授权对象（0岗位，1人员）
	 */
	private void saveAuthUserLayer(List<AuthUser> authUsers, Long projectId, String authtime, Long validDay, Long orgId,
			String orgName, AuthUser impowerUser, Long authoriztionObject, Long state) {
		// Writes one row per AuthUser for the project, keyed by job id in mode 0 and by user id in
		// mode 1. A null or empty list writes nothing.
		if (authUsers != null && authUsers.size() > 0) {
			for (AuthUser authUser : authUsers) {
				Long posId = authUser.getJobId();
				String posName = authUser.getJobName();
				Long userId = authUser.getUserId();
				String userName = authUser.getUserName();
				// 根据专题Id和岗位Id（或用户Id）查找授权记录，有则更新，无则新增
				Long saveOrgId = orgId == null ? authUser.getOrgId() : orgId;
				String saveOrgName = orgName == null ? authUser.getOrgName() : orgName;
				AgSupUserOrgProject entity = null;
				if (authoriztionObject.equals(0l)) {

					entity = this.agSupUserOrgProjectDao.getByProjectIdAndJobId(projectId, posId);
				} else if (authoriztionObject.equals(1l)) {

					entity = this.agSupUserOrgProjectDao.getByProjectIdAndUserId(projectId, userId);
				}
				// When the mode is neither 0 nor 1 no lookup runs, so a new row is always created
				// and saved with that mode value.
				if (entity == null) {
					entity = new AgSupUserOrgProject();
				}

				saveUserData(entity, projectId, impowerUser.getJobId(), impowerUser.getJobName(), authtime,
						impowerUser.getUserId(), impowerUser.getUserName(), posId, posName, userId, userName, validDay,
						saveOrgId, saveOrgName, authoriztionObject, state);

			}
		}

	}

	/**
	 * Fills every column of the row, new or found, and saves it. The data state and impower type
	 * are always reset to their _0 constants, so re-granting a paused row also resets its data
	 * state.
	 */
	private void saveUserData(AgSupUserOrgProject entity, Long projectId, Long impowerJobId, String impowerJobName,
			String authtime, Long impowerUserId, String impowerUserName, Long jobId, String jobName, Long userId,
			String userName, Long validDay, Long saveOrgId, String saveOrgName, Long authoriztionObject, Long state) {
		entity.setDataState(DataDictionary.DATASTATE_0);
		entity.setImpowerJobId(impowerJobId);
		entity.setImpowerJobName(impowerJobName);
		entity.setImpowerTime(authtime);
		entity.setImpowerType(DataDictionary.IMPOWERTYPE_0);
		entity.setImpowerUserId(impowerUserId);
		entity.setImpowerUserName(impowerUserName);
		entity.setJobId(jobId);
		entity.setJobName(jobName);
		entity.setProjectId(projectId);
		entity.setUserId(userId);
		entity.setUserName(userName);
		entity.setValidDay(validDay);
		entity.setOrgId(saveOrgId);
		entity.setState(state);
		entity.setOrgName(saveOrgName);
		entity.setAuthorizationObject(authoriztionObject);
		this.agSupUserOrgProjectDao.save(entity);
	}

	// 更新专题授权部门设置表（AG_SUP_USER_DEPART_PROJECT）数据
	private void saveOrgDepart(Long projectId, String authtime, Long orgId, String orgName, Long validDay,
			AuthUser impowerUser, Long state) {
		// Finds the dept project row for this project and org; when several exist only the first
		// is updated.
		String hql = " from AgSupUserDepartProject  ps where ps.projectId = ? and ps.orgId = ?";
		List<Object> values = new ArrayList<Object>();
		values.add(projectId);
		values.add(orgId);
		List<AgSupUserDepartProject> entitys = this.agSupUserDepartProjectDao.find(hql, values);
		// The new object is kept only when no row is found; otherwise the stored row is updated in
		// place.
		AgSupUserDepartProject departData = new AgSupUserDepartProject();
		if (entitys != null && entitys.size() > 0) {
			departData = entitys.get(0);
		}

		departData.setProjectId(projectId);
		departData.setDataState(DataDictionary.DATASTATE_0);
		departData.setImpowerJobId(impowerUser.getJobId());
		departData.setImpowerJobName(impowerUser.getJobName());
		departData.setImpowerTime(authtime);
		departData.setImpowerType(DataDictionary.IMPOWERTYPE_0);
		departData.setImpowerUserId(impowerUser.getUserId());
		departData.setImpowerUserName(impowerUser.getUserName());
		departData.setOrgId(orgId);
		departData.setOrgName(orgName);
		departData.setState(state);
		departData.setValidDay(validDay);
		this.agSupUserDepartProjectDao.save(departData);
	}

	private void saveOrgLayer(List<AgOpusDeptPositionUserForm> departUserForms, Long projectId, String authtime,
			Long validDay, AuthUser impowerUser, Long authoriztionObject, Long state) {
		// Walks each dept's position-user entries and writes one row per entry. A position entry
		// is written in mode 0, keyed by the position; a user entry is written in mode 1, keyed by
		// the user. Entries lacking the needed part are skipped.
		if (departUserForms != null && departUserForms.size() > 0) {
			for (AgOpusDeptPositionUserForm departForm : departUserForms) {
				List<AgOpusPositionUserForm> positionUserFormList = departForm.getPositionUserFormList();
				if (positionUserFormList != null && positionUserFormList.size() > 0) {
					for (AgOpusPositionUserForm userForm : positionUserFormList) {// 依据授权设置判断岗位数据和用户数据的保存
						// 保存专题授权岗位人员数据（AG_SUP_USER_ORG_PROJECT）
						if (authoriztionObject.equals(0l) && userForm.getPosition() != null) {// 依据岗位授权
							// In position mode the org columns come from the position, not from
							// the org the grant was made on.
							Long orgId = userForm.getPosition().getOrgId();
							String orgName = userForm.getPosition().getOrgName();
							Long posId = userForm.getPosition().getId();
							String posName = userForm.getPosition().getPosName();
							// Position mode still reads the user of the entry; a position without
							// a user is saved with empty user columns.
							Long userId = userForm.getUser() == null ? null : userForm.getUser().getUserId();
							String userName = userForm.getUser() == null ? null : userForm.getUser().getUserName();

							// One row per project and position. If a row saved for an earlier
							// entry with the same position is found here, this entry's user
							// columns overwrite it.
							AgSupUserOrgProject entity = this.agSupUserOrgProjectDao.getByProjectIdAndJobId(projectId,
									posId);
							if (entity == null) {
								entity = new AgSupUserOrgProject();
							}
							saveUserData(entity, projectId, impowerUser.getJobId(), impowerUser.getJobName(), authtime,
									impowerUser.getUserId(), impowerUser.getUserName(), posId, posName, userId, userName,
									validDay, orgId, orgName, authoriztionObject, state);

						}
						if (authoriztionObject.equals(1l) && userForm.getUser() != null) {// 依据用户授权
							Long orgId = userForm.getUser().getOrgId();
							String orgName = userForm.getUser().getOrgName();
							Long userId = userForm.getUser().getUserId();
							String userName = userForm.getUser().getUserName();
							// A user without a position falls back to the user, so jobId and
							// jobName hold the user id and name.
							Long posId = userForm.getPosition() == null ? userId : userForm.getPosition().getId();
							String posName = userForm.getPosition() == null ? userName
									: userForm.getPosition().getPosName();
							// 根据专题Id和用户ID查找授权记录，有则更新，无则新增
							AgSupUserOrgProject entity = this.agSupUserOrgProjectDao.getByProjectIdAndUserId(projectId,
									userId);
							if (entity == null) {
								entity = new AgSupUserOrgProject();
							}
							saveUserData(entity, projectId, impowerUser.getJobId(), impowerUser.getJobName(), authtime,
									impowerUser.getUserId(), impowerUser.getUserName(), posId, posName, userId, userName,
									validDay, orgId, orgName, authoriztionObject, state);
						}
					}
				}
			}
		}
	}

	/**
	 * Parses the target JSON, an array of org nodes. Each org node has orgId, orgName and
	 * selectAll, and may have a depts array. A dept has deptId, deptName, a users array and a
	 * poses array. A pos has posId, posName and may have users. The result is four lists under the
	 * keys org, dept, pos and user, all created up front so none is null.
	 */
	private Map<String, List> getOrgDeptUsers(String orgUserData, Long authoriztionObject) {
		Map<String, List> orgDeptUsers = new HashMap<String, List>();
		List<AuthOrg> orgs = new ArrayList<AuthOrg>();
		List<AuthDept> depts = new ArrayList<AuthDept>();
		List<AuthPosition> poses = new ArrayList<AuthPosition>();
		List<AuthUser> users = new ArrayList<AuthUser>();
		orgDeptUsers.put("org", orgs);
		orgDeptUsers.put("dept", depts);
		orgDeptUsers.put("pos", poses);
		orgDeptUsers.put("user", users);
		JSONArray jsonArray = JSONArray.fromObject(orgUserData);
		if (jsonArray != null && jsonArray.size() > 0) {
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject jobject = jsonArray.getJSONObject(i);
				String orgId_ = jobject.getString("orgId");
				String orgName = jobject.getString("orgName");
				String selectAll = jobject.getString("selectAll");
				
				Long orgId=null;
				// A blank orgId leaves the id null; it is never parsed as 0.
				if (StringUtils.isNotBlank(orgId_)) {
					orgId=Long.parseLong(orgId_);
				}
				Object arrChild = jobject.get("depts");
				// Only the exact string "false" selects dept-level parsing; "true", or any other
				// value, treats the whole org as the target.
				if (selectAll != null && "false".equals(selectAll)) { // 不是多选按部门授权
					if (isNotJsonBank(arrChild)) {
						JSONArray arraychid = (JSONArray) arrChild;
						for (int j = 0; j < arraychid.size(); j++) {
							JSONObject jDirObj = arraychid.getJSONObject(j);
							String deptId_ = jDirObj.getString("deptId");
							String deptName = jDirObj.getString("deptName");
							Long deptId =null;
							if (StringUtils.isNotBlank(deptId_)) {
								deptId=Long.parseLong(deptId_);
							}
							Object userObjs = jDirObj.get("users");
							if (isNotJsonBank(userObjs)) {
								JSONArray userchild = (JSONArray) userObjs;
								for (int k = 0; k < userchild.size(); k++) {
									JSONObject jUserObj = userchild.getJSONObject(k);
									// Blank ids and names become null; a non-blank id that is not
									// a number makes parseLong throw NumberFormatException.
									Long posId = StringUtils.isNotBlank(jUserObj.getString("posId"))?Long.valueOf(Long.parseLong(jUserObj.getString("posId"))):null;
									String posName = StringUtils.isNotBlank(jUserObj.getString("posName"))?jUserObj.getString("posName"):null;
									Long userId = StringUtils.isNotBlank(jUserObj.getString("userId"))?Long.valueOf(Long.parseLong(jUserObj.getString("userId"))):null;
									String userName =StringUtils.isNotBlank(jUserObj.getString("userName"))?jUserObj.getString("userName"):null;
									AuthUser authuser = new AuthUser(posId, posName, userId, userName, orgId, orgName,
											deptId, deptName);
									users.add(authuser);
								}
							}
							Object posObjs = jDirObj.get("poses");
							if (isNotJsonBank(posObjs)) {
								JSONArray poschild = (JSONArray) posObjs;
								for (int k = 0; k < poschild.size(); k++) {
									JSONObject jPosObj = poschild.getJSONObject(k);
									Long posId = StringUtils.isNotBlank(jPosObj.getString("posId"))?Long.valueOf(Long.parseLong(jPosObj.getString("posId"))):null;
									String posName =StringUtils.isNotBlank(jPosObj.getString("posName"))?jPosObj.getString("posName"):null;
									// In position mode every listed position becomes a target,
									// whether or not users are listed under it.
									if (authoriztionObject.longValue() == 0) {
										AuthPosition authpos = new AuthPosition(orgId, orgName, deptId, deptName, posId,
												posName);
										poses.add(authpos);
									}
									Object posUserObjs = jPosObj.get("users");
									if (isNotJsonBank(posUserObjs)) {
										JSONArray userchild = (JSONArray) posUserObjs;
										for (int m = 0; m < userchild.size(); m++) {
											JSONObject jUserObj = userchild.getJSONObject(m);
											Long userId = StringUtils.isNotBlank(jUserObj.getString("userId"))?Long.valueOf(Long.parseLong(jUserObj.getString("userId"))):null;
											String userName = StringUtils.isNotBlank(jUserObj.getString("userName"))?jUserObj.getString("userName"):null;
											AuthUser authuser = new AuthUser(posId, posName, userId, userName, orgId,
													orgName, deptId, deptName);
											// Users under a position carry that position's id and
											// name, so saveAUserLayer can key them by job in mode
											// 0.
											users.add(authuser);
										}
									} else {
										// In user mode a position with no users listed becomes a
										// position target, so its holders are found later through
										// getAuthUsersByPosId.
										if (authoriztionObject.longValue() == 1) {
											AuthPosition authpos = new AuthPosition(orgId, orgName, deptId, deptName,
													posId, posName);
											poses.add(authpos);
										}
									}
								}
							}
						}
					}
				} else {// 按组织授权
					// The org node's depts array is ignored here; the whole org is the target.
					AuthOrg authOrg = new AuthOrg(orgId, orgName);
					orgs.add(authOrg);
				}
			}
		}

		return orgDeptUsers;
	}

	/**
	 * Returns tree nodes for the project's active rows (state not 0). With an orgId and form id 1
	 * it returns one count node for that org. With an orgId and any other id it returns one leaf
	 * per row of that org. With no orgId it returns a count node for every org that has such rows.
	 * An empty list is returned when nothing matches.
	 */
	@Override
	public List<TreeUserDataForm> searchAuthorizedData(AgSupUserOrgProjectForm form, boolean checked) {
		List<TreeUserDataForm> resultList = new ArrayList<TreeUserDataForm>();
		if (form.getOrgId() != null) {
			Long id = Long.valueOf(1L);
			if (form.getId() != null && id.equals(form.getId())) {// 授权ID等于1代表按组织授权
				// Oracle hierarchical query. It walks om_org from each root (null or -1 parent)
				// and builds each org's name path with " - " separators. substr(...,4) drops the
				// leading separator: root "A" with child "B" gives " - A - B", and from position 4
				// that is "A - B". It then counts this project's active rows per org.
				String sql = "select a.org_id,a.org_name,count(a.org_id) as ct from ag_sup_user_org_project t , (select a.org_id,substr(sys_connect_by_path(a.org_name, ' - '), 4) org_name from om_org a where 1 = 1 start with a.org_id in (select org_id from om_org where (parent_org_id is null or parent_org_id=-1)) connect by prior a.org_id = a.parent_org_id) a where a.org_id in t.org_id and t.project_id = :projectId and t.state !=0 and t.org_id =";
				// The org id is appended as a number, so the SQL filters to the one org before
				// grouping.
				sql = sql + form.getOrgId() + " group by a.org_name,a.org_id order by a.org_id asc";

				Query query = agSupUserOrgProjectDao.getSession().createSQLQuery(sql);
				query.setLong("projectId", form.getProjectId());
				List<Object> rs = query.list();
				if (rs != null && rs.size() > 0) {
					for (Object obj : rs) {

						Object[] item = (Object[]) obj;
						// Each row is [org_id, path name, count]; values go through
						// String.valueOf, so database numeric types turn into Long and plain text.
						Long orgId = Long.valueOf(String.valueOf(item[0]));
						String orgName = String.valueOf(item[1]);
						String count = String.valueOf(item[2]);
						TreeUserDataForm tform = new TreeUserDataForm();
						tform.setOrgId(orgId);
						tform.setOrgName(orgName);
						// The node label is the path name followed by the row count, for example
						// "A - B (3)".
						tform.setText(orgName + " (" + count + ")");
						tform.setLevel("1");
						tform.setLeaf(false);
						tform.setExpanded(true);
						resultList.add(tform);
					}
				} else {
					return resultList;
				}
			} else {
				// Active rows of one org for the project; the org id is appended to the HQL and
				// the project id is bound as the only parameter.
				String hql = " from AgSupUserOrgProject ps where 1=1 and ps.state !=0 and ps.projectId =  ? and ps.orgId =  ";
				hql = hql + form.getOrgId();
				List<Long> values = new ArrayList<Long>();
				values.add(form.getProjectId());
				List<AgSupUserOrgProject> datas = this.agSupUserOrgProjectDao.find(hql, values);
				if (datas != null && datas.size() > 0) {
					for (AgSupUserOrgProject data : datas) {
						AgSupUserOrgProjectForm f = AgSupUserOrgProjectConvertor.convertVoToForm(data);
						TreeUserDataForm tform = new TreeUserDataForm(f);

						// The label is the job name followed by the user name in 【】. A blank user
						// name shows two spaces, so job "Clerk" without a user gives "Clerk【  】".
						String text = "";
						if (StringUtils.isNotBlank(data.getJobName())) {
							text = data.getJobName();
						}
						String userName_ = "  ";
						if (StringUtils.isNotBlank(data.getUserName())) {
							userName_ = data.getUserName();
						}
						text += "【" + userName_ + "】";

						tform.setText(text);
						tform.setLevel("2");
						tform.setLeaf(true);
						tform.setChecked(checked);
						tform.setExpanded(false);
						tform.setRightType(data.getState());
						// Rows granted in user mode (authorization object 1) get a user icon;
						// other rows keep the default icon.
						if (data.getAuthorizationObject() != null && Long.valueOf(1L).longValue() == data.getAuthorizationObject().longValue()) {
							tform.setIconCls("icon-user-male");
						}
						resultList.add(tform);
					}
				} else {
					return resultList;
				}
			}
		} else {
			String sql = "select a.org_id,a.org_name,count(a.org_id) as ct from ag_sup_user_org_project t , (select a.org_id,substr(sys_connect_by_path(a.org_name, ' - '), 4) org_name from om_org a where 1 = 1 start with a.org_id in (select org_id from om_org where (parent_org_id is null or parent_org_id=-1)) connect by prior a.org_id = a.parent_org_id) a where a.org_id in t.org_id and t.project_id = :projectId and t.state !=0 group by a.org_name,a.org_id order by a.org_id asc";
			Query query = agSupUserOrgProjectDao.getSession().createSQLQuery(sql);
			query.setLong("projectId", form.getProjectId());
			List<Object> rs = query.list();
			if (rs != null && rs.size() > 0) {
				for (Object obj : rs) {
					Object[] item = (Object[]) obj;
					Long orgId = Long.valueOf(String.valueOf(item[0]));
					String orgName = String.valueOf(item[1]);
					String count = String.valueOf(item[2]);
					TreeUserDataForm tform = new TreeUserDataForm();
					tform.setOrgId(orgId);
					tform.setOrgName(orgName);
					tform.setText(orgName + " (" + count + ")");
					tform.setLevel("1");
					tform.setLeaf(false);
					// Unlike the single-org count node, these nodes start collapsed.
					tform.setExpanded(false);
					resultList.add(tform);
				}
			} else {
				return resultList;
			}
		}
		return resultList;
	}

	/**
	 * Two independent steps that may both run: the first covers each listed org's rows for the
	 * project, and the second covers the individual row ids. Ids are split on commas, so "4,9"
	 * gives two ids; an empty element such as in "4,,9" makes parseLong throw.
	 */
	@Override
	public void switchAuthorized(String projectId, String orgIdsStr, String idsStr, Long dataState, LogDTO log) {
		if (StringUtils.isNotBlank(orgIdsStr) && StringUtils.isNotBlank(projectId)) {
			String[] orgIds = orgIdsStr.split(",");
			Long layId = Long.parseLong(projectId);
			switchAuthorized(layId, orgIds, dataState, log);
		}
		if (StringUtils.isNotBlank(idsStr)) {
			String[] ids = idsStr.split(",");
			switchAuthorized(ids, dataState, log);
		}

	}

	/**
	 * Same split as switchAuthorized: org-wide deletion for the project when both the org list and
	 * the project id are given, and then deletion by row id.
	 */
	@Override
	public void deleteAuthorized(String tmpProjectId, String orgIdsStr, String idsStr, LogDTO log) {
		if (StringUtils.isNotBlank(orgIdsStr) && StringUtils.isNotBlank(tmpProjectId)) {
			String[] orgIds = orgIdsStr.split(",");
			Long projectId = Long.parseLong(tmpProjectId);
			deleteAuthorized(projectId, orgIds, log);
		}
		if (StringUtils.isNotBlank(idsStr)) {
			String[] ids = idsStr.split(",");
			deleteAuthorized(ids, log);
		}

	}

	/**
	 * Sets dataState on every row of each org for the project whose state is 1, saving only rows
	 * whose data state differs. Unlike the id path, no log is written here.
	 */
	private void switchAuthorized(Long projectId, String[] orgIds, Long dataState, LogDTO log) {
		List<Long> values = new ArrayList<Long>();
		values.add(projectId);
		if (orgIds != null && orgIds.length > 0) {
			for (String orgId : orgIds) {
				String hql = " from AgSupUserOrgProject ps where 1=1 and ps.state =1 and ps.projectId = ? and orgId = ";
				hql += Long.valueOf(orgId);
				List<AgSupUserOrgProject> datas = this.agSupUserOrgProjectDao.find(hql, values);
				if (datas != null && datas.size() > 0) {
					for (AgSupUserOrgProject data : datas) {
						// dataState is the receiver of equals, so it must not be null; rows
						// already in that state are left untouched.
						if (!dataState.equals(data.getDataState())) {
							data.setDataState(dataState);
							this.agSupUserOrgProjectDao.save(data);
						}
					}
				}
			}
		}
	}

	/**
	 * For each existing row id, logs a start (dataState 0) or stop (any other value) and then
	 * stores the new data state. Ids with no row are skipped silently.
	 */
	public void switchAuthorized(String[] ids, Long dataState, LogDTO log) {
		if (ids != null && ids.length > 0) {
			for (String id : ids) {
				Long idl = Long.parseLong(id);
				AgSupUserOrgProject userdata = this.agSupUserOrgProjectDao.get(idl);
				if (userdata != null) {

					log.setDigitalCertificate("0000");
					log.setLayerName("AG_SUP_USER_ORG_PROJECT");// 专题操作日志都放在授权表中
					log.setEntityId(0l);
					log.setPropertyComment("000");
					log.setOldValue("00");
					log.setNewValue("00");
					String appcode_ = "AGSupport";// 应用代码
					String moduleName_ = "专题授权管理";// 模块名称
					String operationDetail = "00";
					// The project is loaded only for its name in the log text.
					AgSupProjectForm entity = this.agSupProjectService.get(userdata.getProjectId());
					// dataState is unboxed for the comparison, so a null value throws before any
					// change is made.
					if (dataState == 0L) {// dataState为0表示启动专题权限
						log.setEventCode("启动专题权限");
						log.setOperation("启动专题权限");
						log.setAppName("专题授权管理");
						operationDetail = log.getOrgName() + log.getPositionName() + "[" + log.getUserName() + "]启动"
								+ userdata.getOrgName() + userdata.getJobName() + "[" + userdata.getUserName() + "]的["
								+ entity.getProjectName() + "]专题应用的权限";
					} else {// dataState不为0表示停止专题权限
						log.setEventCode("停止专题权限");
						log.setOperation("停止专题权限");
						log.setAppName("专题授权管理");
						operationDetail = log.getOrgName() + log.getPositionName() + "[" + log.getUserName() + "]停止"
								+ userdata.getOrgName() + userdata.getJobName() + "[" + userdata.getUserName() + "]的["
								+ entity.getProjectName() + "]专题应用的权限";
					}
					log.setOperationDetail(operationDetail);
					opusLogService.writeLogToOpus(log, appcode_, moduleName_);
					// The log is written before the state change is saved, so a failing save still
					// leaves a log entry.
					userdata.setDataState(dataState);
					this.agSupUserOrgProjectDao.save(userdata);
				}
			}
		}
	}

	/**
	 * For each existing row id, writes a revoke log with the row's org, job, user and project
	 * name, and then deletes the row; unknown ids are skipped.
	 */
	public void deleteAuthorized(String[] ids, LogDTO log) {
		if (ids != null && ids.length > 0) {
			for (String id : ids) {
				Long idl = Long.parseLong(id);
				AgSupUserOrgProject userdata = this.agSupUserOrgProjectDao.get(idl);
				if (userdata != null) {
					log.setDigitalCertificate("0000");
					log.setLayerName("AG_SUP_USER_ORG_PROJECT");// 专题操作日志都放在授权表中
					log.setEntityId(0l);
					log.setPropertyComment("000");
					log.setOldValue("00");
					log.setNewValue("00");
					String appcode_ = "AGSupport";// 应用代码
					String moduleName_ = "专题授权管理";// 模块名称
					AgSupProjectForm entity = this.agSupProjectService.get(userdata.getProjectId());
					log.setEventCode("01-001-001-0010");
					log.setOperation("回收专题权限");
					log.setAppName("专题授权管理");
					String operationDetail = log.getOrgName() + log.getPositionName() + "[" + log.getUserName()
							+ "]回收" + userdata.getOrgName() + userdata.getJobName() + "[" + userdata.getUserName()
							+ "]的[" + entity.getProjectName() + "]专题应用的权限";
					log.setOperationDetail(operationDetail);
					opusLogService.writeLogToOpus(log, appcode_, moduleName_);
					this.agSupUserOrgProjectDao.delete(userdata);
				}
			}
		}
	}

	/**
	 * Deletes every row of each listed org for the project whose state is 1, logging each row
	 * before deleting it. Rows with any other state are kept.
	 */
	private void deleteAuthorized(Long layerId, String[] orgIds, LogDTO log) {

		List<Long> values = new ArrayList<Long>();
		values.add(layerId);
		if (orgIds != null && orgIds.length > 0) {
			for (String orgId : orgIds) {
				String hql = " from AgSupUserOrgProject ps where 1=1 and ps.state =1 and ps.projectId = ? and orgId = ";
				hql += Long.valueOf(orgId);
				List<AgSupUserOrgProject> datas = this.agSupUserOrgProjectDao.find(hql, values);
				if (datas != null && datas.size() > 0) {
					for (AgSupUserOrgProject data : datas) {
						log.setDigitalCertificate("0000");
						log.setLayerName("AG_SUP_USER_ORG_PROJECT");// 专题操作日志都放在授权表中
						log.setEntityId(0l);
						log.setPropertyComment("000");
						log.setOldValue("00");
						log.setNewValue("00");
						String appcode_ = "AGSupport";// 应用代码
						String moduleName_ = "专题授权管理";// 模块名称
						AgSupProjectForm entity = this.agSupProjectService.get(data.getProjectId());
						log.setEventCode("01-001-001-0010");
						log.setOperation("回收专题权限");
						log.setAppName("专题授权管理");
						String operationDetail = log.getOrgName() + log.getPositionName() + "[" + log.getUserName()
								+ "]回收" + data.getOrgName() + data.getJobName() + "[" + data.getUserName() + "]的["
								+ entity.getProjectName() + "]专题应用的权限";
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log, appcode_, moduleName_);
						this.agSupUserOrgProjectDao.delete(data);
					}
				}
			}
		}

	}

	/**
	 * True only for a value that is present and not empty. The check rejects Java null, the
	 * strings "null" and "", and json-lib's JSONNull, which is how a JSON null field comes back
	 * from get.
	 */
	private boolean isNotJsonBank(Object obj) {
		if (obj != null && !"null".equals(obj) && !"".equals(obj) && !obj.equals(JSONNull.getInstance())) {
			return true;
		}
		return false;

	}

}
