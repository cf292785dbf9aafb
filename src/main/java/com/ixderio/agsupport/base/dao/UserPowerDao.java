/*
 * Reads active OmUser records whose organization code contains a given code, and lists all OmOrg
 * records at one level as OmOrgForm objects converted by OmOrgConverter.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.common.entity.OmUser;
import com.ixderio.ads.org.sc.om.convert.OmOrgConverter;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class UserPowerDao extends BaseDao<OmUser, Long> {
    /**
     * 获取所有具备自定义权限的用户
     * @param powerCode 权限编码
     */
    public List<OmUser> getPowerUsers(String powerCode){
        String isActive = "1";
        // Joins each user to organizations through OmUserOrg without distinct, so a user in
        // several matching organizations appears once per match. Results are sorted by the user's
        // sortNo.
        String hql = "select user from OmUser user,OmUserOrg userOrg,OmOrg org where user.isActive=?  and user.userId=userOrg.userId and userOrg.orgId=org.orgId and org.orgCode like ? order by user.sortNo asc";
        List<Object> values = new ArrayList<Object>();
        values.add(isActive);
        // The code is wrapped in % on both sides; for example, powerCode "ab" becomes "%ab%" and
        // matches any orgCode containing ab anywhere.
        values.add("%"+powerCode+"%");
        return this.find(hql, values);
    }

    /**
     * 根据机构级别获取所有机构
     * @param orgLevel 机构级别
     */
    public List<OmOrgForm> getOrgsByLevel(Integer orgLevel) {
        // orgLevel is matched by equality, and the OmOrg rows found are converted to forms before
        // being returned.
        String hql = "select org from OmOrg org where orgLevel=? ";
        List<Object> values = new ArrayList<Object>();
        values.add(orgLevel);
        List<OmOrg> list = this.find(hql, values);
        return OmOrgConverter.convertToForm(list);
    }
}
