package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.form.AgSupServiceDirTypeForm;

/**
 * 服务目录service
 */
public interface IAgSupServiceDirTypeService extends ICrudService<AgSupServiceDirTypeForm, Long> {


}
