/*
 * Exposes two SOAP lookups: the projects for a department and user, and the layers of a project
 * given its id and a name, each returned as DTOs. Both calls pass their arguments unchanged to the
 * project or layer service and return its result directly.
 */
package com.ixderio.agsupport.base.service.ws.impl;

import com.ixderio.agsupport.base.service.IAgSupProjectService;
import com.ixderio.agsupport.base.service.ws.ILayerService;
import com.ixderio.agsupport.base.service.ws.IProjctAndLayerService;
import com.ixderio.agsupport.base.service.ws.dto.ProLayerDTO;
import com.ixderio.agsupport.base.service.ws.dto.ProjectDTO;

import java.util.List;

import javax.jws.WebService;

import org.springframework.beans.factory.annotation.Autowired;

@WebService(endpointInterface = "com.ixderio.agsupport.base.service.ws.IProjctAndLayerService",
serviceName = "ProjctAndLayerService", portName = "ProjctAndLayerServicePort", targetNamespace = "http://agcom.ixderio.com")
public class ProjctAndLayerServiceImpl implements IProjctAndLayerService {
	@Autowired
	private ILayerService layerService;
	@Autowired
	private IAgSupProjectService agSupProjectService;

	/**
	 * Despite the method name, this returns the layers that the layer service finds for the given
	 * project id and name.
	 */
	public List<ProLayerDTO> queryFeaturedLayer(Long id, String name) {
		return this.layerService.getLayerByProjectId(id, name);
	}

	/**
	 * Despite the name, this returns the project list that the project service builds for the
	 * department and user.
	 */
	public List<ProjectDTO> queryFeaturedClass(Long departId, Long userId) {
		return this.agSupProjectService.getListByDeptIdAndUserId(departId, userId);
	}

	/**
	 * These getters and setters let the two services be set by hand as well as through autowiring.
	 */
	public ILayerService getLayerService() {
		return this.layerService;
	}

	public void setLayerService(ILayerService layerService) {
		this.layerService = layerService;
	}

	public IAgSupProjectService getAgSupProjectService() {
		return this.agSupProjectService;
	}

	public void setAgSupProjectService(IAgSupProjectService agSupProjectService) {
		this.agSupProjectService = agSupProjectService;
	}
}
