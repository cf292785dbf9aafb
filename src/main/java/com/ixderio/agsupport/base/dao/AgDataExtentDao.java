/*
 * Turns an extent string or a disname into the id of an AgSupDataExtent row. It returns the first
 * matching row's id, or else saves a new row carrying only that value and returns the id read from
 * it after save.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupDataExtent;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgDataExtentDao extends  BaseDao<AgSupDataExtent,Long>{
    /**
     * If several rows share the extent, the first one returned wins; the new-row branch depends on
     * save assigning the id before getId is read.
     */
    public Long getExtentId(String extent){
        String sql="select p from AgSupDataExtent p where p.extent=?";
        List array=new ArrayList();
        array.add(extent);
        List list=find(sql,array);
        if(list!=null&&list.size()>0){
            AgSupDataExtent dataExtent=(AgSupDataExtent)list.get(0);
            return dataExtent.getId();
        }else{
            AgSupDataExtent dataExtent=new AgSupDataExtent();
            dataExtent.setExtent(extent);
            save(dataExtent);
            return dataExtent.getId();
        }
    }

    /**
     * Works the same way as getExtentId, but matches and stores the given codes string in disname
     * instead of extent.
     */
    public Long getExtentIdWithCode(String discodes){
        String sql="select p from AgSupDataExtent p where p.disname=?";
        List array=new ArrayList();
        array.add(discodes);
        List list=find(sql,array);
        if(list!=null&&list.size()>0){
            AgSupDataExtent dataExtent=(AgSupDataExtent)list.get(0);
            return dataExtent.getId();
        }else{
            AgSupDataExtent dataExtent=new AgSupDataExtent();
            dataExtent.setDisname(discodes);
            save(dataExtent);
            return dataExtent.getId();
        }
    }



}
