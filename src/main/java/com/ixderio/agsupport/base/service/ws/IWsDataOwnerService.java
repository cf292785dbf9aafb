package com.ixderio.agsupport.base.service.ws;

import com.ixderio.agsupport.base.service.ws.dto.OwnerDataDTO;

import java.util.List;

import javax.jws.WebService;

/**
 * 数据所有者相关webservice
 *
 */

@WebService(name = "WsDataOwnerService", targetNamespace = WsConstants.NS)
public interface IWsDataOwnerService {
	/**
	 * 根据组织编号**** 来获得数据所有者
	 * 
	 * @param orgId
	 * @return
	 */
	public List<OwnerDataDTO> getByOrgId(Long orgId);

}
