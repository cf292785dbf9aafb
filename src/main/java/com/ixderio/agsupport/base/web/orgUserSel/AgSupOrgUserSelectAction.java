/*
 * Backs a pop-up for choosing organizations, users and positions by returning tree data as Ext
 * JSON. Both tree handlers run only when powerFilter.checkUserRole() returns true, and both return
 * null after writing their result straight to the response. makeOrgTree builds a whole check tree
 * from the organizations that powerFilter.querySameLevelOrgs() returns. makeOrgAdminTree instead
 * loads one level under the requested parent id. The CRUD methods do no work, and delete only
 * answers reload, which the Results map to a redirect back to this action.
 */
package com.ixderio.agsupport.base.web.orgUserSel;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.convert.AgSupUserLayerConvertor;
import com.ixderio.agsupport.base.service.IAgSupUserLayerService;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.base.web.vectorlayer.form.OrgLayerForm;
import com.ixderio.agsupport.common.extmodel.ExtCheckTreeNode;
import com.ixderio.agsupport.common.extmodel.ExtNotLeafNode;

import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 用户弹出框选择
 *
 */
@Results( {
        @Result(name = "reload", location = "ag-sup-org-user-select.action", type = "redirect"),
        @Result(name = "success", location = "/agsupport/agcom/agsupport/orgUserSelect/AgSupOrgUserSelect.jsp") })
public class AgSupOrgUserSelectAction extends Ext3CrudActionSupport<OmOrgForm> {
    @Autowired
    private IPowerFilter powerFilter;

    @Autowired
    private IAgSupUserLayerService agSupUserLayerService;


    //form传入对象
    private OmOrgForm form;

    private Long id;

    public AgSupOrgUserSelectAction() {
    }

    public String list() throws Exception {
        return null;
    }


    public String input() throws Exception {
        return null;
    }

    /**
     * 根据用户id取到用户组织机构树
     *
     * @return
     */
    public String makeOrgTree() {
        boolean flag = powerFilter.checkUserRole();
        if (flag) {
            List<OmOrgForm> omOrgForms = powerFilter.querySameLevelOrgs();
            // A null first argument is passed, so the tree is built from the organization list
            // alone; AgSupUserLayerConvertor then turns the resulting OrgLayerForm list into
            // check-tree nodes.
            List<OrgLayerForm> list = agSupUserLayerService.getUserTreeByLayerId(null, omOrgForms);
            List<ExtCheckTreeNode> orgNodeList = AgSupUserLayerConvertor.convertUsersToTree(list);
            extRenderListJson(orgNodeList, false);
        }
        return null;
    }

    /**
     * 获取组织机构下的用户，岗位信息
     *
     * @return
     */
    public String makeOrgAdminTree() {
        boolean flag = powerFilter.checkUserRole();
        // Each parameter falls back when empty: id to -1 and the rest to an empty string, e.g. a
        // request with no id asks for the children of -1.
        String pid = StringUtils.isNotEmpty(getRequest().getParameter("id")) ? getRequest().getParameter("id") : "-1";
        String orgType = StringUtils.isNotEmpty(getRequest().getParameter("orgType")) ? getRequest().getParameter("orgType") : "";
        String checked = StringUtils.isNotEmpty(getRequest().getParameter("checked")) ? getRequest().getParameter("checked") : "";
        String checkbox = StringUtils.isNotEmpty(getRequest().getParameter("checkbox")) ? getRequest().getParameter("checkbox") : "";
        String treeType = StringUtils.isNotEmpty(getRequest().getParameter("treeType")) ? getRequest().getParameter("treeType") : "";
        if (flag) {
            // null is passed again as the first argument; the login user's id and the parsed
            // parent id go to the service with the other four parameters unchanged.
            List<ExtNotLeafNode> orgNodeList = agSupUserLayerService.getOrgUserTreeByUserId(null, getLoginUserId(), Long.valueOf(pid), orgType, checked, checkbox, treeType);
            extRenderListJson(orgNodeList, false);
        }
        return null;
    }

    @Override
    public String save() throws Exception {
        return null;
    }


    @Override
    public String delete() throws Exception {
        return "reload";
    }

    protected void prepareModel() throws Exception {

    }

    @Override
    public OmOrgForm getModel() {
        return form;

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


}
