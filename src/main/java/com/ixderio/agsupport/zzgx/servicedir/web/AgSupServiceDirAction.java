/*
 * Struts2 action that returns the service directory as JSON for an Ext grid, tree and form.
 * prepareModel creates a new tree form and query form, and the handlers need these objects to
 * exist before they run. list and applyList fill the shared page from the grid's paging and
 * sorting parameters, pass it to the directory service and write the filled page back. treeList
 * copies the pkid and type request parameters into the tree form before asking the service for
 * child nodes. The handlers write the response themselves and return null. delete returns
 * "reload", which redirects to the directory action.
 */
package com.ixderio.agsupport.zzgx.servicedir.web;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.agsupport.base.service.IAgSupDirTypeService;
import com.ixderio.agsupport.common.service.IAgLoginUserService;
import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;
import com.ixderio.agsupport.zzgx.servicedir.service.IAgSupServiceDirService;
import com.ixderio.agsupport.zzgx.servicedir.web.form.ServiceDirTreeForm;
import com.ixderio.agsupport.zzgx.serviceregist.web.form.ServiceRigistBeanForm;

import java.sql.SQLException;
import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * "reload" redirects the browser back to this action, and "success" forwards to the directory JSP.
 */
@Results({
        @Result(name = "reload", location = "ag-sup-service-dir.action", type = "redirect"),
        @Result(name = "success", location = "/agsupport/agcom/zzgx/servicedir/AgSupServiceDir.jsp")})
public class AgSupServiceDirAction extends Ext3CrudActionSupport<ServiceBeanForm> {

    @Autowired
    IAgSupDirTypeService agSupDirTypeService;
    @Autowired
    private IAgLoginUserService loginUserService;
    @Autowired
    private IAgSupServiceDirService agSupServiceDirService;
    // The page is created with the action so that initPageFromExtGridParam has an object to fill
    // in list and applyList.
    private Page<ServiceBeanForm> page = new Page<>();
    private ServiceDirTreeForm tform;
    private ServiceBeanForm form;

    public String list() throws Exception {
        //设置页号、每页记录数、排序字段等page属性
        ExtUtils.initPageFromExtGridParam(getRequest(), this.page);
        // 根据查询条件查询数据
        agSupServiceDirService.search(page, form);
        // 按照Extjs格式要求重新组织数据格式
        extRenderGridJson(page);
        // Returning null tells Struts to run no result, so the grid JSON written above is the
        // whole response.
        return null;
    }

    // Returns the directory tree nodes for the pkid and type request parameters. On SQLException
    // the trace is printed and the request fails with an error instead of writing JSON.
    public String treeList(){
        initParams();
        try {
            List<ServiceDirTreeForm> treefroms = agSupServiceDirService.getServiceType(tform);
            renderJson(treefroms);
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException("Failed to load service directory tree", e);
        }
        return null;
    }

    // Same paging flow as list, but the rows come from applyData instead of search.
    public String applyList() {
        ExtUtils.initPageFromExtGridParam(getRequest(), this.page);
        agSupServiceDirService.applyData(page, form);
        extRenderGridJson(page);
        return null;
    }


    public String input() throws Exception {
        // The service turns the query form into a registration form, which is rendered in Ext form
        // JSON layout.
        ServiceRigistBeanForm srbform = agSupServiceDirService.input(form);
        extRenderFormJson(srbform);
        return null;
    }

    public String save() throws Exception {
        return null;
    }

    public String delete() throws Exception {
        return "reload";
    }

    @Override
    protected void prepareModel() throws Exception {
        // Both forms start empty on each call, and getModel hands out this same form object that
        // the handlers pass to the service.
        tform = new ServiceDirTreeForm();
        form = new ServiceBeanForm();
    }

    @Override
    public ServiceBeanForm getModel() {
        return form;
    }

    // Null parameters are stored as null, and tform must already come from prepareModel or the
    // setters fail.
    private void initParams(){
        String pkid = getParameter("pkid");
        String type = getParameter("type");
        tform.setPkid(pkid);
        tform.setType(type);
    }

    // If the session user has no positions, initLoginPosition is asked to load them and the user
    // is read again. The first position is returned, or 0L if there is still none; for example,
    // positions [7, 9] give 7.
    public Long getLoginPosId(){
        Long[] posIds = AdsOrgContext.getLoginUser(getSession()).getPosIds();
        if(null == posIds || posIds.length == 0){
            LoginUserForm loginUser = AdsOrgContext.getLoginUser(getSession());
            loginUserService.initLoginPosition(loginUser);
        }
        posIds = AdsOrgContext.getLoginUser(getSession()).getPosIds();
        Long posId = 0L;
        if(null != posIds && posIds.length>0){
            posId = posIds[0];
        }
        return posId;
    }
}
