package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupLayerFiled;
import com.ixderio.agsupport.base.web.form.AgSupLayerFiledForm;

import java.util.List;

/**
 * agsupport_src_maintain_filed：属性字段维护信息表。接口类
 */
public interface IAgSupLayerFiledService extends ICrudService<AgSupLayerFiledForm, Long> {
    
    //  通过属性名查一个集合
    List<AgSupLayerFiled> findByProperties(String sql,
                                           Object... values);
    
    /**
     * 通过projectID找到个人图层对应的字段信息，和字段维护中一致，拥有其中description
     *
     * @param projectLayerId
     * @param owner 字段归属，如 GIS
     * @return
     */
    List<AgSupLayerFiled> findLayerFieldByProjectId(Long projectLayerId , String owner);

    /**
     * 通过个人图层服务将对应的集合图层的字段信息
     * @param projectLayerId
     * @param misID
     * @param owner 字段归属，如 GIS
     * @return
     */
    List<AgSupLayerFiled> findLayerFieldByMisId(Long projectLayerId, Long misID, String owner);
    
    /**
     * Takes only the mis ID; deleteLayerFields below is keyed by project layer ID instead and
     * also takes owner.
     */
    void deleteLayerFieldByMisId(Long misId);
    
    /**
     * 拷贝属性表图层
     *
     * @param newProjectLayerId
     * @param oldProjectLayerId
     */
    void copyLayerFields(Long newProjectLayerId, Long oldProjectLayerId, String owner);
    
    /**
     * Keyed by project layer ID, where deleteLayerFieldByMisId is keyed by mis ID, and also
     * takes owner.
     */
    void deleteLayerFields(Long projectLayerId, String owner);
    
    /**
     * The lower-case "l" in findlayerField is part of the name, and Java names are case-sensitive,
     * so callers must match it exactly.
     */
    List<AgSupLayerFiled> findlayerFieldByProjectLayerIdAndLayerMisId(
            Long projectLayerId, Long layerMisId, String owner);
    
    /**
     * 根据个人图层ID和字段名称查询集合
     *
     * @param projectLayerId 个人图层ID
     * @param fieldName      字段名称
     * @return 返回一个集合
     */
    List<AgSupLayerFiled> findlayerFieldByProjectLayerIdAndFieldName(
            Long projectLayerId, String fieldName, String owner);

    /**
     * Takes no argument, so the signature gives no way to limit this delete.
     */
    void deleteAllLayerField();
}
