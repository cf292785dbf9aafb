/*
 * Holds one parsed operation for ComponentBuilder: an OperationBean plus the input and output
 * parameter lists. All three are created with the object and have no setters, so the builder fills
 * them through the getters, which return the live objects.
 */
package com.ixderio.agsupport.zzgx.service.utils;

import com.ixderio.agsupport.zzgx.service.entity.OperationBean;
import com.ixderio.agsupport.zzgx.service.entity.ParameterInfo;

import java.util.ArrayList;
import java.util.List;

/**** 
 * OperationInfo
 * <p>Description: 解析WSDL时的一个服务操作：操作对象及其请求、响应参数</p>
 */
public class OperationInfo {

	/** 操作对象（方法名、目标地址、SOAPAction...） */
	private OperationBean operationBean = new OperationBean();

	/** 请求参数集合 */
	private List<ParameterInfo> inparameters = new ArrayList<ParameterInfo>();

	/** 响应参数集合 */
	private List<ParameterInfo> outparameters = new ArrayList<ParameterInfo>();

	public OperationBean getOperationBean() {
		return operationBean;
	}

	/**
	 * 操作的目标地址，即操作对象的targetURL
	 */
	public String getTargetURL() {
		// Reads through to the OperationBean; no separate copy is stored.
		return operationBean.getTargetURL();
	}

	public List<ParameterInfo> getInparameters() {
		return inparameters;
	}

	public List<ParameterInfo> getOutparameters() {
		return outparameters;
	}
}
