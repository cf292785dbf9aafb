/*
 * Struts2 action behind an Ext grid of temporary service records, with each handler delegating to
 * injected services. list fills the page from the grid's paging parameters, runs the search with
 * the bound form and renders the page as grid JSON. sortService classifies one temporary service:
 * it saves metadata, saves the linked service bean, writes the bean id back into the metadata and
 * then marks the temporary row as classified. prepareModel loads or creates the form that getModel
 * exposes for request binding.
 */
package com.ixderio.agsupport.zzgx.tempservice.web;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupMetadataService;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.base.utils.ReflectBeans;
import com.ixderio.agsupport.base.utils.ReflectMap;
import com.ixderio.agsupport.base.utils.RequestUtil;
import com.ixderio.agsupport.base.web.metadata.form.AgSupMetadataForm;
import com.ixderio.agsupport.zzgx.service.service.IServiceBeanService;
import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;
import com.ixderio.agsupport.zzgx.tempservice.service.IAgSupTempServiceService;
import com.ixderio.agsupport.zzgx.tempservice.web.form.AgSupTempServiceForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * Only reload and success are mapped; handlers that return null skip result processing, and
 * delete's reload redirects back to this action.
 */
@Results(value = { @Result(name = "reload", location = "ag-sup-temp-service.action", type = "redirect"),
		@Result(name = "success", location = "/agsupport/agcom/zzgx/tempservice/AgSupTempService.jsp") })
public class AgSupTempServiceAction extends Ext3CrudActionSupport<AgSupTempServiceForm> {

	@Autowired
	private IAgSupTempServiceService agSupTempServiceService;

	@Autowired
	private IServiceBeanService serviceBeanService;
	
	@Autowired
	private IAgSupLayerService agSupLayerService;
	@Autowired
	private IAgSupMetadataService agSupMetadataService;
	private AgSupTempServiceForm form;

	private Long id;

	private Long[] checkedIds;

	private Page<AgSupTempServiceForm> page = new Page<AgSupTempServiceForm>();
	
	public String list() throws Exception {
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		agSupTempServiceService.search(page, form);
		this.extRenderGridJson(page);
		return null;

	}

	public String input() throws Exception {

		return null;
	}

	public String save() throws Exception {
		agSupTempServiceService.save(form);
		extRenderSuccess();
		return null;
	}

	public String fetchService() throws Exception {
		agSupTempServiceService.fetchService();
		return null;
	}
	
	// ids is handed on as the raw request string, without parsing here.
	public String synchronization() throws Exception {
		String ids = this.getParameter("ids");
		agSupTempServiceService.synchronization(ids);
		return null;
	}
	
	public String sortService() {
		
		ReflectMap para = RequestUtil.getMapByRequest(this.getRequest());
		
		String tempServiceId = para.getString("tempServiceId");
		String serviceKey = para.getString("serviceKey");
		String serverType = para.getString("serverType");
		String metadataId = para.getString("metadataId");
		String publisher = para.getString("publisher");
		String linkMan = para.getString("linkMan");
		String linkPhone = para.getString("linkPhone");
		String email = para.getString("email");
		String name = para.getString("name");
		String chineseName = para.getString("chineseName");
		String wsdllocation  = para.getString("wsdllocation");
		String serviceDeclare = para.getString("serviceDeclare");
		// Step one saves the metadata; the serviceBeanId stored on it then decides which service
		// bean step two saves.
		AgSupMetadataForm metadataForm = new AgSupMetadataForm ();
		/**
		 * 先保存 metadata 完善信息，保存后，会得到一个serviceBeanId
		 */
		if(metadataId != null && metadataId.length() > 0 ){
			metadataForm.setId(new Long(metadataId));
		}
		// The mapping runs after setId, so request keys matching metadata properties are copied
		// onto the form on top of it.
		ReflectBeans.mapToBean(para, metadataForm);
		//服务类型
		
		if("WebService".equalsIgnoreCase(serverType)){
			metadataForm.setSjlx("WebService");
		}else if("Rest".equalsIgnoreCase(serverType)){
			metadataForm.setSjlx("Rest");
		}else if("4".equalsIgnoreCase(serverType)){
			metadataForm.setSjlx("WMS服务");
		}else if("5".equalsIgnoreCase(serverType)){
			metadataForm.setSjlx("WFS服务");
		}
		
		metadataForm.setIsCatch("1");
		agSupMetadataService.save(metadataForm);
		// The record is read back by the id the form holds after saving, to get the serviceBeanId
		// stored on it.
		metadataForm = agSupMetadataService.get(metadataForm.getId());
		Long serviceBeanId = metadataForm.getServiceBeanId();
		/**
		 * 修改服务信息
		 */
		ServiceBeanForm serviceBeanForm = new ServiceBeanForm();
		serviceBeanForm.setId(serviceBeanId);
		serviceBeanForm.setName(name);
		serviceBeanForm.setChineseName(chineseName);
		serviceBeanForm.setPublisher(publisher);
		// The bean keeps the raw serverType, such as 4, while the metadata gets the translated
		// label.
		serviceBeanForm.setServiceType(serverType);
		serviceBeanForm.setWsdllocation(wsdllocation);
		serviceBeanForm.setLinkMan(linkMan);
		serviceBeanForm.setLinkPhone(linkPhone);
		serviceBeanForm.setEmail(email);
		serviceBeanForm.setUddi(serviceKey);
		serviceBeanForm.setServiceComment(serviceDeclare);
		serviceBeanService.save(serviceBeanForm);
		
		//更新元数据serviceBeanId
		metadataForm.setServiceBeanId(serviceBeanForm.getId());
		agSupMetadataService.save(metadataForm);
		
		/**
		 * 修改临时服务表
		 */
		
		if(!JSPUtil.isCheckNull(tempServiceId) && !JSPUtil.isCheckNull(metadataForm.getId())){
			AgSupTempServiceForm tempServiceForm = new AgSupTempServiceForm();
			tempServiceForm.setId(Long.valueOf(tempServiceId));
			tempServiceForm.setMetadataId(metadataForm.getId());
			tempServiceForm.setIsClassify("1");
			agSupTempServiceService.save(tempServiceForm);
		}
		return null;
	}

	public String delete() throws Exception {
		agSupTempServiceService.delete(id);
		return "reload";
	}

	protected void prepareModel() throws Exception {
		// An id of -1 is treated like a missing id and yields an empty form instead of a lookup.
		if (id != null && !"-1".equals(id.toString())) {
			form = agSupTempServiceService.get(id);
		} else {
			form = new AgSupTempServiceForm();
		}
	}

	@Override
	public AgSupTempServiceForm getModel() {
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

	public Page<AgSupTempServiceForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupTempServiceForm> page) {
		this.page = page;
	}

}
