/*
 * Returns chart data as AgServiceStatsForm lists, grouped either by service name or by
 * organization name, with all criteria carried in one AgServiceStatsChartForm argument.
 */
package com.ixderio.agserver.onlineservice.service;

import com.ixderio.agserver.onlineservice.web.form.AgServiceStatsChartForm;
import com.ixderio.agserver.onlineservice.web.form.AgServiceStatsForm;

import java.util.List;

public interface IAgServiceStatsChartService {

    List<AgServiceStatsForm> getStatsChartByServiceName(AgServiceStatsChartForm serviceStatsChartForm);

    List<AgServiceStatsForm> getStatsChartByOrgName(AgServiceStatsChartForm serviceStatsChartForm);


}
