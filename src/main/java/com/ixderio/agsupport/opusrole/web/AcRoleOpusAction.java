/*
 * Struts2 action behind the role-to-user screen. execute renders the JSP, and getUsersByRoleId
 * answers the Ext grid with JSON for the users linked to roleId. prepareModel loads the OmUserForm
 * model from omUserService when userId is bound, otherwise it uses an empty form.
 */
package com.ixderio.agsupport.opusrole.web;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.org.sc.om.service.IOmUserService;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.opusrole.service.IAcUserRoleService;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results({ @Result(name = "reload", location = "ac-role-opus.action", type = "redirect"),
		@Result(name = "success", location = "/agsupport/agcom/opusrole/ac-role-opus.jsp") })
public class AcRoleOpusAction extends Ext3CrudActionSupport<OmUserForm> {

	private Page<OmUserForm> page = new Page<OmUserForm>();
	
	private OmUserForm form;

	@Autowired
	private IOmUserService omUserService;

	@Autowired
	private IAcUserRoleService acUserRoleService;

	private Long userId;

	private Long roleId;

	@Override
	public String execute() throws Exception {
		return SUCCESS;
	}
	
	public String getUsersByRoleId() {
		// Paging and sort values from the Ext grid request are copied into page before the query
		// reads them.
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		// The return value is ignored because the service fills this.page in place. With a null
		// roleId the page stays empty.
		acUserRoleService.getDirectUsersByRoleId(this.page, roleId);
		extRenderGridJson(this.page);
		// Returning null tells Struts that the JSON response has already been written, so no
		// result is rendered.
		return null;

	}

	public String delete() throws Exception {
		// Only writes a success response; no records are touched.
		extRenderSuccess();
		return null;

	}

	@Override
	public OmUserForm getModel() {
		return form;
	}

	@Override
	protected void prepareModel() throws Exception {
		// Without a userId the model is a new, empty OmUserForm.
		if (userId != null) {
			form = omUserService.getUser(userId);
		} else {
			form = new OmUserForm();
		}

	}

	public String list() throws Exception {
		return null;

	}

	public String save() throws Exception {
		return null;

	}

	public Page<OmUserForm> getPage() {
		return page;
	}

	public void setPage(Page<OmUserForm> page) {
		this.page = page;
	}

	public OmUserForm getForm() {
		return form;
	}

	public void setForm(OmUserForm form) {
		this.form = form;
	}

	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

}
