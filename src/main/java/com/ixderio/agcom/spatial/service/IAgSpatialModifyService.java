package com.ixderio.agcom.spatial.service;

import net.sf.json.JSONObject;

/**
 * 空间分析服务（功能：图层查询分组及图层查询配置等数据处理 ）
 */
public interface IAgSpatialModifyService {
    /**
     * 添加分组或图层
     * @param layerData
     * @return
     */
    String addLayerInfo(JSONObject layerData);

    /**
     * 修改分组或图层
     * @param layerData
     * @return
     */
    String updateLayerInfo(JSONObject layerData);

    /**
     * 删除分组或图层
     * @param layerData
     * @return
     */
    String deleteLayerInfo(JSONObject layerData);
}
