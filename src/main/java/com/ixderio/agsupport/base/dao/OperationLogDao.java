/*
 * Gives AgSupOperationLog records the generic BaseDao operations with Long keys and adds nothing
 * of its own.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupOperationLog;

import org.springframework.stereotype.Repository;

@Repository
public class OperationLogDao extends BaseDao<AgSupOperationLog, Long> {

}
