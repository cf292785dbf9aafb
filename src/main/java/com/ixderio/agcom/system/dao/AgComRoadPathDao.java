/*
 * Reads road-path configuration rows from AG_SUP_ROAD_PATH and builds RoadPath beans, each with
 * the DataSource it refers to. Both methods map the road-path columns the same way and then, when
 * DS_ID is set, run a second query on Ag_Sup_Datasource and copy that row into a DataSource
 * attached through setDs. getRoadPathList returns every row and costs one extra query per row that
 * has a data source. getRoadPathById returns the first match or null. The two methods differ in
 * one mapping rule: a missing text column on the road-path row becomes null in the list method but
 * "" in the by-id method.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.DataSource;
import com.ixderio.agcom.system.bean.RoadPath;
import com.ixderio.agsupport.base.entity.AgSupRoadPath;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

/**
 * 路径规划接口类
 */
@Repository
public class AgComRoadPathDao extends BaseDao<AgSupRoadPath, Long>{

    /**
     * 获取路径规划列表
     * @return
     */
    public List<RoadPath> getRoadPathList(){
        List<RoadPath> returnList = new ArrayList<>();
        // There is no where clause and no order by, so the list contains every configured path in
        // the order the database returns them.
        String sql = "select * from AG_SUP_ROAD_PATH ";
        List list = this.createSQLQuery(sql).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        Iterator it = list.iterator();
        while (it.hasNext()){
            Map map = (Map)it.next();
            RoadPath bean = new RoadPath();
            bean.setId(map.get("ID")!= null ? Long.valueOf(map.get("ID").toString()) : null);
            // In this method, missing road table and field names stay null, unlike
            // getRoadPathById, which uses "". Callers that handle both results must allow for
            // both.
            bean.setRoadTable(map.get("ROAD_TABLE")!= null ? map.get("ROAD_TABLE").toString() : null);
            bean.setRoadNameField(map.get("ROAD_NAME_FIELD")!= null ? map.get("ROAD_NAME_FIELD").toString() : null);
            bean.setRoadWidthField(map.get("ROAD_WIDTH_FIELD")!= null ? map.get("ROAD_WIDTH_FIELD").toString() : null);
            // Numeric columns are read as text and parsed with Integer.valueOf, so a stored 12
            // gives "12" and then 12. A missing value becomes 0. A fractional value such as 12.5
            // throws NumberFormatException and fails the whole list.
            bean.setMinRoadWidth(map.get("MIN_ROAD_WIDTH")!= null ? Integer.valueOf(map.get("MIN_ROAD_WIDTH").toString()) : 0);
            bean.setChuidianPace(map.get("CHUIDIAN_PACE")!= null ? Integer.valueOf(map.get("CHUIDIAN_PACE").toString()) : 0);
            bean.setSearchRecPace(map.get("SEARCH_REC_PACE")!= null ? Integer.valueOf(map.get("SEARCH_REC_PACE").toString()) : 0);
            bean.setName(map.get("NAME")!= null ? map.get("NAME").toString() : "");
            bean.setLoadStart(map.get("LOADSTART")!= null ? Integer.valueOf(map.get("LOADSTART").toString()) : 0);

            // DS_ID is the link to the data source row. When it is null, the bean keeps no
            // DataSource and no second query runs.
            Long ds = map.get("DS_ID")!= null ? Long.valueOf(map.get("DS_ID").toString()) : null;
            if(ds != null){
                String dssql = "select * from  Ag_Sup_Datasource t1 where t1.ID = ?";
                // This lookup runs once for every road-path row that has a data source, so N such
                // rows cost N+1 queries.
                List dslist = this.createSQLQuery(dssql,ds).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
                // An id that matches no data source row leaves ds unset, but the road path is
                // still returned.
                if(dslist != null && dslist.size() > 0){
                    Map dsmap = (Map)dslist.get(0);
                    DataSource dsbean = new DataSource();
                    dsbean.setId(dsmap.get("ID")!= null ? Long.valueOf(dsmap.get("ID").toString()) : null);
                    dsbean.setName(dsmap.get("NAME")!= null ? dsmap.get("NAME").toString() : "");
                    dsbean.setType(dsmap.get("DB_TYPE")!= null ? dsmap.get("DB_TYPE").toString() : "");
                    dsbean.setDriver(dsmap.get("DRIVER_CLASS")!= null ? dsmap.get("DRIVER_CLASS").toString() : "");
                    dsbean.setUrl(dsmap.get("DB_URL")!= null ? dsmap.get("DB_URL").toString() : "");
                    dsbean.setUser(dsmap.get("USER_NAME")!= null ? dsmap.get("USER_NAME").toString() : "");
                    // The data source's password is copied into the bean as plain text, along with
                    // the connection settings.
                    dsbean.setPassword(dsmap.get("PASSWORD")!= null ? dsmap.get("PASSWORD").toString() : "");
                    dsbean.setGeotype(dsmap.get("GEO_DB_TYPE")!= null ? dsmap.get("GEO_DB_TYPE").toString() : "");
                    dsbean.setGeoport(dsmap.get("GEO_PORT")!= null ? dsmap.get("GEO_PORT").toString() : "");
                    dsbean.setGeouser(dsmap.get("SYS_USER")!= null ? dsmap.get("SYS_USER").toString() : "");
                    dsbean.setMinconnection(dsmap.get("MINCONNECTION")!= null ? dsmap.get("MINCONNECTION").toString() : "");
                    dsbean.setMaxconnection(dsmap.get("MAXCONNECTION")!= null ? dsmap.get("MAXCONNECTION").toString() : "");
                    dsbean.setIspooled(dsmap.get("ISUSEPOOL")!= null ? dsmap.get("ISUSEPOOL").toString() : "");
                    dsbean.setSid(dsmap.get("SID")!= null ? dsmap.get("SID").toString() : "");
                    dsbean.setIp(dsmap.get("IP")!= null ? dsmap.get("IP").toString() : "");
                    dsbean.setVersion(dsmap.get("SDE_VERSION")!= null ? dsmap.get("SDE_VERSION").toString() : "");
                    bean.setDs(dsbean);
                }
            }
            // Each row is added whether or not its data source was found.
            returnList.add(bean);
        }
        return returnList;
    }

    /**
     * 根据id获取路径规划
     * @param id
     * @return
     */
    public RoadPath getRoadPathById(Long id){
        // The id is bound to the single placeholder, and t.* returns the same columns as the list
        // query.
        String sql = "select t.* from AG_SUP_ROAD_PATH t where t.ID = ?";
        List list = this.createSQLQuery(sql,id).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        if(list != null && list.size() > 0){
            // Only the first matching row is used.
            Map map = (Map)list.get(0);
            RoadPath bean = new RoadPath();
            bean.setId(map.get("ID")!= null ? Long.valueOf(map.get("ID").toString()) : null);
            // Here, missing text columns become "" instead of null, while a missing numeric column
            // still becomes 0.
            bean.setRoadTable(map.get("ROAD_TABLE")!= null ? map.get("ROAD_TABLE").toString() : "");
            bean.setRoadNameField(map.get("ROAD_NAME_FIELD")!= null ? map.get("ROAD_NAME_FIELD").toString() : "");
            bean.setRoadWidthField(map.get("ROAD_WIDTH_FIELD")!= null ? map.get("ROAD_WIDTH_FIELD").toString() : "");
            bean.setMinRoadWidth(map.get("MIN_ROAD_WIDTH")!= null ? Integer.valueOf(map.get("MIN_ROAD_WIDTH").toString()) : 0);
            bean.setChuidianPace(map.get("CHUIDIAN_PACE")!= null ? Integer.valueOf(map.get("CHUIDIAN_PACE").toString()) : 0);
            bean.setSearchRecPace(map.get("SEARCH_REC_PACE")!= null ? Integer.valueOf(map.get("SEARCH_REC_PACE").toString()) : 0);
            bean.setName(map.get("NAME")!= null ? map.get("NAME").toString() : "");
            bean.setLoadStart(map.get("LOADSTART")!= null ? Integer.valueOf(map.get("LOADSTART").toString()) : 0);
            // The DS_ID handling below matches getRoadPathList. A change to one data source
            // mapping needs the same change in the other.
            Long ds = map.get("DS_ID")!= null ? Long.valueOf(map.get("DS_ID").toString()) : null;
            if(ds != null){
                String dssql = "select * from  Ag_Sup_Datasource t1 where t1.ID = ?";
                List dslist = this.createSQLQuery(dssql,ds).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
                if(dslist != null && dslist.size() > 0){
                    Map dsmap = (Map)dslist.get(0);
                    DataSource dsbean = new DataSource();
                    dsbean.setId(dsmap.get("ID")!= null ? Long.valueOf(dsmap.get("ID").toString()) : null);
                    dsbean.setName(dsmap.get("NAME")!= null ? dsmap.get("NAME").toString() : "");
                    dsbean.setType(dsmap.get("DB_TYPE")!= null ? dsmap.get("DB_TYPE").toString() : "");
                    dsbean.setDriver(dsmap.get("DRIVER_CLASS")!= null ? dsmap.get("DRIVER_CLASS").toString() : "");
                    dsbean.setUrl(dsmap.get("DB_URL")!= null ? dsmap.get("DB_URL").toString() : "");
                    dsbean.setUser(dsmap.get("USER_NAME")!= null ? dsmap.get("USER_NAME").toString() : "");
                    dsbean.setPassword(dsmap.get("PASSWORD")!= null ? dsmap.get("PASSWORD").toString() : "");
                    dsbean.setGeotype(dsmap.get("GEO_DB_TYPE")!= null ? dsmap.get("GEO_DB_TYPE").toString() : "");
                    dsbean.setGeoport(dsmap.get("GEO_PORT")!= null ? dsmap.get("GEO_PORT").toString() : "");
                    dsbean.setGeouser(dsmap.get("SYS_USER")!= null ? dsmap.get("SYS_USER").toString() : "");
                    dsbean.setMinconnection(dsmap.get("MINCONNECTION")!= null ? dsmap.get("MINCONNECTION").toString() : "");
                    dsbean.setMaxconnection(dsmap.get("MAXCONNECTION")!= null ? dsmap.get("MAXCONNECTION").toString() : "");
                    dsbean.setIspooled(dsmap.get("ISUSEPOOL")!= null ? dsmap.get("ISUSEPOOL").toString() : "");
                    dsbean.setSid(dsmap.get("SID")!= null ? dsmap.get("SID").toString() : "");
                    dsbean.setIp(dsmap.get("IP")!= null ? dsmap.get("IP").toString() : "");
                    dsbean.setVersion(dsmap.get("SDE_VERSION")!= null ? dsmap.get("SDE_VERSION").toString() : "");
                    bean.setDs(dsbean);
                }
            }
            // A bean is returned even when its data source id matched no row; in that case ds is
            // simply unset.
            return bean;
        }
        // Returns null when no road path has the given id, so callers must check the result.
        return null;
    }
}
