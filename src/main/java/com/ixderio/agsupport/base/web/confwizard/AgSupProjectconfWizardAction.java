/*
 * Reports which project-configuration wizard features the logged-in user may use. getData takes
 * the function ids of the login user held in the session and joins them into a comma-delimited
 * string. It then resolves each feature code to an id through the wizard service and sets a "1" or
 * "0" flag per feature on form, which is finally rendered as form JSON. getModel returns null, and
 * save, delete and list return null without doing anything, so getData is the only method here
 * that produces output.
 */
package com.ixderio.agsupport.base.web.confwizard;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.agsupport.base.service.IAgSupSysWizardService;
import com.ixderio.agsupport.base.web.confwizard.form.AgSupProConfWizardForm;
import com.ixderio.agsupport.base.web.confwizard.form.AgSupSysWizardForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results({ @Result(name = "reload", location = "ag-sup-projectconf-wizard.action", type = "redirect"),
	@Result(name = "success", location = "/agsupport/agcom/agsupport/ConfWizard/DataConfWizard/ProjectConfWizard.jsp"),
	@Result(name = "input", location = "/agsupport/AgSupStyle/AgSupStyle-input.jsp") })
public class AgSupProjectconfWizardAction extends Ext3CrudActionSupport<AgSupSysWizardForm> {

	// Its queryIdByCode is called once for each feature code that getData checks.
	@Autowired
	private IAgSupSysWizardService agSupSysWizardService;
	// Typed as the project-wizard form, not the class's generic model type; getData fills this
	// object, not the model.
	private AgSupProConfWizardForm form = new AgSupProConfWizardForm();// 前台至于actionform中

	private Long id; // 主键

	private Page<AgSupProConfWizardForm> page = new Page<AgSupProConfWizardForm>();// 分页参数及查询结果

	// Both branches create a fresh form, so the outcome is the same whether or not an id was
	// bound.
	protected void prepareModel() throws Exception {
		if (id != null) {
			form = new AgSupProConfWizardForm();
		} else {
			form = new AgSupProConfWizardForm();
		}
	}

	// Joins the user's function ids into a string where each id is enclosed in commas. For example,
	// {5, 12} gives ",5,12,". Each feature code is then resolved to an id, and its flag is set to
	// "1" when that id enclosed in "," occurs in the string.
	public void getData() {
		System.out.println("-----------------getData");
		// The function ids are taken from the login user stored in the current session.
		LoginUserForm loginUser = AdsOrgContext.getLoginUser(this.getSession());
		Long[] ids = loginUser.getFuncIds();
		// If the user has no function ids, s stays empty, every indexOf below returns -1, and all
		// flags become "0".
		String s = "";
		for (int i = 0; i < ids.length; i++) {
			// Only the first id adds the leading comma, so every id ends up enclosed on both
			// sides. Searching for ",2," in ",12,25," therefore fails, whereas a bare "2" would
			// match inside "12".
			if ("".equals(s)) {
				s = "," + ids[i] + ",";
			} else {
				s = s + ids[i] + ",";
			}
		}
		// If the service returns null, the search text becomes ",null,", which a list of numeric
		// ids never contains, so the flag is "0".
		String F_VECTOR_LAYER = this.agSupSysWizardService.queryIdByCode("F_VECTOR_LAYER");
		// If the code resolves to "12", the search is for ",12,".
		if (s.indexOf("," + F_VECTOR_LAYER + ",") != -1) {
			form.setF_VECTOR_LAYER("1");
		} else {
			form.setF_VECTOR_LAYER("0");
		}
		String F_GRID_LAYER = this.agSupSysWizardService.queryIdByCode("F_GRID_LAYER");
		if (s.indexOf("," + F_GRID_LAYER + ",") != -1) {
			form.setF_GRID_LAYER("1");
		} else {
			form.setF_GRID_LAYER("0");
		}
		String F_WMS_LAYER = this.agSupSysWizardService.queryIdByCode("F_WMS_LAYER");
		if (s.indexOf("," + F_WMS_LAYER + ",") != -1) {
			form.setF_WMS_LAYER("1");
		} else {
			form.setF_WMS_LAYER("0");
		}
		String F_WFS_LAYER = this.agSupSysWizardService.queryIdByCode("F_WFS_LAYER");
		if (s.indexOf("," + F_WFS_LAYER + ",") != -1) {
			form.setF_WFS_LAYER("1");
		} else {
			form.setF_WFS_LAYER("0");
		}
		String F_PROJECT_RIGHT = this.agSupSysWizardService.queryIdByCode("F_PROJECT_RIGHT");
		if (s.indexOf("," + F_PROJECT_RIGHT + ",") != -1) {
			form.setF_PROJECT_RIGHT("1");
		} else {
			form.setF_PROJECT_RIGHT("0");
		}
		String F_PROJECT_MANAGE = this.agSupSysWizardService.queryIdByCode("F_PROJECT_MANAGE");
		if (s.indexOf("," + F_PROJECT_MANAGE + ",") != -1) {
			form.setF_PROJECT_MANAGE("1");
		} else {
			form.setF_PROJECT_MANAGE("0");
		}
		String F_ASM_SUB_SYS = this.agSupSysWizardService.queryIdByCode("F_ASM_SUB_SYS");
		if (s.indexOf("," + F_ASM_SUB_SYS + ",") != -1) {
			form.setF_ASM_SUB_SYS("1");
		} else {
			form.setF_ASM_SUB_SYS("0");
		}
		String F_URL_SERVICE = this.agSupSysWizardService.queryIdByCode("F_URL_SERVICE");
		if (s.indexOf("," + F_URL_SERVICE + ",") != -1) {
			form.setF_URL_SERVICE("1");
		} else {
			form.setF_URL_SERVICE("0");
		}
		// The same code is also checked by the system-configuration wizard, so both wizards report
		// it from the same function id.
		String F_SENIOR_FUNCTION = this.agSupSysWizardService.queryIdByCode("F_SENIOR_FUNCTION");
		if (s.indexOf("," + F_SENIOR_FUNCTION + ",") != -1) {
			form.setF_SENIOR_FUNCTION("1");
		} else {
			form.setF_SENIOR_FUNCTION("0");
		}
		// getData returns void, so this rendering is the whole response to the request.
		this.extRenderFormJson(form);
	}

	// Returns null rather than form, so no model object is exposed through this accessor.
	@Override
	public AgSupSysWizardForm getModel() {
		return null;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	// save, delete and list are no-ops that return null, so no result page is rendered for them.
	public String save() throws Exception {
		return null;
	}

	public String delete() throws Exception {
		
		return null;
	}

	public String list() throws Exception {
		return null;
	}

}
