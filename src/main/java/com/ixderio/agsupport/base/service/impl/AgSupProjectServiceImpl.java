/*
 * Manages project records in the Spring service layer. It loads, saves and deletes projects
 * through the project DAO, converts entities to forms with AgSupProjectConvertor, and answers
 * list, page and tree queries. Page searches build an HQL string, bind a project-name filter as a
 * like parameter, run it through findPage and copy the converted rows back into the caller's
 * pager. The department lookups that take a user id check grants through the user-org-project DAO:
 * a project is kept if the user has a direct grant or any org related to the user has an org
 * grant. Several lookups prefix an org name with its parent's name when the parent id is not -1,
 * and tree labels are HTML-escaped before markup is added.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.org.sc.common.dao.OmOrgDao;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.agsupport.base.convert.AgSupProjectConvertor;
import com.ixderio.agsupport.base.dao.AgSupMapParamDao;
import com.ixderio.agsupport.base.dao.AgSupProjectDao;
import com.ixderio.agsupport.base.dao.AgSupUserOrgProjectDao;
import com.ixderio.agsupport.base.entity.AgSupMapParam;
import com.ixderio.agsupport.base.entity.AgSupProject;
import com.ixderio.agsupport.base.entity.AgSupUserOrgProject;
import com.ixderio.agsupport.base.service.IAgSupFieldEnumService;
import com.ixderio.agsupport.base.service.IAgSupLayerFiledService;
import com.ixderio.agsupport.base.service.IAgSupLayerMisService;
import com.ixderio.agsupport.base.service.IAgSupLayerStyleService;
import com.ixderio.agsupport.base.service.IAgSupLayerUrlService;
import com.ixderio.agsupport.base.service.IAgSupProjectLayerService;
import com.ixderio.agsupport.base.service.IAgSupProjectService;
import com.ixderio.agsupport.base.service.ws.dto.ProjectDTO;
import com.ixderio.agsupport.base.web.Project.form.AgSupProjectForm;
import com.ixderio.agsupport.base.web.Project.form.ProjectTreeForm;
import com.ixderio.agsupport.base.web.dataauthorized.form.CheckTreeForm;
import com.ixderio.agsupport.common.service.IAgOmOrgService;
import com.ixderio.agsupport.common.service.IAgOmUserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 项目管理业务处理类.
 *
 */
@Service
@Transactional
public class AgSupProjectServiceImpl implements IAgSupProjectService {
	/**
	 * Looks up each result row's org and that org's parent, to build "parent - child" org names.
	 */
	@Autowired
	private OmOrgDao omOrgDao;
	
	/**
	 * Removes a project's layer links when the project is deleted, and removes a single
	 * project-layer row in deleteMsgByProjectLayerId.
	 */
	@Autowired
	private IAgSupProjectLayerService agSupProjectLayerService;
	
	/**
	 * This service and the next four each clear one kind of data keyed by a project-layer id, and
	 * deleteMsgByProjectLayerId calls them in turn.
	 */
	@Autowired
	private IAgSupLayerUrlService  urlAssociationService;
	
	@Autowired
	private IAgSupLayerMisService agSupLayerMisService;
	
	@Autowired
	private IAgSupFieldEnumService agSupFieldEnumService;
	
	@Autowired
	private IAgSupLayerFiledService agSupLayerFieldService;
	
	@Autowired
	private IAgSupLayerStyleService agSupLayerStyleService;
	
	/**
	 * Holds user grants and org grants per project. The access filters read it, and the project
	 * tree counts its rows.
	 */
	@Autowired
	private AgSupUserOrgProjectDao agSupUserOrgProjectDao;
	
	@Autowired
	private AgSupProjectDao agSupProjectDao;
	
	/**
	 * Supplies the map parameter name that get shows with a project.
	 */
	@Autowired
	private AgSupMapParamDao agSupMapParamDao;
	
	/**
	 * Gives the orgs related to a user, which the access filters check when the user has no direct
	 * grant.
	 */
	@Autowired
	private IAgOmUserService agOmUserService;
	
	@Autowired
	private IAgOmOrgService agOmOrgService;
	
	/**
	 * Returns the user's managed orgs as a string that is pasted into HQL in-lists.
	 */
	@Autowired
	private IOmOrgService omOrgService;
	
	/**
	 * 根据id查找项目
	 */
	@Override
	@Transactional(readOnly=true)
	public AgSupProjectForm get(Long id) {
		// If either lookup yields null, the next dereference throws a NullPointerException, so no
		// null form is returned.
		AgSupProject entity = agSupProjectDao.get(id);
		AgSupMapParam agSupMapParam = agSupMapParamDao.get(entity.getMapParamId());
		return AgSupProjectConvertor.convertVoToForm(entity, agSupMapParam.getName());
	}

	/**
	 * 删除项目
	 */
	@Override
	public void delete(Long... ids) {
		// Each id is handled in turn, and the project's layer links are removed before the project
		// row. Everything runs in the class-level transaction, so a runtime failure on one id also
		// rolls back the ids already deleted.
		for (Long id : ids) {
			AgSupProject entity = agSupProjectDao.get(id);
			agSupProjectLayerService.deleteProject(id);
			agSupProjectDao.delete(id);
		}
		
	}

	/**
	 * 保存多个项目
	 */
	@Override
	public void save(AgSupProjectForm... forms) {
		// A null array is ignored. Each form is saved by the single-form overload, which writes
		// the entity id back into that form.
		if (forms != null) {
			for (AgSupProjectForm agSupProjectForm : forms) {
				this.save(agSupProjectForm);
			}
		}
	}
	
	/**
	 * 保存单个项目数据
	 * @param agSupProjectForm
	 */
	public void save(AgSupProjectForm agSupProjectForm){
		// A form with an id is an update: the stored entity is loaded and overwritten by the
		// convertor. Otherwise a new entity is created. After the save, the entity id is copied
		// back to the form, so callers see the generated id after an insert.
		if (agSupProjectForm != null) {
			AgSupProject entity = null;
			if(agSupProjectForm != null && agSupProjectForm.getId() != null){
				
				entity= agSupProjectDao.get(agSupProjectForm.getId());
				
			}else{
				entity = new AgSupProject();
			}
			AgSupProjectConvertor.convertFormToVo(agSupProjectForm, entity);
			agSupProjectDao.save(entity);
			agSupProjectForm.setId(entity.getId());
		}
	}

	// 排序条件未拼接, 始终返回空串
	private String buildOrderBy(Page pager,String entityAlias){
		String sortString = "";
		if(pager != null){
				if(pager.getOrderBy() != null){
					if(pager.getOrderBy().trim().length()>0){
					}
				}
		}
		return sortString;
	}
	
	/**
	 * 分页动态查询项目
	 */
	@Override
	@Transactional(readOnly = true)
	public Page<AgSupProjectForm> search(Page<AgSupProjectForm> pager, AgSupProjectForm module) {
		// A fresh page is built from the caller's pager for the query. The converted results are
		// copied back into pager, and pager is the object returned.
		Page pages = PageUtils.newPageInstance(pager);
		// The inner join means a project whose org or map parameter row is missing is left out.
		// Each result row holds the project, the org name and the map name.
		StringBuffer hql = new StringBuffer("select ps, org.orgName, map.name from AgSupProject ps, OmOrg org ,AgSupMapParam map where ps.orgId=org.orgId and map.id=ps.mapParamId ");
		List values = new ArrayList();
		// A name filters only when it is non-null, and it is wrapped as %name%, so "road" matches
		// "Main road 2". An empty string still matches every project.
		if(module != null && module.getProjectName()!=null){
			hql.append(" and ps.projectName like ?");
			values.add("%" + module.getProjectName() + "%");
		}
		hql.append(buildOrderBy(pager,"ps"));
		pages = agSupProjectDao.findPage(pages, hql.toString(), values);
		List<AgSupProjectForm> forms = AgSupProjectConvertor.convertVoListToFormList(pages.getResult());
		PageUtils.copy(pages, forms, pager);
		return pager;
	}
	
	/**
	 * 根据部门ID 查询该部门所有项目配置
	 */
	public List<AgSupProjectForm> getProjectByDeptId(Long deptId){
		// Uses the same join as the page search, bound to one org id and without paging.
		StringBuffer hql = new StringBuffer("select ps, org.orgName, map.name from AgSupProject ps, OmOrg org ,AgSupMapParam map where ps.orgId=org.orgId and map.id=ps.mapParamId and ps.orgId = ?");
		List values = new ArrayList();
		values.add(deptId);
		List<AgSupProject> result = agSupProjectDao.find(hql.toString(),values);
		return AgSupProjectConvertor.convertVoListToFormList(result);
		
	}
	
	@Override
	@Transactional(readOnly = true)
	public List<HashMap<Long, String>> getProjectByDeptIdAndUserId(Long deptId, Long userId) {
		// A null department returns null rather than an empty list.
		if(deptId == null){
			return null;
		}
		List<AgSupProjectForm> projectList = this.getProjectByDeptId(deptId);
		List<HashMap<Long, String>> resultList = new ArrayList<HashMap<Long, String>>();
		// Without a user, every project of the department is returned, each as a single-entry map
		// of id to name.
		if(userId == null ){
			if(projectList != null && projectList.size() > 0){
				for (AgSupProjectForm agSupProjectForm : projectList) {
					HashMap<Long, String> map = new HashMap<Long, String>();
					map.put(agSupProjectForm.getId(), agSupProjectForm.getProjectName());
					if(map != null && map.size() > 0){
						resultList.add(map);
					}
				}
				return resultList;
			}
		}else{
			// With a user, a project is kept if the user has a direct grant or any related org has
			// an org grant. The related orgs are fetched once, before the loop.
			List<Long> orgIds = agOmUserService.getRelatedOrgs(userId);
			if(projectList != null && projectList.size() > 0){
				for (AgSupProjectForm agSupProjectForm : projectList) {
					HashMap<Long, String> map = new HashMap<Long, String>();
					AgSupUserOrgProject agSupUserOrgProject = agSupUserOrgProjectDao.getUserProjectByUserIdAndProjectId(userId, agSupProjectForm.getId());
					if(agSupUserOrgProject == null){
						if(orgIds != null && orgIds.size() > 0){
							// Every related org is checked even after a match. Repeated puts of
							// the same key still leave the map with one entry.
							for (Long orgId : orgIds) {
								AgSupUserOrgProject agSupOrgProject = agSupUserOrgProjectDao.getOrgProjectByOrgIdAndProjectId(orgId, agSupProjectForm.getId());
								if(agSupOrgProject != null){
									map.put(agSupProjectForm.getId(), agSupProjectForm.getProjectName());
								}
							}
						}
					}else{
						map.put(agSupProjectForm.getId(), agSupProjectForm.getProjectName());
					}
					// A map stays empty when no grant matched, and that project is skipped.
					// Example: for projects 5 and 7, a user grant on 5 only and no org grants, the
					// result is [{5=name of 5}].
					if(map != null && map.size() > 0){
						resultList.add(map);
					}
				}
				return resultList;
			}
			
		}
		// Reached when the department has no projects, giving an empty list.
		return resultList;
	}
	
	
	/**
	 * 分页动态查询项目输入当前用户Id和模块编码
	 */
	@Override
	@Transactional(readOnly = true)
	public Page<AgSupProjectForm> search(Page<AgSupProjectForm> pager, AgSupProjectForm module,Long userId,String powerCode,Long orgId,Long[] posIds) {
		// The user's managed org ids come back as one string that is inserted directly into the
		// HQL in-list. Only projects of those orgs whose adminCreate is '0' are listed.
		String orgs = omOrgService.getManageOrgsStr(userId);
		Page pages = PageUtils.newPageInstance(pager);
		StringBuffer hql = null;	
		List values = new ArrayList();
		hql = new StringBuffer("select ps,map.name from AgSupProject ps,AgSupMapParam map where map.id=ps.mapParamId  and (ps.orgId in (");
		hql.append(orgs);
		hql.append(")) and ps.adminCreate = '0'");
		if(module != null && module.getProjectName()!=null){
			hql.append(" and ps.projectName like ?");
			values.add("%" + module.getProjectName() + "%");
		}
		hql.append(buildOrderBy(pager,"ps"));
		pages = agSupProjectDao.findPage(pages, hql.toString(), values);
		// This query selects no org name, and the Ws conversion is given the org service alongside
		// the rows.
		List<AgSupProjectForm> forms = AgSupProjectConvertor.convertVoListToFormListWs(pages.getResult(),agOmOrgService);
		PageUtils.copy(pages, forms, pager);
		return pager;
	}
	
		
	/**
	 * 分页查询项目信息
	 */
	@Transactional(readOnly = true)
	public Page<AgSupProjectForm> search(Page<AgSupProjectForm> pager,List<PropertyFilter> filters){
		// Filtering is done by the DAO from the property filters. Paging and copying work as in
		// the other searches.
		Page<AgSupProject> pages = PageUtils.newPageInstance(pager);
		pages = agSupProjectDao.findPage(pages, filters);
		List<AgSupProjectForm> forms = AgSupProjectConvertor.convertVoListToFormList(pages.getResult());
		PageUtils.copy(pages, forms, pager);
		return pager;	
	}
	

	@Override
	public List<AgSupProject> findByProperty(String sql, Object... objects) {
		// The caller supplies the whole query and its positional values.
		return agSupProjectDao.find(sql, objects);
	}

	@Override
	public List<ProjectDTO> getListByDeptIdAndUserId(Long deptId, Long userId) {
		// Works like getProjectByDeptIdAndUserId but returns DTOs. A null department again returns
		// null.
		if(deptId == null){
			return null;
		}
		List<AgSupProjectForm> projectList = this.getProjectByDeptId(deptId);
		List<ProjectDTO> resultList = new ArrayList<ProjectDTO>();
		if(userId == null ){
			if(projectList != null && projectList.size() > 0){
				for (AgSupProjectForm agSupProjectForm : projectList) {
					ProjectDTO projectDTO = new ProjectDTO();
					projectDTO.setId(agSupProjectForm.getId());
					projectDTO.setName(agSupProjectForm.getProjectName());
					resultList.add(projectDTO);
				}
				return resultList;
			}
		}else{
			List<Long> orgIds = agOmUserService.getRelatedOrgs(userId);
			if(projectList != null && projectList.size() > 0){
				for (AgSupProjectForm agSupProjectForm : projectList) {
					ProjectDTO projectDTO = new ProjectDTO();
					AgSupUserOrgProject agSupUserOrgProject = agSupUserOrgProjectDao.getUserProjectByUserIdAndProjectId(userId, agSupProjectForm.getId());
					if(agSupUserOrgProject == null){
						if(orgIds != null && orgIds.size() > 0){
							for (Long orgId : orgIds) {
								AgSupUserOrgProject agSupOrgProject = agSupUserOrgProjectDao.getOrgProjectByOrgIdAndProjectId(orgId, agSupProjectForm.getId());
								if(agSupOrgProject != null){
									projectDTO.setId(agSupProjectForm.getId());
									projectDTO.setName(agSupProjectForm.getProjectName());
								}
							}
						}
					}else{
						projectDTO.setId(agSupProjectForm.getId());
						projectDTO.setName(agSupProjectForm.getProjectName());
					}
					// A DTO whose id was never set had no matching grant, so it is dropped.
					if(projectDTO != null && projectDTO.getId() != null ){
						resultList.add(projectDTO);
					}
				}
				return resultList;
			}
			
		}
		return resultList;
	}

	@Override
	public List<AgSupProject> findProjectByState(Long userId,String powerCode) {
		return agSupProjectDao.findProjectByState(userId,powerCode);
	}

	@Override
	public List<AgSupProjectForm> findByMapParamId(Long mapParamId) {
		return agSupProjectDao.findByMapParamId(mapParamId);
	}

	@Override
	public List<AgSupProjectForm> findProjectByOrgId(Long orgId) {
		return agSupProjectDao.findProjectByOrgId(orgId);
	}

	@Override
	public void deleteMsgByProjectLayerId(Long projectLayerId) {
		// Dependent data (urls, mis entries, field enums, GIS fields and styles) is removed before
		// the project-layer row itself, all in one transaction.
		urlAssociationService.deleteUrlByProjectLayerId(projectLayerId);
		agSupLayerMisService.deleteMisByProjectLayerId(projectLayerId);
		agSupFieldEnumService.deleteFieldEnumByFieldId(projectLayerId);
		agSupLayerFieldService.deleteLayerFields(projectLayerId, "GIS");
		agSupLayerStyleService.deleteLayerStyles(projectLayerId);
		agSupProjectLayerService.delete(projectLayerId);

			
	}

	@Override
	public Long queryMaxSortNo() {
		return agSupProjectDao.queryMaxSortNo();
	}

	@Override
	public List<AgSupProjectForm> findNotDefaultProject(Long projectId) {
		return agSupProjectDao.findNotDefaultProject(projectId);
	}

	@Override
	public List<AgSupProjectForm> getAllOrg(Long userId) {
		// The user's managed orgs scope the query. Each row's org name is then prefixed by its
		// parent's name unless the parent id is -1. Example: org Roads under parent City becomes
		// "City - Roads".
		String orgs = omOrgService.getManageOrgsStr(userId);
		
		List<AgSupProjectForm> rtnList=AgSupProjectConvertor.convertVoListToForm(agSupProjectDao.getAllOrg(orgs),agOmOrgService);
		if(rtnList != null && rtnList.size() > 0){
			for (AgSupProjectForm agSupProjectForm : rtnList) {
				OmOrg omOrg = omOrgDao.get(agSupProjectForm.getOrgId());
				if(omOrg != null){
					Long parentOrgId = omOrg.getParentOrgId();
					if(parentOrgId != null && parentOrgId.longValue() != -1L){
						OmOrg parentOmOrg = omOrgDao.get(parentOrgId);
						agSupProjectForm.setOrgName(parentOmOrg.getOrgName()+" - "+agSupProjectForm.getOrgName());
					}
				}
				
			}
			return rtnList;
		}
		return rtnList;
	}


	@Override
	public List<AgSupProjectForm> getAppOrg(Long orgId){
		// Applies the same parent-name prefixing as getAllOrg, but for one org id instead of the
		// user's managed orgs.
		List<AgSupProjectForm> rtnList=AgSupProjectConvertor.convertVoListToForm(agSupProjectDao.getAppOrg(orgId),agOmOrgService);
		if(rtnList != null && rtnList.size() > 0){
			for (AgSupProjectForm agSupProjectForm : rtnList) {
				OmOrg omOrg = omOrgDao.get(agSupProjectForm.getOrgId());
				if(omOrg != null){
					Long parentOrgId = omOrg.getParentOrgId();
					if(parentOrgId != null && parentOrgId.longValue() != -1L){
						OmOrg parentOmOrg = omOrgDao.get(parentOrgId);
						agSupProjectForm.setOrgName(parentOmOrg.getOrgName()+" - "+agSupProjectForm.getOrgName());
					}
				}
				
			}
			return rtnList;
		}
		return rtnList;
		
	}
	
	@Override
	public List<CheckTreeForm> getProjectTree(AgSupProjectForm agSupProjectForm, Long orgId,boolean admin,Long userId){
		 // Stays null when the form is null or nothing is found, so callers get null rather than
		 // an empty list.
		 List<CheckTreeForm> forms = null;
		 if(agSupProjectForm != null){
			// A form with an org name is an expand request for an org node, and that org's
			// projects become checkable leaves at level 2. Without an org name, org nodes are
			// listed at level 1: across the user's managed orgs when no org id is given, or for
			// the given org otherwise.
			if(agSupProjectForm.getOrgName()!=null && !"".equals(agSupProjectForm.getOrgName())){
			   if(agSupProjectForm.getOrgId() !=null){
				   Long tmpOrgId = agSupProjectForm.getOrgId();
				   List<AgSupProjectForm> childProjects = agSupProjectDao.getProjects(tmpOrgId);
				   if(childProjects != null && childProjects.size() >0){
					  forms = new ArrayList<CheckTreeForm>();
					  for(AgSupProjectForm dirform:childProjects){
						  ProjectTreeForm treeForm = new ProjectTreeForm();
						  treeForm.setProjectId(dirform.getId());
						  treeForm.setProjectName(dirform.getProjectName());
						  treeForm.setText(dirform.getProjectName());
						  // Counts this project's grants that have state 1, for the label.
						  String sql = "select count(t.id) from ag_sup_user_org_project t where t.state=1 and t.project_id = ?" ;
						  List<Number> list = agSupUserOrgProjectDao.createSQLQuery(sql, dirform.getId()).list();
						  Integer count = 0;
						  // A native count comes back as one numeric row. An empty, null or
						  // multi-row result leaves the count at 0.
						  if(list!=null && list.size() == 1){
							  Number obj = list.get(0);
							  count = obj != null ? Integer.parseInt(obj.toString()) :0;
						  }
						  // The name is escaped before markup is appended, so it shows as text.
						  // Example: project Roads with 3 grants gives "Roads <font
						  // color='green'>(已授权数:3)</font>".
						  treeForm.setText(escapeHtml(dirform.getProjectName())+" <font color='green'>(已授权数:"+count+")</font>");
						  treeForm.setExpanded(false);
						  treeForm.setLeaf(true);
						  // Each leaf takes the check state of the requesting node.
						  treeForm.setChecked(agSupProjectForm.isChecked());
						  treeForm.setLevel("2");
						  forms.add(treeForm);
					   }
				    }
			     }
		      }else{
				List<AgSupProjectForm> dirforms = null;
				if(agSupProjectForm.getOrgId() == null){
					dirforms = this.getAllOrg(userId);
				}else{
					Long queryOrgId =agSupProjectForm.getOrgId();
					dirforms = this.getAppOrg(queryOrgId);
				}
			    if(dirforms != null && dirforms.size() > 0){
				   forms = new ArrayList<CheckTreeForm>();
				   for(AgSupProjectForm dirform:dirforms){
					  ProjectTreeForm treeForm = new ProjectTreeForm();
					  treeForm.setId(dirform.getId());
				      treeForm.setOrgId(dirform.getOrgId());
					  treeForm.setText(escapeHtml(dirform.getOrgName()));
					  treeForm.setOrgName(dirform.getOrgName());
					  // Nodes listed for a given org id are set expanded. Otherwise the expanded
					  // flag is left unset.
					  if(agSupProjectForm.getOrgId() != null){
						  treeForm.setExpanded(true);
					  }
					  treeForm.setCls("task-folder");
					  treeForm.setLeaf(false);
					  treeForm.setLevel("1");
					  forms.add(treeForm);
				    }
			     }
		       }
		    }
		  return forms;
	    }
	
	/**
	 * Escapes the five HTML-sensitive characters, so "a<b" becomes "a&lt;b". A null input returns
	 * null.
	 */
	private static String escapeHtml(String text){
		if(text == null){
			return null;
		}
		// The buffer starts at the input length and grows when escapes add characters.
		StringBuilder sb = new StringBuilder(text.length());
		for(int i = 0; i < text.length(); i++){
			char c = text.charAt(i);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * 授权项目显示部门时 使用
	 */
	@Override
	public List<AgSupProjectForm> authorizedOrg(Long projectId) {
		// A null project id returns null. Otherwise the authorised orgs get the same
		// parent-prefixed names as getAllOrg, except that a parent row that is not found is
		// skipped.
		if(projectId!=null){
			List<AgSupProjectForm> rtnList=agSupProjectDao.authorizedOrg(projectId);
			if(rtnList != null && rtnList.size() > 0){
				for (AgSupProjectForm agSupProjectForm : rtnList) {
					OmOrg omOrg = omOrgDao.get(agSupProjectForm.getOrgId());
					if(omOrg != null){
						Long parentOrgId = omOrg.getParentOrgId();
						if(parentOrgId != null && parentOrgId.longValue() != -1L){
							OmOrg parentOmOrg = omOrgDao.get(parentOrgId);
							if(parentOmOrg != null){
								agSupProjectForm.setOrgName(parentOmOrg.getOrgName()+" - "+agSupProjectForm.getOrgName());
							}
						}
					}
				}
				return rtnList;
			}
			return rtnList;
		}else{
			return null;
		}
	}

	@Override
	public List<AgSupProjectForm> findOpenPro() {
		return agSupProjectDao.findOpenPro();
	}

	@Override
	public String isHaveDefault(Long orgId) {
		// Returns the name of the first project of the org whose power code is "1". When there is
		// none, it returns the literal "no", so callers compare against "no" rather than null.
		List<AgSupProjectForm> agSupProjects = agSupProjectDao.findProjectByOrgId(orgId);
		if(agSupProjects != null && agSupProjects.size() > 0 ){
			for (AgSupProjectForm agSupProjectForm : agSupProjects) {
				if("1".equals(agSupProjectForm.getPowerCode())||"1"==agSupProjectForm.getPowerCode()){
					return agSupProjectForm.getProjectName();
				}
			}
		}
		return "no";
	}

	@Override
	public List<AgSupProjectForm> getAllProject() {
		// Loads every project, with no paging and no access filtering.
		List<AgSupProject> entityList = agSupProjectDao.getAll();
		return AgSupProjectConvertor.convertToFormList(entityList);
	}
	
}
