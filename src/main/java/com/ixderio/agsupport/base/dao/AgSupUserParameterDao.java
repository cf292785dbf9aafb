/*
 * Gives AgSupUserParameter records the generic BaseDao operations with Long keys and adds nothing
 * of its own.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupUserParameter;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupUserParameterDao extends BaseDao<AgSupUserParameter, Long> {
}
