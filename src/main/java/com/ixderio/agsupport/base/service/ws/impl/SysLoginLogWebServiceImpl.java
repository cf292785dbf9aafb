/*
 * Records login events from registered subsystems over SOAP. The caller's md5 value is looked up
 * among the registered subsystems. An unknown value returns result code 101 and saves nothing;
 * otherwise the DTO's client IP, user name, state and message are copied into a login-log form and
 * saved.
 */
package com.ixderio.agsupport.base.service.ws.impl;

import com.ixderio.ads.fw.sc.syslog.service.ISysLoginLogService;
import com.ixderio.ads.fw.sc.syslog.web.form.SysLoginLogForm;
import com.ixderio.agsupport.base.service.AsmSubSysService;
import com.ixderio.agsupport.base.service.ws.SysLoginLogWebService;
import com.ixderio.agsupport.base.service.ws.dto.SysLoginLogDTO;
import com.ixderio.agsupport.base.service.ws.result.WSResult;
import com.ixderio.agsupport.base.web.form.AsmSubSysForm;

import java.util.Date;

import javax.jws.WebService;

import org.springframework.beans.factory.annotation.Autowired;

@WebService(serviceName = "SysLoginLogWebService", portName = "SysLoginLogWebServicePort", endpointInterface = "com.ixderio.agsupport.base.service.ws.SysLoginLogWebService", targetNamespace = "http://agcom.ixderio.com")
public class SysLoginLogWebServiceImpl implements SysLoginLogWebService {

	@Autowired
	private ISysLoginLogService sysLoginLogService;

	@Autowired
	private AsmSubSysService asmSubSysService;

	public WSResult saveSysLoginLog(SysLoginLogDTO sysLoginLogDTO) {
		WSResult wr = new WSResult();
		String md5 = sysLoginLogDTO.getMd5();
		// The md5 value works as the caller's registration key, and only a matching subsystem lets
		// the log be stored.
		AsmSubSysForm ass = this.asmSubSysService.findAsmSubSysFormByMd5(md5);
		if (ass == null) {
			return wr.buildResult("101", "System can not register in AGCom!");
		}

		SysLoginLogForm form = new SysLoginLogForm();
		form.setClientIp(sysLoginLogDTO.getClientIp());
		// The login time is the server's clock at the moment of receipt, not a value supplied by
		// the caller.
		form.setLoginTime(new Date());
		form.setUserName(sysLoginLogDTO.getUserName());
		form.setLoginState(sysLoginLogDTO.getLoginState());
		form.setLoginMessage(sysLoginLogDTO.getLoginMessage());

		this.sysLoginLogService.save(form);
		// After a save, the method returns a fresh result with no code set.
		return wr;
	}
}
