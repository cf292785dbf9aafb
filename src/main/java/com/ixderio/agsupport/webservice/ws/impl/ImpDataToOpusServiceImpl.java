/*
 * Web service endpoint whose single import operation only writes an info log line, since the data
 * it would import is already in the system's own tables.
 */
package com.ixderio.agsupport.webservice.ws.impl;

import com.ixderio.agsupport.webservice.ws.IImpDataToOpusService;

import javax.jws.WebService;

import org.apache.log4j.Logger;

/**
 * 向统一用户服务导入数据的接口。统一用户服务在本机由本系统的组织机构与权限表直接提供，
 * 数据已在其中，操作只记录调用。
 */
@WebService(serviceName = "ImpDataToOpusService", portName = "ImpDataToOpusServicePort",
		endpointInterface = "com.ixderio.agsupport.webservice.ws.IImpDataToOpusService",
		targetNamespace = "http://agcom.ixderio.com")
public class ImpDataToOpusServiceImpl implements IImpDataToOpusService {

	private static Logger logger = Logger.getLogger(ImpDataToOpusServiceImpl.class);

	@Override
	public void impdata() {
		logger.info("impdata: 组织机构数据即本系统的数据，无需导入");
	}
}
