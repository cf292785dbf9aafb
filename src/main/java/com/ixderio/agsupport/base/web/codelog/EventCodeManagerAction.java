/*
 * Serves an editable grid of event codes that are scoped by the appEventCode request parameter.
 * list passes that parameter to the service alongside a search form built from eventCode and
 * eventName. create and update stamp each changed row with appEventCode and prefix its event code
 * before saving. delete passes the deleted ids to the service's cascade delete without using
 * appEventCode. The grid handlers write their own responses and return null; execute returns
 * SUCCESS for the JSP mapping.
 */
package com.ixderio.agsupport.base.web.codelog;

import com.ixderio.ads.fw.common.extmodel.Ext3EditorGridResult;
import com.ixderio.ads.fw.common.struts2.Ext3EditorGridSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.service.IAgSupEventCodeService;
import com.ixderio.agsupport.base.web.codelog.form.AgSupEventCodeForm;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results({ @Result(name = "reload", location = "event-code-manager.action", type = "redirect"),
		@Result(name = "success", location = "/agsupport/agcom/agsupport/logCodeManager/AgSupLogManager.jsp")})
public class EventCodeManagerAction extends Ext3EditorGridSupport<AgSupEventCodeForm> {

	// Filled with paging settings from the grid request, then replaced by the page that
	// getCodeEvents returns.
	private Page<AgSupEventCodeForm> page = new Page<AgSupEventCodeForm>();
	
	@Autowired
	private IAgSupEventCodeService agSupEventCodeService;

	public String execute() throws Exception {
		return SUCCESS;
	}

	public String list() throws Exception {
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		// The application scope is passed to the service as a separate argument, not as a field of
		// the search form.
		String appEventCode=getRequest().getParameter("appEventCode");
		page = agSupEventCodeService.getCodeEvents(page, getFormForSearch(),appEventCode);
		extRenderGridJson(page);
		return null;
	}

	private AgSupEventCodeForm getFormForSearch() {
		AgSupEventCodeForm formForSearch = new AgSupEventCodeForm();// 前台至于actionform中
		
		formForSearch.setEventCode(getRequest().getParameter("eventCode"));
		formForSearch.setEventName(getRequest().getParameter("eventName"));

		return formForSearch;
	}

	public Page<AgSupEventCodeForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupEventCodeForm> page) {
		this.page = page;
	}

	public String create() throws Exception {
		List<AgSupEventCodeForm> list = persistChangeForms();
		extRenderEditorGridResult(Ext3EditorGridResult.getEditorGridCreateMessage(list), list, false);

		return null;
	}

	
	private List<AgSupEventCodeForm> persistChangeForms() throws Exception {
		// Read again on every create and update. If the parameter is absent, it is null, and the
		// concatenation below writes the text "null" into the prefix.
		String appEventCode=getRequest().getParameter("appEventCode");
		List<AgSupEventCodeForm> list = this.result.getChangedForms(AgSupEventCodeForm.class);
		// The loop modifies the forms in place, so this list and the returned list hold the same,
		// already prefixed objects.
		List<AgSupEventCodeForm> agSupEventCodeList=new ArrayList<AgSupEventCodeForm>();
		for(AgSupEventCodeForm asEventCode:list){
			asEventCode.setAppEventCode(appEventCode);
			// For example, appEventCode "APP1" and a grid code "LOGIN" store "APP1-LOGIN".
			asEventCode.setEventCode(appEventCode+"-"+asEventCode.getEventCode());
			agSupEventCodeList.add(asEventCode);
		}
		
		this.agSupEventCodeService.saveEventCodes(agSupEventCodeList);
		
		// The original list is returned, but its elements now carry the prefixed codes, so the
		// response shows the stored values.
		return list;
	}

	public String delete() throws Exception {
		Long[] ids = this.result.getDeletedIds();
		this.agSupEventCodeService.deleteEventCodesCascade(ids);
		
		extRenderEditorGridResult(true, Ext3EditorGridResult.getEditorGridDeleteMessage(ids));

		return null;
	}

	public String update() throws Exception {
		List<AgSupEventCodeForm> list = persistChangeForms();
		extRenderEditorGridResult(Ext3EditorGridResult.getEditorGridUpdateMessage(list), list, true);
		return null;
	}
}
