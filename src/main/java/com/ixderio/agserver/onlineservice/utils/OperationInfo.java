/*
 * Holds one parsed WSDL operation. ComponentBuilder fills the operation bean through
 * getOperationBean and appends to the parameter lists, because the getters return the live lists
 * rather than copies.
 */
package com.ixderio.agserver.onlineservice.utils;

import com.ixderio.agserver.onlineservice.entity.AgOperationBean;
import com.ixderio.agserver.onlineservice.entity.AgParameterInfo;

import java.util.ArrayList;
import java.util.List;

/**** 
 * OperationInfo
 * <p>Description: 解析WSDL时的一个服务操作：操作对象及其请求、响应参数</p>
 */
public class OperationInfo {

	/** 操作对象（方法名、目标地址、SOAPAction...） */
	private AgOperationBean operationBean = new AgOperationBean();

	/** 请求参数集合 */
	private List<AgParameterInfo> inparameters = new ArrayList<AgParameterInfo>();

	/** 响应参数集合 */
	private List<AgParameterInfo> outparameters = new ArrayList<AgParameterInfo>();

	public AgOperationBean getOperationBean() {
		return operationBean;
	}

	/**
	 * 操作的目标地址，即操作对象的targetURL
	 */
	public String getTargetURL() {
		// This stays null until the builder sets the bean's target URL.
		return operationBean.getTargetURL();
	}

	public List<AgParameterInfo> getInparameters() {
		return inparameters;
	}

	public List<AgParameterInfo> getOutparameters() {
		return outparameters;
	}
}
