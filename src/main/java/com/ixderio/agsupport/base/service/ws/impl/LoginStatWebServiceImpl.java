/*
 * Exposes a SOAP endpoint that stores a login record. saveSysLoginLog copies the ip, login date
 * and login time from the WeblogDTO into a WeblogForm, passes it to the injected weblog service's
 * save, and returns a freshly constructed WSResult.
 */
package com.ixderio.agsupport.base.service.ws.impl;

import com.ixderio.agsupport.base.service.IWeblogService;
import com.ixderio.agsupport.base.service.ws.LoginStatWebService;
import com.ixderio.agsupport.base.service.ws.dto.WeblogDTO;
import com.ixderio.agsupport.base.service.ws.result.WSResult;
import com.ixderio.agsupport.base.web.weblog.form.WeblogForm;

import javax.jws.WebService;

import org.springframework.beans.factory.annotation.Autowired;

@WebService(serviceName = "LoginStatWebService",
        portName = "LoginStatWebServicePort",
        endpointInterface = "com.ixderio.agsupport.base.service.ws.LoginStatWebService",
        targetNamespace = "http://agcom.ixderio.com")
public class LoginStatWebServiceImpl implements LoginStatWebService {

    //注意WeblogService与WeblogForm的区别
    @Autowired
    private IWeblogService weblogService;

    @Override
    public WSResult saveSysLoginLog(WeblogDTO weblogDTO) {
        // The result is returned as constructed, whatever save does, and an exception from save
        // propagates to the caller instead.
        WSResult wr = new WSResult();
        WeblogForm form = new WeblogForm();
        form.setIp(weblogDTO.getIp());
        form.setLoginDate(weblogDTO.getLoginDate());
        form.setLoginTime(weblogDTO.getLoginTime());
        weblogService.save(form);
        return wr;
    }

}
