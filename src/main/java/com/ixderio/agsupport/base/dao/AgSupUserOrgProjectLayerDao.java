/*
 * Provides BaseDao operations for AgSupUserOrgProjectLayer records and adds one bulk removal that
 * loads every row with getAll and deletes the list in a single call, skipping delete when the
 * table is empty.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupUserOrgProjectLayer;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 机构用户项目图层权限操作类
 */
@Repository
public class AgSupUserOrgProjectLayerDao extends BaseDao<AgSupUserOrgProjectLayer, Long> {

    /**
     * 删除所有的机构用户项目图层权限
     */
    public void deleteAllMsg() {
        List<AgSupUserOrgProjectLayer> msgProjectLayerList = this.getAll();
        if (msgProjectLayerList != null && msgProjectLayerList.size() > 0){
            this.delete(msgProjectLayerList);
        }
    }
}
