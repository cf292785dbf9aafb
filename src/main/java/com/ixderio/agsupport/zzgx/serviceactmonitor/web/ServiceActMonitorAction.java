/*
 * Struts2 action for the service activity monitor page. execute sets up organization users through
 * the sort service and forwards to the JSP. list reads the grid's paging parameters into page,
 * queries through the monitor service with form as the filter, and writes page back as grid JSON.
 * prepare, through prepareModel, makes sure a form exists, and getModel hands back that same
 * instance.
 */
package com.ixderio.agsupport.zzgx.serviceactmonitor.web;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.agsupport.zzgx.serviceactmonitor.service.IServiceActMonitorService;
import com.ixderio.agsupport.zzgx.serviceactmonitor.web.form.ServiceActMonitorForm;
import com.ixderio.agsupport.zzgx.servicesort.service.IServiceSortService;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * The SUCCESS string that execute returns resolves through this mapping to the monitor JSP.
 */
@Results({
		@Result(name = "success", location = "/agsupport/agcom/zzgx/serviceactmonitor/ServiceActMonitor.jsp")})
public class ServiceActMonitorAction extends Ext3CrudActionSupport<ServiceActMonitorForm> {
	//版本序列化ID
	private static final long serialVersionUID = 1L;
	
	// Both services are filled in by Spring autowiring; the public setter also lets the monitor
	// service be replaced.
	@Autowired
	private IServiceActMonitorService serviceActMonitorService;
	@Autowired
	private IServiceSortService serviceSortService;
	//定义表单
	private ServiceActMonitorForm form;
	//定义分页
	private Page<ServiceActMonitorForm> page = new Page<ServiceActMonitorForm>();

	/**
	 * 获取serviceActMonitorService属性值
	 * @return 返回serviceActMonitorService属性值
	 */
	public IServiceActMonitorService getServiceActMonitorService() {
		return serviceActMonitorService;
	}

	/**
	 * 设置serviceActMonitorService属性值
	 * @param serviceActMonitorService 
	 */
	public void setServiceActMonitorService(
			IServiceActMonitorService serviceActMonitorService) {
		this.serviceActMonitorService = serviceActMonitorService;
	}

	/**
	 * 获取form属性值
	 * @return 返回form属性值
	 */
	public ServiceActMonitorForm getForm() {
		return form;
	}

	/**
	 * 设置form属性值
	 * @param form 
	 */
	public void setForm(ServiceActMonitorForm form) {
		this.form = form;
	}

	/*删除service动作方法（抽象）(non-Javadoc)
	 * @see com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport#delete()
	 */
	@Override
	public String delete() throws Exception {
		return null;
	}

	/*查询所有service动作方法（抽象）(non-Javadoc)
	 * @see com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport#execute()
	 */
	@Override
	public String execute(){
		//组织机构用户初始化处理
		serviceSortService.initOrgUser();
		// Only the page is rendered here; the grid data comes from a separate list request.
		return SUCCESS;
	}

	/*返回list方法（抽象）(non-Javadoc)
	 * @see com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport#list()
	 */
	@Override
	public String list() throws Exception {
		//初始化分页对象
		initPage(page);
		//按表单条件查询服务列表
		serviceActMonitorService.queryServiceList(page,form);
		//调用父类方法序列化为json作为返回值
		this.extRenderGridJson(page);
		// Returning null means no Struts result is rendered, because extRenderGridJson has already
		// written the response body.
		return null;
	}
	
	//预修改对象（抽象）(non-Javadoc)
	@Override
	protected void prepareModel() throws Exception {
		// A form is created only when none is set, so a form supplied earlier keeps its values.
		if(form==null){
			//实例化form
			form = new ServiceActMonitorForm();
		}

	}

	//预准备方法（抽象）(non-Javadoc)
	@Override
	public void prepare() throws Exception {
		prepareModel();
	}

	//保存model方法（抽象）(non-Javadoc)
	@Override
	public String save() throws Exception {
		return null;
	}
	//获取model(non-Javadoc)
	@Override
	public ServiceActMonitorForm getModel() {
		// This is the same instance that list passes to queryServiceList as its filter.
		return this.form;
	}
	
	/**
	 * 初始化分页
	 * @param page 分页对象
	 */
	public void initPage(Page page){
		//获取起始行
		String start = this.getParameter("start");
		//获取分页大小
		String limit = this.getParameter("limit");
		//获取排序方式
		String sort = this.getParameter("sort"); 
		//获取排序方向
		String dir = this.getParameter("dir");
		//合法性验证及默认值设置
		if(start==null || start.trim().length()==0) start = "0";
		// Missing or blank values fall back to start 0 and limit 20, which gives page 1 of size
		// 20.
		if(limit==null || limit.trim().length()==0) limit = "20";
		//判断起始行与大小的合法性及换算操作
		if(start!=null && start.trim().length()>0 && limit!=null && limit.trim().length()>0){
			//强制类型转换
			int startNo = Integer.valueOf(start).intValue();
			// A non-numeric start or limit makes Integer.valueOf throw NumberFormatException,
			// which propagates out of list.
			int limitNo = Integer.valueOf(limit).intValue(); 
			// A negative start or a limit of zero or less leaves page with whatever size and
			// number it already had.
			if(startNo >= 0 && limitNo > 0){
				//分页
				page.setPageSize(Integer.valueOf(limit));
				// Row offset becomes a 1-based page number by integer division: start 40 and limit
				// 20 give page 3, and start 30 and limit 20 give 30/20+1 = 2.
				page.setPageNo(startNo/limitNo + 1);
			}
		}
	}
	
	
	/**
	 * 获取page属性值
	 * @return 返回page属性值
	 */
	public Page<ServiceActMonitorForm> getPage() {
		return page;
	}

	/**
	 * 设置page属性值
	 * @param page 
	 */
	public void setPage(Page<ServiceActMonitorForm> page) {
		// list fills whichever Page instance is current, so a page set here is the one that gets
		// queried and rendered.
		this.page = page;
	}

}
