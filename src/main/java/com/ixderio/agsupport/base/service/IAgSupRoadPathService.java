/*
 * Extends the generic CRUD contract for road path records. It adds deletes keyed by datasource or
 * map parameter ID, an existence check that takes no arguments, and two tree builders returning
 * nodes for a login user under a parent pid.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.roadPath.form.AgSupRoadPathForm;
import com.ixderio.agsupport.common.extmodel.ExtNotLeafNode;

import java.util.List;

/**
 * agsupport_src_maintain_path：路径对应的图层信息.接口类
 */
public interface IAgSupRoadPathService extends ICrudService<AgSupRoadPathForm, Long>{
    void deleteByDsId(Long dsId);
    
    void deleteByMapParamId(Long mapParamId);
    
    boolean isExistRoadPath();

    /**
     * Takes layerType and dirType; the directory-type variant below takes layerType only.
     */
    List<ExtNotLeafNode> getRoadPathDefaultOrgLayerTree(Long loginUserId, Long pid, String layerType, String dirType);

    List<ExtNotLeafNode> getRoadPathDirTypeOrgLayerTree(Long loginUserId, Long pid, String layerType);
}
