/*
 * Struts 2 CRUD action over AgSupLayerForm records that answers an Ext grid and form with JSON.
 * prepareModel picks the model, either loading a stored record by id or starting an empty form,
 * and getModel hands that same object to the framework. list copies the grid's paging parameters
 * from the request into page, lets the service fill it, and renders it. input and save render or
 * persist the current form, and delete removes the record named by id and then redirects.
 */
package com.ixderio.agsupport.base.web.serverRegister;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.service.IAgSupServerRegisterService;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 资源操作控制层
 */
@Results({
		// delete returns this result, which redirects the browser back to this action.
		@Result(name = "reload", location = "ag-sup-server-register.action", type = "redirect"),
		@Result(name = Ext3CrudActionSupport.SUCCESS, location = "/agsupport/agcom/agsupport/functionServer/server-register.jsp"),
		@Result(name = Ext3CrudActionSupport.INPUT, location = "/agsupport/agcom/agsupport/DataManage/GridLayer/AgSupGridLayer-input.jsp") })
public class AgSupServerRegisterAction extends
		Ext3CrudActionSupport<AgSupLayerForm> {
	@Autowired
	private IAgSupServerRegisterService agSupServiceRegisterService;
	
	@Autowired
	private IPowerFilter powerFilter;
	
	private AgSupLayerForm form;
	private Long id;
	private Long[] checkedIds;
	private Page<AgSupLayerForm> page = new Page<AgSupLayerForm>();
	
	@Override
	public String list() throws Exception {
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		agSupServiceRegisterService.search(page,form);
		extRenderGridJson(page);
		// Null tells Struts that no view is rendered, since the JSON has already been written to
		// the response.
		return null;
	}

	@Override
	public String input() throws Exception {
		extRenderFormJson(form);
		return null;
	}

	@Override
	public String save() throws Exception {
		agSupServiceRegisterService.save(form);
		extRenderSuccess();
		return null;
	}

	@Override
	public String delete() throws Exception {
		agSupServiceRegisterService.delete(id);
		return "reload";
	}

	@Override
	protected void prepareModel() throws Exception {
		// -1 is treated like a missing id: for example, id 5 loads record 5, while null or -1
		// gives a blank form for a new record.
		if (id != null && id != -1L) {
			form = agSupServiceRegisterService.get(id);
		} else {
			form = new AgSupLayerForm();
		}
	}

	@Override
	public AgSupLayerForm getModel() {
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

	public Page<AgSupLayerForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupLayerForm> page) {
		this.page = page;
	}

}
