/*
 * Declares the layer legend service on top of the generic CRUD contract keyed by Long. It provides
 * a tree of nodes for legend management, a combo list of tables for one layer, and a legend URL
 * built from a service URL and a table name. It also has a cut-legend save plus a save and an
 * unpaged search over forms.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.extmodel.BasicCombo;
import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.legend.form.AgSupLayerLegendForm;
import com.ixderio.agsupport.common.extmodel.ExtNotLeafNode;

import java.util.List;

public interface IAgSupLayerLegendService extends
        ICrudService<AgSupLayerLegendForm, Long> {
    
    /**
     * @param loginUserId
     * @param pid
     * @param dirType 目录类型
     * @param layerType
     * @return
     * @description 图例管理 获取所有组织机构，并加载目录
     */
    public List<ExtNotLeafNode> getLayerLegendDefaultOrgLayerTree(Long loginUserId, Long pid, String layerType, String dirType);
    
    public List<BasicCombo> getLayerTable(Long layerId);
    
    /**
     * Both arguments are Strings, so swapping the service URL and the table name still compiles.
     */
    public String getLegendUrl(String serviceUrl, String layerTable);
    
    /**
     * Reports its outcome as a boxed Boolean, unlike the void save below that takes the same form
     * type.
     */
    public Boolean saveCutLegend(AgSupLayerLegendForm layerLegendForm);
    
    public void save(AgSupLayerLegendForm layerLegendForm);
    
    public List<AgSupLayerLegendForm> searchNoPage(AgSupLayerLegendForm form);
}
