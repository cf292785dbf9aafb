/*
 * Saves, finds and deletes AgSupFieldEnum option values by field id, or together with field name.
 * It can also clear the whole table. saveEnum inserts a new entity or updates an existing one from
 * a form, then writes the resulting id back into that form.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.convert.AgSupFieldEnumConvertor;
import com.ixderio.agsupport.base.entity.AgSupFieldEnum;
import com.ixderio.agsupport.base.web.form.AgSupFieldEnumForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 属性字段选项值的服务Dao
 */
@Repository
public class AgSupFieldEnumDao extends BaseDao<AgSupFieldEnum, Long> {

    /**
     * 根据字段ID删除字段选项值
     * @param fieldId
     */
    public void deleteByFieldId(Long fieldId) {
        if (fieldId == null) {
            return;
        }
        // Rows are loaded with findBy and deleted together, and no delete call is made when none
        // match.
        List<AgSupFieldEnum> entities = this.findBy("fieldId", fieldId);
        if (entities != null && entities.size() > 0) {
            this.delete(entities);
        }
    }


    /**
     * 根据字段ID和字段名称查询
     * @param fieldId
     * @param fieldName
     * @return
     */
    public List<AgSupFieldEnum> findFieldEnumByFieldIdAndFieldName (Long fieldId, String fieldName){
        List<AgSupFieldEnum> list = null;
        String hql = "select obj from AgSupFieldEnum obj where fieldId=? and fieldName=?";
        // The query runs only when both keys are non-null. Otherwise the method returns null, not
        // an empty list.
        if (fieldId != null && fieldName != null){
            List values = new ArrayList();
            values.add(fieldId);
            values.add(fieldName);
            list = this.find(hql, values);
            return list;
        }
        return null;
    }

    /**
     * 删除所有字段选项值
     */
    public void deleteAllFieldEnum() {
        // Every row is loaded into memory before the batch delete.
        List<AgSupFieldEnum> entities = this.getAll();
        if (entities != null && entities.size() > 0) {
            this.delete(entities);
        }
    }

    /**
     * 保存字段选项值
     * @param form
     */
    public void saveEnum(AgSupFieldEnumForm form) {
        if (form != null) {
            AgSupFieldEnum entity = null;
            // A null or 0 id means a new entity, so an id of 0 is cleared before the lookup below.
            if (form.getId()==null || form.getId().longValue() == 0) {
                form.setId(null);
            }
            if(form != null && form.getId() != null){
                // An existing id loads that entity with get, and the converter then copies the
                // form's fields onto it.
                entity = this.get(form.getId());
            }else{
                entity = new AgSupFieldEnum();
            }
            AgSupFieldEnumConvertor.convertFormToVo(form,entity);
            super.save(entity);
            // Copying the id back after save lets the caller see the generated key of a new row.
            form.setId(entity.getId());
        }
    }
}
