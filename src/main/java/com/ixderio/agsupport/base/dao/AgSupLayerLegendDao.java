/*
 * Declares the Spring repository for AgSupLayerLegend; all its data access comes unchanged from
 * BaseDao with Long keys.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupLayerLegend;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupLayerLegendDao extends BaseDao<AgSupLayerLegend, Long> {
}
