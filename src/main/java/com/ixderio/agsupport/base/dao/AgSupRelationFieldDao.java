/*
 * Repository for AgSupRelationField entities; all persistence comes from the inherited BaseDaoExt.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.agsupport.base.entity.AgSupRelationField;
import com.ixderio.agsupport.base.utils.BaseDaoExt;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupRelationFieldDao extends BaseDaoExt<AgSupRelationField,Long>{

}
