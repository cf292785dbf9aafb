/*
 * Struts2 action behind an Ext grid of service applications. It reads paging parameters from the
 * request and delegates to the service. It writes JSON or success/failure replies straight to the
 * response, returning null so no result page is rendered. Request parameters bind to id, ids and
 * form through the setters. prepareModel loads the form for id or creates an empty one, and start
 * and stop push a status change for every selected id.
 */
package com.ixderio.agsupport.zzgx.servapply.web;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.zzgx.servapply.service.IAgSupServApplyService;
import com.ixderio.agsupport.zzgx.servapply.web.form.AgSupServApplyForm;
import com.ixderio.agsupport.zzgx.util.ServDictionary;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 系统名称：基础服务互作共享系统
 *
 */

@Results({
	@Result(name="success", location="/agsupport/agcom/zzgx/servapply/AgSupServApply.jsp"),
    @Result(name="reload", location="ag-sup-service-right-mgr.action", type="redirect")	
})
public class AgSupServApplyAction extends Ext3CrudActionSupport<AgSupServApplyForm> {

		@Autowired
		private IAgSupServApplyService AgSupServApplyService;
		
		private AgSupServApplyForm form;
		private Long id;
		private Long[] ids;
		// Created up front so the list methods can fill it without a prior setPage call.
		private Page<AgSupServApplyForm> page = new Page<>();
		
		public String delete() throws Exception{
			AgSupServApplyService.delete(ids);
			return null;
		}
		
		public String list() throws Exception {
			ExtUtils.initPageFromExtGridParam(getRequest(), this.page);
			// Uses the form overload of search, which applies no filter; the page is filled in
			// place.
			AgSupServApplyService.search(page, form);
			this.extRenderGridJson(page);
			return null;
		}

		public String listServRightInfo() {
			ExtUtils.initPageFromExtGridParam(getRequest(), this.page);
			AgSupServApplyService.search(page, form);
			this.extRenderGridJson(page);
			return null;
		}
		@Override
		protected void prepareModel() throws Exception {
			// An id of -1 is treated like no id and yields a fresh empty form.
			if (id != null && id.longValue() != -1L){
				form = AgSupServApplyService.get(id);
			}else{
				form = new AgSupServApplyForm();
			}
		}

		public String save() throws Exception{
			AgSupServApplyService.save(form);
			this.extRenderSuccess();
			return null;
		}
		
		@Override
		public AgSupServApplyForm getModel() {
			return form;
		}
		public String start() {
			try {
				List<AgSupServApplyForm> forms = new ArrayList<AgSupServApplyForm>();
				// Each form carries only the id and the new status; the service's save loads the
				// stored entity for that id before copying the form onto it.
				for (int i = 0; i < ids.length; i++) {
					AgSupServApplyForm form = new AgSupServApplyForm();
					form.setId(ids[i]);
					form.setStatus(ServDictionary.STATUS_1);
					forms.add(form);
				}
				// All forms go in one save call, so they are persisted in a single transactional
				// service invocation.
				AgSupServApplyService.save(forms.toArray(new AgSupServApplyForm[forms.size()]));
				
				this.extRenderSuccess();
				return null;
			} catch (Exception e) {
				this.extRenderFailture();
				e.printStackTrace();
			}
			return null;
		}
		public String stop() {
			try {
				List<AgSupServApplyForm> forms = new ArrayList<AgSupServApplyForm>();
				// Same as start but with STATUS_2.
				for (int i = 0; i < ids.length; i++) {
					AgSupServApplyForm form = new AgSupServApplyForm();
					form.setId(ids[i]);
					form.setStatus(ServDictionary.STATUS_2);
					forms.add(form);
				}
				AgSupServApplyService.save(forms.toArray(new AgSupServApplyForm[forms.size()]));
				this.extRenderSuccess();
				return null;
			} catch (Exception e) {
				this.extRenderFailture();
				e.printStackTrace();
			}
			return null;
		}

		public AgSupServApplyForm getForm() {
			return form;
		}
		public Long getId() {
			return id;
		}
		public Page<AgSupServApplyForm> getPage() {
			return page;
		}
		public void setForm(AgSupServApplyForm form) {
			this.form = form;
		}
		public void setId(Long id) {
			this.id = id;
		}
		public void setPage(Page<AgSupServApplyForm> page) {
			this.page = page;
		}
		public Long[] getIds() {
			return ids;
		}
		public void setIds(Long[] ids) {
			this.ids = ids;
		}
}
