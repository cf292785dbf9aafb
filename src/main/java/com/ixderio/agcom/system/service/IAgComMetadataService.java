/*
 * Declares one lookup returning a layer's metadata by its layer ID as a string.
 */
package com.ixderio.agcom.system.service;

import com.ixderio.agcom.system.bean.Metadata;

public interface IAgComMetadataService {

    /**
     * @Description:根据图层ID获取元数据
     * @param layerId
     */
    Metadata getMetadataByLayerId(String layerId);

}
