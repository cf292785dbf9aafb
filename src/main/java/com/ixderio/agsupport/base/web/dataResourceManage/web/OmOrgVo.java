/*
 * Pairs one OmOrgForm with a raw-typed List, so nothing checks the element type of list at compile
 * time.
 */
package com.ixderio.agsupport.base.web.dataResourceManage.web;

import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;

import java.util.List;

public class OmOrgVo {
    private OmOrgForm omOrgForm;
    private List list;

    public OmOrgForm getOmOrgForm() {
        return omOrgForm;
    }

    public void setOmOrgForm(OmOrgForm omOrgForm) {
        this.omOrgForm = omOrgForm;
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }
}
