/*
 * Handles list, input form, save and delete requests for the settings that tie layers to users,
 * organisations and projects for the home page, each handed to its service. The form field is set
 * by prepareModel, either loaded by id or newly created, and getModel exposes it as the model. The
 * change actions save, delete and deleteMore return RELOAD, which redirects to the list action,
 * and deleteMore deletes all ids in checkedIds through a single service call.
 */
package com.ixderio.agsupport.base.web;

import com.ixderio.ads.fw.common.struts2.CrudActionSupport;
import com.ixderio.agsupport.base.service.IAgSupUserOrgProjectLayerService;
import com.ixderio.agsupport.base.web.form.AgSupUserOrgProjectLayerForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 功能描述：图层组织机构用户工程首页展示设置Action
 * 
 */
@Results({
	// The redirect target is this action's own list, so after any change the user sees the
	// reloaded list.
	@Result(name = AgSupUserOrgProjectLayerAction.RELOAD, location = "ag-sup-user-org-project-layer.action", type="redirect"),
	@Result(name = AgSupUserOrgProjectLayerAction.SUCCESS, location = "/agsupport/AgSupUserOrgProjectLayer/AgSupUserOrgProjectLayer.jsp"),
	@Result(name = AgSupUserOrgProjectLayerAction.INPUT, location = "/agsupport/AgSupUserOrgProjectLayer/AgSupUserOrgProjectLayer-input.jsp")
})
public class AgSupUserOrgProjectLayerAction extends CrudActionSupport<AgSupUserOrgProjectLayerForm> {
	@Autowired
	private IAgSupUserOrgProjectLayerService agSupUserOrgProjectLayerService;
	private AgSupUserOrgProjectLayerForm form;
	private Long id;
	private Long[] checkedIds;
	private Page<AgSupUserOrgProjectLayerForm> page = new Page<AgSupUserOrgProjectLayerForm>();
	
	public String list() throws Exception {
	    agSupUserOrgProjectLayerService.search(page, form);
		return SUCCESS;
    }
	
	public String input() throws Exception {
		return INPUT;
    }
	
	public String save() throws Exception {
		agSupUserOrgProjectLayerService.save(form);
		return RELOAD;
    }
	
	public String delete() throws Exception {
	    agSupUserOrgProjectLayerService.delete(id);
		return RELOAD;
    }
	
	public String deleteMore() throws Exception {
	    agSupUserOrgProjectLayerService.delete(checkedIds);
		return RELOAD;
    }
	
	/**
	 * 设置getModel类型的对象
	 * @throws Exception
	 */
	protected void prepareModel() throws Exception {
		// An id selects an existing record to edit; a null id yields an empty form, which save
		// stores as a new record.
		if (id != null) {
			form = agSupUserOrgProjectLayerService.get(id);
		} else {
			form = new AgSupUserOrgProjectLayerForm();
		}
	}
	
	public AgSupUserOrgProjectLayerForm getModel() {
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

	public Page<AgSupUserOrgProjectLayerForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupUserOrgProjectLayerForm> page) {
		this.page = page;
	}
}
