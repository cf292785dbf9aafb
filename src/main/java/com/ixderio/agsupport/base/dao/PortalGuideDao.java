/*
 * Checks whether a PortalGuide with a given name already exists, on top of the generic BaseDao
 * operations.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.PortalGuide;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PortalGuideDao extends BaseDao<PortalGuide, Long> {

    /**
     * 判断信息指南名称是否存在
     * @param name 名称
     */
    public boolean isExistName(String name){
        boolean flag = false;
        String hql = "select obj from PortalGuide obj where obj.name=?";
        List<Object> values = new ArrayList<Object>();
        values.add(name);
        List<PortalGuide> list = this.find(hql, values);
        // One or more matching rows give true. The name is matched by equality, not as a pattern,
        // and every match is loaded even though only its presence is used.
        if (list != null && list.size() > 0){
            flag = true;
        }
        return flag;
    }
}
