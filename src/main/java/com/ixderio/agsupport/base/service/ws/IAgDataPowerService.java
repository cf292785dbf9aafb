/*
 * Declares a SOAP contract for data-permission lookups built on three pojo types from the base
 * entity package. The pojo arguments have no @WebParam names, so they bind to the default argN
 * element names.
 */
package com.ixderio.agsupport.base.service.ws;

import com.ixderio.agsupport.base.entity.AgDataAuthPojo;
import com.ixderio.agsupport.base.entity.AgDataPowerPojo;
import com.ixderio.agsupport.base.entity.ApplyDataPowerPojo;

import javax.jws.WebService;

@WebService(name = "AgDataPowerWebService", targetNamespace = WsConstants.NS)
public interface IAgDataPowerService {

    /**
     * 获取 用户用权限赋值的权限控制范围
     * @param pojo
     * @return
     */
    String getValueTest(ApplyDataPowerPojo pojo);
	
	/**
	 * 根据用户空间权限信息，对不同来源的图层进行相应的空间展示处理
	 * @param pojo
	 */
    public void getAgDataPower(AgDataPowerPojo pojo);
    public String getMapUserForLayer(AgDataPowerPojo pojo);

	/**
	 *
	 * 通过审批信息，获取授权图层空间权限信息
	 * @return
	 */
    public String getMapAuthStr(AgDataAuthPojo pojo);
}
