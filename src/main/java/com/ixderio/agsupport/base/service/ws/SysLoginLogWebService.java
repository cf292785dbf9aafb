/*
 * Declares a SOAP operation that takes a SysLoginLogDTO under the element name SysLoginLog and
 * returns a WSResult.
 */
package com.ixderio.agsupport.base.service.ws;

import com.ixderio.agsupport.base.service.ws.dto.SysLoginLogDTO;
import com.ixderio.agsupport.base.service.ws.result.WSResult;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService(name = "SysLoginLogWebService",targetNamespace = WsConstants.NS)
public interface SysLoginLogWebService {
	
	public WSResult saveSysLoginLog(@WebParam(name = "SysLoginLog") SysLoginLogDTO logDto);

}
