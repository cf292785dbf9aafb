/*
 * Fills a ServiceBean with its operations by having ComponentBuilder parse the service that the
 * bean describes. Then, for every parsed operation, its input parameters followed by its output
 * parameters are linked to the operation's OperationBean and gathered into one list on it. The
 * resulting OperationBeans become the operation list of the ServiceBean held by the built
 * ServiceInfo, which is returned.
 */
package com.ixderio.agsupport.zzgx.service.utils;

import com.ixderio.agsupport.zzgx.service.entity.OperationBean;
import com.ixderio.agsupport.zzgx.service.entity.ParameterInfo;
import com.ixderio.agsupport.zzgx.service.entity.ServiceBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * ServiceBeanHelper
 *
 * 构建 ServiceBean
 */
public class ServiceBeanHelper {
    public static ServiceBean getServiceBean(ServiceBean serviceBean) {
        int i = 0;
        ComponentBuilder builder = new ComponentBuilder();
        ServiceInfo serviceInfo = new ServiceInfo();
        List<OperationBean> obs = new ArrayList<OperationBean>();
        serviceInfo.setServiceBean(serviceBean);
        try {
            // Builder failures are printed and rethrown unchecked, so callers never receive a
            // partly filled bean.
            serviceInfo = builder.buildserviceinformation(serviceInfo);
        } catch (Exception e) {
            System.out.println(e.getMessage());
            throw new RuntimeException(e);
        }
        Iterator<OperationInfo> iter = serviceInfo.getOperations().iterator();
        while (iter.hasNext()) {
            i++;
            OperationInfo oper = iter.next();
            List<ParameterInfo> pis = new ArrayList<ParameterInfo>();
            // The endpoint is overwritten for each operation, so after the loop the ServiceInfo
            // keeps the last operation's target URL.
            serviceInfo.setEndpoint(oper.getTargetURL());
            List<ParameterInfo> inps = oper.getInparameters();
            List<ParameterInfo> outps = oper.getOutparameters();
            // Inputs are added before outputs, so each operation's list holds all IN parameters
            // first, the order MethodInvoker.invoke uses to match arguments.
            if (inps.size() != 0) {
                for (Iterator iterator = inps.iterator(); iterator.hasNext(); ) {
                    ParameterInfo element = (ParameterInfo) iterator.next();
                    element.setOperation(oper.getOperationBean());
                    pis.add(element);
                }
            }
            if (outps.size() != 0) {
                for (Iterator iterator = outps.iterator(); iterator.hasNext(); ) {
                    ParameterInfo element = (ParameterInfo) iterator.next();
                    element.setOperation(oper.getOperationBean());
                    pis.add(element);
                }
            }
            OperationBean ob = oper.getOperationBean();
            // Each operation is linked back to the caller's serviceBean, and its parameters are
            // replaced with the combined list.
            ob.setServiceBean(serviceBean);
            ob.setParameters(pis);
            obs.add(ob);
        }
        serviceInfo.getServiceBean().setOperations(obs);
        return serviceInfo.getServiceBean();
    }
}
