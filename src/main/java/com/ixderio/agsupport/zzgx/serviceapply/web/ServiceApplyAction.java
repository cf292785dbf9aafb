/*
 * Handles the web requests for applying for services and approving those applications. It serves
 * grid data, a service-category tree and application pages. The grid endpoints (list, approveList,
 * queryServiceName) and treeList write JSON straight to the response and return null, so Struts
 * renders no page. apply and approve pass request parameters to IServiceApplyService and then
 * redirect to an end page. showApply and shwoDetail load data, store it on the request or session,
 * and forward to a JSP. The form field is shared state: prepareModel creates it, getModel exposes
 * it, the two list methods pass it as query criteria, and shwoDetail replaces it with the loaded
 * application.
 */
package com.ixderio.agsupport.zzgx.serviceapply.web;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthUser;
import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;
import com.ixderio.agsupport.zzgx.serviceapply.service.IServiceApplyService;
import com.ixderio.agsupport.zzgx.serviceapply.web.form.ServiceApplyDataForm;
import com.ixderio.agsupport.zzgx.serviceapply.web.form.ServiceApplyForm;
import com.ixderio.agsupport.zzgx.servicedir.web.form.ServiceDirTreeForm;
import com.ixderio.agsupport.zzgx.util.AuthorityUtil;

import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * @Title: 服务申请
 * @Description: 服务申请功能访问有关功能
 * 1、服务申请列表 list
 * 2、获取服务分类树 treeList
 * 3、申请服务 apply
 * 4、查看服务申请单 showApply
 * 5、服务审批
 * 	5.1 打开审批服务页面	toApprove
 * 	5.2 服务审批列表	approveList
 * 	5.3 审批服务 approve
 * 6、申请单中查询服务列表 queryServiceName
 * 7、查看申请单详细信息 shwoDetail
 */

@Results({
	// Results marked redirect send the browser to a new URL, so request attributes set by the
	// action do not reach those pages. The untyped results dispatch to their JSP within the same
	// request, and SHOWDATA and DETAIL rely on that.
	@Result(name = "success", location = "/agsupport/agcom/zzgx/serviceapplymanage/serviceApply.jsp"),
	@Result(name = "SHOWDATA", location = "/agsupport/agcom/zzgx/serviceapplymanage/showApplyData.jsp"),
	@Result(name = "DETAIL", location = "/agsupport/agcom/zzgx/serviceapplymanage/showApplyDetailData.jsp"),
	@Result(name = "APPORVEEND", location="/agsupport/agcom/zzgx/serviceapplymanage/approveEnd.jsp", type = "redirect"),
	@Result(name = "APPLYEND", location="/agsupport/agcom/zzgx/serviceapplymanage/serviceApplyEnd.jsp", type = "redirect"),
	@Result(name = "TOAPPROVE", location="/agsupport/agcom/zzgx/serviceapprovemange/serviceApprove.jsp", type = "redirect")
})
public class ServiceApplyAction extends Ext3CrudActionSupport<ServiceApplyForm> {
	private static final long serialVersionUID = 1L;
	/**
	 * 对象
	 */
	private ServiceApplyForm form;
	/**
	 * 分页对象
	 */
	private Page<ServiceApplyForm> page = new Page<>();
	/**
	 * 服务申请接口
	 */
	@Autowired
	private IServiceApplyService serviceApplyService;
	/**
	 * 当前用户信息组装工具类
	 */
	@Autowired
	private AuthorityUtil authorityUtil;

	/**
	 *  删除结构
	 */
	public String delete() throws Exception {
		return null;
	}

	/**
	 * 列表
	 */
	public String list() throws Exception {
		//初始化分页对象（ext的参数）
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		//获取已登录用户信息
		AuthUser user = authorityUtil.getUserMessage(getSession());
		//调用service查询信息
		serviceApplyService.search(page, form, user);
		//返回查询结果到页面
		Ext3CrudActionSupport.extRenderGridJson(page);
		// The grid JSON is already written to the response, so returning null tells Struts to run
		// no result.
		return null;
	}

	/** 
	 *  准备模型对象
	 */
	protected void prepareModel() throws Exception {
		// An empty form is the target for request parameter binding. list and approveList then
		// pass it on as search criteria, so fields the page does not send stay null.
		form = new ServiceApplyForm();
	}

	/**
	 *  保存
	 */
	public String save() throws Exception {
		return null;
	}

	/**
	 *  获取对象
	 */
	@Override
	public ServiceApplyForm getModel() {
		// The live field is returned, so after shwoDetail assigns a new form the model points to
		// the loaded application.
		return form;
	}
	
	
	/**
	 * 加载服务分类树
	 */
	public String treeList(){
		//获得页面传输的参数
		String pkid = Ext3CrudActionSupport.getParameter("pkid");
		//调用service查询信息
		List<ServiceDirTreeForm> treefroms = serviceApplyService.getServiceType(pkid);
		//返回查询结果到页面
		renderJson(treefroms);
		// The tree nodes for the given pkid are written as JSON, so there is no page to render.
		return null;
	}
	
	/**
	 * 申请服务
	 * @return
	 */
	public String apply(){
		//获得页面传输的参数
		//参数中有已选择节点的id集合
		String ids = Ext3CrudActionSupport.getParameter("ids");
		//输入的截至日期
		String datetime = Ext3CrudActionSupport.getParameter("datetime");
		//申请原因
		String applyreason = Ext3CrudActionSupport.getParameter("applyreason");
		//调用service申请服务
		serviceApplyService.serviceApply(ids, datetime, applyreason, getSession());
		// Unlike the other methods, apply hands the raw session to the service instead of an
		// AuthUser. The redirect means a browser refresh reloads the end page rather than
		// submitting the application again.
		return "APPLYEND";
	}
	
	/**
	 * 服务申请单
	 */
	public String showApply(){
		//获得页面传输的参数
		//参数中有已选择节点的id集合
		String ids = Ext3CrudActionSupport.getParameter("ids");
		//调用service查询申请数据
		List<ServiceApplyDataForm> applydata = serviceApplyService.showApply(ids);
		//获取已登录用户信息
		AuthUser user = authorityUtil.getUserMessage(getSession());
		// These three attributes feed the SHOWDATA page, which is a forward, so they are still
		// present when it renders.
		getRequest().setAttribute("ids", ids);
		getRequest().setAttribute("applydata", applydata);
		getRequest().setAttribute("user", user);
		return "SHOWDATA";
	}
	
	/**
	 * 打开审批页面的过渡
	 * @return
	 */
	public String toApprove(){
		// Only redirects to the approval page; the grid on that page loads its rows through
		// approveList.
		return "TOAPPROVE";
	}
	
	/**
	 * 服务审批列表
	 */
	public String approveList(){
		//初始化分页对象（ext的参数）
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		//获取已登录用户信息
		AuthUser user = authorityUtil.getUserMessage(getSession());
		//调用service查询信息
		serviceApplyService.approveList(page, form, user);
		//返回查询结果到页面
		Ext3CrudActionSupport.extRenderGridJson(page);
		// This follows the same steps as list but calls the approval query, so the grid JSON shows
		// applications from the approver's side for the logged-in user.
		return null;
	}
	
	/**
	 * 服务审批
	 * @return
	 */
	public String approve(){
		//获得页面传输的参数
		//申请表id
		String ids = Ext3CrudActionSupport.getParameter("ids");
		//审批意见
		String opinion = Ext3CrudActionSupport.getParameter("opinion");
		//审批结果
		String status = Ext3CrudActionSupport.getParameter("status");
		//获取用户信息
		AuthUser user = authorityUtil.getUserMessage(getSession());
		//调用service审批服务
		serviceApplyService.serviceApprove(ids, opinion, status, user);
		// A redirect after approving, so a browser refresh does not repeat the approval.
		return "APPORVEEND";
	}
	
	/**
	 * 申请单中查询服务列表
	 * @return
	 */
	public String queryServiceName(){
		List<ServiceBeanForm> serviceBeanfroms = serviceApplyService.queryServiceName();
		// The whole service list is rendered as one grid response, with no paging object.
		extRenderGridJson(serviceBeanfroms); 
		return null;
	}
	
	/**
	 * 查看申请单详细信息
	 * @return
	 */
	public String shwoDetail(){
		//申请表id
		String id = Ext3CrudActionSupport.getParameter("id");
		//用于区分页面为申请页面还是审批页面
		String approve = Ext3CrudActionSupport.getParameter("approve");
		// The loaded application replaces the bound form, and the DETAIL page reads it from the
		// action.
		form = serviceApplyService.showApplyDetail(id);
		// The approve flag goes into the session rather than the request, so it stays there for
		// later requests until shwoDetail is called again.
		getSession().setAttribute("approve",approve);
		return "DETAIL";
	}

	public ServiceApplyForm getForm() {
		return form;
	}

	public void setForm(ServiceApplyForm form) {
		this.form = form;
	}

	
}
