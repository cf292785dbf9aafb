/*
 * Publishes a SOAP service that returns roles by id, by user, by position (optionally within one
 * application code) or all roles. It also returns role-id arrays for a user or for a function.
 */
package com.ixderio.agsupport.webservice.ws;

import com.ixderio.agsupport.webservice.dto.RoleDTO;

import java.util.List;

import javax.jws.WebService;

@WebService(name = "RoleWebService", targetNamespace = "http://agcom.ixderio.com")
public interface IRoleWebService {
	public RoleDTO getRoleById(long id);
	public List<RoleDTO> getRolesByUserId(long userId);
	public List<RoleDTO> getRolesByPosId(long posId);
	public List<RoleDTO> getAllRoles();
	public long[] getAllRoleIdsByUserId(long userId);
	
	public long[] getRoleIdsByFuncId(long funcId);
	public List<RoleDTO> getRolesByPosIdAndAppCode(long posId, String appCode);
}
