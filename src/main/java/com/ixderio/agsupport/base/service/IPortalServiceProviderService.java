/*
 * Declares a CRUD service over PortalServiceProviderForm with Long keys and adds no methods of its
 * own.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.portalManage.form.PortalServiceProviderForm;

public interface IPortalServiceProviderService extends ICrudService<PortalServiceProviderForm, Long> {

}
