/*
 * Declares a log service contract with no implementation here: it covers writing one log entry
 * with the client's type and version, statistics and recent-log lookups keyed by event codes, and
 * queries that take HQL text from the caller.
 */
package com.ixderio.agsupport.webservice;

import com.ixderio.agsupport.base.web.datastat.form.AgOpusLogForm;
import com.ixderio.agsupport.base.web.datastat.form.EventCodeForm;
import com.ixderio.agsupport.webservice.dto.AppCodeDTO;
import com.ixderio.agsupport.webservice.dto.EntityStatDTO;
import com.ixderio.agsupport.webservice.dto.EventCodeDTO;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.webservice.dto.StatDTO;

import java.util.Date;
import java.util.List;

import org.springside.modules.orm.Page;

/**
 *
 * 日志接口
 */
public interface IOpusLogService
{
    public void writeLogToOpus( LogDTO log , String clientType , String clientVersion)  ;
    public List<StatDTO> staticByAppEventCode(String appEventCode);
    public List<EntityStatDTO> staticByEventCodeAndEntity(String eventCode,String entity_name);
    public List<LogDTO> getLastLogsByAppEventCode(String appEventCode);
    public List<LogDTO> getLastLogsByAppEventCodeAndLogId(String appEventCode,Long log_id );
    public List<AppCodeDTO> getAllAppCode();

    public List<EventCodeDTO> statEventLog(String entityName,Date startTime,Date endTime,String dataRange,Long userId);
    
    /**
     * Unlike statEventLog, this variant takes its time range as strings and an organisation id,
     * and returns a single form rather than a list.
     */
    public EventCodeForm statEventLogByOrg(AppCodeDTO appCodeDTO,String entityName,String beginTime_str,String endTime_str,Long orgId);
    
    public List<String> queryModuleByAppCode(String appCode);
    
    /**
     * 分页查询
     * @param page
     * @param hql
     * @return
     */
    public Page<AgOpusLogForm> findPageBySql(final Page<AgOpusLogForm> page, String hql);
    
    /**
     * Uses the same HQL-driven lookup as findPageBySql but returns every match as one list instead
     * of one page.
     */
    public List<AgOpusLogForm> findLogBySql(String hql);
    
    public void deleteLogByHql(String hql,String userId);
    
}
