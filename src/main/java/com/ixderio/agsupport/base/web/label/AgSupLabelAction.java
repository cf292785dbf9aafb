/*
 * Struts actions that serve label (annotation and message) records to an Ext grid: list pages them
 * through the service, save and examineLabel persist them, and delete removes one by id and then
 * redirects. The form field is the shared model, filled by prepareModel from id and returned by
 * getModel, so save stores whatever that form holds when it runs.
 */
package com.ixderio.agsupport.base.web.label;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.service.IAgSupLabelService;
import com.ixderio.agsupport.base.web.label.form.AgSupLabelForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 注释、留言功能的管理层
 */
@Results({ @Result(name = "reload", location = "ag-sup-label.action", type = "redirect"),
	                  @Result(name = Ext3CrudActionSupport.SUCCESS,location="/agsupport/agcom/agsupport/label/AgSupLabel.jsp"),
	         @Result(name = Ext3CrudActionSupport.INPUT, location = "/agsupport/agcom/agsupport/DataManage/GridLayer/AgSupGridLayer-input.jsp")})
public class AgSupLabelAction extends  Ext3CrudActionSupport<AgSupLabelForm> {

    @Autowired
    private IAgSupLabelService agSupLabelService;

    private AgSupLabelForm form;

    private String id;
    private String[] checkedIds;
    private Page<AgSupLabelForm> page = new Page<AgSupLabelForm>();

    @Override
    public String list() throws Exception {
        // Paging parameters from the grid request are copied into page before the search, so the
        // service fills only that slice, using form as the query input.
        ExtUtils.initPageFromExtGridParam(getRequest(), this.page);
        agSupLabelService.search(this.page, form);
        extRenderGridJson(this.page);
        // Returning null tells Struts to render no result; the reply comes from the render call
        // above.
        return null;
    }

    @Override
    public String input() throws Exception {
        return null;
    }

    @Override
    public String save() throws Exception {
        agSupLabelService.save(form);
        AgSupLabelAction.extRenderSuccess();
        return null;
    }

    @Override
    public String delete() throws Exception {
    	// The "reload" result redirects to ag-sup-label.action, so the browser re-requests the
    	// action after the deletion.
    	agSupLabelService.delete(id);
        return "reload";
    }

    public String examineLabel(){
    	 // The local form declared below shadows the field, so this method leaves the shared model
    	 // alone; it loads the label named by labelId, replaces only its state with labelState and
    	 // saves it back, writing no reply body.
    	 String labelId = this.getRequest().getParameter("labelId");
		 String labelState = this.getRequest().getParameter("labelState");
		 AgSupLabelForm form = agSupLabelService.get(labelId);
		 form.setState(labelState);
		 agSupLabelService.save(form);
		 return null;
    }
    @Override
    protected void prepareModel() throws Exception {
        // An id of "-1" counts as no id: for example, id "-1" gives a new empty form instead of a
        // lookup.
        if (id != null && !"-1".equals(id)) {
            form = agSupLabelService.get(id);
        } else {
            form = new AgSupLabelForm();
        }
    }

    @Override
    public AgSupLabelForm getModel() {
        return form;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String[] getCheckedIds() {
        return checkedIds;
    }

    public void setCheckedIds(String[] checkedIds) {
        this.checkedIds = checkedIds;
    }

    public Page<AgSupLabelForm> getPage() {
        return page;
    }

    public void setPage(Page<AgSupLabelForm> page) {
        this.page = page;
    }
}
