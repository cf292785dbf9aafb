/*
 * Service contract over AgSupUserOrgProjectLayerForm with Long ids, adding deleteAllMsg, which
 * takes no filter argument.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.form.AgSupUserOrgProjectLayerForm;

public interface IAgSupUserOrgProjectLayerService extends ICrudService<AgSupUserOrgProjectLayerForm, Long> {

	void deleteAllMsg();
}
