/*
 * Answers tree-node requests with JSON statistics trees, choosing the tree from the "id" request
 * parameter. It checks in order for the service-name type id, then the organization type id, then
 * a key of OrgUseDictionary.orgUser (giving that organization's users), and falls back to the full
 * tree. The CRUD methods are empty and getModel returns null, so no model is bound.
 */
package com.ixderio.agserver.onlineservice.web;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.agserver.onlineservice.service.IAgServiceSortService;
import com.ixderio.agserver.onlineservice.utils.OrgUseDictionary;
import com.ixderio.agserver.onlineservice.utils.ServiceDictionary;
import com.ixderio.agserver.onlineservice.web.form.AgServiceActMonitorForm;
import com.ixderio.agserver.onlineservice.web.form.AgStatsSortTree;
import com.ixderio.agsupport.base.web.form.SimpleTreeForm;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class AgServiceSortAction extends Ext3CrudActionSupport<AgServiceActMonitorForm> {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private IAgServiceSortService serviceSortService;
	
	/**
	 * 按照用户和服务名称分类分组进行查询
	 */
	public String queryStatsByOrgAndServiceName(){
		// The "id" parameter must be present; the equals calls are made on it directly.
		String str = getParameter("id");
		if(str.equals(ServiceDictionary.TYPE_ID_1.toString())){
			List<SimpleTreeForm<AgStatsSortTree>> forms = serviceSortService.getServiceNameStatsSortTree();
			renderJson(forms);
		}else if(str.equals(ServiceDictionary.TYPE_ID_0.toString())){
			List<SimpleTreeForm<AgStatsSortTree>> forms = serviceSortService.getOrgNameStatsSortTree();
			renderJson(forms);
		}else if(OrgUseDictionary.orgUser.containsKey(str)){
			List<SimpleTreeForm<AgStatsSortTree>> forms = serviceSortService.getAllUserTreeByOrgName(str);
			renderJson(forms);
		}else{
			List<SimpleTreeForm<AgStatsSortTree>> forms = serviceSortService.getAllStatsSortTree();
			renderJson(forms);
		}
		return null;
	}

	@Override
	public String delete() throws Exception {
		return null;
	}

	@Override
	public String list() throws Exception {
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
	public AgServiceActMonitorForm getModel() {
		return null;
	}


}
