/*
 * Reads rows of AG_SUP_LAYER_FIELD_VALUE through native SQL and copies each one into a FieldValue
 * bean. Each query goes through the inherited createSQLQuery with one bound parameter and the
 * ALIAS_TO_ENTITY_MAP transformer, so each row arrives as a map keyed by column label. The three
 * methods repeat the same column-to-property mapping. One looks up a single row by ID; the other
 * two look up by RELATION_ID, one restricted to SET_TYPE 1 and the other to SET_TYPE 2. ID columns
 * become Long, and other columns become Strings, with "" used for a null column.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.FieldValue;
import com.ixderio.agsupport.base.entity.AgSupLayerFieldValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

@Repository
public class AgComLayerFieldValueDao extends BaseDao<AgSupLayerFieldValue, Long> {
    /**
     * 获取配置的字段值信息
     *
     * @param id
     * @return FieldValue
     */
    public FieldValue getFieldValueById(Long id) {
        // This lookup does not filter on SET_TYPE, so it returns a row whatever its set type.
        String sql = "select t.* from AG_SUP_LAYER_FIELD_VALUE t where  t.ID = ?";
        List list = this.createSQLQuery(sql, id).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        // Only the first row is used. When no row matches, null is returned rather than an empty
        // bean, so callers must check for null.
        if (list != null && list.size() > 0) {
            Map map = (Map) list.get(0);
            FieldValue bean = new FieldValue();
            // The keys read here are upper-case column labels, and a key that does not match
            // returns null, leaving the property null or "". Long.valueOf parses the column's text
            // form, so a value printing as "12" becomes 12L, and non-integer text throws
            // NumberFormatException.
            bean.setId(map.get("ID") != null ? Long.valueOf(map.get("ID").toString()) : null);
            bean.setRelationId(map.get("RELATION_ID") != null ? Long.valueOf(map.get("RELATION_ID").toString()) : null);
            bean.setField(map.get("FIELD") != null ? map.get("FIELD").toString() : "");
            bean.setValue(map.get("VALUE") != null ? map.get("VALUE").toString() : "");
            bean.setType(map.get("TYPE") != null ? map.get("TYPE").toString() : "");
            bean.setTabType(map.get("TAB_TYPE") != null ? map.get("TAB_TYPE").toString() : "");
            bean.setSetType(map.get("SET_TYPE") != null ? map.get("SET_TYPE").toString() : "");
            return bean;
        }
        return null;
    }

    /**
     * 获取配置的字段值信息
     *
     * @param relationId
     * @return List<FieldValue>
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public List<FieldValue> getLayerFieldValueListsByRelationId(Long relationId) {
        List<FieldValue> returnList = new ArrayList<FieldValue>();

        // Only rows with SET_TYPE 1 for the relation are returned. There is no order by, so row
        // order is whatever the database gives.
        String sql = "select t.* from AG_SUP_LAYER_FIELD_VALUE t where  t.RELATION_ID = ? and t.SET_TYPE = 1";
        List list = this.createSQLQuery(sql, relationId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        // No matching rows yields an empty list, never null.
        for (Object object : list) {
            Map map = (Map) object;
            FieldValue bean = new FieldValue();
            bean.setId(map.get("ID") != null ? Long.valueOf(map.get("ID").toString()) : null);
            bean.setRelationId(map.get("RELATION_ID") != null ? Long.valueOf(map.get("RELATION_ID").toString()) : null);
            bean.setField(map.get("FIELD") != null ? map.get("FIELD").toString() : "");
            bean.setValue(map.get("VALUE") != null ? map.get("VALUE").toString() : "");
            bean.setType(map.get("TYPE") != null ? map.get("TYPE").toString() : "");
            bean.setTabType(map.get("TAB_TYPE") != null ? map.get("TAB_TYPE").toString() : "");
            bean.setSetType(map.get("SET_TYPE") != null ? map.get("SET_TYPE").toString() : "");
            returnList.add(bean);
        }
        return returnList;
    }

    /**
     * 获取配置的字段值信息
     *
     * @param relationId
     * @return List<FieldValue>
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public List<FieldValue> getMISFieldValueListsByRelationId(Long relationId) {
        List<FieldValue> returnList = new ArrayList<FieldValue>();

        // This query is the same as in the method above except that it keeps SET_TYPE 2 rows, so a
        // relation's rows are split between the two methods by that column.
        String sql = "select t.* from AG_SUP_LAYER_FIELD_VALUE t where  t.RELATION_ID = ? and t.SET_TYPE = 2";
        List list = this.createSQLQuery(sql, relationId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for (Object object : list) {
            Map map = (Map) object;
            FieldValue bean = new FieldValue();
            bean.setId(map.get("ID") != null ? Long.valueOf(map.get("ID").toString()) : null);
            bean.setRelationId(map.get("RELATION_ID") != null ? Long.valueOf(map.get("RELATION_ID").toString()) : null);
            bean.setField(map.get("FIELD") != null ? map.get("FIELD").toString() : "");
            bean.setValue(map.get("VALUE") != null ? map.get("VALUE").toString() : "");
            bean.setType(map.get("TYPE") != null ? map.get("TYPE").toString() : "");
            bean.setTabType(map.get("TAB_TYPE") != null ? map.get("TAB_TYPE").toString() : "");
            bean.setSetType(map.get("SET_TYPE") != null ? map.get("SET_TYPE").toString() : "");
            returnList.add(bean);
        }
        return returnList;
    }


}
