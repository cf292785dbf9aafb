/*
 * Declares chart statistics from the organization view or the service-name view, each taking a
 * ServiceStatsChartForm and returning ServiceStatsForm points.
 */
package com.ixderio.agsupport.zzgx.servicestats.service;

import com.ixderio.agsupport.zzgx.servicestats.web.form.ServiceStatsChartForm;
import com.ixderio.agsupport.zzgx.servicestats.web.form.ServiceStatsForm;

import java.util.List;

public interface IServiceStatsChartService {
	public List<ServiceStatsForm> getStatsChartByOrgName(ServiceStatsChartForm form);
	public List<ServiceStatsForm> getStatsChartByServiceName(ServiceStatsChartForm form);
}
