package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.form.AgSupProjectLayerForm;

/**
 * Creates default layers for a project type and returns the new layer id as Long.
 */
public interface IInitDefaultProjectLayerService extends ICrudService<AgSupProjectLayerForm, Long> {
    /**
     * 新增项目对应的默认图层
     *
     * @param projectTypeId 项目类型id
     * @param layerType     图层类型
     * @param layerLabel    图层标签
     * @param layerName     图层名称
     * @return 新增的图层ID
     */
    public Long saveDefaultProejctLayer(Long projectTypeId, String layerType, String layerLabel, String layerName);

}
