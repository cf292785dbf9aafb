/*
 * Answers login checks and per-user function queries for the web service from the local user and
 * permission tables. The password check asks the user DAO twice, once with the password as given
 * and once encoded, and reports the outcome as the text "true" or "false". Function lookups
 * resolve the login name to a user ID and then reuse the inherited user-function rule.
 */
package com.ixderio.agsupport.webservice.ws.impl;

import com.ixderio.ads.org.sc.ac.convert.AcFunctionConverter;
import com.ixderio.ads.org.sc.ac.web.form.AcFunctionForm;
import com.ixderio.ads.org.sc.common.dao.OmUserDao;
import com.ixderio.ads.org.sc.common.entity.AcFunction;
import com.ixderio.ads.org.util.OrgUtils;
import com.ixderio.agsupport.webservice.ws.ILoginWebService;

import java.util.ArrayList;
import java.util.List;

import javax.jws.WebService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * 统一用户服务的登录接口：校验本系统用户的登录名与密码，给出用户的功能。
 * 校验结果为"true"或"false"。
 */
@WebService(serviceName = "LoginWebService", portName = "LoginWebServicePort",
		endpointInterface = "com.ixderio.agsupport.webservice.ws.ILoginWebService",
		targetNamespace = "http://agcom.ixderio.com")
@Transactional
public class LoginWebServiceImpl extends OpusDataSupport implements ILoginWebService {

	@Autowired
	private OmUserDao omUserDao;

	/**
	 * 与登录相同：密码先按原样（摘要）比较，不符时再按明文取摘要后比较
	 */
	@Override
	public String loginCheckValid(String loginName, String password) {
		// The second DAO call runs only when the first one fails, because || short-circuits.
		return String.valueOf(omUserDao.isValid(loginName, password)
				|| omUserDao.isValid(loginName, OrgUtils.encodePassword(password)));
	}

	/**
	 * 用户的功能：全部角色的功能加单独授权的，去掉单独禁止的；没有该用户时为空列表
	 */
	@Override
	public List<AcFunctionForm> getFuncsByLonginName(String loginName) {
		List<AcFunction> funcs = new ArrayList<AcFunction>();
		Long userId = findUserId(loginName);
		if (userId != null) {
			for (Long funcId : findFuncIdsOfUser(userId)) {
				// Loads the whole entity rather than selected columns, because the converter works
				// on entities; this means one query per function ID.
				AcFunction func = (AcFunction) findFirst("from AcFunction f where f.funcId = ?", funcId);
				if (func != null) {
					funcs.add(func);
				}
			}
		}
		return AcFunctionConverter.convertToFormList(funcs);
	}

	/**
	 * 用户是否有该功能，"true"或"false"
	 */
	@Override
	public String UserFuncValid(String loginName, long funcId) {
		Long userId = findUserId(loginName);
		return String.valueOf(userId != null && findFuncIdsOfUser(userId).contains(Long.valueOf(funcId)));
	}

	private Long findUserId(String loginName) {
		// An unknown login name gives null. When several users match, the first row returned wins.
		return toLong(findFirst("select u.userId from OmUser u where u.loginName = ?", loginName));
	}
}
