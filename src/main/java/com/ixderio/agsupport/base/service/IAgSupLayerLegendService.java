package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.extmodel.BasicCombo;
import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.legend.form.AgSupLayerLegendForm;
import com.ixderio.agsupport.common.extmodel.ExtNotLeafNode;

import java.util.List;

/**
 * Legend service; the plain CRUD methods come from ICrudService, keyed by a Long ID.
 */
public interface IAgSupLayerLegendService extends
        ICrudService<AgSupLayerLegendForm, Long> {
    
    /**
     * @param parentId
     * @param projectId
     * @param changeNames 需要更改名称字段
     * @param icoDir
     * @return
     * @description 图例管理 获取所有组织机构，并加载目录
     */
    public List<ExtNotLeafNode> getLayerLegendDefaultOrgLayerTree(Long parentId, Long projectId, String icoDir, String changeNames);
    
    public List<BasicCombo> getLayerTable(Long orgId);
    
    public String getLegendUrl(String layerTable, String geoType);
    
    /**
     * Returns a boxed Boolean, so null is possible, and unboxing it in a condition throws
     * NullPointerException.
     */
    public Boolean saveCutLegend(AgSupLayerLegendForm layerLegendForm);
    
    public void save(AgSupLayerLegendForm layerLegendForm);
    
    /**
     * Has no page argument, so every match comes back in one list.
     */
    public List<AgSupLayerLegendForm> searchNoPage(AgSupLayerLegendForm form);
}
