/*
 * Serves Ext grid requests for template field records through the injected field service. list,
 * save and delete pass straight through to that service, while prepareModel either loads the form
 * by id or creates an empty one, and getModel exposes it for parameter binding. listAll picks its
 * source from the request: with a template table id it queries stored fields by HQL, adding a sort
 * clause only when isPropertyList accepts the grid's orderBy; with no id it rebuilds a table form
 * from the posted JSON "data" and returns that form's field list. Every handler writes its
 * response directly and returns null, so no Struts result is executed.
 */
package com.ixderio.agsupport.base.web.templete;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.agsupport.base.service.IAgSupTempleteFieldService;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.base.utils.RequestUtil;
import com.ixderio.agsupport.base.web.templete.form.AgSupTempleteFieldForm;
import com.ixderio.agsupport.base.web.templete.form.AgSupTempleteTableForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results( { @org.apache.struts2.convention.annotation.Result(name = "reload", location = "/templete/ag-sup-templete-field.action", type = "redirect"),
		@org.apache.struts2.convention.annotation.Result(name = "success", location = "/agsupport/agcom/agsupport/templetefield/AgSupTempleteField.jsp") })
public class AgSupTempleteFieldAction extends
		Ext3CrudActionSupport<AgSupTempleteFieldForm> {
	
	private Long id;
	private Long[] ids;
	private AgSupTempleteFieldForm form;
	// Created up front so that list and listAll can fill it from grid parameters without a null
	// check.
	private Page<AgSupTempleteFieldForm> page = new Page<AgSupTempleteFieldForm>();
	
	@Autowired
	private IAgSupTempleteFieldService agSupTempleteFieldService;

	public String list() throws Exception {
		// Copies the paging and sort settings from the Ext grid request into page, so search sees
		// them and fills the same object with the rows it finds.
		ExtUtils.initPageFromExtGridParam(this.getRequest(), page);
		agSupTempleteFieldService.search(page, form);
		extRenderGridJson(page);
		return null;
	}

	public String save() throws Exception {
		agSupTempleteFieldService.save(form);
		extRenderSuccess("操作成功");
		return null;
	}

	public String delete() throws Exception {
		agSupTempleteFieldService.delete(ids);
		extRenderSuccess("操作成功");
	    return null;  
	}

	// A missing id or -1 means a new record: for example, id=-1 produces a fresh empty form
	// instead of a service lookup.
	protected void prepareModel() throws Exception {
		if (id != null && !"-1".equals(id.toString())) {
			form = agSupTempleteFieldService.get(id);
		} else {
			form = new AgSupTempleteFieldForm();
		}
	}

	@Override
	public AgSupTempleteFieldForm getModel() {
		return form;
	}

	/**
	 * @MethodName: listAll
	 * @Description: 管理模板字段
	 * 
	 * @return
	 * @throws Exception
	 *             [String]
	 */
	public String listAll() throws Exception {
		Map<String, String> map = RequestUtil.getMapByRequest(this.getRequest());
		String jsonData = map.get("data");
		String templeteTableId = map.get("templeteTableId");
		// 列表
		List<AgSupTempleteFieldForm> result = null;
		// 查表数据库
		if (!JSPUtil.isCheckNull(templeteTableId)) {
			ExtUtils.initPageFromExtGridParam(this.getRequest(), this.page);
			String hql = "from AgSupTempleteField where templeteTableId=?";
			// An order clause is appended only when orderBy passes the identifier check; otherwise
			// the query stays unsorted.
			if (isPropertyList(this.page.getOrderBy())) {
				hql += HqlUtils.buildOrderBy(this.page);
			}
			result = agSupTempleteFieldService.find(hql, Long.valueOf(templeteTableId));
		}
		// 查界面
		else {
			if (!JSPUtil.isCheckNull(jsonData)) {
				JSONObject jsonObject = JSONObject.fromObject(jsonData);
				// Tells json-lib to turn each element of the templeteFields array into an
				// AgSupTempleteFieldForm rather than a generic bean.
				Map<Object, Object> classMap = new HashMap<Object, Object>();
				classMap.put("templeteFields", AgSupTempleteFieldForm.class);
				AgSupTempleteTableForm tempteTableForm = (AgSupTempleteTableForm) JSONObject
						.toBean(jsonObject, AgSupTempleteTableForm.class,
								classMap);
				result = tempteTableForm.getTempleteFields();
			} else {
				// With neither an id nor data, the grid gets zero rows instead of null.
				result = new ArrayList<AgSupTempleteFieldForm>();
			}
		}

		extRenderGridJson(result);
		return null;
	}

	// Null or blank input returns true; otherwise the value must be one or more property names
	// separated by commas.
	private static boolean isPropertyList(String orderBy) {
		if (orderBy == null || orderBy.trim().length() == 0) {
			return true;
		}
		// "name, sortNo" and "a.b" match, but "name desc" fails, because nothing except a comma
		// may follow a name.
		return orderBy.matches("\\s*[A-Za-z_][A-Za-z0-9_.]*\\s*(,\\s*[A-Za-z_][A-Za-z0-9_.]*\\s*)*");
	}

	/* getter and setter method */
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

	public AgSupTempleteFieldForm getForm() {
		return form;
	}

	public void setForm(AgSupTempleteFieldForm form) {
		this.form = form;
	}

	public Page<AgSupTempleteFieldForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupTempleteFieldForm> page) {
		this.page = page;
	}
}
