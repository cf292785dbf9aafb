/*
 * Declares two queries of service activity records driven by a filter form: one returns every
 * matching row, and one fills a single page into a given Page.
 */
package com.ixderio.agsupport.zzgx.serviceactmonitor.service;

import com.ixderio.agsupport.zzgx.serviceactmonitor.web.form.ServiceActMonitorForm;

import java.text.ParseException;
import java.util.List;

import org.springside.modules.orm.Page;

public interface IServiceActMonitorService {
	public List<ServiceActMonitorForm> queryServiceList(ServiceActMonitorForm form) throws ParseException;
	
	public Page<ServiceActMonitorForm> queryServiceList(Page page, ServiceActMonitorForm form) throws ParseException;
}
