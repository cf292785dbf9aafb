/*
 * Deletes and looks up AgSupFieldDictionary rows by field id, alone or together with field name,
 * and can clear the whole table.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupFieldDictionary;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 属性字段选项值的服务Dao
 */
@Repository
public class AgSupFieldDictionaryDao extends BaseDao<AgSupFieldDictionary, Long> {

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
        List<AgSupFieldDictionary> entities = this.findBy("fieldId", fieldId);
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
    public List<AgSupFieldDictionary> findFieldEnumByFieldIdAndFieldName (Long fieldId, String fieldName){
        List<AgSupFieldDictionary> list = null;
        String hql = "select obj from AgSupFieldDictionary obj where fieldId=? and fieldName=?";
        // Both keys are required. If either is null the method returns null without querying, so
        // callers must check for null.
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
        // Loads every row into memory before deleting, so the cost grows with table size.
        List<AgSupFieldDictionary> entities = this.getAll();
        if (entities != null && entities.size() > 0) {
            this.delete(entities);
        }
    }
}
