/*
 * Exposes operation logging and log statistics as a SOAP service. Writing a log runs from
 * writeLogToOpus into writeLog, which fills each missing field of the incoming record with a
 * default, resolves the application from its code, and stores one operation-log entity. The other
 * operations pass their arguments unchanged to the operation-log or app-code service and return
 * that service's result. The class is also a transactional Spring service, so each call runs
 * inside a transaction.
 */
package com.ixderio.agsupport.base.service.ws.impl;

import com.ixderio.ads.org.sc.ac.service.IAcAppService;
import com.ixderio.agsupport.base.entity.AgSupOperationLog;
import com.ixderio.agsupport.base.service.IAgSupAppCodeService;
import com.ixderio.agsupport.base.service.IAugSupOperationLogService;
import com.ixderio.agsupport.base.service.ws.IOpusWebLogService;
import com.ixderio.agsupport.base.web.codelog.form.AppCodeForm;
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

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
@WebService(serviceName = "OpusWebLogService", portName = "OpusWebLogServicePort", endpointInterface = "com.ixderio.agsupport.base.service.ws.IOpusWebLogService", targetNamespace="http://agcom.ixderio.com")
public class OpusWebLogServiceImpl implements IOpusWebLogService, Runnable {
	/**
	 * Stores the built log entities and answers all the statistics and query calls below.
	 */
	@Autowired
	private IAugSupOperationLogService agSupOperLogService;
	/**
	 * Used only to turn the caller's app code into an application id and name.
	 */
	@Autowired
	private IAcAppService acAppService;
	/**
	 * Source of the application code list returned by getAllAppCode.
	 */
	@Autowired
	private IAgSupAppCodeService agSupAppCodeService;

	/**
	 * The app code is looked up before saving, and writeLog reads the found application's id and
	 * name directly.
	 */
	public void writeLogToOpus(LogDTO log, String appcode_, String moduleName_) {

		writeLog(log, appcode_, moduleName_);
	}

	private void writeLog(LogDTO log, String appcode, String moduleName) {
		AgSupOperationLog agSupOperLog = new AgSupOperationLog();
		// A missing numeric id becomes 0 and a missing text field becomes a placeholder string.
		// For example, a DTO with no user id or name is logged as user 0 with the placeholder
		// name.
		long userId = (log.getUserId() == null) ? 0L : log.getUserId().longValue();
		String userName = log.getUserName() == null ? "test" : log.getUserName();
		long orgId = (log.getOrgId() == null) ? 0L : log.getOrgId().longValue();
		String orgName = log.getOrgName() == null ? "test" : log.getOrgName();
		long posId = log.getPositionId() == null ? 0 : log.getPositionId().longValue();
		// Unlike the other text fields, the position name also falls back to the placeholder when
		// it is an empty string, not only when it is null.
		String posName = (log.getPositionName() == null) || ("".equals(log.getPositionName())) ? "test"
				: log.getPositionName();
		// The operation time is copied as is with no default, so it can stay null.
		Date operationTime = log.getOperationTime();
		// A missing caller IP is replaced by a fixed default address.
		String ip = (log.getOperationIp() == null) ? "10.0.0.1" : log.getOperationIp();
		String eventCode = (log.getEventCode() == null) ? "test" : log.getEventCode();
		String digitalCertificate = (log.getDigitalCertificate() == null) ? "test" : log.getDigitalCertificate();
		String operation = (log.getOperation() == null) ? "test" : log.getOperation();
		String tableName = (log.getLayerName() == null) ? "test" : log.getLayerName();
		long entityId = (log.getEntityId() == null) ? 0L : log.getEntityId().longValue();
		String appName = (log.getAppName() == null) ? "test" : log.getAppName();
		String comment = (log.getPropertyComment() == null) ? "test" : log.getPropertyComment();
		String oldValue = (log.getOldValue() == null) ? "test" : log.getOldValue();
		String newValue = (log.getNewValue() == null) ? "test" : log.getNewValue();
		String detail = (log.getOperationDetail() == null) ? "test" : log.getOperationDetail();
		// The operation fields fall back to the subject values already resolved above, not to a
		// placeholder. For example, with orgId 12 and no operation org id, operationOrgId becomes
		// 12. These lines must stay after the subject defaults they reuse.
		String operationOrgName = (log.getOperationOrgName() == null) ? orgName : log.getOperationOrgName();
		long operationOrgId = (log.getOperationOrgId() == null) ? orgId : log.getOperationOrgId().longValue();
		long operationPositionId = (log.getOperationPositionId() == null) ? posId
				: log.getOperationPositionId().longValue();
		String operationPositionName = (log.getOperationPositionName() == null) ? posName
				: log.getOperationPositionName();
		long operationUserId = (log.getOperationUserId() == null) ? userId : log.getOperationUserId().longValue();
		String operationUserName = (log.getOperationUserName() == null) ? userName : log.getOperationUserName();

		agSupOperLog.setUserId(userId);
		agSupOperLog.setUserName(userName);
		agSupOperLog.setOrgId(orgId);
		agSupOperLog.setOperationOrgId(operationOrgId);
		agSupOperLog.setOperationOrgName(operationOrgName);
		agSupOperLog.setOperationPositionId(operationPositionId);
		agSupOperLog.setOperationPositionName(operationPositionName);
		agSupOperLog.setOperationUserId(operationUserId);
		agSupOperLog.setOperationUserName(operationUserName);
		agSupOperLog.setOrgName(orgName);
		agSupOperLog.setPositionId(posId);
		agSupOperLog.setPositionName(posName);
		agSupOperLog.setOperationTime(operationTime);
		agSupOperLog.setOperationIp(ip);
		agSupOperLog.setEventCode(eventCode);
		agSupOperLog.setDigitalCertificate(digitalCertificate);
		agSupOperLog.setOperation(operation);
		agSupOperLog.setLayerName(tableName);
		agSupOperLog.setEntityId(entityId);
		agSupOperLog.setAppName(appName);
		agSupOperLog.setPropertyComment(comment);
		agSupOperLog.setOldValue(oldValue);
		agSupOperLog.setNewValue(newValue);
		agSupOperLog.setOperationDetail(detail);

		// The application found by code supplies the app id and replaces the app name set from the
		// DTO a few lines up, so the DTO's app name never reaches the stored record.
		AppCodeForm app = this.acAppService.getAppByAppCode(appcode);
		agSupOperLog.setAppId(app.getId());
		agSupOperLog.setAppName(app.getAppName());

		// The module name comes from the call argument, not from the DTO.
		agSupOperLog.setOperationModuleName(moduleName);
		this.agSupOperLogService.log(agSupOperLog);
	}

	public void run() {
	}

	/**
	 * From here on, each method passes its arguments straight to the service layer with no added
	 * logic.
	 */
	public List<StatDTO> staticByAppEventCode(String eventCode) {
		return this.agSupOperLogService.staticByAppEventCode(eventCode);
	}

	public List<EntityStatDTO> staticByEventCodeAndEntity(String eventCode, String entity) {
		return this.agSupOperLogService.staticByEventCodeAndEntity(eventCode, entity);
	}

	public List<LogDTO> getLastLogsByAppEventCode(String eventCode) {
		return this.agSupOperLogService.getLastLogsByAppEventCode(eventCode);
	}

	public List<LogDTO> getLastLogsByAppEventCodeAndLogId(String eventCode, Long id) {
		return this.agSupOperLogService.getLastLogsByAppEventCodeAndId(eventCode, id);
	}

	public List<AppCodeDTO> getAllAppCode() {
		return this.agSupAppCodeService.getAllAppCode();
	}

	public List<EventCodeDTO> statEventLog(String appCode, Date beginDate, Date endDate, String ip, Long userId) {
		return this.agSupOperLogService.statEventLog(appCode, beginDate, endDate, ip, userId);
	}

	public EventCodeForm statEventLogByOrg(AppCodeDTO appCodeDTO, String beginDate, String endDate, String ip,
			Long userId) {
		return this.agSupOperLogService.statEventLogByOrg(appCodeDTO, beginDate, endDate, ip,
				userId);
	}

	public List<String> queryModuleByAppCode(String appEventCode) {
		return this.agSupOperLogService.queryModuleByAppCode(appEventCode);
	}

	/**
	 * The caller supplies both the SQL text and the page; both are passed through unchanged.
	 */
	public Page<AgOpusLogForm> findPageBySql(Page<AgOpusLogForm> page, String sql) {
		return this.agSupOperLogService.findPageBySql(page, sql);
	}

	public List<AgOpusLogForm> findLogBySql(String sql) {
		return this.agSupOperLogService.findLogBySql(sql);
	}
}
