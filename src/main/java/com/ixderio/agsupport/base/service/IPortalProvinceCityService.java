/*
 * Declares a CRUD service over PortalProvinceCityForm with Long keys and adds no methods of its
 * own.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.portalManage.form.PortalProvinceCityForm;

public interface IPortalProvinceCityService extends ICrudService<PortalProvinceCityForm, Long> {

}
