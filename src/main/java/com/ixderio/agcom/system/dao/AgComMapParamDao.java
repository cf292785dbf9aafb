/*
 * Reads ag_sup_map_param rows as column-name maps and turns them into one of two beans.
 * MapParamResult keeps ZOOM as a Long and includes TILE_TYPE. MapParam keeps ZOOM as an Integer,
 * adds DISCODE_ID and leaves out TILE_TYPE. The query methods pick the rows: the default one, all
 * of them, or one by id. Null string columns become "", while null numeric columns stay null.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.MapParam;
import com.ixderio.agcom.system.bean.MapParamResult;
import com.ixderio.agsupport.base.entity.AgSupMapParam;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

@Repository
public class AgComMapParamDao extends BaseDao<AgSupMapParam, Long>{

    /**
     * Expects a row map from ALIAS_TO_ENTITY_MAP with upper-case keys; any other object fails the
     * cast with ClassCastException. Numeric columns go through toString then Long.valueOf, so a
     * value such as "12.0" throws NumberFormatException.
     */
    public MapParamResult getMapParamResultBean(Object o){
        Map map = (Map)o;
        MapParamResult bean = new MapParamResult();
        bean.setId(map.get("ID")!=null?Long.valueOf(map.get("ID").toString()):null);
        bean.setMapExtent(map.get("MAPEXTENT")!=null?map.get("MAPEXTENT").toString():"");
        bean.setZoom(map.get("ZOOM")!=null?Long.valueOf(map.get("ZOOM").toString()):null);
        bean.setMapXY(map.get("MAPXY")!=null?map.get("MAPXY").toString():"");
        bean.setZoomScales(map.get("ZOOMSCALES")!=null?map.get("ZOOMSCALES").toString():"");
        bean.setReference(map.get("REFERENCE")!=null?map.get("REFERENCE").toString():"");
        bean.setName(map.get("NAME")!=null?map.get("NAME").toString():"");
        bean.setTileType(map.get("TILE_TYPE")!=null?map.get("TILE_TYPE").toString():"");

        bean.setRoadPathId(map.get("ROAD_PATH_ID")!=null?Long.valueOf(map.get("ROAD_PATH_ID").toString()):null);
        bean.setBusChangeId(map.get("BUS_CHANGE_ID")!=null?Long.valueOf(map.get("BUS_CHANGE_ID").toString()):null);
        bean.setIsDefault(map.get("IS_DEFAULT")!=null?Long.valueOf(map.get("IS_DEFAULT").toString()):null);
        return bean;

}

    /**
     * Same input as getMapParamResultBean, but MAPEXTENT, MAPXY and ZOOMSCALES go into extent,
     * center and scales. ZOOM becomes an Integer, so a value beyond int range throws
     * NumberFormatException.
     */
    public MapParam getMapParamBean(Object obj){
        Map map = (Map) obj;
        MapParam bean = new MapParam();
        bean.setId(map.get("ID") != null ? Long.valueOf(map.get("ID").toString()) : null);
        bean.setExtent(map.get("MAPEXTENT") != null ? map.get("MAPEXTENT").toString() : "");
        bean.setZoom(map.get("ZOOM") != null ? Integer.valueOf(map.get("ZOOM").toString()) : null);
        bean.setCenter(map.get("MAPXY") != null ? map.get("MAPXY").toString() : "");
        bean.setScales(map.get("ZOOMSCALES") != null ? map.get("ZOOMSCALES").toString() : "");
        bean.setReference(map.get("REFERENCE") != null ? map.get("REFERENCE").toString() : "");
        bean.setName(map.get("NAME") != null ? map.get("NAME").toString() : "");
        bean.setRoadPathId(map.get("ROAD_PATH_ID") != null ? Long.valueOf(map.get("ROAD_PATH_ID").toString()) : null);
        bean.setBusChangeId(map.get("BUS_CHANGE_ID") != null ? Long.valueOf(map.get("BUS_CHANGE_ID").toString()) : null);
        bean.setIsDefault(map.get("IS_DEFAULT") != null ? Long.valueOf(map.get("IS_DEFAULT").toString()) : null);
        bean.setDiscodeId(map.get("DISCODE_ID") != null ? Long.valueOf(map.get("DISCODE_ID").toString()) : null);
        return bean;
    }

    public MapParamResult getDefaultMapParam(){
        // IS_DEFAULT is compared with the string '1'.
        String sql = "select t.* from ag_sup_map_param t where t.IS_DEFAULT = '1'";
        List list = this.createSQLQuery(sql).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        if(list!=null&&list.size()>0){
            // If several rows are marked default, only the first one the database returns is used,
            // since the query has no ORDER BY. No default row gives null.
            return getMapParamResultBean(list.get(0));

        }else{
            return null;
        }

    }
    /**
     * Returns every row as a MapParamResult, or an empty list when the table has no rows.
     */
    public List<MapParamResult> getMapParamList(){
        String sql = "select t.* from ag_sup_map_param t";
        List list= this.createSQLQuery(sql).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        List<MapParamResult> resultList = new ArrayList<MapParamResult>();
        for(Object o :list){
            resultList.add(getMapParamResultBean(o));

        }
        return resultList;
    }
    public MapParam getMapParam(Long mapParamId){
        String sql = "select t.* from ag_sup_map_param t where t.id = ?";
        List list = this.createSQLQuery(sql,mapParamId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        List<MapParam> resultList = new ArrayList<MapParam>();
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            Object o = iterator.next();

            // Returns on the first pass, so only the first row is converted; no matching id falls
            // through to null.
            return getMapParamBean(list.get(0));

        }
        return null;
    }
}
