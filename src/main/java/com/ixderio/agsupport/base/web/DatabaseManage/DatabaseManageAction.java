/*
 * Serves admin endpoints that each delete every record of one stored kind. Each handler calls one
 * delete-all method on its service, writes an Ext success reply straight to the response, and
 * returns null so Struts renders no view. Spring injects the services into fields, one per
 * handler, except the URL handler, which uses two. The inherited CRUD entry points and the model
 * all return null, so the bulk deletes are the action's only effect.
 */
package com.ixderio.agsupport.base.web.DatabaseManage;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupFieldEnumService;
import com.ixderio.agsupport.base.service.IAgSupLayerDirTypeService;
import com.ixderio.agsupport.base.service.IAgSupLayerFiledService;
import com.ixderio.agsupport.base.service.IAgSupLayerMisService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupLayerStyleService;
import com.ixderio.agsupport.base.service.IAgSupLayerUrlParamService;
import com.ixderio.agsupport.base.service.IAgSupLayerUrlService;
import com.ixderio.agsupport.base.service.IAgSupMapLayerService;
import com.ixderio.agsupport.base.service.IAgSupOrgLayerService;
import com.ixderio.agsupport.base.service.IAgSupProjectLayerService;
import com.ixderio.agsupport.base.service.IAgSupUserLayerService;
import com.ixderio.agsupport.base.service.IAgSupUserOrgProjectLayerService;
import com.ixderio.agsupport.base.service.ILayerImportService;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * "reload" redirects the browser back to this action's URL, while SUCCESS forwards to the
 * management JSP. Only these named results can be used as view names.
 */
@Results({
        @Result(name = "reload", location = "database-manage.action", type = "redirect"),
        @Result(name = Ext3CrudActionSupport.SUCCESS, location = "/agsupport/agcom/agsupport/DatabaseManage/DatabaseManage.jsp")
})
public class DatabaseManageAction extends Ext3CrudActionSupport<AgSupDatasourceForm> {
    // Spring fills each service field after construction, and exactly one handler below uses each
    // field. Adding a handler for another record type means adding its service field here too.
    @Autowired
    private IAgSupFieldEnumService agSupFieldEnumService;
    @Autowired
    private IAgSupLayerFiledService agSupLayerFiledService;
    @Autowired
    private IAgSupLayerStyleService agSupLayerStyleService;
    @Autowired
    private IAgSupLayerMisService agSupLayerMisService;
    @Autowired
    private IAgSupLayerUrlParamService agSupLayerUrlParamService;
    @Autowired
    private IAgSupLayerUrlService agSupLayerUrlService;
    @Autowired
    private  IAgSupUserOrgProjectLayerService agSupUserOrgProjectLayerService;
    @Autowired
    private IAgSupProjectLayerService agSupProjectLayerService;
    @Autowired
    private IAgSupUserLayerService agSupUserLayerService;
    @Autowired
    private IAgSupOrgLayerService agSupOrgLayerService;
    @Autowired
    private ILayerImportService layerImportService;
    @Autowired
    private IAgSupMapLayerService agSupMapLayerService;
    @Autowired
    private IAgSupLayerDirTypeService agSupLayerDirTypeService;
    @Autowired
    private  IAgSupLayerService agSupLayerService;
    @Autowired
    private IAgSupDatasetService agSupDatasetService;
    @Autowired
    private IAgSupDatasourceService agSupDatasourceService;

    // Does nothing, so no model object is prepared before a request is handled.
    @Override
    protected void prepareModel() throws Exception {

    }

    // Returns null like the other CRUD overrides, so a request to these routes gets no rendered
    // result and no data.
    @Override
    public String list() throws Exception {
        return null;
    }

    @Override
    public String delete() throws Exception {
        return null;
    }

    @Override
    public String save() throws Exception {
        return null;
    }

    // No argument or confirmation is read: one call removes every field enumeration record. If the
    // delete throws, extRenderSuccess is never reached and the exception leaves the method, so a
    // success reply is written only after the service returns.
    public String fieldEnum() {
        agSupFieldEnumService.deleteAllFieldEnum();
        extRenderSuccess();
        return null;
    }

    public String layerField() {
        agSupLayerFiledService.deleteAllLayerField();
        extRenderSuccess();
        return null;
    }

    public String layerStyle() {
        agSupLayerStyleService.deleteAllLayerStyle();
        extRenderSuccess();
        return null;
    }

    public String misMsg() {
        agSupLayerMisService.deleteAllLayerMis();
        extRenderSuccess();
        return null;
    }

    // Parameter records are cleared before the URL records. If the first delete throws, the second
    // is not attempted.
    public String urlMsg() {
        agSupLayerUrlParamService.deleteAllLayerUrlParam();
        agSupLayerUrlService.deleteAllLayerUrl();
        extRenderSuccess();
        return null;
    }

    public String userOrgProjectLayer() {
        agSupUserOrgProjectLayerService.deleteAllMsg();
        extRenderSuccess();
        return null;
    }

    public String projectLayer() {
        agSupProjectLayerService.deleteAllProjectLayer();
        extRenderSuccess();
        return null;
    }

    public String userLayer(){
        agSupUserLayerService.deleteAllUserLayer();
        extRenderSuccess();
        return null;
    }

    public String orgLayer() {
        agSupOrgLayerService.deleteAllOrgLayer();
        extRenderSuccess();
        return null;
    }

    public String layerImportMsg(){
        layerImportService.deleteAllLayerImport();
        extRenderSuccess();
        return null;
    }

    public String mapLayer(){
        agSupMapLayerService.deleteAllMapLayer();
        extRenderSuccess();
        return null;
    }

    public String dirTypeMsg(){
        agSupLayerDirTypeService.deleteAllLayerDirType();
        extRenderSuccess();
        return null;
    }

    public String layerMsg(){
        agSupLayerService.deleteAllLayer();
        extRenderSuccess();
        return null;
    }

    public String datasetMsg(){
        agSupDatasetService.deleteAllDataset();
        extRenderSuccess();
        return null;
    }

    public String datasourceMsg(){
        agSupDatasourceService.deleteAllDatasource();
        extRenderSuccess();
        return null;
    }

    // Returning null leaves no form object for request values to be copied into.
    @Override
    public AgSupDatasourceForm getModel() {
        return null;
    }

}
