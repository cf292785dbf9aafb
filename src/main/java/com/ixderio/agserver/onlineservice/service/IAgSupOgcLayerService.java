/*
 * CRUD over layer records exposed as AgSupLayerForm and keyed by Long ids, extended with lookups
 * that return AgSupLayer entities by property, org id, dataset id or layer table. It adds paged
 * and unpaged searches that return forms, several deletions, and a state change applied to a batch
 * of ids at once.
 */
package com.ixderio.agserver.onlineservice.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.web.MapParam.form.AgSupMapParamForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;

import java.util.List;

import org.springside.modules.orm.Page;

public interface IAgSupOgcLayerService extends ICrudService<AgSupLayerForm, Long> {

    List<AgSupLayer> findByProperties(String str, Object... obj);

    Page<AgSupLayerForm> findPageByWhere(Page<AgSupLayerForm> page, String where, Object... value);

    /**
     * Pages map parameters as AgSupMapParamForm rather than layers, selected by a tile type
     * string.
     */
    Page<AgSupMapParamForm> getMapParamListByTileType(Page<AgSupMapParamForm> page, String tileType);

    List<AgSupLayerForm> getAll();

    boolean deleteLayerReference(Long... ids);

    List<AgSupLayerForm> searchNoPage(Long orgId, String param);

    /**
     * Paged counterpart of searchNoPage; it adds a criteria form and takes the org id and the
     * like-text as separate arguments.
     */
    Page<AgSupLayerForm> search(Page<AgSupLayerForm> page, AgSupLayerForm form, Long orgid, String paramlike);
    /**
     * 根据layerTable删除图层
     *
     * @param layerTable
     */
    void deleteByLayerTable(String layerTable);

    /**
     * 根据orgid获取图层信息
     *
     * @param orgId
     * @return
     */
    List<AgSupLayer> queryLayerByOrgId(Long orgId);

    void deleteAllLayer();


    /**
     * 根据表ID查询图层
     *
     * @param datasetId
     * @return
     */
    List<AgSupLayer> queryLayersByDatasetId(Long datasetId);

    List<AgSupLayer> queryLayerLayerTable(String layerTable);
    /**
     * 根据ID 改变服务的状态
     *
     * @param ids
     * @param state
     */
    void alterServiceState(Long[] ids, String state);
}
