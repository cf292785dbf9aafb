package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.form.AgSupProjectLayerForm;

/**
 * Binds a layer into the default project and returns the new id as Long.
 */
public interface IInitDefaultProjectLayerService extends ICrudService<AgSupProjectLayerForm, Long> {
    /**
     * 新增项目对应的默认图层
     *
     * @param layerId     图层id
     * @param layerTable  图层表名
     * @param layerName   图层名称
     * @param featureType 要素类型
     * @return 新增的图层ID
     */
    public Long saveDefaultProejctLayer(Long layerId, String layerTable, String layerName, String featureType);

}
