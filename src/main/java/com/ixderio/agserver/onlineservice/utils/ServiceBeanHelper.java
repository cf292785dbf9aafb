/*
 * Turns a service bean into one whose operations and parameters are filled in. ComponentBuilder
 * builds a ServiceInfo from the bean. Each resulting OperationInfo is then turned into an
 * operation bean that is linked back to the service and carries its input and output parameters in
 * one list.
 */
package com.ixderio.agserver.onlineservice.utils;

import com.ixderio.agserver.onlineservice.entity.AgOperationBean;
import com.ixderio.agserver.onlineservice.entity.AgParameterInfo;
import com.ixderio.agserver.onlineservice.entity.AgServiceBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**** 
 * ServiceBeanHelper
 * <p>Description: 服务对象辅助类</p>
 */
public class ServiceBeanHelper {
	
	/***
	 * getServiceBean() 
	 * @function 实例化服务对象
	 * @param serviceBean 所要实例化的服务对象
	 * @return ServiceBean	 
	 */
	public static AgServiceBean getServiceBean(AgServiceBean serviceBean){
		int i = 0;
		ComponentBuilder builder = new ComponentBuilder();
		ServiceInfo serviceInfo = new ServiceInfo();
		List<AgOperationBean> obs = new ArrayList<AgOperationBean>();
		serviceInfo.setServiceBean(serviceBean);
		try {
			serviceInfo = builder.buildserviceinformation(serviceInfo);
		} catch (Exception e) {
			e.printStackTrace();
			// Any build failure is rethrown unchecked, so callers get no partly filled bean.
			throw new RuntimeException(e);
		}
		for(Iterator<OperationInfo> iter = (serviceInfo.getOperations()).iterator(); iter.hasNext();){
			i++;
			OperationInfo oper = iter.next();   //operation			
			List<AgParameterInfo> pis = new ArrayList<AgParameterInfo>();   //参数集合		
			// The endpoint is overwritten for every operation, so after the loop it holds the last
			// operation's target URL.
			serviceInfo.setEndpoint(oper.getTargetURL());  //URL
			List<AgParameterInfo> inps = oper.getInparameters();  //请求参数集合
			List<AgParameterInfo> outps = oper.getOutparameters();  //响应参数集合
			
			if (inps.size() != 0) {
				for(Iterator<AgParameterInfo> iterator1 = inps.iterator(); iterator1.hasNext();){
					AgParameterInfo element = iterator1.next();
					element.setOperation(oper.getOperationBean());  //设置操作对象
					pis.add(element);
				}
			}
			
			// Output parameters are appended after inputs, so the list holds all inputs and then
			// all outputs, each pointing back to the same operation bean.
			if (outps.size() != 0) {
				for(Iterator<AgParameterInfo> iterator2 = outps.iterator(); iterator2.hasNext();){
					AgParameterInfo element = iterator2.next();
					element.setOperation(oper.getOperationBean());
					pis.add(element);
				}
			}
			
			AgOperationBean ob = oper.getOperationBean();
			ob.setServiceBean(serviceBean);
			ob.setParameters(pis);
			obs.add(ob);
		}
		serviceInfo.getServiceBean().setOperations(obs);
		
		return serviceInfo.getServiceBean();
	}

}
