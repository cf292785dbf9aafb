/*
 * Reads database connection settings from ag_sup_datasource with native SQL, either as one record
 * (by project layer or by data source id) or as lists (non-WFS sources, or sources behind a layer
 * table). Every method maps rows into DataSource beans the same way: ID is parsed to Long, every
 * other column is copied as a string, and NULL columns become an empty string. The single-record
 * methods return null when nothing matches, and the list methods return an empty list.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.DataSource;
import com.ixderio.agsupport.base.entity.AgSupDatasource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

/**
 * 
 * <pre>
 * 业务： 数据源管理
 * 功能： 服务于数据源管理
 * </pre>
 */
@Repository
public class AgComDataSourceDao extends BaseDao<AgSupDatasource, Long> {

    /**
     * 根据项目图层ID获取数据源信息
     * 
     */
    public DataSource getProjectLayerDataSource(Long projectLayerId) {
        // The query joins datasource to dataset to layer to project layer. Although the joins are
        // outer, the WHERE on p.ID drops every row without that project layer, so only its source
        // remains. SID and IP are not selected, so, unlike getDataSourceInfoById, this bean's sid
        // and ip are never set here.
        String sql = "select t.ID, t.NAME, t.DB_TYPE,t.DRIVER_CLASS, t.DB_URL, t.USER_NAME, t.PASSWORD, t.GEO_DB_TYPE, t.GEO_PORT, t.SYS_USER, t.MINCONNECTION, t.MAXCONNECTION, t.ISUSEPOOL, t.SDE_VERSION  "
                + "from ag_sup_datasource t left outer join ag_sup_dataset d on t.ID = d.DATASOURCE_ID left outer join ag_sup_layer l on d.ID = l.DATASET_ID left outer join ag_sup_project_layer p on l.ID = p.LAYER_ID where p.ID = ?";
        List<?> list = createSQLQuery(sql, projectLayerId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP)
                .list();
        // If several rows come back, only the first is mapped; an empty result falls through to
        // null.
        if (list != null && list.size() > 0) {
            Map map = (Map) list.get(0);
            DataSource bean = new DataSource();
            // ID may arrive as any numeric type. Going through toString and then Long.valueOf
            // accepts it whenever its text is a plain integer: 42 gives 42L, while a text such as
            // 42.0 would throw NumberFormatException.
            bean.setId(map.get("ID") != null ? Long.valueOf(map.get("ID").toString()) : null);
            bean.setName(map.get("NAME") != null ? map.get("NAME").toString() : "");
            bean.setType(map.get("DB_TYPE") != null ? map.get("DB_TYPE").toString() : "");
            bean.setDriver(map.get("DRIVER_CLASS") != null ? map.get("DRIVER_CLASS").toString() : "");
            bean.setUrl(map.get("DB_URL") != null ? map.get("DB_URL").toString() : "");
            bean.setUser(map.get("USER_NAME") != null ? map.get("USER_NAME").toString() : "");
            bean.setPassword(map.get("PASSWORD") != null ? map.get("PASSWORD").toString() : "");
            bean.setGeotype(map.get("GEO_DB_TYPE") != null ? map.get("GEO_DB_TYPE").toString() : "");
            bean.setGeoport(map.get("GEO_PORT") != null ? map.get("GEO_PORT").toString() : "");
            bean.setGeouser(map.get("SYS_USER") != null ? map.get("SYS_USER").toString() : "");
            // The pool sizes and the pool flag remain strings, and a NULL column becomes "" rather
            // than a number, so any later parsing must allow for the empty case.
            bean.setMinconnection(map.get("MINCONNECTION") != null ? map.get("MINCONNECTION").toString() : "");
            bean.setMaxconnection(map.get("MAXCONNECTION") != null ? map.get("MAXCONNECTION").toString() : "");
            bean.setIspooled(map.get("ISUSEPOOL") != null ? map.get("ISUSEPOOL").toString() : "");
            bean.setVersion(map.get("SDE_VERSION") != null ? map.get("SDE_VERSION").toString() : "");
            return bean;
        }
        return null;
    }

    /**
     * 根据数据源ID获取对象
     * 
     */
    public DataSource getDataSourceInfoById(Long id) {
        // This is the same column set as getProjectLayerDataSource plus SID and IP, filtered
        // directly on t.ID with no joins.
        String sql = "select t.ID, t.NAME, t.DB_TYPE,t.DRIVER_CLASS, t.DB_URL, t.USER_NAME, t.PASSWORD, t.GEO_DB_TYPE, t.GEO_PORT, t.SYS_USER, t.MINCONNECTION, t.MAXCONNECTION, t.ISUSEPOOL, t.SID, t.IP, t.SDE_VERSION from ag_sup_datasource t where t.ID = ?";
        List<?> list = createSQLQuery(sql, id).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        // Only the first row is used, and null is returned when no source has this id.
        if (list != null && list.size() > 0) {
            Map map = (Map) list.get(0);
            DataSource bean = new DataSource();
            bean.setId(map.get("ID") != null ? Long.valueOf(map.get("ID").toString()) : null);
            bean.setName(map.get("NAME") != null ? map.get("NAME").toString() : "");
            bean.setType(map.get("DB_TYPE") != null ? map.get("DB_TYPE").toString() : "");
            bean.setDriver(map.get("DRIVER_CLASS") != null ? map.get("DRIVER_CLASS").toString() : "");
            bean.setUrl(map.get("DB_URL") != null ? map.get("DB_URL").toString() : "");
            bean.setUser(map.get("USER_NAME") != null ? map.get("USER_NAME").toString() : "");
            bean.setPassword(map.get("PASSWORD") != null ? map.get("PASSWORD").toString() : "");
            bean.setGeotype(map.get("GEO_DB_TYPE") != null ? map.get("GEO_DB_TYPE").toString() : "");
            bean.setGeoport(map.get("GEO_PORT") != null ? map.get("GEO_PORT").toString() : "");
            bean.setGeouser(map.get("SYS_USER") != null ? map.get("SYS_USER").toString() : "");
            bean.setMinconnection(map.get("MINCONNECTION") != null ? map.get("MINCONNECTION").toString() : "");
            bean.setMaxconnection(map.get("MAXCONNECTION") != null ? map.get("MAXCONNECTION").toString() : "");
            bean.setIspooled(map.get("ISUSEPOOL") != null ? map.get("ISUSEPOOL").toString() : "");
            bean.setSid(map.get("SID") != null ? map.get("SID").toString() : "");
            bean.setIp(map.get("IP") != null ? map.get("IP").toString() : "");
            bean.setVersion(map.get("SDE_VERSION") != null ? map.get("SDE_VERSION").toString() : "");
            return bean;
        }
        return null;
    }

    /**
     * 获取类型不含WFS的数据源列表
     * 
     */
    public List<DataSource> getGeoDataSourceList() {
        List<DataSource> returnList = new ArrayList<>();
        // The filter tests the TYPE column, not the DB_TYPE value that is mapped into the bean's
        // type. Under SQL null logic a NULL TYPE fails NOT LIKE, so such rows are left out too.
        String sql = "select t.ID, t.NAME, t.DB_TYPE,t.DRIVER_CLASS, t.DB_URL, t.USER_NAME, t.PASSWORD, t.GEO_DB_TYPE, t.GEO_PORT, t.SYS_USER, t.MINCONNECTION, t.MAXCONNECTION, t.ISUSEPOOL, t.SID, t.IP, t.SDE_VERSION from ag_sup_datasource t where t.TYPE not like '%WFS%'";
        // The query has no placeholders, so only the SQL is passed and no arguments are bound.
        List<?> list = createSQLQuery(sql).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        // A query that matches nothing leaves returnList empty; the method never returns null.
        for (Object obj : list) {
            Map map = (Map) obj;
            DataSource bean = new DataSource();
            bean.setId(map.get("ID") != null ? Long.valueOf(map.get("ID").toString()) : null);
            bean.setName(map.get("NAME") != null ? map.get("NAME").toString() : "");
            bean.setType(map.get("DB_TYPE") != null ? map.get("DB_TYPE").toString() : "");
            bean.setDriver(map.get("DRIVER_CLASS") != null ? map.get("DRIVER_CLASS").toString() : "");
            bean.setUrl(map.get("DB_URL") != null ? map.get("DB_URL").toString() : "");
            bean.setUser(map.get("USER_NAME") != null ? map.get("USER_NAME").toString() : "");
            bean.setPassword(map.get("PASSWORD") != null ? map.get("PASSWORD").toString() : "");
            bean.setGeotype(map.get("GEO_DB_TYPE") != null ? map.get("GEO_DB_TYPE").toString() : "");
            bean.setGeoport(map.get("GEO_PORT") != null ? map.get("GEO_PORT").toString() : "");
            bean.setGeouser(map.get("SYS_USER") != null ? map.get("SYS_USER").toString() : "");
            bean.setMinconnection(map.get("MINCONNECTION") != null ? map.get("MINCONNECTION").toString() : "");
            bean.setMaxconnection(map.get("MAXCONNECTION") != null ? map.get("MAXCONNECTION").toString() : "");
            bean.setIspooled(map.get("ISUSEPOOL") != null ? map.get("ISUSEPOOL").toString() : "");
            bean.setSid(map.get("SID") != null ? map.get("SID").toString() : "");
            bean.setIp(map.get("IP") != null ? map.get("IP").toString() : "");
            bean.setVersion(map.get("SDE_VERSION") != null ? map.get("SDE_VERSION").toString() : "");
            returnList.add(bean);
        }
        return returnList;
    }

    /**
     * 根据TABLE_NAME查询数据源
     * 
     */
    public List<DataSource> getDataSourceInfoByTableName(String tableName) {
        List<DataSource> returnList = new ArrayList<>();
        // The query reaches the source through layer, dataset and datasource with implicit inner
        // joins. UPPER on both sides makes the match case-insensitive: 'roads' matches a
        // LAYER_TABLE of ROADS. There is no DISTINCT, so one row comes back per matching layer,
        // and the same source repeats when several layers share that table name.
        String sql = "select t.ID, t.NAME, t.DB_TYPE,t.DRIVER_CLASS, t.DB_URL, t.USER_NAME, t.PASSWORD, t.GEO_DB_TYPE, t.GEO_PORT, t.SYS_USER, t.MINCONNECTION, t.MAXCONNECTION, t.ISUSEPOOL, t.SID, t.IP, t.SDE_VERSION from AG_SUP_LAYER t1,AG_SUP_DATASET t2,AG_SUP_DATASOURCE t where t1.dataset_id = t2.id and t2.DATASOURCE_ID = t.ID and UPPER(t1.LAYER_TABLE) = UPPER(?)";
        List<?> list = createSQLQuery(sql, tableName).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        // When no layer matches, the loop does not run and an empty list is returned.
        for (Object obj : list) {
            Map map = (Map) obj;
            DataSource bean = new DataSource();
            // The conversions are the same as in the single-record methods, so the same parsing
            // and empty-string rules apply to every list element.
            bean.setId(map.get("ID") != null ? Long.valueOf(map.get("ID").toString()) : null);
            bean.setName(map.get("NAME") != null ? map.get("NAME").toString() : "");
            bean.setType(map.get("DB_TYPE") != null ? map.get("DB_TYPE").toString() : "");
            bean.setDriver(map.get("DRIVER_CLASS") != null ? map.get("DRIVER_CLASS").toString() : "");
            bean.setUrl(map.get("DB_URL") != null ? map.get("DB_URL").toString() : "");
            bean.setUser(map.get("USER_NAME") != null ? map.get("USER_NAME").toString() : "");
            bean.setPassword(map.get("PASSWORD") != null ? map.get("PASSWORD").toString() : "");
            bean.setGeotype(map.get("GEO_DB_TYPE") != null ? map.get("GEO_DB_TYPE").toString() : "");
            bean.setGeoport(map.get("GEO_PORT") != null ? map.get("GEO_PORT").toString() : "");
            bean.setGeouser(map.get("SYS_USER") != null ? map.get("SYS_USER").toString() : "");
            bean.setMinconnection(map.get("MINCONNECTION") != null ? map.get("MINCONNECTION").toString() : "");
            bean.setMaxconnection(map.get("MAXCONNECTION") != null ? map.get("MAXCONNECTION").toString() : "");
            bean.setIspooled(map.get("ISUSEPOOL") != null ? map.get("ISUSEPOOL").toString() : "");
            bean.setSid(map.get("SID") != null ? map.get("SID").toString() : "");
            bean.setIp(map.get("IP") != null ? map.get("IP").toString() : "");
            bean.setVersion(map.get("SDE_VERSION") != null ? map.get("SDE_VERSION").toString() : "");
            returnList.add(bean);
        }
        return returnList;
    }
}
