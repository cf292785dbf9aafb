/*
 * Struts2 action for the service statistics page, using a ServiceSortForm as its model. execute
 * prepares organisation and user data through the sort service and forwards to the statistics JSP.
 * queryStatsServiceName chooses a statistics query by the form's datatype and writes the rows to
 * the response as JSON. prepareModel creates the form when none is bound.
 */
package com.ixderio.agsupport.zzgx.servicestats.web;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.agsupport.zzgx.serviceactmonitor.jdbcutil.ServiceDictionary;
import com.ixderio.agsupport.zzgx.servicesort.service.IServiceSortService;
import com.ixderio.agsupport.zzgx.servicestats.service.IServiceStatsService;
import com.ixderio.agsupport.zzgx.servicestats.web.form.ServiceSortForm;
import com.ixderio.agsupport.zzgx.servicestats.web.form.ServiceStatsForm;

import java.text.ParseException;
import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The success result named here is the one execute returns.
 */
@Results( { @Result(name="success", location="/agsupport/agcom/zzgx/servicestats/ServiceStats.jsp") })
public class ServiceStatsAction extends Ext3CrudActionSupport<ServiceSortForm> {
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private IServiceSortService serviceSortService;
	@Autowired
	private IServiceStatsService serviceStatsService;
	
	private ServiceSortForm form;

	public String delete() throws Exception {
		return null;
	}

	public String list() throws Exception {
		return null;
	}

	@SuppressWarnings("unchecked")
	public String queryStatsServiceName() throws ParseException {
		List<ServiceStatsForm> forms = null;
		if(form != null) {
			// The datatype is compared as text against the two dictionary ids: TYPE_ID_0 groups by
			// organisation name, TYPE_ID_1 by service name; any other value, or a missing form,
			// leaves forms null and null is still rendered.
			if(ServiceDictionary.TYPE_ID_0.toString().equals(form.getDatatype())) {
				forms = serviceStatsService.getStatsByOrgName(form);
			}
			else if(ServiceDictionary.TYPE_ID_1.toString().equals(form.getDatatype())){
				forms = serviceStatsService.getStatsByServiceName(form);
			}
		}
		renderJson(forms, new String[]{});
		// Returning null means no result view is processed; the response was already written by
		// renderJson.
		return null;
	}
	
	public String execute() {
		serviceSortService.initOrgUser();
		return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {
		// Creating the form only when absent keeps an existing bound form and makes getModel
		// return a non-null object after preparation.
		if (form == null) {
			form = new ServiceSortForm();
		}
	}

	
	public String save() throws Exception {
		return null;
	}
	
	@Override
	public ServiceSortForm getModel() {
		return form;
	}

}
