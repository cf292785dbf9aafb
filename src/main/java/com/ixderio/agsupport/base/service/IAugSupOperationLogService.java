package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupOperationLog;
import com.ixderio.agsupport.base.web.datastat.form.AgOpusLogForm;
import com.ixderio.agsupport.base.web.datastat.form.EventCodeForm;
import com.ixderio.agsupport.base.web.form.AgSupOperationLogForm;
import com.ixderio.agsupport.webservice.dto.AppCodeDTO;
import com.ixderio.agsupport.webservice.dto.EntityStatDTO;
import com.ixderio.agsupport.webservice.dto.EventCodeDTO;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.webservice.dto.StatDTO;

import java.util.Date;
import java.util.List;

import org.springside.modules.orm.Page;

/**
 * CRUD over log forms, while log() takes the AgSupOperationLog entity directly.
 */
public interface IAugSupOperationLogService extends ICrudService<AgSupOperationLogForm, Long> {

    /**
     * 记录行为日志
     * @param logForm
     */
    public void log(AgSupOperationLog logForm);
    public List<StatDTO> staticByAppEventCode(String appCode);
    /**
     * The date range is given as Strings.
     */
    public List<EntityStatDTO> staticByEventCodeAndEntity(String start, String end);
    public List<LogDTO> getLastLogsByAppEventCode(String appCode);
    public List<LogDTO> getLastLogsByAppEventCodeAndId(String appCode, Long id);

    /**
     * Takes a String startDate as well as Date start and end, so callers pass both forms.
     */
    public List<EventCodeDTO> statEventLog(String startDate, Date start, Date end, String eventCode, Long orgId);

    /**
     * The date range is passed as Strings here, unlike statEventLog.
     */
    EventCodeForm statEventLogByOrg(AppCodeDTO appCode, String startDate, String endDate, String eventCode, Long orgId);


    List<String> queryModuleByAppCode(String appCode);

    /**
     * The query text comes from the caller as one whole string.
     */
    Page<AgOpusLogForm> findPageBySql(Page<AgOpusLogForm> page, String hql);

    List<AgOpusLogForm> findLogBySql(String hql);


    /**
     * Removes logs matched by event name and module together.
     */
    void deleteLogByHql(String eventName, String module);
}
