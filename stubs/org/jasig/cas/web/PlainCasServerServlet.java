/*
 * A stand-in for the CAS server's web front (the login, serviceValidate and logout pages of a CAS 3.5 server), the
 * sign-in service that casclient's CASFilter (SSOFilter in web.xml) sends users to. web.xml serves it at /casserver/*;
 * the build serves this application over https too (pom.xml, WebAppTestSupport), since CASFilter validates tickets
 * over https only. It keeps no tickets of its own: it works with the application's central authentication service,
 * ticket registry and ticket-granting cookie (spring/org.xml), the ones the /cas actions use.
 * - login: a form for this application's users. A sign-in, or a still valid ticket-granting cookie, redirects to the
 *   service with a service ticket; refused credentials get the form again with the error code.
 * - serviceValidate: the CAS 2.0 answer (cas:authenticationSuccess with cas:user, or cas:authenticationFailure)
 *   that casclient's ServiceTicketValidator reads.
 * - logout: ends the ticket-granting ticket of the cookie and removes the cookie.
 */
package org.jasig.cas.web;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jasig.cas.CentralAuthenticationService;
import org.jasig.cas.authentication.Authentication;
import org.jasig.cas.authentication.principal.SimpleWebApplicationServiceImpl;
import org.jasig.cas.authentication.principal.UsernamePasswordCredentials;
import org.jasig.cas.authentication.principal.WebApplicationService;
import org.jasig.cas.ticket.TicketException;
import org.jasig.cas.web.support.CookieRetrievingCookieGenerator;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.springframework.web.util.HtmlUtils;

public class PlainCasServerServlet extends HttpServlet {

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
		WebApplicationContext context = WebApplicationContextUtils.getRequiredWebApplicationContext(getServletContext());
		CentralAuthenticationService cas = context.getBean(CentralAuthenticationService.class);
		CookieRetrievingCookieGenerator cookie = context.getBean("ticketGrantingTicketCookieGenerator",
				CookieRetrievingCookieGenerator.class);
		WebApplicationService service = SimpleWebApplicationServiceImpl.createServiceFrom(request);
		String tgt = cookie.retrieveCookieValue(request);
		String page = request.getPathInfo();
		response.setCharacterEncoding("UTF-8");

		if ("/serviceValidate".equals(page)) {
			String answer;
			try {
				List<Authentication> chain = cas.validateServiceTicket(request.getParameter("ticket"), service)
						.getChainedAuthentications();
				answer = "<cas:authenticationSuccess><cas:user>"
						+ HtmlUtils.htmlEscape(chain.get(chain.size() - 1).getPrincipal().getId())
						+ "</cas:user></cas:authenticationSuccess>";
			} catch (TicketException e) {
				answer = "<cas:authenticationFailure code=\"" + e.getCode() + "\">ticket not valid for the service"
						+ "</cas:authenticationFailure>";
			}
			response.setContentType("text/xml");
			response.getWriter().write("<cas:serviceResponse xmlns:cas=\"http://www.yale.edu/tp/cas\">" + answer
					+ "</cas:serviceResponse>\n");
			return;
		}
		response.setContentType("text/html");
		if ("/logout".equals(page)) {
			if (tgt != null) {
				cas.destroyTicketGrantingTicket(tgt);
				cookie.removeCookie(response);
			}
			response.getWriter().write("<html><body><p>You are signed out of CAS.</p></body></html>\n");
			return;
		}
		if (!"/login".equals(page)) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		String error = "";
		if ("POST".equals(request.getMethod())) {
			UsernamePasswordCredentials credentials = new UsernamePasswordCredentials();
			credentials.setUsername(request.getParameter("username"));
			credentials.setPassword(request.getParameter("password"));
			try {
				tgt = cas.createTicketGrantingTicket(credentials);
				cookie.addCookie(request, response, tgt);
			} catch (TicketException e) {
				tgt = null;
				error = "<p class=\"error\">" + e.getCode() + "</p>";
			}
		}
		if (tgt != null && service != null) {
			try {
				response.sendRedirect(service.getResponse(cas.grantServiceTicket(tgt, service)).getUrl());
				return;
			} catch (TicketException e) {
				// the cookie's ticket-granting ticket has ended: sign in again
			}
		} else if (tgt != null) {
			response.getWriter().write("<html><body><p>You are signed in to CAS.</p></body></html>\n");
			return;
		}
		String target = service == null ? "" : HtmlUtils.htmlEscape(service.getId());
		response.getWriter().write("<html><body><h1>CAS sign-in</h1>" + error + "<form method=\"post\" action=\"login\">"
				+ "<input type=\"hidden\" name=\"service\" value=\"" + target + "\"/>"
				+ "User <input name=\"username\"/> Password <input type=\"password\" name=\"password\"/>"
				+ "<input type=\"submit\" value=\"Sign in\"/></form></body></html>\n");
	}
}
