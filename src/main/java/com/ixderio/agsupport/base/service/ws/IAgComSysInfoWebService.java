/*
 * Declares a SOAP contract that returns application, map-parameter, function and system
 * information as strings, and updates a user's password and the system style. Each parameter has
 * an explicit @WebParam name that becomes its element name on the wire. Those names mix casing
 * (userId, UserName, AppId), and clients must match each one exactly.
 */
package com.ixderio.agsupport.base.service.ws;

import com.ixderio.agsupport.base.service.ws.result.AgComSysInfoWSResult;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService(name = "SysInfoWebService", targetNamespace = WsConstants.NS)
public interface IAgComSysInfoWebService {

    public String getAppInfosByUserId(@WebParam(name = "userId") String userId);
    public String getMapParamInfoByAppId(@WebParam(name = "appId")String appId);
    public String getAcFunctionInfoByUerId(@WebParam(name = "userId")String userId);
    public String getSysInfoByUser(@WebParam(name = "UserName")String UserName);
    public String getAppInfoByAppId(@WebParam(name = "AppId")String AppId);
    /**
     * Both update operations return an AgComSysInfoWSResult instead of a plain string, so callers
     * read the outcome from that object.
     */
    public AgComSysInfoWSResult updateUserPassword(@WebParam(name = "UserName")String UserName,@WebParam (name = "PassWord")String PassWord);
    //更新系统风格参数
    public AgComSysInfoWSResult updateSysStyle(@WebParam(name = "CssName")String CssName,@WebParam(name = "OverView")String OverView,
                                    @WebParam(name = "ScaleBar") String ScaleBar, @WebParam(name = "Scale") String Scale,
                                    @WebParam(name = "FlexBar") String FlexBar);
}
