/*
 * Backs the log web service with the system's operation-log store. The write operation maps the
 * caller's user, organization, department, position, app, event and entity values onto one
 * operation-log entity, resolves the app ID from its code, and hands the entity to the
 * operation-log service. The statistics and query operations pass their arguments straight to the
 * operation-log or app-code services and return what those services give.
 */
package com.ixderio.agsupport.webservice.ws.impl;

import com.ixderio.ads.org.sc.ac.service.IAcAppService;
import com.ixderio.agsupport.base.entity.AgSupOperationLog;
import com.ixderio.agsupport.base.service.IAgSupAppCodeService;
import com.ixderio.agsupport.base.service.IAugSupOperationLogService;
import com.ixderio.agsupport.base.web.codelog.form.AppCodeForm;
import com.ixderio.agsupport.webservice.dto.AppCodeDTO;
import com.ixderio.agsupport.webservice.dto.EntityStatDTO;
import com.ixderio.agsupport.webservice.dto.EventCodeDTO;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.webservice.dto.StatDTO;
import com.ixderio.agsupport.webservice.ws.ILogWebService;

import java.util.Date;
import java.util.List;

import javax.jws.WebService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * 统一用户服务的日志接口：日志写入本系统的操作日志表，统计与查询交给操作日志服务，
 * 与OpusWebLogService的同名操作相同。
 */
@WebService(serviceName = "LogWebService", portName = "LogWebServicePort",
		endpointInterface = "com.ixderio.agsupport.webservice.ws.ILogWebService",
		targetNamespace = "http://agcom.ixderio.com")
@Transactional
public class LogWebServiceImpl implements ILogWebService {

	@Autowired
	private IAugSupOperationLogService agSupOperLogService;
	@Autowired
	private IAcAppService acAppService;
	@Autowired
	private IAgSupAppCodeService agSupAppCodeService;

	/**
	 * 记一条操作日志：用户、组织（部门作为操作组织）、岗位、应用、事件、实体与内容各入其字段，
	 * 没有时间时取当前时间；应用按应用代码查出ID，查不到时只记传入的应用名称
	 */
	@Override
	public void log(long userId, String loginName, long orgId, String orgName, long deptId, String deptName,
			Date logTime, String appCode, String appName, String eventCode, String eventName, String entityCode,
			String entityName, String content, long posId, String ip, String host, String browser, String remark,
			String type) {
		AgSupOperationLog log = new AgSupOperationLog();
		// The caller is recorded both as the logged user and as the operator; the position below
		// is duplicated in the same way.
		log.setUserId(userId);
		log.setUserName(loginName);
		log.setOperationUserId(userId);
		log.setOperationUserName(loginName);
		log.setOrgId(orgId);
		log.setOrgName(orgName);
		// The department, not the organization, goes into the operation-organization fields.
		log.setOperationOrgId(deptId);
		log.setOperationOrgName(deptName);
		log.setPositionId(posId);
		log.setOperationPositionId(posId);
		log.setOperationTime(logTime == null ? new Date() : logTime);
		log.setOperationIp(ip);
		// Set first so that the caller's name is kept. The looked-up name fills it only when no
		// name was passed and the code resolves.
		log.setAppName(appName);
		if (appCode != null) {
			AppCodeForm app = acAppService.getAppByAppCode(appCode);
			if (app != null) {
				log.setAppId(app.getId());
				if (appName == null) {
					log.setAppName(app.getAppName());
				}
			}
		}
		log.setEventCode(eventCode);
		log.setOperation(eventName);
		log.setEntity(entityCode);
		// 按实体统计以实体ID分组：实体编码为数字时即实体ID，否则为0（同本系统其他写日志处）
		log.setEntityId(entityCode != null && entityCode.matches("[0-9]{1,18}") ? Long.valueOf(entityCode) : Long.valueOf(0L));
		log.setLayerName(entityName);
		log.setOperationDetail(content);
		log.setPropertyComment(remark);
		log.setOperationModuleName(type);
		// If both are null the result is null, if one is null the other is used, and if both are
		// present the result is "host browser", joined by a space.
		log.setDigitalCertificate(host == null ? browser : browser == null ? host : host + " " + browser);
		agSupOperLogService.log(log);
	}

	@Override
	public List<StatDTO> staticByAppEventCode(String appEventCode) {
		return agSupOperLogService.staticByAppEventCode(appEventCode);
	}

	@Override
	public List<EntityStatDTO> staticByEventCodeAndEntity(String eventCode, String appCode) {
		return agSupOperLogService.staticByEventCodeAndEntity(eventCode, appCode);
	}

	@Override
	public List<LogDTO> getLastLogsByAppEventCode(String appEventCode) {
		return agSupOperLogService.getLastLogsByAppEventCode(appEventCode);
	}

	@Override
	public List<LogDTO> getLastLogsByAppEventCodeAndLogId(String appEventCode, Long logId) {
		// Forwards to the service method whose name ends in Id, so the web-facing operation name
		// stays as it is.
		return agSupOperLogService.getLastLogsByAppEventCodeAndId(appEventCode, logId);
	}

	@Override
	public List<AppCodeDTO> getAllAppCode() {
		return agSupAppCodeService.getAllAppCode();
	}

	@Override
	public List<EventCodeDTO> statEventLog(String appCode, Date startTime, Date endTime, String entityCode, Long posId) {
		return agSupOperLogService.statEventLog(appCode, startTime, endTime, entityCode, posId);
	}
}
