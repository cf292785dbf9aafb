/*
 * Reports which system-configuration wizard features the logged-in user may use. getData reads the
 * session user's function ids into a comma-delimited string, resolves eight feature codes to ids
 * through the wizard service, and sets a "1" or "0" flag on form for each, depending on whether
 * the comma-enclosed id occurs. The filled form is then rendered as JSON. getModel returns null,
 * and save, delete and list return null and do nothing, so getData is the only method here that
 * produces output.
 */
package com.ixderio.agsupport.base.web.confwizard;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.agsupport.base.service.IAgSupSysWizardService;
import com.ixderio.agsupport.base.web.confwizard.form.AgSupSysConfWizardForm;
import com.ixderio.agsupport.base.web.confwizard.form.AgSupSysWizardForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results({ @Result(name = "reload", location = "ag-sup-sysconf-wizard.action", type = "redirect"),
	@Result(name = "success", location = "/agsupport/agcom/agsupport/ConfWizard/DataConfWizard/SysConfWizard.jsp"),
	@Result(name = "input", location = "/agsupport/AgSupStyle/AgSupStyle-input.jsp") })
public class AgSupSysconfWizardAction extends Ext3CrudActionSupport<AgSupSysWizardForm> {

	@Autowired
	private IAgSupSysWizardService agSupSysWizardService;
	// Holds the system-configuration flags that getData sets and renders; it is a different type
	// from the class's generic model.
	private AgSupSysConfWizardForm form = new AgSupSysConfWizardForm();// 前台至于actionform中

	private Long id; // 主键

	private Page<AgSupSysConfWizardForm> page = new Page<AgSupSysConfWizardForm>();// 分页参数及查询结果

	// Either branch installs a new empty form, so a bound id has no effect here.
	protected void prepareModel() throws Exception {
		if (id != null) {
			form = new AgSupSysConfWizardForm();
		} else {
			form = new AgSupSysConfWizardForm();
		}
	}

	// Builds a comma-delimited list of the user's function ids, so {7, 21} gives ",7,21,". Each
	// feature flag is set to "1" only when the feature's resolved id enclosed in "," appears in
	// it.
	public void getData() {
		System.out.println("-----------------getData");
		// The function ids are taken from the login user stored in the current session.
		LoginUserForm loginUser = AdsOrgContext.getLoginUser(this.getSession());
		Long[] ids = loginUser.getFuncIds();
		// An empty id array leaves s as "", so none of the searches below can succeed and every
		// flag is "0".
		String s = "";
		for (int i = 0; i < ids.length; i++) {
			// The first id gets a comma on both sides and later ids only a trailing one. For
			// example, {7, 21} gives ",7,21,", where ",1," is not found although "1" occurs inside
			// "21".
			if ("".equals(s)) {
				s = "," + ids[i] + ",";
			} else {
				s = s + ids[i] + ",";
			}
		}
		// If the code has no id and the service returns null, the search text becomes ",null,",
		// which is absent from the list, giving "0".
		String F_MYSYSCONFIG = this.agSupSysWizardService.queryIdByCode("F_MYSYSCONFIG");
		if (s.indexOf("," + F_MYSYSCONFIG + ",") != -1) {
			form.setF_MYSYSCONFIG("1");
		} else {
			form.setF_MYSYSCONFIG("0");
		}
		String F_MAP_STYLE = this.agSupSysWizardService.queryIdByCode("F_MAP_STYLE");
		if (s.indexOf("," + F_MAP_STYLE + ",") != -1) {
			form.setF_MAP_STYLE("1");
		} else {
			form.setF_MAP_STYLE("0");
		}
		String F_MAP_PARAM = this.agSupSysWizardService.queryIdByCode("F_MAP_PARAM");
		if (s.indexOf("," + F_MAP_PARAM + ",") != -1) {
			form.setF_MAP_PARAM("1");
		} else {
			form.setF_MAP_PARAM("0");
		}
		String F_ROAD_PATH = this.agSupSysWizardService.queryIdByCode("F_ROAD_PATH");
		if (s.indexOf("," + F_ROAD_PATH + ",") != -1) {
			form.setF_ROAD_PATH("1");
		} else {
			form.setF_ROAD_PATH("0");
		}
		String F_DISCODE = this.agSupSysWizardService.queryIdByCode("F_DISCODE");
		if (s.indexOf("," + F_DISCODE + ",") != -1) {
			form.setF_DISCODE("1");
		} else {
			form.setF_DISCODE("0");
		}
		// The project wizard checks the same code, so both wizards set this flag from the same id
		// lookup.
		String F_SENIOR_FUNCTION = this.agSupSysWizardService.queryIdByCode("F_SENIOR_FUNCTION");
		if (s.indexOf("," + F_SENIOR_FUNCTION + ",") != -1) {
			form.setF_SENIOR_FUNCTION("1");
		} else {
			form.setF_SENIOR_FUNCTION("0");
		}
		String F_STATS_PROJECT = this.agSupSysWizardService.queryIdByCode("F_STATS_PROJECT");
		if (s.indexOf("," + F_STATS_PROJECT + ",") != -1) {
			form.setF_STATS_PROJECT("1");
		} else {
			form.setF_STATS_PROJECT("0");
		}
		// This code is mixed case and is passed to the service exactly as written.
		String F_search_index = this.agSupSysWizardService.queryIdByCode("F_search_index");
		if (s.indexOf("," + F_search_index + ",") != -1) {
			form.setF_search_index("1");
		} else {
			form.setF_search_index("0");
		}
		// Rendering the form is the whole response, because getData returns void.
		this.extRenderFormJson(form);
	}

	// Returns null rather than the form field.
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

	// save, delete and list return null without acting, so no result page is rendered for them.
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
