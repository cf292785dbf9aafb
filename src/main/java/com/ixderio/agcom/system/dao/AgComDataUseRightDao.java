/*
 * Fetches the data use right recorded for a project layer with native SQL and copies it into a
 * DataUseRight bean. Id columns are parsed to Long and stay null when absent, while text columns
 * are copied as strings and become "" when absent.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.DataUseRight;
import com.ixderio.agsupport.base.entity.AgSupDataUseRight;

import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

/**
 * 
 * <pre>
 * 业务： 数据权属私有部分
 * 功能： 服务于数据权属私有部分
 * </pre>
 */
@Repository
public class AgComDataUseRightDao extends BaseDao<AgSupDataUseRight, Long> {

    /**
     * 获取数据权属信息
     * 
     * @param layerId
     *            项目图层ID
     * @return DataUseRight
     */
    public DataUseRight getDataUseRightByLayerId(Long layerId) {
        // The subquery turns the project layer id into its LAYER_ID, and rights rows match on
        // DATA_ID against that. As a result, every project layer that points at the same layer
        // gets the same rights row.
        String sql = "select t.ID, t.DATA_ID, t.JOB_ID, t.DIV_ID, t.EXTENT_ID, t.DATA_NAME, t.JOB_NAME, t.USER_ID, t.USER_NAME, t.IMPOWER_JOB_ID, t.IMPOWER_JOB_NAME, t.IMPOWER_USER_ID, t.IMPOWER_USER_NAME from ag_sup_data_use_right t where t.DATA_ID in (select t1.LAYER_ID from ag_sup_project_layer t1 where t1.ID = ?)";
        List<?> list = createSQLQuery(sql, layerId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        // Only the first matching row is mapped. If there is no such project layer or no rights
        // row, null is returned.
        if (list != null && list.size() > 0) {
            Map map = (Map) list.get(0);
            DataUseRight bean = new DataUseRight();
            bean.setId(map.get("ID") != null ? Long.valueOf(map.get("ID").toString()) : null);
            bean.setDataId(map.get("DATA_ID") != null ? Long.valueOf(map.get("DATA_ID").toString()) : null);
            bean.setJobId(map.get("JOB_ID") != null ? Long.valueOf(map.get("JOB_ID").toString()) : null);
            bean.setDivId(map.get("DIV_ID") != null ? Long.valueOf(map.get("DIV_ID").toString()) : null);
            bean.setExtentId(map.get("EXTENT_ID") != null ? Long.valueOf(map.get("EXTENT_ID").toString()) : null);
            bean.setDataName(map.get("DATA_NAME") != null ? map.get("DATA_NAME").toString() : "");
            bean.setJobName(map.get("JOB_NAME") != null ? map.get("JOB_NAME").toString() : "");
            bean.setUserId(map.get("USER_ID") != null ? Long.valueOf(map.get("USER_ID").toString()) : null);
            bean.setUserName(map.get("USER_NAME") != null ? map.get("USER_NAME").toString() : "");
            // The IMPOWER ids use the same toString and Long.valueOf conversion, so a text such as
            // 7.5 would throw NumberFormatException instead of giving null.
            bean.setImpowerJobId(
                    map.get("IMPOWER_JOB_ID") != null ? Long.valueOf(map.get("IMPOWER_JOB_ID").toString()) : null);
            bean.setImpowerJobName(map.get("IMPOWER_JOB_NAME") != null ? map.get("IMPOWER_JOB_NAME").toString() : "");
            bean.setImpowerUserId(
                    map.get("IMPOWER_USER_ID") != null ? Long.valueOf(map.get("IMPOWER_USER_ID").toString()) : null);
            bean.setImpowerUserName(
                    map.get("IMPOWER_USER_NAME") != null ? map.get("IMPOWER_USER_NAME").toString() : "");
            return bean;
        }
        return null;
    }
}
