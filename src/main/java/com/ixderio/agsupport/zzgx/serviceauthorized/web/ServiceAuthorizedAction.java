/*
 * Struts2 action for service authorization that reads request parameters plus the session's role
 * code and login job id, hands them to IServiceAuthorizedService, and writes the results straight
 * to the response as JSON. Write operations first call noDataPower, which redirects users who are
 * not BAPPADMIN and hold no data power to the NoAuthority page. Parameter binding fills the form
 * that prepareModel creates, and getModel exposes it to list and orgListForGrid.
 */
package com.ixderio.agsupport.zzgx.serviceauthorized.web;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;
import com.ixderio.agsupport.zzgx.serviceapply.web.form.ServicePositionForm;
import com.ixderio.agsupport.zzgx.serviceauthorized.service.IServiceAuthorizedService;
import com.ixderio.agsupport.zzgx.serviceauthorized.web.form.ServiceAuthorizedGridForm;
import com.ixderio.agsupport.zzgx.servicedir.web.form.ServiceDirTreeForm;
import com.ixderio.agsupport.zzgx.util.AuthorityUtil;

import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;

@Results({ 
	// Each name here must equal a string an action method returns; execute yields success or
	// NoAuthority, and save yields ServiceAuthorsizedEnd.
	@Result(name = "success", location = "/agsupport/agcom/zzgx/serviceauthorized/ServiceAuthorized.jsp"),
	@Result(name = "ServiceAuthorsizedEnd", location = "/agsupport/agcom/zzgx/serviceauthorized/ServiceAuthorsizedEnd.jsp"), 
	@Result(name = "NoAuthority", location = "/agsupport/agcom/agsupport/dataPowerManage/common/NoAuthority.jsp", type = "redirect") })
public class ServiceAuthorizedAction extends Ext3CrudActionSupport<ServiceAuthorizedGridForm>{

	private static final long serialVersionUID = 1L;
	@Autowired
	private AuthorityUtil authorityUtil;
	@Autowired
	private IServiceAuthorizedService  serviceAuthorizedService;
	private ServiceAuthorizedGridForm form;
	@Override
	public String delete() throws Exception {
		return null;
	}

	@Override
	public String list() throws Exception {
		List<ServiceAuthorizedGridForm> gridforms = serviceAuthorizedService.Serach(form);
		// Returning null after rendering JSON stops Struts from resolving a result page; the other
		// JSON endpoints follow the same pattern.
		Ext3CrudActionSupport.renderJson(gridforms);
		return null;
	}
	/**
	 * 服务授权首页加载 
	 */
	public String execute(){			
		String roleCode = authorityUtil.getRoleCode(getSession());
		Long jobId = authorityUtil.getLoginJobId(getSession());	
		int powernumber = serviceAuthorizedService.dataPowerNumber(jobId);
		// BAPPADMIN skips the count check; for any other role a count of 0 or less, for example 0,
		// sends the user to NoAuthority.
		if (!"BAPPADMIN".equals(roleCode) && powernumber<=0) {
			return "NoAuthority";
		}
		return SUCCESS;
	}
	
	
	/**
	 * 获取自己数据权限的发布目录数化树 
	 */
	public String treeList(){
		String pkid = getParameter("pkid");
		String publisher = getParameter("publisher");
		String checked = getParameter("checked");
		Long jobId = authorityUtil.getLoginJobId(getSession());
		String roleCode = authorityUtil.getRoleCode(getSession());
		List<ServiceDirTreeForm> listtree = serviceAuthorizedService.getTreeList(pkid, publisher,checked,jobId,roleCode,false);
		renderJson(listtree);
		return null;
	}
	public String copyRightTreeList(){
		String pkid = getParameter("pkid");
		String publisher = getParameter("publisher");
		String checked = getParameter("checked");
		Long jobId = authorityUtil.getLoginJobId(getSession());
		String roleCode = authorityUtil.getRoleCode(getSession());
		List<ServiceDirTreeForm> listtree = serviceAuthorizedService.getTreeList(pkid, publisher,checked,jobId,roleCode,true);
		renderJson(listtree);
		return null;
	}
	public String copyRightSave(){
		// The permission check runs before any parameter is read, so a denied request reaches no
		// service call.
		if (noDataPower()) {
			return "NoAuthority";
		}
		String serviceId = getParameter("serviceId");
		String dirIds = getParameter("dirIds");
		String ids = getParameter("ids");
		serviceAuthorizedService.copyRightSave(serviceId, ids, dirIds);
		return  null;
	}
	
	/**
	 * 服务授权：获取机构列表
	 */
	public String orgList(){
		Long jobId = authorityUtil.getLoginJobId(getSession());
		String roleCode = authorityUtil.getRoleCode(getSession());
		List<ServiceDirTreeForm> orgs = serviceAuthorizedService.orgList(roleCode,jobId);
		// Org lists go out in grid JSON form, while the tree endpoints use renderJson.
		extRenderGridJson(orgs);
		return null;
	}
	/**
	 * 服务授权：修改选择机构时加载的机构列表
	 */
	public String orgListForGrid(){
		List<ServiceDirTreeForm> orgs = serviceAuthorizedService.orgListForGrid(form);
		extRenderGridJson(orgs);
		return null;
	}
	/**
	 * 服务授权:启用授权
	 */
	public String openAuthorized(){
		if (noDataPower()) {
			return "NoAuthority";
		}
		String orgIds = getParameter("orgIds");//数据权限待选机构
		String ids = getParameter("ids");
		String serviceId = getParameter("serviceId");
		// Status "0" starts the authorization; stopAuthorized sends the same parameters with "1".
		serviceAuthorizedService.switchAuthorized(serviceId, orgIds, ids,"0");
		return null;
	}
	/**
	 * 服务授权:停用授权
	 */
	public String stopAuthorized(){
		if (noDataPower()) {
			return "NoAuthority";
		}
		String orgIds = getParameter("orgIds");//数据权限待选机构
		String ids = getParameter("ids");
		String serviceId = getParameter("serviceId");
		serviceAuthorizedService.switchAuthorized(serviceId, orgIds, ids,"1");
		return null;
	}
	
	/**
	 * 服务授权:删除授权
	 */
	public String deleteAuthorzied(){
		if (noDataPower()) {
			return "NoAuthority";
		}
		String orgIds = getParameter("orgIds");//数据权限待选机构
		String ids = getParameter("ids");
		String serviceId = getParameter("serviceId");
		serviceAuthorizedService.deleteAuthorized(serviceId, orgIds, ids);
		return null;
	}
	// True only when the role is not BAPPADMIN and the job's data-power count is 0 or less; a null
	// role code fails the equality test and so falls to the count check, and for BAPPADMIN the
	// count is never queried.
	private boolean noDataPower(){
		String roleCode = authorityUtil.getRoleCode(getSession());
		Long jobId = authorityUtil.getLoginJobId(getSession());
		return !"BAPPADMIN".equals(roleCode) && serviceAuthorizedService.dataPowerNumber(jobId)<=0;
	}
	@Override
	protected void prepareModel() throws Exception {
		// A fresh form per request with non-null nested position and bean forms lets bound
		// parameters reach their fields.
		form = new ServiceAuthorizedGridForm();
		form.setSposition(new ServicePositionForm());
		form.setSbean(new ServiceBeanForm());
	}

	@Override
	public String save() throws Exception {
		serviceAuthorizedService.saveService();
		return "ServiceAuthorsizedEnd";
	}

	public ServiceAuthorizedGridForm getModel() {
		return form;
	}

	public ServiceAuthorizedGridForm getForm() {
		return form;
	}

	public void setForm(ServiceAuthorizedGridForm form) {
		this.form = form;
	}

}
