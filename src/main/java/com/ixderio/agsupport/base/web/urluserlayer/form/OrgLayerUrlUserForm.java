/*
 * Tree node of organisations for layer-URL grants: it adds to OrgForm the list of user grants held
 * by the organisation and the list of its child organisations, which are nodes of the same type
 * and can nest to any depth.
 */
package com.ixderio.agsupport.base.web.urluserlayer.form;

import com.ixderio.agsupport.base.web.UserOrgProject.form.OrgForm;

import java.util.List;

/**
* 机构及其图层地址用户授权
*/
public class OrgLayerUrlUserForm extends OrgForm  {
	/**
	 * 图层地址用户授权列表
	 */
	private List<AgSupLayerUrlUserForm> layerurluser;

	/**
	 * 下级机构
	 */
	private List<OrgLayerUrlUserForm> childrenOrg;

	public List<AgSupLayerUrlUserForm> getLayerurluser() {
		return layerurluser;
	}

	public void setLayerurluser(List<AgSupLayerUrlUserForm> layerurluser) {
		this.layerurluser = layerurluser;
	}

	public List<OrgLayerUrlUserForm> getChildrenOrg() {
		return childrenOrg;
	}

	public void setChildrenOrg(List<OrgLayerUrlUserForm> childrenOrg) {
		this.childrenOrg = childrenOrg;
	}
}
