/*
 * Repository for AgSupLabel entities with String ids, using only inherited BaseDao operations.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupLabel;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupLabelDao extends BaseDao<AgSupLabel, String> {


}
