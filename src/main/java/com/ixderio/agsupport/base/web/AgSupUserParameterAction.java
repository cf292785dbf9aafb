/*
 * Handles create, read, update and delete requests for user parameter records by passing them to
 * IAgSupUserParameterService and mapping each outcome to a JSP or a redirect. list searches into
 * the shared page using the form as the filter. save, delete and deleteMore all return "reload",
 * so after a change the browser is redirected back to the listing. prepareModel loads the form for
 * the given id, or starts a blank one, and getModel exposes that form.
 */
package com.ixderio.agsupport.base.web;

import com.ixderio.ads.fw.common.struts2.CrudActionSupport;
import com.ixderio.agsupport.base.service.IAgSupUserParameterService;
import com.ixderio.agsupport.base.web.form.AgSupUserParameterForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * The "reload" result redirects instead of forwarding, so refreshing the page after a save or
 * delete does not send the change again.
 */
@Results({
      @Result(name = "reload", location = "ag-sup-user-parameter.action", type = "redirect")
    , @Result(name = CrudActionSupport.SUCCESS, location = "/agsupport/AgSupUserParameter/AgSupUserParameter.jsp")
    , @Result(name = CrudActionSupport.INPUT, location = "/agsupport/AgSupUserParameter/AgSupUserParameter-input.jsp")
})
public class AgSupUserParameterAction extends CrudActionSupport<AgSupUserParameterForm> {

    @Autowired
    private IAgSupUserParameterService agSupUserParameterService;
    private AgSupUserParameterForm form;
    private Long id;
	private Long[] checkedIds;
    
    // Created up front so list never passes null to search. list ignores anything search returns,
    // so results reach the view only through this instance, which getPage exposes.
    private Page<AgSupUserParameterForm> page = new Page<AgSupUserParameterForm>();
    
    @Override
    public String list() throws Exception {
        agSupUserParameterService.search(page, form);
        return SUCCESS;
    }
    
    @Override
    public String input() throws Exception {
        return INPUT;
    }
    
    @Override
    public String save() throws Exception {
        agSupUserParameterService.save(form);
        return "reload";
    }
    
    @Override
    public String delete() throws Exception {
        agSupUserParameterService.delete(id);
        return "reload";
    }
	
	@Override
	public String deleteMore() throws Exception {
		// checkedIds goes to the service unchecked; this method does not handle a null or empty
		// selection.
		agSupUserParameterService.delete(checkedIds);
		return "reload";
	}
    
    @Override
    protected void prepareModel() throws Exception {
        // With no id the model is a new empty form, so input shows a blank page for creating a
        // record. With an id it shows the stored record for editing.
        if(id != null){
            form = agSupUserParameterService.get(id);
        }else{
            form = new AgSupUserParameterForm(); 
        }
    }

	@Override
	public AgSupUserParameterForm getModel() {
		return this.form;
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

	public Page<AgSupUserParameterForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupUserParameterForm> page) {
		this.page = page;
	}
    
}
