/*
 * Calls SOAP web-service operations through Apache CXF in two ways. invoke builds a JAX-WS proxy
 * from the compiled interface and endpoint held by the service bean. It converts the string
 * arguments into typed values by the kinds of the operation's IN parameters and calls the target
 * method reflectively. callService builds a dynamic client from a WSDL URL and invokes the
 * operation by name, without a compiled interface. Both methods destroy their CXF client in a
 * finally block, so neither reuses a client between calls.
 */
package com.ixderio.agserver.onlineservice.utils;

import com.ixderio.agserver.onlineservice.entity.AgOperationBean;
import com.ixderio.agserver.onlineservice.entity.AgParameterInfo;
import com.ixderio.agserver.onlineservice.entity.AgServiceBean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.cxf.jaxws.endpoint.dynamic.JaxWsDynamicClientFactory;

/**
 * 通过CXF调用Web服务接口的方法
 */
public class MethodInvoker
{
	
	/**
	 * 调用指定服务接口类中，服务操作的方法
	 * @param sb
	 * @param operationBean
	 * @param args
	 * @return
	 */
	public static Object invoke(AgServiceBean sb, AgOperationBean operationBean,String ... args) {
		
		Class clazz = null;
		try {
			clazz = Class.forName(sb.getInPackage());
		} catch (ClassNotFoundException e1) {
			throw new IllegalArgumentException("Service interface not found: " + sb.getInPackage(), e1);
		}
		JaxWsProxyFactoryBean factoryBean = new JaxWsProxyFactoryBean();
		factoryBean.setServiceClass(clazz);
		factoryBean.setAddress(sb.getEndpoint());
		Object targetI = factoryBean.create();
		// One index i walks args and both arrays in the order of the IN parameters. For example,
		// IN kinds (Long, String) with args "7","abc" give types {Long, String} and values {7L,
		// "abc"}. Kinds not listed below consume no argument.
		Class[] argsClass = new Class[args.length];
		Object[] newargs = new Object[args.length];
		int i = 0;
		//设置这个操作的参数值
		for(AgParameterInfo pi : operationBean.getParameters())
		{ 
			 // The kind checks are separate ifs, but a kind equals at most one of them, so each IN
			 // parameter advances i at most once.
			 if (pi.getType() == AgParameterInfo.IN) {
				if(pi.getKind().equals("Long"))
				{
					// Wrapper classes are used for lookup, so the interface method must declare
					// Long, not long; otherwise getDeclaredMethod throws NoSuchMethodException.
					argsClass[i] = Long.class;
					newargs[i] = Long.parseLong(args[i]);
					i++;
				}
				if(pi.getKind().equals("String"))
				{
					argsClass[i] = String.class;
					newargs[i] = args[i];
					i++;
				}
				if(pi.getKind().equals("Int") || pi.getKind().equals("Integer"))
				{
					argsClass[i] = Integer.class;
					newargs[i] = Integer.parseInt(args[i]); 
					i++; 
				}
				if(pi.getKind().equals("Double"))
				{
					argsClass[i] = Double.class;
					newargs[i] = Double.parseDouble(args[i]); 
					i++;
				}
				if(pi.getKind().equals("Float"))
				{
					argsClass[i] = Float.class;
					newargs[i] = Float.parseFloat(args[i]);
					i++;
				}
				if(pi.getKind().equals("Boolean"))
				{
					argsClass[i] = Boolean.class;
					newargs[i] = Boolean.parseBoolean(args[i]);
					i++;
				}
			}
		}
		Object results = null;
		// A reflection or remote failure is rethrown; the proxy's client is destroyed after each call.
		try {
			Method method = targetI.getClass().getDeclaredMethod(operationBean.getTargetMethodName(), argsClass);
			results = method.invoke(targetI, newargs);
		} catch (SecurityException e) {
			throw new RuntimeException(e);
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(e);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			// InvocationTargetException wraps the exception thrown by the called method, including
			// remote faults.
			throw new RuntimeException(e);
		} finally {
			// Runs after both success and failure.
			ClientProxy.getClient(targetI).destroy();
		}
		
		return results;

	}

	/**
	 * 根据wsdl地址动态创建客户端，并调用指定的方法
	 */
	public static Object[] callService(String wsUrl,String method,Object ...args){
		 JaxWsDynamicClientFactory dcf = JaxWsDynamicClientFactory.newInstance();
		 // The dynamic client fetches the WSDL and generates the service classes at runtime.
		 Client client = dcf.createClient(wsUrl);
		 //方法名字为自己需要调用的方法名
		 Object[] res=null;
		 try {
			res = client.invoke(method, args);
		} catch (Exception e) {
			// The new exception carries only the original message, not the cause.
			throw new RuntimeException(e.getMessage());
		} finally {
			client.destroy();
		}
		return res;
	 }
	
}
