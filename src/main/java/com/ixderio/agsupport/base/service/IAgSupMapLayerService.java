/*
 * Extends the generic CRUD contract for map-to-layer relation records. It adds a query taking a
 * statement and positional values that returns entities, and a delete of every record.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupMapLayer;
import com.ixderio.agsupport.base.web.form.AgSupMapLayerForm;

import java.util.List;

/**
 * agsupport_src_maintain_maplayer：地图-图层关系表 接口类
 */
public interface IAgSupMapLayerService extends ICrudService<AgSupMapLayerForm, Long>{

    /*  根据layer_tablename查找图层服务图层集合  */
    List<AgSupMapLayer> findByProperties(String sql, Object... values);

    void deleteAllMapLayer();

}
