/*
 * Records trace-log entries from registered subsystems over SOAP. As with login logs, the
 * subsystem md5 must match a registered subsystem; otherwise result code 101 is returned and
 * nothing is saved. An accepted entry has its logger, level, time, thread, exception, message and
 * user copied into a trace-log form, which is then saved.
 */
package com.ixderio.agsupport.base.service.ws.impl;

import com.ixderio.ads.fw.sc.syslog.service.ISysTraceLogService;
import com.ixderio.ads.fw.sc.syslog.web.form.SysTraceLogForm;
import com.ixderio.ads.fw.utils.DateUtils;
import com.ixderio.agsupport.base.service.AsmSubSysService;
import com.ixderio.agsupport.base.service.ws.SysTraceLogWebService;
import com.ixderio.agsupport.base.service.ws.dto.SysTraceLogDTO;
import com.ixderio.agsupport.base.service.ws.result.WSResult;
import com.ixderio.agsupport.base.web.form.AsmSubSysForm;

import java.text.ParseException;

import javax.jws.WebService;

import org.springframework.beans.factory.annotation.Autowired;

@WebService(serviceName = "SysTraceLogWebService", portName = "SysTraceLogWebServicePort", endpointInterface = "com.ixderio.agsupport.base.service.ws.SysTraceLogWebService", targetNamespace = "http://agcom.ixderio.com")
public class SysTraceLogWebServiceImpl implements SysTraceLogWebService {

	@Autowired
	private ISysTraceLogService sysTraceLogService;

	@Autowired
	private AsmSubSysService asmSubSysService;

	public WSResult saveSysTraceLog(SysTraceLogDTO sysTraceLogDTO) {
		WSResult wr = new WSResult();
		String md5 = sysTraceLogDTO.getSubSysMd5();
		AsmSubSysForm ass = this.asmSubSysService.findAsmSubSysFormByMd5(md5);
		if (ass == null) {
			return wr.buildResult("101", "System can not register in AGCom!");
		}

		SysTraceLogForm form = new SysTraceLogForm();
		form.setLogLogger(sysTraceLogDTO.getLoggerName());
		// The level is stored in its string form.
		form.setLogLevel(sysTraceLogDTO.getLogLevel().toString());
		try {
			// The time arrives as text and is parsed here. If parsing fails, the stack trace is
			// printed, the log time stays unset, and the entry is still saved.
			form.setLogTime(DateUtils.stringToDate(sysTraceLogDTO.getLogTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		form.setLogThread(sysTraceLogDTO.getThreadName());
		form.setLogException(sysTraceLogDTO.getException());
		form.setLogMessage(sysTraceLogDTO.getMessage());
		form.setUserName(sysTraceLogDTO.getUserName());

		this.sysTraceLogService.save(form);
		return wr;
	}
}
