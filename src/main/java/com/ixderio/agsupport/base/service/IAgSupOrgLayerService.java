/*
 * Extends the generic CRUD contract for organisation-to-layer records. It adds layer lists split
 * by authorisation for one login user and organisation, bulk association and removal of layer IDs
 * for one organisation, and an admin's managed layers. It also has a child organisation lookup and
 * deletes per organisation or for all records.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupOrgLayer;
import com.ixderio.agsupport.base.web.form.AgSupOrgLayerForm;

import java.util.List;

/**
 * agsupport_src_maintain_org：组织机构图层信息表。接口类
 */
public interface IAgSupOrgLayerService extends ICrudService<AgSupOrgLayerForm, Long> {
    
    //  通过属性名查一个集合
    List<AgSupOrgLayer> findByProperties(String sql,
                                         Object... porValues);
    
    /**
     * Takes the same (loginUserId, orgId) pair as getDisAuthLayersList; keep the two in step.
     */
    List<AgSupLayer> getAuthLayersList(Long loginUserId, Long orgId);
    
    List<AgSupLayer> getDisAuthLayersList(Long loginUserId, Long orgId);
    
    /**
     * layerIds is an array applied to the single orgId; disAssociateLayersFromOrg below takes the
     * same pair in the same order.
     */
    void associateLayersToOrg(Long[] layerIds, Long orgId);
    
    void disAssociateLayersFromOrg(Long[] layerIds, Long orgId);

    List<AgSupLayer> getAdminManageLayersList(Long adminId);

    /**
     * Returns child organisation IDs as Longs, not organisation entities.
     */
    List<Long> getAllChildOrgs(Long orgId);

    void deleteLayerByOrgId(Long orgId);

    void deleteAllOrgLayer();

}
