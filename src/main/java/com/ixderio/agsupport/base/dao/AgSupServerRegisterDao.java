package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupLayer;

import org.springframework.stereotype.Repository;

/**
 * 描述：树形图图层dao
 */
@Repository
public class AgSupServerRegisterDao extends BaseDao<AgSupLayer,Long>{
	
}
