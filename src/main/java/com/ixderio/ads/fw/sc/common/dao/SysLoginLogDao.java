package com.ixderio.ads.fw.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.sc.common.entity.SysLoginLog;

import org.springframework.stereotype.Repository;

/**
 * 登录日志数据访问类.
 */
@Repository
public class SysLoginLogDao extends BaseDao<SysLoginLog, Long> {

}
