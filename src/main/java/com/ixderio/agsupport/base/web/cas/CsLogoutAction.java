/*
 * Logs a user out by reading the TGT cookie. When a cookie is present, the ticket is destroyed
 * through the CAS service, the cookie is removed, and CODE "1" is returned. When there is no
 * cookie, CODE "0" says the user was already logged out. Replies are GBK text rather than a page.
 */
package com.ixderio.agsupport.base.web.cas;

import com.ixderio.agsupport.common.action.ProjBaseAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jasig.cas.CentralAuthenticationService;
import org.jasig.cas.web.support.CookieRetrievingCookieGenerator;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 用户退出功能，退出时将tgt值删除 
 * 
 */
public class CsLogoutAction extends ProjBaseAction {
	
	private String tgt;
	
	@Autowired
    private CentralAuthenticationService centralAuthenticationService;
		
	@Autowired
	private CookieRetrievingCookieGenerator ticketGrantingTicketCookieGenerator;
		
	@Override
	public String execute() throws Exception {	    
		return logout();
	}	
	
	
	/**
	 * 若用户用户登录则将该用户进行退出否则提示已经退出
	 * @return
	 */
	public String logout() {		
	    
		HttpServletRequest request = getRequest();
        HttpServletResponse response = getResponse();
        
        String ticketGrantingTicketId = ticketGrantingTicketCookieGenerator.retrieveCookieValue(request);
        
        // Only a missing cookie is treated as logged out; any value, even an expired one, is
        // handed to destroyTicketGrantingTicket.
        if (ticketGrantingTicketId != null) {
            // 如果有效tgt则删除
			this.centralAuthenticationService.destroyTicketGrantingTicket(ticketGrantingTicketId);
			// 清除有效票据
			this.ticketGrantingTicketCookieGenerator.removeCookie(response);
			// 输出退出登录提示信息
			this.renderText("{MESSAGE:\"退出系统成功\",CODE:\"1\"}", "encoding:GBK");
		} else {
			// 输出退出登录提示信息
            this.renderText("{MESSAGE:\"已退出系统\",CODE:\"0\"}", "encoding:GBK");
        }        
        return null;
	}


	public String getTgt() {
		return tgt;
	}


	public void setTgt(String tgt) {
		this.tgt = tgt;
	}  


}
