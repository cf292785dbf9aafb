/*
 * Supplies menu data for the home page. execute loads the top menu tree into the request and
 * returns the active homepage configuration's code as its result, while the other methods answer
 * ajax calls with child menus, search results, accordion panels or shortcuts as JSON.
 * WebsConstantsUtil.APP_ABOVE_LAYER_NAME picks the source, the local menu service for 'ORG' and
 * the menu web service otherwise, though some methods always use the local one. getHomepageConfig
 * caches the configuration on the instance, so methods that need it share one lookup.
 */
package com.ixderio.agsupport.base.web.index;

import com.ixderio.ads.fw.common.extmodel.base.ExtElement;
import com.ixderio.ads.fw.common.extmodel.base.HtmlElement;
import com.ixderio.ads.fw.common.struts2.Ext3BaseAction;
import com.ixderio.ads.org.sc.ac.service.IAcMenuService;
import com.ixderio.ads.org.sc.ac.service.IAcUserShortcutService;
import com.ixderio.ads.org.sc.ac.web.form.AcMenuForm;
import com.ixderio.ads.org.sc.ac.web.form.AcUserShortcutForm;
import com.ixderio.ads.org.sc.at.homepage.service.IAtHomepageConfigService;
import com.ixderio.ads.org.sc.at.homepage.web.form.AtHomepageConfigForm;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.ads.org.util.OrgUtils;
import com.ixderio.agsupport.webservice.IAcMenuWebService;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Preparable;

import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;

@Results(@Result(name="reload", location="index.action", type="redirect"))
public class IndexAction extends Ext3BaseAction implements ModelDriven<AcMenuForm>,Preparable{

	
	@Autowired
	private IAcMenuService acMenuService;
	@Autowired
	private IAcUserShortcutService acUserShortcutService;
	@Autowired 
	private IAtHomepageConfigService atHomepageConfigService;
	
	@Autowired
	private IAcMenuWebService  acMenuWebService;
    
	private Long id;
	
	private AcMenuForm form;
	private AtHomepageConfigForm homepageConfig = null;

	@Override
	public String execute() throws Exception {
		 List tree = null ;
		 if ("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)) {
			 tree = acMenuService.getMenusByMenuLevel(getLoginUser(),getHomepageConfig());
		} else {
			//调用webservice
			tree = acMenuWebService.getMenusByMenuLevel(getLoginUser(),getHomepageConfig());	
		}   
		 // The tree is stored before the default node is picked; id then becomes the first node's
		 // id, e.g. a first node with id "42" sets id to 42.
		 getRequest().setAttribute("PRELOAD_MENU_STORE",tree);
		 setDefaultPreloadNodeId(tree);
		// The homepage code is the result name, so the view depends on the configuration; a null
		// configuration throws NullPointerException here.
		return getHomepageConfig().getHomepageCode();
	}
	
	/*将有children的node节点不放在store中预加载，而是在ajax中加载*/
	public String getChildren() throws Exception{
		List<AcMenuForm> children = null ;
	    if ("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)) {
	    	// Loads the children of the node in id, passing 1 and the configured model name.
	    	children = acMenuService.treegetChildMenu(getLoginUser(),id,1,getHomepageConfig().getModelName(),true);
		} else {
			children = acMenuWebService.getChildTree(getLoginUser(), id, 1, getHomepageConfig().getModelName(), true);
		}
		extRenderListJson(children,false);
		return null;
	}
	
	/*带有二级下子节点数到节点名称上*/
	public String getChildrenAndCount() throws Exception{
		// Always uses the local menu service whatever APP_ABOVE_LAYER_NAME says, and renders with
		// true where getChildren passes false.
		List<AcMenuForm> children = acMenuService.treegetChildMenu(getLoginUser(),id,1,getHomepageConfig().getModelName(),true);
		extRenderListJson(children,true);
		return null;
	}
	
	/*通过输入名称动态获取菜单数目*/
	public String searchMenu() throws Exception{
		// form is the AcMenuForm made by prepareSearchMenu, which Struts runs before this method,
		// so request values bound to it serve as the search criteria.
		List<AcMenuForm> menus = acMenuService.searchMenu(getLoginUser(),form);
		extRenderListJson(menus,false);
		return null;
	}
	
	/*流水风格的菜单加载得到accordion组件*/
	public String getAccordionItems() throws Exception{
		List<AcMenuForm> children = acMenuService.treegetChildMenu(getLoginUser(),id,2);
		// The list rendered comes from this branch: depth 2 from the local service for 'ORG',
		// otherwise the web service with 1 and the model name.
		if ("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)) {
			children = acMenuService.treegetChildMenu(getLoginUser(),id,2);
		} else {
			children = acMenuWebService.getChildTree(getLoginUser(), id, 1, getHomepageConfig().getModelName(), true);
		}
		/*将treeNode转变成accordionPanel*/
		List<HtmlElement> accordions = OrgUtils.convertToHtmlElementForAccordions(children);
		extRenderListJson(accordions,true);
		return null;
	}
	
	/*获取快捷菜单*/
	public String getShortcuts() throws Exception{
		// Looked up by the login user's id alone, with no homepage configuration involved.
		List<AcUserShortcutForm> shortcuts = acUserShortcutService.getUserShortcutsByUserId(getLoginUserId());
		extRenderListJson(shortcuts,true);
		return null;
	}
	
	/*默认进入节点，取第一个菜单的id*/
	private void setDefaultPreloadNodeId(List tree) {
		// A null or empty tree leaves id unchanged; the first element must be an ExtElement whose
		// id parses as a Long, or a ClassCastException or NumberFormatException ends execute.
		if(tree != null && tree.size() > 0){
			id = Long.valueOf(((ExtElement) tree.get(0)).getId());
		}
	}
	public AtHomepageConfigForm getHomepageConfig(){
		// Loaded once per action instance; a null result isn't kept, so the next call queries
		// again.
		if(homepageConfig == null)
			homepageConfig = atHomepageConfigService.getDefaultActiveHompage();
		return homepageConfig;
	}
	
	public void prepareSearchMenu() throws Exception{
		prepareModel();
	}
	
	/**
	 * Empty, so form stays null unless prepareSearchMenu ran, and getModel then returns null.
	 */
	public void prepare() throws Exception {
		
	}
	public AcMenuForm getModel() {
		return form;
	}

	public void prepareModel() throws Exception {
		form = new AcMenuForm();
	}
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
