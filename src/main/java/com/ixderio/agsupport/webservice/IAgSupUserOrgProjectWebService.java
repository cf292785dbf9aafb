/*
 * Extends the generic CRUD contract over AgSupUserOrgProjectForm with Long keys, adding org and
 * user trees scoped to a project and user lookups scoped to an org.
 */
package com.ixderio.agsupport.webservice;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.base.web.UserOrgProject.form.AgSupUserOrgProjectForm;
import com.ixderio.agsupport.base.web.UserOrgProject.form.OrgForm;
import com.ixderio.agsupport.base.web.dataResourceManage.web.OmDepartUserForm;
import com.ixderio.agsupport.webservice.dto.UserDTO;

import java.util.List;

/**
 * AgSupUserOrgProject的 WebService接口
 */
public interface IAgSupUserOrgProjectWebService extends
        ICrudService<AgSupUserOrgProjectForm, Long> {

    List<OrgForm> getOrgTreeByProject(Long projectId);

    List<OrgForm> getUserTreeByProject(Long projectId);

    /**
     * Takes no argument and returns the ids packed into a single String, not a list.
     */
    String getORGIDS();

    String getUserIds();

    List<OmUserForm> getPossByOrgId(Long orgId);

    List<OmUserForm> getPossByOrgIdSplit(Long orgId);

    List<OmDepartUserForm> getDeptPossByOrgId(Long orgId);

    /**
     * Returns a single UserDTO for one pos id, not a list.
     */
    UserDTO getUserDTOByPosId(Long posId);


}
