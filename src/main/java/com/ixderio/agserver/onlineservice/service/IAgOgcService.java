/*
 * CRUD contract for AgOgcServiceForm records keyed by Long ids; every operation is inherited from
 * ICrudService.
 */
package com.ixderio.agserver.onlineservice.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agserver.onlineservice.web.form.AgOgcServiceForm;

public interface IAgOgcService extends ICrudService<AgOgcServiceForm, Long> {


}
