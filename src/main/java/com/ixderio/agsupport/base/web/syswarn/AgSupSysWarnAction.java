/*
 * Struts2 action that returns system warnings as Ext grid JSON. execute delegates to list, which
 * reads paging parameters from the request into page, has the service fill that page using the
 * model form, and renders it. prepareModel loads a form by id or creates an empty one, and input
 * renders that form as JSON. delete and save return null and do no work.
 */
package com.ixderio.agsupport.base.web.syswarn;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.convert.AgSupSysWarnConvert;
import com.ixderio.agsupport.base.service.AgSupSysWarnService;
import com.ixderio.agsupport.base.web.form.AgSupSysWarnForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results( { @Result(name = "reload", location = "ag-sup-sys-warn.action", type = "redirect"),
    @Result(name = "success", location = "/agsupport/agcom/agsupport/syswarn/ag-sup-sys-warn.jsp") })
public class AgSupSysWarnAction extends Ext3CrudActionSupport<AgSupSysWarnForm>{

	@Autowired
	private AgSupSysWarnService agSupSysWarnService;
	private AgSupSysWarnForm agSupSysWarnForm;
	@Autowired
	private AgSupSysWarnConvert agSupSysWarnConvert;
	private Long id;
	// Created up front so that list can fill it in place with the request's paging parameters.
	private Page<AgSupSysWarnForm> page=new Page<AgSupSysWarnForm>();
	@Override
	public String delete() throws Exception {
		
		return null;
	}
	@Override
	public String execute() throws Exception {
		
		return list();
	}
	@Override
	public String list() throws Exception {
		// The paging settings must be copied into page before the query, because the service fills
		// this same object.
		ExtUtils.initPageFromExtGridParam(super.getRequest(),page);
		agSupSysWarnService.getAgSupSysWarnByPage(page,agSupSysWarnForm);
		super.extRenderGridJson(page);
		return null;
	}
	
	@Override
	protected void prepareModel() throws Exception {
		if (id != null) {
			// With an id, input renders the loaded record; without one, it renders an empty form.
			agSupSysWarnForm = agSupSysWarnService.get(id);
		} else{
			agSupSysWarnForm = new AgSupSysWarnForm();
		}
	}
	@Override
	public String input() throws Exception {
		super.extRenderFormJson(agSupSysWarnForm);
		return null;
	}
	@Override
	public AgSupSysWarnForm getModel() {
		return agSupSysWarnForm;
	}
	public AgSupSysWarnForm getAgSupSysWarnForm() {
		return agSupSysWarnForm;
	}
	public void setAgSupSysWarnForm(AgSupSysWarnForm agSupSysWarnForm) {
		this.agSupSysWarnForm = agSupSysWarnForm;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	@Override
	public String save() throws Exception {
		return null;
	}

}
