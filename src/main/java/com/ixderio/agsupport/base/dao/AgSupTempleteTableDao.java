/*
 * Gives persistence for AgSupTempleteTable entities through BaseDaoExt rather than BaseDao.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.agsupport.base.entity.AgSupTempleteTable;
import com.ixderio.agsupport.base.utils.BaseDaoExt;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupTempleteTableDao extends BaseDaoExt<AgSupTempleteTable,Long>{

}
