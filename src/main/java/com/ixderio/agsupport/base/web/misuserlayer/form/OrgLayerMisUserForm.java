/*
 * Form for one organization node in an authorization tree: it extends OrgForm with the user
 * bindings held at that organization (layermisuser) and its child organization nodes
 * (childrenOrg), so a whole hierarchy nests recursively.
 */
package com.ixderio.agsupport.base.web.misuserlayer.form;

import com.ixderio.agsupport.base.web.UserOrgProject.form.OrgForm;

import java.util.List;

/**
 * 授权的时候的树节点，返回节点的所有用户信息
 * 返回的用户信息有用户层次的对象
 */
public class OrgLayerMisUserForm extends OrgForm {
    private List<AgSupLayerMisUserForm> layermisuser;
    private List<OrgLayerMisUserForm> childrenOrg;

    public List<AgSupLayerMisUserForm> getLayermisuser() {
        return layermisuser;
    }

    public void setLayermisuser(List<AgSupLayerMisUserForm> layermisuser) {
        this.layermisuser = layermisuser;
    }

    public List<OrgLayerMisUserForm> getChildrenOrg() {
        return childrenOrg;
    }

    public void setChildrenOrg(List<OrgLayerMisUserForm> childrenOrg) {
        this.childrenOrg = childrenOrg;
    }

}
