/*
 * Publishes a SOAP service that checks login credentials and looks up functions by login name.
 * Both validity checks answer with strings, not booleans.
 */
package com.ixderio.agsupport.webservice.ws;

import com.ixderio.ads.org.sc.ac.web.form.AcFunctionForm;

import java.util.List;

import javax.jws.WebService;

@WebService(name = "LoginWebService", targetNamespace = "http://agcom.ixderio.com")
public interface ILoginWebService {
    public String loginCheckValid(String loginName, String password);

    public List<AcFunctionForm> getFuncsByLonginName(String loginName);

    public String UserFuncValid(String loginName, long funcId);
}
