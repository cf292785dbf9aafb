/*
 * Supplies chart data: list picks organization or service-name statistics by the form's datatype,
 * turns them into chart XML with StatsChartUtil, and sends that string through renderJson.
 * prepareModel guarantees a form object.
 */
package com.ixderio.agserver.onlineservice.web;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.agserver.onlineservice.service.IAgServiceStatsChartService;
import com.ixderio.agserver.onlineservice.utils.ServiceDictionary;
import com.ixderio.agserver.onlineservice.utils.StatsChartUtil;
import com.ixderio.agserver.onlineservice.web.form.AgServiceStatsChartForm;
import com.ixderio.agserver.onlineservice.web.form.AgServiceStatsForm;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class AgServiceStatsChartAction extends Ext3CrudActionSupport<AgServiceStatsChartForm>{
	
	@Autowired
	private IAgServiceStatsChartService serviceStatsChartService;
	
	private AgServiceStatsChartForm form;

	private static final long serialVersionUID = 1L;

	@Override
	public String delete() throws Exception {
		return null;
	}

	@Override
	public String list() throws Exception {
		// Starts empty, so an unknown datatype renders an empty string rather than null.
		String xmlString = "";
		if(form!=null){
			if(ServiceDictionary.TYPE_ID_0.toString().equals(form.getDatatype())){
				List<AgServiceStatsForm> statsForms = serviceStatsChartService.getStatsChartByOrgName(form);
				xmlString = StatsChartUtil.getChartXML(form, statsForms);
			}else if(ServiceDictionary.TYPE_ID_1.toString().equals(form.getDatatype())){
				List<AgServiceStatsForm> statsForms = serviceStatsChartService.getStatsChartByServiceName(form);
				xmlString = StatsChartUtil.getChartXML(form, statsForms);
			}
		}
		renderJson(xmlString);
		return null;
	}

	@Override
	protected void prepareModel() throws Exception {
		// A form is created only when none is set, which keeps any existing instance.
		if(form==null){
			form = new AgServiceStatsChartForm();
		}
	}

	@Override
	public String save() throws Exception {
		return null;
	}

	@Override
	public AgServiceStatsChartForm getModel() {
		return form;
	}


}
