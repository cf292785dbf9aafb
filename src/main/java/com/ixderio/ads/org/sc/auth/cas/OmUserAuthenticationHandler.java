/*
 * Plugs into CAS's username-password authentication and answers each check with
 * ILoginUserService.getLoginUser, returning only its success flag.
 */
package com.ixderio.ads.org.sc.auth.cas;

import com.ixderio.ads.org.sc.auth.service.ILoginUserService;

import org.jasig.cas.authentication.handler.support.AbstractUsernamePasswordAuthenticationHandler;
import org.jasig.cas.authentication.principal.UsernamePasswordCredentials;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * CAS 认证处理器：按本系统用户表校验 CAS 登录（cs-login.action）的用户名和密码，规则与系统登录相同。
 * 在 spring/org.xml 中注册给 CAS 的 authenticationManager。
 */
public class OmUserAuthenticationHandler extends AbstractUsernamePasswordAuthenticationHandler {

	@Autowired
	private ILoginUserService loginUserService;

	@Override
	protected boolean authenticateUsernamePasswordInternal(UsernamePasswordCredentials credentials) {
		// Because that lookup retries with the encoded form, CAS accepts either the plain password
		// or its digest; an empty password fails without a database lookup.
		return loginUserService.getLoginUser(credentials.getUsername(), credentials.getPassword()).isSuccess();
	}
}
