/*
 * Repository for AgSupBindField with a Long key; it extends BaseDaoExt instead of BaseDao and adds
 * no members.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.agsupport.base.entity.AgSupBindField;
import com.ixderio.agsupport.base.utils.BaseDaoExt;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupBindFieldDao extends BaseDaoExt<AgSupBindField, Long> {
}
