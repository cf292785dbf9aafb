/*
 * Serves an Ext grid and form for grading-colour rows that belong to one stats item. Before each
 * action, prepareModel loads the row named by id or creates an empty form. list filters by the
 * statsId request parameter, save stores the form, and delete removes each checked id. Every
 * action writes Ext JSON itself and returns null.
 */
package com.ixderio.agsupport.base.web.statsProject;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.service.IAgSupStatsBetweenColorService;
import com.ixderio.agsupport.base.web.form.AgSupStatsBetweenColorForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * AgSupStatsBetweenColorAction类
 * 分级颜色表控制类
 */
@Results( { @Result(name = "reload", location = "ag-sup-stats-between-color.action", type = "redirect"),
	@Result(name = AgSupStatsBetweenColorAction.SUCCESS, location = "/agsupport/agcom/agsupport/statsProject/AgSupStatsProject.jsp"),
	@Result(name = AgSupStatsBetweenColorAction.INPUT, location = "/agsupport/agcom/agsupport/statsProject/AgSupStatsProject-input.jsp") })
public class AgSupStatsBetweenColorAction  extends Ext3CrudActionSupport<AgSupStatsBetweenColorForm> {
	@Autowired
	private IAgSupStatsBetweenColorService agSupStatsBetweenColorService ;
	
	private AgSupStatsBetweenColorForm form;
	
	private Long id;
	private Long[] checkedIds;
	private Page<AgSupStatsBetweenColorForm> page = new Page<AgSupStatsBetweenColorForm>();
	// The page's size and offset come from the Ext grid parameters before the search.
	public String list() throws Exception {
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		String stats = getRequest().getParameter("statsId");
		// statsId is required: a missing or non-numeric value makes parseLong throw
		// NumberFormatException.
		Long statsId = Long.parseLong(stats);
		form.setStatsId(statsId);
		agSupStatsBetweenColorService.search(page, form);
		extRenderGridJson(page);
		return null;
	}
	
	public String input() throws Exception {
		extRenderFormJson(form);
		return null;
	}
	
	public String save() throws Exception {
		agSupStatsBetweenColorService.save(new AgSupStatsBetweenColorForm[] { form });
		extRenderSuccess();
		return null;
	}
	
	public String delete() throws Exception {
		// Each checked id is deleted with its own single-element service call, and success is
		// rendered after the loop.
		for(int i=0;i<checkedIds.length;i++){
			Long statsId = checkedIds[i];
			agSupStatsBetweenColorService.delete(new Long[]{statsId});
			}
			extRenderSuccess();
			return null;
	}
	
	
	
    // An id of null or -1 means a new record, so an empty form is created. Any other id is loaded
    // from the service.
    protected void prepareModel() throws Exception {
        if (id != null && id != -1) {
        	form = agSupStatsBetweenColorService.get(id);
        }
        else {
        	form = new AgSupStatsBetweenColorForm();
        }
    }

	@Override
	public AgSupStatsBetweenColorForm getModel() {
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
	
	public Page<AgSupStatsBetweenColorForm> getPage() {
		return page;
	}
	
	public void setPage(Page<AgSupStatsBetweenColorForm> page) {
		this.page = page;
	}

}
