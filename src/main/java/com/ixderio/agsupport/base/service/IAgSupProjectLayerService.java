/*
 * Extends the generic CRUD contract for the layers placed in a project map, with lookups keyed by
 * project, layer, project layer or style ID. Authorised and unauthorised layer lists come in two
 * forms: one read by login user and one working on a layer list passed in. Association takes its
 * IDs inside Strings, while disassociation takes an array of layer IDs. Check-tree builders return
 * nodes for a project's layer tree under a parent pid.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupLayerDirType;
import com.ixderio.agsupport.base.entity.AgSupProjectLayer;
import com.ixderio.agsupport.base.utils.sdeobj.GdbFieldInfo;
import com.ixderio.agsupport.base.web.form.AgSupDirTypeForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupProjectLayerForm;
import com.ixderio.agsupport.common.extmodel.ExtCheckTreeNode;

import java.util.List;

/**
 * agsupport_src_maintain_project_layer：项目地图内容表。接口类
 */
public interface IAgSupProjectLayerService extends ICrudService<AgSupProjectLayerForm, Long> {
    //  根据图层ID获取所有的字段组
    List<GdbFieldInfo> getGroupList(Long layerId);
    
    //  通过属性名查一个集合
    List<AgSupProjectLayer> findByProperties(String sql,
                                             Object... values);
    
    void deleteByProjectLayerId(Long projectLayerId);
    
    List<AgSupProjectLayer> findByProjectId(Long projectId);
    
    List<AgSupProjectLayer> findByLayerId(Long layerId);
    
    /**
     * The method name lists layer before project, but the parameters are projectId then layerId;
     * both are Long, so a swap compiles.
     */
    List<AgSupProjectLayer> findByLayerIdAndProjectId(Long projectId, Long layerId);
    
    /**
     * projectId comes first here, as in saveProjectSetLayer below; both are
     * Long, so a mix-up compiles.
     */
    void deleteProjectLayer(Long projectId, Long layersId);
    
    void saveProjectSetLayer(Long projectId, Long layerId);
    
    List<AgSupLayerForm> getAuthLayersList(Long loginUserId, Long projectId);
    
    /**
     * Overload: filters a given layer list instead of reading by login user; its second Long is
     * still projectId.
     */
    List<AgSupLayerForm> getAuthLayersList(List<AgSupLayer> totalList, Long projectId);
    
    List<AgSupLayer> getDisAuthLayersList(Long loginUserId, Long projectId);
    
    List<AgSupLayer> getDisAuthLayersList(List<AgSupLayer> totalList, Long projectId);
    
    /**
     * Takes and returns AgSupLayerDirType entries rather than layers, scoped by projectId like the
     * layer overloads above.
     */
    List<AgSupLayerDirType> getDisAuthDirTypeLayersList(List<AgSupLayerDirType> totalList, Long projectId);
    
    /**
     * Mixed types: newOrgDirIds, newLayerIds and layerType are Strings, while projectId and
     * loginUserId are Long.
     */
    void associateLayersToProject(String newOrgDirIds, String newLayerIds, Long projectId, String layerType, Long loginUserId);
    
    /**
     * Takes layer IDs as a Long array, while associateLayersToProject takes them inside a String.
     */
    void disAssociateLayersFromProject(Long[] layerIds, Long projectId);
    
    void deleteProject(Long projectId);
    
    boolean checkLayerToProject(Long layerId);
    
    List<AgSupProjectLayer> findByBasicStyleId(Long id);
    
    List<AgSupProjectLayer> findByTaggingStyleId(Long id);

    void deleteAllProjectLayer();

    /**
     * Returns a single entity for one project layer ID, while the find methods above return lists.
     */
    AgSupProjectLayer getById(Long projectLayerId);
    
    List<AgSupLayerDirType> getAllDirTypeLayersList();

    List<AgSupDirTypeForm> getAllParentDirByDataSetId(Long datasetId);
    
    /**
     * Returns check-tree nodes for the parent pid, login user, project and layer type.
     */
    List<ExtCheckTreeNode> getDirTypeOrgLayerTree(Long loginUserId, Long projectId, Long pid, String layerType);

    /**
     * Same four arguments as getDirTypeOrgLayerTree, plus dirType.
     */
    List<ExtCheckTreeNode> getDefaultOrgLayerTree(Long loginUserId, Long projectId, Long pid, String layerType,String dirType);
}
