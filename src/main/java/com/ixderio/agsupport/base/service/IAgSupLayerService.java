package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.web.MapParam.form.AgSupMapParamForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupProjectLayerForm;

import java.util.List;

import org.springside.modules.orm.Page;

/**
 * agsupport_src_maintain_layer：矢量数据表（空间数据服务表）。接口类
 */
public interface IAgSupLayerService extends ICrudService<AgSupLayerForm, Long> {
    
    //  通过属性名查一个集合
    List<AgSupLayer> findByProperties(String hql,
                                      Object... values);
    
    //  通过属性名和值找到分页的列表
    Page<AgSupLayerForm> findPageByWhere(Page<AgSupLayerForm> page, String hql, Object... values);
    
    /**
     * Paged like search below: the page passed in sets the range, and tileType picks the map params.
     */
    Page<AgSupMapParamForm> getMapParamListByTileType(Page<AgSupMapParamForm> page,
                                                      String tileType);
    
    List<AgSupLayerForm> getAll();
    
    /**
     * Varargs: one ID, several IDs or a Long[] all fit, and a call with no arguments compiles and
     * passes an empty array.
     */
    boolean deleteLayerReference(Long... id);
    
    /**
     * Same filters as search below, minus the page; keep the two in step when a filter changes.
     */
    List<AgSupLayer> searchNoPage(Long userId, String powerCode, Long orgId, Long[] posIds);
    
    Page<AgSupLayerForm> search(Page<AgSupLayerForm> page,
                                AgSupLayerForm form, Long userId,
                                String powerCode, Long orgId, Long[] posIds);
    
    /**
     * Deletes by table name, not by ID.
     */
    void deleteByLayerTable(String layerTable);
    
    /**
     * 根据图层归属组织机构ID查询图层列表
     * @param orgId 图层归属组织机构ID
     * @return List<AgSupLayer> 图层列表
     */
    List<AgSupLayer> queryLayerByOrgId(Long orgId);

    /**
     * Takes no argument, so the signature gives no way to limit this delete.
     */
    void deleteAllLayer();
    
    List<AgSupLayer> queryLayersByDatasetId(Long datasetId);
    
    List<AgSupLayer> queryLayerLayerTable(String layerTable);

    /**
     * layerId is a String here, while other methods take a Long ID, so callers convert
     * first.
     */
    AgSupProjectLayerForm copyVectorLayer(String layerId, String layerName,String flag);

    /**
     * Three Strings in a row; a swap of layerId, layerName or flag still compiles.
     */
    boolean isExistLayerName(String layerId,String layerName,String flag);

}
