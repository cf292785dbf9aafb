/*
 * Loads the layer URLs one user may see for one project layer, each with its parameters, their
 * attached MIS records and those records' data sources. URL rows from ag_sup_layer_url are
 * filtered through ag_sup_layer_url_user. Each URL then gets its ag_sup_layer_url_param rows, a
 * parameter with a MIS_ID gets its ag_sup_layer_mis row, and that row with a DATASOURCE_ID gets
 * its Ag_Sup_Datasource row. Each lookup runs as its own query inside the loop above it. Every row
 * comes back as a map keyed by column alias, and a null column becomes an empty string in string
 * fields.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.DataSource;
import com.ixderio.agcom.system.bean.LayerMis;
import com.ixderio.agcom.system.bean.LayerUrl;
import com.ixderio.agcom.system.bean.LayerUrlParam;
import com.ixderio.agsupport.base.entity.AgSupLayerUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

@Repository
public class AgComLayerUrlDao extends BaseDao<AgSupLayerUrl, Long> {
    /**
     * Builds the result by walking down the lookup levels for each URL row in turn. If no URL row
     * matches, the result is an empty list.
     */
    public List<LayerUrl> getLayerUrlInfoById(Long userId,Long projectLayerId){
        List<LayerUrl> returnList = new ArrayList<>();
        // The first placeholder is the project layer and the second is the user, so the arguments
        // to createSQLQuery must keep the order projectLayerId, userId. ORDER BY t.id fixes the
        // order of the returned beans.
        String sql="select t.* from ag_sup_layer_url t where  t.PROJECT_LAYER_ID = ? and t.id in (select t2.url_id from ag_sup_layer_url_user t2 where t2.user_id = ?) order by t.id";
        // ALIAS_TO_ENTITY_MAP turns each row into a Map from column alias to value. The get calls
        // below use upper-case names such as "ID", so they only find values when the row keys come
        // back in that case.
        List list = this.createSQLQuery(sql, projectLayerId, userId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for(Object obj : list){
            Map map = (Map)obj;
            LayerUrl bean = new LayerUrl();
            // A null column becomes "" rather than null, so a caller cannot tell a missing value
            // from an empty one.
            bean.setId(map.get("ID")!=null?map.get("ID").toString():"");
            bean.setProjectLayerId(map.get("PROJECT_LAYER_ID")!=null?map.get("PROJECT_LAYER_ID").toString():"");
            bean.setUrlName(map.get("URL_NAME")!=null?map.get("URL_NAME").toString():"");
            bean.setUrl(map.get("URL")!=null?map.get("URL").toString():"");
            bean.setUrlType(map.get("URL_TYPE")!=null?map.get("URL_TYPE").toString():"");


            // The ID is parsed again as a Long to bind it into the parameter query; a value that
            // does not parse as a long throws NumberFormatException.
            Long up = map.get("ID")!=null?Long.valueOf(map.get("ID").toString()):null;
           // When ID is null, no parameter query runs and setUrlParams is never called for this
           // bean.
           if(up!=null){

               // A new list is made for each URL, so parameters never leak from one URL to the
               // next.
               List<LayerUrlParam> paramList = new ArrayList<>();
               String upsql = "select * from ag_sup_layer_url_param t where t.URL_ID = ?";
               List uplist =  this.createSQLQuery(upsql, up).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

               for (Object upobj :uplist){
                   Map upmap = (Map) upobj;
                   LayerUrlParam upbean = new LayerUrlParam();
                   upbean.setId(upmap.get("ID")!=null?upmap.get("ID").toString():"");
                   upbean.setParamName(upmap.get("PARAM_NAME")!=null?upmap.get("PARAM_NAME").toString():"");
                   upbean.setParamValue(upmap.get("PARAM_VALUE")!=null?upmap.get("PARAM_VALUE").toString():"");
                   upbean.setUrlId(upmap.get("URL_ID")!=null?upmap.get("URL_ID").toString():"");
                   upbean.setParamSplit(upmap.get("PARAM_SPLIT")!=null?upmap.get("PARAM_SPLIT").toString():"");


                   // Only a parameter with a non-null MIS_ID leads to a MIS lookup; otherwise it
                   // is added without one.
                   Long misId = upmap.get("MIS_ID")!=null?Long.valueOf(upmap.get("MIS_ID").toString()):null;
                   if(misId!=null){
                       String missql = "select t.* from ag_sup_layer_mis t where t.id = ?";
                       List misList = this.createSQLQuery(missql, misId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
                       // Only the first matching MIS row is used, and an empty result leaves
                       // layerMis unset.
                       if(misList!=null &&misList.size()>0){
                           Map  mismap = (Map)misList.get(0);
                           LayerMis misbean = new LayerMis();
                           misbean.setId(mismap.get("ID")!=null?mismap.get("ID").toString():"");
                           misbean.setProjectLayerId(mismap.get("PROJECT_LAYER_ID")!=null?mismap.get("PROJECT_LAYER_ID").toString():"");
                           misbean.setLayerFields(mismap.get("LAYER_FIELDS")!=null?mismap.get("LAYER_FIELDS").toString():"");
                           misbean.setMisTable(mismap.get("MIS_TABLE")!=null?mismap.get("MIS_TABLE").toString():"");
                           misbean.setMisTableFields(mismap.get("MIS_TABLE_FIELDS")!=null?mismap.get("MIS_TABLE_FIELDS").toString():"");
                           misbean.setRelationName(mismap.get("RELATION_NAME")!=null?mismap.get("RELATION_NAME").toString():"");
                           misbean.setMisTableEditable(mismap.get("MIS_TABLE_EDITABLE")!=null?mismap.get("MIS_TABLE_EDITABLE").toString():"");
                           misbean.setRemark(mismap.get("REMARK")!=null?mismap.get("REMARK").toString():"");
                           // The column is IS_USED_FIELD while the setter is setIsUserField.
                           misbean.setIsUserField(mismap.get("IS_USED_FIELD")!=null?mismap.get("IS_USED_FIELD").toString():"");
                           misbean.setUsedField(mismap.get("USED_FIELD")!=null?mismap.get("USED_FIELD").toString():"");
                           misbean.setUsedFieldValue(mismap.get("USED_FIELD_VALUE")!=null?mismap.get("USED_FIELD_VALUE").toString():"");
                           // The MIS bean is attached before its data source is looked up, and the
                           // later setDataSource call changes that same object.
                           upbean.setLayerMis(misbean);
                          // DATASOURCE_ID is parsed like MIS_ID; a null leaves the MIS bean
                          // without a data source.
                          Long ds =  mismap.get("DATASOURCE_ID")!=null?Long.valueOf(mismap.get("DATASOURCE_ID").toString()):null;
                          if(ds!=null){
                        String dssql = "select * from  Ag_Sup_Datasource t1 where t1.ID = ?";
                        List dslist = this.createSQLQuery(dssql, ds).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
                        if(list!=null&&dslist.size()>0){
                        // Only the first data source row is used.
                        Map dsmap = (Map)dslist.get(0);
                        DataSource dsbean = new DataSource();
                        // Unlike the other fields, the data source ID is kept as a Long, so a
                        // missing value stays null instead of "".
                        dsbean.setId(dsmap.get("ID")!=null?Long.valueOf(dsmap.get("ID").toString()):null);
                        dsbean.setName(dsmap.get("NAME")!=null?dsmap.get("NAME").toString():"");
                        dsbean.setType(dsmap.get("DB_TYPE")!=null?dsmap.get("DB_TYPE").toString():"");
                        dsbean.setDriver(dsmap.get("DRIVER_CLASS")!=null?dsmap.get("DRIVER_CLASS").toString():"");
                        dsbean.setUrl(dsmap.get("DB_URL")!=null?dsmap.get("DB_URL").toString():"");
                        dsbean.setUser(dsmap.get("USER_NAME")!=null?dsmap.get("USER_NAME").toString():"");
                        dsbean.setPassword(dsmap.get("PASSWORD")!=null?dsmap.get("PASSWORD").toString():"");
                        dsbean.setGeotype(dsmap.get("GEO_DB_TYPE")!=null?dsmap.get("GEO_DB_TYPE").toString():"");
                        dsbean.setGeoport(dsmap.get("GEO_PORT")!=null?dsmap.get("GEO_PORT").toString():"");
                        dsbean.setGeouser(dsmap.get("SYS_USER")!=null?dsmap.get("SYS_USER").toString():"");
                        dsbean.setMinconnection(dsmap.get("MINCONNECTION")!=null?dsmap.get("MINCONNECTION").toString():"");
                        dsbean.setMaxconnection(dsmap.get("MAXCONNECTION")!=null?dsmap.get("MAXCONNECTION").toString():"");
                        dsbean.setIspooled(dsmap.get("ISUSEPOOL")!=null?dsmap.get("ISUSEPOOL").toString():"");
                        dsbean.setSid(dsmap.get("SID")!=null?dsmap.get("SID").toString():"");
                        dsbean.setIp(dsmap.get("IP")!=null?dsmap.get("IP").toString():"");
                        dsbean.setVersion(dsmap.get("SDE_VERSION")!=null?dsmap.get("SDE_VERSION").toString():"");
                        misbean.setDataSource(dsbean);

                        }
                        }



                       }
                   }

                   // The parameter is added whether or not a MIS record or data source was found
                   // for it.
                   paramList.add(upbean);
               }
            bean.setUrlParams(paramList);
           }
            // The URL is added even when its ID was null, in which case it has no parameter list.
            returnList.add(bean);
        }

        return returnList;
    }
}
