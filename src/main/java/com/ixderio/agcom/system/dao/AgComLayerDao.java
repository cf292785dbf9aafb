/*
 * Reads map-layer configuration for projects and users with native SQL run through BaseDao's
 * createSQLQuery. Transformers.ALIAS_TO_ENTITY_MAP turns each result row into a Map keyed by
 * column label, and mapper methods at the top of the class build VectorLayer, TiledLayer, Layer,
 * Style or ProjectLayer beans from those maps. Many queries start from AG_SUP_PROJECT_LAYER rows
 * whose project_id is '0', join AG_SUP_LAYER, and narrow the result by the user's grants in
 * ag_sup_user_project_layer and ag_sup_user_data (job_id matched to the user id, state != 0,
 * data_state = 0) and by lists of layer_type codes. The vector and tiled mappers run extra lookups
 * per row, so mapping n rows can cost up to 2n more queries. The class has no fields and keeps no
 * state between calls.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.Layer;
import com.ixderio.agcom.system.bean.MapParam;
import com.ixderio.agcom.system.bean.ProjectLayer;
import com.ixderio.agcom.system.bean.Style;
import com.ixderio.agcom.system.bean.TiledLayer;
import com.ixderio.agcom.system.bean.VectorLayer;
import com.ixderio.agsupport.base.entity.AgSupLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

/**
 * Extends BaseDao typed on AgSupLayer with Long keys. Only getLayerByLayerType goes through the
 * entity mapping with HQL; every other method with a body writes native SQL and copies row-map
 * values into beans by hand.
 */
@Repository
public class AgComLayerDao extends BaseDao<AgSupLayer, Long> {
    


    /**
     * Expects a row Map from an ALIAS_TO_ENTITY_MAP query over project-layer columns, optionally
     * joined with AG_SUP_LAYER; any other object fails the cast with ClassCastException. A missing
     * text column becomes "" and a missing numeric column becomes null. Numbers are converted by
     * calling toString and then Long.valueOf or Integer.valueOf, so a numeric value 12 becomes
     * 12L, while a value that prints with a decimal part, such as "12.5", throws
     * NumberFormatException. After the scalar fields it looks up the default and labelling styles,
     * each with its own query.
     */
    public VectorLayer getVectorLayerBean(Object obj){
        Map tempMap = (Map)obj;
        VectorLayer bean = new VectorLayer();
        bean.setId(tempMap.get("ID")!=null?Long.valueOf(tempMap.get("ID").toString()):null);
        bean.setLayerId(tempMap.get("LAYER_ID")!=null?Long.valueOf(tempMap.get("LAYER_ID").toString()):null);
        bean.setName(tempMap.get("ALIAS")!=null?tempMap.get("ALIAS").toString():"");
        bean.setLayer_table(tempMap.get("LAYER_TABLE")!=null?tempMap.get("LAYER_TABLE").toString():"");
        bean.setLayerType(tempMap.get("LAYER_TYPE")!=null?tempMap.get("LAYER_TYPE").toString():"");
        bean.setFeatureType(tempMap.get("FEATURE_TYPE")!=null?tempMap.get("FEATURE_TYPE").toString():"");
        // The order is stored as an Integer here, whereas findProLayerInfoByProjectLayerId keeps
        // the same SEQUENCE column as a Long. For example, a database value of 7 becomes "7" and
        // then Integer 7.
        bean.setLayerOrder(tempMap.get("SEQUENCE")!=null?Integer.valueOf(tempMap.get("SEQUENCE").toString()):null);
        bean.setMinScale(tempMap.get("MIN_SCALE")!=null?Long.valueOf(tempMap.get("MIN_SCALE").toString()):null);
        bean.setMaxScale(tempMap.get("MAX_SCALE")!=null?Long.valueOf(tempMap.get("MAX_SCALE").toString()):null);
        // Map keys must match the column labels exactly as written, including SELECTEABLE and
        // MAX_LABELS_CALE. With a different spelling, get returns null and the field silently
        // falls back to "" or null.
        bean.setSelectable(tempMap.get("SELECTEABLE")!=null?tempMap.get("SELECTEABLE").toString():"");
        bean.setMinLabelScale(tempMap.get("MIN_LABEL_SCALE")!=null?Long.valueOf(tempMap.get("MIN_LABEL_SCALE").toString()):null);
        bean.setMaxLabelScale(tempMap.get("MAX_LABELS_CALE")!=null?Long.valueOf(tempMap.get("MAX_LABELS_CALE").toString()):null);
        bean.setDefaultShow(tempMap.get("DEFAULT_VISIBLE")!=null?tempMap.get("DEFAULT_VISIBLE").toString():"");
        bean.setShowLabel(tempMap.get("SHOW_LABEL")!=null?tempMap.get("SHOW_LABEL").toString():"");

        bean.setThemeField(tempMap.get("THEME_FIELD")!=null?tempMap.get("THEME_FIELD").toString():"");
        bean.setGroupField1(tempMap.get("GROUP_FIELD1")!=null?tempMap.get("GROUP_FIELD1").toString():"");
        bean.setGroupField2(tempMap.get("GROUP_FIELD2")!=null?tempMap.get("GROUP_FIELD2").toString():"");
        bean.setAnnoField(tempMap.get("ANNO_FIELD")!=null?tempMap.get("ANNO_FIELD").toString():"");
        bean.setAnnoFeatureShow(tempMap.get("ANNO_FEATURE_SHOW")!=null?tempMap.get("ANNO_FEATURE_SHOW").toString():"");
        bean.setActiveInBs(tempMap.get("ACTIVE_IN_BS")!=null?tempMap.get("ACTIVE_IN_BS").toString():"");
        bean.setAnnostring(tempMap.get("ANNOSTRING")!=null?tempMap.get("ANNOSTRING").toString():"");
        bean.setAnnostringReplace(tempMap.get("ANNOSTRING_REPLACE")!=null?tempMap.get("ANNOSTRING_REPLACE").toString():"");
        // The bean's editable flag is taken from the OPERATION column, not from a column with a
        // matching name.
        bean.setEditable(tempMap.get("OPERATION")!=null?tempMap.get("OPERATION").toString():"");

        // LAYER_TABLE feeds both the table and the layer_table properties, so the two always hold
        // the same string.
        bean.setTable(tempMap.get("LAYER_TABLE")!=null?tempMap.get("LAYER_TABLE").toString():"");
        bean.setTile_url(tempMap.get("TILE_URL")!=null?tempMap.get("TILE_URL").toString():"");
        bean.setServer_name(tempMap.get("SERVER_NAME")!=null?tempMap.get("SERVER_NAME").toString():"");
        bean.setCache_url(tempMap.get("CACHE_URL")!=null?tempMap.get("CACHE_URL").toString():"");
        bean.setIs_use_cache(tempMap.get("IS_USE_CACHE")!=null?tempMap.get("IS_USE_CACHE").toString():"");
        bean.setServer_state(tempMap.get("SERVER_STATE")!=null?tempMap.get("SERVER_STATE").toString():"");
        bean.setWms_layers(tempMap.get("WMS_LAYERS")!=null?tempMap.get("WMS_LAYERS").toString():"");
        bean.setLayer_table(tempMap.get("LAYER_TABLE")!=null?tempMap.get("LAYER_TABLE").toString():"");

        bean.setLayer_extent(tempMap.get("LAYER_EXTENT")!=null?tempMap.get("LAYER_EXTENT").toString():"");
        bean.setSerial_name(tempMap.get("SERIAL_NAME")!=null?tempMap.get("SERIAL_NAME").toString():"");
        bean.setKey_name(tempMap.get("KEY_NAME")!=null?tempMap.get("KEY_NAME").toString():"");
        bean.setNsXml(tempMap.get("NS_XML")!=null?tempMap.get("NS_XML").toString():"");
        bean.setSpName(tempMap.get("SP_NAME")!=null?tempMap.get("SP_NAME").toString():"");
        bean.setSrs(tempMap.get("SRS")!=null?tempMap.get("SRS").toString():"");
        bean.setFzLayerFilename(tempMap.get("FZ_LAYER_FILENAME")!=null?tempMap.get("FZ_LAYER_FILENAME").toString():"");

        // If the row has no BASIC_STYLE_ID, the default style is never set and the bean keeps
        // whatever its constructor gives. If the id is present but no ag_sup_style row matches,
        // the style is likewise left unset.
        Long bsi = tempMap.get("BASIC_STYLE_ID")!=null?Long.valueOf(tempMap.get("BASIC_STYLE_ID").toString()):null;
        if(bsi!=null){
            //基本符号
            String bsisql = "select * from ag_sup_style t where t.id = ?";
            // The style id is bound as the single positional parameter, and only the first
            // returned row is used.
            List bsilist = this.createSQLQuery(bsisql,bsi).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
            if(bsilist!=null&&bsilist.size()>0) {
                Map bsimap = (Map) bsilist.get(0);
                Style bsibean = new Style();
                // An embedded style keeps a missing ID as null, unlike getStyleBean, which stores
                // "" for the same case. Its name comes from the NAME column, whereas getStyleBean
                // reads FIELD_VALUE.
                bsibean.setId(bsimap.get("ID") != null ? bsimap.get("ID").toString() : null);
                bsibean.setName(bsimap.get("NAME") != null ? bsimap.get("NAME").toString() : "");
                bsibean.setType(bsimap.get("TYPE") != null ? bsimap.get("TYPE").toString() : "");
                bsibean.setSymbol(bsimap.get("SYMBOL_TYPE") != null ? bsimap.get("SYMBOL_TYPE").toString() : "");
                bsibean.setOutlineColor(bsimap.get("OUTLINE_COLOR") != null ? bsimap.get("OUTLINE_COLOR").toString() : "");
                bsibean.setOutlineStyle(bsimap.get("OUTLINE_STYLE") != null ? bsimap.get("OUTLINE_STYLE").toString() : "");
                bsibean.setOutlineSize(bsimap.get("OUTLINE_SIZE") != null ? bsimap.get("OUTLINE_SIZE").toString() : "");
                bsibean.setOutlineArrow(bsimap.get("LINE_ARROW") != null ? bsimap.get("LINE_ARROW").toString() : "");
                bsibean.setFillColor(bsimap.get("FILL_COLOR") != null ? bsimap.get("FILL_COLOR").toString() : "");
                bsibean.setFillAlpha(bsimap.get("FILL_ALPHA") != null ? bsimap.get("FILL_ALPHA").toString() : "");
                bean.setDefaultStyle(bsibean);
            }
        }

        // Same lookup as the default style, driven by TAGGING_STYLE_ID and stored as the tagging
        // style. A null id skips the query entirely.
        Long tsi = tempMap.get("TAGGING_STYLE_ID")!=null?Long.valueOf(tempMap.get("TAGGING_STYLE_ID").toString()):null;
        if(tsi!=null){
            //标注符号
            String tsisql = "select * from ag_sup_style t where t.id = ?";
            List tsilist = this.createSQLQuery(tsisql,tsi).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
            if(tsilist!=null&&tsilist.size()>0) {
                Map tsimap = (Map) tsilist.get(0);
                Style tsibean = new Style();
                tsibean.setId(tsimap.get("ID") != null ? tsimap.get("ID").toString() : null);
                tsibean.setName(tsimap.get("NAME") != null ? tsimap.get("NAME").toString() : "");
                tsibean.setType(tsimap.get("TYPE") != null ? tsimap.get("TYPE").toString() : "");
                tsibean.setSymbol(tsimap.get("SYMBOL_TYPE") != null ? tsimap.get("SYMBOL_TYPE").toString() : "");
                tsibean.setOutlineColor(tsimap.get("OUTLINE_COLOR") != null ? tsimap.get("OUTLINE_COLOR").toString() : "");
                tsibean.setOutlineStyle(tsimap.get("OUTLINE_STYLE") != null ? tsimap.get("OUTLINE_STYLE").toString() : "");
                tsibean.setOutlineSize(tsimap.get("OUTLINE_SIZE") != null ? tsimap.get("OUTLINE_SIZE").toString() : "");
                tsibean.setOutlineArrow(tsimap.get("LINE_ARROW") != null ? tsimap.get("LINE_ARROW").toString() : "");
                tsibean.setFillColor(tsimap.get("FILL_COLOR") != null ? tsimap.get("FILL_COLOR").toString() : "");
                tsibean.setFillAlpha(tsimap.get("FILL_ALPHA") != null ? tsimap.get("FILL_ALPHA").toString() : "");
                bean.setTaggingStyle(tsibean);
            }
        }

        return bean;
    }
    
    /**
     * Builds a TiledLayer from a row Map using the same conventions as getVectorLayerBean: "" for
     * missing text, null for missing numbers, and NumberFormatException for text that is not a
     * whole number. It does not look up styles. Instead it may attach one MapParam with a single
     * additional query per row.
     */
    public TiledLayer getTiledLayerBean(Object obj){
        Map tempMap = (Map)obj;
        TiledLayer bean = new TiledLayer();
        bean.setId(tempMap.get("ID")!=null?Long.valueOf(tempMap.get("ID").toString()):null);
        bean.setLayerId(tempMap.get("LAYER_ID")!=null?Long.valueOf(tempMap.get("LAYER_ID").toString()):null);

        bean.setName(tempMap.get("ALIAS")!=null?tempMap.get("ALIAS").toString():"");
        bean.setLayerType(tempMap.get("LAYER_TYPE")!=null?tempMap.get("LAYER_TYPE").toString():"");
        bean.setFeatureType(tempMap.get("FEATURE_TYPE")!=null?tempMap.get("FEATURE_TYPE").toString():"");
        bean.setBsLayerFileName(tempMap.get("BS_LAYER_FILENAME")!=null?tempMap.get("BS_LAYER_FILENAME").toString():"");
        bean.setTileSize(tempMap.get("TILESIZE")!=null?tempMap.get("TILESIZE").toString():"");
        bean.setSuffix(tempMap.get("SUFFIX")!=null?tempMap.get("SUFFIX").toString():"");
        bean.setTileType(tempMap.get("TILE_TYPE")!=null?tempMap.get("TILE_TYPE").toString():"");
        bean.setLayerOrder(tempMap.get("SEQUENCE")!=null?Integer.valueOf(tempMap.get("SEQUENCE").toString()):null);
        bean.setMinScale(tempMap.get("MIN_SCALE")!=null?Long.valueOf(tempMap.get("MIN_SCALE").toString()):null);
        bean.setMaxScale(tempMap.get("MAX_SCALE")!=null?Long.valueOf(tempMap.get("MAX_SCALE").toString()):null);
        bean.setMinLabelScale(tempMap.get("MIN_LABEL_SCALE")!=null?Long.valueOf(tempMap.get("MIN_LABEL_SCALE").toString()):null);
        bean.setMaxLabelScale(tempMap.get("MAX_LABELS_CALE")!=null?Long.valueOf(tempMap.get("MAX_LABELS_CALE").toString()):null);
        bean.setDefaultShow(tempMap.get("DEFAULT_VISIBLE")!=null?tempMap.get("DEFAULT_VISIBLE").toString():"");
        bean.setSelectable(tempMap.get("SELECTEABLE")!=null?tempMap.get("SELECTEABLE").toString():"");
        bean.setAnnoField(tempMap.get("ANNO_FIELD")!=null?tempMap.get("ANNO_FIELD").toString():"");

        // IS_BASE_MAP is kept as the raw string from the database. Any test against it happens in
        // the callers.
        bean.setIsBaseMap(tempMap.get("IS_BASE_MAP")!=null?tempMap.get("IS_BASE_MAP").toString():"");

        bean.setCache_url(tempMap.get("CACHE_URL")!=null?tempMap.get("CACHE_URL").toString():"");
        bean.setHave_set_field(tempMap.get("HAVE_SET_FIELD")!=null?tempMap.get("HAVE_SET_FIELD").toString():"");
        bean.setHave_set_layer(tempMap.get("HAVE_SET_LAYER")!=null?tempMap.get("HAVE_SET_LAYER").toString():"");
        bean.setIs_use_cache(tempMap.get("IS_USE_CACHE")!=null?tempMap.get("IS_USE_CACHE").toString():"");
        bean.setKey_name(tempMap.get("KEY_NAME")!=null?tempMap.get("KEY_NAME").toString():"");
        bean.setLayer_extent(tempMap.get("LAYER_EXTENT")!=null?tempMap.get("LAYER_EXTENT").toString():"");
        bean.setLayer_table(tempMap.get("LAYER_TABLE")!=null?tempMap.get("LAYER_TABLE").toString():"");
        bean.setSerial_name(tempMap.get("SERIAL_NAME")!=null?tempMap.get("SERIAL_NAME").toString():"");
        bean.setServer_name(tempMap.get("SERVER_NAME")!=null?tempMap.get("SERVER_NAME").toString():"");
        bean.setServer_state(tempMap.get("SERVER_STATE")!=null?tempMap.get("SERVER_STATE").toString():"");
        bean.setPower_code(tempMap.get("POWER_CODE")!=null?tempMap.get("POWER_CODE").toString():"");
        bean.setTile_url(tempMap.get("TILE_URL")!=null?tempMap.get("TILE_URL").toString():"");
        bean.setOrigin(tempMap.get("ORIGIN")!=null?tempMap.get("ORIGIN").toString():"");
        bean.setSrs(tempMap.get("SRS")!=null?tempMap.get("SRS").toString():"");
        bean.setFzLayerFilename(tempMap.get("FZ_LAYER_FILENAME")!=null?tempMap.get("FZ_LAYER_FILENAME").toString():"");
        // The FZ_LAYER_FILENAME value is parsed as a Long and used as an ag_sup_map_param id. For
        // example, "42" loads param row 42. Text that is not a whole number, including an empty
        // string, makes Long.valueOf throw before any query runs, which aborts the whole list
        // being mapped.
        Long mapParamId = tempMap.get("FZ_LAYER_FILENAME")!=null?Long.valueOf(tempMap.get("FZ_LAYER_FILENAME").toString()):null;
        if(mapParamId!=null){
            //加载图层参数
            String parSql = "select t.* from ag_sup_map_param t where t.id = ?";
            List paramList = this.createSQLQuery(parSql,mapParamId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
            // Only the first param row is used. When none is found, mapParam stays unset instead
            // of being set to an empty MapParam.
            if(paramList!=null&&paramList.size()>0){
                Map parMap = (Map)paramList.get(0);
                MapParam parBean = new MapParam();
                parBean.setId(parMap.get("ID")!=null?Long.valueOf(parMap.get("ID").toString()):null);
                parBean.setExtent(parMap.get("MAPEXTENT")!=null?parMap.get("MAPEXTENT").toString():"");
                // ZOOM becomes an Integer, while ID, ROAD_PATH_ID, BUS_CHANGE_ID, IS_DEFAULT and
                // DISCODE_ID become Long; the same toString-then-parse rule applies to each.
                parBean.setZoom(parMap.get("ZOOM")!=null?Integer.valueOf(parMap.get("ZOOM").toString()):null);
                parBean.setCenter(parMap.get("MAPXY")!=null?parMap.get("MAPXY").toString():"");
                parBean.setScales(parMap.get("ZOOMSCALES")!=null?parMap.get("ZOOMSCALES").toString():"");
                parBean.setReference(parMap.get("REFERENCE")!=null?parMap.get("REFERENCE").toString():"");
                parBean.setName(parMap.get("NAME")!=null?parMap.get("NAME").toString():"");
                parBean.setRoadPathId(parMap.get("ROAD_PATH_ID")!=null?Long.valueOf(parMap.get("ROAD_PATH_ID").toString()):null);
                parBean.setBusChangeId(parMap.get("BUS_CHANGE_ID")!=null?Long.valueOf(parMap.get("BUS_CHANGE_ID").toString()):null);
                parBean.setIsDefault(parMap.get("IS_DEFAULT")!=null?Long.valueOf(parMap.get("IS_DEFAULT").toString()):null);
                parBean.setDiscodeId(parMap.get("DISCODE_ID")!=null?Long.valueOf(parMap.get("DISCODE_ID").toString()):null);
                bean.setMapParam(parBean);
            }

        }

        return bean;
    }
    
    

    /**
     * Light mapper used by every query that returns Layer beans. Columns a query does not select
     * come out as "" (or null for ID). For example, getAllUseedLayers selects only LAYER_TABLE and
     * ID, so the name, type and state of its beans are all "".
     */
    public Layer getLayerBean(Object obj){
        Map tempMap = (Map)obj;
        Layer bean = new Layer();
        bean.setId(tempMap.get("ID")!=null?Long.valueOf(tempMap.get("ID").toString()):null);
        bean.setLayerName(tempMap.get("LAYER_NAME")!=null?tempMap.get("LAYER_NAME").toString():"");
        bean.setLayerTable(tempMap.get("LAYER_TABLE")!=null?tempMap.get("LAYER_TABLE").toString():"");
        bean.setLayerType(tempMap.get("LAYER_TYPE")!=null?tempMap.get("LAYER_TYPE").toString():"");
        // STATE is filled only by queries that add the ag_sup_user_data STATE column; directory
        // and project queries that leave it out yield "".
        bean.setState(tempMap.get("STATE")!=null?tempMap.get("STATE").toString():"");
        return bean;
    }
    
    /**
     * Maps a style row, taking the display name from FIELD_VALUE rather than NAME. A row without
     * FIELD_VALUE therefore gets an empty name. A missing ID becomes "" here, not null.
     */
    public Style getStyleBean(Object obj){
        Map tempMap = (Map)obj;
        Style bean = new Style();
        bean.setId(tempMap.get("ID")!=null?tempMap.get("ID").toString():"");
        bean.setName(tempMap.get("FIELD_VALUE")!=null?tempMap.get("FIELD_VALUE").toString():"");
        bean.setType(tempMap.get("TYPE")!=null?tempMap.get("TYPE").toString():"");
        bean.setSymbol(tempMap.get("SYMBOL_TYPE")!=null?tempMap.get("SYMBOL_TYPE").toString():"");
        bean.setOutlineColor(tempMap.get("OUTLINE_COLOR")!=null?tempMap.get("OUTLINE_COLOR").toString():"");
        bean.setOutlineStyle(tempMap.get("OUTLINE_STYLE")!=null?tempMap.get("OUTLINE_STYLE").toString():"");
        bean.setOutlineSize(tempMap.get("OUTLINE_SIZE")!=null?tempMap.get("OUTLINE_SIZE").toString():"");
        bean.setOutlineArrow(tempMap.get("LINE_ARROW")!=null?tempMap.get("LINE_ARROW").toString():"");
        bean.setFillColor(tempMap.get("FILL_COLOR")!=null?tempMap.get("FILL_COLOR").toString():"");
        bean.setFillAlpha(tempMap.get("FILL_ALPHA")!=null?tempMap.get("FILL_ALPHA").toString():"");
        return bean;
    }
    
    /** 
    * @Description: 得到图层分组 
    */
    public List<Style> getStyleAnnoInfoByLayerId(Long projectLayerId){
        // Joins project layer, layer-style links and styles, then turns each link row into a
        // Style, ordered by field_value. Because the WHERE clause tests t2.project_layer_id,
        // project-layer rows without a style link are dropped, so the first LEFT JOIN acts as an
        // inner join. An id with no links returns an empty list.
        List<Style> returnList = new ArrayList<Style>();

        String sql = "select  t2.*, t3.*"+
                " from AG_SUP_PROJECT_LAYER t1"+
                " left join AG_SUP_LAYER_STYLE t2"+
                " on t1.id = t2.project_layer_id"+
                " left join AG_SUP_STYLE t3"+
                " on t2.style_id = t3.id"+
                " where t2.project_layer_id =? order by t2.field_value";
        List list = this.createSQLQuery(sql,projectLayerId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        for(Object obj:list){
            returnList.add(getStyleBean(obj));
        }
       // The list is never null; it is empty when the query finds nothing.
       return returnList;
    }
    
    
    /**
    * @Description:  去的图层信息
    */
    public List<VectorLayer> getLayerInfoById(Long layerId){
        // Returns one VectorLayer for every project-layer row of the layer, across all projects.
        // Because only AG_SUP_PROJECT_LAYER columns are selected, bean fields fed by other tables
        // stay "" or null. Each row may trigger up to two style queries.
        List<VectorLayer> returnList = new ArrayList<VectorLayer>();
        
        //查询AG_SUP_PROJECT_LAYER的信息
        String sql = "select t.* from Ag_Sup_Project_Layer t where layer_id = ?";
        List list = this.createSQLQuery(sql,layerId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        
        for(Object obj:list){
            returnList.add(getVectorLayerBean(obj));
        }
        
        return returnList;
    }

    /**
     * @Description: 得到AG_SUP_PROJECT_LAYER表的关联关系
     */
    public VectorLayer getRaletionByProjectIdAndLayerId(Long projectId ,Long layerId){
        //查询AG_SUP_PROJECT_LAYER的信息
        String sql = "select t.* from Ag_Sup_Project_Layer t where project_Id = ? and layer_Id = ?";
        // Parameters bind positionally as projectId, then layerId. If several rows match, only the
        // first is mapped; if none match, the method returns null.
        List list = this.createSQLQuery(sql,projectId,layerId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        if(null!=list&&list.size()>0){
            return getVectorLayerBean(list.get(0));
        }
        return null;
    }

    /**
     * Returns a ProjectLayer for a project-layer id, or null when no row exists. SEQUENCE is kept
     * as a Long here, unlike the Integer order used by getVectorLayerBean.
     */
    public ProjectLayer findProLayerInfoByProjectLayerId(Long projectLayerId){

        String sql = "select t.* from Ag_Sup_Project_Layer t where id = ?";
        List list = this.createSQLQuery(sql,projectLayerId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        if(null!=list&&list.size()>0){

            Map tempMap = (Map)list.get(0);
            ProjectLayer bean = new ProjectLayer();

            bean.setId(tempMap.get("ID")!=null?Long.valueOf(tempMap.get("ID").toString()):null);
            bean.setName(tempMap.get("ALIAS")!=null?tempMap.get("ALIAS").toString():"");
            bean.setSequence(tempMap.get("SEQUENCE")!=null?Long.valueOf(tempMap.get("SEQUENCE").toString()):null);
            bean.setMinScale(tempMap.get("MIN_SCALE")!=null?Long.valueOf(tempMap.get("MIN_SCALE").toString()):null);
            bean.setMaxScale(tempMap.get("MAX_SCALE")!=null?Long.valueOf(tempMap.get("MAX_SCALE").toString()):null);
            bean.setSelectable(tempMap.get("SELECTEABLE")!=null?tempMap.get("SELECTEABLE").toString():"");
            bean.setDefaultShow(tempMap.get("DEFAULT_VISIBLE")!=null?tempMap.get("DEFAULT_VISIBLE").toString():"");
            bean.setAnnoField(tempMap.get("ANNO_FIELD")!=null?tempMap.get("ANNO_FIELD").toString():"");
            bean.setThemeField(tempMap.get("THEME_FIELD")!=null?tempMap.get("THEME_FIELD").toString():"");
            bean.setGroupField1(tempMap.get("GROUP_FIELD1")!=null?tempMap.get("GROUP_FIELD1").toString():"");
            bean.setGroupField2(tempMap.get("GROUP_FIELD2")!=null?tempMap.get("GROUP_FIELD2").toString():"");
            return bean;
        }
        return null;
    }
    
    /*
    * 获取矢量图层表名
    */
    public Map<String,String> getVectorLayerName(Long projectLayerId){
        Map<String,String> map = new HashMap<String,String>();
        
        // The quoted aliases fix the exact map keys callers read, such as "TABLE", "KEYNAME" and
        // "ANNOSTRINGREPLACE"; the unquoted t.alias comes back under whatever label the database
        // reports. The condition l.layer_type=3 in the WHERE clause also drops project rows that
        // have no matching layer, so the outer join behaves as an inner join.
        String sql = "select "+
            "t.LAYER_ID as \"LAYERID\", "+
            "l.layer_table as \"TABLE\", "+
            "l.KEY_NAME as \"KEYNAME\", "+
            "t.alias, "+
            "t.ANNO_FIELD as \"ANNOFIELD\", "+
            "t.GROUP_FIELD1 as \"GROUP_FIELD1\", "+
            "t.GROUP_FIELD2 as \"GROUP_FIELD2\", "+
            "t.ANNOSTRING as \"ANNOSTRING\", "+
            "t.ANNOSTRING_REPLACE as \"ANNOSTRINGREPLACE\" "+
            "from ag_sup_project_layer t left outer join ag_sup_layer l on t.layer_id=l.id where l.layer_type=3 and t.id = ?";
        List list = this.createSQLQuery(sql,projectLayerId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        if(list!=null&&list.size()>0){
            // Callers get the row map itself. The generic cast is not checked at run time, so
            // values keep whatever Java types the driver returned, such as numbers for LAYERID.
            map = (Map<String,String>)list.get(0);
        }
        // Returns an empty map, not null, when no type-3 layer matches the project-layer id.
        return map;
    }
    
    

    /**
     * @Description: 获取计划下的切片图层信息！
     */
    public List<TiledLayer> getTiledLayerInfoByProjectId(Long projectId,Long userId){
        // Two SELECT branches joined by UNION, which also removes duplicate rows. Both keep only
        // project_id '0' rows whose layer also appears in the given project (s1) and whose
        // layer_type is in the tiled code list. The first branch also requires both user grants.
        // The second accepts either an ag_sup_user_data grant or membership in any project with
        // power_code '1'. Rows are sorted by SN, the layer's sequence within the given project, in
        // descending order.
        List<TiledLayer> returnList = new ArrayList<TiledLayer>();

        //与数量任务下的图层
        String sql = "select t1.*, t2.*,s1.SEQUENCE AS SN" +
                " from AG_SUP_PROJECT_LAYER t1" +
                " left join AG_SUP_LAYER t2" +
                " on t1.layer_id = t2.id" +
                " left join (select k.layer_id,k.sequence from ag_sup_project_layer k where k.project_id = :projectId) s1" +
                " on t1.layer_id = s1.layer_id" +
                " where t1.project_id = '0' and t1.layer_id = s1.layer_id" +
                " and " +
                "(t1.layer_id in( select t.layer_id from ag_sup_user_project_layer t where t.user_id = :userId and t.project_id = :projectId )" +
                " and t1.layer_id in( select r.layer_id from ag_sup_user_data r where r.job_id = :userId and r.state != 0  and r.data_state = 0 )" +
                "and t2.layer_type in(1,4,7,10,11,12,13,14,15))" +
                //计划权限下图层表中与数量任务下图层表相同的图层，并且受业务管控的用户
                " union select t1.*, t2.*,s1.SEQUENCE AS SN" +
                " from AG_SUP_PROJECT_LAYER t1" +
                " left join AG_SUP_LAYER t2" +
                " on t1.layer_id = t2.id" +
                " left join (select k.layer_id,k.sequence from ag_sup_project_layer k where k.project_id = :projectId) s1" +
                " on t1.layer_id = s1.layer_id" +
                " where t1.project_id = '0' and t1.layer_id = s1.layer_id" +
                " and t1.layer_id = s1.layer_id" +
                " and t2.layer_type in(1,4,7,10,11,12,13,14,15)" +
                " and (t1.layer_id in(select r.layer_id from ag_sup_user_data r where r.job_id = :userId and r.state != 0 and r.data_state = 0)" +
                " or t1.layer_id in (select k.layer_id from ag_sup_project_layer k where k.project_id in (select t3.id from ag_sup_project t3 where t3.power_code = '1')))" +
                " ORDER BY SN desc";

        System.out.println(sql);

        // Named parameters are bound from the map by name. Each of :userId and :projectId occurs
        // several times in the SQL and receives the same value every time.
        Map<String,Object> par = new HashMap<String, Object>();
        par.put("userId",userId);
        par.put("projectId",projectId);
        List list = this.createSQLQuery(sql,par).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        for(Object obj:list){
            returnList.add(getTiledLayerBean(obj));
        }

        return returnList;
    }

    /**
     * Returns the ids of the project_id 0 project-layer rows for layers the user holds with state
     * 2. This query matches ag_sup_user_data.user_id, not job_id as the other methods do. There is
     * no DISTINCT, so duplicate grant rows produce duplicate ids, and a null ID is added as "".
     */
    public List<String> getEditLayerListByUser(String userId){
        List<String> returnList = new ArrayList<String>();
        String sql = new StringBuilder("select t2.id from ag_sup_user_data t,ag_sup_project_layer t2 ")
                .append(" where t.user_id = ?")
                .append(" and t.state = 2 and t2.project_id = 0 and t2.layer_id = t.layer_id").toString();
        List list = this.createSQLQuery(sql,userId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for(Object tempObj:list){
            Map tempMap = (Map) tempObj;
            returnList.add(tempMap.get("ID")!=null?tempMap.get("ID").toString():"");
        }
        return returnList;
    }
    
    /**
     * @Description: 获取计划下的矢量图层信息！
     */
    public List<VectorLayer> getVectorLayerInfoByProjectId(Long projectId,Long userId){
        // UNION of two branches over project_id '0' rows whose layer_type is 3, 5 or 6. The first
        // branch needs the user-project grant and a live user-data grant. In the second, AND binds
        // tighter than OR, so a row qualifies either when its layer belongs to the project and has
        // a live user-data grant, or when its layer belongs to any power_code '1' project. The
        // sort uses the shared row's own SEQUENCE (t1.SEQUENCE), not the project's sequence as in
        // the tiled query.
        List<VectorLayer> returnList = new ArrayList<VectorLayer>();

        //某项目下的图层与用户权限下的图层交集
        String sql = "select t1.*, t2.*,t1.SEQUENCE AS SN" +
                " from AG_SUP_PROJECT_LAYER t1" +
                " left join AG_SUP_LAYER t2" +
                " on t1.layer_id = t2.id" +
                " where t1.project_id = '0'" +
                " and " +
                "t1.layer_id in( select t.layer_id from ag_sup_user_project_layer t where t.user_id = :userId and t.project_id = :projectId )" +
                " and t1.layer_id in( select r.layer_id from ag_sup_user_data r where r.job_id =  :userId and r.state != 0  and r.data_state = 0 )" +
                " and t2.layer_type in (3,5,6)" +
                " union select t1.*, t2.*,t1.SEQUENCE AS SN" +
                " from AG_SUP_PROJECT_LAYER t1" +
                " left join AG_SUP_LAYER t2" +
                " on t1.layer_id = t2.id" +
                " where t1.project_id = '0' and " +
                "(t1.layer_id in (select k.layer_id from ag_sup_project_layer k where k.project_id = :projectId) and t1.layer_id in( select r.layer_id from ag_sup_user_data r where r.job_id =  :userId and r.state != 0  and r.data_state = 0 ) " +
                "or t1.layer_id in (select k.layer_id from ag_sup_project_layer k where k.project_id in (select t3.id from ag_sup_project t3 where t3.power_code = '1')))" +
                " and t2.layer_type in (3,5,6)" +
                " ORDER BY SN desc";

        Map<String,Object> par = new HashMap<String,Object>();
        par.put("projectId",projectId);
        par.put("userId",userId);
        List list = this.createSQLQuery(sql,par).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        for(Object obj:list){
            returnList.add(getVectorLayerBean(obj));
        }

        return returnList;
    }
    
    
    /**
     * @Description: 根据styleid查询样式信息
     */
    public List<Style> getBasicStyleById(Long styleId){
        // Looks up a style by id and maps it with getStyleBean, so the returned name comes from
        // FIELD_VALUE. The list is empty when no style has that id.
        List<Style> returnList = new ArrayList<Style>();
        
        String sql0 = "select * from ag_sup_style t where t.id = ?";
        List list0 = this.createSQLQuery(sql0,styleId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        for(Object obj0:list0){
            
            returnList.add(getStyleBean(obj0));
        }
        
        return returnList;
        
    }

    /**
     * Returns layers linked to a directory type through ag_sup_layer_dir_type. Because the filter
     * uses IN, a layer linked twice to the same directory still appears once. STATE is not
     * selected, so it stays "".
     */
    public List<Layer> getLayersByDirId(Long dirId){
        List<Layer> returnList = new ArrayList<Layer>();

        String sql = "select t.ID,t.LAYER_NAME,t.LAYER_TABLE,t.LAYER_TYPE from ag_sup_layer t where t.ID in( select r.layer_id from ag_sup_layer_dir_type r where r.dir_type_id = ? )";
        List list = this.createSQLQuery(sql,dirId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        for(Object obj:list){
            returnList.add(getLayerBean(obj));
        }

        return returnList;
    }
    
    
    /**
     * @Description: 获取用户权限下所有矢量图层信息！
     */
    public List<VectorLayer> getVectorLayerInfoByUserAndProjectId(Long projectId,Long userId){
        // Only the grant branch is used here, with the extra condition ACTIVE_IN_BS = '1' on the
        // shared row. There is no ORDER BY, so the row order is whatever the database returns.
        List<VectorLayer> returnList = new ArrayList<VectorLayer>();

        //查询AG_SUP_PROJECT_LAYER的信息
        String sql = " select t1.*, t2.*"+
            " from AG_SUP_PROJECT_LAYER t1" +
            " left join AG_SUP_LAYER t2"+
            " on t1.layer_id = t2.id"+
            " where t1.project_id = '0'" +
            " and " +
            "t1.layer_id in( select t.layer_id from ag_sup_user_project_layer t where t.user_id = :userId and t.project_id = :projectId )"+
            " and t1.layer_id in( select r.layer_id from ag_sup_user_data r where r.job_id = :userId and r.state != 0  and r.data_state = 0 )"+
            " and t2.layer_type in (3,5,6)"+
            " and t1.ACTIVE_IN_BS = '1'";
        Map<String,Object> par = new HashMap<String,Object>();
        par.put("userId",userId);
        par.put("projectId",projectId);
        List list = this.createSQLQuery(sql,par).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        for(Object obj:list){
            returnList.add(getVectorLayerBean(obj));
        }

        return returnList;
        
    }
    
    
    /**
     * @Description: 获取用户权限下所有切片图层信息！
     */
    public List<TiledLayer> getTiledLayerInfoByUserAndProjectId(Long projectId,Long userId){
        // Needs both grants and a tiled type code, and sorts by the shared row's SEQUENCE in
        // descending order. Unlike getTiledLayerInfoByProjectId, it does not check that the layer
        // appears in the project's own project-layer rows.
        List<TiledLayer> returnList = new ArrayList<TiledLayer>();
        
        //查询AG_SUP_PROJECT_LAYER的信息
        String sql = "select t1.*, t2.*"+
            " from AG_SUP_PROJECT_LAYER t1"+
            " left join AG_SUP_LAYER t2"+
            " on t1.layer_id = t2.id"+
            " where t1.project_id = '0'"+
            " and (" +
            "t1.layer_id in( select t.layer_id from ag_sup_user_project_layer t where t.user_id = :userId and t.project_id = :projectId )"+
            " and t1.layer_id in( select r.layer_id from ag_sup_user_data r where r.job_id = :userId and r.state != 0  and r.data_state = 0 )"+
            " and t2.layer_type in(1,4,7,10,11,12,13,14,15)"+
            ")"+
            " order by t1.SEQUENCE desc";
        Map<String,Object> par = new HashMap<String,Object>();
        par.put("userId",userId);
        par.put("projectId",projectId);
        List list = this.createSQLQuery(sql,par).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        for(Object obj:list){
            returnList.add(getTiledLayerBean(obj));
        }

        return returnList;
        
    }
    
    
    /**
     * @Description: 获取用户权限下所有图层信息树！
     */
    public List<Layer> getLayersByUser(Long projectId,Long userId){
        // Selects straight from ag_sup_layer with no project-layer join, no layer_type filter and
        // no ordering. The result is every layer present in both the user's project grants and
        // live data grants.
        List<Layer> returnList = new ArrayList<Layer>();

        String sql = "select t2.id,t2.layer_name,t2.layer_table,t2.layer_type "+
            "from ag_sup_layer t2 "+
            "where  t2.id in( select t.layer_id from ag_sup_user_project_layer t where t.user_id = :userId and t.project_id = :projectId ) "+
            "and t2.id in( select r.layer_id from ag_sup_user_data r where r.job_id = :userId and r.state != 0  and r.data_state = 0 ) ";
        Map<String,Object> par = new HashMap<String,Object>();
        par.put("userId",userId);
        par.put("projectId",projectId);
        List list = this.createSQLQuery(sql,par).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        for(Object obj:list){
            returnList.add(getLayerBean(obj));
        }

        return returnList;
    }

    /**
     * @Description:  获取项目下所有的授权图层，for特定人员套图工程权限
     */
    public List<Layer> getGrantLayersByProjectId(Long projectId, Long userId){
        // Parameters bind positionally as projectId, then userId. The WHERE conditions on t3 turn
        // its LEFT JOIN into an inner join. DISTINCT covers the sequence as well, so a layer
        // listed twice in the project with sequences 1 and 4 yields two Layer beans, sorted by
        // ascending sequence.
        List<Layer> returnList = new ArrayList<Layer>();
        String sql = "select distinct t1.sequence,t2.id,t2.layer_name,t2.layer_table,t2.layer_type from AG_SUP_PROJECT_LAYER t1 left join AG_SUP_LAYER t2 on t1.layer_id = t2.id " +
                "left join ag_sup_user_data t3 on t1.layer_id = t3.layer_id " +
                "where t1.project_id = ? and  t3.job_id = ?  and t3.state != 0  and t3.data_state = 0 order by t1.sequence";
        List list = this.createSQLQuery(sql,projectId, userId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for(Object obj:list){
            returnList.add(getLayerBean(obj));
        }
        return returnList;
    }

    /**
     * @Description: 根据资源目录获取图层集合！
     * @Dircetory：通过资源目录关联的图层表ag_sup_layer_dir_type，因为一个图层可以过出现在多个资源目录中，对应的表ag_sup_layer_dir_type，应该有字段dir_type_id；
     * @Param: dirId:资源目录id
     */
    public List<Layer> getLayersByDirIdAndUserState(String dirId,String userId,String state,String projectId){
        // INTERSECT keeps only layer ids that are both in the directory and granted to the user at
        // exactly the given state, with duplicates removed. Parameters bind in the order dirId,
        // userId, state.
        List<Layer> returnList = new ArrayList<Layer>();

        String sql = "select t.ID,t.LAYER_NAME,t.LAYER_TABLE,t.LAYER_TYPE " +
            "from ag_sup_layer t " +
            "where t.ID in( " +
            "select r.layer_id from ag_sup_layer_dir_type r where r.dir_type_id = ? " +
            "intersect " +
            "select t2.layer_id from ag_sup_user_data t2 where t2.job_id =? and t2.state = ? " +
            ")";
        List list = this.createSQLQuery(sql,dirId,userId,state).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        for(Object obj:list){
            returnList.add(getLayerBean(obj));
        }

        return returnList;
    }

    /**
     * The condition state '0' or data_state 1 sits in the ON clause. The WHERE test on t2.job_id
     * then removes layers without such a row, so the result is only layers for which the user
     * holds an unavailable grant. One Layer, with its STATE filled, is returned for each matching
     * grant row.
     */
    public List<Layer> getUnAvailableLayersByDirIdAndUser(String dirId,String userId){
        List<Layer> returnList = new ArrayList<Layer>();

        String sql = "select t1.ID,t1.LAYER_NAME,t1.LAYER_TABLE,t1.LAYER_TYPE,t2.STATE "+
            "from ag_sup_layer t1 "+
            "left join ag_sup_user_data t2 "+
            "on t1.id = t2.layer_id "+
            "and (t2.state = '0' or t2.data_state = 1) " +
            "where  t2.job_id = :userId " +
            "and t1.id in( select r.layer_id from ag_sup_layer_dir_type r where r.dir_type_id = :dirId)";
        Map<String,Object> par = new HashMap<String,Object>();
        par.put("dirId",dirId);
        par.put("userId",userId);

        List list = this.createSQLQuery(sql,par).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        for(Object obj:list){
            returnList.add(getLayerBean(obj));
        }

        return returnList;
    }

    public List<Layer> getAllAvailbleResource(String dirId,String userId){
        //授权状态非{不可用，受业务空间管控}
        List<Layer> returnList = new ArrayList<Layer>();

        // Parameters bind as userId, then dirId, which is the reverse of the method's argument
        // order. state!=0 filters inside the join, while authorization_object='1' and job_id in
        // the WHERE clause drop layers that have no qualifying grant row.
        String sql = "select t1.ID,t1.LAYER_NAME,t1.LAYER_TABLE,t1.LAYER_TYPE,t2.STATE "+
            "from ag_sup_layer t1 "+
            "left join ag_sup_user_data t2 "+
            "on t1.id = t2.layer_id " +
            "and  t2.state!=0 " +
            "where t2.authorization_object='1' " +
            "and t2.job_id = ? " +
            "and t1.id in( select r.layer_id from ag_sup_layer_dir_type r where r.dir_type_id = ?)";
        List list = this.createSQLQuery(sql,userId,dirId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        for(Object obj:list){
            returnList.add(getLayerBean(obj));
        }

        return returnList;
    }

    /**
     * @Description:  获取有权限的图层树
     */
    public List<Layer> getLayersByDirIdAndUserId(String dirId,String userId){
        List<Layer> returnList = new ArrayList<Layer>();

        // Returns every directory layer the user has any grant row for, whatever its state. A
        // layer with two grant rows for the user appears twice, each time with its own STATE.
        String sql = "select t1.ID,t1.LAYER_NAME,t1.LAYER_TABLE,t1.LAYER_TYPE,t2.STATE "+
            "from ag_sup_layer t1 "+
            "left join ag_sup_user_data t2 "+
            "on t1.id = t2.layer_id "+
            "where  t2.job_id = ? "+
            "and t1.id in( select r.layer_id from ag_sup_layer_dir_type r where r.dir_type_id = ? )" ;
        List list = this.createSQLQuery(sql,userId,dirId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        for(Object obj:list){
            returnList.add(getLayerBean(obj));
        }

        return returnList;
    }
    
    /** 
    * @Description:  根据图层名称模糊查询
    */
    public List<Layer> getLayersByDirIdUserIdLayerName(String dirId, String userId, String queryLayerName){
        List<Layer> returnList = new ArrayList<Layer>();

        // The search text is wrapped as "%text%", so it matches anywhere in the layer name. Any %
        // or _ in the input also act as SQL wildcards, and a null argument is concatenated into
        // "%null%".
        String sql = "select t1.ID,t1.LAYER_NAME,t1.LAYER_TABLE,t1.LAYER_TYPE,t2.STATE "+
            "from ag_sup_layer t1 "+
            "left join ag_sup_user_data t2 "+
            "on t1.id = t2.layer_id "+
            "where  t2.job_id = ? "+
            "and t1.id in( select r.layer_id from ag_sup_layer_dir_type r where r.dir_type_id = ? ) " +
            "and t1.layer_name like ?";

        List list = this.createSQLQuery(sql,userId,dirId,"%"+queryLayerName+"%").setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        for(Object obj:list){
            returnList.add(getLayerBean(obj));
        }

        return returnList;
    }

    /**
     * @Description:  获取项目使用过的图层信息
     */
    public List<Layer> getAllUseedLayers(){
        List<Layer> returnList = new ArrayList<Layer>();

        // Returns type-3 layers referenced by at least one project-layer row whose project_id is
        // not 0, reached through dataset and datasource. The ID column here is the datasource id
        // (t3.id), so each Layer's id holds a datasource id, and only the table name is otherwise
        // filled.
        String sql = "select t.layer_table as LAYER_TABLE,t3.id as ID from ag_sup_layer t,ag_sup_dataset t2,ag_sup_datasource t3 where t.dataset_id = t2.id and t2.datasource_id = t3.id and t.id in (select distinct(t1.layer_id) from ag_sup_project_layer t1 where t1.project_id != 0) and t.layer_type = 3";
        List list = this.createSQLQuery(sql).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        for(Object obj:list){
            returnList.add(getLayerBean(obj));
        }

        return returnList;
    }

    /**
     * HQL against the AgSupLayer entity, with layerType bound as the single positional parameter.
     * It returns entities rather than beans.
     */
    public List<AgSupLayer> getLayerByLayerType(String layerType) {
        String hql = "from AgSupLayer ps where ps.layerType = ?";
        return this.find(hql, layerType);
    }


    /**
     * Compares Upper(layer_table) with the argument as given, so callers must pass the name in
     * upper case: "ROADS" matches a table stored as roads, while "roads" does not. rownum = 1 is
     * Oracle's row limit and keeps at most one row. An empty map is returned when nothing matches.
     */
    public Map<String,String> getLayerBaseInfoByName(String tableName,String userName){
        Map<String,String> map = new HashMap<String,String>();
        String sql  = "select "+
            "t.KEY_NAME as \"KEYNAME\","+
            "t.ID as \"LAYERID\" "+
            "from ag_sup_layer t,ag_sup_datasource t2,ag_sup_dataset t3 " +
            "where Upper(t.layer_table) = ? and t.dataset_id = t3.id and t2.id = t3.datasource_id and rownum = 1";
        List list = this.createSQLQuery(sql,tableName).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        if(list!=null&&list.size()>0){
            map = (Map<String,String>)list.get(0);
        }
        return map;
    }

    /**
     * @Description:  根据项目ID获取授权给这个项目的图层
     */
    public List<Layer> getLayersByDirIdAndUserIdAndProId(String dirId,String userId,String projectId){
        // Returns directory layers whose id is in an inner set of layer ids, joined to project_id
        // '0' rows, with DISTINCT over the selected columns including that row's sequence, and
        // sorted by that sequence in descending order. A layer enters the set when it is active in
        // the project (ACTIVE_IN_BS null or '1') or granted to the user for the project, and it
        // also has a live data grant. A layer that is active in a power_code '1' project and has a
        // live data grant also qualifies. That last branch is ORed outside the t3.project_id = '0'
        // test.
        List<Layer> returnList = new ArrayList<Layer>();

        String sql = "select distinct t1.ID,t1.LAYER_NAME,t1.LAYER_TABLE,t1.LAYER_TYPE,t2.sequence "+
            "from ag_sup_layer t1 "+
            "left join ag_sup_project_layer t2 "+
            "on t2.layer_id = t1.id "+
            "where  t1.id in( select r.layer_id from ag_sup_layer_dir_type r where r.dir_type_id = :dirId ) "+
            "and t1.id in(select t4.id "+
            " from AG_SUP_PROJECT_LAYER t3"+
            " left join AG_SUP_LAYER t4"+
            " on t3.layer_id = t4.id"+
            " where t3.project_id = '0' and (" +
            "(t3.layer_id in (select k.layer_id from ag_sup_project_layer k where k.project_id = :projectId " +
            "and (k.ACTIVE_IN_BS is null or k.ACTIVE_IN_BS = '1')" +
            ") or t3.layer_id in( select k2.layer_id from ag_sup_user_project_layer k2 where k2.user_id = :userId and k2.project_id = :projectId )) " +
            "and t3.layer_id in( select r.layer_id from ag_sup_user_data r where r.job_id = :userId and r.state != 0 and r.data_state = 0))" +     //不包含未授权或者授权给业务管控的图层类别

            //计划权限下的可用图层且是系统公共图层
            " or t3.layer_id in (select k1.layer_id from ag_sup_project_layer k1 " +
            "where k1.project_id in(select t5.id from ag_sup_project t5 where t5.power_code = '1') " +
            "and k1.layer_id in(select r.layer_id from ag_sup_user_data r where r.job_id = :userId and r.state != 0  and r.data_state = 0) " +
            "and (k1.ACTIVE_IN_BS is null or k1.ACTIVE_IN_BS = '1'))" +
            ")" +
            " and t2.project_id = '0'" +
            " ORDER BY t2.SEQUENCE desc";
        // All three values are bound by name as strings, and :userId and :projectId are reused
        // across the subqueries.
        Map<String,Object> par = new HashMap<>();
        par.put("dirId",dirId);
        par.put("projectId",projectId);
        par.put("userId",userId);
        List list = this.createSQLQuery(sql,par).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        for(Object obj:list){
            returnList.add(getLayerBean(obj));
        }

        return returnList;
    }

    /**
     * Same selection rules as getLayersByDirIdAndUserIdAndProId, but restricted to layers that
     * have no directory link. The power_code '1' branch here has no ACTIVE_IN_BS condition. Under
     * SQL's NOT IN rule, a NULL layer_id in ag_sup_layer_dir_type makes the filter match no layer
     * at all.
     */
    public List<Layer> getLayersByNotDir(String userId,String projectId){
        List<Layer> returnList = new ArrayList<Layer>();

        String sql = "select distinct t1.ID,t1.LAYER_NAME,t1.LAYER_TABLE,t1.LAYER_TYPE,t2.sequence "+
            "from ag_sup_layer t1 "+
            "left join ag_sup_project_layer t2 "+
            "on t2.layer_id = t1.id "+
            "where  t1.id not in( select r.layer_id from ag_sup_layer_dir_type r ) "+
            "and t1.id in(select t4.id"+
            " from AG_SUP_PROJECT_LAYER t3"+
            " left join AG_SUP_LAYER t4"+
            " on t3.layer_id = t4.id"+
            " where t3.project_id = '0' and (" +
            //计划与用户权限下的可用图层
            "(t3.layer_id in (select k.layer_id from ag_sup_project_layer k where k.project_id = :projectId and (k.ACTIVE_IN_BS is null or k.ACTIVE_IN_BS = '1')) or t3.layer_id in( select k2.layer_id from ag_sup_user_project_layer k2 where k2.user_id = :userId and k2.project_id = :projectId )) and t3.layer_id in( select r.layer_id from ag_sup_user_data r where r.job_id = :userId and r.state != 0 and r.data_state = 0))" +
            //计划权限下的可用图层且是系统公共图层
            " or t3.layer_id in (select k1.layer_id from ag_sup_project_layer k1 where k1.project_id in(select t5.id from ag_sup_project t5 where t5.power_code = '1') and k1.layer_id in(select r.layer_id from ag_sup_user_data r where r.job_id = :userId and r.state != 0  and r.data_state = 0))" +
            ")" +
            " and t2.project_id = '0' " +
            " ORDER BY t2.SEQUENCE desc";
        Map<String,Object> par = new HashMap<>();
        par.put("projectId",projectId);
        par.put("userId",userId);
        List list = this.createSQLQuery(sql,par).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        for(Object obj:list){
            returnList.add(getLayerBean(obj));
        }

        return returnList;
    }

    /**
     * No user filter. The method returns project_id '0' rows with a tiled type code whose layer
     * belongs to any project with power_code '1', sorted by the row's own sequence in descending
     * order.
     */
    public List<TiledLayer> getDefaultTiledLayerInfo() {
        List<TiledLayer> returnList = new ArrayList<TiledLayer>();
        String sql = "select t1.*, t2.*,t1.SEQUENCE AS SN" +
                " from AG_SUP_PROJECT_LAYER t1" +
                " left join AG_SUP_LAYER t2" +
                " on t1.layer_id = t2.id" +
                " where t1.project_id = '0' and t1.layer_id in (select k.layer_id from ag_sup_project_layer k where k.project_id in (select t3.id from ag_sup_project t3 where t3.power_code = '1')) and t2.layer_type in(1,4,7,10,11,12,13,14,15) " +
                " ORDER BY SN desc";

        List list = this.createSQLQuery(sql).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        for(Object obj:list){
            returnList.add(getTiledLayerBean(obj));
        }

        return returnList;
    }

    /**
     * Vector counterpart of getDefaultTiledLayerInfo: the same power_code '1' rule, type codes 3,
     * 5 and 6, and each row is mapped with its style lookups.
     */
    public List<VectorLayer> getDefaultVectorLayerInfo(){
        List<VectorLayer> returnList = new ArrayList<VectorLayer>();

        String sql = "select t1.*, t2.*,t1.SEQUENCE AS SN" +
                " from AG_SUP_PROJECT_LAYER t1" +
                " left join AG_SUP_LAYER t2" +
                " on t1.layer_id = t2.id" +
                " where t1.project_id = '0' and t1.layer_id in (select k.layer_id from ag_sup_project_layer k where k.project_id in (select t3.id from ag_sup_project t3 where t3.power_code = '1')) and t2.layer_type in(3,5,6) " +
                " ORDER BY SN desc";

        List list = this.createSQLQuery(sql).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        for(Object obj:list){
            returnList.add(getVectorLayerBean(obj));
        }

        return returnList;
    }

    /**
     * Selects t2.id, so each Layer's id is the id of the project_id 0 project-layer row, not the
     * ag_sup_layer id. DISTINCT includes the sequence, and rows are sorted by it in descending
     * order.
     */
    public List<Layer> getSubLayersByDirId(String dirId) {
        List<Layer> returnList = new ArrayList<Layer>();

        String sql = "select distinct t2.id,t1.layer_name,t1.LAYER_TABLE,t1.LAYER_TYPE,t2.sequence "+
                "from ag_sup_layer t1 "+
                "left join ag_sup_project_layer t2 "+
                "on t2.layer_id = t1.id "+
                "where  t1.id in( select r.layer_id from ag_sup_layer_dir_type r where r.dir_type_id = ? ) " +
                "and t2.project_id = 0" +
                " ORDER BY t2.SEQUENCE desc";
        List list = this.createSQLQuery(sql,dirId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        for(Object obj:list){
            returnList.add(getLayerBean(obj));
        }

        return returnList;
    }

    public VectorLayer getVectorLayerByProjectId(Long projectId){
        return null;
    }

    public List<VectorLayer> getAllVectorLayerInfo(){
        return null;
    }
    public List<VectorLayer> getAvailableVectorLayerInfo(String state,String userId){
        return null;
    }
    
    /**
     * Parameters bind positionally as userId, dirId, projectId. The layer must have a grant with
     * authorization_object '1' and state not '0', be in the directory, and have a project-layer
     * row in the given project. A layer with several such grant rows appears once for each row.
     */
    public List<Layer> getAvailbleResourceByProId(String dirId,String userId, String projectId){
        List<Layer> returnList = new ArrayList<Layer>();

        String sql = "select t1.ID,t1.LAYER_NAME,t1.LAYER_TABLE,t1.LAYER_TYPE,t2.STATE "+
            "from ag_sup_layer t1 "+
            "left join ag_sup_user_data t2 "+
            "on t1.id = t2.layer_id "+
            "where t2.authorization_object='1' " +
            "and t2.state !='0' "+
            "and t2.job_id = ? "+
            "and t1.id in( select r.layer_id from ag_sup_layer_dir_type r where r.dir_type_id = ?) " +
            "and t1.id in(select t3.layer_id from ag_sup_project_layer t3 where t1.id=t3.layer_id and t3.project_id=?) " ;
        List list = this.createSQLQuery(sql,userId, dirId, projectId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        for(Object obj:list){
            returnList.add(getLayerBean(obj));
        }

        return returnList;

        
    }

    public List<Layer> getAvailbleResourceByUserProId(String dirId,String userId, String projectId){
        List<Layer> returnList = new ArrayList<Layer>();

        // DISTINCT applies to the whole selected row, not only to the bracketed ID. So one layer
        // with two grant rows in different states still appears twice.
        String sql = "select distinct(t1.ID),t1.LAYER_NAME,t1.LAYER_TABLE,t1.LAYER_TYPE,t2.STATE "+
            "from ag_sup_layer t1 "+
            "left join ag_sup_user_data t2 "+
            "on t1.id = t2.layer_id "+
            "where t2.authorization_object='1' " +
            "and t2.state !='0' "+
            "and t2.job_id = :userId "+
            "and t1.id in( select r.layer_id from ag_sup_layer_dir_type r where r.dir_type_id = :dirId )" +
            "and t1.id in( select k2.layer_id from ag_sup_user_project_layer k2 where k2.user_id = :userId and k2.project_id = :projectId)" ;
        // The named parameters are bound by name, so the order of these puts does not matter.
        Map<String,Object> par = new HashMap<>();
        par.put("projectId",projectId);
        par.put("userId",userId);
        par.put("dirId",dirId);
        List list = this.createSQLQuery(sql,par).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        for(Object obj:list){
            returnList.add(getLayerBean(obj));
        }

        return returnList;
    }

    /**
     * Lists directory layers for which the user has any grant with authorization_object '1', in
     * any state, one entry per grant row.
     */
    public List<Layer> getAllLayersByDirId(String dirId,String userId){
        List<Layer> returnList = new ArrayList<Layer>();

        String sql = "select t1.ID,t1.LAYER_NAME,t1.LAYER_TABLE,t1.LAYER_TYPE,t2.STATE "+
            "from ag_sup_layer t1 "+
            "left join ag_sup_user_data t2 "+
            "on t1.id = t2.layer_id "+
            "where t2.authorization_object='1' " +
            "and t2.job_id = ? "+
            "and t1.id in( select r.layer_id from ag_sup_layer_dir_type r where r.dir_type_id = ?) " ;
        List list = this.createSQLQuery(sql,userId, dirId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        for(Object obj:list){
            returnList.add(getLayerBean(obj));
        }

        return returnList;
    }
    
    /**
     * No user or project arguments. The method returns undirected layers that appear in some
     * project-layer row and in some ag_sup_user_data row, listed with their project_id 0 sequence
     * in descending order.
     */
    public List<Layer> getAllLayersByNotDir(){
        List<Layer> returnList = new ArrayList<Layer>();

        String sql = "select distinct t1.ID,t1.LAYER_NAME,t1.LAYER_TABLE,t1.LAYER_TYPE,t2.sequence "+
            "from ag_sup_layer t1 "+
            "left join ag_sup_project_layer t2 "+
            "on t2.layer_id = t1.id "+
            "where  t1.id not in( select r.layer_id from ag_sup_layer_dir_type r) "+
            "and t1.id in(select t4.id"+
            " from AG_SUP_PROJECT_LAYER t3"+
            " left join AG_SUP_LAYER t4"+
            " on t3.layer_id = t4.id"+
            " where t3.project_id = '0' and " +
            "t3.layer_id in (select k.layer_id from ag_sup_project_layer k) "+
            "and t3.layer_id in( select r.layer_id from ag_sup_user_data r)"+
            ")" +
            " and t2.project_id = '0' " +
            " ORDER BY t2.SEQUENCE desc " ;
        List list = this.createSQLQuery(sql).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        for(Object obj:list){
            returnList.add(getLayerBean(obj));
        }

        return returnList;
    }

    /**
     * @Description:  由图层ID获取用户的数据权限，state为2代表数据编辑，3代表数据设施提报
     */
    public Long getDataEditPurview(String userId, String layerId){
        // COUNT always returns exactly one row, even when nothing matches, so get(0) is present
        // and the result is 0 in that case. The count is converted through toString, so a numeric
        // value of 2 becomes 2L. Only grants with state 2 and data_state 0 are counted.
        List<Object> returnList = new ArrayList<>();
        String sql = "select count(t.id) from ag_sup_user_data t where t.job_id = ? and t.layer_id = ? and t.state = 2 and t.data_state = 0";
        List listId = this.createSQLQuery(sql,userId,layerId).list();
        return Long.valueOf(listId.get(0).toString());
    }

    /**
     * Walks datasource, datasets and layers and keeps layer_type '3'. Because this query selects
     * every ag_sup_layer column, getLayerBean fills ID, LAYER_NAME, LAYER_TABLE, LAYER_TYPE and
     * STATE from whichever of those columns the table has.
     */
    public List<Layer> getLayersByDsId(String dsId) {
        List<Layer> returnList = new ArrayList<Layer>();
        String sql = "select * from ag_sup_layer t where t.dataset_id in (select t2.id from ag_sup_dataset t2 where t2.datasource_id in (select t3.id from ag_sup_datasource t3 where t3.id = ?)) and t.layer_type = '3'";
        List list = this.createSQLQuery(sql, dsId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for(Object obj:list){
            returnList.add(getLayerBean(obj));
        }
        return returnList;
    }


}
