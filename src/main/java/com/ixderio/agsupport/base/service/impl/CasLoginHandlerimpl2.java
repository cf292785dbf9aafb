/*
 * Writes a login log entry for each failed or successful CAS login, but only when the login can be
 * tied to a registered sub-system. Both handlers resolve the sub-system the same way. With a
 * service, its string form is checked for containing each registered URL; without one, the md5 is
 * looked up through AsmSubSysService. If neither route resolves, the handler logs and returns
 * without saving. Failures are saved with state "N" and the code as the message, and successes
 * with state "Y".
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.sc.syslog.service.ISysLoginLogService;
import com.ixderio.ads.fw.sc.syslog.web.form.SysLoginLogForm;
import com.ixderio.agsupport.base.service.AsmSubSysService;
import com.ixderio.agsupport.base.web.form.AsmSubSysForm;

import java.util.Date;
import java.util.List;

import org.jasig.cas.authentication.principal.Credentials;
import org.jasig.cas.authentication.principal.UsernamePasswordCredentials;
import org.jasig.cas.web.support.UserLoginHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Cas登录实现类
 * 记录用户登录日志
 * 记录登录账号和登陆状态
 */
@Service
public class CasLoginHandlerimpl2 implements UserLoginHandler {
	private static Logger logger = LoggerFactory.getLogger(CasLoginHandlerimpl2.class);
	@Autowired
	private ISysLoginLogService sysLoginLogService;
	@Autowired
	private AsmSubSysService asmSubSysService;

	/**
	 * 登录失败事件处理,记录登录信息的状态
	 * @param service
	 * @param ip
	 * @param credential
	 * @param code
	 * @param md5
	 */
	@Override
	public void handlerLoginError(org.jasig.cas.authentication.principal.Service service, String ip, Credentials credential, String code, String md5) {
		//子系统名称
		String loginSys = null;
		//本次登录地址
		String loginUrl = null;
		if (service!=null) {

			// 获取所有的子系统
			List<AsmSubSysForm> list = asmSubSysService.getAllSubSys();
			// 本次用户登录地址
			loginUrl = service.toString();

			// 根据获取信息进行分析  获取地址和系统的对应关系
			for(AsmSubSysForm assf:list){
				// Every registered URL is tested, so when several are contained in the login URL,
				// the last one in list order wins. For example, "/app" and "/app/admin" both match
				// ".../app/admin/login", and whichever comes later sets the name.
				if (loginUrl.contains(assf.getSubSysUrl())) {
					loginSys = assf.getSubSysName();
				}
			}
			if (loginSys==null) {
				logger.info("子系统未在运维平台中注册,不记录登陆日志!");
				return;
			}	
		} else {
			// Without a service, the md5 is the only way to identify the sub-system.
			if (md5 == null) {
				logger.error("handlerLoginSuccess 方法中的参数service与md5不能都为空,这样无法记录登陆日志!");
				return;
			}
			// The md5 route has no service URL, so a fixed text takes its place.
			loginUrl = "URL方式认证，无登陆地址!";
			AsmSubSysForm assf = asmSubSysService.findAsmSubSysFormByMd5(md5);

			if (assf == null) {
				logger.warn("MD5码输入错误，子系统未在运维平台中注册,不记录登陆日志!");
				return;
			}
			loginSys = assf.getSubSysName();

		}
		// 保存用户登录信息
		UsernamePasswordCredentials upc = (UsernamePasswordCredentials) credential;
		// The credential has already been cast to UsernamePasswordCredentials, so any other
		// Credentials type fails with ClassCastException before reaching this point.
		SysLoginLogForm form = new SysLoginLogForm();
		// 用户登录IP地址
		form.setClientIp(ip);

		// 设置登录时间
		form.setLoginTime(new Date());

		// 设置用户名称
		form.setUserName(upc.getUsername());

		// 设置异常登录状态
		form.setLoginState("N");

		// 设置登录异常原因
		form.setLoginMessage(code);

		// The saved entry holds the client ip, the current time, the user name, state "N" and the
		// error code.
		sysLoginLogService.save(form);
	}

	/**
	 * 登陆成功事件处理,记录登陆成功信息
	 * @param tgtId
	 * @param service
	 * @param ip
	 * @param credential
	 * @param md5
	 */
	@Override
	public void handlerLoginSuccess(String tgtId, org.jasig.cas.authentication.principal.Service service, String ip, Credentials credential, String md5) {
		//子系统名称
		String loginSys = null;
		//本次登录地址
		String loginUrl = null;
		// The sub-system is resolved exactly as in handlerLoginError.
		if (service!=null) {
			// 获取所有的子系统
			List<AsmSubSysForm> list = asmSubSysService.getAllSubSys();
			// 本次用户登录地址
			loginUrl = service.toString();
			// 根据获取信息进行分析  获取地址和系统的对应关系
			for(AsmSubSysForm assf:list){
				if (loginUrl.contains(assf.getSubSysUrl())) {
					loginSys = assf.getSubSysName();
				}
			}
			if (loginSys==null) {
				logger.info("子系统未在运维平台中注册,不记录登陆日志!");
				return;
			}	
		} else {
			if (md5 == null) {
				logger.error("handlerLoginSuccess 方法中的参数service与md5不能都为空,这样无法记录登陆日志!");
				return;
			}
			loginUrl = "URL方式认证，无登陆地址!";
			AsmSubSysForm assf = asmSubSysService.findAsmSubSysFormByMd5(md5);

			if (assf == null) {
				logger.warn("MD5码输入错误，子系统未在运维平台中注册,不记录登陆日志!");
				return;
			}
			loginSys = assf.getSubSysName();

		}
		// 保存登录信息
		UsernamePasswordCredentials upc = (UsernamePasswordCredentials) credential;
		SysLoginLogForm form = new SysLoginLogForm();
		// 设置登录IP
		form.setClientIp(ip);

		// 设置登录时间
		form.setLoginTime(new Date());

		// 设置用户登录名称
		form.setUserName(upc.getUsername());

		// 设置成功状态
		form.setLoginState("Y");

		// The success entry carries no login message, only the ip, time, user name and state "Y".
		sysLoginLogService.save(form);
	}

}
