/*
 * Declares a CRUD service over PortalGuideForm with Long keys, plus a check on whether a given
 * name is already taken.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.portalManage.form.PortalGuideForm;

public interface IPortalGuideService extends ICrudService<PortalGuideForm, Long> {
    //验证名称是否存在，重名
    boolean isExistName(String name);
}
