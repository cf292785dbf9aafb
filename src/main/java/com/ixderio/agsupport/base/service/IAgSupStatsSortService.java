/*
 * Service contract over AgSupStatsSortForm with Long ids; the deletion and the lookup are both
 * keyed by stats id, and the lookup returns one form.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.form.AgSupStatsSortForm;

public interface IAgSupStatsSortService extends ICrudService<AgSupStatsSortForm, Long>{

    public void deleteStatsSortByStatsId(Long statsId);
    public AgSupStatsSortForm getStatsSortByStatsId(Long statsId);
}
