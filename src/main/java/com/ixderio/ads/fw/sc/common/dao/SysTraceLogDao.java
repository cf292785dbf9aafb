package com.ixderio.ads.fw.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.sc.common.entity.SysTraceLog;

import org.springframework.stereotype.Repository;

/**
 * 跟踪日志数据访问类.
 */
@Repository
public class SysTraceLogDao extends BaseDao<SysTraceLog, Long> {

}
