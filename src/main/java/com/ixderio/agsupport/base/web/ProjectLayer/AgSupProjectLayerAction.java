/*
 * Struts2 action that links layers to a project and serves the lists, checkbox tree and layer
 * fields the project-layer page reads. Request parameters bound through the setters (id, ids,
 * projectId) are set before the action methods run, and prepareModel builds the form those methods
 * use. Only list returns SUCCESS and goes to the JSP. Every other method writes its output through
 * the extRender helpers and returns null. projectId scopes the authorised and unauthorised lists,
 * the tree, the bulk association and the disassociation.
 */
package com.ixderio.agsupport.base.web.ProjectLayer;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.agsupport.base.entity.AgSupDirType;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupLayerFiled;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDirTypeService;
import com.ixderio.agsupport.base.service.IAgSupLayerFiledService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupProjectLayerService;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.base.utils.AgSupProjectLayerComparator;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupProjectLayerForm;
import com.ixderio.agsupport.common.extmodel.ExtCheckTreeNode;

import java.util.Collections;
import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results({
        @Result(name = "reload", location = "ag-sup-project-layer.action", type = "redirect"),
        @Result(name = Ext3CrudActionSupport.SUCCESS, location = "/agsupport/AgSupProjectLayer/AgSupProjectLayer.jsp")
})
public class AgSupProjectLayerAction extends Ext3CrudActionSupport<AgSupProjectLayerForm> {

    @Autowired
    private IAgSupProjectLayerService agSupProjectLayerService;
    @Autowired
    private IAgSupDirTypeService agSupDirTypeService;
    @Autowired
    private IAgSupLayerService agSupLayerService;
    @Autowired
    private IAgSupDatasetService agSupDatasetService;
    @Autowired
    private IOmOrgService omOrgService;
    @Autowired
    private IPowerFilter powerFilter;
    @Autowired
    private IAgSupLayerFiledService agSupLayerFiledService;

    private AgSupProjectLayerForm form;

    private Long id;
    private Long[] ids;
	// Created up front so list can hand a non-null page to the service even when no paging
	// parameters were bound.
	private Page<AgSupProjectLayerForm> page = new Page<AgSupProjectLayerForm>();

    // Bound from the request and shared by authList, disAuthList, projectLayerTree, saveMore and
    // disAssociateLayersFormProject.
    private Long projectId;//专题id


    @Override
    public String list() throws Exception {
        // The service fills page in place; SUCCESS maps to the project-layer JSP in @Results.
        agSupProjectLayerService.search(page, form);
        return SUCCESS;
    }

    public String authList() throws Exception {
        powerFilter.checkUserRole();
        List<AgSupLayerForm> authlist = agSupProjectLayerService.getAuthLayersList(getLoginUserId(), projectId);
		// The comparator fixes the grid order, so rows do not keep the order the service returned.
		Collections.sort(authlist, new AgSupProjectLayerComparator());

        extRenderGridJson(authlist);
        // A null result tells Struts2 not to run any result, because the grid JSON has already
        // been written to the response.
        return null;
    }

    public String disAuthList() throws Exception {

        List<AgSupLayer> authlist = agSupProjectLayerService.getDisAuthLayersList(getLoginUserId(), projectId);

        extRenderGridJson(authlist);
        return null;
    }

    public String projectLayerTree() {
        // The id parameter must be numeric: Long.valueOf below throws NumberFormatException when
        // it is missing or not a number.
        String pid = this.getRequest().getParameter("id");
        String dirType = this.getRequest().getParameter("dirType");
        this.getRequest().getParameter("filter");
        List<ExtCheckTreeNode> treeNodeList = null;
        List<AgSupDirType> rootItems = agSupDirTypeService.getAllRootItem();
        // If at least one root directory type exists, the tree is grouped by directory
        // classification. Otherwise the default tree is built, and only that one receives dirType;
        // for example, an empty root list leads to getDefaultOrgLayerTree.
        if (rootItems != null && rootItems.size() > 0) {
            treeNodeList = agSupProjectLayerService.getDirTypeOrgLayerTree(getLoginUserId(), projectId, Long.valueOf(pid), null);//目录分类树
        } else {//默认树
            treeNodeList = agSupProjectLayerService.getDefaultOrgLayerTree(getLoginUserId(), projectId, Long.valueOf(pid), null, dirType);
        }
        extRenderListJson(treeNodeList, false);
        return null;
    }

    @Override
    public String input() throws Exception {
        extRenderFormJson(form);
        return null;
    }

    public String saveMore() throws Exception {
        String newOrgDirIds = this.getRequest().getParameter("newOrgDirIds");
        String newLayerIds = this.getRequest().getParameter("newLayerIds");
        String layerType = this.getRequest().getParameter("layerType");
        // The id lists are passed as raw request strings, so the service parses them.
        agSupProjectLayerService.associateLayersToProject(newOrgDirIds, newLayerIds, projectId, layerType,getLoginUserId());
        extRenderSuccess();
        return null;
    }

	@Override
	public String save() throws Exception {
		form.getStyleName();
		extRenderSuccess();
		return null;
	}

	public String findLayerFiled(){
		//查找图层字段
		String findLayerFiled =  this.getRequest().getParameter("findLayerFiled");
		// "".endsWith(x) is true only when x is empty, so a null or empty parameter returns at
		// once and nothing is rendered.
		if(findLayerFiled == null || "".endsWith(findLayerFiled)){
			System.out.println("findLayerFiled"+findLayerFiled);
			return null;
		}
		Long projectLayerId = Long.valueOf(findLayerFiled);
		// The parameter is read as a project-layer id, and the service is queried with the fixed
		// type string "GIS".
		List<AgSupLayerFiled> agSupLayerFileds =  agSupLayerFiledService.findLayerFieldByProjectId(projectLayerId, "GIS");
	    System.out.println("findLayerFiled:"+agSupLayerFileds.size());
		extRenderGridJson(agSupLayerFileds);
		return null;
	}

    public String delete() throws Exception {
        agSupProjectLayerService.delete(ids);
        extRenderSuccess();
        return null;
    }

    public String disAssociateLayersFormProject() throws Exception {
        // Unlike delete, this passes projectId along with ids, so the removal is scoped to the
        // current project.
        agSupProjectLayerService.disAssociateLayersFromProject(ids, projectId);
        extRenderSuccess();
        return null;
    }


    @Override
    protected void prepareModel() throws Exception {
        // An id of -1 is handled like a missing id: both give a fresh, empty form instead of a
        // lookup.
        if (id != null && id != -1) {
            form = agSupProjectLayerService.get(id);
        } else {
            form = new AgSupProjectLayerForm();
        }
    }

    @Override
    public AgSupProjectLayerForm getModel() {
        return form;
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

    public Page<AgSupProjectLayerForm> getPage() {
        return page;
    }

    public void setPage(Page<AgSupProjectLayerForm> page) {
        this.page = page;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }
}
