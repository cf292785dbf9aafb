/*
 * Serves the screens that link users and departments to projects, for a Struts2 and Ext3 front
 * end. Grid actions page, save and delete link rows through the injected service. Tree actions
 * build checkbox trees of projects, departments or users and write them out as JSON. Modify
 * actions compare the old and new comma-separated id lists and apply only the difference. Request
 * values reach the private fields through the setters at the bottom before any action method runs,
 * and most methods write their reply directly and return null.
 */
package com.ixderio.agsupport.base.web.UserOrgProject;

import com.ixderio.ads.fw.common.extmodel.Ext3EditorGridResult;
import com.ixderio.ads.fw.common.struts2.Ext3EditorGridSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.convert.AgSupUserOrgProjectConvertor;
import com.ixderio.agsupport.base.service.IAgSupUserOrgProjectService;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.base.web.UserOrgProject.form.AgSupUserOrgProjectForm;
import com.ixderio.agsupport.base.web.UserOrgProject.form.OrgForm;
import com.ixderio.agsupport.common.extmodel.ExtCheckTreeNode;
import com.ixderio.agsupport.common.utils.StringUtils;
import com.ixderio.agsupport.webservice.IAgSupUserOrgProjectWebService;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 用户项目关联 AgSupport 表 Action
 */
@Results({
		// Only projectTree and orgProjectTree return names that map to JSP pages here; the other
		// action methods render JSON or nothing and return null.
		@Result(name = "reload", location = "ag-sup-user-org-project.action", type = "redirect"), // 更新/删除后的定向
		@Result(name = "success", location = "/agsupport/AgSupUserOrgProject/AgSupUserOrgProject.jsp"), 
		@Result(name = "projectTree", location = "/common/system/org/ac-user-projecttree.jsp"),
		@Result(name = "orgProjectTree", location = "/common/system/org/ac-user-orgprojecttree.jsp"),		
})
public class AgSupUserOrgProjectAction extends Ext3EditorGridSupport<AgSupUserOrgProjectForm> {

	// Must match the "projectTree" result name in the Results annotation, or projectTree has no
	// page to forward to.
	private static final String PROJECT_TREE= "projectTree";
	// Must match the "orgProjectTree" result name in the Results annotation.
	private static final String ORG_PROJECT_TREE= "orgProjectTree";

	@Autowired
	private IAgSupUserOrgProjectService agSupUserOrgProjectService;
	@Autowired
	private IAgSupUserOrgProjectWebService agSupUserOrgProjectWebService;
	@Autowired
	private IPowerFilter powerFilter;

	// Paging holder for list: it is filled from the grid's request parameters, then the service
	// search fills in the rows.
	private Page<AgSupUserOrgProjectForm> page= new Page<AgSupUserOrgProjectForm>();

	// Passed unchanged to each service tree and department/user query that takes an adminId.
	private Long adminId;
	private Long userId;
	private Long orgId;
	private Long projectId;
	// Only read and written through its accessors in the code shown; the modify methods parse the
	// string fields below instead.
	private Long[] projectIds;	
	// Comma-separated ids checked by the user; the modify methods split this string into the new
	// set.
	private String newProjectIdsStr;	
	// Comma-separated ids linked before editing; projectTree and orgProjectTree fill it for the
	// page, and the modify methods read it back as the old set.
	private String oldProjectIdsStr;	
	// Comma-separated department ids for modifyOrgsOfProject and impowerProjectToOrg.
	private String newOrgIds;
	// Comma-separated ids for modifyUsersOfProject and impowerProjectToPos; the latter stores them
	// as userId on new link rows.
	private String newUserIds;

	@Override
	public String execute() throws Exception {
		return SUCCESS;
	}
	
	/**
	 * 
	 * 名称：projectTree<br>
	 * 描述：项目权限树<br>
	 * @throws Exception<br>
	 * @return 结果映射时要注意redirect重定向后原先的参数将丢失<br>
	 */
	public String projectTree() throws Exception {
		// The returned tree is discarded here; the call runs so that getProjectIds can then be
		// read. Keep this order: tree first, then the id string.
		agSupUserOrgProjectService.getProjectTree(adminId, userId);
		this.setOldProjectIdsStr(agSupUserOrgProjectService.getProjectIds());
		return PROJECT_TREE;
	}
	
	/**
	 * 
	 * 名称：orgProjectTree<br>
	 * 描述：部门项目权限树<br>
	 * @throws Exception<br>
	 * @return 结果映射时要注意redirect重定向后原先的参数将丢失<br>
	 */
	public String orgProjectTree() throws Exception {
		// Same order as projectTree, but scoped by orgId instead of userId.
		agSupUserOrgProjectService.getOrgProjectTree(adminId, orgId);
		this.setOldProjectIdsStr(agSupUserOrgProjectService.getProjectIds());
		return ORG_PROJECT_TREE;
	}
	
	
	
	
	
	/**
	 * 用户项目关联 AgSupport 表全部查询.
	 * 查询方式：支持单表多条件分页查询
	 * Service方法：search(Page<AgSupUserOrgProjectForm> page, AgSupUserOrgProjectForm form)
	 */
	public String list() throws Exception{
		// Copies the grid's paging parameters from the request into page before the search runs.
		ExtUtils.initPageFromExtGridParam(getRequest(), this.page); //page.setSearchName(...)可在此设置好
		// The filter form comes from getFormForSearch, which sets no fields.
		agSupUserOrgProjectService.search(this.page,this.getFormForSearch());
		this.extRenderGridJson(this.page);
		// Null tells Struts2 to run no result, because the grid JSON has already been written.
		return null;
	}

	
		/**
	 * 用户项目关联 AgSupport 表记录新增操作.
	 * Service方法：save(List<AgSupUserOrgProjectForm> forms)
	 */
	public String create() throws Exception {
		// New and edited rows both arrive as changed forms, so create and update share this
		// helper.
		List<AgSupUserOrgProjectForm> newForms = persistChangeForms();
		
		this.extRenderEditorGridResult(Ext3EditorGridResult
				.getEditorGridCreateMessage(newForms), newForms, false);
		
		return null;
	}
	
	public String update() throws Exception{
		List<AgSupUserOrgProjectForm> newForms = persistChangeForms();
		
		this.extRenderEditorGridResult(Ext3EditorGridResult
				.getEditorGridUpdateMessage(newForms), newForms, true);
		return null;
	}
	
	public String delete() throws Exception {
		// The ids come from the grid result held by the superclass, not from a field of this
		// class.
		Long[] ids =result.getDeletedIds();
		agSupUserOrgProjectService.delete(ids);
		
		this.extRenderEditorGridResult(true,Ext3EditorGridResult
				.getEditorGridDeleteMessage(ids));
		return null;
	}
	
	// Reads both the new and the edited rows from the grid result and saves them in one call. The
	// same list is returned so the caller can echo it back to the grid.
	private List<AgSupUserOrgProjectForm> persistChangeForms() throws Exception {
		List<AgSupUserOrgProjectForm> newForms = this.result
				.getChangedForms(AgSupUserOrgProjectForm.class);
		
		//新增和修改的记录统一交给save处理
		agSupUserOrgProjectService.save(newForms);
		
		return newForms;
	}
	
	public String getProjectRightCheckTree() throws Exception {
        // Returns the tree nodes as JSON, unlike projectTree, which forwards to a JSP.
        List<OrgForm> forms =agSupUserOrgProjectService.getProjectTree(adminId,userId);
        List<ExtCheckTreeNode> projectNodeList=AgSupUserOrgProjectConvertor.convertProjectsToTree(forms);
		extRenderListJson(projectNodeList, false);
		return null;
	}

	public String getProjectRightCheckTreeByOrgId() throws Exception {
        List<OrgForm> forms =agSupUserOrgProjectService.getOrgProjectTree(adminId,orgId);
        List<ExtCheckTreeNode> projectNodeList=AgSupUserOrgProjectConvertor.convertProjectsToTree(forms);
		extRenderListJson(projectNodeList, false);
		return null;
	}
	
	
	// Renders the department tree for projectId only when checkUserRole returns true; otherwise
	// nothing is written and the response body stays empty.
	public String getOrgRightCheckTreeByProjectId() throws Exception {
		boolean isAdmin = powerFilter.checkUserRole();
		if(isAdmin){
			// With layer name "ORG" the tree is built locally and limited to departments at the
			// same level; otherwise the web service builds it from projectId alone.
			if("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)){
				List<OmOrgForm> orgList = powerFilter.querySameLevelOrgs(); 
				List<OrgForm> form =agSupUserOrgProjectService.getOrgTreeByProject(adminId,projectId,orgList);
				List<ExtCheckTreeNode> orgNodeList=AgSupUserOrgProjectConvertor.convertOrgsToTree(form);
				extRenderListJson(orgNodeList, false);
			}else{
				List<OrgForm> form =agSupUserOrgProjectWebService.getOrgTreeByProject(projectId);
				List<ExtCheckTreeNode> orgNodeList=AgSupUserOrgProjectConvertor.convertOrgsToTree(form);
				extRenderListJson(orgNodeList, false);
			}
		}
		return null;
	}
	
	// Same role check and ORG switch as the department tree, but it lists users and converts them
	// with convertUsersToTree.
	public String getUserRightCheckTreeByProjectId() throws Exception {
		boolean isAdmin = powerFilter.checkUserRole();
		if(isAdmin){
			if("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)){
				List<OmOrgForm> orgList = powerFilter.querySameLevelOrgs(); 
				List<OrgForm> form =agSupUserOrgProjectService.getUserTreeByProject(adminId,projectId,orgList);
				List<ExtCheckTreeNode> orgNodeList=AgSupUserOrgProjectConvertor.convertUsersToTree(form);
				extRenderListJson(orgNodeList, false);
			}else{
				List<OrgForm> form =agSupUserOrgProjectWebService.getUserTreeByProject(projectId);
				List<ExtCheckTreeNode> orgNodeList=AgSupUserOrgProjectConvertor.convertUsersToTree(form);
				extRenderListJson(orgNodeList, false);
			}
		}
		return null;
	}
	
	/**
	 * 
	 * 名称：modifyProjectsOfUser<br>
	 * 描述：编辑保存该用户关联的项目<br>
	 * 1、找出需要关联到该用户的项目<br>
	 *	 newIds-oldIds<br>
	 * 2、找出需要从该用户去除的项目<br>
	 *	 oldIds-newIds<br>
	 * 3、更新用户与项目的关联<br>
	 * 返回：@return
	 * @throws Exception<br>
	 */
	public String modifyProjectsOfUser() throws Exception {
		// A null result from the split takes the null branches below; the empty-list checks on the
		// differences stop the service being called with nothing to do.
		Long[] oldProjectIds=StringUtils.splitStringToArray(oldProjectIdsStr, ",");
		Long[] newProjectIds=StringUtils.splitStringToArray(newProjectIdsStr, ",");
		
		if(oldProjectIds==null){	//如果用户没有关联的项目，则全部增加
			agSupUserOrgProjectService.associateProjectToUser(userId, newProjectIds);
		}else{
			// Binary search in the helpers needs sorted arrays, so both arrays are sorted before
			// the differences are computed.
			Arrays.sort(oldProjectIds);
			if(newProjectIds==null){ //如果用户要撤销所有的项目，则全部删除
				agSupUserOrgProjectService.disAssociateProjectFromUser(userId,oldProjectIds);
			}else{
				Arrays.sort(newProjectIds);
				// Example: old "3,5,7" and new "5,8" sort to {3,5,7} and {5,8}; 8 is added and 3
				// and 7 are removed, while 5 stays untouched.
				List<Long> needAddProjectIds=getProjectIdsAddToUser(newProjectIds,oldProjectIds);
				List<Long> needDeleteProjectIds=getProjectIdsDeleteFromUser(newProjectIds,oldProjectIds);
				if(needAddProjectIds!=null && needAddProjectIds.size()>0){
					agSupUserOrgProjectService.associateProjectToUser(userId,CollectionUtils.toLongArray( needAddProjectIds));
				}
				if(needDeleteProjectIds!=null && needDeleteProjectIds.size()>0){
					agSupUserOrgProjectService.disAssociateProjectFromUser(userId,CollectionUtils.toLongArray( needDeleteProjectIds));
				}
			}
		}
		this.extRenderSuccess();
		return null;
	}

	/**
	 * 
	 * 名称：modifyProjectsOfOrg<br>
	 * 描述：编辑保存该部门关联的项目<br>
	 * 1、找出需要关联到该部门的项目<br>
	 *	 newIds-oldIds<br>
	 * 2、找出需要从该部门去除的项目<br>
	 *	 oldIds-newIds<br>
	 * 3、更新部门与项目的关联<br>
	 * 返回：@return
	 * @throws Exception<br>
	 */
	public String modifyProjectsOfOrg() throws Exception {
		// Same diff-and-apply steps as modifyProjectsOfUser, applied to orgId with the department
		// service calls.
		Long[] oldProjectIds=StringUtils.splitStringToArray(oldProjectIdsStr, ",");
		Long[] newProjectIds=StringUtils.splitStringToArray(newProjectIdsStr, ",");
		
		if(oldProjectIds==null){	//如果部门没有关联的项目，则全部增加
			agSupUserOrgProjectService.associateProjectToOrg(orgId, newProjectIds);
		}else{
			Arrays.sort(oldProjectIds);
			if(newProjectIds==null){ //如果部门要撤销所有的项目，则全部删除
				agSupUserOrgProjectService.disAssociateProjectFromOrg(orgId,oldProjectIds);
			}else{
				Arrays.sort(newProjectIds);
				// The helper names say "User", but they are plain sorted set differences, so they
				// work for department ids too.
				List<Long> needAddProjectIds=getProjectIdsAddToUser(newProjectIds,oldProjectIds);
				List<Long> needDeleteProjectIds=getProjectIdsDeleteFromUser(newProjectIds,oldProjectIds);
				if(needAddProjectIds!=null && needAddProjectIds.size()>0){
					agSupUserOrgProjectService.associateProjectToOrg(orgId,CollectionUtils.toLongArray( needAddProjectIds));
				}
				if(needDeleteProjectIds!=null && needDeleteProjectIds.size()>0){
					agSupUserOrgProjectService.disAssociateProjectFromOrg(orgId,CollectionUtils.toLongArray( needDeleteProjectIds));
				}
			}
		}
		this.extRenderSuccess();
		return null;
	}
	
	/**
	 * 
	 * 名称：modifyOrgsOfProject<br>
	 * 描述：编辑保存当前项目授权的部门<br>
	 * 1、找出需要授权该项目的部门<br>
	 *	 newIds-oldIds<br>
	 * 2、找出需要撤销该项目授权的部门<br>
	 *	 oldIds-newIds<br>
	 * 3、更新项目与部门的关联<br>
	 * 返回：@return
	 * @throws Exception<br>
	 */
	public String modifyOrgsOfProject() throws Exception {
		// The old department ids are read back from the service (or the web service, when the
		// layer is not "ORG") instead of the request. Only newOrgIds comes from the page.
		String oldOrgIds = null;
		if("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)){
			oldOrgIds = agSupUserOrgProjectService.getORGIDS();
		}else{
			oldOrgIds = agSupUserOrgProjectWebService.getORGIDS();
		}
		Long[] oldIds=StringUtils.splitStringToArray(oldOrgIds, ",");
		Long[] newIds=StringUtils.splitStringToArray(newOrgIds, ",");
		
		if(oldIds==null){	//如果当前项目没有授权的部门，则全部增加
			agSupUserOrgProjectService.associateOrgsToProject(newIds,projectId);
		}else{
			Arrays.sort(oldIds);
			if(newIds==null){ //如果当前项目要撤销所有授权的部门，则全部删除
				agSupUserOrgProjectService.disAssociateOrgsFromProject(oldIds,projectId);
			}else{
				Arrays.sort(newIds);
				// Same differences as in the project methods, here new minus old and old minus new
				// department ids.
				List<Long> needAddOrgIds=getProjectIdsAddToUser(newIds,oldIds);
				List<Long> needDeleteOrgIds=getProjectIdsDeleteFromUser(newIds,oldIds);
				if(needAddOrgIds!=null && needAddOrgIds.size()>0){
					agSupUserOrgProjectService.associateOrgsToProject(CollectionUtils.toLongArray(needAddOrgIds),projectId);
				}
				if(needDeleteOrgIds!=null && needDeleteOrgIds.size()>0){
					agSupUserOrgProjectService.disAssociateOrgsFromProject(CollectionUtils.toLongArray(needDeleteOrgIds),projectId);
				}
			}
		}
		this.extRenderSuccess();
		return null;
	}

	
	// Add-only: departments missing from newOrgIds are never removed, and nothing is rendered
	// before the null return.
	public String impowerProjectToOrg(){
		Long[] ids=StringUtils.splitStringToArray(newOrgIds, ",");
		if(ids==null){
			return null;
		}
		// Duplicate ids collapse here, so "4,4,9" gives {4,9} and no id is checked or saved twice.
		Set<Long> set=new HashSet<Long>(); 
		for(int i=0;i<ids.length;i++){
			set.add(ids[i]);
		}
		Long[] orgLongIds = CollectionUtils.toLongArray(set);
		for(int i=0;i<orgLongIds.length;i++){
			// One link row is saved per department that has no link to projectId yet, so running
			// it again adds no duplicates.
			boolean result = agSupUserOrgProjectService.queryByProjectAndOrg(projectId, orgLongIds[i]);
			if(!result){
				AgSupUserOrgProjectForm form = new AgSupUserOrgProjectForm();
				form.setProjectId(projectId);
				form.setOrgId(orgLongIds[i]);
				agSupUserOrgProjectService.save(new AgSupUserOrgProjectForm[]{form});
			}
		}
		return null;
	}
	
	
	
	/**
	 * 
	 * 名称：modifyUsersOfProject<br>
	 * 描述：编辑保存当前项目授权的用户<br>
	 * 1、找出需要授权该项目的用户<br>
	 *	 newIds-oldIds<br>
	 * 2、找出需要撤销该项目授权的用户<br>
	 *	 oldIds-newIds<br>
	 * 3、更新项目与用户的关联<br>
	 * 返回：@return
	 * @throws Exception<br>
	 */
	public String modifyUsersOfProject() throws Exception {
		// Mirrors modifyOrgsOfProject, with the old user ids read back from the service or the web
		// service.
		String oldUserIds = null;
		if("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)){
			oldUserIds = agSupUserOrgProjectService.getUserIds();
		}else{
			oldUserIds = agSupUserOrgProjectWebService.getUserIds();
		}
		Long[] oldIds=StringUtils.splitStringToArray(oldUserIds, ",");
		Long[] newIds=StringUtils.splitStringToArray(newUserIds, ",");
		
		if(oldIds==null){	//如果当前项目没有授权的用户，则全部增加
			agSupUserOrgProjectService.associateUsersToProject(newIds,projectId);
		}else{
			Arrays.sort(oldIds);
			if(newIds==null){ //如果当前项目要撤销所有授权的用户，则全部删除
				agSupUserOrgProjectService.disAssociateUsersFromProject(oldIds,projectId);
			}else{
				Arrays.sort(newIds);
				// Applies the new-minus-old and old-minus-new differences to user ids.
				List<Long> needAddUserIds=getProjectIdsAddToUser(newIds,oldIds);
				List<Long> needDeleteUserIds=getProjectIdsDeleteFromUser(newIds,oldIds);
				if(needAddUserIds!=null && needAddUserIds.size()>0){
					agSupUserOrgProjectService.associateUsersToProject(CollectionUtils.toLongArray(needAddUserIds),projectId);
				}
				if(needDeleteUserIds!=null && needDeleteUserIds.size()>0){
					agSupUserOrgProjectService.disAssociateUsersFromProject(CollectionUtils.toLongArray(needDeleteUserIds),projectId);
				}
			}
		}
		this.extRenderSuccess();
		return null;
	}

	// Add-only, like impowerProjectToOrg, but the ids come from newUserIds, are checked with
	// queryByProjectAndPos and are stored as userId.
	public String impowerProjectToPos(){
		Long[] ids=StringUtils.splitStringToArray(newUserIds, ",");
		if(ids==null){
			return null;
		}
		Set<Long> set=new HashSet<Long>(); 
		for(int i=0;i<ids.length;i++){
			set.add(ids[i]);
		}
		Long[] posIds = CollectionUtils.toLongArray(set);
		for(int i=0;i<posIds.length;i++){
			boolean result = agSupUserOrgProjectService.queryByProjectAndPos(projectId, posIds[i]);
			if(!result){
				AgSupUserOrgProjectForm form = new AgSupUserOrgProjectForm();
				form.setProjectId(projectId);
				form.setUserId(posIds[i]);
				agSupUserOrgProjectService.save(new AgSupUserOrgProjectForm[]{form});
			}
			
		}
		return null;
	}
	
	
	// Returns the new ids not found in the old array, and always returns a list, empty when there
	// are no new ids. oldProjectIds must be sorted and non-null for binarySearch to give a correct
	// result.
	private List<Long> getProjectIdsAddToUser(Long[] newProjectIds,Long[] oldProjectIds){
		List<Long> needAddProjectIds=null;
		needAddProjectIds=new ArrayList<Long>();
		//没有新选择的记录，则无需增加
		if(newProjectIds==null || newProjectIds.length==0){
		}else{
			for (Long projectId : newProjectIds) {
				if(Arrays.binarySearch(oldProjectIds,projectId)<0){
					needAddProjectIds.add(projectId);
				}
			}
		}
		return needAddProjectIds;
	}
	
	// Returns the old ids not found in the new array, and an empty list when there are no old ids.
	// newProjectIds must be sorted and non-null once any old id is searched for.
	private List<Long> getProjectIdsDeleteFromUser(Long[] newProjectIds,Long[] oldProjectIds){
		List<Long> needDeleteProjectIds=null;
		needDeleteProjectIds=new ArrayList<Long>();
		//没有原有的记录，则无需删除
		if(oldProjectIds==null || oldProjectIds.length==0){
		}else{
			for (Long oldProjectId : oldProjectIds) {
				if(Arrays.binarySearch(newProjectIds,oldProjectId)<0){
					needDeleteProjectIds.add(oldProjectId);
				}
			}
		}
		return needDeleteProjectIds;
	}
	
	//根据检索参数form动态构造过滤条件，可换成LIKE,BETWEEN等
	private AgSupUserOrgProjectForm getFormForSearch(){
		// A fresh form with no fields set, so the search gets no filter values from it.
		return new AgSupUserOrgProjectForm();
	}

	// The accessors below let Struts2 fill the fields from request parameters by name and let the
	// JSP pages read them back.
	public Long getAdminId() {
		return adminId;
	}

	public void setAdminId(Long adminId) {
		this.adminId = adminId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long[] getProjectIds() {
		return projectIds;
	}

	public void setProjectIds(Long[] projectIds) {
		this.projectIds = projectIds;
	}

	public String getNewProjectIdsStr() {
		return newProjectIdsStr;
	}

	public void setNewProjectIdsStr(String newProjectIdsStr) {
		this.newProjectIdsStr = newProjectIdsStr;
	}

	public String getOldProjectIdsStr() {
		return oldProjectIdsStr;
	}

	public void setOldProjectIdsStr(String oldProjectIdsStr) {
		this.oldProjectIdsStr = oldProjectIdsStr;
	}
	
	public Page<AgSupUserOrgProjectForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupUserOrgProjectForm> page) {
		this.page = page;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	public String getNewOrgIds() {
		return newOrgIds;
	}

	public void setNewOrgIds(String newOrgIds) {
		this.newOrgIds = newOrgIds;
	}

	public String getNewUserIds() {
		return newUserIds;
	}

	public void setNewUserIds(String newUserIds) {
		this.newUserIds = newUserIds;
	}

	
}
