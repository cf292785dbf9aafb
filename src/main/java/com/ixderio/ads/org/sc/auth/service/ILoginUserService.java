package com.ixderio.ads.org.sc.auth.service;

import com.ixderio.ads.fw.common.form.ResultForm;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;

/**
 * 登录用户服务
 */
public interface ILoginUserService {

	/**
	 * 校验登录名和密码，成功时返回登录用户（尚未加载角色、功能、菜单），失败时 message 为错误提示
	 * @param loginName 登录名
	 * @param password 密码的 MD5 摘要（页面提交的形式），或明文密码
	 * @return
	 */
	ResultForm<LoginUserForm> getLoginUser(String loginName, String password);

	/**
	 * 根据登录名构造登录用户（用于已由 CAS 认证的用户），用户不存在时返回 null
	 * @param loginName
	 * @return
	 */
	LoginUserForm getLoginUser(String loginName);
}
