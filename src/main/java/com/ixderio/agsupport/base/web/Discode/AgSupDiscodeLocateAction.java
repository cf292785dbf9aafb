/*
 * Serves create, read, update and delete requests for AgSupDiscodeLocateForm records to an Ext
 * grid and form, and hands storage to an injected service. prepareModel loads or creates the form
 * that getModel exposes and that input and save use. list, input, save and delete each write their
 * JSON reply through the ext render helpers and return null, so Struts runs no result afterwards.
 */
package com.ixderio.agsupport.base.web.Discode;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.service.IAgSupDiscodeLocateService;
import com.ixderio.agsupport.base.web.Discode.form.AgSupDiscodeLocateForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * reload redirects back to this action and success forwards to a JSP; the four request methods
 * below return null, so they never select either result.
 */
@Results({ @Result(name = "reload", location = "ag-sup-discode-locate.action", type = "redirect"), @Result(name = "success", location = "/agsupport/agcom/agsupport/SystemSet/Discode/AgSupDiscode.jsp") })
public class AgSupDiscodeLocateAction  extends Ext3CrudActionSupport<AgSupDiscodeLocateForm> {
	@Autowired
	private IAgSupDiscodeLocateService agSupDiscodeLocateService;
	
	private AgSupDiscodeLocateForm form;
	private Long id;
	private Long[] ids;
	// Created up front so list can copy paging parameters into it even when no page was bound from
	// the request.
	private Page<AgSupDiscodeLocateForm> page = new Page<AgSupDiscodeLocateForm>(); 
	@Override
	public String list() throws Exception {
		// Paging parameters from the grid request are copied into page before the search, so the
		// service searches with them and with form as the filter.
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		agSupDiscodeLocateService.search(page, form);
		extRenderGridJson(page);
		return null;
	}

	@Override
	public String input() throws Exception {
		extRenderFormJson(form);
		return null;
	}

	@Override
	public String save() throws Exception {
		agSupDiscodeLocateService.save(form);
		extRenderSuccess();
		return null;
	}

	@Override
	public String delete() throws Exception {
		// ids is passed to the service exactly as it was bound from the request.
		agSupDiscodeLocateService.delete(ids);
		extRenderSuccess();
		return null;
	}

	@Override
	protected void prepareModel() throws Exception {
		// Both null and -1 mean a new record and give an empty form; for example, id=-1 yields a
		// blank form, while id=5 loads record 5 through the service.
		if (id != null && id != -1L) {
			form = agSupDiscodeLocateService.get(id);
		} else {
			form = new AgSupDiscodeLocateForm();
		}
	}

	@Override
	public AgSupDiscodeLocateForm getModel() {
		return form;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long[] getIds() {
		return ids;
	}

	public void setIds(Long[] ids) {
		this.ids = ids;
	}

	public Page<AgSupDiscodeLocateForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupDiscodeLocateForm> page) {
		this.page = page;
	}

}
