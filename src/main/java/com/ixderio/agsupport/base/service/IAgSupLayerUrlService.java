/*
 * Extends the generic CRUD contract for layer URL associations. It adds a lookup and a delete
 * keyed by project layer ID, a copy between two project layers, a free query with positional
 * values, a delete of every record and a paged search over forms.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupLayerUrl;
import com.ixderio.agsupport.base.web.UrlAssociation.form.AgSupLayerUrlForm;

import java.util.List;

import org.springside.modules.orm.Page;

/**
 * agsupport_src_maintain_url：属性关联分析表。接口类
 */
public interface IAgSupLayerUrlService extends ICrudService<AgSupLayerUrlForm, Long> {
    
    List<AgSupLayerUrl> findByProjectLayerId(Long projectLayerId);
    /**
     * Two Long IDs; a swap compiles unnoticed, so keep newProjectLayerId first.
     */
    void copyUrls(Long newProjectLayerId, Long oldProjectLayerId);
    /**
     * The parameter, named id here, is the project layer ID, the same key findByProjectLayerId
     * takes.
     */
    void deleteUrlByProjectLayerId(Long id);

    void deleteAllLayerUrl();
    
    //  通过属性名查一个集合
    List<AgSupLayerUrl> findByProperties(String sql,
                                         Object... values);
    Page<AgSupLayerUrlForm> searchUrlList(Page<AgSupLayerUrlForm> page, AgSupLayerUrlForm form);

}
