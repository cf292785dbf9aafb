/*
 * Serves AgSupAnno records to an Ext JS client as JSON instead of rendered pages. Every handler
 * writes its reply itself and returns null, so Struts has no result to render. list reads the
 * grid's paging parameters into page, searches with the form as the filter, and writes the page as
 * grid JSON. input writes the current form, and save and delete write a success reply.
 * prepareModel picks a stored or blank form by id.
 */
package com.ixderio.agsupport.base.web.Anno;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.service.IAgSupAnnoService;
import com.ixderio.agsupport.base.web.Anno.form.AgSupAnnoForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results({
        @Result(name = "reload", location = "ag-sup-anno.action", type = "redirect")
        , @Result(name = AgSupAnnoAction.SUCCESS, location = "/agsupport/agcom/agsupport/AgSupAnno/AgSupAnno.jsp")
})
public class AgSupAnnoAction extends Ext3CrudActionSupport<AgSupAnnoForm> {

    @Autowired
    private IAgSupAnnoService agSupAnnoService;
    private AgSupAnnoForm form;
    private Long id;
    private Long[] ids;


    @Override
    public String list() throws Exception {
        // Paging fields must be copied from the request before search runs, or the query would use
        // the defaults of a fresh Page.
        ExtUtils.initPageFromExtGridParam(this.getRequest(), this.page);
        agSupAnnoService.search(this.page, form);
        this.extRenderGridJson(page);
        return null;
    }

    @Override
    public String input() throws Exception {
        extRenderFormJson(form);
        return null;
    }

    @Override
    public String save() throws Exception {
        agSupAnnoService.save(form);
        this.extRenderSuccess();
        return null;
    }

    @Override
    public String delete() throws Exception {
        // Deletion is driven by the ids array, not id. id is used only by prepareModel to load a
        // single form.
        agSupAnnoService.delete(ids);
        this.extRenderSuccess();
        return null;
    }

    @Override
    protected void prepareModel() throws Exception {
        if (id != null) {
            form = agSupAnnoService.get(id);
        } else {
            form = new AgSupAnnoForm();
        }
    }

    @Override
    public AgSupAnnoForm getModel() {
        return this.form;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long[] getIds() {
        return ids;
    }

    public void setIds(Long[] ids) {
        this.ids = ids;
    }

    // Initialised at construction, so list can fill it even though the field is declared below the
    // methods that use it.
    private Page<AgSupAnnoForm> page = new Page<AgSupAnnoForm>();

    public Page<AgSupAnnoForm> getPage() {
        return page;
    }

    public void setPage(Page<AgSupAnnoForm> page) {
        this.page = page;
    }
}
