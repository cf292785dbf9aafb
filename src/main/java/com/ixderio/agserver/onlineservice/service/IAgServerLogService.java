/*
 * CRUD contract for AgOgcServerLogForm log records keyed by Long ids; every operation is inherited
 * from ICrudService.
 */
package com.ixderio.agserver.onlineservice.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agserver.onlineservice.web.form.AgOgcServerLogForm;

public interface IAgServerLogService extends ICrudService<AgOgcServerLogForm, Long> {


}
