/*
 * Serves the asynchronous statistics tree. A single request parameter, id, picks which level of
 * the tree to return. The result is written as JSON through renderJson, not through a Struts
 * result name.
 */
package com.ixderio.agsupport.zzgx.servicesort.web;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.agsupport.base.web.form.SimpleTreeForm;
import com.ixderio.agsupport.zzgx.serviceactmonitor.jdbcutil.OrgUseDictionary;
import com.ixderio.agsupport.zzgx.serviceactmonitor.jdbcutil.ServiceDictionary;
import com.ixderio.agsupport.zzgx.serviceactmonitor.web.form.ServiceActMonitorForm;
import com.ixderio.agsupport.zzgx.serviceactmonitor.web.form.StatsSortTree;
import com.ixderio.agsupport.zzgx.servicesort.service.IServiceSortService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class ServiceSortAction extends
		Ext3CrudActionSupport<ServiceActMonitorForm>  {

	private static final long serialVersionUID = 1L;
	@Autowired
	private IServiceSortService service;

	public ServiceSortAction() {
		super();
	}

	public String delete() throws Exception {
		return null;
	}

	public String save() throws Exception {
		return null;
	}

	protected void prepareModel() throws Exception {
	}

	public String list() throws Exception {
		return null;
	}

	@Override
	public ServiceActMonitorForm getModel() {
		return null;
	}
	
	/**
	 * 异步加载树结构(也可以用于树查询)
	 * 树的主类通过机构，服务名，还是资源等大类来显示
	 * 通过传过来的节点id值来选择显示的方式
	 * @return
	 */
	public String queryStatsByOrgAndServiceName() {
		// The checks run in a fixed order: first the service-name category id, then the
		// organization category id, then any organization name that is a key of
		// OrgUseDictionary.orgUser, and finally the root nodes for anything else. Because the
		// category ids are tested first, an organization whose name equals one of those ids would
		// get the category branch instead of its users.
		String id = getParameter("id");
		//如果是服务名，则查询所有服务内容返回
		if(id.equals(ServiceDictionary.TYPE_ID_1.toString())){
			List<SimpleTreeForm<StatsSortTree>> forms = service.getServiceNameStatsSortTree();
			renderJson(forms);
		}
		//如果是机构名，则查询所有机构返回
		else if(id.equals(ServiceDictionary.TYPE_ID_0.toString())){
			List<SimpleTreeForm<StatsSortTree>> forms = service.getOrgNameStatsSortTree();
			renderJson(forms);
		}
		//如果是机构id，则查询机构下的所有用户返回
		else if(OrgUseDictionary.orgUser.containsKey(id)){
			List<SimpleTreeForm<StatsSortTree>> forms = service.getAllUserTreeByOrgName(id);
			renderJson(forms);
		}
		//如果都不是，则查询最开始的树返回
		else{
			List<SimpleTreeForm<StatsSortTree>> forms = service.getAllStatsSortTree();
			renderJson(forms);
		}
		// Returns null because the response body has already been written by renderJson instead of
		// a view result.
		return null;
	}
}
