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
    List<AgSupLayerFiled> findByProperties(String propertyName,
                                           Object... values);
    
    /**
     * 通过projectID找到个人图层对应的字段信息，和字段维护中一致，拥有其中description
     *
     * @param projectID
     * @param changeNames 需要更改名称字段
     * @return
     */
    List<AgSupLayerFiled> findLayerFieldByProjectId(Long projectID , String changeNames);

    /**
     * 通过个人图层服务将对应的集合图层的字段信息
     * @param projectLayerId
     * @param misID
     * @param changeNames 需要更改名称字段
     * @return
     */
    List<AgSupLayerFiled> findLayerFieldByMisId(Long projectLayerId, Long misID, String changeNames);
    
    /**
     * Takes only the mis ID; deleteLayerFields below is keyed the same way but also takes
     * changeNames.
     */
    void deleteLayerFieldByMisId(Long misId);
    
    /**
     * 拷贝属性表图层
     *
     * @param misId
     * @param projectlayerId
     */
    void copyLayerFields(Long misId, Long projectlayerId, String changeNames);
    
    /**
     * Same mis ID key as deleteLayerFieldByMisId, plus changeNames, so the two are picked by
     * whether a changeNames value is at hand.
     */
    void deleteLayerFields(Long misId, String changeNames);
    
    /**
     * The lower-case "l" in findlayerField is part of the name, and Java names are case-sensitive,
     * so callers must match it exactly.
     */
    List<AgSupLayerFiled> findlayerFieldByProjectLayerIdAndLayerMisId(
            Long projectLayerId, Long layerMisId, String changeNames);
    
    /**
     * 根据个人图层ID和字段名称查询集合
     *
     * @param projectLayerId 个人图层ID
     * @param fieldName      字段名称
     * @return 返回一个集合
     */
    List<AgSupLayerFiled> findlayerFieldByProjectLayerIdAndFieldName(
            Long projectLayerId, String fieldName, String changeNames);

    /**
     * Takes no argument, so the signature gives no way to limit this delete.
     */
    void deleteAllLayerField();
}
