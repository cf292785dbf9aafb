/*
 * Turns incoming log transfer objects into operation-log entities and stores them. It also serves
 * log statistics and queries by passing each call straight through to the operation-log or
 * app-code service. writeLogToOpus fills every entity field from the LogDTO, putting fixed
 * defaults in place of missing values. It then resolves the application code through the
 * application service to attach the app id, app name and module name, and finally hands the entity
 * to the log service. The three injected services are the class's only fields, so each call is
 * independent of the others.
 */
package com.ixderio.agsupport.webservice.impl;

import com.ixderio.ads.org.sc.ac.service.IAcAppService;
import com.ixderio.agsupport.base.entity.AgSupOperationLog;
import com.ixderio.agsupport.base.service.IAgSupAppCodeService;
import com.ixderio.agsupport.base.service.IAugSupOperationLogService;
import com.ixderio.agsupport.base.web.codelog.form.AppCodeForm;
import com.ixderio.agsupport.base.web.datastat.form.AgOpusLogForm;
import com.ixderio.agsupport.base.web.datastat.form.EventCodeForm;
import com.ixderio.agsupport.webservice.IOpusLogService;
import com.ixderio.agsupport.webservice.dto.AppCodeDTO;
import com.ixderio.agsupport.webservice.dto.EntityStatDTO;
import com.ixderio.agsupport.webservice.dto.EventCodeDTO;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.webservice.dto.StatDTO;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class OpusLogServiceImpl implements IOpusLogService, Runnable {

    /**
     * Persists log entities and answers every statistics and query method below.
     */
    @Autowired
    private IAugSupOperationLogService agSupOperLogService;

    /**
     * Resolves an application code to its application record when a log entry is written.
     */
    @Autowired
    private IAcAppService acAppService;

    /**
     * Supplies the list of application codes for getAllAppCode.
     */
    @Autowired
    private IAgSupAppCodeService agSupAppCodeService;

    /**
     * Public entry point for writing a log. All the work is in writeLog so that the mapping stays
     * in one private method.
     */
    @Override
    public void writeLogToOpus(LogDTO log, String appcode, String moduleName) {
            writeLog(log, appcode,moduleName);
    }

    /**
     * Builds and saves one AgSupOperationLog from the DTO. appcode_ selects the application to
     * link, and moduleName_ is stored only when that application is found.
     */
    private void writeLog(LogDTO log, String appcode_, String moduleName_) {
        String appcode = null;
        String moduleName = null;
        AgSupOperationLog agSupOperLog = new AgSupOperationLog();
        // Each null numeric id defaults to 0 and each null string defaults to a fixed text, so the
        // stored entity gets a value in every column set below. These checks are for null only: an
        // empty string, for example an empty user name, is kept as it is.
        Long userId = log.getUserId() == null ? 0l : log.getUserId();
        String userName = log.getUserName() == null ? "test" : log.getUserName();
        Long orgId = log.getOrgId() == null ? 0l : log.getOrgId();
        String orgName = log.getOrgName() == null ? "test" : log.getOrgName();
        Long posId = log.getPositionId() == null ? 0l : log.getPositionId();
        // Position name is the one field where an empty string also counts as missing. Both null
        // and "" become the default, while other string fields keep "".
        String posName = (log.getPositionName() == null ||"".equals(log.getPositionName())) ? "test" : log.getPositionName();
        // Operation time is not defaulted, so a null time in the DTO goes to the entity as null.
        Date operationTime = log.getOperationTime();
        // A missing client address is replaced with a fixed default address.
        String ip = log.getOperationIp() == null ? "10.0.0.1" : log.getOperationIp();
        String appEventCode = log.getEventCode() == null ? "test" : log.getEventCode();
        String digitalCertificate = log.getDigitalCertificate() == null ? "test" : log.getDigitalCertificate();
        String operation = log.getOperation() == null ? "test" : log.getOperation();
        String tableName = log.getLayerName() == null ? "test" : log.getLayerName();
        Long entityId = log.getEntityId() == null ? 0l : log.getEntityId();
        String appName = log.getAppName() == null ? "test" : log.getAppName();
        String propertyComment = log.getPropertyComment() == null ? "test" : log.getPropertyComment();
        String oldValue = log.getOldValue() == null ? "test" : log.getOldValue();
        String newValue = log.getNewValue() == null ? "test" : log.getNewValue();
        String operationDetail = log.getOperationDetail() == null ? "test" : log.getOperationDetail();
        // The operation-side fields fall back to the values already defaulted above, not straight
        // to fixed texts, so these lines must stay after them. For example, userId 5 with
        // operationUserId null gives operationUserId 5; if both are null, both become 0.
        String operationOrgName = log.getOperationOrgName() == null ? orgName : log.getOperationOrgName();
        Long operationOrgId = log.getOperationOrgId() == null ? orgId : log.getOperationOrgId();
        Long operationPositionId = log.getOperationPositionId() == null ? posId : log.getOperationPositionId();
        String operationPositionName = log.getOperationPositionName() == null ? posName : log.getOperationPositionName();
        Long operationUserId = log.getOperationUserId() == null ? userId : log.getOperationUserId();
        String operationUserName = log.getOperationUserName() == null ? userName : log.getOperationUserName();

        // Copies every resolved value into the entity. The setter order does not matter, because
        // each field is set independently.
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

        agSupOperLog.setEventCode(appEventCode);
        agSupOperLog.setDigitalCertificate(digitalCertificate);
        agSupOperLog.setOperation(operation);
        agSupOperLog.setLayerName(tableName);
        agSupOperLog.setEntityId(entityId);

        // This DTO-derived app name is only provisional: it is replaced below when the application
        // code resolves.
        agSupOperLog.setAppName(appName);
        agSupOperLog.setPropertyComment(propertyComment);
        agSupOperLog.setOldValue(oldValue);
        agSupOperLog.setNewValue(newValue);
        agSupOperLog.setOperationDetail(operationDetail);
        // The parameters are copied into the locals that the lookup and module-name assignment
        // use.
        appcode = appcode_;
        moduleName = moduleName_;
    
        // If no application matches the code, appId and module name stay unset, and the app name
        // keeps the DTO value or its default.
        AppCodeForm app = acAppService.getAppByAppCode(appcode);
        if (app != null) {
            agSupOperLog.setAppId(app.getId());
            agSupOperLog.setAppName(app.getAppName());
            // The module name is recorded only together with a resolved application, never on its
            // own.
            agSupOperLog.setOperationModuleName(moduleName);
        }

        // The entry is saved whether or not the application lookup succeeded, so an unknown app
        // code still produces a log row.
        agSupOperLogService.log(agSupOperLog);

    }

    public void run() {
    }

    @Override
    public List<StatDTO> staticByAppEventCode(String appEventCode) {
        // Event-code statistics come straight from the log service, with no change here.
        return agSupOperLogService.staticByAppEventCode(appEventCode);
    }


    @Override
    public List<EntityStatDTO> staticByEventCodeAndEntity(String eventCode, String entity) {
        // Counts grouped by event code and entity are delegated unchanged.
        return agSupOperLogService.staticByEventCodeAndEntity(eventCode, entity);
    }
    

    @Override
    public List<LogDTO> getLastLogsByAppEventCode(String appEventCode) {
        // Returns the latest entries for an event code exactly as the log service supplies them.
        return agSupOperLogService.getLastLogsByAppEventCode(appEventCode);
    }
    

    @Override
    public List<LogDTO> getLastLogsByAppEventCodeAndLogId(String appEventCode,
            Long logId) {
        // The interface method name ends in LogId, but the service method it calls ends in Id;
        // both take the same event code and id.
        return agSupOperLogService.getLastLogsByAppEventCodeAndId(appEventCode,logId);
    }

    @Override
    public List<AppCodeDTO> getAllAppCode() {
        // The application code list comes from the app-code service, not the log service.
        return agSupAppCodeService.getAllAppCode();
    }

    @Override
    public List<EventCodeDTO> statEventLog(String appCode, Date beginDate,
            Date endDate, String ip, Long userId) {
        // Date range, client address and user id are passed to the statistics query unchanged.
        return agSupOperLogService.statEventLog(appCode,beginDate,endDate,ip,userId);
    }

    @Override
    public EventCodeForm statEventLogByOrg(AppCodeDTO appCodeDTO,
            String beginDate, String endDate, String ip, Long userId) {
        // Takes a DTO and string dates, and returns the form type produced by the log service.
        return agSupOperLogService.statEventLogByOrg(appCodeDTO,beginDate,endDate,ip,userId);
    }

    @Override
    public List<String> queryModuleByAppCode(String appEventCode) {
       // Lists the module names recorded for an application code.
       return agSupOperLogService.queryModuleByAppCode(appEventCode);
    }

    @Override
    public Page<AgOpusLogForm> findPageBySql(Page<AgOpusLogForm> opusPage, String sql) {
        
        // The caller's query text and page object are passed on unchanged. Paging and execution
        // happen in the log service.
        return agSupOperLogService.findPageBySql(opusPage, sql);
    }

    @Override
    public List<AgOpusLogForm> findLogBySql(String sql) {
        // The caller's query text is passed unchanged, and the list is returned without paging.
        return agSupOperLogService.findLogBySql(sql);
    }

    @Override
    public void deleteLogByHql(String hql, String id) {
        // The query text and id are forwarded unchanged. The deletion itself runs in the log
        // service, inside this class's read-write transaction.
        agSupOperLogService.deleteLogByHql(hql, id);
    }
     
}
