/*
 * Declares a SOAP web service under the shared namespace. It looks up one function DTO by id, or
 * returns function DTOs or bare id arrays keyed by role, user or position, with one lookup also
 * narrowed by application code.
 */
package com.ixderio.agsupport.webservice.ws;

import com.ixderio.agsupport.webservice.dto.FuncDTO;

import java.util.List;

import javax.jws.WebService;

@WebService(name = "FuncWebService", targetNamespace = "http://agcom.ixderio.com")
public interface IFuncWebService {

    public FuncDTO getFuncById(long id);

    public List<FuncDTO> getFuncsByRoleId(long roleId);

    public List<FuncDTO> getFuncsByUserId(long userId);

    public List<FuncDTO> getFuncsByPosId(long posId);

    public List<FuncDTO> getFuncsByPosIdAndAppCode(long posId, String appCode);

    public long[] getFuncIdsByRoleId(long roleId);

    public long[] getFuncIdsByUserId(long userId);

    public long[] getFuncIdsByRoleIds(long[] roleIds);
}
