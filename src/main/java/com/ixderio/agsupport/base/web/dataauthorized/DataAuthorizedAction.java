/*
 * Serves the data-authorization screens. Each handler reads request parameters, parses ids, calls
 * IDataAuthorizedService and renders JSON, returning null. Only execute and openwindowexecute
 * return result names that @Results maps to pages or redirects. Login user, job, organization and
 * role come from the HttpSession through AuthorityUtil, and initLog builds a LogDTO from them
 * before switching, deleting and saving grants. list and authorizedData write into form and uform,
 * so prepareModel must have created them first or they throw NullPointerException.
 */
package com.ixderio.agsupport.base.web.dataauthorized;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.service.IDataAuthorizedService;
import com.ixderio.agsupport.base.web.Discode.form.AgSupDiscodeForm;
import com.ixderio.agsupport.base.web.dataResourceManage.util.DataDictionary;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthUser;
import com.ixderio.agsupport.base.web.dataauthorized.authform.SaveAuthData;
import com.ixderio.agsupport.base.web.dataauthorized.form.CheckTreeForm;
import com.ixderio.agsupport.base.web.dataauthorized.form.DataAuthorizedForm;
import com.ixderio.agsupport.base.web.dataauthorized.form.TreeUserDataForm;
import com.ixderio.agsupport.base.web.form.AgSupDirTypeForm;
import com.ixderio.agsupport.base.web.userdata.form.AgSupUserDataForm;
import com.ixderio.agsupport.common.extmodel.ExtCheckTreeNode;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.zzgx.util.AuthorityUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * NoAuthority and AuthorsizedEnd are redirects. The other two results render a page.
 */
@SuppressWarnings("rawtypes")
@Results( {
		@Result(name = "opnewindowexecute", location = "/agsupport/agcom/agsupport/dataPowerManage/dataList/dataauthorized.jsp"),
		@Result(name = "success", location = "/agsupport/agcom/agsupport/datapower/dataauthorized/dataauthorized.jsp"),
		@Result(name = "NoAuthority", location = "/agsupport/agcom/agsupport/dataPowerManage/common/NoAuthority.jsp",type = "redirect"),
		@Result(name = "AuthorsizedEnd", location = "/agsupport/agcom/agsupport/datapower/authorsizedEnd.jsp",type = "redirect")
})
public class DataAuthorizedAction extends Ext3CrudActionSupport<DataAuthorizedForm> {
	private static final long serialVersionUID = 1L;
	@Autowired
	private IDataAuthorizedService dataAuthorizedService;
	@Autowired
	private AuthorityUtil authorityUtil;
	private DataAuthorizedForm form;
	private AgSupUserDataForm uform;
	private Page<AgSupUserDataForm> page = new Page();

	// Does nothing and renders nothing. Grants are removed through deleteAuthorized.
	@Override
	public String delete() throws Exception {
		return null;
	}
	
	public String execute(){
		return "success";
	}

	public String makeAuthorizedScopeTree() {
		List<ExtCheckTreeNode> nodeList = dataAuthorizedService.getDataExtentTree();
		extRenderListJson(nodeList, false);
		return null;
	}

	// Filters organizations by the logged-in user's id.
	public String getAllOrg() {
		List<AgSupDirTypeForm> forms = dataAuthorizedService.getAllOrg(getLoginUserId());
		extRenderGridJson(forms);
		return null;
	}

	// admin is true only when the session role code is exactly BAPPADMIN. Blank id parameters
	// become null, and a non-numeric id throws NumberFormatException. The filters are stored on
	// the shared form before the service call.
	public String list() throws Exception {
		String roleCode = getRoleCode();
		boolean admin = DataDictionary.ROLE_BAPPADMIN.equals(roleCode);
		Long jobId = this.getLoginPosId();
		String sitemId = getParameter("itemId");
		String sdirId = getParameter("dirId");
		String scheck = getParameter("checked");
		String sdsId = getParameter("dsId");
		Long itemId = StringUtils.isNotBlank(sitemId)?Long.parseLong(sitemId):null;
		Long dirId = StringUtils.isNotBlank(sdirId)?Long.parseLong(sdirId):null;
		Long searchDatasetId = StringUtils.isNotBlank(sdsId)?Long.parseLong(sdsId):null;
		// Boolean.valueOf gives true only for "true" in any letter case, so "1" or "yes" give
		// false.
		boolean checked = StringUtils.isNotBlank(scheck)?Boolean.valueOf(scheck):false;
		form.setChecked(checked);
		form.setDirId(dirId);
		form.setItemId(itemId);
		form.setSearchDatasetId(searchDatasetId);
		List<CheckTreeForm> forms = dataAuthorizedService.getLayerData(form, jobId, admin,
				getLoginUserId());
		renderJson(forms, new String[0]);
		return null;
	}

	public String authorizedData() {//授权树
        String layId = getParameter("layerId");//图层
		// Without a non-blank layerId it returns before any rendering, so the response carries no
		// JSON.
		if (layId == null||layId.trim().length()==0) {
			return null;
		}

		Long layerId = Long.parseLong(layId);//图层
		String dState = getParameter("dataState");
		// dataState is tested only for null or empty. Any other non-numeric text, including
		// spaces, makes parseLong throw NumberFormatException.
		Long dataState = (dState==null||dState.length()==0)?null:Long.parseLong(dState);
		Long orgId = StringUtils.isNotEmpty(getParameter("orgId"))?Long.valueOf(getParameter("orgId")):null;//部门
		Long pid=StringUtils.isNotEmpty(getParameter("pid"))?Long.valueOf(getParameter("pid")):null;//父节点
		boolean checked = StringUtils.isNotEmpty(getParameter("checked"))?Boolean.valueOf(getParameter("checked")):false;
		// The parent node id goes into uform's id, so the service receives pid through getId.
		uform.setId(pid);
		uform.setLayerId(layerId);
		uform.setDataState(dataState);
		uform.setOrgId(orgId);
		List<TreeUserDataForm> tlist = dataAuthorizedService.SearchAuthorizedData(uform,checked);
		renderJson(tlist, new String[0]);
		return null;
	}

	public String authorizedOrg(){
		//已授权部门
		Long layerId=StringUtils.isBlank(getParameter("layerId"))?null:Long.parseLong(getParameter("layerId"));
		List<AgSupDirTypeForm> comboList = dataAuthorizedService.authorizedOrg(layerId);
		extRenderGridJson(comboList);
		return null;
	}

	//权属复制
	public String copyRight() {
		String p_layerId = getParameter("layerId");//图层
		String p_clayerId = getParameter("clayerId");//被复制图层id
		String p_cdirId = getParameter("cdirId");//被复制部门id
		Long layerId = StringUtils.isNotBlank(p_layerId)?Long.parseLong(p_layerId):null;
		// getLongFromStr returns an empty list rather than null, so the size checks below need no
		// null test.
		List<Long> clayerIds = getLongFromStr(p_clayerId);
		List<Long> cdirIds = getLongFromStr(p_cdirId);
		if(layerId!=null&&(clayerIds.size()>0||cdirIds.size()>0) ) {
				
				dataAuthorizedService.copyRight(layerId,clayerIds,cdirIds,this.getLoginUserId());
		}
		return null;
	}

	// Splits on commas, skips blank pieces and parses the rest. For example, "3,,7" gives [3, 7],
	// and null or blank gives an empty list. A piece with spaces around it, such as " 7", reaches
	// parseLong unchanged and throws NumberFormatException.
	private List<Long> getLongFromStr (String strArrs){
		String[] strs = StringUtils.isNotBlank(strArrs)?strArrs.split(","):null;
		List<Long> ids = new ArrayList();
		if(strs!=null&&strs.length>0) {
			for(String str:strs) {
				if(StringUtils.isNotBlank(str)) {
					Long id = Long.parseLong(str);
					ids.add(id);
				}
			}
			return ids;
		}else {
			return ids;
		}
	}

	// Sends DATASTATE_0, while stopAuthorized sends DATASTATE_1 through the same helper.
	public String openAuthorized() {
		switchAuthorized(DataDictionary.DATASTATE_0);
		return null;
	}

	public String stopAuthorized() {
		switchAuthorized(DataDictionary.DATASTATE_1);
		return null;
	}

	// Builds the log first, then passes layerId, orgIds and ids to the service as raw strings.
	// Parsing happens there, not here.
	private String switchAuthorized(Long datastate){
		LogDTO log = initLog();
		String layId = getParameter("layerId");//图层
		String allOrgIds = getParameter("orgIds");//所有
		String allIds = getParameter("ids");//选中
		dataAuthorizedService.switchAuthorized( layId, allOrgIds, allIds, datastate,log);
		return null;
	}

	// As in switchAuthorized, the three parameters go to the service unparsed along with a fresh
	// log.
	public String deleteAuthorized() {
		LogDTO log = initLog();
		String layerId = getParameter("layerId");//图层
		String orgIds = getParameter("orgIds");//根据用户权限部门的全选
		String ids = getParameter("ids");//选中的图id
		dataAuthorizedService.deleteAuthorized(layerId,orgIds,ids,log);
		return null;
	}

	// Creates form and uform only when absent, so instances that already exist keep their values.
	protected void prepareModel() throws Exception {
		if (form == null) {
			form = new DataAuthorizedForm();
		}
		if(uform==null){
			uform=new AgSupUserDataForm();
		}
	}

	// Builds the log and the SaveAuthData from the request, then has the service grant access for
	// the login user. Success is rendered only if authorized returns without throwing.
	public String save() throws Exception {
		LogDTO log = initLog();
		SaveAuthData sform = initParam();
		dataAuthorizedService.authorized(sform,getLoginUserId(),log);
		this.extRenderSuccess();
		return null;
	}

	@Override
	public DataAuthorizedForm getModel() {
		return this.form;
	}

	// list and openwindowexecute use this session job id as the position filter.
	public Long getLoginPosId(){
		HttpSession session = getSession();
		return this.authorityUtil.getLoginJobId(session);
	}

	public Long getLoginOrgId(){
		HttpSession session = getSession();
		return this.authorityUtil.getLoginOrgId(session);
	}

	public String getLoginOrgName(){
		HttpSession session = getSession();
		return this.authorityUtil.getLoginOrgName(session);
	}

	public String authorizedDisCode() throws Exception{
		List<AgSupDiscodeForm> forms = dataAuthorizedService.getAtuhorizedDisCode();
		extRenderGridJson(forms);
		return null;
	}

	/**
	 * 获取当前登录用户的角色
	 * @return 为BAPPADMIN:管理员，不为BAPPADMIN:普通用户
	 */
	public String getRoleCode(){
		HttpSession session = getSession();
		return this.authorityUtil.getRoleCode(session);
	}

	public String getEnginePath(){
		return  WebsConstantsUtil.ENGINE_PATH;
	}

	public Page<AgSupUserDataForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupUserDataForm> page) {
		this.page = page;
	}

	// Parses dayhow, authorizationObject and rightType as Long when they are non-empty. The rest
	// pass through as raw strings, except hkarea.
	private SaveAuthData initParam() {
		String layerData = getParameter("authorizationData");
		String orgUserData = getParameter("authorizationUser");
		String userData = getParameter("authorizaper");
		String dayhow = getParameter("dayhow");
		String datascope = getParameter("datascope");
		// Read from the raw servlet request. It is split on commas without trimming, and stays
		// null when the parameter is absent.
		String hkarea = getRequest().getParameter("hkarea");
		String extent = getParameter("extent");
		String authobject = getParameter("authorizationObject");
		String rightType = getParameter("rightType");

		SaveAuthData authorizedData = new SaveAuthData();
		authorizedData.setAuthorizationData(layerData);
		authorizedData.setAuthorizationUser(orgUserData);
		authorizedData.setAuthorizaper(userData);
		Long validay = (dayhow==null||dayhow.length()==0)?null:Long.parseLong(dayhow);
		authorizedData.setDayhow(validay);
		authorizedData.setDatascope(datascope);
		authorizedData.setHkarea(hkarea==null?null:hkarea.split(","));
		authorizedData.setExtent(extent);
		Long authorizationObject = (authobject==null||authobject.length()==0)?null:Long.parseLong(authobject);
		authorizedData.setAuthorizationObject(authorizationObject);
		Long rType = (rightType==null||rightType.length()==0)?null:Long.parseLong(rightType);
		authorizedData.setRightType(rType);
		HttpSession session = getSession();
		// The user details come from the session, not from request parameters, so a client cannot
		// set them.
		AuthUser authUser =  this.authorityUtil.getUserMessage(session);
		authorizedData.setAuthUser(authUser);
		return authorizedData;
	}

	/**
	 * 公共方法 日志参数初始化
	 */
	public LogDTO initLog() {
		// Takes the remote address and current time from the request, then org, job and user ids
		// and names from the session. Each call builds a new LogDTO.
		LogDTO log = new LogDTO();
		String operationIp = getRequest().getRemoteAddr();
		Date date = new Date();
		Long orgId = getLoginOrgId();
		String orgName = getLoginOrgName();
		Long posId = getLoginPosId();
		String posName = this.authorityUtil.getLoginJobName(getSession());
		Long userId = getLoginUserId();
		String userName = this.authorityUtil.getLoginUserName(getSession());

		log.setOperationIp(operationIp);
		log.setOperationTime(date);
		log.setOrgId(orgId);
		log.setOrgName(orgName);
		log.setPositionId(posId);
		log.setPositionName(posName);
		log.setUserId(userId);
		log.setUserName(userName);
		return log;
	}

	// A non-admin whose job has a data-power count of 0 or less is redirected to NoAuthority.
	// Admins and users with a count above 0 get the opnewindowexecute page. For example, role
	// USERS with count 0 goes to NoAuthority, and with count 2 it opens the page.
	public String openwindowexecute(){
		String roleCode = getRoleCode();
		Long posId = getLoginPosId();
		if(!DataDictionary.ROLE_BAPPADMIN.equals(roleCode)){
			int dataPowerNo = dataAuthorizedService.dataPowerNumber(posId);
			if(dataPowerNo<=0){
				return "NoAuthority";
			}

		}
		return  "opnewindowexecute";

	}

}
