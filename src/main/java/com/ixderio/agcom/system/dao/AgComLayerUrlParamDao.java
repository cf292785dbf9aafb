/*
 * Loads every parameter of one layer URL, each with its MIS record and that record's data source.
 * Each ag_sup_layer_url_param row becomes a LayerUrlParam, and a non-null MIS_ID pulls one
 * ag_sup_layer_mis row. That row's DATASOURCE_ID then pulls one Ag_Sup_Datasource row, with each
 * lookup a separate query per row. Rows come back as maps keyed by column alias, and null string
 * columns become "".
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.DataSource;
import com.ixderio.agcom.system.bean.LayerMis;
import com.ixderio.agcom.system.bean.LayerUrlParam;
import com.ixderio.agsupport.base.entity.AgSupLayerUrlParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

@Repository
public class AgComLayerUrlParamDao extends BaseDao<AgSupLayerUrlParam, Long> {
    /**
     * The url id is bound as a String to URL_ID. The rows come back in whatever order the database
     * returns, since the query has no ORDER BY. An id with no parameters gives an empty list.
     */
    public List<LayerUrlParam> getLayerUrlParamInfo(String urlId){
        List<LayerUrlParam> returnList = new ArrayList<>();
        String sql = "select * from ag_sup_layer_url_param t where t.URL_ID = ?";
        // ALIAS_TO_ENTITY_MAP makes each row a Map keyed by column alias. The upper-case keys used
        // below must match the case the database returns.
        List list =  this.createSQLQuery(sql, urlId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

        for (Object upobj :list){
            Map map = (Map) upobj;
            LayerUrlParam bean = new LayerUrlParam();
            // Null columns become "" rather than null, so absent and empty values look the same to
            // callers.
            bean.setId(map.get("ID")!=null?map.get("ID").toString():"");
            bean.setParamName(map.get("PARAM_NAME")!=null?map.get("PARAM_NAME").toString():"");
            bean.setParamValue(map.get("PARAM_VALUE")!=null?map.get("PARAM_VALUE").toString():"");
            bean.setUrlId(map.get("URL_ID")!=null?map.get("URL_ID").toString():"");
            bean.setParamSplit(map.get("PARAM_SPLIT")!=null?map.get("PARAM_SPLIT").toString():"");

            // A MIS_ID that does not parse as a long throws NumberFormatException; a null MIS_ID
            // skips the MIS and data source lookups.
            Long misId = map.get("MIS_ID")!=null?Long.valueOf(map.get("MIS_ID").toString()):null;
            if(misId!=null){
                String missql = "select t.* from ag_sup_layer_mis t where t.id = ?";
                List misList = this.createSQLQuery(missql, misId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
                // Only the first MIS row is used, and when none matches the bean keeps no
                // layerMis.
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
                    // The MIS bean is attached before its data source is filled in, and the later
                    // setDataSource changes this same attached object.
                    bean.setLayerMis(misbean);
                    // A null DATASOURCE_ID leaves the MIS bean with no data source.
                    Long ds =  mismap.get("DATASOURCE_ID")!=null?Long.valueOf(mismap.get("DATASOURCE_ID").toString()):null;
                    if(ds!=null){
                        String dssql = "select * from  Ag_Sup_Datasource t1 where t1.ID = ?";
                        List dslist = this.createSQLQuery(dssql, ds).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
                        // Only the first data source row is used, and an empty result leaves
                        // dataSource unset.
                        if(dslist!=null&&dslist.size()>0){
                            Map dsmap = (Map)dslist.get(0);
                            DataSource dsbean = new DataSource();
                            // The id is kept as a Long, so a missing value stays null rather than
                            // "".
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
            // Each parameter row gives exactly one bean, with or without MIS or data source
            // details.
            returnList.add(bean);


        }




        return returnList;
    }
}
