/*
 * Handles list, input form, save and delete requests for template records, passing each to the
 * template service. prepareModel loads the record named by id, or a new empty form when id is
 * absent, and getModel hands that form to the framework as the model. save, delete and deleteMore
 * return RELOAD, and deleteMore removes every id in checkedIds in one service call.
 */
package com.ixderio.agsupport.base.web;

import com.ixderio.ads.fw.common.struts2.CrudActionSupport;
import com.ixderio.agsupport.base.service.IAgSupTemplateService;
import com.ixderio.agsupport.base.web.form.AgSupTemplateForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 功能描述：模板表Action
 * 
 */
@Results({
	// RELOAD redirects the browser to the list action, so refreshing after a save or delete
	// re-runs the list rather than repeating the change.
	@Result(name = AgSupTemplateAction.RELOAD, location = "ag-sup-template.action", type="redirect"),
	@Result(name = AgSupTemplateAction.SUCCESS, location = "/agsupport/AgSupTemplate/AgSupTemplate.jsp"),
	@Result(name = AgSupTemplateAction.INPUT, location = "/agsupport/AgSupTemplate/AgSupTemplate-input.jsp")
})
public class AgSupTemplateAction extends CrudActionSupport<AgSupTemplateForm> {
	@Autowired
	private IAgSupTemplateService agSupTemplateService;
	private AgSupTemplateForm form;
	private Long id;
	private Long[] checkedIds;
	private Page<AgSupTemplateForm> page = new Page<AgSupTemplateForm>();
	
	public String list() throws Exception {
	    agSupTemplateService.search(page, form);
		return SUCCESS;
    }
	
	public String input() throws Exception {
		return INPUT;
    }
	
	public String save() throws Exception {
		agSupTemplateService.save(form);
		return RELOAD;
    }
	
	public String delete() throws Exception {
	    agSupTemplateService.delete(id);
		return RELOAD;
    }
	
	public String deleteMore() throws Exception {
	    agSupTemplateService.delete(checkedIds);
		return RELOAD;
    }
	
	/**
	 * 设置getModel类型的对象
	 * @throws Exception
	 */
	protected void prepareModel() throws Exception {
		if (id != null) {
			form = agSupTemplateService.get(id);
		} else {
			form = new AgSupTemplateForm();
		}
	}
	
	public AgSupTemplateForm getModel() {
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

	public Page<AgSupTemplateForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupTemplateForm> page) {
		this.page = page;
	}
}
