/*
 * Declares one SOAP operation that takes a LayerVisitLogDTO, sent under the element name
 * LayerVisitLog, and returns a WSResult.
 */
package com.ixderio.agsupport.base.service.ws;

import com.ixderio.agsupport.base.service.ws.dto.LayerVisitLogDTO;
import com.ixderio.agsupport.base.service.ws.result.WSResult;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService(name = "ILayerVisitLogWebService",targetNamespace = WsConstants.NS)
public interface ILayerVisitLogWebService {
	public WSResult saveLayerVisitLog(@WebParam(name = "LayerVisitLog") LayerVisitLogDTO logDto);
	
}
