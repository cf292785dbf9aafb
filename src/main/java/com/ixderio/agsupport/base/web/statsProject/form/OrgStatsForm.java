/*
 * Extends the org form into a recursive statistics tree: each node holds per-user stats for its
 * own unit plus a list of child nodes of the same type, so one object can carry a whole unit
 * hierarchy.
 */
package com.ixderio.agsupport.base.web.statsProject.form;

import com.ixderio.agsupport.base.web.UserOrgProject.form.OrgForm;
import com.ixderio.agsupport.base.web.form.AgSupStatsExtendUserForm;

import java.util.List;

public class OrgStatsForm extends OrgForm {
	/**
	 * 本单位信息统计
	 */
	private List<AgSupStatsExtendUserForm> userStats;

	/**
	 * 下级单位信息统计
	 */
	private List<OrgStatsForm> childrenOrg;

	public List<OrgStatsForm> getChildrenOrg() {
		return childrenOrg;
	}

	public void setChildrenOrg(List<OrgStatsForm> childrenOrg) {
		this.childrenOrg = childrenOrg;
	}

	public List<AgSupStatsExtendUserForm> getUserStats() {
		return userStats;
	}

	public void setUserStats(List<AgSupStatsExtendUserForm> userStats) {
		this.userStats = userStats;
	}
}
