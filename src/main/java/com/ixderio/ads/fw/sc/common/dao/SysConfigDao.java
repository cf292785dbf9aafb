package com.ixderio.ads.fw.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.sc.common.entity.SysConfig;

import org.springframework.stereotype.Repository;

/**
 * 系统配置数据访问类.
 */
@Repository
public class SysConfigDao extends BaseDao<SysConfig, Long> {

}
