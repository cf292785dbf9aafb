package com.ixderio.agsupport.webservice;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.webservice.dto.AppCodeDTO;
import com.ixderio.agsupport.webservice.dto.EntityStatDTO;
import com.ixderio.agsupport.webservice.dto.EventCodeDTO;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.webservice.dto.StatDTO;

import java.util.Date;
import java.util.List;

/**
 * @ClassName: IAgSupLogWebService
 * @Description: 日志服务的webService接收类
 */
public interface IAgSupLogWebService extends ICrudService {

    /**
     * @param loginUserForm
     * @param omUserForm
     * @param appCode
     * @param eventCode
     * @param funcName
     * @param funcId
     * @param eventDesc
     * @param title
     * @Title: saveLog
     * @Description: 保存用户日志
     */
    public void saveLog(LoginUserForm loginUserForm, OmUserForm omUserForm, String appCode, String eventCode, String funcName, Long funcId, String eventDesc, String title);

    /**
     * @param appEventCode
     * @return List<StatDTO>
     * @Title: staticByAppEventCode
     * @Description: 根据appcode和appeventcode获取各app各操作事件的总数
     */
    public List<StatDTO> staticByAppEventCode(String appEventCode);

    /**
     * @param eventCode
     * @param entityName
     * @return List<EntityStatDTO>
     * @Title: staticByEventCodeAndEntity
     * @Description: 有事件类型获取各个分类的数量
     */
    public List<EntityStatDTO> staticByEventCodeAndEntity(String eventCode, String entityName);

    /**
     * @param appEventCode
     * @return List<LogDTO>
     * @Title: getLastLogsByAppEventCode
     * @Description: 根据事件类型得到最新的记录
     */
    public List<LogDTO> getLastLogsByAppEventCode(String appEventCode);

    /**
     * Like getLastLogsByAppEventCode, but keyed by appCode plus a log id. The first argument is an
     * app code, not an app-event code.
     */
    public List<LogDTO> getLastLogsByAppEventCodeAndLogId(String appCode, Long logId);

    /**
     * Lists app codes as AppCodeDTO objects, which can supply the appCode argument of the other
     * methods here.
     */
    public List<AppCodeDTO> getAllAppCode();

    /**
     * Event counts for appcode between startTime and endTime, narrowed by entityName and entityId.
     * The bounds are java.util.Date, so both carry a time of day as well as a date.
     */
    public List<EventCodeDTO> statEventLog(String appcode, Date startTime, Date endTime, String entityName, Long entityId);
}
