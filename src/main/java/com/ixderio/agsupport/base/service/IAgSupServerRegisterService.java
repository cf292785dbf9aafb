package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;

/**
 * 服务注册service
 */
public interface IAgSupServerRegisterService extends ICrudService<AgSupLayerForm, Long> {
}
