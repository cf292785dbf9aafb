/*
 * Manages a relation layer's fields. It offers CRUD through the relation field service, a batch
 * save of rows edited in a grid, and lookups of the source fields of the index layer or SDE layer
 * tied to a relation layer. prepareModel loads or creates the form from the id field, and list and
 * save then use that form as the filter or the record. Handlers write JSON themselves and return
 * null.
 */
package com.ixderio.agsupport.base.web.relationlayer;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.service.IAgSupBindFieldService;
import com.ixderio.agsupport.base.service.IAgSupRelationFieldService;
import com.ixderio.agsupport.base.service.IAgSupRelationLayerService;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.base.utils.RequestUtil;
import com.ixderio.agsupport.base.web.form.AgSupLayerFiledForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationFieldForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationLayerForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results({ @Result(name = "reload", location = "/relationlayer/ag-sup-relation-field.action", type = "redirect"),
		@Result(name = "success", location = "/agsupport/agcom/agsupport/relationfield/AgSupRelationField.jsp") })
public class AgSupRelationFieldAction extends Ext3CrudActionSupport<AgSupRelationFieldForm> {

	// Record key. Null or -1 makes prepareModel create an empty form.
	private Long id;

	private Long[] ids;

	private AgSupRelationFieldForm form;

	// Paging state filled from the grid's request parameters in list.
	private Page<AgSupRelationFieldForm> page = new Page<AgSupRelationFieldForm>();

	@Autowired
	private IAgSupRelationFieldService agSupRelationFieldService;

	@Autowired
	private IAgSupRelationLayerService agSupRelationLayerService;

	@Autowired
	private IAgSupBindFieldService agSupBindFieldService;

	public String list() throws Exception {
		// 初始化page
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		agSupRelationFieldService.search(page, form);
		// 把结果page转换为json返回给grid
		extRenderGridJson(page);
		return null;
	}

	public String save() throws Exception {
		// The single form is wrapped in an array because the service saves arrays.
		agSupRelationFieldService.save(new AgSupRelationFieldForm[] { form });
		extRenderSuccess("操作成功");
		return null;
	}

	public String delete() throws Exception {
		agSupRelationFieldService.delete(ids);
		extRenderSuccess("操作成功");
		return null;
	}

	@Override
	protected void prepareModel() throws Exception {
		// Example: id 5 loads record 5, while id -1 or no id yields a new empty form.
		if (id != null && !"-1".equals(id.toString())) {
			form = agSupRelationFieldService.get(id);
		} else {
			form = new AgSupRelationFieldForm();
		}
	}

	@Override
	public AgSupRelationFieldForm getModel() {
		return form;
	}

	public String saveEditGrid() {
		// 解析request中的参数，获取需要新增、编辑的记录列表
		Map<String, String> param = RequestUtil.getMapByRequest(getRequest());
		// The grid posts its changed rows as one JSON array string under the data parameter.
		String jsonData = param.get("data");
		JSONArray jsonArray = JSONArray.fromObject(jsonData);
		List<AgSupRelationFieldForm> list = new ArrayList<AgSupRelationFieldForm>();
		for (int i = 0, len = jsonArray.size(); i < len; i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			// This local form shadows the field of the same name, so the model set by prepareModel
			// is left untouched.
			AgSupRelationFieldForm form = (AgSupRelationFieldForm) JSONObject.toBean(jsonObject,
					AgSupRelationFieldForm.class);
			list.add(form);
		}
		// All rows go to the service in one call. An empty JSON array gives a zero-length array.
		agSupRelationFieldService.save(list.toArray(new AgSupRelationFieldForm[list.size()]));
		extRenderSuccess("保存成功！");
		return null;
	}

	public String listEditGrid() {
		String relationLayerId = this.getParameter("relationLayerId");
		// A missing relation layer id still answers, with an empty grid.
		if (JSPUtil.isCheckNull(relationLayerId)) {
			extRenderGridJson(new ArrayList<AgSupRelationFieldForm>());
			return null;
		}
		List<AgSupRelationFieldForm> result = agSupRelationFieldService.findBy("relationLayerId",
				Long.valueOf(relationLayerId));
		// The found fields pass through mapping before being rendered.
		agSupRelationFieldService.mapping(result);
		extRenderGridJson(result);
		return null;
	}

	public String ListIdxLayerFields() {
		String relationLayerId = this.getParameter("relationLayerId");
		String layerId = this.getParameter("layerId");
		Long idxLayerId = null;
		// relationLayerId wins over layerId. Given 7 and 3, the index layer of relation layer 7 is
		// used and 3 is ignored, and layerId alone is taken as the index layer id itself.
		if (!JSPUtil.isCheckNull(relationLayerId)) {
			// 通过关联图层查询索引图层的ID
			AgSupRelationLayerForm relationForm = this.agSupRelationLayerService.get(Long
					.valueOf(relationLayerId));
			idxLayerId = relationForm.getIdxLayerId();
		} else if (!JSPUtil.isCheckNull(layerId)) {
			idxLayerId = Long.valueOf(layerId);
		}
		// When neither parameter yields an id, an empty grid is sent.
		if (JSPUtil.isCheckNull(idxLayerId)) {
			extRenderGridJson(new ArrayList<AgSupLayerFiledForm>());
			return null;
		}
		List<AgSupLayerFiledForm> list = this.agSupRelationFieldService.getLayerFieldByLayerId(idxLayerId);
		extRenderGridJson(list);
		return null;
	}

	public String ListSdeLayerFields() {
		String relationLayerId = this.getParameter("relationLayerId");
		if (JSPUtil.isCheckNull(relationLayerId)) {
			extRenderGridJson(new ArrayList<AgSupLayerFiledForm>());
			return null;
		}
		// 通过关联图层查询SDE图层的ID
		AgSupRelationLayerForm relationForm = this.agSupRelationLayerService.get(Long
				.valueOf(relationLayerId));
		// A relation layer with no SDE layer id gets an empty grid instead of a field lookup.
		if (relationForm.getSdeLayerId() == null) {
			extRenderGridJson(new ArrayList<AgSupLayerFiledForm>());
			return null;
		}
		// Same field lookup as for the index layer, but keyed by the SDE layer id.
		List<AgSupLayerFiledForm> list = this.agSupRelationFieldService.getLayerFieldByLayerId(relationForm
				.getSdeLayerId());
		extRenderGridJson(list);
		return null;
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

	public AgSupRelationFieldForm getForm() {
		return form;
	}

	public void setForm(AgSupRelationFieldForm form) {
		this.form = form;
	}

	public Page<AgSupRelationFieldForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupRelationFieldForm> page) {
		this.page = page;
	}

}
