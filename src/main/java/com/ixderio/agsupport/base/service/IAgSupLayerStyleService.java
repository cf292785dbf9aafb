/*
 * Adds to the generic CRUD contract for vector map styles a free query with positional values and
 * copying styles from one project layer to another. It also covers deleting the styles of one
 * project layer or of every layer, and a lookup by style ID that returns a list.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupLayerStyle;
import com.ixderio.agsupport.base.web.form.AgSupLayerStyleForm;

import java.util.List;

/**
 * agsupport_src_maintain_style：矢量地图样式表。接口类
 */
public interface IAgSupLayerStyleService extends ICrudService<AgSupLayerStyleForm, Long> {
    
    //  通过属性名查一个集合
    List<AgSupLayerStyle> findByProperties(String sql,
                                           Object... values);
    
    /**
     * Both IDs are Long, so swapping newProjectLayerId and oldProjectLayerId compiles unnoticed.
     */
    void copyLayerStyles(Long newProjectLayerId, Long oldProjectLayerId);
    
    void deleteLayerStyles(Long projectLayerId);
    
    List<AgSupLayerStyle> findByStyleId(Long id);

    void deleteAllLayerStyle();
}
