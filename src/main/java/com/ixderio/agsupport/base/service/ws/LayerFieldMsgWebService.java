/*
 * Declares one SOAP operation that returns a list of strings for a numeric layer id.
 */
package com.ixderio.agsupport.base.service.ws;

import java.util.List;

import javax.jws.WebService;

@WebService(name = "LayerFieldMsgWebService", targetNamespace = WsConstants.NS)
public interface LayerFieldMsgWebService {

	public List<String> queryFeaturedLayerField(Long layerId);
}
