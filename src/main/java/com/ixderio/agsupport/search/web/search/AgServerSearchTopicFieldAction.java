/*
 * Plain Struts CRUD action for the links between search topics and their fields. Unlike the topic
 * action, its handlers return named results that forward to JSPs or redirect to its own list, and
 * deleting records leaves the search index untouched. prepareModel sets the shared form from the
 * id, and getModel exposes it for parameter binding.
 */
package com.ixderio.agsupport.search.web.search;

import com.ixderio.ads.fw.common.struts2.CrudActionSupport;
import com.ixderio.agsupport.search.service.IAgServerSearchTopicFieldService;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicFieldForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * @describe 服务器端 搜索主题与字段关系表
 * 
 */
@Results( {
		@Result(name = "reload", location = "ag-server-search-topic-field.action", type = "redirect"),
		@Result(name = CrudActionSupport.SUCCESS, location = "/test/AgServerSearchTopicField/AgServerSearchTopicField.jsp"),
		@Result(name = CrudActionSupport.INPUT, location = "/test/AgServerSearchTopicField/AgServerSearchTopicField-input.jsp") })
public class AgServerSearchTopicFieldAction extends
		CrudActionSupport<AgServerSearchTopicFieldForm> {

	@Autowired
	private IAgServerSearchTopicFieldService agServerSearchTopicFieldService;

	private AgServerSearchTopicFieldForm form;
	private Long id;
	private Long[] checkedIds;
	private Page<AgServerSearchTopicFieldForm> page = new Page<AgServerSearchTopicFieldForm>();

	// Fills page through the service using form as criteria and forwards to the list JSP, which
	// reads the result through getPage.
	public String list() throws Exception {

		agServerSearchTopicFieldService.search(page, form);
		return SUCCESS;
	}

	public String input() throws Exception {

		return INPUT;
	}

	// Saves the bound form and redirects to the list rather than forwarding, so a browser refresh
	// does not submit the save again.
	public String save() throws Exception {

		agServerSearchTopicFieldService.save(form);
		return "reload";
	}

	public String delete() throws Exception {

		agServerSearchTopicFieldService.delete(id);
		return "reload";
	}

	// Deletes every id in checkedIds in one service call, then redirects to the list.
	public String deleteMore() throws Exception {

		agServerSearchTopicFieldService.delete(checkedIds);
		return "reload";
	}

	// With an id, the stored link is loaded so bound parameters overwrite its values. Without one,
	// a new empty form is created for insertion.
	protected void prepareModel() throws Exception {
		if (id != null) {
			form = agServerSearchTopicFieldService
					.get(id);
		} else {
			form = new AgServerSearchTopicFieldForm();
		}
	}

	@Override
	public AgServerSearchTopicFieldForm getModel() {
		return form;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long[] getCheckedIds() {
		return checkedIds;
	}

	public void setCheckedIds(Long[] checkedIds) {
		this.checkedIds = checkedIds;
	}

	public Page<AgServerSearchTopicFieldForm> getPage() {
		return page;
	}

	public void setPage(Page<AgServerSearchTopicFieldForm> page) {
		this.page = page;
	}

}
