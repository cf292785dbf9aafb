/*
 * Struts action for web log records, shown in an Ext grid and a statistics chart. Handlers write
 * JSON to the response and return null. list, input, save and delete follow the usual CRUD flow
 * through IWeblogService, while getStatChart turns the searched records into stat forms through
 * WeblogConvertor. prepareModel loads the form by id or creates an empty one, and getModel exposes
 * it.
 */
package com.ixderio.agsupport.base.web.weblog;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.convert.WeblogConvertor;
import com.ixderio.agsupport.base.service.IWeblogService;
import com.ixderio.agsupport.base.web.weblog.form.WeblogForm;
import com.ixderio.agsupport.base.web.weblog.form.WeblogStatForm;

import java.util.List;

import net.sf.json.JSONArray;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results({
		@Result(name = "reload", location = "weblog.action", type = "redirect"),
		@Result(name = "success", location = "/agsupport/agcom/agsupport/Weblog/Weblog.jsp")
})
public class WeblogAction extends Ext3CrudActionSupport<WeblogForm> {

	@Autowired
	private IWeblogService weblogService;

	private WeblogForm form;
	private Long id;
	private Long[] ids;

	private Page<WeblogForm> page = new Page<WeblogForm>();

	public String list() throws Exception {

		ExtUtils.initPageFromExtGridParam(getRequest(), page);

		weblogService.search(page, form);

		extRenderGridJson(page);

		return null;
	}
    
	public String getStatChart() throws Exception {

		// Unlike list, the page is not first filled from the Ext grid parameters, so the search
		// runs with whatever settings page already holds.
		weblogService.search(page, form);
		List<WeblogForm> list = page.getResult();
		List<WeblogStatForm> result = WeblogConvertor.ConvertFormListToStatFormList(list);
		extRenderStatChart(result);

		return null;
	}
	// Serializes the list as a JSON array with json-lib and prints it to the response writer with
	// no success wrapper.
	public void  extRenderStatChart(List list) throws Exception {
		JSONArray jsonArray = JSONArray.fromObject(list);
		jsonArray.toString();

		getResponse().getWriter().print(jsonArray.toString());
	}

	public String input() throws Exception {
		extRenderFormJson(form);
		return null;
	}

	public String save() throws Exception {
		weblogService.save(form);
		extRenderSuccess();
		return null;
	}

	public String delete() throws Exception {

		// The whole ids array goes to the service in one call, and success is written whenever
		// that call returns without throwing.
		weblogService.delete(ids);
		extRenderSuccess();
		return null;
	}

	@Override
	protected void prepareModel() throws Exception {
		if (id != null) {
			form = weblogService.get(id);
		} else {
			form = new WeblogForm();
		}
	}

	@Override
	public WeblogForm getModel() {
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

	public Page<WeblogForm> getPage() {
		return page;
	}

	public void setPage(Page<WeblogForm> page) {
		this.page = page;
	}

}
