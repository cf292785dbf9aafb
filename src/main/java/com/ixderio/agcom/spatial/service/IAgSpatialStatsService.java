/*
 * Declares statistics queries on layers: total record counts per layer, field statistics narrowed
 * by keyword, shape and where clauses, and statistics-layer lookup.
 */
package com.ixderio.agcom.spatial.service;

import com.ixderio.agcom.spatial.bean.AgFieldStats;

import java.util.List;
import java.util.Map;

/**
 * 空间分析服务（功能：统计查询 ）
 */
public interface IAgSpatialStatsService {
    /**
     * 获取每个图层的总记录数
     * @param layerParams
     * @param userId
     * @param projectId
     * @return
     * @throws Exception
     */
    Map<String, String> getLayersCount(String layerParams,Long userId,Long projectId)throws Exception;

    List<AgFieldStats> getFieldStats(String keyword,String type,String shape,String shapeTodb,String where
            ,String whereIndex,Long userId,Long projectId) throws  Exception;

    /**
     * Takes a type and parent id and returns raw-typed lists keyed by string.
     */
    Map<String,List> getStatsLayer(String type,String parentid) throws Exception;
}
