/*
 * Serves the grid that binds a relation layer's fields to logical fields, with all CRUD going
 * through the bind field service. Handlers write their JSON answer themselves and return null, so
 * Struts runs no result page. prepareModel sets the form field from the id field. list then uses
 * that same form as its search filter, and save uses it as the record to store.
 */
package com.ixderio.agsupport.base.web.relationlayer;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.service.IAgSupBindFieldService;
import com.ixderio.agsupport.base.service.IAgSupRelationFieldService;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.base.utils.RequestUtil;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupBindFieldForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationFieldForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results( {
	@Result(name = "reload", location = "/relationlayer/ag-sup-bind-field.action", type = "redirect"),
	@Result(name = "success", location = "/agsupport/agcom/agsupport/bindfield/AgSupBindField.jsp") })
public class AgSupBindFieldAction extends Ext3CrudActionSupport<AgSupBindFieldForm> {

	// Record key. Null or -1 makes prepareModel build an empty form instead of loading one.
	private Long id;

	// Keys of the records that delete removes in one service call.
	private Long[] ids;

	private AgSupBindFieldForm form;

	// Paging state. list fills it from the grid's request parameters before searching and sends it
	// back holding the results.
	private Page<AgSupBindFieldForm> page = new Page<AgSupBindFieldForm>();

	@Autowired
	private IAgSupBindFieldService agSupBindFieldService;

	@Autowired
	private IAgSupRelationFieldService agSupRelationFieldService;

	public String list() throws Exception {
		// 初始化page
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		// form is the object prepareModel set, used here as the search filter.
		agSupBindFieldService.search(page, form);
		// 把结果page转换为json返回给grid
		extRenderGridJson(page);
		// Null means no result page follows, because the grid JSON has already been written.
		return null;
	}

	public String save() throws Exception {
		// The service takes an array, so the single form is wrapped in an array of length one.
		agSupBindFieldService.save(new AgSupBindFieldForm[] { form });
		extRenderSuccess("操作成功");
		return null;
	}

	public String delete() throws Exception {
		agSupBindFieldService.delete(ids);
		extRenderSuccess("操作成功");
		return null;
	}

	@Override
	protected void prepareModel() throws Exception {
		// Example: id 12 loads record 12 through get, while id -1 or no id gives a fresh empty
		// form, so -1 marks a new record.
		if (id != null && !"-1".equals(id.toString())) {
			form = agSupBindFieldService.get(id);
		} else {
			form = new AgSupBindFieldForm();
		}
	}

	@Override
	public AgSupBindFieldForm getModel() {
		return form;
	}

	public String saveEditGrid() {
		// 解析request中的参数，获取需要新增、编辑的记录列表
		Map<String, String> param = RequestUtil.getMapByRequest(getRequest());
		// The whole parameter map is handed over, and picking out the added or edited rows is left
		// to the service.
		agSupBindFieldService.saveEditGrid(param);
		extRenderSuccess("保存成功！");
		return null;
	}

	/**
	 * 显示图层字段和逻辑字段绑定信息
	 */
	public String listEditGrid() {
		String relationLayerId = this.getParameter("relationLayerId");
		// Without a relation layer id nothing is queried and no JSON is written. A non-numeric id
		// would fail in Long.valueOf below.
		if (JSPUtil.isCheckNull(relationLayerId)) {
			return null;
		}
		// 查询已有的绑定记录；没有则按关联图层的字段构造新的绑定记录
		List<AgSupBindFieldForm> result = agSupBindFieldService.findBy("relationLayerId", Long
				.valueOf(relationLayerId));
		// Saved bindings exist for this layer, so they go through mapping before being rendered.
		if ((result != null) && (result.size() != 0))
			agSupBindFieldService.mapping(result);
		else {
			// No saved bindings exist, so one unsaved row is built per relation field of the
			// layer. Each row copies the field's id, both names, layer id and both key flags, so
			// the grid lists every field ready to be bound.
			List<AgSupRelationFieldForm> list = agSupRelationFieldService.findBy("relationLayerId",
					Long.valueOf(relationLayerId));
			result = new ArrayList<AgSupBindFieldForm>();
			if ((list != null) && (list.size() > 0)) {
				AgSupBindFieldForm bindForm;
				for (AgSupRelationFieldForm relationFieldForm : list) {
					bindForm = new AgSupBindFieldForm();
					bindForm.setRelationFieldId(relationFieldForm.getId());
					bindForm.setRelationFieldName(relationFieldForm.getFieldName());
					bindForm.setRelationFieldNameCh(relationFieldForm.getFieldNameCh());
					bindForm.setRelationLayerId(relationFieldForm.getRelationLayerId());
					bindForm.setIsPK(relationFieldForm.getIsPk());
					bindForm.setIsLogicPk(relationFieldForm.getIsLogicPk());
					result.add(bindForm);
				}
			}
		}
		// Both branches render the same way. If the layer has no fields either, an empty list is
		// sent.
		extRenderGridJson(result);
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

	public AgSupBindFieldForm getForm() {
		return form;
	}

	public void setForm(AgSupBindFieldForm form) {
		this.form = form;
	}

	public Page<AgSupBindFieldForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupBindFieldForm> page) {
		this.page = page;
	}

}
