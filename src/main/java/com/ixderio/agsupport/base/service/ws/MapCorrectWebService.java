/*
 * Declares a SOAP operation that takes a MapCorrectDTO under the element name mapCorrect and
 * returns a WSResult. Unlike the other log services, that element name starts in lowercase.
 */
package com.ixderio.agsupport.base.service.ws;

import com.ixderio.agsupport.base.service.ws.dto.MapCorrectDTO;
import com.ixderio.agsupport.base.service.ws.result.WSResult;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 地图纠错
 *
 */
@WebService(name = "MapCorrectWebService",targetNamespace = WsConstants.NS)
public interface MapCorrectWebService {
	
	public WSResult saveMapCorrect(@WebParam(name = "mapCorrect") MapCorrectDTO logDto);

}
