/*
 * Supplies the system status page and three paged grid feeds from ISystemStatusService. count puts
 * the summary on the request as sysStatus and forwards to the success page. Each grid handler
 * needs a non-empty flag parameter. It passes the flag, with a page filled from the grid request,
 * to the service and then writes that page as grid JSON. The inherited CRUD methods do nothing,
 * and getModel returns null rather than the form field.
 */
package com.ixderio.agsupport.base.web.sysStatus;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.service.ISystemStatusService;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupOperationLogForm;
import com.ixderio.agsupport.base.web.sysStatus.form.SystemStatusForm;
import com.ixderio.agsupport.base.web.sysStatus.form.SystemStatusListForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 系统状态显示
 */
@Results({
	@Result(name = "reload", location = "system-status.action", type = "redirect"),
	@Result(name = "success", location = "/agsupport/agcom/agsupport/SystemStatus/SystemStatus.jsp")
})
public class SystemStatusAction  extends Ext3CrudActionSupport<SystemStatusForm> {
	
	 @Autowired
	 private ISystemStatusService systemStatusService;
     
     private SystemStatusForm form;


	@Override
	public String list() throws Exception {
		return null;
	}
	
	public String count() throws Exception {
	     // This local variable hides the form field, which stays unchanged.
	     SystemStatusListForm form = this.systemStatusService.getSystemStatus();
	     getRequest().setAttribute("sysStatus",form);
	     return "success";
	}
	
	
	public String getUsedOrg()throws Exception{
		String flag=getRequest().getParameter("flag");
		// With no flag, nothing is written and the response body stays empty.
		if(flag==null||"".equals(flag))
			return null;
		Page<OmOrgForm> page = new Page<OmOrgForm>();
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		this.systemStatusService.searchUsedOrg(page,flag);
		extRenderGridJson(page);		
		return null;
	}
	
	public String getAppUsed()throws Exception{
		String flag=getRequest().getParameter("flag");
		// Same flag rule as getUsedOrg, here for the application usage log page.
		if(flag==null||"".equals(flag))
			return null;
		Page<AgSupOperationLogForm> page = new Page<AgSupOperationLogForm>();
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		this.systemStatusService.searchAppUsed(page,flag);
		extRenderGridJson(page);		
		return null;
	}
	
	
	public String getSrvPublish()throws Exception{
		// Same flag rule, here for the page of published layers.
		String flag=getRequest().getParameter("flag");
		if(flag==null||"".equals(flag))
			return null;
		Page<AgSupLayerForm> page = new Page<AgSupLayerForm>();
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		this.systemStatusService.searchSrvPublish(page,flag);
		extRenderGridJson(page);		
		return null;
	}
	
	@Override
	public String delete() throws Exception {
		return null;
	}

	@Override
	protected void prepareModel() throws Exception {
		
	}

	@Override
	public String save() throws Exception {
		return null;
	}

	@Override
	public SystemStatusForm getModel() {
		return null;
	}

	public SystemStatusForm getForm() {
		return form;
	}

	public void setForm(SystemStatusForm form) {
		this.form = form;
	}

}
