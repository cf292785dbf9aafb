/*
 * Contract for AgFunServiceManageForm entries keyed by Long ids; every operation comes from
 * IPageService.
 */
package com.ixderio.agserver.onlineservice.service;

import com.ixderio.agserver.onlineservice.web.form.AgFunServiceManageForm;
import com.ixderio.agsupport.base.service.IPageService;

public interface IAgFunServiceManage extends IPageService<AgFunServiceManageForm, Long> {

}
