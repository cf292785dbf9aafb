/*
 * Struts action that shows the directory-management page only to users whose position carries the
 * BAPPADMIN role. list() calls getRoleCode, which finds the user's first position on the session,
 * initialising positions through loginUserService if none are present. It then loads that
 * position's roles, stores them in the static WebsConstantsUtil.ROLES, and picks BAPPADMIN over
 * APPADMIN. For BAPPADMIN, list() loads the top-level directory items, fills in children for the
 * first one, and exposes the list through getDataResourceForm. Every other case goes to the
 * NoAuthority page.
 */
package com.ixderio.agsupport.base.web.dataResourceManage;

import com.ixderio.ads.fw.common.struts2.CrudActionSupport;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.agsupport.base.service.IDataResourceManageService;
import com.ixderio.agsupport.base.service.IRoleService;
import com.ixderio.agsupport.base.web.dataResourceManage.web.DataResourceForm;
import com.ixderio.agsupport.common.service.IAgLoginUserService;
import com.ixderio.agsupport.webservice.dto.RoleDTO;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;

import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 目录管理Action
 * 
 */
@Results({
	 // toList forwards to the directory JSP. NoAuthority is a redirect, so that page gets a new
	 // request without this action's data.
	 @Result(name = "toList", location = "/agsupport/agcom/agsupport/dataPowerManage/schemeDirectoryManage/directoryManage.jsp"),
	 @Result(name = "NoAuthority", location = "/agsupport/agcom/agsupport/dataPowerManage/common/NoAuthority.jsp", type = "redirect")
 })
public class DirectoryManageAction extends CrudActionSupport<DataResourceForm> {
	
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private IDataResourceManageService dataResourceManageService;
	@Autowired
	private IRoleService roleService;
	@Autowired
	private IAgLoginUserService loginUserService;
	
	// list() fills this field before it returns toList, and the page reads it through
	// getDataResourceForm.
	private List<DataResourceForm> dataResourceForm;
	
	private int impowerCount;

	// delete, deleteMore, save and getModel return null, and prepareModel does nothing, so these
	// CRUD hooks render no result and supply no model.
	@Override
	public String delete() throws Exception {
		return null;
	}

	@Override
	public String deleteMore() throws Exception {
		return null;
	}

	@Override
	public String list() throws Exception {
		String roleCode = getRoleCode();
		// A null role code means the position has no roles, or none of them is BAPPADMIN or
		// APPADMIN.
		if(roleCode == null){
		    return "NoAuthority";
	    }else if("BAPPADMIN".equals(roleCode)){
	    	dataResourceForm = dataResourceManageService.getAllFirstItem();
	    	// Only the first top-level item gets children. With top-level items [A, B], children
	    	// are fetched by A's id and attached to A, and B has none.
	    	if(dataResourceForm != null && dataResourceForm.size() > 0){
	    		Long id = dataResourceForm.get(0).getId();
	    		List<DataResourceForm> forms = dataResourceManageService.getAllItemByFirstItemId(id);
	    		dataResourceForm.get(0).addChildrenDir(forms);
	    	}
	    	return "toList";
	    }else{
	    	return "NoAuthority";	
	   }
	}

	@Override
	protected void prepareModel() throws Exception {
		
	}

	@Override
	public String save() throws Exception {
		return null;
	}

	@Override
	public DataResourceForm getModel() {
		return null;
	}

	public List<DataResourceForm> getDataResourceForm() {
		return dataResourceForm;
	}

	public void setDataResourceForm(List<DataResourceForm> dataResourceForm) {
		this.dataResourceForm = dataResourceForm;
	}

	public int getImpowerCount() {
		return impowerCount;
	}

	public void setImpowerCount(int impowerCount) {
		this.impowerCount = impowerCount;
	}
	
	//获取登录用户的线上职位ID
	private Long getLoginPosId() {
		// If the session user has no position ids, the service is asked to initialise them on that
		// user, and the ids are read again.
		Long[] posIds = AdsOrgContext.getLoginUser(getSession()).getPosIds();
		if (posIds == null || posIds.length == 0) {
			LoginUserForm loginUser = AdsOrgContext.getLoginUser(getSession());
			loginUserService.initLoginPosition(loginUser);
		}
		posIds = AdsOrgContext.getLoginUser(getSession()).getPosIds();

		// Falls back to 0L when there are still no positions. With several positions, only the
		// first is used.
		Long posId = 0L;
		if (posIds != null && posIds.length > 0) {
			posId = posIds[0];
		}
		return posId;
	}

	/**
	 * 获取线上登录组织id
	 * 
	 * @return
	 */
	private Long getLoginOrgId() {
		Long orgId = AdsOrgContext.getLoginUser(getSession())
				.getDefaultOrgId();
		// Both null and 0 count as unset. After initialisation the value is read again and may
		// still be null.
		if (orgId == null || orgId == 0) {
			LoginUserForm loginUser = AdsOrgContext.getLoginUser(getSession());
			loginUserService.initLoginOrg(loginUser);
		}
		orgId = AdsOrgContext.getLoginUser(getSession()).getDefaultOrgId();

		return orgId;
	}
	
	public String getLoginOrgName(){
		return AdsOrgContext.getLoginUser(getSession()).getDefaultOrgName();
	}
	
	public String getRoleCode(){
		String roleCode = null;
		List<RoleDTO> roles = null;
		if (roles == null || roles.size() == 0) {
			Long posId = getLoginPosId();
			List<RoleDTO> webRoles = this.roleService.getRolesByPosId(posId);
			// Each call overwrites the static WebsConstantsUtil.ROLES, even with null or an empty
			// list. Every other reader of that field sees the roles of the latest user checked.
			WebsConstantsUtil.ROLES = webRoles;
			if (webRoles == null || webRoles.size() <= 0) {
				return roleCode;
			}
			// BAPPADMIN wins and stops the loop. APPADMIN is kept, but scanning continues, so
			// [APPADMIN, BAPPADMIN] gives BAPPADMIN and [APPADMIN, OTHER] gives APPADMIN.
			for (RoleDTO role : webRoles) {
				if ("BAPPADMIN".equals(role.getRoleCode())) {
					roleCode = "BAPPADMIN";
					break;
				}
				if ("APPADMIN".equals(role.getRoleCode())) {
					roleCode = "APPADMIN";
				}
			}
		}else if(roles != null && roles.size() > 0){
			for (RoleDTO role : roles) {
				if ("BAPPADMIN".equals(role.getRoleCode())) {
					roleCode = "BAPPADMIN";
					break;
				}
				if ("APPADMIN".equals(role.getRoleCode())) {
					roleCode = "APPADMIN";
				}
			}
		}
		return roleCode;
	}
	
	// Returns the shared static engine path unchanged and prints it to standard output on each
	// call.
	public String getEnginePath() {
		String s = WebsConstantsUtil.ENGINE_PATH;
		System.out.println("---------enginepath:-------->" + s);
		return s;
	}

}
