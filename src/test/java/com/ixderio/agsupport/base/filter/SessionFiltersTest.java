package com.ixderio.agsupport.base.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixderio.ads.fw.test.WebAppTestSupport;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;

import java.util.Arrays;

import javax.servlet.Filter;
import javax.servlet.ServletContext;
import javax.sql.DataSource;


import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 两个会话过滤器：会话里有 CAS 客户端放入的用户名而没有登录用户时，按该用户名装载登录用户（角色、功能、菜单）放入会话，
 * 然后放行；没有 CAS 用户名或已有登录用户时原样放行。过滤器取运行中应用的 Spring 容器与服务；CAS 客户端过滤器
 * （casclient 2.1.1 只经 https 验证票据）不在 web.xml 中，会话里不会有 CAS 用户名，所以这里以运行中应用的
 * ServletContext 建模拟的请求与会话调用过滤器。
 */
public class SessionFiltersTest extends WebAppTestSupport {

	private static final String CAS_USER = "edu.yale.its.tp.cas.client.filter.user";

	private ServletContext servletContext;

	private Long adminRoleId;

	@Before
	public void start() throws Exception {
		// 运行中应用的 ServletContext 与 Spring 容器
		servletContext = servletContext();
		WebApplicationContext root = WebApplicationContextUtils.getRequiredWebApplicationContext(servletContext);
		adminRoleId = new JdbcTemplate(root.getBean("dataSource", DataSource.class))
				.queryForObject("SELECT ROLE_ID FROM AC_ROLE WHERE ROLE_CODE = 'aosadmin'", Long.class);
	}

	private MockHttpSession session(String casUser) {
		MockHttpSession session = new MockHttpSession(servletContext);
		if (casUser != null)
			session.setAttribute(CAS_USER, casUser);
		return session;
	}

	private LoginUserForm filter(Filter filter, MockHttpSession session) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest(servletContext, "GET", "/om-user!list.action");
		request.setSession(session);
		MockFilterChain chain = new MockFilterChain();
		filter.doFilter(request, new MockHttpServletResponse(), chain);
		assertNotNull("the request is passed on", chain.getRequest());
		return (LoginUserForm) session.getAttribute("SESSION_LOGIN_USER");
	}

	@Test
	public void sessionCheckSSOFilterLoadsTheCasUser() throws Exception {
		LoginUserForm user = filter(new SessionCheckSSOFilter(), session("admin"));
		assertEquals("admin", user.getLoginName());
		assertEquals(adminRoleId, user.getRoleIds()[0]);
		assertEquals(Arrays.asList("aosadmin", "BAPPADMIN"), Arrays.asList(user.getRoleCodes()));
		assertTrue(user.getFuncIds().length > 0);
		assertTrue(user.getMenuIds().length > 0);
		assertTrue(Arrays.asList(user.getPosNames()).contains("系统管理员岗"));
		assertNotNull(user.getDefaultOrgId());
	}

	@Test
	public void sessionCasCheckFilterLoadsTheCasUser() throws Exception {
		LoginUserForm user = filter(new SessionCasCheckFilter(), session("admin"));
		assertEquals("admin", user.getUser().getLoginName());
		assertTrue(Arrays.asList(user.getRoleIds()).contains(adminRoleId));
		assertTrue(user.getFuncIds().length > 0);
		assertTrue(user.getMenuIds().length > 0);
	}

	@Test
	public void bothFiltersPassOnWithoutACasUserOrWithALoggedInUser() throws Exception {
		for (Filter f : new Filter[] { new SessionCheckSSOFilter(), new SessionCasCheckFilter() }) {
			assertNull(filter(f, session(null)));
			MockHttpSession session = session("admin");
			LoginUserForm already = new LoginUserForm();
			session.setAttribute("SESSION_LOGIN_USER", already);
			assertSame(already, filter(f, session));
		}
	}
}
