/*
 * Offers the same project and layer lookups as a separate SOAP service, but returns lists of plain
 * hash maps instead of DTOs. Project maps are keyed by Long and layer maps by String, and each
 * call passes its arguments through unchanged.
 */
package com.ixderio.agsupport.base.service.ws.impl;

import com.ixderio.agsupport.base.service.IAgSupProjectService;
import com.ixderio.agsupport.base.service.ws.ILayerService;
import com.ixderio.agsupport.base.service.ws.IProjectTreeService;

import java.util.HashMap;
import java.util.List;

import javax.jws.WebService;

import org.springframework.beans.factory.annotation.Autowired;

@WebService(endpointInterface = "com.ixderio.agsupport.base.service.ws.IProjectTreeService", serviceName = "ProjectTreeService", portName = "ProjectTreeServicePort", targetNamespace = "http://agcom.ixderio.com")
public class ProjectTreeService implements IProjectTreeService {
	@Autowired
	private ILayerService layerService;
	@Autowired
	private IAgSupProjectService agSupProjectService;

	/**
	 * Each map in the returned list holds Long keys with String values, as the project service
	 * builds them.
	 */
	public List<HashMap<Long, String>> queryFeaturedClass(Long departId, Long userId) {
		return this.agSupProjectService.getProjectByDeptIdAndUserId(departId, userId);
	}

	public List<HashMap<String, String>> queryFeaturedLayer(Long id, String name) {
		return this.layerService.getListLayerByProjectId(id, name);
	}
}
