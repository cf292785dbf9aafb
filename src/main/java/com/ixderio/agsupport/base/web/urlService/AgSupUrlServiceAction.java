/*
 * Struts2 action behind an Ext JS grid of URL service records. It pages and searches them,
 * switches the isaction flag of checked records to 1 or 0, saves and deletes records, and returns
 * the request's scheme, host and port. It also supplies combo data for projects and users,
 * filtered by the caller's power level. prepareModel picks the form that input and save work on.
 * Each handler writes its JSON straight to the response and returns null, so Struts renders no
 * result view for it.
 */
package com.ixderio.agsupport.base.web.urlService;

import com.ixderio.ads.fw.common.extmodel.BasicCombo;
import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.org.sc.common.entity.OmUser;
import com.ixderio.agsupport.base.convert.GdbFieldInfoConverter;
import com.ixderio.agsupport.base.entity.AgSupProject;
import com.ixderio.agsupport.base.service.IAgSupProjectService;
import com.ixderio.agsupport.base.service.IAgSupUrlServiceService;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.base.service.IUserPowerService;
import com.ixderio.agsupport.base.utils.sdeobj.GdbFieldInfo;
import com.ixderio.agsupport.base.web.urlService.form.AgSupUrlServiceForm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * "reload" redirects back to this action's own URL, while success and input both point to the same
 * JSP page.
 */
@Results({@Result(name = "reload", location = "ag-sup-url-service.action", type = "redirect"),
	@Result(name = Ext3CrudActionSupport.SUCCESS, location = "/agsupport/agcom/agsupport/urlService/AgSupUrlService.jsp"),
	@Result(name = Ext3CrudActionSupport.INPUT, location = "/agsupport/agcom/agsupport/urlService/AgSupUrlService.jsp") 
	})
public class AgSupUrlServiceAction extends Ext3CrudActionSupport<AgSupUrlServiceForm> {
	
	@Autowired
	private IAgSupUrlServiceService agSupUrlServiceService;
	
	@Autowired
	private IAgSupProjectService agSupProjectService;
	
	@Autowired
	private IUserPowerService userPowerService;
	
	@Autowired
	private IPowerFilter powerFilter;

	// Set by prepareModel and returned by getModel; holds the record chosen by id, or a new empty
	// form.
	private AgSupUrlServiceForm form;  
	private Long id;
    // Ids of the rows ticked in the grid, used by startService, stopService and delete.
    private Long[] checkedIds;
    // Created up front so the grid's paging parameters have an object to fill before list runs.
    private Page<AgSupUrlServiceForm> page = new Page<AgSupUrlServiceForm>();
	
	@Override
	public String list() throws Exception {
		// Copies paging and sorting from the Ext grid request into page, so search returns only
		// the requested slice.
		ExtUtils.initPageFromExtGridParam(this.getRequest(), page);
		agSupUrlServiceService.search(page, form);
		this.extRenderGridJson(page);
		return null;
	}
	public String startService(){
		// Each checked record is loaded, given isaction 1 and saved on its own, so every id costs
		// one get and one save.
		for(int i=0;i<checkedIds.length;i++){
			AgSupUrlServiceForm agSupUrlServiceForm = agSupUrlServiceService.get(checkedIds[i]);
			agSupUrlServiceForm.setIsaction(1l);
			agSupUrlServiceService.save(agSupUrlServiceForm);
		}
		this.extRenderSuccess();
		return null;
	}
	public String stopService(){
		// Same loop as startService, but it sets isaction to 0.
		for(int i=0;i<checkedIds.length;i++){
			AgSupUrlServiceForm agSupUrlServiceForm = agSupUrlServiceService.get(checkedIds[i]);
			agSupUrlServiceForm.setIsaction(0l);
			agSupUrlServiceService.save(agSupUrlServiceForm);
		}
		this.extRenderSuccess();
		return null;
	}
	public String input()throws Exception{
		// form comes from prepareModel, so an id in the request returns that record's fields and
		// no id returns an empty form.
		extRenderFormJson(form);
		return null;
	}

	public String save()throws Exception{
		agSupUrlServiceService.save(form);
		extRenderSuccess();
		return null;
	}
	public String delete()throws Exception{
		agSupUrlServiceService.delete(checkedIds);
		extRenderSuccess();
		return null;
	}
	/**
	 * 获取当前请求的协议、服务器名和端口
	 */
	public String queryIpAndPort() throws IOException{
		String ip="";
		String scheme = getRequest().getScheme();
		String server =getRequest().getServerName();
		int port = getRequest().getServerPort();
		ip=scheme+"://"+server+":"+port;
		getResponse().setContentType("text/javascript;charset=UTF-8");
    	getResponse().getWriter().write("{success:true,resultMsg:'"+ip+"'}");
		return null;
	}
	
	/**
	 * 查询拥有的工程列表Combo数据
	 */
	public String queryProjectComboBox(){
		 // If checkUserRole returns false, nothing is written, and the client gets an empty
		 // response.
		 boolean flag=powerFilter.checkUserRole();		
		    if(flag){
				List<GdbFieldInfo> resultList=new ArrayList<GdbFieldInfo>();
				String powerCode = powerFilter.checkPowerLevel();
				// Projects are filtered by the logged-in user's id and the power code from
				// checkPowerLevel.
				List<AgSupProject> agSupProjects=agSupProjectService.findProjectByState(this.getLoginUserId(),powerCode);
				GdbFieldInfo gfi;
				// A null or empty list leaves resultList empty, and that empty list is still
				// converted and rendered.
				if(agSupProjects!=null&&agSupProjects.size()>0){			
					for(AgSupProject agSupProject:agSupProjects){
						gfi=new GdbFieldInfo();
						gfi.setAliasName(agSupProject.getProjectName());
						// The combo value is the project id as text and the label is the project
						// name.
						gfi.setFieldName(agSupProject.getId().toString());
						resultList.add(gfi);
					}
					
				}		
				List<BasicCombo> comboList = GdbFieldInfoConverter.convertToBasicCombo(resultList,true);
				Ext3CrudActionSupport.extRenderListJson(comboList,true);	    	
			}
		    return null;
	}
	/**
	 * 用户列表
	 */
	public String queryUserComboBox(){
		 boolean flag=powerFilter.checkUserRole();		
		    if(flag){
				List<GdbFieldInfo> resultList=new ArrayList<GdbFieldInfo>();
				String powerCode = powerFilter.checkPowerLevel();
				// Unlike the project combo, users are looked up by the power code alone, without
				// the login user id.
				List<OmUser> omUsers=userPowerService.getPowerUsers(powerCode);
				GdbFieldInfo gfi;
				if(omUsers!=null&&omUsers.size()>0){			
					for(OmUser omUser:omUsers){
						gfi=new GdbFieldInfo();
						gfi.setAliasName(omUser.getUserName());
						gfi.setFieldName(omUser.getUserId().toString());
						resultList.add(gfi);
					}
					
				}		
				List<BasicCombo> comboList = GdbFieldInfoConverter.convertToBasicCombo(resultList,true);
				Ext3CrudActionSupport.extRenderListJson(comboList,true);	    	
			}
		    return null;
	}
	@Override
	protected void prepareModel() throws Exception {
		// The id from the request decides whether getModel exposes an existing record or a fresh
		// one.
		if(id != null){
			form = agSupUrlServiceService.get(id);
        }else{
        	form = new AgSupUrlServiceForm();
        }
	}

	@Override
	public AgSupUrlServiceForm getModel() {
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

	public Page<AgSupUrlServiceForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupUrlServiceForm> page) {
		this.page = page;
	}

	
}
