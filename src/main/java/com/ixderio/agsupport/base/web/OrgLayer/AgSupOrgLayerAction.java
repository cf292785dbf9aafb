/*
 * Lets an administrator manage which layers the organisation given by orgId is assigned to.
 * authList and disAuthList render grids of layers already assigned and not yet assigned, and the
 * service receives the logged-in user's id along with orgId. saveMore and
 * disAssociateLayersFormOrg add and remove the layers in ids for that organisation, and delete
 * removes by ids alone. Each handler writes its own Ext JSON response and returns null; list does
 * nothing, and save only reports success.
 */
package com.ixderio.agsupport.base.web.OrgLayer;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.service.IAgSupOrgLayerService;
import com.ixderio.agsupport.base.web.UserLayer.form.LayerForm;

import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 组织机构管理图层  */
@Results( {
		@Result(name = "reload", location = "ag-sup-user-layer.action", type = "redirect"),
		@Result(name = "success", location = "/asupport/AgSupUserLayer/AgSupUserLayer.jsp") })
public class AgSupOrgLayerAction extends Ext3CrudActionSupport<LayerForm> {
	
	@Autowired
	private IAgSupOrgLayerService agSupOrgLayerService;
	
    private LayerForm form;
	
	private Long id;
	
	// Layer ids for the batch handlers saveMore, delete and disAssociateLayersFormOrg.
	private Long[] ids; //批量处理的时候会用到
	
	private Page<LayerForm> page = new Page<>();
	
	// Organisation the assignment handlers act on; it must be bound from the request before they
	// run.
	private Long orgId;
	
	private Long adminId;
	
	private String newIds;


	public String list() throws Exception {
		return null;
	}
	
	/**
	 * 获取组织机构已管理图层列表 */
	public String authList() throws Exception{
		// Passes the current user's id together with orgId; the resulting list is rendered
		// straight into the grid JSON.
		List<AgSupLayer> authlist = agSupOrgLayerService.getAuthLayersList(getLoginUserId(), this.orgId);
		this.extRenderGridJson(authlist);
		return null;
	}
	
	/**
	 * 获取组织机构尚未管理的图层列表  */
	public String disAuthList() throws Exception{
		List<AgSupLayer> authlist = agSupOrgLayerService.getDisAuthLayersList(getLoginUserId(), this.orgId);
		this.extRenderGridJson(authlist);
		return null;
	}
	
	public String input() throws Exception {
		this.extRenderFormJson(this.form);
		return null;
	}
	
	/**
	 * 给组织机构分配管理图层  */
	public String saveMore() throws Exception{
		// Links every id in ids to orgId, while disAssociateLayersFormOrg unlinks the same kind of
		// batch from orgId only.
		agSupOrgLayerService.associateLayersToOrg(ids, orgId);
		this.extRenderSuccess();
		return null;
	}
	
	
	@Override
	public String save() throws Exception {
		// Reports success without calling any service, so nothing is stored here.
		this.extRenderSuccess();
		return null;
	}
	
	@Override
	public String delete() throws Exception {
		// Passes only ids, with no orgId, to the service's delete.
		agSupOrgLayerService.delete(ids);
		this.extRenderSuccess();
		return null;
	}
	
	/**
	 * 取消组织机构管理图层  */
	public String disAssociateLayersFormOrg() throws Exception {
		agSupOrgLayerService.disAssociateLayersFromOrg(ids, this.orgId);
		this.extRenderSuccess();
		return null;
	}

	@Override
	protected void prepareModel() throws Exception {
		// A blank form is created only when no id was sent; with an id, form is left as it was,
		// and input renders whatever it holds.
		if (id == null) {
			this.form = new LayerForm();
		}
	}

	@Override
	public LayerForm getModel() {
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

	public Page<LayerForm> getPage() {
		return page;
	}

	public void setPage(Page<LayerForm> page) {
		this.page = page;
	}

	public String getNewIds() {
		return newIds;
	}

	public void setNewIds(String newIds) {
		this.newIds = newIds;
	}

	public Long getAdminId() {
		return adminId;
	}

	public void setAdminId(Long adminId) {
		this.adminId = adminId;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}


    
}
