/*
 * Service contract over AgSupUrlServiceForm with Long ids that declares no members of its own.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.urlService.form.AgSupUrlServiceForm;

public interface IAgSupUrlServiceService extends ICrudService<AgSupUrlServiceForm, Long> {

}
