/*
 * Extends the generic CRUD contract for per-project vector service records. It adds lookups and
 * deletes keyed by project layer ID or datasource ID, a copy between two project layers, a delete
 * of every record and a paged list search. Lookups return entities, while the paged search returns
 * forms.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupLayerMis;
import com.ixderio.agsupport.base.web.form.AgSupLayerMisForm;

import java.util.List;

import org.springside.modules.orm.Page;

/**
 * agsupport_src_maintain_mis：矢量数据个人服务表。接口类
 */
public interface IAgSupLayerMisService extends ICrudService<AgSupLayerMisForm, Long> {

    List<AgSupLayerMis> queryByProjectLayerId(Long projectLayerId);
    
    void deleteMisByProjectLayerId(Long projectLayerId);
    
    void deleteMisByDatasourceId(Long datasourceId);
    
    /**
     * Both IDs are Long, so swapping newProjectLayerId and oldProjectLayerId still compiles.
     */
    void copyMisInfo(Long newProjectLayerId, Long oldProjectLayerId);

    void deleteAllLayerMis();
    
    //  通过属性名查一个集合
    List<AgSupLayerMis> findByProperties(String sql,
                                         Object... values);
    /**
     * Takes the requested page and a form holding filter values, and returns a Page typed on
     * forms.
     */
    Page<AgSupLayerMisForm> searchMisList(Page<AgSupLayerMisForm> page, AgSupLayerMisForm form);
}
