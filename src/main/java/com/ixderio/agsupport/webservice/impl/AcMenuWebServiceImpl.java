/*
 * Serves menu queries by calling a remote SOAP menu service through an Apache CXF JAX-WS proxy
 * instead of reading local storage. Each remote-backed method builds its own JaxWsProxyFactoryBean
 * and points it at WebsConstantsUtil.WEBSERVICE_URL plus "MenuWebService?wsdl". It fetches a
 * MenuDTO list for one user id and app code, then converts that list into the shape the caller
 * needs: an id array, AcMenuForm objects, or AcMenu entities regrouped by node type. The class
 * holds no fields, so calls share no state and need no particular order.
 */
package com.ixderio.agsupport.webservice.impl;

import com.ixderio.ads.org.sc.ac.convert.AcMenuConverter;
import com.ixderio.ads.org.sc.ac.web.form.AcMenuForm;
import com.ixderio.ads.org.sc.at.homepage.web.form.AtHomepageConfigForm;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.ads.org.sc.common.entity.AcMenu;
import com.ixderio.agsupport.webservice.IAcMenuWebService;
import com.ixderio.agsupport.webservice.convertor.DTOConvertor;
import com.ixderio.agsupport.webservice.dto.MenuDTO;
import com.ixderio.agsupport.webservice.util.ConvertorUtils;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.webservice.ws.IMenuWebService;

import java.util.List;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class AcMenuWebServiceImpl implements IAcMenuWebService{
	
	/**
	 * Passes the caller's userId and appCode to the remote service unchanged and reduces the
	 * returned MenuDTO list to an array of menu ids.
	 */
	@Override
	public Long[] getMenusByUserIdAndAppCode(Long userId, String appCode) {
		
		//通过cxf调用webservice服务
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(IMenuWebService.class);
	    // The constant is used directly as a prefix, so it must already end with whatever
	    // separator the service path needs.
	    factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL + "MenuWebService?wsdl");
		// factory.create() returns Object, so the cast is needed; a new proxy is built on every
		// call and is never cached or reused by the other methods.
		IMenuWebService service = (IMenuWebService)factory.create();
		List<MenuDTO> menuList = service.getMenusByUserIdAndAppCode(userId, appCode);
		// ConvertorUtils does the DTO-to-id mapping, so this method only decides which remote call
		// to make.
		return ConvertorUtils.menuListToIdList(menuList);
	}


	@Override
	public void deleteMenuCasCade(Long menuId) {
	}

	@Override
	public void deleteMenuCasCade(Long... menuIds) {
	}

	@Override
	public AcMenuForm get(Long id) {
		return null;
	}

	@Override
	public Page<AcMenuForm> getAllMenus(Page<AcMenuForm> page) {
		return null;
	}

	@Override
	public Page<AcMenuForm> getAllMenus(Page<AcMenuForm> page, AcMenuForm form) {
		return null;
	}

	public Page<AcMenuForm> getAllMenusAssociateFunc(
			Page<AcMenuForm> page, AcMenuForm form) {
		return null;
	}

	public Long[] getAllRelatedMenuIds(Long[] funcIds) {
		return null;
	}

	public List getChildTree(Long parentMenuId, String modelName) {
		return null;
	}

	public List<AcMenuForm> getChildTree(LoginUserForm loginUser,
			Long parentMenuId, int depth) {
		return null;
	}

	/**
	 * The remote request and the conversion use only the login user's id and the configured
	 * APP_CODE. parentMenuId, depth, modelName and onlyActiveMenu do not affect the result, which
	 * is the user's full menu list for that application.
	 */
	@Override
	public List<AcMenuForm> getChildTree(LoginUserForm loginUser,
			Long parentMenuId, int depth, String modelName, boolean onlyActiveMenu) {
		List<AcMenuForm> result = null;
		
		//通过cxf调用webservice服务
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(IMenuWebService.class);
	    factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL + "MenuWebService?wsdl");
		IMenuWebService service = (IMenuWebService)factory.create();
		// Dereferences loginUser and getUser() with no null check, so a missing login user or user
		// throws NullPointerException before any remote call is made.
		List<MenuDTO> menuList = service.getMenusByUserIdAndAppCode(loginUser.getUser().getUserId(), WebsConstantsUtil.APP_CODE);
		
		// DTOConvertor turns the flat DTO list straight into form objects; no tree or depth
		// filtering happens here.
		result = DTOConvertor.convertMenuDTOToAcMenuFormList(menuList);
		
		return result;
	}

	@Transactional(readOnly=true)
	private List<AcMenu> getChildrenByDepth(LoginUserForm loginUser, Long parentMenuId, int depth, boolean onlyActiveMenu) {
		List<AcMenu> result = null;
		
		
		return result;
	}


	@Override
	public int getMenuLevel(Long menuId) {
		return -1;
	}

	public Long[] getMenuIdsOwnedByUser(Long userId) {
		return null;
	}

	/**
	 * Unpacks the homepage configuration into its load level, tree flag and model name, then
	 * delegates with onlyActiveMenu fixed to true; a null form throws NullPointerException on the
	 * first getter.
	 */
	@Override
	@Transactional(readOnly = true)
	public List getMenusByMenuLevel(LoginUserForm loginUser, AtHomepageConfigForm atHomepageConfigForm) {
		int loadMenuLevel=atHomepageConfigForm.getLoadMenuLevel();
		String loadByTree=atHomepageConfigForm.getLoadByTree();
		String modelName=atHomepageConfigForm.getModelName();
		return getMenusByMenuLevel(loginUser, loadMenuLevel, loadByTree, modelName,true);
	}

	@Override
	public List getMenusByMenuLevel(int loadMenuLevel, String loadByTree,
			String modelName) {
		return null;
	}

	@Override
	public List<AcMenuForm> getMenusByMenuLevel(LoginUserForm loginUser,
			int loadMenuLevel, String loadByTree) {
		return null;
	}

	/**
	 * Fetches the user's menus for APP_CODE, converts them to AcMenu entities, then regroups them
	 * by node type. loadMenuLevel and onlyActiveMenu are not read on this path.
	 */
	@Override
	@Transactional(readOnly = true)
	public List getMenusByMenuLevel(LoginUserForm loginUser,
			int loadMenuLevel, String loadByTree, String modelName, boolean onlyActiveMenu) {
		List result = null;
		
		//通过cxf调用webservice服务
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(IMenuWebService.class);
	    factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL + "MenuWebService?wsdl");
		IMenuWebService service = (IMenuWebService)factory.create();
		List<MenuDTO> menuList = service.getMenusByUserIdAndAppCode(loginUser.getUser().getUserId(), WebsConstantsUtil.APP_CODE);
		
		// The intermediate AcMenu list is needed because AcMenuConverter.convertByNodeType works
		// on entities, not on DTOs.
		List<AcMenu> list = DTOConvertor.convertMenuDTOToAcMenuList(menuList);
		
		// Only the exact string "1" selects tree mode: "1" gives true, while null, "0" or "true"
		// give false. The null check comes first, so a null loadByTree does not throw.
		result = AcMenuConverter.convertByNodeType(modelName, list, (loadByTree != null && loadByTree.equals("1")));
		
		return result;
	}
	
	@Transactional(readOnly = true)
	private List<AcMenu> getByMenuLevel(LoginUserForm loginUser, int loadMenuLevel, boolean onlyActiveMenu) {
		
		List<AcMenu> result = null;
		
		
		return result;
	}

	@Override
	public Page<AcMenuForm> getMenusInMenuIds(Page<AcMenuForm> page, Long[] menuIds) {
		return null;
	}

	@Override
	public List<AcMenuForm> getMenusInMenuIds(Long[] menuIds) {
		return null;
	}

	@Override
	public Page<AcMenuForm> getMenusNotInMenuIds(Page<AcMenuForm> page,
			Long[] menuIds) {
		return null;
	}

	public Long getRelatedFuncIdByMenuId(Long menuId) {
		return null;
	}

	public void saveCascade(AcMenuForm... forms) {
	}

	@Override
	public List<AcMenuForm> searchMenu(LoginUserForm loginUser, AcMenuForm form) {
		return null;
	}

	@Override
	public void delete(Long... ids) {
	}

	@Override
	public void save(AcMenuForm... forms) {
	}

	@Override
	public void deleteMenu(Long... menuidIds) {
	}

	@Override
	public Page<AcMenuForm> getAllAcMenusAssociateFunc(Page<AcMenuForm> page,
			AcMenuForm form) {
		return null;
	}

	@Override
	public Long[] getAllMenuIdsByFuncIds(Long[] funcIds) {
		return null;
	}

	@Override
	public Long getFuncIdByMenuId(Long menuId) {
		return null;
	}

	@Override
	public AcMenuForm getMenuById(Long menuId) {
		return null;
	}

	@Override
	public Long[] getMenuIdsOwnByUser(Long userId) {
		return null;
	}

	@Override
	public void saveMenu(AcMenuForm form) {
	}

	@Override
	public void saveMenu(AcMenuForm... forms) {
	}

	@Override
	public void saveMenuCascade(AcMenuForm... forms) {
	}

	@Override
	public List treegetChildMenu(Long menuId, String modlName) {
		return null;
	}

	@Override
	public List<AcMenuForm> treegetChildMenu(LoginUserForm form, Long menuId,
			int depth) {
		return null;
	}

	@Override
	public List treegetChildMenu(LoginUserForm form, Long menuId,
			int depth, String modlName, boolean onlyActiveMenu) {
		return null;
	}

	@Override
	public Page<AcMenuForm> search(Page<AcMenuForm> page, AcMenuForm form) {
		return null;
	}
}
