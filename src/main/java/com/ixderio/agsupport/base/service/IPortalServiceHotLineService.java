/*
 * Declares a CRUD service over PortalServiceHotLineForm with Long keys and adds no methods of its
 * own.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.portalManage.form.PortalServiceHotLineForm;

public interface IPortalServiceHotLineService extends ICrudService<PortalServiceHotLineForm, Long> {
}
