/*
 * Serves an Ext JS grid and form for the terms that belong to one statistic sort. It passes the
 * bound form or the checked ids to the term service and writes JSON straight to the response,
 * returning null. Each method reads form, which prepareModel sets by loading a stored term or
 * creating a new one.
 */
package com.ixderio.agsupport.base.web.statsProject;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.service.IAgSupStatsSortTermService;
import com.ixderio.agsupport.base.web.form.AgSupStatsSortTermForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results(
{
	@Result(name = "reload", location = "ag-sup-stats-sort-term.action", type = "redirect"),
	@Result(name = Ext3CrudActionSupport.SUCCESS, location = "/agsupport/agcom/agsupport/statsProject/AgSupStatsProject.jsp"),
	@Result(name = Ext3CrudActionSupport.INPUT, location = "/agsupport/agcom/agsupport/statsProject/AgSupStatsProject-input.jsp")
})
public class AgSupStatsSortTermAction extends Ext3CrudActionSupport<AgSupStatsSortTermForm>{
			
	@Autowired
    private IAgSupStatsSortTermService agSupStatsSortTermService;
    
    private AgSupStatsSortTermForm form;        
    private Long id;
    private Long[] checkedIds;
    private Page<AgSupStatsSortTermForm> page = new Page<AgSupStatsSortTermForm>();      
    
    public String list() throws Exception { 
        ExtUtils.initPageFromExtGridParam(getRequest(), page);    
        
        String sorts = this.getRequest().getParameter("sortId");
        // sortId is required here: a missing or non-numeric value makes Long.parseLong throw
        // before the search.
        Long sortId = Long.parseLong(sorts);
        
        form.setSortId(sortId);
        agSupStatsSortTermService.search(this.page, form);
        
        this.extRenderGridJson(this.page);
        return null;
    }
    
    public String readList()throws Exception { 
        
    	String sorts = this.getRequest().getParameter("sortId");
		
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
        
		// Unlike list, a missing or empty sortId skips the search, and the page is rendered as
		// initialised from the grid parameters.
		if(StringUtils.isNotEmpty(sorts)){
			Long sortId = Long.parseLong(sorts);
	        form.setSortId(sortId);
	        agSupStatsSortTermService.search(this.page, form);
		}
        
        this.extRenderGridJson(this.page);
        return null;
    }
        
    public String input() throws Exception {        
        // Renders whatever prepareModel produced: the stored term for the given id, or an empty
        // new form.
        this.extRenderFormJson(form);
        return null;
    }
    
    public String save() throws Exception {    	
    	agSupStatsSortTermService.save(form);
        this.extRenderSuccess();
        return null;
    }
    
    public String delete() throws Exception {        
    	// Each checked id is deleted through a separate service call, and success is rendered
    	// after the loop.
    	for(int i=0;i<checkedIds.length;i++){
    		Long statsId = checkedIds[i];
    		agSupStatsSortTermService.delete(statsId);
    	}
        this.extRenderSuccess();        
        return null;
    }
    
    
    protected void prepareModel() throws Exception {
        // id null or -1 means a new term; any other id loads the stored one.
        if (id != null && id != -1) {            
            form = agSupStatsSortTermService.get(id);
        }
        else {
            form = new AgSupStatsSortTermForm();
        }
    }

    @Override
    public AgSupStatsSortTermForm getModel() {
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
    public Page<AgSupStatsSortTermForm> getPage() {
        return page;
    }

    public void setPage(Page<AgSupStatsSortTermForm> page) {
        this.page = page;
    }

}
