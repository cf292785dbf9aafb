/*
 * Declares lookups of a logged-in user's role code and whether that user counts as an
 * administrator.
 */
package com.ixderio.agsupport.zzgx.funservice.service;

import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;

public interface IGetRoleService {

    /**
     * 获取登陆用户的角色编码
     * @param loginUserForm
     */
    public String getRoleCode(LoginUserForm loginUserForm);

    /**
     * 判断当前登陆的用户是否是管理员
     */
    public boolean  isAdminRole(LoginUserForm loginUserForm);
}
