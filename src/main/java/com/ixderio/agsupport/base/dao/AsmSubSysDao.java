/*
 * Loads and saves AsmSubSys records as AsmSubSysForm objects, and looks up AsmSubSys by name and
 * SysConfig by key. getForm maps a stored entity to a form with ObjectMapper. saveAsmSubSysForm
 * copies a form onto a loaded or new entity with ReflectBeans, saves it, and writes the ID back
 * into the form.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.sc.common.entity.SysConfig;
import com.ixderio.agsupport.base.entity.AsmSubSys;
import com.ixderio.agsupport.base.utils.ReflectBeans;
import com.ixderio.agsupport.base.web.form.AsmSubSysForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;
import org.springside.modules.mapper.ObjectMapper;

@Repository
public class AsmSubSysDao extends BaseDao<AsmSubSys, Long> {


    public AsmSubSysForm getForm(Long id) {
        if (id != null) {
            AsmSubSys entity = this.get(id);
            return ObjectMapper.map(entity, AsmSubSysForm.class);
        }
        return null;
    }

    public void saveAsmSubSysForm(AsmSubSysForm form) {
        if (form != null) {
            AsmSubSys entity = null;
            // A form carrying a subSysId updates the stored entity; a form without one creates a
            // new AsmSubSys.
            if (form != null && form.getSubSysId() != null) {
                entity = this.get(form.getSubSysId());
            } else {
                entity = new AsmSubSys();
            }
            ReflectBeans.copy(form, entity);
            super.save(entity);
            // Copying the ID back lets the caller holding the form see the key assigned to a newly
            // created row.
            form.setSubSysId(entity.getSubSysId());
        }
    }

    public List<AsmSubSys> getServerUrlByName(String serverName) {
        if (serverName == null){
            return null;
        }
        String hql = "select ps from AsmSubSys ps where subSysName=? ";
        List<Object> values = new ArrayList<Object>();
        values.add(serverName);
        return this.find(hql, values);
    }

    public List<SysConfig> getSysConfigByKey(String key) {
        if (key == null){
            return null;
        }
        // Queries SysConfig rather than this DAO's own entity, with an exact match on key.
        String hql = "select ps from SysConfig ps where key=? ";
        List<Object> values = new ArrayList<Object>();
        values.add(key);
        return this.find(hql, values);
    }
}
