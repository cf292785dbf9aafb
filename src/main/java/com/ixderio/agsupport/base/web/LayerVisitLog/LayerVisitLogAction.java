/*
 * Struts2 action for layer visit log records that answers Ext requests with JSON: a paged grid
 * list, chart statistics, a single form, save and delete. prepareModel sets `form` from the
 * request id, or to an empty form, and that form serves as both the bound model and the search
 * criteria. getStatChart runs the same search as list, converts the rows to statistic forms and
 * prints them as a bare JSON array.
 */
package com.ixderio.agsupport.base.web.LayerVisitLog;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.convert.LayerVisitLogConvertor;
import com.ixderio.agsupport.base.service.ILayerVisitLogService;
import com.ixderio.agsupport.base.web.LayerVisitLog.form.LayerVisitLogForm;
import com.ixderio.agsupport.base.web.LayerVisitLog.form.LayerVisitLogStatForm;

import java.util.List;

import net.sf.json.JSONArray;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results({
		@Result(name = "reload", location = "layer-visit-log.action", type = "redirect"),
		@Result(name = "success", location = "/agsupport/agcom/agsupport/LayerVisitLog/LayerVisitLog.jsp") })
public class LayerVisitLogAction extends Ext3CrudActionSupport<LayerVisitLogForm> {
	
	@Autowired
	private ILayerVisitLogService layerVisitLogService;
	
	private LayerVisitLogForm form;
	private Long id;
	private Long[] ids;
	
	private Page<LayerVisitLogForm> page = new Page<LayerVisitLogForm>();

	public String list() throws Exception {
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		layerVisitLogService.search(page, form);
		extRenderGridJson(page);
		return null;
	}
	
	// `page` is not initialised from the grid parameters here, so the statistics cover only the
	// rows that the page's current settings return from the search.
	public String getStatChart() throws Exception {
        layerVisitLogService.search(page, form);
        List<LayerVisitLogForm> list = page.getResult();
        List<LayerVisitLogStatForm> result = LayerVisitLogConvertor.ConvertFormListToStatFormList(list);
        extRenderStatChart(result);
        return null;
    }
	
	// Serialises the list with json-lib into a plain JSON array, with no grid wrapper; each
	// element's bean properties become object keys.
	public void extRenderStatChart(List list) throws Exception {
		JSONArray jsonArray = JSONArray.fromObject(list);
		jsonArray.toString();
		getResponse().getWriter().print(jsonArray.toString());
	}

	public String input() throws Exception {
		extRenderFormJson(form);
		return null;
	}

	public String save() throws Exception {
		layerVisitLogService.save(new LayerVisitLogForm[]{form});
		extRenderSuccess();
		return null;
	}

	public String delete() throws Exception {
		// Deletes only the single record named by `id`; the `ids` array is not used here.
		layerVisitLogService.delete(new Long[]{id});
		extRenderSuccess();
		return null;
	}

	// Loads the stored log entry when an id was supplied, otherwise builds an empty form for
	// searching or saving.
	protected void prepareModel() throws Exception {
		if (id != null) {
			form = layerVisitLogService.get(id);
		} else {
			form = new LayerVisitLogForm();
		}
	}
	
	@Override
	public LayerVisitLogForm getModel() {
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

	public Page<LayerVisitLogForm> getPage() {
		return page;
	}

	public void setPage(Page<LayerVisitLogForm> page) {
		this.page = page;
	}
}
