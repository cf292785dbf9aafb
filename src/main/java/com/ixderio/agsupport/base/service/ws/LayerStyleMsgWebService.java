/*
 * Declares one SOAP operation that returns a list of strings for a numeric layer id.
 */
package com.ixderio.agsupport.base.service.ws;

import java.util.List;

import javax.jws.WebService;

@WebService(name = "LayerStyleMsgWebService", targetNamespace = WsConstants.NS)
public interface LayerStyleMsgWebService {

	public List<String> queryFeaturedLayerStyle(Long layerId);
}
