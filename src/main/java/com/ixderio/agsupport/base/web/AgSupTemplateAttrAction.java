/*
 * Handles list, input form, save and delete requests for layer template attribute records, each
 * forwarded to the attribute service. prepareModel fills the form field, getModel returns it as
 * the model, and list, save and the input page all work on that same form. save, delete and
 * deleteMore answer with RELOAD, a redirect back to this action's list, and deleteMore passes the
 * whole checkedIds array to the service at once.
 */
package com.ixderio.agsupport.base.web;

import com.ixderio.ads.fw.common.struts2.CrudActionSupport;
import com.ixderio.agsupport.base.service.IAgSupTemplateAttrService;
import com.ixderio.agsupport.base.web.form.AgSupTemplateAttrForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 功能描述：图层模板属性Action
 * 
 */
@Results({
	// A redirect rather than a forward, so the list is fetched by a fresh request after every
	// change.
	@Result(name = AgSupTemplateAttrAction.RELOAD, location = "ag-sup-template-attr.action", type="redirect"),
	@Result(name = AgSupTemplateAttrAction.SUCCESS, location = "/agsupport/AgSupTemplateAttr/AgSupTemplateAttr.jsp"),
	@Result(name = AgSupTemplateAttrAction.INPUT, location = "/agsupport/AgSupTemplateAttr/AgSupTemplateAttr-input.jsp")
})
public class AgSupTemplateAttrAction extends CrudActionSupport<AgSupTemplateAttrForm> {
	@Autowired
	private IAgSupTemplateAttrService agSupTemplateAttrService;
	private AgSupTemplateAttrForm form;
	private Long id;
	private Long[] checkedIds;
	private Page<AgSupTemplateAttrForm> page = new Page<AgSupTemplateAttrForm>();
	
	public String list() throws Exception {
	    agSupTemplateAttrService.search(page, form);
		return SUCCESS;
    }
	
	public String input() throws Exception {
		return INPUT;
    }
	
	public String save() throws Exception {
		agSupTemplateAttrService.save(form);
		return RELOAD;
    }
	
	public String delete() throws Exception {
	    agSupTemplateAttrService.delete(id);
		return RELOAD;
    }
	
	public String deleteMore() throws Exception {
	    agSupTemplateAttrService.delete(checkedIds);
		return RELOAD;
    }
	
	/**
	 * 设置getModel类型的对象
	 * @throws Exception
	 */
	protected void prepareModel() throws Exception {
		// With an id the stored record is loaded for editing; without one a blank form is created,
		// so save then receives a record with no id.
		if (id != null) {
			form = agSupTemplateAttrService.get(id);
		} else {
			form = new AgSupTemplateAttrForm();
		}
	}
	
	public AgSupTemplateAttrForm getModel() {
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

	public Page<AgSupTemplateAttrForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupTemplateAttrForm> page) {
		this.page = page;
	}
}
