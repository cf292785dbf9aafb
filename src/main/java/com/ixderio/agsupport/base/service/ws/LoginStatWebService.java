/*
 * Declares a SOAP operation that takes a WeblogDTO under the element name LoginStat and returns a
 * WSResult. It shares its method name with SysLoginLogWebService.
 */
package com.ixderio.agsupport.base.service.ws;

import com.ixderio.agsupport.base.service.ws.dto.WeblogDTO;
import com.ixderio.agsupport.base.service.ws.result.WSResult;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService(name = "LoginStatWebService",targetNamespace = WsConstants.NS)
public interface LoginStatWebService {

	public WSResult saveSysLoginLog(@WebParam(name = "LoginStat") WeblogDTO logDto);
}
