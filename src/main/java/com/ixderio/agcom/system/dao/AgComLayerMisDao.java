/*
 * Reads rows of ag_sup_layer_mis into LayerMis beans. For each row whose DATASOURCE_ID is set, a
 * second query on Ag_Sup_Datasource attaches a DataSource bean with that source's connection
 * settings. Three lookups share this mapping: one by primary key, one for a single project layer
 * limited to the user's entries in ag_sup_layer_mis_user, and one for a comma-separated list of
 * project layers joined to ag_sup_project_layer for its ALIAS. The list lookup binds its IN values
 * through bindIdList before it appends the user ID, so placeholder order and parameter order
 * agree. Text columns fall back to "" when null.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.DataSource;
import com.ixderio.agcom.system.bean.LayerMis;
import com.ixderio.agsupport.base.entity.AgSupLayerMis;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

@Repository
public class AgComLayerMisDao extends BaseDao<AgSupLayerMis, Long> {
    /**
     * 获取配置的属性业务表映射信息
     *
     * @param misId
     * @return LayerMis
     */
    public LayerMis getLayerMisInfoById(String misId) {
        // The id is bound as the String passed in, in the single placeholder.
        String sql = "select t.* from ag_sup_layer_mis t where t.id = ?";
        List list = this.createSQLQuery(sql, misId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        // Only the first matching row is used. If none matches, null is returned, so callers must
        // check for it.
        if (list != null && list.size() > 0) {
            Map map = (Map) list.get(0);
            LayerMis bean = new LayerMis();
            // ID and PROJECT_LAYER_ID are kept as strings here, unlike the Long ids of the other
            // DAOs.
            bean.setId(map.get("ID") != null ? map.get("ID").toString() : "");
            bean.setProjectLayerId(map.get("PROJECT_LAYER_ID") != null ? map.get("PROJECT_LAYER_ID").toString() : "");
            bean.setLayerFields(map.get("LAYER_FIELDS") != null ? map.get("LAYER_FIELDS").toString() : "");
            bean.setMisTable(map.get("MIS_TABLE") != null ? map.get("MIS_TABLE").toString() : "");
            bean.setMisTableFields(map.get("MIS_TABLE_FIELDS") != null ? map.get("MIS_TABLE_FIELDS").toString() : "");
            bean.setRelationName(map.get("RELATION_NAME") != null ? map.get("RELATION_NAME").toString() : "");
            bean.setMisTableEditable(map.get("MIS_TABLE_EDITABLE") != null ? map.get("MIS_TABLE_EDITABLE")
                    .toString() : "");
            bean.setRemark(map.get("REMARK") != null ? map.get("REMARK")
                    .toString() : "");
            // IS_USED_FIELD, USED_FIELD and USED_FIELD_VALUE are copied as raw text, with no
            // interpretation in this class.
            bean.setIsUserField(map.get("IS_USED_FIELD") != null ? map.get("IS_USED_FIELD")
                    .toString() : "");
            bean.setUsedField(map.get("USED_FIELD") != null ? map.get("USED_FIELD")
                    .toString() : "");
            bean.setUsedFieldValue(map.get("USED_FIELD_VALUE") != null ? map.get("USED_FIELD_VALUE")
                    .toString() : "");


            // A null DATASOURCE_ID leaves the bean's data source unset. A non-null one costs one
            // more query. Non-integer text in the column throws NumberFormatException before any
            // lookup.
            Long datasourceId = map.get("DATASOURCE_ID") != null ? Long.valueOf(map.get("DATASOURCE_ID").toString()) : null;
            if (datasourceId != null) {
                String dssql = "select * from  Ag_Sup_Datasource t1 where t1.ID = ?";
                List dslist = this.createSQLQuery(dssql, datasourceId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
                // If no data source row has that ID, the LayerMis is still returned, just without
                // a DataSource.
                if (dslist != null && dslist.size() > 0) {
                    Map dsmap = (Map) dslist.get(0);
                    DataSource dsbean = new DataSource();
                    // Only the data source ID is parsed to Long. Port, pool sizes and the pool
                    // flag stay strings, so a MAXCONNECTION of 20 arrives as "20".
                    dsbean.setId(dsmap.get("ID") != null ? Long.valueOf(dsmap.get("ID")
                            .toString()) : null);
                    dsbean.setName(dsmap.get("NAME") != null ? dsmap.get("NAME").toString() : "");
                    dsbean.setType(dsmap.get("DB_TYPE") != null ? dsmap.get("DB_TYPE").toString() : "");
                    dsbean.setDriver(dsmap.get("DRIVER_CLASS") != null ? dsmap.get("DRIVER_CLASS").toString() : "");
                    dsbean.setUrl(dsmap.get("DB_URL") != null ? dsmap.get("DB_URL").toString() : "");
                    dsbean.setUser(dsmap.get("USER_NAME") != null ? dsmap.get("USER_NAME").toString() : "");
                    // The stored PASSWORD text is set on the bean unchanged, so any holder of the
                    // returned LayerMis also holds it.
                    dsbean.setPassword(dsmap.get("PASSWORD") != null ? dsmap.get("PASSWORD").toString() : "");
                    dsbean.setGeotype(dsmap.get("GEO_DB_TYPE") != null ? dsmap.get("GEO_DB_TYPE").toString() : "");
                    dsbean.setGeoport(dsmap.get("GEO_PORT") != null ? dsmap.get("GEO_PORT").toString() : "");
                    dsbean.setGeouser(dsmap.get("SYS_USER") != null ? dsmap.get("SYS_USER").toString() : "");
                    dsbean.setMinconnection(dsmap.get("MINCONNECTION") != null ? dsmap.get("MINCONNECTION").toString() : "");
                    dsbean.setMaxconnection(dsmap.get("MAXCONNECTION") != null ? dsmap.get("MAXCONNECTION").toString() : "");
                    dsbean.setIspooled(dsmap.get("ISUSEPOOL") != null ? dsmap.get("ISUSEPOOL").toString() : "");
                    dsbean.setSid(dsmap.get("SID") != null ? dsmap.get("SID").toString() : "");
                    dsbean.setIp(dsmap.get("IP") != null ? dsmap.get("IP").toString() : "");
                    dsbean.setVersion(dsmap.get("SDE_VERSION") != null ? dsmap.get("SDE_VERSION").toString() : "");
                    bean.setDataSource(dsbean);
                }
            }

            // The bean is returned whether or not a data source was attached.
            return bean;
        }
        return null;
    }

    /**
     * 获取配置的属性业务表映射信息
     *
     * @return List<LayerMis>
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public List<LayerMis> getLayerMisInfoByPId(Long userId, Long projectLayerId) {
        List<LayerMis> returnList = new ArrayList<LayerMis>();
        // The subquery keeps only mis entries that ag_sup_layer_mis_user grants to the user. An
        // entry of this layer with no grant row for the user is left out.
        String sql = new StringBuilder()
                .append("select * from ag_sup_layer_mis t ")
                .append("where t.project_layer_id = ? ")
                .append("and t.id in (select t2.mis_id ")
                .append("from ag_sup_layer_mis_user t2 where t2.user_id = ?) ")
                .append("order by t.id").toString();
        // Arguments follow the order in which the placeholders appear: projectLayerId first, then
        // userId. That is the reverse of the method's parameter order.
        List list = this.createSQLQuery(sql, projectLayerId, userId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        // Each row gets the same field mapping and data-source lookup as getLayerMisInfoById. A
        // change to the mapping has to be made in each of the three copies to keep them
        // consistent.
        for (Object object : list) {
            Map map = (Map) object;
            LayerMis bean = new LayerMis();
            bean.setId(map.get("ID") != null ? map.get("ID").toString() : "");
            bean.setProjectLayerId(map.get("PROJECT_LAYER_ID") != null ? map.get("PROJECT_LAYER_ID").toString() : "");
            bean.setLayerFields(map.get("LAYER_FIELDS") != null ? map.get("LAYER_FIELDS").toString() : "");
            bean.setMisTable(map.get("MIS_TABLE") != null ? map.get("MIS_TABLE").toString() : "");
            bean.setMisTableFields(map.get("MIS_TABLE_FIELDS") != null ? map.get("MIS_TABLE_FIELDS").toString() : "");
            bean.setRelationName(map.get("RELATION_NAME") != null ? map.get("RELATION_NAME").toString() : "");
            bean.setMisTableEditable(map.get("MIS_TABLE_EDITABLE") != null ? map.get("MIS_TABLE_EDITABLE")
                    .toString() : "");
            bean.setRemark(map.get("REMARK") != null ? map.get("REMARK")
                    .toString() : "");
            bean.setIsUserField(map.get("IS_USED_FIELD") != null ? map.get("IS_USED_FIELD")
                    .toString() : "");
            bean.setUsedField(map.get("USED_FIELD") != null ? map.get("USED_FIELD")
                    .toString() : "");
            bean.setUsedFieldValue(map.get("USED_FIELD_VALUE") != null ? map.get("USED_FIELD_VALUE")
                    .toString() : "");


            // The lookup runs once per row. Rows sharing a data source each query it again and
            // each get their own DataSource object.
            Long datasourceId = map.get("DATASOURCE_ID") != null ? Long.valueOf(map.get("DATASOURCE_ID").toString()) : null;
            if (datasourceId != null) {
                String dssql = "select * from  Ag_Sup_Datasource t1 where t1.ID = ?";
                List dslist = this.createSQLQuery(dssql, datasourceId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
                if (dslist != null && dslist.size() > 0) {
                    Map dsmap = (Map) dslist.get(0);
                    DataSource dsbean = new DataSource();
                    dsbean.setId(dsmap.get("ID") != null ? Long.valueOf(dsmap.get("ID")
                            .toString()) : null);
                    dsbean.setName(dsmap.get("NAME") != null ? dsmap.get("NAME").toString() : "");
                    dsbean.setType(dsmap.get("DB_TYPE") != null ? dsmap.get("DB_TYPE").toString() : "");
                    dsbean.setDriver(dsmap.get("DRIVER_CLASS") != null ? dsmap.get("DRIVER_CLASS").toString() : "");
                    dsbean.setUrl(dsmap.get("DB_URL") != null ? dsmap.get("DB_URL").toString() : "");
                    dsbean.setUser(dsmap.get("USER_NAME") != null ? dsmap.get("USER_NAME").toString() : "");
                    dsbean.setPassword(dsmap.get("PASSWORD") != null ? dsmap.get("PASSWORD").toString() : "");
                    dsbean.setGeotype(dsmap.get("GEO_DB_TYPE") != null ? dsmap.get("GEO_DB_TYPE").toString() : "");
                    dsbean.setGeoport(dsmap.get("GEO_PORT") != null ? dsmap.get("GEO_PORT").toString() : "");
                    dsbean.setGeouser(dsmap.get("SYS_USER") != null ? dsmap.get("SYS_USER").toString() : "");
                    dsbean.setMinconnection(dsmap.get("MINCONNECTION") != null ? dsmap.get("MINCONNECTION").toString() : "");
                    dsbean.setMaxconnection(dsmap.get("MAXCONNECTION") != null ? dsmap.get("MAXCONNECTION").toString() : "");
                    dsbean.setIspooled(dsmap.get("ISUSEPOOL") != null ? dsmap.get("ISUSEPOOL").toString() : "");
                    dsbean.setSid(dsmap.get("SID") != null ? dsmap.get("SID").toString() : "");
                    dsbean.setIp(dsmap.get("IP") != null ? dsmap.get("IP").toString() : "");
                    dsbean.setVersion(dsmap.get("SDE_VERSION") != null ? dsmap.get("SDE_VERSION").toString() : "");
                    bean.setDataSource(dsbean);
                }
            }

            // Results are ordered by t.id. No matching rows gives an empty list, never null.
            returnList.add(bean);
        }
        return returnList;
    }

    /**
     * 获取配置的属性业务表映射信息
     *
     * @return List<LayerMis>
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public List<LayerMis> getLayerMisInfoByUserId(Long userId, String projectLayerIds) {
        List<LayerMis> returnList = new ArrayList<LayerMis>();
        List<Object> params = new ArrayList<Object>();
        // The inner join to ag_sup_project_layer adds its ALIAS column and drops mis rows whose
        // project layer row is absent. Inside the subquery, t2 names ag_sup_layer_mis_user within
        // that subquery's own scope.
        String sql = new StringBuilder()
                .append("select t.*,t2.ALIAS from ag_sup_layer_mis t,ag_sup_project_layer t2 ")
                .append("where t.project_layer_id = t2.id and t.project_layer_id in (")
                .append(bindIdList(projectLayerIds, params)).append(") ")
                .append("and t.id in (select t2.mis_id ")
                .append("from ag_sup_layer_mis_user t2 ")
                .append("where t2.user_id = ?) ").append("order by t.id")
                .toString();
        // userId has to be added after bindIdList has filled the IN values, because its
        // placeholder follows the IN list in the SQL text. For example, ids "3,5" and user 7 give
        // params ["3", "5", 7].
        params.add(userId);
        List list = this.createSQLQuery(sql, params.toArray()).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for (Object object : list) {
            Map map = (Map) object;
            LayerMis bean = new LayerMis();
            bean.setId(map.get("ID") != null ? map.get("ID").toString() : "");
            bean.setProjectLayerId(map.get("PROJECT_LAYER_ID") != null ? map.get("PROJECT_LAYER_ID").toString() : "");
            // ALIAS exists only in this query's result, so only this lookup fills
            // projectLayerAlias; the other two leave it unset.
            bean.setProjectLayerAlias(map.get("ALIAS") != null ? map.get("ALIAS").toString() : "");
            bean.setLayerFields(map.get("LAYER_FIELDS") != null ? map.get("LAYER_FIELDS").toString() : "");
            bean.setMisTable(map.get("MIS_TABLE") != null ? map.get("MIS_TABLE").toString() : "");
            bean.setMisTableFields(map.get("MIS_TABLE_FIELDS") != null ? map.get("MIS_TABLE_FIELDS").toString() : "");
            bean.setRelationName(map.get("RELATION_NAME") != null ? map.get("RELATION_NAME").toString() : "");
            bean.setMisTableEditable(map.get("MIS_TABLE_EDITABLE") != null ? map.get("MIS_TABLE_EDITABLE")
                    .toString() : "");
            bean.setRemark(map.get("REMARK") != null ? map.get("REMARK")
                    .toString() : "");
            bean.setIsUserField(map.get("IS_USED_FIELD") != null ? map.get("IS_USED_FIELD")
                    .toString() : "");
            bean.setUsedField(map.get("USED_FIELD") != null ? map.get("USED_FIELD")
                    .toString() : "");
            bean.setUsedFieldValue(map.get("USED_FIELD_VALUE") != null ? map.get("USED_FIELD_VALUE")
                    .toString() : "");


            // This block is the same per-row data-source lookup as in the other two methods, so it
            // also issues one query per row that has a DATASOURCE_ID.
            Long datasourceId = map.get("DATASOURCE_ID") != null ? Long.valueOf(map.get("DATASOURCE_ID").toString()) : null;
            if (datasourceId != null) {
                String dssql = "select * from  Ag_Sup_Datasource t1 where t1.ID = ?";
                List dslist = this.createSQLQuery(dssql, datasourceId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
                if (dslist != null && dslist.size() > 0) {
                    Map dsmap = (Map) dslist.get(0);
                    DataSource dsbean = new DataSource();
                    dsbean.setId(dsmap.get("ID") != null ? Long.valueOf(dsmap.get("ID")
                            .toString()) : null);
                    dsbean.setName(dsmap.get("NAME") != null ? dsmap.get("NAME").toString() : "");
                    dsbean.setType(dsmap.get("DB_TYPE") != null ? dsmap.get("DB_TYPE").toString() : "");
                    dsbean.setDriver(dsmap.get("DRIVER_CLASS") != null ? dsmap.get("DRIVER_CLASS").toString() : "");
                    dsbean.setUrl(dsmap.get("DB_URL") != null ? dsmap.get("DB_URL").toString() : "");
                    dsbean.setUser(dsmap.get("USER_NAME") != null ? dsmap.get("USER_NAME").toString() : "");
                    dsbean.setPassword(dsmap.get("PASSWORD") != null ? dsmap.get("PASSWORD").toString() : "");
                    dsbean.setGeotype(dsmap.get("GEO_DB_TYPE") != null ? dsmap.get("GEO_DB_TYPE").toString() : "");
                    dsbean.setGeoport(dsmap.get("GEO_PORT") != null ? dsmap.get("GEO_PORT").toString() : "");
                    dsbean.setGeouser(dsmap.get("SYS_USER") != null ? dsmap.get("SYS_USER").toString() : "");
                    dsbean.setMinconnection(dsmap.get("MINCONNECTION") != null ? dsmap.get("MINCONNECTION").toString() : "");
                    dsbean.setMaxconnection(dsmap.get("MAXCONNECTION") != null ? dsmap.get("MAXCONNECTION").toString() : "");
                    dsbean.setIspooled(dsmap.get("ISUSEPOOL") != null ? dsmap.get("ISUSEPOOL").toString() : "");
                    dsbean.setSid(dsmap.get("SID") != null ? dsmap.get("SID").toString() : "");
                    dsbean.setIp(dsmap.get("IP") != null ? dsmap.get("IP").toString() : "");
                    dsbean.setVersion(dsmap.get("SDE_VERSION") != null ? dsmap.get("SDE_VERSION").toString() : "");
                    bean.setDataSource(dsbean);
                }
            }

            // Rows are ordered by t.id across all requested layers. An empty list comes back when
            // nothing matches.
            returnList.add(bean);
        }
        return returnList;
    }

    /**
     * This helper matches the one in the legend DAO. When no IDs remain it yields "in (null)", so
     * no rows match, while the userId parameter still binds to the only placeholder left. For
     * example, null ids give params [userId] for one "?".
     */
    private static String bindIdList(String ids, List<Object> params) {
        StringBuilder placeholders = new StringBuilder();
        if (ids != null) {
            for (String id : ids.split(",")) {
                String value = id.trim();
                // The length check keeps a lone quote character as a value rather than stripping
                // it to nothing.
                if (value.length() > 1 && value.startsWith("'") && value.endsWith("'")) {
                    value = value.substring(1, value.length() - 1);
                }
                if (value.length() == 0) {
                    continue;
                }
                if (placeholders.length() > 0) {
                    placeholders.append(",");
                }
                placeholders.append("?");
                params.add(value);
            }
        }
        // Returning the text null keeps the SQL valid when the ID list is empty or null.
        return placeholders.length() > 0 ? placeholders.toString() : "null";
    }

}
