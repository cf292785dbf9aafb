/*
 * Loads the metadata record attached to one layer from the ag_sup_metadata table and copies its
 * columns into a Metadata bean. The single method runs a native SQL query, reads the first row as
 * a column-name map and copies each known column into the matching setter as text. Every field
 * ends up as a String: missing or null columns become an empty string, and non-text values keep
 * only their toString form. When the layer has no metadata row the method returns null rather than
 * an empty bean.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.Metadata;
import com.ixderio.agsupport.base.entity.AgSupMetadata;

import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

/**
 * 数据接口类（图层元数据）
 */
@Repository
public class AgComMetadataDao extends BaseDao<AgSupMetadata, Long>{

    /**
     * 根据图层id获取图层元数据
     * @param layerId
     * @return
     */
    public Metadata getMetadataByLayerId(String layerId){
        // The layer id is bound to the single placeholder. Because of select *, the result can
        // hold more columns than are read below; extra columns are ignored.
        String sql = "select * from ag_sup_metadata t  where  t.layer_id = ?";
        // ALIAS_TO_ENTITY_MAP turns each row into a map keyed by column label. The upper-case keys
        // used below match only when the driver reports labels in upper case.
        List list = this.createSQLQuery(sql,layerId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        // Only the first row is used. If several metadata rows share a layer id, the others are
        // silently ignored, and which one comes first is not fixed because the query has no order
        // by.
        if(list != null && list.size() > 0){
            Map map = (Map)list.get(0);
            Metadata bean = new Metadata();
            // Each field follows the same pattern: a null or absent column gives "", and any other
            // value is stored through toString. A date or number column therefore reaches the bean
            // in the database driver's text format, not as a typed value.
            bean.setSJJMC(map.get("SJJMC")!= null ? map.get("SJJMC").toString() : "");
            bean.setSJJYYRQ(map.get("SJJYYRQ")!= null ? map.get("SJJYYRQ").toString() : "");
            bean.setSJJYZ(map.get("SJJYZ")!= null ? map.get("SJJYZ").toString() : "");
            bean.setSJJZTFL(map.get("SJJZTFL")!= null ? map.get("SJJZTFL").toString() : "");
            bean.setSJJZYSM(map.get("SJJZYSM")!= null ? map.get("SJJZYSM").toString() : "");
            bean.setYSJLXF(map.get("YSJLXF")!= null ? map.get("YSJLXF").toString() : "");
            bean.setYSJCJRQ(map.get("YSJCJRQ")!= null ? map.get("YSJCJRQ").toString() : "");
            bean.setSJJDLWZDBJD(map.get("SJJDLWZDBJD")!= null ? map.get("SJJDLWZDBJD").toString() : "");
            bean.setPATH(map.get("PATH")!= null ? map.get("PATH").toString() : "");
            bean.setSJJDLWZXBJD(map.get("SJJDLWZXBJD")!= null ? map.get("SJJDLWZXBJD").toString() : "");
            bean.setSJJDLWZNBWD(map.get("SJJDLWZNBWD")!= null ? map.get("SJJDLWZNBWD").toString() : "");
            bean.setSJJDLWZBBWD(map.get("SJJDLWZBBWD")!= null ? map.get("SJJDLWZBBWD").toString() : "");
            bean.setCJ(map.get("CJ")!= null ? map.get("CJ").toString() : "");
            bean.setBLC(map.get("BLC")!= null ? map.get("BLC").toString() : "");
            bean.setZBCZX(map.get("ZBCZX")!= null ? map.get("ZBCZX").toString() : "");
            bean.setSJJMS(map.get("SJJMS")!= null ? map.get("SJJMS").toString() : "");
            bean.setCHECKSTATE(map.get("CHECKSTATE")!= null ? map.get("CHECKSTATE").toString() : "");
            bean.setCHECKIDEA(map.get("CHECKIDEA")!= null ? map.get("CHECKIDEA").toString() : "");
            bean.setUSEDCOUNT(map.get("USEDCOUNT")!= null ? map.get("USEDCOUNT").toString() : "");
            bean.setSJLX(map.get("SJLX")!= null ? map.get("SJLX").toString() : "");
            bean.setSJYYDW(map.get("SJYYDW")!= null ? map.get("SJYYDW").toString() : "");
            bean.setSJYYDWDZ(map.get("SJYYDWDZ")!= null ? map.get("SJYYDWDZ").toString() : "");
            bean.setSJYYDWDH(map.get("SJYYDWDH")!= null ? map.get("SJYYDWDH").toString() : "");
            bean.setSJTYCS(map.get("SJTYCS")!= null ? map.get("SJTYCS").toString() : "");
            bean.setSJGCJZ(map.get("SJGCJZ")!= null ? map.get("SJGCJZ").toString() : "");
            bean.setLAYER_ID(map.get("LAYER_ID")!= null ? map.get("LAYER_ID").toString() : "");
            // The setter names from here on do not follow the column names, for example
            // PUBLISH_ORG goes to setPublicOrg. Keep these pairs together when adding or renaming
            // columns.
            bean.setPublicOrg(map.get("PUBLISH_ORG")!= null ? map.get("PUBLISH_ORG").toString() : "");
            bean.setPublicDate(map.get("PUBLISH_DATE")!= null ? map.get("PUBLISH_DATE").toString() : "");
            bean.setPublicPerson(map.get("PUBLISH_PERSON")!= null ? map.get("PUBLISH_PERSON").toString() : "");
            bean.setPublicTel(map.get("PUBLISH_TEL")!= null ? map.get("PUBLISH_TEL").toString() : "");
            bean.setServicedDeclare(map.get("SERVICE_DECLARE")!= null ? map.get("SERVICE_DECLARE").toString() : "");
            bean.setCoverRange(map.get("COVER_RANGE")!= null ? map.get("COVER_RANGE").toString() : "");
            bean.setDataProductOrgName(map.get("DATA_PRODUCT_ORG_NAME")!= null ? map.get("DATA_PRODUCT_ORG_NAME").toString() : "");
            bean.setEarthBenchMark(map.get("EARTH_BENCHMARK")!= null ? map.get("EARTH_BENCHMARK").toString() : "");
            // SERVICE_BEAN_ID is stored through setServiceBendId. Match against this exact setter
            // name when searching for where the value is read.
            bean.setServiceBendId(map.get("SERVICE_BEAN_ID")!= null ? map.get("SERVICE_BEAN_ID").toString() : "");
            bean.setIsCatch(map.get("IS_CATCH")!= null ? map.get("IS_CATCH").toString() : "");
            return bean;

        }
        // Reached when the query returns no rows, so callers must handle null for a layer with no
        // metadata.
        return null;
    }

}
