/*
 * Builds and fills a LoginUserForm for a login name in steps the caller runs in order.
 * getLoginUser sets only the user, loadLoginUserRoles adds role ids for that user,
 * loadLoginUserFuncs uses the user and role ids to get function ids, and loadLoginUserMenus maps
 * those function ids to menu ids. initLoginOrg and initLoginPosition add the user's main
 * organization and positions through JAX-WS proxies built at call time from
 * WebsConstantsUtil.WEBSERVICE_URL. Every step after getLoginUser reads loginUser.getUser(), so
 * the user must be set first.
 */
package com.ixderio.agsupport.common.service.impl;

import com.ixderio.ads.org.sc.ac.service.IAcFuncService;
import com.ixderio.ads.org.sc.ac.service.IAcMenuService;
import com.ixderio.ads.org.sc.ac.service.IAcRoleService;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.ads.org.sc.om.service.IOmUserService;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.common.service.IAgLoginUserService;
import com.ixderio.agsupport.webservice.IAcMenuWebService;
import com.ixderio.agsupport.webservice.IAcRoleWebService;
import com.ixderio.agsupport.webservice.IOmUserWebService;
import com.ixderio.agsupport.webservice.dto.OrgDTO;
import com.ixderio.agsupport.webservice.dto.PositionDTO;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.webservice.ws.IOrgWebService;
import com.ixderio.agsupport.webservice.ws.IPositionWebService;

import java.util.List;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgLoginUserServiceImpl implements IAgLoginUserService {
	@Autowired
	private IOmUserService omUserService;
	@Autowired
	private IAcRoleService acRoleService;
	@Autowired
	private IAcFuncService acFunctionService;
	@Autowired
	private IAcMenuService acMenuService;
	@Autowired
	private IOmUserWebService omUserWebService;
	@Autowired
	private IAcRoleWebService acRoleWebService;
	@Autowired
	private IAcMenuWebService acMenuWebService;

	@Override
	public LoginUserForm getLoginUser(String loginName) {

		LoginUserForm result = new LoginUserForm();

		// 从当前组织应用中获取用户信息
		OmUserForm user = null;
		// The local user service is used only when the configured upper-layer name is exactly
		// "ORG"; any other value, including null, goes to the remote user web service.
		if ("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)) {
			user = omUserService.getUser(loginName);
		} else {
			// 其他应用的用户从上级组织应用中获取
			user = omUserWebService.getUser(loginName);
		}

		// The result carries only the user; roles, functions, menus, organization and positions
		// stay unset until the later load and init calls.
		result.setUser(user);

		return result;

	}

	@Override
	public boolean loadLoginUserFuncs(LoginUserForm loginUser) {
		// Role ids must already be loaded, since they are passed in together with the user id.
		Long[] funcIds = acFunctionService.getAllFuncIdsByUserId(
				loginUser.getUser().getUserId(), loginUser.getRoleIds());

		// 设置到loginUser
		if (funcIds != null && funcIds.length > 0) {
			loginUser.setFuncIds(funcIds);
			return true;
		}
		// Null or empty function ids leave the form's funcIds as they were, and the caller is told
		// so by false.
		return false;
	}

	@Override
	public void loadLoginUserRoles(LoginUserForm loginUser) {
		// 获取角色
		Long[] roleIds = acRoleService.getAllRoleIdsByUserId(loginUser.getUser()
				.getUserId());

		// 设置到loginUser
		loginUser.setRoleIds(roleIds);

	}

	@Override
	public void loadLoginUserMenus(LoginUserForm loginUser) {
		// Reads the form's funcIds, which loadLoginUserFuncs sets only when it returns true.
		Long[] menuIds = acMenuService
				.getAllMenuIdsByFuncIds(loginUser.getFuncIds());

		// 设置到loginUser
		loginUser.setMenuIds(menuIds);

	}

	@Override
	public void initLoginOrg(LoginUserForm loginUser) {
		// A new proxy is created on every call; its address is the configured base URL followed by
		// the service name and a wsdl query.
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(IOrgWebService.class);
		factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL + "OrgWebService"
				+ "?wsdl");

		IOrgWebService service = (IOrgWebService) factory.create();

		OrgDTO orgDTO = service.getMainOrg(loginUser.getUser().getUserId());
		// When no main organization is found, the default org id and name stay unset.
		if (orgDTO != null) {
			loginUser.setDefaultOrgId(orgDTO.getId());
			loginUser.setDefaultOrgName(orgDTO.getOrgName());
		}

	}

	@Override
	public void initLoginPosition(LoginUserForm loginUser) {
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(IPositionWebService.class);
		factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL
				+ "PositionWebService" + "?wsdl");

		IPositionWebService service = (IPositionWebService) factory.create();

		List<PositionDTO> positions = service.getPossByUserId(loginUser
				.getUser().getUserId());

		// Ids and names go into parallel arrays at the same index; with no positions, the form's
		// position fields are left untouched.
		if (positions != null && positions.size() > 0) {
			Long[] posIds = new Long[positions.size()];
			String[] posName = new String[positions.size()];
			for (int i = 0; i < positions.size(); i++) {
				posIds[i] = positions.get(i).getId();
				posName[i] = positions.get(i).getPosName();
			}

			loginUser.setPosIds(posIds);
			loginUser.setPosNames(posName);
		}

	}

}
