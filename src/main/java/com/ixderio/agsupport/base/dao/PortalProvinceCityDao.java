/*
 * Gives PortalProvinceCity records the generic BaseDao operations with Long keys and adds nothing
 * of its own.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.PortalProvinceCity;

import org.springframework.stereotype.Repository;

@Repository
public class PortalProvinceCityDao extends BaseDao<PortalProvinceCity, Long> {
}
