package com.ixderio.ads.fw.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.sc.common.entity.SysFile;

import org.springframework.stereotype.Repository;

/**
 * 系统文件数据访问类.
 */
@Repository
public class SysFileDao extends BaseDao<SysFile, Long> {

}
