package com.ixderio.ads.fw.sc.syslog.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.ads.fw.sc.syslog.web.form.SysTraceLogForm;

/**
 * 跟踪（操作）日志服务接口.
 */
public interface ISysTraceLogService extends ICrudService<SysTraceLogForm, Long> {

}
