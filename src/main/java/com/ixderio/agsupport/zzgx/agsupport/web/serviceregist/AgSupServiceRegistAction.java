/*
 * Serves an Ext grid of registered services through Struts2. list reads paging parameters from the
 * request, searches through the injected service using the bound form, and writes grid JSON. save
 * persists that form, delete removes the bound id array, and approve sets status "1" on each
 * listed id. Before a handler runs, prepareModel either loads the form for id or creates a new
 * one, and getModel exposes it so request parameters bind into it. Handlers return null because
 * they write the response themselves instead of choosing a Struts result.
 */
package com.ixderio.agsupport.zzgx.agsupport.web.serviceregist;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.zzgx.agsupport.service.IAgSupServiceRegistService;
import com.ixderio.agsupport.zzgx.agsupport.web.serviceregist.form.AgSupServiceRegistForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 
 * @Description: 服务管理控制器层
 */
@SuppressWarnings("serial")
@Results({  
	@Result(name="reload", location="/serviceregist/ag-sup-service-regist.action", type = "redirect"),
	@Result(name = "success", location = "/agsupport/agcom/zzgx/serviceregist/server-register-main.jsp")
})
public class AgSupServiceRegistAction extends Ext3CrudActionSupport<AgSupServiceRegistForm>{
	// Picks the model in prepareModel: null or -1 means a new empty form, and any other value
	// loads that record.
	private Long id;
	private Long[] ids;
	private AgSupServiceRegistForm form;
	// Created up front so list can fill it in place without a null check.
	private Page<AgSupServiceRegistForm> page = new Page<AgSupServiceRegistForm>();
	
	@Autowired
	private IAgSupServiceRegistService agSupServiceRegistService;
	
	@Override
	public String list() throws Exception {
		// Copies the Ext grid's start, limit and sort parameters from the request into page before
		// the search reads them.
		ExtUtils.initPageFromExtGridParam(this.getRequest(), page);
		agSupServiceRegistService.search(page, form);
		extRenderGridJson(page);
		// The grid JSON has already been written, so no Struts result is selected.
		return null;
	}

	@Override
	public String save() throws Exception {
		agSupServiceRegistService.save(form);
		extRenderSuccess();
		return null;
	}
	/**
	 * 删除服务
	 */
	public String delete() throws Exception {
		// ids is bound from request parameters through setIds before this runs.
		agSupServiceRegistService.delete(ids);
		return null;
	}
	@Override
	protected void prepareModel() throws Exception {
		// For example, id=5 loads record 5 through the service, while id=-1 or a missing id gives
		// a blank form for a new record.
		if(id != null && id.longValue() != -1L){
			form = agSupServiceRegistService.get(id);
		}else{
			form = new AgSupServiceRegistForm();
		}
	}

	@Override
	public AgSupServiceRegistForm getModel() {
		return form;
	}
	/**
	 * 审批服务
	 */
	public String approve(){
		String types =getRequest().getParameter("type");
		String ids =getRequest().getParameter("id");//id组
		// The "id" parameter is a comma-separated list, for example "3,7", which yields two ids to
		// approve.
		String[] idsplit = ids.split(",");
		String[] typesplit =types.split(",");
		for(int i=0;i<idsplit.length;i++){
			String tmpid= idsplit[i];
			// Each record is loaded, given status "1" and saved on its own, so a bad id fails only
			// from that point in the list.
			AgSupServiceRegistForm agSupServiceRegistForm =agSupServiceRegistService.get(Long.valueOf(tmpid));
			agSupServiceRegistForm.setStatus("1");
			agSupServiceRegistService.save(agSupServiceRegistForm);
			}
		
		this.renderText("\u5ba1\u6279\u901a\u8fc7");
		return null;
		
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

	public AgSupServiceRegistForm getForm() {
		return form;
	}

	public void setForm(AgSupServiceRegistForm form) {
		this.form = form;
	}

	public Page<AgSupServiceRegistForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupServiceRegistForm> page) {
		this.page = page;
	}



}
