/*
 * Declares checks on the current user's role and power level, plus two queries that each return a
 * list of organization forms.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;

import java.util.List;

public interface IPowerFilter {
    /*
    * 检查用户权限级别
    * */
    boolean checkUserRole();
    //检查该用户的级别
    String checkPowerLevel();
    List<OmOrgForm> queryPowerOrgs();//获取厅级单位
    List<OmOrgForm> querySameLevelOrgs();//获取处级单位
}
