/*
 * Pages through server log records, newest first by request start time, and deletes the selected
 * records before redirecting back to the list. The model is built in prepare before request values
 * are bound: it is the stored record when id is set, otherwise an empty form. execute then passes
 * that form to the search.
 */
package com.ixderio.agserver.onlineservice.web;

import com.ixderio.agserver.onlineservice.service.IAgServerLogService;
import com.ixderio.agserver.onlineservice.utils.JspPageUtils;
import com.ixderio.agserver.onlineservice.web.form.AgOgcServerLogForm;
import com.ixderio.agsupport.common.action.ProjBaseAction;
import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Preparable;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results({@Result(name="delete-success",location="ag-server-log-manager.action",type="redirect"),
		  @Result(name="ogcList", location="/agserver/servicemanage/serverLog_list.jsp") })
@SuppressWarnings("all")    
public class  AgServerLogManagerAction  extends  ProjBaseAction implements  ModelDriven<AgOgcServerLogForm>, Preparable {
    @Autowired private IAgServerLogService agServerLogService;
	AgOgcServerLogForm form;
	private Page<AgOgcServerLogForm> page=new Page<AgOgcServerLogForm>();
   private Long id;
	private Long[] ids;
	
	public String execute() throws Exception {
		 JspPageUtils.initPageFromJspGridParam(this.getRequest(), page);
		 // Set after the grid parameters are read, so any order they carried is replaced by
		 // requestStartTime descending.
		 page.setOrderBy("requestStartTime");
		 page.setOrderDir("desc");
		 agServerLogService.search(page,form);
		 // The page is also put on the request under "page" for the list JSP.
		 getRequest().setAttribute("page", page);
		return "ogcList";
	}
	
	public String delete(){
		// All ids are passed to the service in one call. The delete-success result then redirects
		// to the list action instead of rendering a view.
		agServerLogService.delete(ids);
		return "delete-success";
	}
    // Loads the stored record when id is set and otherwise creates an empty form. execute uses
    // that form as the search filter.
    protected void prepareModel() throws Exception {
		if (id!=null){
			 form=agServerLogService.get(id);
		} else {
			 form=new AgOgcServerLogForm();
		}
	}
   public AgOgcServerLogForm getModel() {
		return form;
	}
   public void prepare() throws Exception {
		prepareModel();
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}

	public Long[] getIds() {
		return ids;
	}

	public void setIds(Long[] ids) {
		this.ids = ids;
	}

	public AgOgcServerLogForm getForm() {
		return form;
	}
	public void setForm(AgOgcServerLogForm form) {
		this.form = form;
	}
	public Page<AgOgcServerLogForm> getPage() {
		return page;
	}
	public void setPage(Page<AgOgcServerLogForm> page) {
		this.page = page;
	}
	
	
	
}
