/*
 * Exposes data-permission requests as a web service, passing each request object to
 * IAgSupUserDataService to apply, grant or map data rights. Two of the methods print a start line
 * and an end line to standard output around the call, and unlike the other endpoints here this
 * class has no @Transactional.
 */
package com.ixderio.agsupport.base.service.ws.impl;

import com.ixderio.agsupport.base.entity.AgDataAuthPojo;
import com.ixderio.agsupport.base.entity.AgDataPowerPojo;
import com.ixderio.agsupport.base.entity.ApplyDataPowerPojo;
import com.ixderio.agsupport.base.service.IAgSupUserDataService;
import com.ixderio.agsupport.base.service.ws.IAgDataPowerService;

import javax.jws.WebService;

import org.springframework.beans.factory.annotation.Autowired;

@WebService(serviceName = "AgDataPowerService", portName = "AgDataPowerServicePort", endpointInterface = "com.ixderio.agsupport.base.service.ws.IAgDataPowerService", targetNamespace = "http://ws.vendor.example")
public class AgDataPowerImpl implements IAgDataPowerService {

	@Autowired
	private IAgSupUserDataService agSupDirTypeService;

	/**
	 * Returns the same fixed string once applyBytoUser returns; an exception from the service
	 * propagates instead.
	 */
	@Override
	public String getValueTest(ApplyDataPowerPojo datapojo) {
		System.out.println("成功进入调用运维");
		agSupDirTypeService.applyBytoUser(datapojo);
		System.out.println("结束调用运维");
		return "sueesss";
	}

	@Override
	public void getAgDataPower(AgDataPowerPojo po) {
		System.out.println("成功进入调用运维");
		agSupDirTypeService.authorizationToUser(po);
		System.out.println("结束调用运维");
	}

	@Override
	public String getMapUserForLayer(AgDataPowerPojo po) {
		return agSupDirTypeService.layerUserMap(po);
	}

	/**
	 * Also returns the fixed string whatever applyBytoUserAuth did, and prints nothing.
	 */
	@Override
	public String getMapAuthStr(AgDataAuthPojo str) {
		agSupDirTypeService.applyBytoUserAuth(str);
		return "sueesss";
	}
}
