/*
 * Web action for managing search topics from an Ext grid front end. Most handlers write JSON
 * straight to the response and return null, so Struts renders no view. The two delete handlers
 * instead redirect back to this action. Before delete, they ask the index service to merge all
 * indexes under the web application's root directory. prepareModel fills the shared form field
 * from the id parameter, and getModel hands that same form to the framework for binding. It is
 * then used by list, input and save.
 */
package com.ixderio.agsupport.search.web.search;

import com.ixderio.ads.fw.common.extmodel.BasicCombo;
import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.convert.GdbFieldInfoConverter;
import com.ixderio.agsupport.base.utils.sdeobj.GdbFieldInfo;
import com.ixderio.agsupport.search.service.IAgServerSearchTopicService;
import com.ixderio.agsupport.search.service.IndexService;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicForm;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * @describe 服务器端 搜索主题表
 * 
 */
@Results( {
		// The "reload" result is the redirect that delete and deleteMore return, so the browser
		// reloads this action after a removal.
		@Result(name = "reload", location = "ag-server-search-topic.action", type = "redirect"),
		@Result(name = "success", location = "/agsupport/agcom/agserver/search/AgServerSearchTopic.jsp"),
		@Result(name = "input", location = "/test/AgServerSearchTopic/AgServerSearchTopic-input.jsp") })
public class AgServerSearchTopicAction extends
		Ext3CrudActionSupport<AgServerSearchTopicForm> {

	@Autowired
	private IAgServerSearchTopicService agServerSearchTopicService;
	@Autowired
	private IndexService indexService;
	
	// Model object: either the stored topic loaded by prepareModel or a fresh empty form. The list
	// handler uses it as search criteria, and the input and save handlers use it as the record.
	private AgServerSearchTopicForm form;
	private Long id;
	private Long[] checkedIds;
	// Created eagerly so list always has a page to fill, even when no page parameters arrive.
	private Page<AgServerSearchTopicForm> page = new Page<AgServerSearchTopicForm>();

	// Copies the paging and sorting parameters of the Ext grid request into page, lets the service
	// fill it with matching topics, and writes it back as grid JSON.
	public String list() throws Exception {
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		agServerSearchTopicService.search(page, form);
		extRenderGridJson(page);
		return null;
	}

	public String input() throws Exception {

		extRenderFormJson(form);
		return null;
	}
	
	// Builds combo-box entries from every stored topic, using the topic id as the value and the
	// topic name as the label. One more entry, value "0" labelled 全部, is always appended last, so
	// an empty table still yields a one-item list.
	public String queryAllTopicComboList(){
		List<AgServerSearchTopicForm> list = agServerSearchTopicService.getAll();
		List<GdbFieldInfo> resultList = new ArrayList<GdbFieldInfo>();
		if(list!=null&&list.size()>0){
			for(int i=0;i<list.size();i++){
				AgServerSearchTopicForm temp = list.get(i);
				GdbFieldInfo gfi = new GdbFieldInfo();
				gfi.setFieldName(temp.getSearchTopicId().toString());
				gfi.setAliasName(temp.getTopicName());
				resultList.add(gfi);
			}
		}
		GdbFieldInfo gfi = new GdbFieldInfo();
		gfi.setFieldName("0");
		gfi.setAliasName("全部");
		resultList.add(gfi);
		List<BasicCombo> comboList = GdbFieldInfoConverter
			.convertToBasicCombo(resultList, true);
		extRenderListJson(comboList, true);
		return null;
	}

	public String save() throws Exception {

		agServerSearchTopicService.save(form);
		this.extRenderSuccess();
		return null;
	}

	// Order matters: the topic is removed first and the merge runs afterwards, so the merge works
	// on the remaining topics only.
	public String delete() throws Exception {
		
		agServerSearchTopicService.delete(id);
		HttpServletRequest request = getRequest();
		// The index lives under the deployed web application's real root path, and the same path
		// is passed to every index-service call.
		String path = request.getRealPath("/");
		indexService.mergingAllIndex(path);
		return "reload";

	}

	public String deleteMore() throws Exception {

		agServerSearchTopicService.delete(checkedIds);
		HttpServletRequest request = getRequest();
		String path = request.getRealPath("/");
		indexService.mergingAllIndex(path);
		return "reload";
	}

	// A non-null id loads the existing topic for editing; otherwise a blank form is used, so new
	// records and search criteria start empty.
	protected void prepareModel() throws Exception {
		if (id != null) {
			form = agServerSearchTopicService
					.get(id);
		} else {
			form = new AgServerSearchTopicForm();
		}
	}

	@Override
	public AgServerSearchTopicForm getModel() {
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

	public Page<AgServerSearchTopicForm> getPage() {
		return page;
	}

	public void setPage(Page<AgServerSearchTopicForm> page) {
		this.page = page;
	}

}
