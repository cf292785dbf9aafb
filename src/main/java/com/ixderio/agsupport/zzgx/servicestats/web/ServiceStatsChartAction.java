/*
 * Struts2 action that returns chart XML for service statistics. list fetches statistics rows by
 * organisation or by service name, depending on the form's datatype, turns them into XML with
 * StatsChartUtil, and renders that XML string as JSON. The chart form is both the query input and
 * the source of the chart's caption and axis attributes.
 */
package com.ixderio.agsupport.zzgx.servicestats.web;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.agsupport.zzgx.serviceactmonitor.jdbcutil.ServiceDictionary;
import com.ixderio.agsupport.zzgx.servicestats.service.IServiceStatsChartService;
import com.ixderio.agsupport.zzgx.servicestats.util.StatsChartUtil;
import com.ixderio.agsupport.zzgx.servicestats.web.form.ServiceStatsChartForm;
import com.ixderio.agsupport.zzgx.servicestats.web.form.ServiceStatsForm;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class ServiceStatsChartAction extends
		Ext3CrudActionSupport<ServiceStatsChartForm> {
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private IServiceStatsChartService serviceStatsChartService;
	
	private ServiceStatsChartForm form;

	public String list() throws Exception {
		String xmlString = "";
		// If the form is missing or its datatype matches neither dictionary id, the empty string
		// is rendered.
		if(form != null) {
			if(ServiceDictionary.TYPE_ID_0.toString().equals(form.getDatatype())) {
				List<ServiceStatsForm> statsForms = serviceStatsChartService.getStatsChartByOrgName(form);
				// The same form supplies the chart header attributes, so caption and axis names
				// travel with the query request.
				xmlString = StatsChartUtil.getChartXML(form, statsForms);
			}
			else if(ServiceDictionary.TYPE_ID_1.toString().equals(form.getDatatype())) {
				List<ServiceStatsForm> statsForms = serviceStatsChartService.getStatsChartByServiceName(form);
				xmlString = StatsChartUtil.getChartXML(form, statsForms);
			}
		}
		// The XML is sent as a JSON-rendered string rather than as an XML response.
		renderJson(xmlString, new String[]{});
		return null;
	}
	
	@Override
	protected void prepareModel() throws Exception {
		// The form is created only when absent, so getModel returns a usable object after
		// preparation.
		if (form == null) {
			form = new ServiceStatsChartForm();
		}
	}
	
	public String save() throws Exception {
		return null;
	}

	@Override
	public ServiceStatsChartForm getModel() {
		return form;
	}

	public String delete() throws Exception {
		return null;
	}
}
