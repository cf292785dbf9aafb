/*
 * Stores, reads and clears the logged-in user under a fixed session attribute, and decides whether
 * organisation data exists by counting users in a read-only transaction. Session helpers do
 * nothing on a null session. A positive count is cached in the ServletContext, so later checks
 * skip the database.
 */
package com.ixderio.ads.org.context;

import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.ads.org.sc.common.dao.OmUserDao;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 组织机构模块的上下文：当前登录用户保存在 HTTP Session 的 SESSION_LOGIN_USER 属性中。
 */
public class AdsOrgContext {

	/** Session 中保存登录用户的属性名 */
	public static final String SESSION_LOGIN_USER = "SESSION_LOGIN_USER";

	/** ServletContext 中记录组织机构数据已初始化的属性名 */
	public static final String APPLICATION_INIT_SUCCESS = "ADS_ORG_INIT_SUCCESS";

	/**
	 * 取 Session 中的登录用户，session 为 null 或未登录时返回 null
	 * @param session
	 * @return
	 */
	public static LoginUserForm getLoginUser(HttpSession session) {
		if (session != null) {
			Object obj = session.getAttribute(SESSION_LOGIN_USER);
			// The instanceof check makes a missing attribute, or one of another type, read as not
			// logged in.
			if (obj instanceof LoginUserForm) {
				return (LoginUserForm) obj;
			}
		}
		return null;
	}

	/**
	 * 把登录用户放入 Session
	 * @param session
	 * @param loginUser
	 */
	public static void setLoginUser(HttpSession session, LoginUserForm loginUser) {
		if (session != null) {
			session.setAttribute(SESSION_LOGIN_USER, loginUser);
		}
	}

	/**
	 * 从 Session 中清除登录用户
	 * @param session
	 */
	public static void clearLoginUser(HttpSession session) {
		if (session != null) {
			session.removeAttribute(SESSION_LOGIN_USER);
		}
	}

	/**
	 * 系统的组织机构数据是否已初始化：用户表中至少有一个用户。结果为真时记入 ServletContext，之后不再查询。
	 * @param application
	 * @return
	 */
	public static boolean isInitSuccess(ServletContext application) {
		if (application == null) {
			return false;
		}
		// Only a true result is cached. A false result queries the database again on every call,
		// so the flag turns on as soon as the first user exists.
		if (Boolean.TRUE.equals(application.getAttribute(APPLICATION_INIT_SUCCESS))) {
			return true;
		}
		WebApplicationContext context = WebApplicationContextUtils.getWebApplicationContext(application);
		if (context == null) {
			return false;
		}
		// getBean by type needs exactly one matching bean in the web application context;
		// otherwise Spring throws.
		final OmUserDao omUserDao = context.getBean(OmUserDao.class);
		PlatformTransactionManager transactionManager = context.getBean(PlatformTransactionManager.class);
		TransactionTemplate template = new TransactionTemplate(transactionManager);
		// Read-only lets the transaction manager skip flushing, since this callback only counts
		// rows.
		template.setReadOnly(true);
		Long count = template.execute(new TransactionCallback<Long>() {
			public Long doInTransaction(TransactionStatus status) {
				return omUserDao.countHqlResult("from OmUser ps");
			}
		});
		// A null or zero count both mean not initialised.
		boolean result = count != null && count.longValue() > 0;
		if (result) {
			application.setAttribute(APPLICATION_INIT_SUCCESS, Boolean.TRUE);
		}
		return result;
	}
}
