/*
 * Checks whether the ticket id in the tgt request parameter is still held in the CAS ticket
 * registry. It answers CODE "1" when the ticket is found and CODE "0" when it is not, as GBK text.
 */
package com.ixderio.agsupport.base.web.cas;

import com.ixderio.agsupport.common.action.ProjBaseAction;

import org.jasig.cas.ticket.TicketGrantingTicket;
import org.jasig.cas.ticket.registry.TicketRegistry;
import org.springframework.beans.factory.annotation.Autowired;

public class CsTgtValidateAction extends ProjBaseAction {
	
	/**
	 * Bound from the "tgt" request parameter through setTgt before validateTgt looks it up.
	 */
	private String tgt;
	
	@Autowired
	private TicketRegistry ticketRegistry;
	
	@Override
	public String execute() throws Exception {	    
		return validateTgt();
	}	
	
	/**
	 * 根据传递进入的tgt值进行验证，若该tgt有效则返回成功否则返回失败提示信息
	 * @return
	 */
	public String validateTgt() {		
				
        // 判断该tgt是否有效        
        TicketGrantingTicket ticketGrantingTicket =
        (TicketGrantingTicket) ticketRegistry.getTicket(tgt, TicketGrantingTicket.class);
        // 无效则响应失败，否则响应成功
        if(ticketGrantingTicket == null)
            this.renderText("{MESSAGE:\"验证失败,TGT已失效\",CODE:\"0\"}", "encoding:GBK");            	
        else {
            // Finding the ticket in the registry is the only test applied; its expiry state is not
            // checked here.
            this.renderText("{MESSAGE:\"验证成功,该TGT是有效的\",CODE:\"1\"}", "encoding:GBK");            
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
