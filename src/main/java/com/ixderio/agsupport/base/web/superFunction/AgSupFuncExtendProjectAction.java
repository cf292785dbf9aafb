/*
 * Manages links between functions and projects for an Ext front end. list, input and save write
 * JSON straight to the response, while delete answers with the reload redirect. setProjectFunc
 * replaces a project's whole function set: it first deletes the project's links, then saves one
 * link per checked function id. A missing or non-numeric projectId makes parseLong throw before
 * anything is deleted. prepareModel decides whether the form is loaded by id or created empty
 * before the model is used.
 */
package com.ixderio.agsupport.base.web.superFunction;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.service.IAgSupFuncExtendProjectService;
import com.ixderio.agsupport.base.web.form.AgSupFuncExtendProjectForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results({
        @Result(name = "reload", location = "ag-sup-func-extend-project.action",type = "redirect"),
		@Result(name = "success", location = "/agsupport/agcom/agsupport/superFunction/AgSupSuperFunction.jsp"),
        @Result(name = "input", location = "/agsupport/agcom/agsupport/superFunction/AgSupSuperFunction-input.jsp")
})
public class AgSupFuncExtendProjectAction extends Ext3CrudActionSupport<AgSupFuncExtendProjectForm> {
    @Autowired
    private IAgSupFuncExtendProjectService agSupFuncExtendProjectService;

    private AgSupFuncExtendProjectForm form;

    private Long id;

    //选中的项目功能
    private Long[] checkedIds;

    // Grid paging state that list fills; it is exposed through getPage and setPage.
    private Page<AgSupFuncExtendProjectForm> page = new Page<AgSupFuncExtendProjectForm>();

    public String list() throws Exception {
        ExtUtils.initPageFromExtGridParam(getRequest(), page);
        agSupFuncExtendProjectService.search(page, form);
        extRenderGridJson(page);
        return null;
    }

    public String input() throws Exception {
        extRenderFormJson(form);
        return null;
    }

    /**
     * 保存
     */
    public String save() throws Exception {
        agSupFuncExtendProjectService.save(form);
        extRenderSuccess();
        return null;
    }

    /**
     * 删除
     */
    public String delete() throws Exception {
        agSupFuncExtendProjectService.delete(id);
        // Unlike the other actions, delete renders nothing itself. It returns reload, which the
        // class annotation maps to a redirect to the listing action.
        return "reload";
    }

    /**
     * 项目功能配置
     */
    public String setProjectFunc(){
        //页面上传来的项目ID
        String project = getRequest().getParameter("projectId");
        //转换成Long类型
        Long projectId = Long.parseLong(project);
        //先清空该项目
        agSupFuncExtendProjectService.deleteFuncByProjectId(projectId);
        // The null check is in the loop condition, so with no checkedIds the project is left with
        // no functions after the delete above, and null entries are skipped. Example: projectId 7
        // with checkedIds {3, null, 5} saves two links, function 3 to project 7 and function 5 to
        // project 7.
        for(int i = 0; checkedIds != null && i < checkedIds.length; i++){
            if(checkedIds[i] != null){
                AgSupFuncExtendProjectForm agSupFuncExtendProjectForm = new AgSupFuncExtendProjectForm();
                agSupFuncExtendProjectForm.setAgFuncId(checkedIds[i]);
                agSupFuncExtendProjectForm.setProjectId(projectId);
                agSupFuncExtendProjectService.save(agSupFuncExtendProjectForm);
            }
        }
        extRenderSuccess();
        return null;
    }

    protected void prepareModel() throws Exception {
        // An id of -1 is treated like a missing id, so both produce a new empty form instead of a
        // lookup.
        if (id != null && id != -1) {
            form = agSupFuncExtendProjectService.get(id);
        } else {
            form = new AgSupFuncExtendProjectForm();
        }
    }

    public AgSupFuncExtendProjectForm getModel() {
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

    public Page<AgSupFuncExtendProjectForm> getPage() {
        return page;
    }

    public void setPage(Page<AgSupFuncExtendProjectForm> page) {
        this.page = page;
    }
}
