/*
 * Spring repository for OgcService entities keyed by Long, and all of its data access is inherited
 * from BaseDao.
 */
package com.ixderio.agsupport.zzgx.servicemanage.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.zzgx.servicemanage.entity.OgcService;

import org.springframework.stereotype.Repository;

@Repository
public class OgcServiceDao  extends BaseDao<OgcService, Long> {

}
