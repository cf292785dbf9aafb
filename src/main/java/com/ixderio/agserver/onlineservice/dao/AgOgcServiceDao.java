package com.ixderio.agserver.onlineservice.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agserver.onlineservice.entity.AgOgcService;

import org.springframework.stereotype.Repository;

/**
 * ogc网络服务 DAO 类.
 */
@Repository
public class AgOgcServiceDao extends BaseDao<AgOgcService,Long>{

}
