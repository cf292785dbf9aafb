/*
 * Publishes a SOAP service that returns a position DTO by its id, or position lists by
 * organisation, department, user or role. By role it can also return just the ids, as boxed Long
 * values.
 */
package com.ixderio.agsupport.webservice.ws;

import com.ixderio.agsupport.webservice.dto.PositionDTO;

import java.util.List;

import javax.jws.WebService;

@WebService(name = "PositionWebService", targetNamespace = "http://agcom.ixderio.com")
public interface IPositionWebService {
	public PositionDTO getPositionById(long posId);
	public List<PositionDTO> getPossByOrgId(long orgId);
	public List<PositionDTO> getPossByDeptId(long deptId);
	public List<PositionDTO> getPossByUserId(long userId);
	public Long[] getPosIdsByRoleId(long roleId);
	public List<PositionDTO> getPositionsByRole(long roleId);

}
