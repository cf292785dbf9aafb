/*
 * Makes an organization tree node that also carries function links for its users. childrenOrg
 * holds nested nodes of the same type, and userFuncs holds the user function records. Both lists
 * start as null until they are set.
 */
package com.ixderio.agsupport.base.web.superFunction.form;

import com.ixderio.agsupport.base.web.UserOrgProject.form.OrgForm;
import com.ixderio.agsupport.base.web.form.AgSupFuncExtendUserForm;

import java.util.List;

public class OrgFuncForm extends OrgForm {
    private List<AgSupFuncExtendUserForm> userFuncs;

    public List<OrgFuncForm> getChildrenOrg() {
        return childrenOrg;
    }

    public void setChildrenOrg(List<OrgFuncForm> childrenOrg) {
        this.childrenOrg = childrenOrg;
    }

    private List<OrgFuncForm> childrenOrg;

    public List<AgSupFuncExtendUserForm> getUserFuncs() {
        return userFuncs;
    }

    public void setUserFuncs(List<AgSupFuncExtendUserForm> userFuncs) {
        this.userFuncs = userFuncs;
    }
}
