/*
 * Builds an Apache CXF JAX-WS client proxy for the match-data service interface against a local
 * endpoint, through which the service operations can be called remotely.
 */
package com.ixderio.agsupport.locate.test;

import com.ixderio.agsupport.locate.service.ws.IMatchDataWebService;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

/**
* 匹配数据WebService的调用测试入口
*/
public class DataOwnerWebWsTest {

    public static void main(String[] args) throws Exception {
        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        // 设置接口类型
        factory.setServiceClass(IMatchDataWebService.class);
        // 设置地址
        factory.setAddress("http://localhost:8080/agsupport/ws/MatchData?wsdl");
        // 创建一个代理接口实现
        IMatchDataWebService service = (IMatchDataWebService) factory.create();
    }

}
