/*
 * Reads AgSupMetadata rows by id, by sjjmc value or by layerId, through BaseDao's findUniqueBy and
 * find. Each method returns null for a null argument rather than querying.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupMetadata;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 元数据信息持久到数据库对象
 */
@Repository
public class AgSupMetadataDao extends BaseDao<AgSupMetadata, Long> {

    /**
     * Looks the row up by its id property with findUniqueBy; a null mdId returns null without a
     * query.
     */
    public AgSupMetadata findMetaDataById(Long mdId) {
        if (mdId != null) {
            return this.findUniqueBy("id", mdId);
        }
        return null;
    }

    /**
     * 根据数据集名称获取所有同名的元数据记录
     * 
     * @param sjjmc
     * @return 元数据基本信息参数
     */
    public List<AgSupMetadata> findMetaDataListByName(String sjjmc) {
        List<AgSupMetadata> list = null;
        // The value is matched against sjjmc. A null or empty string returns null, not an empty
        // list.
        if (sjjmc != null && !"".equals(sjjmc)) {
            String hql = "from AgSupMetadata where sjjmc = ?";
            List<Object> values = new ArrayList<Object>();
            values.add(sjjmc);
            list = find(hql, values);
            return list;
        }
        return null;
    }

    /**
     * 根据图层ID获取对应的元数据记录
     * 
     * @param layerId
     * @return 元数据基本信息参数
     */
    public List<AgSupMetadata> findByLayerId(Long layerId) {
        List<AgSupMetadata> list = null;
        if (layerId != null) {
            // Binds layerId to the single ? marker; several rows may share a layerId, and all are
            // returned.
            String hql = "from AgSupMetadata where layerId = ?";
            List<Object> values = new ArrayList<Object>();
            values.add(layerId);
            list = find(hql, values);
            return list;
        }
        return null;
    }
}
