/*
 * Spring repository for AgSupAnno with a Long key, using only the inherited BaseDao operations.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupAnno;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupAnnoDao extends BaseDao<AgSupAnno, Long> {
}
