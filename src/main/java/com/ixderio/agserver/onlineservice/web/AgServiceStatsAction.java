/*
 * Statistics page action: execute initializes organization user data and then shows
 * ServiceStats.jsp. queryStatsServiceName returns JSON statistics grouped by organization or by
 * service name, chosen by the form's datatype. prepareModel creates the form only when none
 * exists, and the CRUD methods are empty stubs.
 */
package com.ixderio.agserver.onlineservice.web;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.agserver.onlineservice.service.IAgServiceSortService;
import com.ixderio.agserver.onlineservice.service.IAgServiceStatsService;
import com.ixderio.agserver.onlineservice.utils.ServiceDictionary;
import com.ixderio.agserver.onlineservice.web.form.AgServiceSortForm;
import com.ixderio.agserver.onlineservice.web.form.AgServiceStatsForm;

import java.text.ParseException;
import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;

@Results({@Result(name="reload",location="/servicestats/ag-service-stats.action", type="redirect"),
    @Result(name="success",location="/agserver/servicestats/ServiceStats.jsp")})
public class AgServiceStatsAction extends Ext3CrudActionSupport<AgServiceSortForm>{
	
	@Autowired
	private IAgServiceSortService serviceSortService;
	
	@Autowired
	private IAgServiceStatsService serviceStatsService;
	
	private AgServiceSortForm form;

	private static final long serialVersionUID = 1L;

	@Override
	public String delete() throws Exception {
		return null;
	}

	@Override
	public String list() throws Exception {
		return null;
	}
	
	public String queryStatsServiceName() throws ParseException{
		List<AgServiceStatsForm> forms = null;
		// A datatype equal to TYPE_ID_0 groups by organization and TYPE_ID_1 groups by service
		// name. Any other value leaves forms null, and null is what gets rendered; a
		// ParseException from the service propagates to the caller.
		if(form!=null){
			if(ServiceDictionary.TYPE_ID_0.toString().equals(form.getDatatype())){
				forms = serviceStatsService.getStatsByOrgName(form);
			}else if(ServiceDictionary.TYPE_ID_1.toString().equals(form.getDatatype())){
				forms = serviceStatsService.getStatsByServiceName(form);
			}
		}
		renderJson(forms);
		return null;
	}
	
	/**
	 * 初始化机构用户的统计数据，然后进入统计页面
	 * @return
	 */
	public String execute(){
		serviceSortService.initOrgUser();
		return "success";
	}

	@Override
	protected void prepareModel() throws Exception {
		// An existing form is kept, so values already bound on it survive.
		if(form==null){
			form = new AgServiceSortForm();
		}
	}

	@Override
	public String save() throws Exception {
		return null;
	}

	@Override
	public AgServiceSortForm getModel() {
		return form;
	}
	
	

}
