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
    public List<StatDTO> staticByAppEventCode(String eventCode);
    /**
     * The event code and entity are given as Strings.
     */
    public List<EntityStatDTO> staticByEventCodeAndEntity(String eventCode, String entity);
    public List<LogDTO> getLastLogsByAppEventCode(String eventCode);
    public List<LogDTO> getLastLogsByAppEventCodeAndId(String eventCode, Long id);

    /**
     * Takes the String appCode first, then Date start and end.
     */
    public List<EventCodeDTO> statEventLog(String appCode, Date start, Date end, String ip, Long userId);

    /**
     * The date range is passed as Strings here, unlike statEventLog.
     */
    EventCodeForm statEventLogByOrg(AppCodeDTO appCode, String startDate, String endDate, String ip, Long userId);


    List<String> queryModuleByAppCode(String appCode);

    /**
     * The query text comes from the caller as one whole string.
     */
    Page<AgOpusLogForm> findPageBySql(Page<AgOpusLogForm> page, String hql);

    List<AgOpusLogForm> findLogBySql(String hql);


    /**
     * Runs the given HQL with id, parsed as a Long, as its one parameter.
     */
    void deleteLogByHql(String hql, String id);
}
