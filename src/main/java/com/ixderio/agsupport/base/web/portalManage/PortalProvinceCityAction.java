/*
 * Provides list, form, save and delete handlers for portal province, city and county records shown
 * in an Ext grid. prepareModel loads the record for a bound id or starts an empty form. That form
 * is what list filters by, what input renders and what save stores. Each handler replies with Ext
 * JSON and returns null, so no Struts result is used.
 */
package com.ixderio.agsupport.base.web.portalManage;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.service.IPortalProvinceCityService;
import com.ixderio.agsupport.base.web.portalManage.form.PortalProvinceCityForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 *
 * 门户省市县
 *
 * Action的定义
 *
 */
@Results( {
        @Result(name = "reload", location = "portal-province-city.action", type = "redirect"),
        @Result(name = "success", location = "/agsupport/agcom/agsupport/portalManage/PortalProvinceCity/PortalProvinceCity.jsp"),
        @Result(name = "input", location = "/agsupport/agcom/agsupport/portalManage/PortalProvinceCity/PortalProvinceCity-input.jsp") })
public class PortalProvinceCityAction extends Ext3CrudActionSupport<PortalProvinceCityForm> {

    @Autowired
    private IPortalProvinceCityService portalProvinceCityService;
    
    private PortalProvinceCityForm form;

    private Long id;

    private Long[] checkedIds;

    private Page<PortalProvinceCityForm> page = new Page<PortalProvinceCityForm>();
    
    public String list() throws Exception {
        // The grid's paging parameters are copied into page, the search fills it using the form as
        // the filter, and the page is rendered as grid JSON.
        ExtUtils.initPageFromExtGridParam(getRequest(), page);
        this.portalProvinceCityService.search(page, form);
        this.extRenderGridJson(page);
        return null;
    }
    
    public String input() throws Exception {
        extRenderFormJson(form);
        return null;
    }
    
    @Override
    public String save() throws Exception {
        // The prepared form is stored as bound from the request and success is answered; no
        // duplicate check is made before saving.
        this.portalProvinceCityService.save(form);
        extRenderSuccess();
        return null;
    }

    @Override
    public String delete() throws Exception {
        // The whole checkedIds array, possibly null or empty, is passed to the service in one
        // call, with no per-id loop or file cleanup here.
        this.portalProvinceCityService.delete(checkedIds);
        extRenderSuccess();
        return null;
    }

    protected void prepareModel() throws Exception {
        if (id != null) {
            form = this.portalProvinceCityService.get(id);
        } else {
            form = new PortalProvinceCityForm();
        }
    }

    public PortalProvinceCityForm getModel() {
        return form;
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

    public Page<PortalProvinceCityForm> getPage() {
        return page;
    }

    public void setPage(Page<PortalProvinceCityForm> page) {
        this.page = page;
    }
    
    
}
