/*
 * Struts2 action that grants layer URLs to organisations, positions and users. Each handler reads
 * layerUrlId from the request and acts only when powerFilter.checkUserRole passes. One handler
 * renders the permission tree for a URL. Another sends the three comma-separated id strings to the
 * service in a single update. A third adds a grant row for each listed user who lacks one. The
 * inherited CRUD methods return null and do no work here, and getModel returns null.
 */
package com.ixderio.agsupport.base.web.urluserlayer;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.agsupport.base.service.IAgSupLayerUrlUserService;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.base.web.urluserlayer.form.AgSupLayerUrlUserForm;
import com.ixderio.agsupport.common.extmodel.ExtNotLeafNode;
import com.ixderio.agsupport.common.service.IAgOmOrgService;
import com.ixderio.agsupport.common.utils.StringUtils;
import com.ixderio.agsupport.webservice.IAgSupLayerUrlUserWebService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;

public class AgSupUserUrlLayerAction extends Ext3CrudActionSupport<AgSupLayerUrlUserForm> {
	@Autowired
	private IPowerFilter powerFilter;
	
	@Autowired
    private IAgSupLayerUrlUserService agSupLayerUrlUserService;
	
	@Autowired
    private IAgSupLayerUrlUserWebService agSupLayerUrlUserWebService;
	
	@Autowired
	private IAgOmOrgService agOmOrgService;
	
	/**
	 * Comma-separated ids bound from the request, split or passed on by the handlers below.
	 */
	private String newUserIds;
	
	private String newPosIds;
	
	private String newOrgIds;
	/**
     * 查询用户权限树
     */
	public String getUserRightCheckTreeByUrlId() {
		boolean flag=powerFilter.checkUserRole();
		// These parameters are read before the role check, but they are used only when it passes.
		String pid=this.getRequest().getParameter("id");
		String checked=this.getRequest().getParameter("checked");
		String orgType=this.getRequest().getParameter("orgType");
		if(flag){
			String layerUrlId = this.getRequest().getParameter("layerUrlId");
			Long urlId = Long.parseLong(layerUrlId);
			// The tree is built from the URL id, the login user, the id parameter parsed with
			// Long.valueOf, and the orgType and checked strings passed on unchanged.
			List<ExtNotLeafNode> orgNodeList = agSupLayerUrlUserService.getUserTreeByUrlId(urlId,this.getLoginUserId(),Long.valueOf(pid),orgType,checked);
			extRenderListJson(orgNodeList,false);
		}
		return null;
	}
	
	/**
     * 更新用户权限配置树
     */
	public String modifyUserRightByUrlId(){
		if(!powerFilter.checkUserRole()){
			return null;
		}
		String layerUrlId = this.getRequest().getParameter("layerUrlId");
		Long urlId = Long.parseLong(layerUrlId);
		// The three raw comma-separated strings go to the service together with the URL id.
		agSupLayerUrlUserService.modifyUrlUserRight(urlId, newOrgIds, newPosIds, newUserIds);
		this.extRenderSuccess();
		return null;
	}
	
	/**
	 * 单个用户授权
	 */
	public String impowerUrlToPos(){
		if(!powerFilter.checkUserRole()){
			return null;
		}
		String layerUrlId = this.getRequest().getParameter("layerUrlId");
		Long urlId = Long.parseLong(layerUrlId);
		
		// newUserIds such as "5,7,5" becomes a Long array of 5, 7 and 5.
		Long[] newIds = StringUtils.splitStringToArray(newUserIds,",");
		//去重
		Set<Long> userIdsSet = new HashSet<Long>();
		for(int i=0;i<newIds.length;i++){
			userIdsSet.add(newIds[i]);
		}
		Long[] userIds = CollectionUtils.toLongArray(userIdsSet);
		for(int i=0;i<userIds.length;i++){
			// A row is saved only when the user has no grant for this URL yet, so resubmitting the
			// same ids adds nothing.
			boolean result = agSupLayerUrlUserService.queryByUserIdAndUrlId(userIds[i],urlId);
			if(!result){
				AgSupLayerUrlUserForm agSupLayerUrlUserForm = new AgSupLayerUrlUserForm();
				agSupLayerUrlUserForm.setUrlId(urlId);
				agSupLayerUrlUserForm.setUserId(userIds[i]);
				agSupLayerUrlUserService.save(agSupLayerUrlUserForm);
			}
		}	
		this.extRenderSuccess();
		return null;
	}
	@Override
	public String delete() throws Exception {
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
	public AgSupLayerUrlUserForm getModel() {
		return null;
	}
	public String getNewUserIds() {
		return newUserIds;
	}

	public void setNewUserIds(String newUserIds) {
		this.newUserIds = newUserIds;
	}

	public String getNewOrgIds() {
		return newOrgIds;
	}

	public void setNewOrgIds(String newOrgIds) {
		this.newOrgIds = newOrgIds;
	}

	public String getNewPosIds() {
		return newPosIds;
	}

	public void setNewPosIds(String newPosIds) {
		this.newPosIds = newPosIds;
	}

}
