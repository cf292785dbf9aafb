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
    //  根据项目ID获取所有的字段组
    List<GdbFieldInfo> getGroupList(Long projectId);
    
    //  通过属性名查一个集合
    List<AgSupProjectLayer> findByProperties(String propertyName,
                                             Object... values);
    
    /**
     * Keyed by one project layer ID, unlike deleteProjectLayer, which takes a project ID and a
     * layers ID.
     */
    void deleteByProjectLayerId(Long projectLayerId);
    
    List<AgSupProjectLayer> findByProjectId(Long projectId);
    
    List<AgSupProjectLayer> findByLayerId(Long layerId);
    
    List<AgSupProjectLayer> findByLayerIdAndProjectId(Long layerId, Long projectId);
    
    /**
     * projectId comes first here, but saveProjectSetLayer below takes layersId first; both are
     * Long, so a mix-up compiles.
     */
    void deleteProjectLayer(Long projectId, Long layersId);
    
    void saveProjectSetLayer(Long layersId, Long projectId);
    
    List<AgSupLayerForm> getAuthLayersList(Long orgId, Long projectId);
    
    /**
     * Overload: filters a given layer list instead of reading by org, and its second Long means
     * layersId, not projectId.
     */
    List<AgSupLayerForm> getAuthLayersList(List<AgSupLayer> layersList, Long layersId);
    
    List<AgSupLayer> getDisAuthLayersList(Long orgId, Long projectId);
    
    /**
     * Overload on a given layer list; its second argument is still projectId.
     */
    List<AgSupLayer> getDisAuthLayersList(List<AgSupLayer> layers, Long projectId);
    
    List<AgSupLayerDirType> getDisAuthDirTypeLayersList(List<AgSupLayerDirType> dirTypeLayers, Long orgId);
    
    /**
     * Mixed types: layerId and orgId are Strings, while projectId and values are Long.
     */
    void associateLayersToProject(String layerId, String dirName, Long projectId, String orgId, Long values);
    
    void disAssociateLayersFromProject(Long[] layerIds, Long projectId);
    
    void deleteProject(Long projectId);
    
    boolean checkLayerToProject(Long layerId);
    
    List<AgSupProjectLayer> findByBasicStyleId(Long id);
    
    List<AgSupProjectLayer> findByTaggingStyleId(Long id);

    /**
     * Takes no argument, so nothing limits this delete.
     */
    void deleteAllProjectLayer();

    /**
     * Returns one entity, while findByProjectId and findByLayerId return lists.
     */
    AgSupProjectLayer getById(Long projectLayerId);
    
    List<AgSupLayerDirType> getAllDirTypeLayersList();

    List<AgSupDirTypeForm> getAllParentDirByDataSetId(Long datasetId);
    
    List<ExtCheckTreeNode> getDirTypeOrgLayerTree(Long parentId, Long projectId, Long datasetId, String icoDir);

    /**
     * Same four arguments as getDirTypeOrgLayerTree, plus searchText.
     */
    List<ExtCheckTreeNode> getDefaultOrgLayerTree(Long parentId, Long projectId, Long datasetId, String icoDir,String searchText);
}
