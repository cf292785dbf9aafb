/*
 * Serves log-statistics screens as a Struts2 action: it renders two JSP pages, answers Ajax calls
 * with grid, combo, tree, chart-XML and tree-table JSON built from the operation-log service,
 * deletes log rows by id, and exports filtered log rows as PDF or Excel. Request parameters bind
 * into the String filter fields through the setters, and queryLogWithPaging, statTreeList and both
 * export methods read those fields, so the filters sent with a request shape that request's query.
 * Most handlers write the response body themselves and return null so no result page follows; of
 * the handlers returning String, only execute and logControl return a result name. Both export
 * paths build one SQL text from the filter fields, fetch rows, then stream them with the header
 * and property lists from the base class.
 */
package com.ixderio.agsupport.base.web.datastat;

import com.ixderio.ads.fw.common.extmodel.BasicCombo;
import com.ixderio.ads.fw.common.struts2.ExportExcelAction;
import com.ixderio.ads.fw.utils.ExportExcel;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.convert.GdbFieldInfoConverter;
import com.ixderio.agsupport.base.dao.AgSupOperationLogDao;
import com.ixderio.agsupport.base.service.IAgSupProjectService;
import com.ixderio.agsupport.base.service.IOperationLogService;
import com.ixderio.agsupport.base.utils.sdeobj.GdbFieldInfo;
import com.ixderio.agsupport.base.web.Project.form.AgSupProjectForm;
import com.ixderio.agsupport.base.web.datastat.form.AgOpusLogForm;
import com.ixderio.agsupport.base.web.datastat.form.EventCodeForm;
import com.ixderio.agsupport.base.web.form.AgSupOperationLogForm;
import com.ixderio.agsupport.base.web.form.SimpleTreeForm;
import com.ixderio.agsupport.webservice.IOpusLogService;
import com.ixderio.agsupport.webservice.dto.AppCodeDTO;
import com.ixderio.agsupport.webservice.dto.EntityStatDTO;
import com.ixderio.agsupport.webservice.dto.EventCodeDTO;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.webservice.dto.StatDTO;
import com.ixderio.agsupport.zzgx.servicestats.util.StatsChartUtil;
import com.ixderio.agsupport.zzgx.servicestats.web.form.ServiceStatsChartForm;
import com.ixderio.agsupport.zzgx.servicestats.web.form.ServiceStatsForm;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URLDecoder;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * Maps the result names to targets: "mainStat" and "logControl" forward to the two JSPs returned
 * by execute and logControl, and "reload" redirects the browser back to this action's default URL.
 */
@Results({
        @Result(name = "reload", location = "ag-sup-data-stat.action", type = "redirect"),
        @Result(name = "mainStat", location = "/agsupport/agcom/agsupport/DataStat/AgSupLogStat.jsp"),
        @Result(name = "logControl", location = "/agsupport/agcom/agsupport/LogControl/LogControl.jsp")})
public class AgSupDataStatAction extends ExportExcelAction{

    @Autowired
    private AgSupOperationLogDao agSupOperationLogDao;

    // Source of nearly every query here: application codes, per-event counts, latest logs, HQL
    // deletes and the raw SQL lookups of the exports.
    @Autowired
    private IOpusLogService agSupLogService;

    @Autowired
    private IAgSupProjectService agSupProjectService;

    // Read only by queryLogWithPaging, which hands it the paging object and a filter form.
    @Autowired
    private IOperationLogService operationLogService;

    // Filter text; both exports match it with LIKE against the EVENT_CODE column, while the paging
    // query passes it as the form's app name.
    private String appName;

    private String operationModuleName;

    // Start-time filter kept as raw text; statTreeList parses it as yyyy-MM-dd, and the exports
    // feed it to to_date with a 'yyyy-mm-dd hh24:mi:ss' mask as an exclusive lower bound.
    private String kssj;

    // End-time filter; the exports use it as an inclusive upper bound (<=), so rows at exactly
    // this instant are kept.
    private String jssj;

    private String operationOrgName;

    private String operationPositionName;

    private String operationUserName;

    // IP filter; statTreeList turns an empty string into null, and queryAllAppAndEventCode
    // forwards this field to the service as its IP argument.
    private String operationIp;

    private String appEventCode;

    // Despite the name, this value goes into the form's eventCode in queryLogWithPaging and is
    // matched against EVENT_CODE in the exports.
    private String eventName;

    private String operationDetail;

    private String pageSize;

    private String cursor;

    // Gate for statLogMessage: any non-empty value makes it skip all statistics and return an
    // empty list.
    private String level;

    // Reads the "ids" request parameter as a comma-separated list and issues one parameterised HQL
    // delete per id, so "4,7,9" gives three calls with "4", "7" and "9"; a value without a comma
    // takes the single-delete branch. Returns null and writes no body.
    public String delete() throws Exception{
        String ids = getRequest().getParameter("ids");
        System.out.println(ids);
        // A comma anywhere means a list; without one, the whole string is used as a single id.
        if(ids.indexOf(",") != -1){
            String[] idStr = ids.split(",");

            for(int i=0;i<idStr.length;i++){
                String hql = "delete from AgSupOperationLog agoper where agoper.id = ?";
                agSupLogService.deleteLogByHql(hql, idStr[i]);
            }
            return null;
        }else{
            String hql = "delete from AgSupOperationLog agoper where agoper.id = ?";
            agSupLogService.deleteLogByHql(hql, ids);
            return null;
        }
    }
    // Default entry point; the name maps to the statistics JSP in @Results.
    public String execute() throws Exception{
        return "mainStat";
    }

    // Opens the log-control page through the "logControl" result mapping.
    public String logControl() throws Exception {
        return "logControl";
    }

    // Asks the service for statistics under a fixed event code and writes them as Ext grid JSON;
    // no request parameter changes the code.
    public String statList(){
        String eventCode = "01-001-001";
        List<StatDTO> statDTOList = agSupLogService.staticByAppEventCode(eventCode);
        extRenderGridJson(statDTOList);
        return null;
    }

    // Builds label/value pairs for a fixed event code and entity table: for each entity row the
    // project is looked up by entity id and its name becomes the label, and the total count
    // becomes the value. Each row costs one project lookup, and a row whose project is not found
    // still appears, with an empty label.
    public String statByEventCodeAndEntity(){
        String eventCode = "01-001-001-0001";
        String entity = "AG_SUP_PROJECT";
        List<EntityStatDTO> entitystatDTOList = agSupLogService.staticByEventCodeAndEntity(eventCode,entity);
        List<BasicCombo> result = new ArrayList<BasicCombo>();
        if(entitystatDTOList != null && entitystatDTOList.size()>0){
            for(EntityStatDTO entityStatDTO :entitystatDTOList){
                String label = "";
                AgSupProjectForm agSupProjectForm = agSupProjectService.get(entityStatDTO.getEntityId());
                if(agSupProjectForm != null){
                    label = agSupProjectForm.getProjectName();
                }
                String value = entityStatDTO.getTotalCount().toString();
                BasicCombo combo = new BasicCombo();
                combo.setLabel(label);
                combo.setValue(value);
                result.add(combo);
            }
        }
        extRenderListJson(result,true);
        return null;
    }

    // Writes the latest logs under the fixed event code as grid JSON.
    public String controlList(){
        String eventCode = "01-001-001";
        List<LogDTO> logDTOList = agSupLogService.getLastLogsByAppEventCode(eventCode);
        extRenderGridJson(logDTOList);
        return null;
    }

    // Like controlList but anchored on an optional "id" parameter: missing or empty gives a null
    // id passed to the service, and non-numeric text makes Long.parseLong throw
    // NumberFormatException before any query.
    public String getLastControlList(){
        String eventCode = "01-001-001";
        String logId = getRequest().getParameter("id");
        Long id = null;
        if(logId != null && !"".equals(logId)){
            id = Long.parseLong(logId);
        }
        List<LogDTO> logDTOList = agSupLogService.getLastLogsByAppEventCodeAndLogId(eventCode,id);
        extRenderGridJson(logDTOList);
        return null;
    }

    // Fills the application combo: each app becomes a GdbFieldInfo so the shared converter can
    // build combo entries, with the app name as display alias and its event code as field name. An
    // empty or null app list still renders an empty combo list.
    public String querySysComboBox() {
        List<GdbFieldInfo> resultList = new ArrayList<GdbFieldInfo>();
        List<AppCodeDTO> appList = agSupLogService.getAllAppCode();
        if(appList != null && appList.size() > 0){
            for (AppCodeDTO appCodeDTO : appList) {
                GdbFieldInfo gfi = new GdbFieldInfo();
                gfi.setAliasName(appCodeDTO.getAppName()); // 名称
                gfi.setFieldName(appCodeDTO.getAppEventCode()); // 字段名
                resultList.add(gfi);
            }
        }
        List<BasicCombo> comboList = GdbFieldInfoConverter.convertToBasicCombo(resultList, true);
        extRenderListJson(comboList, true);
        return null;
    }

    // Fills the module combo for the "appEventCode" parameter, which is passed to the service
    // unchecked, even when null; each module name serves as both display text and value.
    public String queryModuleComboBox() throws SQLException {
        String appEventCode = getRequest().getParameter("appEventCode");
        List<GdbFieldInfo> resultList = new ArrayList<GdbFieldInfo>();
        List<String> moduleNames = agSupLogService.queryModuleByAppCode(appEventCode);
        if(moduleNames != null && moduleNames.size() > 0){
            for (String moduleName : moduleNames) {
                GdbFieldInfo gfi = new GdbFieldInfo();
                gfi.setAliasName(moduleName); // 名称
                gfi.setFieldName(moduleName); // 字段名
                resultList.add(gfi);
            }
        }
        List<BasicCombo> comboList = GdbFieldInfoConverter.convertToBasicCombo(resultList, true);
        extRenderListJson(comboList, true);
        return null;
    }

    // Fills the event combo for one application; a blank "appEventCode" skips the service call and
    // renders an empty list through the same converter. Dates, IP and user are passed as null, so
    // counts are not filtered.
    public String queryEventComboBox(){
        String appEventCode = getRequest().getParameter("appEventCode");
        List<GdbFieldInfo> resultList = new ArrayList<GdbFieldInfo>();
        if(StringUtils.isNotBlank(appEventCode)){
            List<EventCodeDTO> eventCodeList = agSupLogService.statEventLog(appEventCode,null,null,null,null);
            if(eventCodeList != null && eventCodeList.size() > 0){
                for (EventCodeDTO eventCodeDTO : eventCodeList) {
                    GdbFieldInfo gfi = new GdbFieldInfo();
                    gfi.setAliasName(eventCodeDTO.getEventName()); // 名称
                    gfi.setFieldName(eventCodeDTO.getEventCode()); // 字段名
                    resultList.add(gfi);
                }
            }
        }
        List<BasicCombo> comboList = GdbFieldInfoConverter.convertToBasicCombo(resultList, true);
        extRenderListJson(comboList, true);
        return null;
    }

    // Serves the paged log grid: ExtUtils copies the grid's paging parameters from the request
    // into the page, the bound filter fields are copied into a form, and the service returns the
    // filled page, rendered as grid JSON. The time bounds travel separately as raw strings, and
    // the appEventCode field plays no part here.
    public String queryLogWithPaging() throws SQLException {
        Page<AgSupOperationLogForm> page = new Page<AgSupOperationLogForm>();
        ExtUtils.initPageFromExtGridParam(getRequest(), page);
        AgSupOperationLogForm form = new AgSupOperationLogForm();
        form.setAppName(appName);
        form.setOperationModuleName(operationModuleName);
        form.setOperationOrgName(operationOrgName);
        form.setOperationPositionName(operationPositionName);
        form.setEventCode(eventName);
        form.setOperationUserName(operationUserName);
        form.setOperationIp(operationIp);
        form.setOperationDetail(operationDetail);
        page = operationLogService.searchLogs(page,form,kssj,jssj);
        extRenderGridJson(page);
        return null;
    }

    public String systemTreeList(){
        List<AppCodeDTO> list = null;
        // The node id posted by the tree loader decides the branch: missing, "-1" or "0" loads
        // every application as a root node.
        String id = ExportExcelAction.getRequest().getParameter("id");
        if(id == null || id.equals("-1") || id.equals("0")){
            list = agSupLogService.getAllAppCode();    //初始加载时查找所有根节点
        }
        // For any other id the list stays null, the converter returns an empty list, and the
        // response body is "[]", so the tree is one level deep.
        JSONArray jsonArray = JSONArray.fromObject(convertDirType2TreeFormat(list));
        try {
            HttpServletResponse response = ExportExcelAction.getResponse();
            // The JSON is written with an HTML content type; a failure while writing is reported
            // through extRenderFailture and its stack trace printed.
            response.setContentType("text/html;charset=UTF-8");
            PrintWriter out = response.getWriter();
            out.write(jsonArray.toString()); // send resultJson to ajax(Success)
        } catch (Exception ex) {
            ExportExcelAction.extRenderFailture();
            ex.printStackTrace();
        }
        return null;
    }

    // Turns application codes into flat leaf tree nodes: id and realId both take the app event
    // code, text takes the app name, and every node carries the same treeNo marker. Null input
    // yields an empty list, never null.
    private List<SimpleTreeForm<AppCodeDTO>> convertDirType2TreeFormat(List<AppCodeDTO> list) {
        List<SimpleTreeForm<AppCodeDTO>> listTreeForm = new ArrayList<SimpleTreeForm<AppCodeDTO>>();
        if (list != null) {
            for (AppCodeDTO temp : list) {
                SimpleTreeForm<AppCodeDTO> treeForm = null;
                treeForm = new SimpleTreeForm<AppCodeDTO>();
                treeForm.setLeaf(true);
                treeForm.setId(temp.getAppEventCode());
                treeForm.setTreeNo("treeOriginal");
                treeForm.setRealId(temp.getAppEventCode());
                treeForm.setText(temp.getAppName());
                listTreeForm.add(treeForm);
            }
            return listTreeForm;
        } else {
            return listTreeForm;
        }
    }

    // Collects one per-organisation statistic form per application, forwarding the date, IP and
    // user filters. A non-empty level, or no applications, returns an empty list; a non-blank
    // appCode keeps only apps whose event code equals it (two apps with the same code give two
    // entries), while a blank one includes every app.
    public List<EventCodeForm> statLogMessage(String appCode,String beginDate,String endDate,String ip,Long userId){
        List<EventCodeForm> list = new ArrayList<EventCodeForm>();
        List<AppCodeDTO> appList = agSupLogService.getAllAppCode();
        if(appList != null && appList.size() > 0 && (level == null || "".equals(level))){
            if(StringUtils.isNotBlank(appCode)){
                for (AppCodeDTO appCodeDTO : appList) {
                    if(appCodeDTO.getAppEventCode().equals(appCode)){
                        EventCodeForm eventCodeForm = agSupLogService.statEventLogByOrg(appCodeDTO,beginDate, endDate,ip,userId);
                        list.add(eventCodeForm);
                    }
                }
                return list;
            }else{
                for (AppCodeDTO appCodeDTO : appList) {
                    EventCodeForm eventCodeForm = agSupLogService.statEventLogByOrg(appCodeDTO,beginDate, endDate,ip,userId);
                    list.add(eventCodeForm);
                }
                return list;
            }
        }else{
            return list;
        }
    }

    // Answers the statistics tree-table request from the bound filters and renders the list as
    // JSON.
    public String statTreeList() throws ParseException {
        Date beginDate = null;
        Date endDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // sdf.parse throws ParseException when kssj is not in yyyy-MM-dd form, so a bad date stops
        // the request before any query runs; the strings themselves, not the parsed dates, are
        // what statLogMessage receives.
        if(StringUtils.isNotBlank(kssj)){
            beginDate = sdf.parse(kssj);
        }
        if(StringUtils.isNotBlank(jssj)){
            endDate = sdf.parse(jssj);
        }
        // An empty IP box arrives as "", which is turned into null before it is passed on as the
        // IP filter.
        if("".equals(operationIp)){
            operationIp = null;
        }
        List<EventCodeForm> list = new ArrayList<EventCodeForm>();
        //组织级
        list = statLogMessage(appEventCode,kssj,jssj,operationIp,null);
        renderJson(list, new String[0]);
        return null;
    }

    // Builds a two-level tree across all applications: each app node is level "1", expanded, and
    // holds one level-"2" leaf per event code. The app node's count is the sum of its children, so
    // events with counts 3 and 5 give the app 8, and an app with no events shows 0. The date
    // arguments and the operationIp field are passed to each event query.
    public List<EventCodeForm> queryAllAppAndEventCode(Date beginDate,Date endDate){
        List<EventCodeForm> list = new ArrayList<EventCodeForm>();
        List<AppCodeDTO> appList = agSupLogService.getAllAppCode();
        if(appList != null && appList.size() > 0){
            for (AppCodeDTO appCodeDTO : appList) {
                EventCodeForm eventCodeForm = new EventCodeForm();
                eventCodeForm.setId(appCodeDTO.getId());
                eventCodeForm.setEventName(appCodeDTO.getAppName());
                eventCodeForm.setAppEventCode(appCodeDTO.getAppEventCode());
                List<EventCodeDTO> eventCodeList = agSupLogService.statEventLog(appCodeDTO.getAppEventCode(),beginDate,endDate,operationIp,null);
                List<EventCodeForm> childList = new ArrayList<EventCodeForm>();
                Long count = 0l;
                if(eventCodeList != null && eventCodeList.size() > 0){
                    for (EventCodeDTO eventCodeDTO : eventCodeList) {
                        EventCodeForm child = new EventCodeForm();
                        child.setId(eventCodeDTO.getId());
                        child.setEventName(eventCodeDTO.getEventName());
                        child.setEventCode(eventCodeDTO.getEventCode());
                        child.setAppEventCode(eventCodeDTO.getAppEventCode());
                        child.setCount(eventCodeDTO.getCount());
                        count = count + eventCodeDTO.getCount();
                        child.setLeaf(true);
                        child.setLevel("2");
                        childList.add(child);
                    }
                }
                eventCodeForm.setChildren(childList);
                eventCodeForm.setCount(count);
                eventCodeForm.setLevel("1");
                eventCodeForm.setExpanded(true);
                list.add(eventCodeForm);
            }
            return list;
        }else{
            return list;
        }
    }

    // Same tree shape as queryAllAppAndEventCode but only for the application whose event code
    // equals the argument, and with no date, IP or user filter on the event counts. An unmatched
    // code returns an empty list.
    public List<EventCodeForm> queryEventCodeByAppCode(String appEventCode){
        List<EventCodeForm> list = new ArrayList<EventCodeForm>();
        List<AppCodeDTO> appList = agSupLogService.getAllAppCode();
        if(appList != null && appList.size() > 0){
            for (AppCodeDTO appCodeDTO : appList) {
                if(appCodeDTO.getAppEventCode().equals(appEventCode)){
                    EventCodeForm eventCodeForm = new EventCodeForm();
                    eventCodeForm.setId(appCodeDTO.getId());
                    eventCodeForm.setEventName(appCodeDTO.getAppName());
                    eventCodeForm.setAppEventCode(appCodeDTO.getAppEventCode());
                    List<EventCodeDTO> eventCodeList = agSupLogService.statEventLog(appCodeDTO.getAppEventCode(),null,null,null,null);
                    List<EventCodeForm> childList = new ArrayList<EventCodeForm>();
                    Long count = 0l;
                    if(eventCodeList != null && eventCodeList.size() > 0){
                        for (EventCodeDTO eventCodeDTO : eventCodeList) {
                            EventCodeForm child = new EventCodeForm();
                            child.setId(eventCodeDTO.getId());
                            child.setEventName(eventCodeDTO.getEventName());
                            child.setEventCode(eventCodeDTO.getEventCode());
                            child.setAppEventCode(eventCodeDTO.getAppEventCode());
                            child.setCount(eventCodeDTO.getCount());
                            count = count + eventCodeDTO.getCount();
                            child.setLeaf(true);
                            child.setLevel("2");
                            childList.add(child);
                        }
                    }
                    eventCodeForm.setChildren(childList);
                    eventCodeForm.setCount(count);
                    eventCodeForm.setLevel("1");
                    eventCodeForm.setExpanded(true);
                    list.add(eventCodeForm);
                }
            }
            return list;
        }else{
            return list;
        }
    }

    // Produces one label/value pair per application: the label is the app name and the value is
    // the sum of its event counts as text, e.g. counts 2, 4 and 1 give "7"; an app with no events
    // gets "0".
    public String statByAppCode(){
        List<BasicCombo> result = new ArrayList<BasicCombo>();
        List<AppCodeDTO> appList = agSupLogService.getAllAppCode();
        if(appList != null && appList.size() > 0){
            for (AppCodeDTO appCodeDTO : appList) {
                Long count = 0l;
                BasicCombo combo = new BasicCombo();
                combo.setLabel(appCodeDTO.getAppName());
                List<EventCodeDTO> eventCodeList = agSupLogService.statEventLog(appCodeDTO.getAppEventCode(),null,null,null,null);
                List<BasicCombo> childList = new ArrayList<BasicCombo>();
                if(eventCodeList != null && eventCodeList.size() > 0){
                    for (EventCodeDTO eventCodeDTO : eventCodeList) {
                        count = count + eventCodeDTO.getCount();
                    }
                }
                combo.setValue(count.toString());
                result.add(combo);
            }
        }
        extRenderListJson(result,true);
        return null;
    }

    // Returns chart XML, wrapped as JSON, for the statistics chart. The display options (captions,
    // axis names, precision, name visibility) come straight from request parameters into the chart
    // form.
    public String statLogList(){
        String appEventCode = getRequest().getParameter("appEventCode");
        String showNames = getRequest().getParameter("showNames");
        String decimalPrecision = getRequest().getParameter("decimalPrecision");
        String caption = getRequest().getParameter("caption");
        String subcaption = getRequest().getParameter("subcaption");
        String xAxisName = getRequest().getParameter("xAxisName");
        String yAxisName = getRequest().getParameter("yAxisName");
        ServiceStatsChartForm serviceStatsChartForm = new ServiceStatsChartForm();
        serviceStatsChartForm.setShowNames(showNames);
        serviceStatsChartForm.setDecimalPrecision(decimalPrecision);
        serviceStatsChartForm.setCaption(caption);
        serviceStatsChartForm.setSubcaption(subcaption);
        serviceStatsChartForm.setXAxisName(xAxisName);
        serviceStatsChartForm.setYAxisName(yAxisName);
        String xmlString = "";
        // With an application code, the chart has one entry per event of that app, each sized by
        // its count.
        if(StringUtils.isNotBlank(appEventCode)){
            List<EventCodeDTO> eventCodeList = agSupLogService.statEventLog(appEventCode,null,null,null,null);
            if(eventCodeList != null && eventCodeList.size() > 0){
                List<ServiceStatsForm> statsForms = new ArrayList<ServiceStatsForm>();
                for (EventCodeDTO eventCodeDTO : eventCodeList) {
                    ServiceStatsForm serviceStatsForm = new ServiceStatsForm();
                    serviceStatsForm.setCallNumber(eventCodeDTO.getCount().intValue());
                    serviceStatsForm.setName(eventCodeDTO.getEventName());
                    statsForms.add(serviceStatsForm);
                }
                xmlString = StatsChartUtil.getChartXML(serviceStatsChartForm, statsForms);
            }
        }else{
            // Without one, the chart has one entry per application whose size is the running total
            // of its event counts; the call number is set only when the app has at least one
            // event.
            List<AppCodeDTO> appList = agSupLogService.getAllAppCode();
            if(appList != null && appList.size() > 0){
                List<ServiceStatsForm> statsForms = new ArrayList<ServiceStatsForm>();
                for (AppCodeDTO appCodeDTO : appList) {
                    int count = 0;
                    List<EventCodeDTO> eventCodeList = agSupLogService.statEventLog(appCodeDTO.getAppEventCode(),null,null,null,null);
                    ServiceStatsForm serviceStatsForm = new ServiceStatsForm();
                    if(eventCodeList != null && eventCodeList.size() > 0){
                        for (EventCodeDTO eventCodeDTO : eventCodeList) {
                            count = count+eventCodeDTO.getCount().intValue();
                            serviceStatsForm.setCallNumber(count);
                        }
                    }
                    serviceStatsForm.setName(appCodeDTO.getAppName());
                    statsForms.add(serviceStatsForm);
                }
                xmlString = StatsChartUtil.getChartXML(serviceStatsChartForm, statsForms);
            }
        }
        // If no data was found, xmlString stays empty and that empty string is what gets rendered.
        renderJson(xmlString, new String[0]);
        return null;
    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private static String escapeSql(String value) {
        // Null passes through unchanged; otherwise "it's" becomes "it''s", so the quote no longer
        // closes the literal it sits in.
        return value == null ? null : value.replace("'", "''");
    }

    // Exports every log row matching the bound filters as a PDF, without paging.
    public String exportPdfAll() throws Exception{
        // Header names arrive URL-encoded in UTF-8 and are decoded in place before the export
        // writes them.
        setExportHeaderNames(URLDecoder.decode(getExportHeaderNames(), "UTF-8"));
        // "where 1=1" lets each optional filter below append its own " and ..." clause without
        // tracking whether it is the first one.
        StringBuilder sb = new StringBuilder(" select  ID,OPERATION_TIME,OPERATION_IP,OPERATION_ORG_NAME,OPERATION_POSITION_NAME,OPERATION_USER_NAME,OPERATION_MODULE_NAME,APP_NAME,OWN_APP_NAME,EVENT_CODE,OPERATION_DETAIL from ag_sup_operation_log where 1=1 ");
        if (StringUtils.isNotBlank(appName)) {
            // Every text filter is a contains match, wrapped as '%value%' after its quotes are
            // doubled.
            sb.append(" and event_code like '%").append(escapeSql(appName)).append("%' ");
        }
        if (StringUtils.isNotBlank(operationModuleName)) {
            sb.append(" and operation_module_name like '%")
                    .append(escapeSql(operationModuleName)).append("%' ");
        }
        if (StringUtils.isNotBlank(operationOrgName)) {
            sb.append(" and operation_org_name like '%")
                    .append(escapeSql(operationOrgName)).append("%' ");
        }
        if (StringUtils.isNotBlank(operationPositionName)) {
            sb.append(" and operation_position_name like '%")
                    .append(escapeSql(operationPositionName)).append("%' ");
        }
        if (StringUtils.isNotBlank(eventName)) {
            sb.append(" and event_code like '%").append(escapeSql(eventName)).append("%' ");
        }
        if (StringUtils.isNotBlank(operationUserName)) {
            sb.append(" and operation_user_name like '%")
                    .append(escapeSql(operationUserName)).append("%' ");
        }
        if (StringUtils.isNotBlank(operationIp)) {
            sb.append(" and operation_ip like '%").append(escapeSql(operationIp))
                    .append("%' ");
        }
        if (StringUtils.isNotBlank(operationDetail)) {
            sb.append(" and operation_detail like '%").append(escapeSql(operationDetail))
                    .append("%' ");
        }
        if (StringUtils.isNotBlank(kssj)) {
            // The start bound is strict (>) and the end bound inclusive (<=); both strings must
            // fit the to_date mask or the database rejects the query.
            sb.append(" and operation_time > to_date('").append(escapeSql(kssj)).append("','yyyy-mm-dd hh24:mi:ss') ");
        }
        if (StringUtils.isNotBlank(jssj)) {
            sb.append(" and operation_time <= to_date('").append(escapeSql(jssj)).append("','yyyy-mm-dd hh24:mi:ss') ");
        }

        // Newest rows come first in the exported file.
        sb.append(" order by operation_time desc ");

        List<AgOpusLogForm> list = agSupLogService.findLogBySql(sb.toString());
        return exportPdf(list);
    }

    // Streams the rows as a PDF attachment named "log" plus the current date in yyyy-MM-dd form,
    // then flushes and closes the stream.
    protected String exportPdf(List resultSet) throws Exception {
        OutputStream out = getResponse().getOutputStream();
        // The output stream is taken before reset; reset clears headers and buffered content, and
        // the content type and disposition are set after it so they survive.
        getResponse().reset();
        getResponse().setContentType("application/pdf");// 定义输出类型
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String fileName = new StringBuilder("log").append(sdf.format(new Date())).toString();

        getResponse().setHeader("Content-disposition",
                new StringBuilder("attachment; filename=").append(fileName).append(".pdf").toString());// 定义输出文件头

        // Header and property lists from the base class decide the column titles and which
        // property of each row fills each column.
        ExportPdfUtil.exportPdf(resultSet, getHeaderList(),
                getPropertyList(), out);
        out.flush();
        out.close();
        return null;
    }

    // Excel counterpart of exportPdfAll: the same decoding, the same filter clauses, bounds and
    // ordering, so both exports of one request return the same rows.
    public String exportExcelAll() throws Exception{
        setExportHeaderNames(URLDecoder.decode(getExportHeaderNames(), "UTF-8"));
        StringBuilder sb = new StringBuilder(" select ID,OPERATION_TIME,OPERATION_IP,OPERATION_ORG_NAME,OPERATION_POSITION_NAME,OPERATION_USER_NAME,OPERATION_MODULE_NAME,APP_NAME,OWN_APP_NAME,EVENT_CODE,OPERATION_DETAIL from ag_sup_operation_log where 1=1 ");

        if (StringUtils.isNotBlank(appName)) {
            sb.append(" and event_code like '%").append(escapeSql(appName)).append("%' ");
        }
        if (StringUtils.isNotBlank(operationModuleName)) {
            sb.append(" and operation_module_name like '%")
                    .append(escapeSql(operationModuleName)).append("%' ");
        }
        if (StringUtils.isNotBlank(operationOrgName)) {
            sb.append(" and operation_org_name like '%")
                    .append(escapeSql(operationOrgName)).append("%' ");
        }
        if (StringUtils.isNotBlank(operationPositionName)) {
            sb.append(" and operation_position_name like '%")
                    .append(escapeSql(operationPositionName)).append("%' ");
        }
        if (StringUtils.isNotBlank(eventName)) {
            sb.append(" and event_code like '%").append(escapeSql(eventName)).append("%' ");
        }
        if (StringUtils.isNotBlank(operationUserName)) {
            sb.append(" and operation_user_name like '%")
                    .append(escapeSql(operationUserName)).append("%' ");
        }
        if (StringUtils.isNotBlank(operationIp)) {
            sb.append(" and operation_ip like '%").append(escapeSql(operationIp))
                    .append("%' ");
        }
        if (StringUtils.isNotBlank(operationDetail)) {
            sb.append(" and operation_detail like '%").append(escapeSql(operationDetail))
                    .append("%' ");
        }
        if (StringUtils.isNotBlank(kssj)) {
            sb.append(" and operation_time > to_date('").append(escapeSql(kssj)).append("','yyyy-mm-dd hh24:mi:ss') ");
        }
        if (StringUtils.isNotBlank(jssj)) {
            sb.append(" and operation_time <= to_date('").append(escapeSql(jssj)).append("','yyyy-mm-dd hh24:mi:ss') ");
        }
        sb.append(" order by operation_time desc ");
        List<AgOpusLogForm> list = agSupLogService.findLogBySql(sb.toString());
        return exportExcel(list);
    }

    // Streams the rows as an Excel attachment named "Log" plus the current date in yyyy-MM-dd form
    // with an .xls extension, reusing the reset-then-headers order of exportPdf.
    protected String exportExcel(List resultSet) throws Exception {
        OutputStream out = getResponse().getOutputStream();
        getResponse().reset();
        getResponse().setContentType("application/vnd.ms-excel");// 定义输出类型
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
        String fileName = new StringBuilder("Log").append(sdfs.format(new Date())).toString();

        getResponse().setHeader("Content-disposition",
                new StringBuilder("attachment; filename=").append(fileName).append(".xls").toString());// 定义输出文件头

        ExportExcel.exportExcel(resultSet, getHeaderList(),
                getPropertyList(), out);
        return null;
    }
    // Returns null, so no result page is rendered and no body is written.
    public String deleteMore() throws Exception {
        return null;
    }


    public String list() throws Exception {
        return null;
    }

    // Does nothing before a request is handled.
    protected void prepareModel() throws Exception {
    }


    public String save() throws Exception {
        return null;
    }


    // Returns null; the filters reach this action only through its own setters.
    @Override
    public Object getModel() {
        return null;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getOperationModuleName() {
        return operationModuleName;
    }

    public void setOperationModuleName(String operationModuleName) {
        this.operationModuleName = operationModuleName;
    }

    public String getKssj() {
        return kssj;
    }

    // The raw text is stored as given; its format is checked only later, by sdf.parse in
    // statTreeList or by to_date in the exports.
    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public String getJssj() {
        return jssj;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public String getOperationOrgName() {
        return operationOrgName;
    }

    public void setOperationOrgName(String operationOrgName) {
        this.operationOrgName = operationOrgName;
    }

    public String getOperationUserName() {
        return operationUserName;
    }

    public void setOperationUserName(String operationUserName) {
        this.operationUserName = operationUserName;
    }

    public String getOperationIp() {
        return operationIp;
    }

    // An empty string set here is turned into null by statTreeList.
    public void setOperationIp(String operationIp) {
        this.operationIp = operationIp;
    }

    public String getOperationPositionName() {
        return operationPositionName;
    }

    public void setOperationPositionName(String operationPositionName) {
        this.operationPositionName = operationPositionName;
    }

    public String getAppEventCode() {
        return appEventCode;
    }

    public void setAppEventCode(String appEventCode) {
        this.appEventCode = appEventCode;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getOperationDetail() {
        return operationDetail;
    }

    public void setOperationDetail(String operationDetail) {
        this.operationDetail = operationDetail;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public String getLevel() {
        return level;
    }

    // Any non-empty value set here makes statLogMessage return an empty list.
    public void setLevel(String level) {
        this.level = level;
    }
}
