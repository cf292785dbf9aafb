/*
 * Maps the orgList and toList results to JSP pages on an action whose CRUD overrides do no work.
 * delete, deleteMore, list and save each return null, prepareModel does nothing, and getModel
 * supplies no model.
 */
package com.ixderio.agsupport.base.web.read.data.from.opus;

import com.ixderio.ads.fw.common.struts2.CrudActionSupport;
import com.ixderio.agsupport.base.web.dataResourceManage.web.DataResourceForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;

@Results({
        @Result(name = "orgList", location = "/agsupport/agcom/agsupport/dataPowerManage/schemePowerManage/index_org.jsp"),
        @Result(name = "toList", location = "/agsupport/agcom/agsupport/dataPowerManage/schemePowerManage/index.jsp")
})
public class SelectOrgPosUserAction extends CrudActionSupport<DataResourceForm> {

    @Override
    public String delete() throws Exception {
        return null;
    }

    @Override
    public String deleteMore() throws Exception {
        return null;
    }

    @Override
    public String list() throws Exception {
        return null;
    }

    @Override
    protected void prepareModel() throws Exception {

    }

    @Override
    public String save() throws Exception {
        return null;
    }

    @Override
    public DataResourceForm getModel() {
        // With a null model, nothing is exposed to the request for binding or rendering.
        return null;
    }
}
