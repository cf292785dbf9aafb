/*
 * Publishes a SOAP service that records log entries and reads them back. The logging operation
 * takes a flat set of fields: user, organisation, department, application, event, entity and
 * client details, plus a time and a type. The read operations return statistics by event code or
 * entity, the latest entries, all application codes, and event counts filtered by a time window,
 * an entity and a position.
 */
package com.ixderio.agsupport.webservice.ws;

import com.ixderio.agsupport.webservice.dto.AppCodeDTO;
import com.ixderio.agsupport.webservice.dto.EntityStatDTO;
import com.ixderio.agsupport.webservice.dto.EventCodeDTO;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.webservice.dto.StatDTO;

import java.util.Date;
import java.util.List;

import javax.jws.WebService;

@WebService(name = "LogWebService", targetNamespace = "http://agcom.ixderio.com")
public interface ILogWebService {
    /**
     * 日志记录
     */
	public void log(long userId, String loginName, 
			long orgId, String orgName,
            long deptId, String deptName, 
            Date logTime, String appCode,
            String appName, String eventCode,
            String eventName, String entityCode,
            String entityName, String content, 
            long posId, String ip, String host,
            String browser, String remark, 
            String type);


    public List<StatDTO> staticByAppEventCode(String appEventCode);
    public List<EntityStatDTO> staticByEventCodeAndEntity(String eventCode, String appCode);
    public List<LogDTO> getLastLogsByAppEventCode(String appEventCode);
    /**
     * The log id is a boxed Long, so a caller may send it as null.
     */
    public List<LogDTO> getLastLogsByAppEventCodeAndLogId(String appEventCode, Long logId);

    public List<AppCodeDTO> getAllAppCode();

    /**
     * The times and posId are object types, so each may arrive as null.
     */
    public List<EventCodeDTO> statEventLog(String appCode, Date startTime,
                                           Date endTime, String entityCode,
                                           Long posId);

}
