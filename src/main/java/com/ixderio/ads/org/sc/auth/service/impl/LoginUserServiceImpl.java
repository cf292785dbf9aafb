/*
 * Resolves a login name, with or without a password, to a LoginUserForm built from the user row
 * that OmUserDao returns. The password check tries the submitted value first and then its encoded
 * form. Both paths end in buildLoginUser, which fills only the identity fields.
 */
package com.ixderio.ads.org.sc.auth.service.impl;

import com.ixderio.ads.fw.common.form.ResultForm;
import com.ixderio.ads.org.sc.auth.service.ILoginUserService;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.ads.org.sc.common.dao.OmUserDao;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.ads.org.util.MsgUtils;
import com.ixderio.ads.org.util.OrgUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 登录用户服务。用户表中的密码保存为明文密码的 MD5 摘要（32 位小写十六进制），用户维护和修改密码时按提交的值原样保存，
 * 即页面提交的已是摘要。登录时提交的密码先按原样（摘要）比较，不符时再按明文取摘要后比较。
 */
@Service
@Transactional(readOnly = true)
public class LoginUserServiceImpl implements ILoginUserService {

	@Autowired
	private OmUserDao omUserDao;

	@Override
	public ResultForm<LoginUserForm> getLoginUser(String loginName, String password) {
		ResultForm<LoginUserForm> result = new ResultForm<LoginUserForm>(false);
		OmUserForm user = null;
		// A null or empty password skips both lookups and fails with MSG_INVALID_USER.
		if (password != null && password.length() > 0) {
			user = omUserDao.getValidUser(loginName, password);
			if (user == null) {
				// This second try covers a plain password. If a user types abc, the first lookup
				// compares abc with the stored digest and misses, and this lookup compares
				// encodePassword of abc instead.
				user = omUserDao.getValidUser(loginName, OrgUtils.encodePassword(password));
			}
		}
		if (user == null) {
			result.setMessage(MsgUtils.MSG_INVALID_USER);
		} else {
			result.setResult(buildLoginUser(user));
			result.setSuccess(true);
		}
		return result;
	}

	@Override
	public LoginUserForm getLoginUser(String loginName) {
		// Uses getUser rather than getValidUser and takes no password, so any row the DAO finds by
		// login name is accepted.
		OmUserForm user = omUserDao.getUser(loginName);
		return user != null ? buildLoginUser(user) : null;
	}

	private LoginUserForm buildLoginUser(OmUserForm user) {
		LoginUserForm loginUser = new LoginUserForm();
		loginUser.setUser(user);
		loginUser.setUserId(user.getUserId());
		loginUser.setLoginName(user.getLoginName());
		loginUser.setUserName(user.getUserName());
		return loginUser;
	}
}
