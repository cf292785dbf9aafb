/*
 * Saves event type definitions from forms and finds them by substring of their codes. saveEvent
 * inserts or updates an entity and writes the id and a code part back into the form.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.convert.AgSupEventCodeConvertor;
import com.ixderio.agsupport.base.entity.AgSupEventCode;
import com.ixderio.agsupport.base.web.codelog.form.AgSupEventCodeForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 事件类型定义Dao
 */
@Repository
public class AgSupEventCodeDao extends BaseDao<AgSupEventCode, Long> {

    /**
     * 保存事件类型定义信息
     */
    public void saveEvent(AgSupEventCodeForm form) {
        if (form != null) {
            AgSupEventCode entity = null;
            // An id of 0 is treated like null, so the form is saved as a new entity.
            if (form.getId()==null || form.getId().longValue() == 0) {
                form.setId(null);
            }
            if(form != null && form.getId() != null){
                entity = this.get(form.getId());
            }else{
                entity = new AgSupEventCode();
            }
            AgSupEventCodeConvertor.convertToEntity(form, entity);
            super.save(entity);
            form.setId(entity.getId());
            // The form gets the fourth dash-separated part of the stored code, for example
            // "A-B-C-D" gives "D". A code with fewer than four parts makes str[3] throw
            // ArrayIndexOutOfBoundsException.
            String[] str = entity.getEventCode().split("-");
            form.setEventCode(str[3]);
        }
    }

    public List<AgSupEventCode> queryByAppEventCode(String appEventCode){
        // The value is wrapped in % for a substring match on appEventCode.
        String hql = "select obj from AgSupEventCode obj where appEventCode like  ?";
        List<String> values = new ArrayList<String>();
        values.add("%" + appEventCode + "%");
        return this.find(hql, values);
    }

    public List<AgSupEventCode> queryByEventCode(String appEventCode){
        // Despite the parameter name, this matches eventCode by substring.
        String hql = "select obj from AgSupEventCode obj where eventCode like  ?";
        List<String> values = new ArrayList<String>();
        values.add("%" + appEventCode + "%");
        return this.find(hql, values);
    }

}
