/*
 * Declares a SOAP operation that takes a SysTraceLogDTO under the element name SysTraceLog and
 * returns a WSResult.
 */
package com.ixderio.agsupport.base.service.ws;

import com.ixderio.agsupport.base.service.ws.dto.SysTraceLogDTO;
import com.ixderio.agsupport.base.service.ws.result.WSResult;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService(name = "SysTraceLogWebService",targetNamespace = WsConstants.NS)
public interface SysTraceLogWebService {

	public WSResult saveSysTraceLog(@WebParam(name = "SysTraceLog") SysTraceLogDTO logDto);
}
