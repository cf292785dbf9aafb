/*
 * Struts action for the functional service list, its pop-up detail view, and the bulk review,
 * approval and delete actions. Every item carries a type code: "0" items are handled by the layer
 * service, and "1" items by the service-bean service or the OGC service. Handlers branch on that
 * code before calling a service. Ids and type codes arrive in step, so position i of one list
 * belongs to position i of the other. The form field starts empty for each request in prepareModel
 * and is overwritten by any handler that loads a layer, so the view shows whatever was stored
 * there last.
 */
package com.ixderio.agserver.onlineservice.web;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agserver.onlineservice.entity.AgServiceBean;
import com.ixderio.agserver.onlineservice.service.IAgFunServiceManage;
import com.ixderio.agserver.onlineservice.service.IAgOgcService;
import com.ixderio.agserver.onlineservice.service.IAgServiceBeanService;
import com.ixderio.agserver.onlineservice.utils.JspPageUtils;
import com.ixderio.agserver.onlineservice.web.form.AgFunServiceManageForm;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.base.utils.ReflectBeans;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;

import java.util.List;
import java.util.Map;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * Only the three list views are mapped here. Handlers that write text straight to the response
 * return null, so no view is picked.
 */
@Results({@Result(name="ogcList", location="/agserver/funservice/ogc_list.jsp"),
	@Result(name="ogc_list_table", location="/agserver/funservice/ogc_list_table.jsp"),
	@Result(name="ogc_list_popup", location="/agserver/funservice/ogc_list_popup.jsp")})
@SuppressWarnings("all")
public class AgFunServiceManageAction extends Ext3CrudActionSupport<AgSupLayerForm>{
	
	private static final long serialVersionUID = -3079438725748507236L;
	// Filled by list(): paging comes from the grid request parameters first, then the search
	// writes the results into it.
	private Page<AgFunServiceManageForm> page = new Page<AgFunServiceManageForm>();
	// ids and types are parallel arrays read by delete(), where types[i] decides which service
	// removes ids[i].
	private Long[] ids;
	private Long types[];
	private String searchType;// 0表示系统服务，1表示个人服务
	private AgSupLayerForm form;
	private AgServiceBean agServiceBean;
	private List<String> wmsCRSList;
	private List<String> wfsCRSList;
	private List<String> formatList;
	private List<AgSupDataset> agSupDatasetList;
	private List<OmOrgForm> omOrgFormList;
	@Autowired private IOmOrgService omOrgService;
	@Autowired private IAgFunServiceManage funServiceManage;
	@Autowired private IAgSupLayerService agSupLayerService;
	@Autowired private IAgOgcService agOgcService;
	@Autowired private IAgSupDatasetService agSupDatasetService;
	@Autowired private IAgServiceBeanService agServiceBeanService;
	@Autowired private IPowerFilter powerFilter;
	
	@Override
	public String execute() throws Exception {
		return list();
	}

	public String list() throws Exception {
		JspPageUtils.initPageFromJspGridParam(this.getRequest(), page);
		// The bound form's properties become the query map and searchType is added on top. When
		// the caller has the role and sent no searchType, the key is put with a null value.
		Map para = ReflectBeans.beanToMap(form);
		searchType = getRequest().getParameter("searchType");
		
		boolean flag=powerFilter.checkUserRole();
		if(searchType==null && flag==false){
			searchType="0";
		}
		/*******************不是角色，默认显示系统服务*******************/
		para.put("searchType",searchType);
		// 分页查询
		funServiceManage.search(page, para);
		return "ogcList";
	}
	
	/**
	 * table方式显示服务列表
	 * @return
	 * @throws Exception
	 */
	public String listTable() throws Exception {
		// Runs the same paged search as list() but ignores its view name, so the table view is
		// rendered instead.
		list();
		return "ogc_list_table";
	}
	
	/**
	 * 弹出窗口查看服务详情
	 * @return
	 * @throws Exception
	 */
	public String listPopup() throws Exception {
		String type = getRequest().getParameter("type");
		String id = getRequest().getParameter("id");
		// Type "0" loads the layer into form. For layer types "4" and "5" it also loads the
		// dataset and organisation lists the edit view needs; other layer types get no lists. Type
		// "1" loads the service bean, and any other type loads nothing. A missing or non-numeric
		// id makes Long.parseLong throw NumberFormatException.
		if("0".equals(type)){
			form = agSupLayerService.get(Long.parseLong(id));
			if("4".equals(form.getLayerType())){
				wmsSaveStep2();
			}else if("5".equals(form.getLayerType())){
				wfsSaveStep2();
			}
		}else if("1".equals(type)){
			agServiceBean = agServiceBeanService.getBean(Long.parseLong(id));
		}
		getRequest().setAttribute("type", type);// 服务类型（0--数据 1--业务）
		getRequest().setAttribute("id", id);// 服务id
		return "ogc_list_popup";
	}
	
	// Sets status "0" on each listed item. The type and id parameters are comma-separated lists
	// read in pairs: type="0,1" with id="5,9" updates layer 5 and service bean 9. A type list
	// shorter than the id list throws ArrayIndexOutOfBoundsException, and unknown type codes are
	// skipped.
	public String censor(){
		String types = getRequest().getParameter("type");
		String ids = getRequest().getParameter("id");
		String[] idsplit = ids.split(",");
		String[] typesplit = types.split(",");
		for(int i=0;i<idsplit.length;i++){
			String id = idsplit[i];
			String type = typesplit[i];
			if("0".equals(type)){
				form = agSupLayerService.get(Long.parseLong(id));
				form.setStatus("0");
				agSupLayerService.save(form);
			}else if("1".equals(type)){
				agServiceBean = agServiceBeanService.getBean(Long.parseLong(id));
				agServiceBean.setStatus("0");
				agServiceBeanService.save(agServiceBean);
			}
		}
		
		// The reply is plain text, and returning null tells Struts not to render a result view.
		renderText("审查通过");
		return null;
	}
	
	// Same paired walk as censor(), but it sets status "1".
	public String approve(){
		String types = getRequest().getParameter("type");
		String ids = getRequest().getParameter("id");
		String[] idsplit = ids.split(",");
		String[] typesplit = types.split(",");
		for(int i=0;i<idsplit.length;i++){
			String id = idsplit[i];
			String type = typesplit[i];
			if("0".equals(type)){
				form = agSupLayerService.get(Long.parseLong(id));
				form.setStatus("1");
				agSupLayerService.save(form);
			}else if("1".equals(type)){
				agServiceBean = agServiceBeanService.getBean(Long.parseLong(id));
				agServiceBean.setStatus("1");
				agServiceBeanService.save(agServiceBean);
			}
		}
		
		renderText("审批通过");
		return null;
	}
	
	// Saves the layer form or service bean bound from the request, then calls listPopup(). That
	// call reloads the item by id, so the pop-up shows the stored state.
	public String saveBtn() throws Exception {
		String type = getRequest().getParameter("type");
		String id = getRequest().getParameter("id");
		if("0".equals(type)){
			// Only layer types "4" and "5" are saved, so a type-"0" request with any other layer
			// type saves nothing.
			if("4".equals(form.getLayerType())){
				wmsSave();
			}else if("5".equals(form.getLayerType())){
				wfsSave();
			}
		}else if("1".equals(type)){
			agServiceBeanService.save(agServiceBean);
		}
		getRequest().setAttribute("type", type);// 服务类型（0--数据 1--业务）
		getRequest().setAttribute("id", id);// 服务id
		return listPopup();
	}
	
	// Writes an HTML page whose script shows msg in an alert and sends the browser back one
	// history entry.
	public void alertMsg(String msg){
		StringBuffer sb=new StringBuffer();
		sb.append("<script language=\"javascript\">");
		sb.append("window.alert(\""+msg+"\");");
		sb.append("history.go(-1);");
		sb.append("</script>");
		this.renderHtml(sb.toString());
	}
	
	/**
	 * 保存WFS图层
	 */
	public String wfsSave(){
		// The layer's power code is copied from the code of the organisation that owns it, so
		// owner must point to an existing organisation.
		Long owner = form.getOwner();
		OmOrgForm omOrgForm = omOrgService.getOrg(owner);
		String powerCode = omOrgForm.getOrgCode();
		form.setPowerCode(powerCode);
		form.setLayerType("5");// wfs服务
		
		agSupLayerService.save(form);
		return "wfs-register-success";
	}
	
	/**
	 * 保存WMS图层
	 */
	public String wmsSave(){
		Long owner = form.getOwner();
		OmOrgForm omOrgForm = omOrgService.getOrg(owner);
		String powerCode = omOrgForm.getOrgCode();
		form.setPowerCode(powerCode);
		form.setLayerType("4");// wms服务
		
		agSupLayerService.save(form);
		return "wms-register-success";
	}
	
	public String wmsSaveStep2(){
		// Loads every dataset and every organisation for the edit form. wfsSaveStep2 does the same
		// and differs only in the name it returns.
		agSupDatasetList = agSupDatasetService.findByProperties("select a from AgSupDataset a");
		omOrgFormList = omOrgService.getAllOrgs();
		return "wmsSaveStep2";
	}
	
	public String wfsSaveStep2(){
		agSupDatasetList = agSupDatasetService.findByProperties("select a from AgSupDataset a");
		omOrgFormList = omOrgService.getAllOrgs();
        return "wfsSaveStep2";
	}
	
	/**
	 * 根据type类型，用相应的删除方法
	 * @return
	 * @throws Exception
	 */
	public String delete() throws Exception {
		// ids and types must have the same length. A null entry in types fails when it is unboxed
		// for the comparison, and codes other than 0 and 1 are skipped.
		for(int i=0;i<ids.length;i++){
			Long id = ids[i];
			Long type = types[i];
			if(type == 0){
				agSupLayerService.delete(id);
			}else if(type == 1){
				agOgcService.delete(id);
			}
		}
	    // Runs the list search again so the view shows the items that remain.
	    return list();
	}
	
	@Override
	protected void prepareModel() throws Exception {
		// Creates a fresh empty form for each request. getModel returns it, so request values are
		// bound into it.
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

	
	// Replies with the text "true" or "false" from the role check.
	public String isAdaminRole(){
		boolean flag = powerFilter.checkUserRole();
		renderText(String.valueOf(flag));
		return null;
	}
	
	public Page<AgFunServiceManageForm> getPage() {
		return page;
	}
	
	public void setPage(Page<AgFunServiceManageForm> page) {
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

	public IAgFunServiceManage getFunServiceManage() {
		return funServiceManage;
	}

	public void setFunServiceManage(IAgFunServiceManage funServiceManage) {
		this.funServiceManage = funServiceManage;
	}

	public IAgOgcService getAgOgcService() {
		return agOgcService;
	}

	public void setAgOgcService(IAgOgcService agOgcService) {
		this.agOgcService = agOgcService;
	}

	public Long[] getTypes() {
		return types;
	}

	public void setTypes(Long[] types) {
		this.types = types;
	}

	public AgServiceBean getAgServiceBean() {
		return agServiceBean;
	}

	public void setAgServiceBean(AgServiceBean agServiceBean) {
		this.agServiceBean = agServiceBean;
	}
	
}
