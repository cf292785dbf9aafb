/*
 * Publishes a SOAP service that resolves users by id, login name, email or position, returning a
 * UserDTO or a UserInfoDTO. It also returns user-id arrays by function or role, plus full or
 * grouped user lists.
 */
package com.ixderio.agsupport.webservice.ws;

import com.ixderio.agsupport.webservice.dto.UserDTO;
import com.ixderio.agsupport.webservice.dto.UserInfoDTO;

import java.util.List;

import javax.jws.WebService;

@WebService(name = "UserWebService", targetNamespace = "http://agcom.ixderio.com")
public interface IUserWebService {

	public String getLoginNameByEmail(String email);
	public UserDTO getUser(long userId);
	public UserDTO getUserByName(String loginName);
	public UserInfoDTO getUserInfo(long userId);
	public UserInfoDTO getUserInfoByName(String loginName);
	public UserDTO getUserByPosId(long posId);
	public long[] getUserIdsByFuncId(long funcId);
	public long[] getUserIdsByRoleId(long roleId);
	public List<UserDTO> getAllUser();
	
	/**
	 * Both ids are boxed, so either may be sent as null.
	 */
	public List<UserDTO> getGroupCommonUsers(Long orgId, Long userId);
}
