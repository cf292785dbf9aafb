package com.ixderio.agsupport.base.dao;

import com.ixderio.agsupport.base.entity.AgSupRelationLayer;
import com.ixderio.agsupport.base.utils.BaseDaoExt;

import org.springframework.stereotype.Repository;

/**
 * 描述：在线编辑-属性关联关系的dao
 */
@Repository
public class AgSupRelationLayerDao extends BaseDaoExt<AgSupRelationLayer,Long>{

}
