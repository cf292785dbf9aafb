/*
 * Manages the rows that link stats items to projects, behind an Ext grid and form. prepareModel
 * loads the row for id or makes an empty form before each action. list, input and save write Ext
 * JSON and return null, while delete redirects through the "reload" result. setProjectStats
 * replaces all links of one project with the checked stats ids.
 */
package com.ixderio.agsupport.base.web.statsProject;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.service.IAgSupStatsExtendProjectService;
import com.ixderio.agsupport.base.web.form.AgSupStatsExtendProjectForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * AgSupStatsExtendProjectAction类
 * 指标项目关联表控制类
 */
@Results( { @Result(name = "reload", location = "ag-sup-stats-extend-project.action", type = "redirect"),
	@Result(name = AgSupStatsExtendProjectAction.SUCCESS, location = "/agsupport/agcom/agsupport/superFunction/AgSupSuperFunction.jsp"),
	@Result(name = AgSupStatsExtendProjectAction.INPUT, location = "/agsupport/agcom/agsupport/superFunction/AgSupSuperFunction-input.jsp") })
public class AgSupStatsExtendProjectAction extends Ext3CrudActionSupport<AgSupStatsExtendProjectForm> {
	@Autowired
	private IAgSupStatsExtendProjectService agSupStatsExtendProjectService ;
	
	private AgSupStatsExtendProjectForm form;
	
	private Long id;
	private Long[] checkedIds;
	private Page<AgSupStatsExtendProjectForm> page = new Page<AgSupStatsExtendProjectForm>();
	// The search uses the prepared form as the filter, so any bound form fields narrow the grid.
	public String list() throws Exception {
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		agSupStatsExtendProjectService.search(page, form);
		extRenderGridJson(page);
		return null;
	}
	
	public String input() throws Exception {
		extRenderFormJson(form);
		return null;
	}
	
	public String save() throws Exception {
		agSupStatsExtendProjectService.save(new AgSupStatsExtendProjectForm[] { form });
		extRenderSuccess();
		return null;
	}
	
	public String delete() throws Exception {
		// Only the single id is deleted, and the "reload" result redirects back to this action.
		agSupStatsExtendProjectService.delete(new Long[] {id});
		return "reload";
	}
	
	/**
	 * 给项目设置指标方法
	 */
	public String setProjectStats() {
		// projectId is required, and a missing or non-numeric value throws NumberFormatException.
		String project = getRequest().getParameter("projectId");
		Long projectId = Long.parseLong(project);
		// All existing links for the project are removed first, so the checked ids become the
		// complete new set. An empty checkedIds leaves the project with no stats.
		agSupStatsExtendProjectService.deleteStatsByProjectId(projectId);
		for(int i = 0 ; i < checkedIds.length;i++){
			// Null entries are skipped. For example, ids {3, null, 7} create two links, one to
			// stats 3 and one to stats 7.
			if(checkedIds[i] != null){
				AgSupStatsExtendProjectForm agSupStatsExtendProjectForm = new AgSupStatsExtendProjectForm();
				agSupStatsExtendProjectForm.setStatsId(checkedIds[i]);
				agSupStatsExtendProjectForm.setProjectId(projectId);
				agSupStatsExtendProjectService.save(new AgSupStatsExtendProjectForm[] { agSupStatsExtendProjectForm });
			}
		}
		extRenderSuccess();
		return null;
	}
	
        // As in the other actions, an id of null or -1 yields a new empty form, and any other id
        // loads an existing row.
        protected void prepareModel() throws Exception {
            if (id != null && id != -1) {
            	form = agSupStatsExtendProjectService.get(id);
            }
            else {
            	form = new AgSupStatsExtendProjectForm();
            }
        }
    
	@Override
	public AgSupStatsExtendProjectForm getModel() {
		return form;
	}
	public Long getId() {
		return id;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	public Long[] getCheckedIds() {
		return checkedIds;
	}
	
	public void setCheckedIds(Long[] checkedIds) {
	this.checkedIds = checkedIds;
	}
	
	public Page<AgSupStatsExtendProjectForm> getPage() {
		return page;
	}
	
	public void setPage(Page<AgSupStatsExtendProjectForm> page) {
		this.page = page;
	}

}
