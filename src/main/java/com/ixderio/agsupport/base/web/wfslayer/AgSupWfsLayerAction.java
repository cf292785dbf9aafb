/*
 * Serves the WFS layer management screen's Ext grid and its save and delete actions. list first
 * checks that the user may view layers, then reads paging from the request and the login user's
 * default org and position ids, passes them with the power level and a fixed set of layer types to
 * the grid-layer search, and writes the page as grid JSON. save stores a project-layer form,
 * delete removes one layer and redirects to reload, and the form that prepareModel builds is both
 * the Struts model and the search filter.
 */
package com.ixderio.agsupport.base.web.wfslayer;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.agsupport.base.service.IAgSupGridLayerService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupProjectLayerService;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupProjectLayerForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 *	wfs数据层管理
 */
@Results({ @Result(name = "reload", location = "ag-sup-wfs-layer.action", type = "redirect"),
		@Result(name = "success", location = "/agsupport/agcom/agsupport/DataManage/WfsLayer/AgSupWfsLayer.jsp") ,
		@Result(name = "input", location = "/agsupport/agcom/agsupport/DataManage/GridLayer/AgSupGridLayer-input.jsp") })
public class AgSupWfsLayerAction extends Ext3CrudActionSupport<AgSupLayerForm>{

	@Autowired
	private IAgSupLayerService agSupLayerService;
	
	@Autowired
	private IAgSupGridLayerService agSupGridLayerService;
	
	@Autowired
    private IAgSupProjectLayerService agSupProjectLayerService;
    
    @Autowired
    private IPowerFilter powerFilter;

	// Model returned by getModel; list passes it to the search as the filter criteria.
	private AgSupLayerForm form ;

	private AgSupProjectLayerForm projectLayerForm;
	
	private Long id;

	private Long[] checkedIds;

	// Starts empty; initPageFromExtGridParam applies the grid's paging request to it, and the
	// search fills in the rows.
	private Page<AgSupLayerForm> page = new Page<AgSupLayerForm>();
	
	public String list() throws Exception {
		//判断是否有查看权限
    	boolean flag = powerFilter.checkUserRole();
    	// If the role check fails, no grid JSON is written and the action still returns null.
    	if(flag){
    		String powerCode = powerFilter.checkPowerLevel();
            ExtUtils.initPageFromExtGridParam(getRequest(), page);
            Long orgId = AdsOrgContext.getLoginUser(getSession()).getDefaultOrgId();//当前用户组织机构id
            Long[] posIds = AdsOrgContext.getLoginUser(getSession()).getPosIds();
    		// Three layer type codes passed together as one comma-separated string.
    		String layerType = "5,6,11";
    		agSupGridLayerService.search(page,form,getLoginUserId(),powerCode,layerType,orgId, posIds);
            extRenderGridJson(page);
    	}
		// Returning null skips Struts result rendering, so the response is only what
		// extRenderGridJson wrote.
		return null;
	}

	public String input() throws Exception {
		return null;
	}
	
	public String save() throws Exception{
		// projectLayerForm is filled from request parameters through its setter before this runs.
		agSupProjectLayerService.save(projectLayerForm);
		extRenderSuccess();
		return null;
	}
	
	public String delete() throws Exception {
		agSupLayerService.delete(id);
		// "reload" is mapped in @Results to a redirect back to ag-sup-wfs-layer.action.
		return "reload";
	}

	protected void prepareModel() throws Exception {
		// -1 counts as no id: id 7 loads layer 7, while a null id or -1 gives a new empty
		// AgSupLayerForm.
		if (id != null && id != -1L)
			form = agSupLayerService.get(id);
		else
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
