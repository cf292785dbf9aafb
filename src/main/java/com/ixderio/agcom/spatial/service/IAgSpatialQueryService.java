package com.ixderio.agcom.spatial.service;

import com.ixderio.agcom.spatial.bean.AgFeatureSet;
import com.ixderio.agcom.system.bean.SearchAddress;

import java.util.List;

/**
 * 空间分析服务（功能：空间搜索、高级检索、空间搜索附近设施 ）
 */
public interface IAgSpatialQueryService {
    /**
     * 空间查询
     * @param post
     * @param userId
     * @param projectId
     * @return
     * @throws Exception
     */
    List<AgFeatureSet> spatialQueryByprojectLayerId(String post, Long userId, Long projectId)
            throws Exception;

    /**
     * 分组及图层搜索配置查询
     * @param keyword
     * @param layerType
     * @param isQuicks
     * @return
     */
    List<String> getLayerGroupInfo(String keyword, String layerType, String isQuicks) throws Exception;

    /**
     * 地址检索
     * @param layerNames
     * @param queryWhere
     * @return
     */
    String getAddressPoint(String layerNames, String queryWhere);

    /**
     * 高级查询
     * @param modelId
     * @param queryWhere
     * @return
     */
    String getLayerShape(String modelId,String queryWhere);

    /**
     * 图层查询
     * @param gid
     * @param layerTable
     * @param keyword
     * @param isRefLayerGroup
     * @param type
     * @param others
     * @param userId
     * @param projectId
     * @return
     * @throws Exception
     */
    List<SearchAddress> queryLayers(String gid, String layerTable, String keyword, String isRefLayerGroup, String type, String others
            , Long userId, Long projectId) throws Exception;

    /**
     * 搜索当前位置附近设施
     * @param layerTable
     * @param point
     * @param others
     * @param userId
     * @param projectId
     * @return
     * @throws Exception
     */
    List<SearchAddress> SearchNearQuery(String layerTable, String point, String others
            , Long userId, Long projectId) throws Exception;

}
