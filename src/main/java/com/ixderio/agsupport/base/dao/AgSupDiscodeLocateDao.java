/*
 * Gives the locate definitions only the inherited BaseDao operations, typed on a Long key.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupDiscodeLocate;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupDiscodeLocateDao extends BaseDao<AgSupDiscodeLocate, Long> {
}
