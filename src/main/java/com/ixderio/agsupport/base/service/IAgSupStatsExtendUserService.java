package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.web.form.AgSupStatsExtendUserForm;
import com.ixderio.agsupport.base.web.statsProject.form.OrgStatsForm;

import java.util.List;

public interface IAgSupStatsExtendUserService extends ICrudService<AgSupStatsExtendUserForm, Long> {
    /**
     * Returns only user ids, not user forms.
     */
    List<Long> getStatsUserId(Long statsId);
    /**
     * User id comes first here, as in queryByUserIdAndStatsId; both are Long,
     * so swapped arguments still compile.
     */
    void deleteByUserIdAndStatsId(Long userId, Long statsId);
    /**
     * The org list is supplied by the caller.
     */
    List<OrgStatsForm> getUserTreeByStatsId(Long statsId, List<OmOrgForm> orgForms);
    void deleteStatsByStatsId(Long statsId);
    boolean queryByUserIdAndStatsId(Long userId, Long statsId);


}
