/*
 * Logs a user in through CAS and answers with a short GBK text message instead of a page. A TGT
 * cookie that still names a ticket in the registry is answered as "already logged in" with that
 * ticket id, and the credentials are not checked. Otherwise the authentication service creates a
 * ticket-granting ticket from userName and password, the cookie is set, and UserLoginHandler
 * records the success. A TicketException is recorded through the same handler and returned with
 * its code.
 */
package com.ixderio.agsupport.base.web.cas;

import com.ixderio.agsupport.common.action.ProjBaseAction;

import javax.servlet.http.HttpServletRequest;

import org.jasig.cas.CentralAuthenticationService;
import org.jasig.cas.authentication.principal.UsernamePasswordCredentials;
import org.jasig.cas.ticket.TicketException;
import org.jasig.cas.ticket.TicketGrantingTicket;
import org.jasig.cas.ticket.registry.TicketRegistry;
import org.jasig.cas.web.support.CookieRetrievingCookieGenerator;
import org.jasig.cas.web.support.UserLoginHandler;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;

public class CsLoginAction extends ProjBaseAction {

	private String userName;

	private String password;

	private String md5;

	@Autowired
	private CentralAuthenticationService centralAuthenticationService;

	@Autowired
	private CookieRetrievingCookieGenerator ticketGrantingTicketCookieGenerator;

	@Autowired
	private TicketRegistry ticketRegistry;

	@Autowired
	private UserLoginHandler userLoginHandler;

	@Override
	public String execute() throws Exception {
		return login();
	}

	/**
	 * Guards the cookie path setup so it runs only once for this action instance.
	 */
	private boolean pathPopulated = false;

	/**
	 * 进行登录，若已经登录则返回已经登录，未登录成功则进行登录处理，登录成功则提示登录提示
	 * 
	 * @return
	 */
	public String login() {

		HttpServletRequest request = getRequest();

		// 首次调用时设置tgt Cookie的路径
		if (!this.pathPopulated) {
			final String contextPath = request.getContextPath();
			// An application deployed at the root has an empty context path, so the cookie falls
			// back to "/".
			final String cookiePath = StringUtils.hasText(contextPath) ? contextPath : "/";
			this.ticketGrantingTicketCookieGenerator.setCookiePath(cookiePath);
			this.pathPopulated = true;
		}

		// 创建一个验证对象，并设置用户名，及密码
		UsernamePasswordCredentials credentials = new UsernamePasswordCredentials();
		credentials.setPassword(this.password);
		credentials.setUsername(this.userName);

		String ticketGrantingTicketId = this.ticketGrantingTicketCookieGenerator.retrieveCookieValue(request);
		// Only a ticket still in the registry counts; a stale cookie value falls through to a
		// fresh login.
		if (org.apache.commons.lang.StringUtils.isNotBlank(ticketGrantingTicketId)) {
			// 判断该tgt是否有效
			TicketGrantingTicket ticketGrantingTicket = (TicketGrantingTicket) this.ticketRegistry.getTicket(ticketGrantingTicketId,
					TicketGrantingTicket.class);
			if (ticketGrantingTicket != null) {
				// 如果有效则合法登录
				this.renderText("{MESSAGE:\"已经登陆\",TGT:\"" + ticketGrantingTicketId + "\"}", "encoding:GBK");
				return null;

			}
		}
		try {
			// 进行登录处理并返回相应的tgt
			String tgt = this.centralAuthenticationService.createTicketGrantingTicket(credentials);
			// A blank ticket id skips the cookie, but the success handler and message still run.
			if (org.apache.commons.lang.StringUtils.isNotBlank(tgt)) {
				this.ticketGrantingTicketCookieGenerator.addCookie(getRequest(), getResponse(), tgt);
			}
			// md5 is passed through unchanged to both the success and error handlers.
			this.userLoginHandler.handlerLoginSuccess(tgt, null, request.getRemoteAddr(), credentials, md5);
			// 返回成功登录处理信息
			this.renderText("{MESSAGE:\"登陆成功\",TGT:\"" + tgt + "\"}", "encoding:GBK");
		} catch (TicketException e) {
			// 未登录成功则提示错误代码等信息
			this.userLoginHandler.handlerLoginError(null, request.getRemoteAddr(), credentials, e.getCode(), md5);
			// The TicketException code is returned to the caller so it can tell why the login
			// failed.
			this.renderText("{MESSAGE:\"登陆失败\",CODE:\"" + e.getCode() + "\"}", "encoding:GBK");
		}
		return null;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

}
