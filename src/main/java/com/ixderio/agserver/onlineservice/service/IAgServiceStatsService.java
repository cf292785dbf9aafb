/*
 * Returns service statistics as AgServiceStatsForm lists, grouped by service name or by
 * organization name, with the criteria passed in an AgServiceSortForm.
 */
package com.ixderio.agserver.onlineservice.service;

import com.ixderio.agserver.onlineservice.web.form.AgServiceSortForm;
import com.ixderio.agserver.onlineservice.web.form.AgServiceStatsForm;

import java.util.List;

/**
 * 服务统计
 */
public interface IAgServiceStatsService {

    List<AgServiceStatsForm> getStatsByServiceName(AgServiceSortForm serviceSortForm);

    List<AgServiceStatsForm> getStatsByOrgName(AgServiceSortForm serviceSortForm);

}
