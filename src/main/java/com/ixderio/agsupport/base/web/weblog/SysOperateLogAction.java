/*
 * Struts action serving an Ext grid of system operation log records through ISysOperateLogService.
 * Each handler writes JSON directly and returns null, so no JSP result is rendered. list pages
 * through records, input returns one record as form JSON, save stores it and delete removes a
 * batch. prepareModel either loads the form by id or creates an empty one, and that form is what
 * getModel exposes.
 */
package com.ixderio.agsupport.base.web.weblog;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.sc.syslog.web.form.SysTraceLogForm;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.service.ISysOperateLogService;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results({
		@Result(name = "reload", location = "sys-operate-log.action", type = "redirect"),
		@Result(name = "success", location = "/agsupport/agcom/agsupport/Weblog/SysOperateLog.jsp")
})
public class SysOperateLogAction extends Ext3CrudActionSupport<SysTraceLogForm> {

	@Autowired
	private ISysOperateLogService sysOperateLogService;

	private SysTraceLogForm form;
	private Long id;
	private Long[] ids;

	private Page<SysTraceLogForm> page = new Page<SysTraceLogForm>();

	public String list() throws Exception {

		// Page settings from the grid request go into page first, because the search fills that
		// same object.
		ExtUtils.initPageFromExtGridParam(getRequest(), page);

		sysOperateLogService.search(page, form);

		extRenderGridJson(page);

		return null;
	}

	public String input() throws Exception {
		extRenderFormJson(form);
		return null;
	}

	public String save() throws Exception {
		sysOperateLogService.save(form);
		extRenderSuccess();
		return null;
	}

	public String delete() throws Exception {
		// Deletes the ids one at a time; with a null or empty array nothing is deleted and no
		// success JSON is written.
		if (ids != null && ids.length > 0) {
			for (Long id : ids) {
				sysOperateLogService.delete(id);
			}
			extRenderSuccess();
			return null;
		}
		return null;
	}

	@Override
	protected void prepareModel() throws Exception {
		if (id != null) {
			form = sysOperateLogService.get(id);
		} else {
			form = new SysTraceLogForm();
		}
	}

	@Override
	public SysTraceLogForm getModel() {
		return form;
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

	public Page<SysTraceLogForm> getPage() {
		return page;
	}

	public void setPage(Page<SysTraceLogForm> page) {
		this.page = page;
	}

}
