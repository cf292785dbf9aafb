/*
 * Web service endpoint whose two import operations, for organization data and for position-role
 * data, each only write an info log line and change no data, because the service reads the
 * system's own tables directly.
 */
package com.ixderio.agsupport.webservice.ws.impl;

import com.ixderio.agsupport.webservice.ws.IImportDataWebService;

import javax.jws.WebService;

import org.apache.log4j.Logger;

/**
 * 统一用户服务的数据导入接口。统一用户服务在本机由本系统的组织机构与权限表直接提供，
 * 没有另外的库需要导入，两个操作只记录调用。
 */
@WebService(serviceName = "ImportDataWebService", portName = "ImportDataWebServicePort",
		endpointInterface = "com.ixderio.agsupport.webservice.ws.IImportDataWebService",
		targetNamespace = "http://agcom.ixderio.com")
public class ImportDataWebServiceImpl implements IImportDataWebService {

	private static Logger logger = Logger.getLogger(ImportDataWebServiceImpl.class);

	@Override
	public void importData() {
		logger.info("importData: 组织机构数据即本系统的数据，无需导入");
	}

	@Override
	public void importPosRoleData() {
		logger.info("importPosRoleData: 岗位角色数据即本系统的数据，无需导入");
	}
}
