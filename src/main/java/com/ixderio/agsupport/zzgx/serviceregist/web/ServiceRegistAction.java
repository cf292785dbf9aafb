/*
 * Handles the web actions for service registration: listing, approving, cancelling approval,
 * saving, updating, deleting, loading a registration and checking a service name. Most methods
 * write JSON for Ext grids and forms and return null. Only toList and toApprove return result
 * names, which the class annotation maps to JSP pages. prepareModel builds fresh forms and links
 * sbform and mdform into srbForm, so values put into those two objects reach save and update
 * through srbForm. list narrows the search by the session's job id unless the role code is
 * BAPPADMIN.
 */
package com.ixderio.agsupport.zzgx.serviceregist.web;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.web.metadata.form.AgSupMetadataForm;
import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;
import com.ixderio.agsupport.zzgx.serviceregist.service.IServiceRegistService;
import com.ixderio.agsupport.zzgx.serviceregist.web.form.ServiceRigistBeanForm;
import com.ixderio.agsupport.zzgx.util.AuthorityUtil;
import com.ixderio.agsupport.zzgx.util.ServDictionary;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 服务注册控制层
 */
@Results(//
        value = { //
                @Result(name = "LIST", location = "/agsupport/agcom/zzgx/serviceregist/serviceRegistPanel.jsp"), //
                @Result(name = "TOAPPROVE", location = "/agsupport/agcom/zzgx/serviceregist/serviceApprove.jsp"), //
                @Result(location = "/agsupport/agcom/zzgx/serviceregist/serviceRegist.jsp") //
        } //
)
public class ServiceRegistAction extends Ext3CrudActionSupport<ServiceBeanForm> {

    @Autowired
    private IServiceRegistService serviceRegistService;

    @Autowired
    private AuthorityUtil authorityUtil;

    // Model object returned by getModel; list and listApprove read their search filters from it
    // and pass it to the service.
    private ServiceBeanForm form;

    // Starts empty; list and listApprove fill its paging and sort settings from the Ext grid
    // request parameters before searching.
    private Page<ServiceBeanForm> page = new Page<ServiceBeanForm>();

    private ServiceBeanForm sbform;

    private AgSupMetadataForm mdform;

    // Holds the same sbform and mdform instances as the fields above, so save and update receive
    // whatever was placed into those two objects.
    private ServiceRigistBeanForm srbForm;

    @Override
    public String delete() throws Exception {
        HttpServletRequest request = super.getRequest();
        // The ids parameter goes to the service as one raw string, while Approve and Unapprove
        // split it on commas first.
        String ids = request.getParameter("ids");

        serviceRegistService.delete(ids);
        return null;
    }

    public String toList() throws Exception {
        return "LIST";
    }

    /**
     * 校验服务类名
     */
    public String validateServiceName() {
        // The boolean result is rendered directly as the JSON response.
        boolean valid = serviceRegistService.validateServiceName(sbform);

        Ext3CrudActionSupport.renderJson(valid);
        return null;
    }

    /**
     * 服务列表
     */
    @Override
    public String list() throws Exception {
        ExtUtils.initPageFromExtGridParam(super.getRequest(),page);
        String roleCode=this.authorityUtil.getRoleCode(super.getSession());
        // BAPPADMIN searches without a job filter; every other role gets form.jobId overwritten
        // with the logged-in job id, so any submitted jobId is ignored.
        if("BAPPADMIN".equals(roleCode)){
            serviceRegistService.search(page,form);
        }else{
            Long jobId = authorityUtil.getLoginJobId(super.getSession());
            form.setJobId(jobId);
            serviceRegistService.search(page,form);
        }
        this.extRenderGridJson(page);
        return null;
    }

    /**
     * 获取注册服务
     */
    public String input() {
        // This local variable hides the srbForm field, so the field is not changed by loading.
        ServiceRigistBeanForm srbForm = serviceRegistService.input(form);
        extRenderFormJson(srbForm);
        return null;
    }

    /**
     * 跳转到审批菜单
     */
    public String toApprove(){
        return "TOAPPROVE";
    }
    /**
     * 审批服务菜单默认筛选
     */
    public String listApprove(){
        ExtUtils.initPageFromExtGridParam(super.getRequest(),page);
        // The status filter is always forced to STATUS_0, replacing any status sent by the client.
        form.setStatus(ServDictionary.STATUS_0);
        serviceRegistService.search(page,form);
        this.extRenderGridJson(page);
        return null;
    }

    /**
     * 审批通过
     */
    public String Approve() {
        String ids_ = super.getParameter("ids");
        // The ids parameter must be present; a value such as "3,7" becomes the array ["3", "7"].
        String[] ids = ids_.split(",");
        serviceRegistService.Approve(ids);
        return null;
    }

    /**
     * 取消审批
     */
    public String Unapprove(){
        String ids_ = super.getParameter("ids");
        String[] ids = ids_.split(",");
        serviceRegistService.Unapprove(ids);
        return null;
    }

    @Override
    protected void prepareModel() throws Exception {
        // Every preparation replaces all four forms, so no values carry over from an earlier
        // request.
        form = new ServiceBeanForm();
        sbform=new ServiceBeanForm();
        mdform=new AgSupMetadataForm();
        srbForm=new ServiceRigistBeanForm();

        // Linking here, not copying, is what lets sbform and mdform values reach the service
        // through srbForm.
        srbForm.setSbform(sbform);
        srbForm.setMdform(mdform);
    }

    @Override
    public String save() throws Exception {
        serviceRegistService.save(srbForm);
        // A fixed JSON literal is sent back whenever the service call returns without an
        // exception.
        renderJson("{success:true}");
        return null;
    }

    @Override
    public String update() throws Exception {
        serviceRegistService.update(srbForm);
        renderJson("{success:true}");
        return null;
    }

    @Override
    public ServiceBeanForm getModel() {
        return form;
    }

    // These three getters read the current login's role, job id and organisation name from the
    // session on each call.
    public String getRoleCode(){
        return authorityUtil.getRoleCode(super.getSession());
    }

    public  Long getLoginPosId(){
        return authorityUtil.getLoginJobId(super.getSession());
    }

    public String getLoginOrgName(){
        return authorityUtil.getLoginOrgName(super.getSession());
    }

    public ServiceBeanForm getSbform() {
        return sbform;
    }

    public void setSbform(ServiceBeanForm sbform) {
        this.sbform = sbform;
    }

    public AgSupMetadataForm getMdform() {
        return mdform;
    }

    public void setMdform(AgSupMetadataForm mdform) {
        this.mdform = mdform;
    }
}
