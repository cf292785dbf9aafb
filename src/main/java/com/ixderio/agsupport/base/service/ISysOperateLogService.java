/*
 * Declares a CRUD service over SysTraceLogForm with Long keys, adding no methods.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.ads.fw.sc.syslog.web.form.SysTraceLogForm;

public interface ISysOperateLogService extends ICrudService<SysTraceLogForm, Long> {

}
