/*
 * Serves the maintenance-unit records to an Ext grid and form as JSON. It follows the same flow as
 * the hot-line action. list sets up page from the request, has the service search with form as the
 * filter, and renders the grid. input renders form, save stores it, and delete removes the records
 * whose ids are in checkedIds, both replying with success. prepareModel fills form before any
 * handler uses it, either by loading it through id or by creating an empty one. Each handler
 * writes the response itself and returns null, so no mapped result page is rendered.
 */
package com.ixderio.agsupport.base.web.portalManage;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.service.IPortalServiceProviderService;
import com.ixderio.agsupport.base.web.portalManage.form.PortalServiceProviderForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 描述：运维单位
 *
 */
@Results({
        @Result(name = "reload", location = "portal-service-provider.action", type = "redirect"),
        @Result(name = "success", location = "/agsupport/agcom/agsupport/portalManage/PortalServiceProvider/PortalServiceProvider.jsp"),
        @Result(name = "input", location = "/agsupport/agcom/agsupport/portalManage/PortalServiceProvider/PortalServiceProvider-input.jsp")
})
public class PortalServiceProviderAction extends Ext3CrudActionSupport<PortalServiceProviderForm> {

    @Autowired
    private IPortalServiceProviderService portalServiceProviderService;

    // Set only by prepareModel; list uses it as the search filter, input renders it and save
    // persists it.
    private PortalServiceProviderForm form;

    private Long id;

    private Long[] checkedIds;

    // Created up front so list can initialise it in place; a page bound from the request would
    // replace it.
    private Page<PortalServiceProviderForm> page = new Page<PortalServiceProviderForm>();

    @Override
    public String list() throws Exception {
        ExtUtils.initPageFromExtGridParam(getRequest(), page);
        portalServiceProviderService.search(page, form);
        extRenderGridJson(page);
        return null;
    }

    @Override
    public String input() throws Exception {
        extRenderFormJson(form);
        return null;
    }

    @Override
    public String save() throws Exception {
        portalServiceProviderService.save(form);
        extRenderSuccess();
        return null;
    }

    @Override
    public String delete() throws Exception {
        // A null or empty checkedIds is handed to the service unchanged.
        portalServiceProviderService.delete(checkedIds);
        extRenderSuccess();
        return null;
    }

    @Override
    protected void prepareModel() throws Exception {
        // With no id the form is new and empty, so save stores a new record.
        if (this.id != null) {
            this.form = this.portalServiceProviderService.get(this.id);
        } else {
            this.form = new PortalServiceProviderForm();
        }
    }

    @Override
    public PortalServiceProviderForm getModel() {
        return this.form;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long[] getCheckedIds() {
        return checkedIds;
    }

    public void setCheckedIds(Long[] checkedIds) {
        this.checkedIds = checkedIds;
    }

    public Page<PortalServiceProviderForm> getPage() {
        return page;
    }

    public void setPage(Page<PortalServiceProviderForm> page) {
        this.page = page;
    }
}
