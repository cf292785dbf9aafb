/*
 * Form bean for a tree of organizations: each node carries its own user layer forms and its child
 * organizations as forms of the same type, so a whole hierarchy with its layers nests in one
 * object.
 */
package com.ixderio.agsupport.base.web.vectorlayer.form;

import com.ixderio.agsupport.base.web.UserLayer.form.AgSupUserLayerForm;
import com.ixderio.agsupport.base.web.UserOrgProject.form.OrgForm;

import java.util.List;

public class OrgLayerForm extends OrgForm {

    private List<AgSupUserLayerForm> userLayers;

    private List<OrgLayerForm> childrenOrg;

    public List<OrgLayerForm> getChildrenOrg() {
        return childrenOrg;
    }

    public void setChildrenOrg(List<OrgLayerForm> childrenOrg) {
        this.childrenOrg = childrenOrg;
    }

    public List<AgSupUserLayerForm> getUserLayers() {
        return userLayers;
    }

    public void setUserLayers(List<AgSupUserLayerForm> userLayers) {
        this.userLayers = userLayers;
    }

}
