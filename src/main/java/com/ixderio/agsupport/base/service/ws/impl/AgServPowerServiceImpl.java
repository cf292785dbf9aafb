/*
 * Answers a rights query for a user, service and method by passing all three to
 * IAgSupTempServiceService and returning its String[][] unchanged; the class carries no
 * @WebService or Spring stereotype annotation of its own.
 */
package com.ixderio.agsupport.base.service.ws.impl;

import com.ixderio.agsupport.base.service.ws.IAgServPowerService;
import com.ixderio.agsupport.zzgx.tempservice.service.IAgSupTempServiceService;

import org.springframework.beans.factory.annotation.Autowired;

public class AgServPowerServiceImpl implements IAgServPowerService {

	@Autowired
	private IAgSupTempServiceService agSupTempServiceService;

	@Override
	public String[][] queryRight(String userName, String serviceName,
								 String methodName) {

		return agSupTempServiceService.queryRight(userName,serviceName,methodName);
	}

}
