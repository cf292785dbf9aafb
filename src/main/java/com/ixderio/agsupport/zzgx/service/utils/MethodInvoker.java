/*
 * Calls SOAP web service operations in two ways. invoke loads the service interface named by a
 * ServiceBean, builds a CXF JAX-WS proxy for it at the bean's endpoint, turns string arguments
 * into typed values by the operation's input parameter kinds, and calls the matching proxy method
 * by reflection. callService instead builds a dynamic CXF client from a WSDL URL and invokes an
 * operation by name with ready-made arguments. Both destroy their client after a single call, so
 * every call builds a new one.
 */
package com.ixderio.agsupport.zzgx.service.utils;

import com.ixderio.agsupport.zzgx.service.entity.OperationBean;
import com.ixderio.agsupport.zzgx.service.entity.ParameterInfo;
import com.ixderio.agsupport.zzgx.service.entity.ServiceBean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.cxf.jaxws.endpoint.dynamic.JaxWsDynamicClientFactory;

/**
 * XML WEBSERVICE方法反射类
 * 相比于动态调用webservice客户端，这里是动态调用代理器客户端方式
 */
public class MethodInvoker {

    /**
     * Arguments match IN parameters by position. For example, parameters [IN Long, OUT String, IN
     * String] with args {"7","x"} give argsClass {Long, String} and newargs {7L, "x"}, because the
     * OUT parameter is skipped and consumes no argument.
     */
    public static Object invoke(ServiceBean sb, OperationBean operationBean,String ... args){
        Class clazz=null;
        try {
            clazz = Class.forName(sb.getInPackage());
        } catch (ClassNotFoundException e1) {
            // A missing interface class is reported as a bad argument, keeping the
            // ClassNotFoundException as its cause.
            throw new IllegalArgumentException("Service interface not found: " + sb.getInPackage(), e1);
        }

        JaxWsProxyFactoryBean factoryBean = new JaxWsProxyFactoryBean();
        factoryBean.setServiceClass(clazz);
        factoryBean.setAddress(sb.getEndpoint());

        // Both arrays are sized by args.length, so the caller passes exactly one string per IN
        // parameter in declaration order.
        Class[] argsClass = new Class[args.length];
        Object[] newargs = new Object[args.length];
        int i = 0;
        for (ParameterInfo pi : operationBean.getParameters()) {
            // 只处理输入参数
            if(pi.getType()==ParameterInfo.IN){
                if(pi.getKind().equals("Long")){
                    argsClass[i] = Long.class;
                    // The left index newargs[i] is evaluated before args[i++], so the value lands
                    // in the same slot as its class and i then moves to the next argument.
                    newargs[i] = Long.parseLong(args[i++]);
                }
                if(pi.getKind().equals("String")){
                    argsClass[i] = String.class;
                    newargs[i] = args[i++];
                }
                // Both "Int" and "Integer" map to Integer; a kind matching none of these checks
                // consumes no argument and leaves its slot null.
                if(pi.getKind().equals("Int")||pi.getKind().equals("Integer")){
                    argsClass[i] = Integer.class;
                    newargs[i] = Integer.parseInt(args[i++]);
                }
                if(pi.getKind().equals("Double")){
                    argsClass[i] = Double.class;
                    newargs[i] = Double.parseDouble(args[i++]);
                }
                if(pi.getKind().equals("Float")){
                    argsClass[i] = Float.class;
                    newargs[i] = Float.parseFloat(args[i++]);
                }
                if(pi.getKind().equals("Boolean")){
                    argsClass[i] = Boolean.class;
                    newargs[i] = Boolean.parseBoolean(args[i++]);
                }
            }
        }
        Object targetI = factoryBean.create();
        Object results = null;
        try {
            // getDeclaredMethod needs the exact classes collected above, so the service method
            // must declare these boxed types in IN-parameter order.
            Method method = targetI.getClass().getDeclaredMethod(operationBean.getTargetMethodName(),argsClass);
            results = method.invoke(targetI,newargs);
        } catch (SecurityException e) {
            throw new RuntimeException(e);
        } catch (IllegalArgumentException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } finally {
            // The client is destroyed in finally, so it is released whether the call returned or
            // threw.
            ClientProxy.getClient(targetI).destroy();
        }
        return results;
    }


    /**
     * 调用方法名
     * @param wsUrl 访问路径
     * @param method 方法名
     * @param args 参数值
     * @return ob
     */
    public static Object[] callService(String wsUrl,String method,Object... args){
        // 创建动态客户端
        JaxWsDynamicClientFactory dcf = JaxWsDynamicClientFactory.newInstance();
        // createClient reads the WSDL at wsUrl and builds the client at runtime, so no service
        // interface is needed on the classpath.
        Client client = dcf.createClient(wsUrl);

        Object[] res =  null;
        try {
            // 调用方法
            res = client.invoke(method,args);

        } catch (Exception e) {
            // Only the message is kept; the original exception's type and stack trace are not
            // carried into the RuntimeException.
            throw new RuntimeException(e.getMessage());
        } finally {
            client.destroy();
        }
        return res;

    }


}
