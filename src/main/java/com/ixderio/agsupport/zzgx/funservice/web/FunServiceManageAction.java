/*
 * Backs the review screens for registered layers and service beans: list and listTable page a
 * combined grid through funServiceManage, listPopup loads one record for a popup, and censor,
 * approve and delete act on several records at once. A record is addressed by an id plus a type,
 * where "0" means an AgSupLayerForm handled by agSupLayerService and "1" means a ServiceBean
 * handled by serviceBeanService (or ogcService for delete). The shared form and serviceBean fields
 * are both request-bound input and the holder of the last record loaded. saveBtn writes the bound
 * record and then calls listPopup, so the popup is reloaded from the store.
 */
package com.ixderio.agsupport.zzgx.funservice.web;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.utils.ReflectBeans;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.common.service.IAgOmOrgService;
import com.ixderio.agsupport.zzgx.funservice.service.IFunServiceManage;
import com.ixderio.agsupport.zzgx.funservice.service.IGetRoleService;
import com.ixderio.agsupport.zzgx.funservice.web.form.FunServiceManageForm;
import com.ixderio.agsupport.zzgx.service.entity.ServiceBean;
import com.ixderio.agsupport.zzgx.service.service.IServiceBeanService;
import com.ixderio.agsupport.zzgx.servicemanage.service.IOgcService;
import com.ixderio.agsupport.zzgx.servicemanage.util.JspPageUtils;

import java.util.List;
import java.util.Map;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * Result names map to JSPs: list returns ogcList, listTable returns ogc_list_table, and both
 * listPopup and saveBtn end in ogc_list_popup.
 */
@Results({
		@Result(name="ogcList",location="/agsupport/agcom/zzgx/funservice/ogc_list.jsp"),
		@Result(name="ogc_list_table",location="/agsupport/agcom/zzgx/funservice/ogc_list_table.jsp"),
		@Result(name="ogc_list_popup",location="/agsupport/agcom/zzgx/funservice/ogc_list_popup.jsp"),
})
public class FunServiceManageAction extends Ext3CrudActionSupport<AgSupLayerForm> {
	private static final long serialVersionUID = -3079438725748507236L;
	
	// Created up front so grid paging parameters and search results always have a target; the JSP
	// reads it through getPage.
	private Page<FunServiceManageForm> page = new Page<FunServiceManageForm>();
	// ids and types are parallel arrays bound from the request and used only by delete, so entry i
	// of types says what kind of record ids[i] is.
	private Long[] ids;
	private Long[] types;
	private String searchType;
	// Model returned by getModel, replaced with an empty form by prepareModel, and overwritten
	// with stored layers by listPopup, censor and approve.
	private AgSupLayerForm form;
	private ServiceBean serviceBean;
	
	private List<String> wmsCRSList;
	private List<String> wfsCRSList;
	private List<String> formatList;//wms,wfs共用
	// Filled by wmsSaveStep2 and wfsSaveStep2 so the popup can offer dataset and organisation
	// choices.
	private List<AgSupDataset> agSupDatasetList;
	private List<OmOrgForm> omOrgFormList;
	
	@Override
	public String execute() throws Exception {
		 // A bare call to the action shows the list page.
		 return list();
	}
	
	@Autowired
	private IFunServiceManage funServiceManage;
	// Builds the search map from the bound form and adds searchType; without a request value a
	// non-admin user is given "0" and an admin keeps null, so only admins search without that
	// filter.
	public String list() throws Exception {
		JspPageUtils.initPageFromJspGridParam(getRequest(), page);
		Map para = ReflectBeans.beanToMap(form);
		searchType = getRequest().getParameter("searchType");
		if(searchType==null){
			if(!getRoleService.isAdminRole(AdsOrgContext.getLoginUser(getSession()))){
				searchType="0";
			}
		}
		// Put even when null, so the search service always finds the key.
		para.put("searchType", searchType);
		funServiceManage.search(page,para);
		return "ogcList";
	}
	
	public String listTable() throws Exception {
		// Fills page the same way as list; only the view differs.
		list();
		return "ogc_list_table";
	}
	@Autowired
	private IAgSupLayerService agSupLayerService;
	@Autowired
	private IServiceBeanService serviceBeanService;
	public String listPopup() throws Exception {
		String type = getRequest().getParameter("type");
		String id = getRequest().getParameter("id");
		// For a layer, layerType "4" or "5" also loads the lookup lists; their returned result
		// names are ignored here. An id that is missing or not numeric makes Long.parseLong throw.
		if("0".equals(type)){
			form = agSupLayerService.get(Long.parseLong(id));
			if("4".equals(form.getLayerType())){
				wmsSaveStep2();
			}else if("5".equals(form.getLayerType())){
				wfsSaveStep2();
			}
		}else if("1".equals(type)){
			  serviceBean = serviceBeanService.getBean(Long.parseLong(id));
		}
		getRequest().setAttribute("type", type);
		getRequest().setAttribute("id", id);
		return "ogc_list_popup";
	}
	
	@Autowired
	private IGetRoleService getRoleService;
	// Renders "true" or "false" as plain text and returns null so no result page is rendered.
	public String isAdaminRole(){
		boolean text = getRoleService.isAdminRole(AdsOrgContext.getLoginUser(getSession()));
		renderText(String.valueOf(text));
		return null;
	}
	// Sets status 0 on each record in the comma-separated id and type lists, paired by position;
	// e.g. id=12,7 and type=0,1 updates layer 12 and service bean 7. Types other than "0" or "1"
	// are skipped, and a type list shorter than the id list throws an index exception.
	public String censor(){
		String types = getRequest().getParameter("type");
		String ids = getRequest().getParameter("id");
		String []idsplit = ids.split(",");
		String []typesplit = types.split(",");
		for(int i=0;i<idsplit.length;i++){			
			String id = idsplit[i];
			String type = typesplit[i];
			if("0".equals(type)){
				form = agSupLayerService.get(Long.parseLong(id));
				form.setStatus("0");//更新是否审批(审批不通过)
				agSupLayerService.save(form);
			}else if("1".equals(type)){
				serviceBean = serviceBeanService.getBean(Long.parseLong(id));
				serviceBean.setStatus((long) 0);
				serviceBeanService.save(serviceBean);
			}
		}
		renderText("审查通过");
		return null;
	}	
	// Same pairing as censor but sets status 1, so a record can be moved between the two states by
	// calling either method.
	public String approve(){
		String types = getRequest().getParameter("type");
		String ids = getRequest().getParameter("id");
		String []idsplit = ids.split(",");
		String []typesplit = types.split(",");
		for(int i=0;i<idsplit.length;i++){			
			String id = idsplit[i];
			String type = typesplit[i];
			if("0".equals(type)){
				form = agSupLayerService.get(Long.parseLong(id));
				form.setStatus("1");//更新是否审批(审批通过)
				agSupLayerService.save(form);
			}else if("1".equals(type)){
				serviceBean = serviceBeanService.getBean(Long.parseLong(id));
				serviceBean.setStatus((long) 1);
				serviceBeanService.save(serviceBean);
			}
		}
		renderText("审批通过");
		return null;
	}	
	// Deletes each id according to types[i] (0 layer, 1 OGC service; other values skipped), then
	// reruns list so the response is the refreshed grid. A null entry in types throws on unboxing.
	public String delete() throws Exception {
		for(int i=0;i<ids.length;i++){
			Long id = ids[i];
			Long type = types[i];
			if(type==0){
				agSupLayerService.delete(id);
			}else if(type==1){
				ogcService.delete(id);
			}
		}
	    return list();
	}
	
	public String wmsSaveStep2(){
		// Loads every dataset, with no filter.
		agSupDatasetList = agSupDatasetService.findByProperties("select a from AgSupDataset a");
		// A fresh Page with default settings, so only what findViaPage puts in its result becomes
		// the organisation list.
		Page<OmOrgForm> orgPage = new Page<OmOrgForm>();
		omOrgService.findViaPage(orgPage);
		omOrgFormList = orgPage.getResult();
		return "wmsSaveStep2";
	}
	public String wfsSaveStep2(){
		agSupDatasetList = agSupDatasetService.findByProperties("select a from AgSupDataset a");
		Page<OmOrgForm> orgPage = new Page<OmOrgForm>();
		omOrgService.findViaPage(orgPage);
		omOrgFormList = orgPage.getResult();
		return "wfsSaveStep2";
	}
	
	@Autowired
	private IOgcService ogcService;
	@Autowired
	private IAgSupDatasetService agSupDatasetService;
	@Autowired
	private IAgOmOrgService omOrgService;	
	// form and serviceBean arrive bound from the request; for a layer, layerType decides between
	// wmsSave and wfsSave, and any other value saves nothing.
	public String saveBtn() throws Exception {
		String type = getRequest().getParameter("type");
		String id = getRequest().getParameter("id");
		if("0".equals(type)){
			if("4".equals(form.getLayerType())){
				wmsSave();
			}else if("5".equals(form.getLayerType())){
				wfsSave();
			}
		}else if("1".equals(type)){
			serviceBeanService.save(serviceBean);
		}
		getRequest().setAttribute("type", type);
		getRequest().setAttribute("id", id);
		// listPopup reloads the record by id, replacing the bound form or serviceBean with the
		// stored copy.
		return listPopup();
	}
	
	@Override
	protected void prepareModel() throws Exception {
		form = new AgSupLayerForm();
	}

	@Override
	public String save() throws Exception {
		return null;
	}

	@Override
	public AgSupLayerForm getModel() {
		return form;
	}
	
	// Sends a script that shows msg in a browser alert and then steps back one page in history.
	public void alertMsg(String msg) {
		StringBuffer sb = new StringBuffer();
		sb.append("<script language=\"javascript\">");
		sb.append("window.alert(\"" + msg + "\");");
		sb.append("history.go(-1);");
		sb.append("</script>");
		renderHtml(sb.toString());
	}
	public String wfsSave() {
		// The owner's organisation code becomes the layer's powerCode, and layerType is forced to
		// "5" whatever was bound.
		Long owner = form.getOwner();
		OmOrgForm omOrgForm = omOrgService.getOrg(owner);
		String powerCode = omOrgForm.getOrgCode();
		form.setPowerCode(powerCode);
		form.setLayerType("5");
		agSupLayerService.save(form);
		return "wfs-register-success";
	}
	
	public String wmsSave() {
		// Same as wfsSave but forces layerType "4".
		Long owner = form.getOwner();
		OmOrgForm omOrgForm = omOrgService.getOrg(owner);
		String powerCode = omOrgForm.getOrgCode();
		form.setPowerCode(powerCode);
		form.setLayerType("4");
		agSupLayerService.save(form);
		return "wms-register-success";
	}
	
	public Page<FunServiceManageForm> getPage() {
		return page;
	}
	public void setPage(Page<FunServiceManageForm> page) {
		this.page = page;
	}
	
	public Long[] getIds() {
		return ids;
	}

	public void setIds(Long[] ids) {
		this.ids = ids;
	}

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	public AgSupLayerForm getForm() {
		return form;
	}

	public void setForm(AgSupLayerForm form) {
		this.form = form;
	}
	public ServiceBean getServiceBean() {
		return serviceBean;
	}
	public void setServiceBean(ServiceBean serviceBean) {
		this.serviceBean = serviceBean;
	}
	public List<String> getWmsCRSList() {
		return wmsCRSList;
	}

	public void setWmsCRSList(List<String> wmsCRSList) {
		this.wmsCRSList = wmsCRSList;
	}

	public List<String> getWfsCRSList() {
		return wfsCRSList;
	}

	public void setWfsCRSList(List<String> wfsCRSList) {
		this.wfsCRSList = wfsCRSList;
	}

	public List<String> getFormatList() {
		return formatList;
	}

	public void setFormatList(List<String> formatList) {
		this.formatList = formatList;
	}

	public List<AgSupDataset> getAgSupDatasetList() {
		return agSupDatasetList;
	}

	public void setAgSupDatasetList(List<AgSupDataset> agSupDatasetList) {
		this.agSupDatasetList = agSupDatasetList;
	}

	public List<OmOrgForm> getOmOrgFormList() {
		return omOrgFormList;
	}

	public void setOmOrgFormList(List<OmOrgForm> omOrgFormList) {
		this.omOrgFormList = omOrgFormList;
	}

	public IFunServiceManage getFunServiceManage() {
		return funServiceManage;
	}

	public void setFunServiceManage(IFunServiceManage funServiceManage) {
		this.funServiceManage = funServiceManage;
	}

	public IOgcService getOgcService() {
		return ogcService;
	}

	public void setOgcService(IOgcService ogcService) {
		this.ogcService = ogcService;
	}

	public Long[] getTypes() {
		return types;
	}

	public void setTypes(Long[] types) {
		this.types = types;
	}
}
