/*
 * Declares the outward SOAP contract for log statistics. It has the same eleven method signatures
 * as IAgComWebLogService but is published under its own service name. Parameters carry no
 * @WebParam, so JAX-WS binds them by position as arg0, arg1 and so on, and differing Java
 * parameter names do not matter to clients.
 */
package com.ixderio.agsupport.base.service.ws;

import com.ixderio.agsupport.base.web.datastat.form.AgOpusLogForm;
import com.ixderio.agsupport.base.web.datastat.form.EventCodeForm;
import com.ixderio.agsupport.webservice.dto.AppCodeDTO;
import com.ixderio.agsupport.webservice.dto.EntityStatDTO;
import com.ixderio.agsupport.webservice.dto.EventCodeDTO;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.webservice.dto.StatDTO;

import java.util.Date;
import java.util.List;

import javax.jws.WebService;

import org.springside.modules.orm.Page;

/**
 * 
 * 日志统计模块对外服务接口定义
 *
 */
@WebService(name = "/OpusWebLogService", targetNamespace = WsConstants.NS)
public interface IOpusWebLogService {
	public void writeLogToOpus(LogDTO logDTO, String appCode, String eventCode);
	public List<StatDTO> staticByAppEventCode(String appEventCode);
	public List<EntityStatDTO> staticByEventCodeAndEntity(String eventCode, String entityFq);
	public List<LogDTO> getLastLogsByAppEventCode(String appEventCode);
	public List<LogDTO> getLastLogsByAppEventCodeAndLogId(String appEventCode, Long logId);
	public List<AppCodeDTO> getAllAppCode();
	public List<EventCodeDTO> statEventLog(String verifyKey, Date beginDate, Date endDate, String appCode, Long userId);
	public List<String> queryModuleByAppCode(String appCode);
	public Page<AgOpusLogForm> findPageBySql(Page<AgOpusLogForm> page, String sql);
	/**
	 * Has the same signature as IAgComWebLogService.statEventLogByOrg, where the third and fourth
	 * strings are named UserName and appCode. Only position and type decide how a caller's values
	 * bind here.
	 */
	public EventCodeForm statEventLogByOrg(AppCodeDTO appCodeDTO, String verifyKey, String currentSuperOrgId, String currentOrgId, Long userId);
	
	public List<AgOpusLogForm>  findLogBySql(String sql);
}
