package com.ixderio.ads.fw.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.sc.common.entity.SysCode;

import org.springframework.stereotype.Repository;

/**
 * 系统代码数据访问类.
 */
@Repository
public class SysCodeDao extends BaseDao<SysCode, Long> {

}
