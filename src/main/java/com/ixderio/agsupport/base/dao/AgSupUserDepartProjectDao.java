/*
 * Gives plain BaseDao persistence for AgSupUserDepartProject entities with Long ids.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupUserDepartProject;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupUserDepartProjectDao extends BaseDao<AgSupUserDepartProject, Long> {

}
