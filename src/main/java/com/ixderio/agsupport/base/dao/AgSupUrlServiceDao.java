/*
 * Gives plain BaseDao persistence for AgSupUrlService entities with Long ids.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupUrlService;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupUrlServiceDao extends BaseDao<AgSupUrlService,Long>{

}
