/*
 * Struts2 action that manages authorization records (AgSupUserDataForm rows) linking positions to
 * layers. It lists these records by layer, organization or position, switches their data state
 * between DATASTATE_0 and DATASTATE_1, deletes them, and reports some changes to a remote log web
 * service. Request parameters are bound into the fields and into the shared form; each query
 * method adds filters to that form and passes it, with the shared page, to IAgSupUserDataService.
 * The enable, disable and delete actions first call isManageable, which applies the same role
 * rules as the list queries through getRoleCode, and most of them then return a refreshed list.
 * Lookups of the login organization and position read the session's login user and ask
 * IAgLoginUserService to initialize it when those values are missing.
 */
package com.ixderio.agsupport.base.web.userdata;

import com.ixderio.ads.fw.common.struts2.CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.agsupport.base.service.IAgSupDataUseRightService;
import com.ixderio.agsupport.base.service.IAgSupUserDataService;
import com.ixderio.agsupport.base.service.IRoleService;
import com.ixderio.agsupport.base.web.dataResourceManage.util.DataDictionary;
import com.ixderio.agsupport.base.web.userdata.form.AgSupUserDataForm;
import com.ixderio.agsupport.common.service.IAgLoginUserService;
import com.ixderio.agsupport.webservice.dto.RoleDTO;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.webservice.ws.ILogWebService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.List;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;
import org.springside.modules.web.struts2.Struts2Utils;

/**
 * Maps each result name returned by the methods below to its JSP. NoAuthority is sent as a
 * redirect, so attributes set on the request are not carried to that page.
 */
@Results({
@Result(name = "tolist", location = "/agsupport/agcom/agsupport/dataPowerManage/schemePowerManage/index_list.jsp"),
@Result(name = "tolayerlist", location = "/agsupport/agcom/agsupport/dataPowerManage/schemePowerManage/index_list_layer.jsp"),
@Result(name = "toorgIdlist", location = "/agsupport/agcom/agsupport/dataPowerManage/schemePowerManage/index_list_org.jsp"),
@Result(name = "toDepartLayerList", location = "/agsupport/agcom/agsupport/dataPowerManage/schemeDepartManage/details/list_layer_data.jsp"),
@Result(name = "toDepartPosList", location = "/agsupport/agcom/agsupport/dataPowerManage/schemeDepartManage/details/list_pos_data.jsp"),
@Result(name = "todatauserlist", location = "/agsupport/agcom/agsupport/dataPowerManage/schemePowerManage/orgPageList.jsp"),
@Result(name = "queryDepartByLayerList", location = "/agsupport/agcom/agsupport/dataPowerManage/schemePowerManage/layerPageList.jsp"),
@Result(name="NoAuthority",location="/agsupport/agcom/agsupport/dataPowerManage/common/NoAuthority.jsp", type = "redirect")
})
public class AgSupUserDataAction extends CrudActionSupport<AgSupUserDataForm> {

    @Autowired
    private IAgSupUserDataService agSupUserDataService;

    @Autowired
    private IRoleService roleService;

    @Autowired
    private IAgLoginUserService loginUserService;
    @Autowired
    private IAgSupDataUseRightService agSupDataUseRightService;



    // Filter fields filled from same-named request parameters through the public setters below.
    // orgId is also compared with the login organization in queryDepartByPosId.
    private Long layerId;
    private Long orgId;
    private String jobName;
    private String dataStates;
    private String impowerData;
    private String searchFlag;
    //定义分页页面参数
    private AgSupUserDataForm form;
    // Shared paging holder. The service fills it with results, and queryDataByOrgId renders it as
    // JSON.
    private Page<AgSupUserDataForm> page = new Page<AgSupUserDataForm>();



    /**
     * 结束查看图层权限
     */
    public String delete() throws Exception {
        // A null ids array passes isManageable and skips the loop, so only the list refresh runs.
        // A non-numeric id throws NumberFormatException inside isManageable before any record is
        // saved.
        String[] ids = getRequest().getParameterValues("ids");
        if (!isManageable(ids)) {
            return "NoAuthority";
        }
        if (ids != null && ids.length > 0) {
            for (String idText : ids) {
                Long id = Long.parseLong(idText);
                AgSupUserDataForm f = agSupUserDataService.get(id);
                // The record is fetched, changed and saved one id at a time, so if a later id
                // fails, the earlier ones stay disabled.
                f.setDataState(DataDictionary.DATASTATE_1);
                agSupUserDataService.save(f);
            }
        }
        // Returns whatever view queryDepartByPosId chooses, so the caller sees the updated
        // position list.
        return queryDepartByPosId();
    }
    /**
     * 开启查看图层权限
     */
    public String open() throws Exception {
        String[] ids = getRequest().getParameterValues("ids");
        if (!isManageable(ids)) {
            return "NoAuthority";
        }
        if (ids != null && ids.length > 0) {
            for (String idText : ids) {
                Long id = Long.parseLong(idText);
                AgSupUserDataForm f = agSupUserDataService.get(id);
                // Mirror of delete, but writes DATASTATE_0 instead of DATASTATE_1.
                f.setDataState(DataDictionary.DATASTATE_0);
                agSupUserDataService.save(f);
            }

        }
        return queryDepartByPosId();
    }

    /**
     * 停用(图层权限)
     */
    public String stopQueryLayerId() {
        // isManageable and switchOpwer each read the same ids parameter separately from the
        // request.
        if (!isManageable(getRequest().getParameterValues("ids"))) {
            return "NoAuthority";
        }
        // Passes the literal 1L, while openQueryLayerId passes DATASTATE_0.
        switchOpwer(1L);
        return queryDepartByLayerId();
    }

    /**
     * 启用(图层权限)
     */
    public String openQueryLayerId() {
        if (!isManageable(getRequest().getParameterValues("ids"))) {
            return "NoAuthority";
        }
        switchOpwer(DataDictionary.DATASTATE_0);
        return queryDepartByLayerId();
    }

    // Loads each listed record, sets the given state and saves it. A null or empty ids parameter
    // does nothing.
    private void switchOpwer(Long dataState) {
        String[] ids = getRequest().getParameterValues("ids");
        if (ids != null && ids.length > 0) {
            for (String idText : ids) {
                Long id = Long.parseLong(idText);
                AgSupUserDataForm f = agSupUserDataService.get(id);
                f.setDataState(dataState);
                agSupUserDataService.save(f);
            }

        }
    }

    /**
     * 删除
     */
    public String deleteMore() throws Exception {

        // Returning null tells Struts2 to render no result view.
        return null;
    }

    /**
     * 列表
     */
    public String list() throws Exception {
        // Searches with the form exactly as bound from the request, with none of the role filters
        // that the other list methods add.
        agSupUserDataService.search(page, form);
        return "tolist";
    }

    protected void prepareModel() throws Exception {
        // Guarantees that getModel returns a usable object once this has run, even when the
        // request bound no form fields.
        if (form == null) {
            form = new AgSupUserDataForm();
        }
    }

    public String save() throws Exception {

        // Persists the bound form without any isManageable check and renders no view.
        agSupUserDataService.save(form);
        return null;
    }

    public AgSupUserDataForm getModel() {

        return form;
    }

    /**
     * 跳转到人员权限页面
     */
    public String queryByOrgIdTab() throws UnsupportedEncodingException {
        // A missing orgId becomes 0. A present but non-numeric value throws NumberFormatException.
        Long orgid = Long.parseLong(getRequest().getParameter("orgId")==null?"0":getRequest().getParameter("orgId"));
        String posNamePost = getRequest().getParameter("posNamePost");
        String userNamePost = getRequest().getParameter("userNamePost");
        // The names arrive URL-encoded and are decoded as UTF-8 before the JSP gets them, so
        // "a%20b" becomes "a b".
        userNamePost =   userNamePost == null ? null : URLDecoder.decode(userNamePost, "utf-8");
        posNamePost =   posNamePost == null ? null : URLDecoder.decode(posNamePost, "utf-8");
        getRequest().setAttribute("orgId", orgid);
        getRequest().setAttribute("posNamePost", posNamePost);
        getRequest().setAttribute("userNamePost", userNamePost);
        return "toorgIdlist";
    }
    /**
     * 跳转到图层权限页面
     */
    public String queryByOrgId(){

        String flagvalue = "";
        String roleCode = getRoleCode();
        // BAPPADMIN adds no owner filter and leaves the flag empty. APPADMIN filters by the login
        // organization with flag GLY. Any other role must hold a data use right on its position
        // and is then filtered by that position with flag ZDR.
        if(!"BAPPADMIN".equals(roleCode)){
            if("APPADMIN".equals(roleCode)){
                // The returned id is not used. The call can still initialize the session's
                // positions when none are loaded.
                getLoginPosId();
                flagvalue = "GLY";
                Long orgId = getLoginOrgId();
                form.setPostId(orgId);
            }else{
                Long postId = getLoginPosId();
                int userdatanumber = agSupDataUseRightService.IsImpowerByPosId(postId);
                if(userdatanumber <= 0){
                    return "NoAuthority";
                }
                flagvalue = "ZDR";
                form.setPostId(postId);
            }
        }
        // Without a bound orgId no search runs and no view is rendered.
        if(orgId == null){
            return null;
        }
        if (form == null) {
            form = new AgSupUserDataForm();
        }
        // The selected organization is passed as jobId. postId carries the owner filter chosen
        // above.
        form.setJobId(orgId);
        form.setSystemUserFlag(flagvalue);
        agSupUserDataService.search(page, form);
        getRequest().setAttribute("orgId", orgId);
        return "toorgIdlist";
    }

    public Long getLoginOrgId() {
        // If the default organization is null or 0, initLoginOrg is asked to fill it, then the
        // value is read again. It can still be null or 0 if initialization finds nothing.
        Long orgId = AdsOrgContext.getLoginUser(getSession()).getDefaultOrgId();
        if (orgId == null || orgId == 0) {
            LoginUserForm loginUser = AdsOrgContext.getLoginUser(getSession());
            loginUserService.initLoginOrg(loginUser);
        }
        // 重新获取机构id
        orgId = AdsOrgContext.getLoginUser(getSession()).getDefaultOrgId();
        return orgId;
    }

    /**
     * 机构下部门和岗位列表
     */
    public String queryDepartByLayerId() {
        // Uses the first position id, or 0 when the user has none. Unlike getLoginPosId, this
        // never triggers position initialization.
        Long posId = getLoginMainPosId();
        form.setImpowerJobId(posId);
        // 构造我的数据列表
        agSupUserDataService.departSearch(page, form);
        return "toDepartLayerList";
    }

    /**
     * 机构下图层列表
     */

    public String queryDepartByLayerList() {

        // Only passes layerId on to the page. No search runs here.
        getRequest().setAttribute("layerId", layerId);
        return "tolayerlist";
    }

    /**
     * 机构下部门和岗位列表
     */
    public String queryDepartByPosId() {
        Long mOrgId = getLoginOrgId();
        // When a different organization than the login one is selected, results are limited to the
        // login user's main position. Otherwise the form's own impowerJobId, possibly unset, is
        // used.
        if (orgId != null && !orgId.equals(mOrgId)) {
            Long posId = getLoginMainPosId();
            form.setImpowerJobId(posId);
        }
        agSupUserDataService.departSearch(page, form);
        return "toDepartPosList";
    }

    /**
     * 开启赋权
     */
    public String openPower() throws Exception {
        String[] ids = getRequest().getParameterValues("ids");
        if (!isManageable(ids)) {
            return "NoAuthority";
        }
        if (ids != null && ids.length > 0) {
            for (String idText : ids) {
                Long id = Long.parseLong(idText);
                AgSupUserDataForm f = agSupUserDataService.get(id);
                f.setDataState(DataDictionary.DATASTATE_0);
                agSupUserDataService.save(f);
                // The login user and organization data are read again for every id, so each logged
                // entry carries the current values.
                Long userId = AdsOrgContext.getLoginUser(getSession()).getUserId();
                String userName = AdsOrgContext.getLoginUser(getSession()).getUserName();
                Long orgId = getLoginOrgId();
                String orgName = getLoginOrgName();
                Long postId = getLoginPosId();
                // dataInnerLog takes a primitive long, so null is turned into 0 before unboxing.
                // Negative ids are mapped to 0 too.
                if (postId == null || postId < 0) {
                    postId = 0L;
                }
                String postName = getLoginPosName();
                // An empty position name is replaced by a fixed placeholder text before logging.
                if ("".equals(postName)) {
                    postName = "为空!";
                }
                String ip = getRequest().getRemoteAddr();
                Date date = new Date(); // 操作时间
                // The detail text joins the user name, the record id, the time and the action
                // word, for example "<user>把图层id:42在时间为：<date>的时候启动".
                String detail = userName + "把图层id:" + id + "在时间为：" + date + "的时候启动";
                // Sends one remote log call per id. A failure in the service call ends the loop
                // after this record has already been saved.
                dataInnerLog(userId, userName, orgId, orgName, postId, postName, date, ip, "A_YWPT",
                        "数据授权","01-001-003-0006", "证书", "修改", "ag_sup_user_data", 0L, "1", "1", "1", "1",
                        detail);
            }

        }
        // Refreshes the layer view, which returns null without a view if no layerId was bound.
        return queryByLayerId();
    }

    /**
     * 删除赋权
     */
    public String deletePower() throws IOException {
        String[] ids = getRequest().getParameterValues("ids");
        if (!isManageable(ids)) {
            return "NoAuthority";
        }
        if (ids != null && ids.length > 0) {
            for (String idText : ids) {
                Long id = Long.parseLong(idText);
                AgSupUserDataForm f = agSupUserDataService.get(id);
                // The service's delete takes an array, so each id is wrapped on its own and
                // deleted before its log entry is written.
                Long[] code = { id };
                agSupUserDataService.delete(code);
                // 图层日志记录
                Long userId = AdsOrgContext.getLoginUser(getSession()).getUserId();
                String userName = AdsOrgContext.getLoginUser(getSession()).getUserName();
                Long orgId = getLoginOrgId();
                String orgName = getLoginOrgName();
                Long postId = getLoginPosId();
                if (postId == null || postId < 0) {
                    postId = 0L;
                }
                String postName = getLoginPosName();
                if ("".equals(postName)) {
                    postName = "为空!";
                }
                String ip = getRequest().getRemoteAddr();
                Date date = new Date(); // 操作时间
                String detail = userName + "把图层id:" + id + "在时间为：" + date + "的时候删除";
                dataInnerLog(userId, userName, orgId, orgName, postId, postName, date, ip, "A_YWPT",
                        "数据授权","01-001-003-0003", "证书", "删除", "ag_sup_user_data", 0L, "1", "1", "1", "1",
                        detail);
            }

        }
        // Replies with a small JSON-like success text instead of a view, for callers that expect
        // an asynchronous response.
        getResponse().getWriter().print("{success:true}");
        return null;
    }

    /**
     * 停用赋权
     */
    public String closePower() throws Exception {
        String[] ids = getRequest().getParameterValues("ids");
        if (!isManageable(ids)) {
            return "NoAuthority";
        }
        if (ids != null && ids.length > 0) {
            for (String idText : ids) {
                Long id = Long.parseLong(idText);
                AgSupUserDataForm f = agSupUserDataService.get(id);
                // Unlike closeOrgPower, disabling here writes no log entry.
                f.setDataState(DataDictionary.DATASTATE_1);
                agSupUserDataService.save(f);
            }

        }

        return queryByLayerId();
    }

    /**
     * 开启赋权
     */
    public String openOrgPower() throws Exception {
        String[] ids = getRequest().getParameterValues("ids");
        if (!isManageable(ids)) {
            return "NoAuthority";
        }
        if (ids != null && ids.length > 0) {
            for (String idText : ids) {
                Long id = Long.parseLong(idText);
                AgSupUserDataForm f = agSupUserDataService.get(id);
                // Enabling at organization level writes no log entry, while closeOrgPower does.
                f.setDataState(DataDictionary.DATASTATE_0);
                agSupUserDataService.save(f);
            }

        }

        // Answers with the JSON list from queryDataByOrgId, which needs the orgId request
        // parameter to be present.
        return queryDataByOrgId();
    }

    /**
     * 停用赋权
     */
    public String closeOrgPower() throws Exception {
        String[] ids = getRequest().getParameterValues("ids");
        if (!isManageable(ids)) {
            return "NoAuthority";
        }
        if (ids != null && ids.length > 0) {
            for (String idText : ids) {
                Long id = Long.parseLong(idText);
                AgSupUserDataForm f = agSupUserDataService.get(id);
                f.setDataState(DataDictionary.DATASTATE_1);
                agSupUserDataService.save(f);
                // 图层日志记录
                Long userId = AdsOrgContext.getLoginUser(getSession()).getUserId();
                String userName = AdsOrgContext.getLoginUser(getSession()).getUserName();
                Long orgId = getLoginOrgId();
                String orgName = getLoginOrgName();
                Long postId = getLoginPosId();
                if (postId == null || postId < 0) {
                    postId = 0L;
                }
                String postName = getLoginPosName();
                if ("".equals(postName)) {
                    postName = "为空!";
                }
                String ip = getRequest().getRemoteAddr();
                Date date = new Date(); // 操作时间
                String detail = userName + "把图层id:" + id + "在时间为：" + date + "的时候停用";
                dataInnerLog(userId, userName, orgId, orgName, postId, postName, date, ip, "A_YWPT",
                        "数据授权","01-001-003-0002", "证书", "修改", "ag_sup_user_data", 0L, "1", "1", "1", "1",
                        detail);
            }

        }

        return queryDataByOrgId();
    }

    /**
     * 查看人员权限列表
     */
    public String queryByLayerId() {
        // A missing layerId means no search and no view.
        if (layerId == null) {
            return null;
        }
        if (form == null) {
            form = new AgSupUserDataForm();
        }
        // 根据状态查询
        if (!"".equals(searchFlag)&& searchFlag != null) {
            // searchFlag "0", "1" or "2" sets the state filter to 0, 1 or 2. Any other value
            // leaves the form's bound dataState unchanged, so for example "3" applies no new state
            // filter.
            if ("0".equals(searchFlag)) {
                form.setDataState(0l);
            } else if("1".equals(searchFlag)){
                form.setDataState(1l);
            } else if("2".equals(searchFlag)){
                form.setDataState(2l);
            }
        }
        form.setLayerId(layerId);
        form.setJobName(jobName);
        form.setDataStateName(dataStates);
        form.setImpowerData(impowerData);
        agSupUserDataService.search(page, form);
        // The search inputs are copied back as request attributes so the page can refill its
        // search fields.
        getRequest().setAttribute("layerId", layerId);
        getRequest().setAttribute("jobNamerequest", jobName);
        getRequest().setAttribute("dataStaterequest", dataStates);
        getRequest().setAttribute("impowerDatarequest", impowerData);
        getRequest().setAttribute("searchFlag", searchFlag);
        return "queryDepartByLayerList";
    }

    /**
     * 查看机构下人员权限权列表
     */
    public String queryDataByOrgId() {
        String dState = getParameter("orgId");
        // 初始化
        ExtUtils.initPageFromExtGridParam(getRequest(), page);
        System.out.println("-----------dfdd--------" + dState);
        // This local value shadows the orgId field. A missing or non-numeric parameter throws
        // NumberFormatException.
        Long orgId = Long.parseLong(getRequest().getParameter("orgId"));
        String keyWord = getRequest().getParameter("keyword");

        if (form == null) {
            form = new AgSupUserDataForm();
        }
        // 根据状态查询
        if (!"".equals(searchFlag) && searchFlag != null) {
            if ("0".equals(searchFlag)){  //正常
                form.setDataState(0l);
            } else if("1".equals(searchFlag)) { //停用
                form.setDataState(1l);
            } else if("2".equals(searchFlag)){
                form.setDataState(new Long("2"));
            }
        }

        String flagvalue = "";
        String roleCode = getRoleCode();
        if(!"BAPPADMIN".equals(roleCode)){
            // APPADMIN is filtered by its own position when that position holds a data use right,
            // and by the login organization otherwise, with flag GLY in both cases.
            if("APPADMIN".equals(roleCode)){
                Long postId = getLoginPosId();
                int userdatanumber = agSupDataUseRightService.IsImpowerByPosId(postId);
                if(userdatanumber > 0){
                    flagvalue = "GLY";
                    form.setPostId(postId);
                }else{
                    flagvalue = "GLY";
                    Long orgIds = getLoginOrgId();
                    form.setPostId(orgIds);
                }
            }else{
                // Roles other than BAPPADMIN and APPADMIN need a data use right on their position.
                // Without one they get NoAuthority.
                Long postId = getLoginPosId();
                int userdatanumber = agSupDataUseRightService.IsImpowerByPosId(postId);
                if(userdatanumber <= 0){
                    return "NoAuthority";
                }
                flagvalue = "ZDR";
                form.setPostId(postId);
            }
        }
        form.setSystemUserFlag(flagvalue);
        form.setJobId(orgId);
        // The grid's keyword filters by job name.
        form.setJobName(keyWord);
        form.setDataStateName(dataStates);
        form.setImpowerData(impowerData);

        agSupUserDataService.search(page, form);
        String jsonString = Struts2Utils.getJsonString(page);
        // The JSON is written directly to the response, so the action returns null and no JSP is
        // used.
        Struts2Utils.renderJson(jsonString);
        System.out.println("-------------------" + jsonString);
        return null;
    }

    /**
     * 与列表查询相同的权限：BAPPADMIN可改全部授权记录；APPADMIN只可改本机构授出的；
     * 其他人须本岗位有数据使用权，且只可改本岗位授出的
     */
    private boolean isManageable(String[] ids) {
        String roleCode = getRoleCode();
        // A null ids array and the BAPPADMIN role pass without any lookup. An empty array also
        // passes, because the loop below never runs.
        if (ids == null || "BAPPADMIN".equals(roleCode)) {
            return true;
        }
        AgSupUserDataForm own = new AgSupUserDataForm();
        if ("APPADMIN".equals(roleCode)) {
            own.setSystemUserFlag("GLY");
            // APPADMIN ownership is always checked against the login organization, using the GLY
            // flag.
            own.setPostId(getLoginOrgId());
        } else {
            Long postId = getLoginPosId();
            if (agSupDataUseRightService.IsImpowerByPosId(postId) <= 0) {
                return false;
            }
            own.setSystemUserFlag("ZDR");
            own.setPostId(postId);
        }
        // One filter object is reused, and only its id changes for each check. Each id must match
        // at least one record under the owner filter; the first id with no match rejects the whole
        // request.
        for (String idText : ids) {
            own.setId(Long.parseLong(idText));
            // A fresh Page is used so this check does not overwrite the shared page that the views
            // display.
            if (agSupUserDataService.search(new Page<AgSupUserDataForm>(), own).getTotalCount() <= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取登录人主岗位ID
     * @return 主岗ID
     */
    private Long getLoginMainPosId(){
        // The first entry of the position list is treated as the main position.
        Long[] posIds = AdsOrgContext.getLoginUser(getSession()).getPosIds();
        Long posId =0l;
        if(posIds!=null&&posIds.length>0){
            posId = posIds[0];
        }
        return posId;
    }

    public AgSupUserDataForm getForm() {
        return form;
    }

    public void setForm(AgSupUserDataForm form) {
        this.form = form;
    }

    public Page<AgSupUserDataForm> getPage() {
        return page;
    }

    public void setPage(Page<AgSupUserDataForm> page) {
        this.page = page;
    }

    public IAgSupUserDataService getAgSupUserDataService() {
        return agSupUserDataService;
    }

    public void setAgSupUserDataService(IAgSupUserDataService agSupUserDataService) {
        this.agSupUserDataService = agSupUserDataService;
    }

    public Long getLayerId() {
        return layerId;
    }

    public void setLayerId(Long layerId) {
        this.layerId = layerId;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getDataStates() {
        return dataStates;
    }

    public void setDataStates(String dataStates) {
        this.dataStates = dataStates;
    }

    public String getImpowerData() {
        return impowerData;
    }

    public void setImpowerData(String impowerData) {
        this.impowerData = impowerData;
    }

    public String getSearchFlag() {
        return searchFlag;
    }

    public void setSearchFlag(String searchFlag) {
        this.searchFlag = searchFlag;
    }

    /*
     * 数据资源管理员或者图层管理员
     */
    public String getRoleCode() {
        String roleCode = null;
        Long posId = getLoginPosId();
        List<RoleDTO> roles = roleService.getRolesByPosId(posId);
        if(roles != null && roles.size() > 0){

            // BAPPADMIN wins and stops the scan. APPADMIN is kept only if no BAPPADMIN follows, so
            // [APPADMIN, BAPPADMIN] gives BAPPADMIN and [APPADMIN, X] gives APPADMIN. With neither
            // role the result is null.
            for(RoleDTO role : roles){
                if("BAPPADMIN".equals(role.getRoleCode())){
                    roleCode = "BAPPADMIN";
                    break;
                }else if("APPADMIN".equals(role.getRoleCode())){
                    roleCode = "APPADMIN";
                }
            }
        }
        return roleCode;
    }
    /**
     * 获得当前登录人的主岗位名称
     */
    public String getLoginPosName() {
        // Returns the first position name, matching the first position id used by getLoginPosId.
        return AdsOrgContext.getLoginUser(getSession()).getPosNames()[0];
    }
    /**
     * 获得当前登录人的主岗位ID
     */
    public Long getLoginPosId() {
        Long posId = null;
        Long[] posIds = AdsOrgContext.getLoginUser(getSession()).getPosIds();
        // When the session has no positions, initLoginPosition is asked to load them, then the
        // list is read again.
        if (posIds == null || posIds.length==0) {
            LoginUserForm loginUser = AdsOrgContext.getLoginUser(getSession());
            loginUserService.initLoginPosition(loginUser);
        }
        // 重新获取岗位id
        posIds = AdsOrgContext.getLoginUser(getSession()).getPosIds();
        // Falls back to 0 when the user still has no positions after initialization.
        posId = 0L;
        if (posIds != null && posIds.length > 0) {
            posId = posIds[0];
        }
        return posId;
    }

    /**
     * 获得当前登录人的主机构名称
     */
    public String getLoginOrgName() {
        String orgName = AdsOrgContext.getLoginUser(getSession()).getDefaultOrgName();
        // A null or empty organization name triggers initLoginOrg, and the name is then read
        // again.
        if (orgName == null || "".equals(orgName)) {
            LoginUserForm loginUser = AdsOrgContext.getLoginUser(getSession());
            loginUserService.initLoginOrg(loginUser);
        }
        orgName = AdsOrgContext.getLoginUser(getSession()).getDefaultOrgName();
        return orgName;
    }
    public void dataInnerLog(long userId, String userName, long orgId, String orgName, long posId, String posName, Date operationTime,
                             String ip, String appCode, String moduleName, String eventCode, String digitalCertificate, String operation, String tableName,
                             long Id, String attName, String comment, String oldValue, String newValue, String detail) {
        // 日志服务链接
        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        // A new JAX-WS proxy is built for each call, so every logged record fetches the service
        // definition from WEBSERVICE_URL + "LogWebService?wsdl".
        factory.setServiceClass(ILogWebService.class);
        factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL + "LogWebService" + "?wsdl");
        ILogWebService service = (ILogWebService) factory.create();
        // All arguments are passed through unchanged. Any exception from the remote call
        // propagates to the calling action.
        service.log(userId, userName, orgId, orgName, posId, posName, operationTime, ip, appCode, moduleName,
                eventCode, digitalCertificate, operation, tableName, Id, attName, comment, oldValue, newValue, detail);
    }

}
