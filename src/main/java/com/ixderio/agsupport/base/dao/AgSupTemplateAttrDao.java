/*
 * Gives plain BaseDao persistence for AgSupTemplateAttr entities with Long ids.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupTemplateAttr;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupTemplateAttrDao extends BaseDao<AgSupTemplateAttr,Long> {

}
