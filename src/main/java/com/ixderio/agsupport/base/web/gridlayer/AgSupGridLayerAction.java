/*
 * Backs the grid layer configuration screen. list sends a paged layer grid as JSON, input sends
 * the project-layer record for a requested layer and project, and save and delete write changes.
 * Layer records cross it as the model form, an AgSupLayerForm picked by prepareModel from id,
 * while per-project layer settings cross it as projectLayerForm. Methods that render JSON return
 * null, so no result page follows; only delete returns 'reload', which redirects back to this
 * action.
 */
package com.ixderio.agsupport.base.web.gridlayer;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.agsupport.base.entity.AgSupProjectLayer;
import com.ixderio.agsupport.base.service.IAgSupGridLayerService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupProjectLayerService;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.base.utils.VectorLayerConstant;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupProjectLayerForm;

import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 网格图层配置
 * 
 */
@Results({
		@Result(name = "reload", location = "ag-sup-grid-layer.action", type = "redirect"),
		@Result(name = "success", location = "/agsupport/agcom/agsupport/DataManage/GridLayer/AgSupGridLayer.jsp"),
		@Result(name = "input", location = "/agsupport/agcom/agsupport/DataManage/GridLayer/AgSupGridLayer-input.jsp")
		})
public class AgSupGridLayerAction extends
		Ext3CrudActionSupport<AgSupLayerForm> {

	@Autowired
	private IAgSupLayerService agSupLayerService;
	@Autowired
	private IAgSupGridLayerService agSupGridLayerService;
	@Autowired
	private IAgSupProjectLayerService agSupProjectLayerService;
	@Autowired
	private IPowerFilter powerFilter;

	private AgSupLayerForm form;
	private AgSupProjectLayerForm projectLayerForm;

	private Long id;
	private Long[] checkedIds;// 批量复选
	// Created up front so initPageFromExtGridParam always has an object to fill.
	private Page<AgSupLayerForm> page = new Page<AgSupLayerForm>();
	

	public String list() throws Exception {
		// When the role check fails, this method writes no JSON and just returns null.
		boolean flag = powerFilter.checkUserRole();
		if (flag) {
			String powerCode = powerFilter.checkPowerLevel();
			// Paging values from the Ext grid request go into page first; search then fills it and
			// extRenderGridJson writes it.
			ExtUtils.initPageFromExtGridParam(getRequest(), page);
			// Fixed layerType argument handed to search as written, never taken from the request.
			String layerType = "1,4,7,8,10";
			Long orgId = AdsOrgContext.getLoginUser(getSession()).getDefaultOrgId();
			Long posIds[] = AdsOrgContext.getLoginUser(getSession()).getPosIds();
			agSupGridLayerService.search(page, form,getLoginUserId(),powerCode,layerType,orgId,posIds);
			extRenderGridJson(page); 
		}
		return null;
	}
	public String input() throws Exception {
		// Does nothing without a layerId parameter; a non-numeric layerId throws
		// NumberFormatException here, outside the try block below.
		if(getRequest().getParameter("layerId") != null){
			Long layerId = Long.valueOf(getRequest().getParameter("layerId"));
			String tmpProjectId = getRequest().getParameter("projectId");
			Long projectId ;
			// A missing or empty projectId falls back to VectorLayerConstant.projectId; e.g.
			// projectId empty and layerId=5 looks up that constant project with layer 5.
			if(!"".equals(tmpProjectId) && tmpProjectId != null){
				projectId = Long.valueOf(tmpProjectId);
			}else{
				projectId = VectorLayerConstant.projectId;
			}
			// Arguments go projectId first, then layerId.
			List<AgSupProjectLayer> projectLayer=agSupProjectLayerService.
					findByLayerIdAndProjectId(projectId,layerId);
			
			try {
				// Only the first match is used and no match renders nothing; failures while
				// loading or rendering go to extRenderFailture and print the stack trace.
				if(projectLayer.size()>0){
					projectLayerForm=agSupProjectLayerService.get(projectLayer.get(0).getId());
					extRenderFormJson(projectLayerForm);
				}
			} catch (Exception e) {
				extRenderFailture();
				e.printStackTrace(); 
			}
		}
		return null;
	}
	
	
	public String save() throws Exception {
		// The one projectLayerForm is wrapped in a one-element array for the batch save; any
		// exception propagates before success is rendered.
		agSupProjectLayerService.save(new AgSupProjectLayerForm[]{projectLayerForm});
		extRenderSuccess();
		return null;
	}
	public String delete() throws Exception {
		agSupLayerService.delete(new Long[]{id});
		return "reload"; 
	}
	
	protected void prepareModel() throws Exception {
		// id null or -1 gives a new empty form; any other value loads that layer, e.g. id=12 loads
		// layer 12.
		if (id != null && id != -1) {
			form = agSupLayerService.get(id);
		} else
			form = new AgSupLayerForm();
	}
	@Override
	public AgSupLayerForm getModel() {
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

	public Page<AgSupLayerForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupLayerForm> page) {
		this.page = page;
	}

	public AgSupProjectLayerForm getProjectLayerForm() {
		return projectLayerForm;
	}

	public void setProjectLayerForm(AgSupProjectLayerForm projectLayerForm) {
		this.projectLayerForm = projectLayerForm;
	}

}
