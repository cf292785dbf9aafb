package com.ixderio.agcom.webservice;

import com.ixderio.agcom.webservice.vo.LogDTO;

import javax.jws.WebService;

/**
 * The service name and namespace form the published contract; changing either breaks existing
 * clients.
 */
@WebService(name="OpusLogService",targetNamespace = WsConstants.NS)
public interface IOpusLogService {
    /**
     * 将日志写入opus
     * @param log
     * @param eventCode
     * @param ip
     */
    public void writeLogToOpus(LogDTO log,String eventCode,String ip);
}
