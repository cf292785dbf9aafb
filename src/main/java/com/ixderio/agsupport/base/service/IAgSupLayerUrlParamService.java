/*
 * Extends the generic CRUD contract for URL parameters of a layer URL association. It adds a list
 * lookup by URL ID and deletes per URL ID or for all records.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupLayerUrlParam;
import com.ixderio.agsupport.base.web.UrlAssociation.form.AgSupLayerUrlParamForm;

import java.util.List;

/**
 * agsupport_src_maintain_urlparam：矢量图层关联URL参数。接口类
 */
public interface IAgSupLayerUrlParamService extends ICrudService<AgSupLayerUrlParamForm, Long> {
    
    List<AgSupLayerUrlParam> findUrlParamByUrlId(Long urlId);
    
    void deleteByUrlid(Long urlId);
    
    /**
     * deleteByUrlid above takes the same Long and its name differs only in letter case; both are
     * separate methods, so callers must match the spelling exactly.
     */
    void deleteByUrlId(Long urlId);

    void deleteAllLayerUrlParam();

}
