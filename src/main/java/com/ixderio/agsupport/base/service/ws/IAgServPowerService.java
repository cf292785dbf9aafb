package com.ixderio.agsupport.base.service.ws;

import javax.jws.WebService;

/**
 * 获取权限接口
 * 
 *
 */
@WebService(name = "AgServPowerService", targetNamespace = WsConstants.NS)
public interface IAgServPowerService {

	/**
	 * 根据用户ID、应用ID和模块ID返回对应的权限功能值
	 * 
	 * @param userId
	 *            用户编号
	 * @param appModuleId
	 *            应用ID
	 * @param currentModuleCode
	 *            当前模块编码
	 * @return []:其中每条记录包含:权限值,权限名称,权限代码 [[1,普通用户,normaluser],[2,管理员,adminuser]]
	 */
	public String[][] queryRight(String userId, String appModuleId,
			String currentModuleCode);
}
