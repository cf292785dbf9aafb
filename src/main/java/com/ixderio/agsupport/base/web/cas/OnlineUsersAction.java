/*
 * Backs the online-user views. onlineNum writes the size of the CAS ticket registry as plain text.
 * list answers the Ext grid with a page of login-log records filtered by the bound form. prepare
 * loads that form from id when one is given, otherwise it creates an empty one, and getModel
 * exposes it for request binding.
 */
package com.ixderio.agsupport.base.web.cas;

import com.ixderio.ads.fw.common.struts2.Ext3BaseAction;
import com.ixderio.ads.fw.sc.syslog.service.ISysLoginLogService;
import com.ixderio.ads.fw.sc.syslog.web.form.SysLoginLogForm;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Preparable;

import java.util.Collection;

import org.jasig.cas.ticket.Ticket;
import org.jasig.cas.ticket.registry.TicketRegistry;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 类OnlineUsersAction.java的实现描述：显示当前在线用户 
 * 
 */
public class OnlineUsersAction extends Ext3BaseAction implements ModelDriven<SysLoginLogForm>, Preparable{

	@Autowired
    private TicketRegistry ticketRegistry;
	
	private SysLoginLogForm form;
	
	private Long id;
	
	@Autowired
	private ISysLoginLogService sysLoginLogService;
	
	/**
	 * Created up front so list can fill it from the grid parameters without a null check.
	 */
	private Page<SysLoginLogForm> page = new Page<SysLoginLogForm>();
	
	@Override
	public String execute() throws Exception {
		return onlineNum();
	}
	
	public String onlineNum() {
		
	    // Counts every ticket the registry returns, with no filter on ticket type.
	    int num = ticketRegistry.getTickets().size() ;
	    
	    this.renderText(String.valueOf(num));
		
		return null;
	}


	public String list() throws Exception {		     
	 
		
        Collection<Ticket> c = ticketRegistry.getTickets();        
        String[] tgtids = new String[c.size()];
        int i=0;
        for(Ticket t:c){
        	tgtids[i] = t.getId();
        	i++;
        }
        
		// The grid's paging parameters are read into page before search fills it with matching
		// login-log rows.
		ExtUtils.initPageFromExtGridParam(getRequest(), this.page);
        sysLoginLogService.search(page, form);	
        extRenderGridJson(page); 
		return null;
	}
	
	@Override
	public SysLoginLogForm getModel() {
		return this.form;
	}

	public void prepare() throws Exception {
		// With no id, an empty form still takes part in binding, so list searches with whatever
		// filters the request supplies.
		if (this.id != null) {
			this.form = sysLoginLogService.get(id);
		} else {
			this.form = new SysLoginLogForm();
		}
	}


    public Long getId() {
        return id;
    }


    public void setId(Long id) {
        this.id = id;
    }
    	

}
