/*
 * Extends the generic CRUD contract over AgSupStatsExtendUserForm with Long keys, adding a tree
 * lookup, an id lookup and deletions keyed by a stats id.
 */
package com.ixderio.agsupport.webservice;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.form.AgSupStatsExtendUserForm;
import com.ixderio.agsupport.base.web.statsProject.form.OrgStatsForm;

import java.util.List;

/**
 * AgSupStatsExtendUser的 WebService接口
 */
public interface IAgSupStatsExtendUserWebService extends
        ICrudService<AgSupStatsExtendUserForm, Long> {

    List<Long> getStatsUserId(Long statsId);

    /**
     * Needs both ids, unlike deleteStatsByStatsId, which takes only the stats id.
     */
    void deleteByUserIdAndStatsId(Long userId, Long statsId);

    List<OrgStatsForm> getUserTreeByStatsId(Long statsId);

    void deleteStatsByStatsId(Long statsId);

}
