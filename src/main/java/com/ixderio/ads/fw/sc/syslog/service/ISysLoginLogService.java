package com.ixderio.ads.fw.sc.syslog.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.ads.fw.sc.syslog.web.form.SysLoginLogForm;

/**
 * 登录日志服务接口.
 */
public interface ISysLoginLogService extends ICrudService<SysLoginLogForm, Long> {

}
