/*
 * Repository for AgSupBusChange records with a Long key, adding nothing to the inherited BaseDao
 * operations.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupBusChange;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupBusChangeDao extends BaseDao<AgSupBusChange,Long> {
}
