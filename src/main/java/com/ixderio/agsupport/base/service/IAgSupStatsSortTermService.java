/*
 * Service contract over AgSupStatsSortTermForm with Long ids, adding a deletion keyed by sort id
 * rather than by the term's own id.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.form.AgSupStatsSortTermForm;

public interface IAgSupStatsSortTermService extends ICrudService<AgSupStatsSortTermForm, Long>{

    public void deleteStatsSortTermBySortId(Long sortId);

}
