/*
 * Declares statistics queries from the organization view and the service-name view, both filtered
 * by a ServiceSortForm and returning ServiceStatsForm entries.
 */
package com.ixderio.agsupport.zzgx.servicestats.service;

import com.ixderio.agsupport.zzgx.servicestats.web.form.ServiceSortForm;
import com.ixderio.agsupport.zzgx.servicestats.web.form.ServiceStatsForm;

import java.util.List;

public interface IServiceStatsService {

	public List<ServiceStatsForm> getStatsByOrgName(ServiceSortForm form);
	
	public List<ServiceStatsForm> getStatsByServiceName(ServiceSortForm form);
}
