/*
 * Serves an editable grid of application codes. list copies the grid's paging settings into page,
 * builds a search form from the appCode and appName request parameters, and replaces page with the
 * page the service returns. create and update save the changed rows read from the inherited result
 * and send them back, and delete passes the deleted ids to the service's cascade delete. Each grid
 * handler writes its own response and returns null; execute returns SUCCESS, which the @Results
 * map to the manager JSP.
 */
package com.ixderio.agsupport.base.web.codelog;

import com.ixderio.ads.fw.common.extmodel.Ext3EditorGridResult;
import com.ixderio.ads.fw.common.struts2.Ext3EditorGridSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.service.IAgSupAppCodeService;
import com.ixderio.agsupport.base.web.codelog.form.AppCodeForm;

import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 展示表格UI<br>
 * 同时适用于查询表格
 */
@Results({ @Result(name = "reload", location = "app-code-manager.action", type = "redirect"),
		@Result(name = "success", location = "/agsupport/agcom/agsupport/logCodeManager/AgSupLogManager.jsp")})
public class AppCodeManagerAction extends Ext3EditorGridSupport<AppCodeForm> {

	// Paging settings are written into this object before the query, and the object is then
	// replaced by the service's result; the getter and setter expose it for binding.
	private Page<AppCodeForm> page = new Page<AppCodeForm>();
	
	@Autowired
	private IAgSupAppCodeService agSupAppCodeService;

	public String execute() throws Exception {
		return SUCCESS;
	}

	public String list() throws Exception {
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		// A parameter absent from the request comes back from getParameter as null, so the search
		// form then holds null for that field.
		page = agSupAppCodeService.getApps(page, getFormForSearch());
		extRenderGridJson(page);
		// Returning null makes Struts2 skip result rendering, because the response has already
		// been written.
		return null;
	}

	private AppCodeForm getFormForSearch() {
		AppCodeForm formForSearch = new AppCodeForm();// 前台至于actionform中
		formForSearch.setAppCode(getRequest().getParameter("appCode"));
		formForSearch.setAppName(getRequest().getParameter("appName"));

		return formForSearch;
	}

	public Page<AppCodeForm> getPage() {
		return page;
	}

	public void setPage(Page<AppCodeForm> page) {
		this.page = page;
	}

	public String create() throws Exception {
		// create and update share persistChangeForms and differ only in the message and the
		// boolean flag passed to extRenderEditorGridResult: false here, true in update.
		List<AppCodeForm> list = persistChangeForms();
		extRenderEditorGridResult(Ext3EditorGridResult.getEditorGridCreateMessage(list), list, false);

		return null;
	}

	
	private List<AppCodeForm> persistChangeForms() throws Exception {
		// The changed rows are saved unfiltered, and the same list is returned so that the
		// response reflects exactly what was handed to saveApps.
		List<AppCodeForm> list = this.result.getChangedForms(AppCodeForm.class);
		
		this.agSupAppCodeService.saveApps(list);
		
		return list;
	}

	public String delete() throws Exception {
		// The ids that are deleted are also the ones used to build the delete message.
		Long[] ids = this.result.getDeletedIds();
		this.agSupAppCodeService.deleteAppsCascade(ids);
		
		extRenderEditorGridResult(true, Ext3EditorGridResult.getEditorGridDeleteMessage(ids));

		return null;
	}

	public String update() throws Exception {
		List<AppCodeForm> list = persistChangeForms();
		extRenderEditorGridResult(Ext3EditorGridResult.getEditorGridUpdateMessage(list), list, true);
		return null;
	}
}
