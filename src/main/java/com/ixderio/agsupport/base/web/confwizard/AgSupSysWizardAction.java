/*
 * Reports which data-configuration wizard features the logged-in user may use. getData builds a
 * comma-delimited string of the session user's function ids, then resolves each of seven feature
 * codes to an id through the wizard service. It sets the matching flag on form to "1" when that id
 * occurs in the string and to "0" otherwise, and renders the form as JSON. getModel returns null,
 * and save, delete and list return null without acting, so getData alone produces output.
 */
package com.ixderio.agsupport.base.web.confwizard;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.agsupport.base.service.IAgSupSysWizardService;
import com.ixderio.agsupport.base.web.confwizard.form.AgSupSysWizardForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results({ @Result(name = "reload", location = "ag-sup-sys-wizard.action", type = "redirect"),
	@Result(name = "success", location = "/agsupport/agcom/agsupport/ConfWizard/DataConfWizard/DataConfWizard.jsp"),
	@Result(name = "input", location = "/agsupport/AgSupStyle/AgSupStyle-input.jsp") })
public class AgSupSysWizardAction extends Ext3CrudActionSupport<AgSupSysWizardForm> {

	@Autowired
	private IAgSupSysWizardService agSupSysWizardService;
	// This is the object getData populates and renders; it is a separate instance from whatever
	// getModel would return.
	private AgSupSysWizardForm form = new AgSupSysWizardForm();// 前台至于actionform中

	private Long id; // 主键

	private Page<AgSupSysWizardForm> page = new Page<AgSupSysWizardForm>();// 分页参数及查询结果

	// The id only picks a branch; both branches install an empty form.
	protected void prepareModel() throws Exception {
		if (id != null) {
			form = new AgSupSysWizardForm();
		} else {
			form = new AgSupSysWizardForm();
		}
	}

	// The user's function ids become a comma-delimited list, so {3, 40} gives ",3,40,". For each
	// feature code, its id enclosed in "," is searched for in that list to set the flag.
	public void getData() {
		System.out.println("-----------------getData");
		// The ids come from the login user bound to this session.
		LoginUserForm loginUser = AdsOrgContext.getLoginUser(this.getSession());
		Long[] ids = loginUser.getFuncIds();
		// With no ids, s stays empty and every check below yields "0".
		String s = "";
		for (int i = 0; i < ids.length; i++) {
			// The leading comma is added only once, before the first id. Every id is then bounded
			// by commas, so an id of 4 does not match inside 40.
			if ("".equals(s)) {
				s = "," + ids[i] + ",";
			} else {
				s = s + ids[i] + ",";
			}
		}
		// A null id from the service makes the search text ",null,", which never matches, so the
		// flag is "0".
		String F_DATASOURCE = this.agSupSysWizardService.queryIdByCode("F_DATASOURCE");
		if (s.indexOf("," + F_DATASOURCE + ",") != -1) {
			form.setF_DATASOURCE("1");
		} else {
			form.setF_DATASOURCE("0");
		}
		String F_DATA_MANAGE = this.agSupSysWizardService.queryIdByCode("F_DATA_MANAGE");
		if (s.indexOf("," + F_DATA_MANAGE + ",") != -1) {
			form.setF_DATA_MANAGE("1");
		} else {
			form.setF_DATA_MANAGE("0");
		}
		String F_DIR_TYPE = this.agSupSysWizardService.queryIdByCode("F_DIR_TYPE");
		if (s.indexOf("," + F_DIR_TYPE + ",") != -1) {
			form.setF_DIR_TYPE("1");
		} else {
			form.setF_DIR_TYPE("0");
		}
		String F_METADATA = this.agSupSysWizardService.queryIdByCode("F_METADATA");
		if (s.indexOf("," + F_METADATA + ",") != -1) {
			form.setF_METADATA("1");
		} else {
			form.setF_METADATA("0");
		}
		// The code string is passed to the service exactly as written, and the result is compared
		// as text against the id list.
		String F_GWQXGL = this.agSupSysWizardService.queryIdByCode("F_GWQXGL");
		if (s.indexOf("," + F_GWQXGL + ",") != -1) {
			form.setF_GWQXGL("1");
		} else {
			form.setF_GWQXGL("0");
		}
		String F_SJQXGL = this.agSupSysWizardService.queryIdByCode("F_SJQXGL");
		if (s.indexOf("," + F_SJQXGL + ",") != -1) {
			form.setF_SJQXGL("1");
		} else {
			form.setF_SJQXGL("0");
		}
		String F_SJQSGL = this.agSupSysWizardService.queryIdByCode("F_SJQSGL");
		if (s.indexOf("," + F_SJQSGL + ",") != -1) {
			form.setF_SJQSGL("1");
		} else {
			form.setF_SJQSGL("0");
		}
		// The response is written here, because getData itself returns nothing.
		this.extRenderFormJson(form);
	}

	// Returns null instead of the form field.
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

	// save, delete and list are empty and return null, so Struts2 renders no result for them.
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
