package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupDatasetDirType;

import org.springframework.stereotype.Repository;

/**
 * 
 * <li>描述 ：资源目录与数据集关系的数据层
 */
@Repository
public class AgSupDatasetDirTypeDao extends BaseDao<AgSupDatasetDirType, Long> {

}
