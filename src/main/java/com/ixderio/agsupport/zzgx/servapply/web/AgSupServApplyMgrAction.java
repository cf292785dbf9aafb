/*
 * Struts2 action for the management pages of service applications. list and listTable fill the
 * page from request grid parameters, filtered by the searchType parameter, and forward to a JSP.
 * censor and approve set a status on each comma-separated id and save it. delete removes the
 * selected ids and then lists again. page and searchType are kept in fields with getters.
 */
package com.ixderio.agsupport.zzgx.servapply.web;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.agsupport.zzgx.servapply.service.IAgSupServApplyService;
import com.ixderio.agsupport.zzgx.servapply.web.form.AgSupServApplyForm;
import com.ixderio.agsupport.zzgx.servicemanage.util.JspPageUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 系统名称：基础服务互作共享系统
 *
 */

@Results({
	@Result(name="success", location="/agsupport/agcom/zzgx/servapplymgr/list.jsp"),
	@Result(name="list_table", location="/agsupport/agcom/zzgx/servapplymgr/list_table.jsp"),
    @Result(name="reload", location="ag-sup-serv-apply-mgr.action", type="redirect")	
})
public class AgSupServApplyMgrAction extends Ext3CrudActionSupport<AgSupServApplyForm> {

		private String searchType;
		private AgSupServApplyForm form;
		private Long id;
		private Long[] ids;
		private Page<AgSupServApplyForm> page = new Page<>();
		@Autowired
		private IAgSupServApplyService AgSupServApplyService;
	
		@Override
		public String execute() throws Exception {
			// A bare request to the action runs list and shows the success page.
			return list();
		}
		
		public String list() throws Exception {
			JspPageUtils.initPageFromJspGridParam(getRequest(), this.page);
			Map<String, Object> para = new HashMap<String, Object>();
			// Read straight from the request and stored in the field, so the current filter stays
			// available through getSearchType after the search.
			searchType = getRequest().getParameter("searchType");
			para.put("searchType", searchType);
			// The service fills page in place, so the return value is not needed.
			AgSupServApplyService.search(page, para);
			return "success";
		}

		public String listTable() throws Exception {
			// Runs the same search, then switches to the table-only view.
			list();
			return "list_table";
		}
		public String censor() {
			String ids = getRequest().getParameter("id");
			// The id parameter must be plain digits joined by commas: "3,7" loads rows 3 and 7,
			// while a space or an inner empty piece makes Long.parseLong throw.
			String[] idsplit = ids.split(",");
			for (int i = 0; i < idsplit.length; i++) {
				String id = idsplit[i];
				AgSupServApplyForm form = AgSupServApplyService
						.get(Long.parseLong(id));
				// Each row is loaded, given status 0 and saved in its own service call.
				form.setStatus(new Long(0));
				AgSupServApplyService.save(form);
			}
			this.renderText("审查通过");
			return null;
		}
		
		public String approve() {
			String ids = getRequest().getParameter("id");
			String[] idsplit = ids.split(",");
			for (int i = 0; i < idsplit.length; i++) {
				String id = idsplit[i];
				AgSupServApplyForm form = AgSupServApplyService
						.get(Long.parseLong(id));
				// Same loop as censor, but sets status 1.
				form.setStatus(new Long(1));
				AgSupServApplyService.save(form);
			}
			this.renderText("审查通过");
			return null;
		}
		
		public String delete() throws Exception{
			for (int i = 0; i < ids.length; i++) {
				Long id = ids[i];
				AgSupServApplyService.delete(id);
			}
			// Runs list again so the success page shows the remaining rows under the current
			// searchType.
			return this.list();
		}
		
		@Override
		protected void prepareModel() throws Exception {
		}

		public String save() throws Exception{
			return null;
		}
		
		@Override
		public AgSupServApplyForm getModel() {
			return null;
		}

		public String getSearchType() {
			return searchType;
		}

		public void setSearchType(String searchType) {
			this.searchType = searchType;
		}

		public AgSupServApplyForm getForm() {
			return form;
		}

		public void setForm(AgSupServApplyForm form) {
			this.form = form;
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

		public Page<AgSupServApplyForm> getPage() {
			return page;
		}

		public void setPage(Page<AgSupServApplyForm> page) {
			this.page = page;
		}
}
