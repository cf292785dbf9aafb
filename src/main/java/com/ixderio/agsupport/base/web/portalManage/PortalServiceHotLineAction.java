/*
 * Serves the hot-line records to an Ext grid and form as JSON. list fills page from the current
 * request, asks the service to search with form as the filter, and renders the grid. input renders
 * form, while save and delete pass form or checkedIds to the service and then render a success
 * reply. prepareModel loads form by id or creates an empty one, and getModel exposes it, so every
 * handler depends on prepareModel having run first. Each handler writes its own response and
 * returns null, so Struts renders no result view for it.
 */
package com.ixderio.agsupport.base.web.portalManage;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.service.IPortalServiceHotLineService;
import com.ixderio.agsupport.base.web.portalManage.form.PortalServiceHotLineForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 描述： 热线服务
 *
 */
@Results({
        @Result(name = "reload", location = "portal-service-hot-line.action", type = "redirect"),
        @Result(name = "success", location = "/agsupport/agcom/agsupport/portalManage/PortalServiceHotLine/PortalServiceHotLine.jsp"),
        @Result(name = "input", location = "/agsupport/agcom/agsupport/portalManage/PortalServiceHotLine/PortalServiceHotLine-input.jsp")
})
public class PortalServiceHotLineAction extends Ext3CrudActionSupport<PortalServiceHotLineForm> {

    @Autowired
    private IPortalServiceHotLineService portalServiceHotLineService;

    // Shared by every handler as the model, the search filter and the object to save; it stays
    // null until prepareModel assigns it.
    private PortalServiceHotLineForm form;

    private Long id;

    private Long[] checkedIds;

    // list passes this same object to the search and then renders it, so the search has to place
    // its rows in it.
    private Page<PortalServiceHotLineForm> page = new Page<PortalServiceHotLineForm>();

    @Override
    public String list() throws Exception {
        ExtUtils.initPageFromExtGridParam(getRequest(), page);
        portalServiceHotLineService.search(page,form);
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
        portalServiceHotLineService.save(form);
        extRenderSuccess();
        return null;
    }

    @Override
    public String delete() throws Exception {
        // The ids are passed to the service exactly as bound from the request.
        portalServiceHotLineService.delete(checkedIds);
        extRenderSuccess();
        return null;
    }

    @Override
    protected void prepareModel() throws Exception {
         // A null id means a new record, so save receives a fresh form instead of a loaded one.
         if (this.id != null) {
            this.form = this.portalServiceHotLineService.get(this.id);
        } else {
            this.form = new PortalServiceHotLineForm();
        }
    }

    @Override
    public PortalServiceHotLineForm getModel() {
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

    public Page<PortalServiceHotLineForm> getPage() {
        return page;
    }

    public void setPage(Page<PortalServiceHotLineForm> page) {
        this.page = page;
    }
}
