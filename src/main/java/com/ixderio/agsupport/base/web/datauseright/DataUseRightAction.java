/*
 * Struts action for data use rights: it loads layers (data resources) and organisation users,
 * checks which chosen layers already have rights, saves one right record per layer for a target
 * position and user, and lists or deletes records by position or by layer. The entry points
 * toUseRight, getLayersBySearch and getLayersByDirId first resolve the admin role through
 * getRoleCode, which reads the roles of the login position from getLoginPosId. BAPPADMIN covers
 * all organisations, while APPADMIN is limited to the login organisation from getLoginOrgId.
 * Selections travel between pages as URL-encoded JSON written with single quotes, which validData
 * produces and save turns back into double-quoted JSON before parsing. The bound form and page
 * fields carry query criteria and paged results into the service's search.
 */
package com.ixderio.agsupport.base.web.datauseright;

import com.ixderio.ads.fw.common.struts2.CrudActionSupport;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.agsupport.base.service.IAgSupDataUseRightService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IDataResourceManageService;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.base.service.IRoleService;
import com.ixderio.agsupport.base.service.opus.IAgOpusQueryOrgService;
import com.ixderio.agsupport.base.web.dataResourceManage.web.DataResourceForm;
import com.ixderio.agsupport.base.web.dataResourceManage.web.LayerPowerForm;
import com.ixderio.agsupport.base.web.datauseright.form.AgSupDataUseRightForm;
import com.ixderio.agsupport.base.web.datauseright.form.DeptDataForm;
import com.ixderio.agsupport.base.web.datauseright.form.LayerDataForm;
import com.ixderio.agsupport.base.web.datauseright.form.OrgDataForm;
import com.ixderio.agsupport.base.web.datauseright.form.UserDataForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusAreaOrgForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusDeptPositionUserForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusPositionUserForm;
import com.ixderio.agsupport.common.service.IAgLoginUserService;
import com.ixderio.agsupport.webservice.dto.RoleDTO;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;

import java.net.URLDecoder;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;
import org.springside.modules.web.struts2.Struts2Utils;

/**
 * Maps each string returned by the action methods to a JSP. saveUseRight and NoAuthority are
 * redirects, so request attributes set before them do not reach those pages.
 */
@Results({
	@Result(name = "toUseRight", location = "/agsupport/agcom/agsupport/dataPowerManage/schemeUseRightManage/UseRight.jsp") ,
	@Result(name = "getAllOrg", location = "/agsupport/agcom/agsupport/dataPowerManage/schemeUseRightManage/orgData.jsp") ,
	@Result(name = "getUserByOrgId", location = "/agsupport/agcom/agsupport/dataPowerManage/schemeUseRightManage/orgUserData.jsp") ,
	@Result(name = "getDirTypeDataBySearch", location = "/agsupport/agcom/agsupport/dataPowerManage/schemeUseRightManage/dirTypeDataBySearch.jsp") ,
	@Result(name = "validUseRight", location = "/agsupport/agcom/agsupport/dataPowerManage/schemeUseRightManage/UseRightAuthorsized.jsp") ,
	@Result(name = "saveUseRight", location = "/agsupport/agcom/agsupport/dataPowerManage/schemeUseRightManage/UseRightAuthorsized_OK.jsp", type = "redirect") ,
	@Result(name = "queryByLayerId", location = "/agsupport/agcom/agsupport/dataPowerManage/schemeUseRightManage/list_layer.jsp") ,
	@Result(name = "queryByPosId", location = "/agsupport/agcom/agsupport/dataPowerManage/schemeUseRightManage/list_org.jsp") ,
	@Result(name = "NoAuthority", location = "/agsupport/agcom/agsupport/dataPowerManage/common/NoAuthority.jsp",type="redirect") })
public class DataUseRightAction extends CrudActionSupport<AgSupDataUseRightForm> {

	@Autowired
	private IDataResourceManageService dataResourceManageService;

	@Autowired
	private IAgSupDataUseRightService agSupDataUseRightService;

	@Autowired
	private IPowerFilter powerFilter;
	@Autowired
	private IAgSupLayerService agSupLayerService;

	@Autowired
	private IAgOpusQueryOrgService agOpusQueryOrgService;
	@Autowired
	private IAgLoginUserService loginUserService;
	@Autowired
	private IRoleService roleService;

	// Top-level resource items for the use-right page; toUseRight fills it and the getter exposes
	// it to the page.
	private List<DataResourceForm> dataResourceFormHead;
	// Child items of the first top-level item, or keyword search results from getLayersBySearch.
	private List<DataResourceForm> dataResourceFormContent;

	// Bound model: it carries query criteria such as dataId, jobName and userName into the
	// service's search.
	private AgSupDataUseRightForm form;
	// Created up front, so search always receives a page object even when the request binds no
	// paging values.
	private Page<AgSupDataUseRightForm> page = new Page<AgSupDataUseRightForm>();

    public String delete() throws Exception
    {
        // Several checked rows arrive as repeated deleteId parameters; each must parse as a long,
        // or parseLong throws.
        String[] deleteId = getRequest().getParameterValues("deleteId");
        if ( deleteId != null && deleteId.length > 0 )
        {
            for (String delId : deleteId)
            {
            	Long id = Long.parseLong(delId);
            	// Deletes one id per call, so an earlier id stays deleted even if a later one
            	// fails to parse.
            	agSupDataUseRightService.delete(new Long[]{id});
            }
        }
        // Re-runs the position query, so the list page shows what remains after the delete.
        return queryByPosId();
    }
    
    public String deleteByQueryLayerId() throws Exception
    {
        String[] deleteId = getRequest().getParameterValues("deleteId");
        if ( deleteId != null && deleteId.length > 0 )
        {
            for (String delId : deleteId)
            {
            	Long id = Long.parseLong(delId);
            	agSupDataUseRightService.delete(new Long[]{id});
            }
        }
        
        // Same delete loop as delete, but it returns to the per-layer listing instead.
        return queryByLayerId();
        
    }
       

	@Override
	public String deleteMore() throws Exception {
		return null;
	}

	@Override
	public String list() throws Exception {
		return "toList";
	}
	
	
	// Prepares the use-right page: BAPPADMIN gets the children of the first top-level item plus
	// every organisation, while APPADMIN gets only the items and users of its own organisation.
	// Nothing is loaded when there are no top-level items.
	public String toUseRight() throws Exception {
		String roleCode = getRoleCode();
		// getRoleCode returns null unless the position holds BAPPADMIN or APPADMIN, so only those
		// two roles get past this check.
		if(roleCode == null){
			return "NoAuthority";
		}
		if( "BAPPADMIN".equals(roleCode)){
			dataResourceFormHead = this.dataResourceManageService.getAllFirstItem();
			if( dataResourceFormHead != null && dataResourceFormHead.size() > 0 ){
				Long id = dataResourceFormHead.get(0).getId();
				dataResourceFormContent = this.dataResourceManageService.getAllItemByFirstItemId(id);
				// A null name appears to request the full organisation list, the same call
				// getAllOrg makes with a typed name.
				List<AgOpusAreaOrgForm> areaOrgForm = this.agOpusQueryOrgService.findOrgList(null);
				getRequest().setAttribute("listOrg", areaOrgForm);
			}
		}else if( "APPADMIN".equals(roleCode)){
			dataResourceFormHead = this.dataResourceManageService.getAllFirstItem();
			if( dataResourceFormHead != null && dataResourceFormHead.size() > 0 ){
				Long id = dataResourceFormHead.get(0).getId();
				Long orgId = getLoginOrgId();
				dataResourceFormContent = this.dataResourceManageService.getAllItemByFirstItemId(id,orgId);
				// A null position is passed, so the user list for the login organisation is not
				// narrowed by position.
				List<AgOpusDeptPositionUserForm> departUserForm = getUserByOrgId(orgId,null);
				getRequest().setAttribute("departUser", departUserForm);
			}
		}
		
		return "toUseRight";
	}

	// Handles an organisation being picked on the page. orgId is required and must be numeric,
	// while position may be absent.
	public String getUserByOrgId(){
		String id = getParameter("orgId");
		Long org_Id = Long.parseLong(id);
		String position = getParameter("position");
		List<AgOpusDeptPositionUserForm> departUserForm = getUserByOrgId(org_Id,position);
		getRequest().setAttribute("departUser", departUserForm);
		return "getUserByOrgId";
	}
	
	// Fetches departments with their position users, then stamps each position user with the count
	// from IsImpowerByPosId, so the page can show which positions already hold rights. Departments
	// with a null or empty user list are skipped.
	private List<AgOpusDeptPositionUserForm> getUserByOrgId(Long orgId,String position){
		List<AgOpusDeptPositionUserForm>  departUserForm = agOpusQueryOrgService.getAllDeptPositionUserFormList(orgId, position);
		
		for( AgOpusDeptPositionUserForm departForm : departUserForm ){
			
			List<AgOpusPositionUserForm> positionUserFormList = departForm.getPositionUserFormList();
			
			if( positionUserFormList != null && positionUserFormList.size() > 0 ){

				for( AgOpusPositionUserForm userForm : positionUserFormList ){
					// Each user entry is expected to carry a position, since its id is the key for
					// the count.
					Long posId = userForm.getPosition().getId();
					int powerCount = this.agSupDataUseRightService.IsImpowerByPosId(posId);
					userForm.setPowerCount(powerCount);
				}
			}
		}
		return departUserForm;
	}
	
	// Keyword search under one directory item. BAPPADMIN searches with no organisation filter, and
	// APPADMIN is limited to the login organisation. The type value 2 is passed on as given.
	public String getLayersBySearch() throws Exception{
		String roleCode = getRoleCode();
		int type = 2;
		Long orgIdParam = null;
		if(roleCode == null){
			return "NoAuthority";
		}
		if("BAPPADMIN".equals(roleCode)){
			orgIdParam = null;
		}else if("APPADMIN".equals(roleCode)){
			orgIdParam = getLoginOrgId();
		}
		// The id parameter must be present and numeric, or parseLong throws before the search
		// runs.
		Long dirId = Long.parseLong(getRequest().getParameter("id"));
		String keyword = getRequest().getParameter("keyword");
		this.dataResourceFormContent = this.dataResourceManageService.searchKeyWordByItemId(dirId,keyword,type,orgIdParam);
		
		return "getDirTypeDataBySearch";
	}
	
	
	// Writes the layers of a directory, as seen by the login position, straight to the response as
	// JSON. It returns null, so no result page is rendered.
	public String getLayersByDirId() throws Exception{
		String roleCode = getRoleCode();
		if(roleCode == null){
			return "NoAuthority";
		}
		if("BAPPADMIN".equals(roleCode) || "APPADMIN".equals(roleCode)){
			Long dirId = Long.parseLong(getRequest().getParameter("dirId"));
			Long posId = getLoginPosId();
			
			int type = 2;
			List<LayerPowerForm> layers = this.dataResourceManageService.getLayerByDirIdAndPosId(dirId,posId,type);
			renderJson(layers,new String[]{});
		}

		return null;
	}
	
	
	// Creates the form only when none is set, so a form that is already bound is kept.
	@Override
	protected void prepareModel() throws Exception {
		if (form == null)
			form = new AgSupDataUseRightForm();
	}

	@Override
	public AgSupDataUseRightForm getModel() {
		return form;
	}
	
	
	
	// Saves one right record per submitted layer for the user in orgUserData, stamped with the
	// chosen area or extent and with the granting position and user. type "0" means cover: a layer
	// marked checked (already granted) is overwritten under its existing record id. Without cover,
	// checked layers are skipped.
	public String save() throws Exception{
		
		String type = getParameter("type");
		
		String layerData = getParameter("layerData");
		String orgUserData = getParameter("orgUserData");
		
		
		String autoGei = getParameter("AgDataPow_auto_gei");
		String hkArea = getParameter("AgDataPow_hkArea");
		String extent = getParameter("AgDataPow_extent");
		String impowerJobIdString = getParameter("impowerJobId");
		Long impowerJobId = null;
		// The granting ids are optional; an empty or missing value leaves them null instead of
		// failing parseLong.
		if( impowerJobIdString != null && impowerJobIdString.length() > 0 ){
			impowerJobId = Long.parseLong(impowerJobIdString);
		}
		
		String impowerJobName = getParameter("impowerJobName");
		String impowerUserIdString = getParameter("impowerUserId");
		Long impowerUserId  = null;
		if( impowerUserIdString != null && impowerUserIdString.length() > 0 ){
			impowerUserId = Long.parseLong(impowerUserIdString);
		}
		String impowerUserName = getParameter("impowerUserName");
		
		Long areaId = null;
		Long extentId = null;
		// Option "3" selects a named extent, and any other value selects an area. Exactly one of
		// extentId and areaId is set, and the other stays null.
		if( "3".equals(autoGei) ) {
			extentId = this.agSupDataUseRightService.getExtentId(extent);
		}
		else {
			areaId = this.agSupDataUseRightService.getAreaId(hkArea);
		}
		
		//拆分图层数据串，和图层Name
		layerData = java.net.URLDecoder.decode(layerData, "UTF-8");
		orgUserData = java.net.URLDecoder.decode(orgUserData, "UTF-8");
		// Reverses the quote swap made in validData: 'id' becomes "id", so the text is valid JSON
		// again.
		String layerDataStr = layerData.replace("'", "\"");
		String orgUserDataStr = orgUserData.replace("'", "\"");
		
		List<LayerDataForm> layerDataForms = Struts2Utils.buildListFromJson(layerDataStr, LayerDataForm.class);
		// Every record gets the same target job and user taken from this single object.
		UserDataForm userDataForm = Struts2Utils.buildFromJson(orgUserDataStr, UserDataForm.class);
		
		if( layerDataForms != null && layerDataForms.size() > 0 ){
			boolean cover = false;
			if( "0".equals(type) ){
				cover = true;
			}
			for( LayerDataForm form : layerDataForms ){
				AgSupDataUseRightForm saveForm = new AgSupDataUseRightForm();
				
				saveForm.setDataId(form.getId());
				saveForm.setDataName(form.getName());
				saveForm.setDivId(areaId);
				saveForm.setExtentId(extentId);
				//拆分获取用户数据：jobId,jobName,UserId,UserName
				saveForm.setJobId(userDataForm.getJobId());
				saveForm.setJobName(userDataForm.getJobName());
				saveForm.setUserId(userDataForm.getUserId());
				saveForm.setUserName(userDataForm.getUserName());
				
				saveForm.setImpowerJobId(impowerJobId);
				saveForm.setImpowerJobName(impowerJobName);
				saveForm.setImpowerUserId(impowerUserId);
				saveForm.setImpowerUserName(impowerUserName);
				
				// An unchecked layer has no right yet, so the form is saved with no id and becomes
				// a new record.
				if( ! form.isChecked() ){
					this.agSupDataUseRightService.save( new AgSupDataUseRightForm[]{saveForm} );
				}else if( form.isChecked() && cover ){
					AgSupDataUseRightForm useRightForm = this.agSupDataUseRightService.getUniqueByDataId(form.getId());
					// Reusing the existing id makes save overwrite the record found by dataId
					// instead of adding a duplicate.
					saveForm.setId(useRightForm.getId());
					this.agSupDataUseRightService.save( new AgSupDataUseRightForm[]{saveForm} );
				}
			}
			return "saveUseRight";
		}
		return "saveUseRight";
	}
	
	
	// Simpler save: layerData is a comma-separated list of layer ids, for example "12,15", and
	// orgUserData is a bare job id. Each layer saves with the area or extent and that job id.
	public String save_2() throws Exception{
		String layerData = getParameter("layerData");
		String orgUserData = getParameter("orgUserData");
		
		
		String autoGei = getParameter("AgDataPow_auto_gei");
		String hkArea = getParameter("AgDataPow_hkArea");
		String extent = getParameter("AgDataPow_extent");
		
		Long areaId = null;
		Long extentId = null;
		if( "3".equals(autoGei) ){
			extentId = this.agSupDataUseRightService.getExtentId(extent);
		}else{
			areaId = this.agSupDataUseRightService.getAreaId(hkArea);
		}
		
		layerData = java.net.URLDecoder.decode(layerData, "UTF-8");
		orgUserData = java.net.URLDecoder.decode(orgUserData, "UTF-8");
		// orgUserData must decode to a plain number here, not JSON.
		Long jobId = Long.parseLong(orgUserData);
		
		if( layerData != null && layerData.length() > 0 ){
			String[] layers = layerData.split(",");
			for( String layer : layers ){
				Long layerId = Long.parseLong(layer);
				AgSupDataUseRightForm saveForm = new AgSupDataUseRightForm();
				saveForm.setDataId(layerId);
				saveForm.setDivId(areaId);
				saveForm.setExtentId(extentId);
				saveForm.setJobId(jobId);
				
				// An existing record for the layer is updated in place. Otherwise the id stays
				// null and a new record is saved.
				AgSupDataUseRightForm useRightForm = this.agSupDataUseRightService.getUniqueByDataId(layerId);
				if( useRightForm != null ){
					saveForm.setId(useRightForm.getId());
				}
				this.agSupDataUseRightService.save( new AgSupDataUseRightForm[]{saveForm} );
			}
			return "saveUseRight";
		}
		
		return "saveUseRight";
	}
	
	
	
			
	/**
	 * 
	 * 方法功能说明：根据组织名称获取组织
	 * @return String
	 */
	public String getAllOrg() {
		// The organisation name filter comes straight from the request and is passed to
		// findOrgList as given.
		String orgName = getParameter("orgName");
		List<AgOpusAreaOrgForm> areaOrgForm = this.agOpusQueryOrgService.findOrgList(orgName);
		getRequest().setAttribute("listOrg", areaOrgForm);
		return "getAllOrg";
	}
	
	
	/**
	 * 方法功能说明：根据传入图层id和用户jobId进行验证是否已经授权
	 * @return String
	 */
	public String validData_2() throws Exception{
		// validData_2 asks the service to split the layers into all ids and filtered ids. A size
		// difference between the two vectors marks that some layer is already granted, and both
		// vectors are joined into comma strings for the page.
		String layerData = getParameter("layerData");
		String orgUserData = getParameter("orgUserData");
		
		String layerDataStr = java.net.URLDecoder.decode(layerData, "UTF-8");
		String orgUserDataStr = java.net.URLDecoder.decode(orgUserData, "UTF-8");
		
		//转义单引号和双引号
		layerDataStr = layerDataStr.replace("'", "\"");
		orgUserDataStr = orgUserDataStr.replace("'", "\"");
		
		List<LayerDataForm> layerDataForm = Struts2Utils.buildListFromJson(layerDataStr, LayerDataForm.class);
		List<OrgDataForm> orgUserDataForm = Struts2Utils.buildListFromJson(orgUserDataStr, OrgDataForm.class);
		
		//判断机构中的角色是否有权限
		List<Vector> layerIds = this.agSupDataUseRightService.validData(layerDataForm);
		// The service result is read positionally: index 0 holds all ids and index 1 holds the
		// filtered ids.
		Vector<Long> allIds = layerIds.get(0);
		Vector<Long> filIds = layerIds.get(1);
		boolean isimpower = false;
		if( allIds.size() != filIds.size() ){
			isimpower = true;
		}
		//转换为字符串
		String allIdsStr = getStringByList(allIds);
		String filIdsStr = getStringByList(filIds);
		
		// Only the first organisation, its first department and its first user are used; an empty
		// list at any level throws.
		OrgDataForm org1 = orgUserDataForm.get(0);
		DeptDataForm dept = org1.getDepts().get(0);
		UserDataForm user = dept.getUsers().get(0);
		
		Long jobId = user.getJobId();
		getRequest().setAttribute("isimpower", isimpower);
		getRequest().setAttribute("allIds", allIdsStr);
		getRequest().setAttribute("filIds", filIdsStr);
		getRequest().setAttribute("layerDataForm", layerDataForm);
		getRequest().setAttribute("orgUserDataId", jobId);
		getRequest().setAttribute("orgUserDataForm", orgUserDataForm);
		return "validUseRight";
	}
	
	/**
	 * 
	 * 方法功能说明：根据传入图层id和用户jobId进行验证是否已经授权
	 * @return String
	 */
	public String validData() throws Exception{
		// Parses the picked layers and users, asks valiData_2 which layers are already granted,
		// and sets isimpower if any returned layer is checked. It then passes both selections back
		// as single-quoted JSON, together with the granting position of the login user, for the
		// confirmation page that posts on to save.
		String layerData = getParameter("layerData");
		String orgUserData = getParameter("orgUserData");
		
		String layerDataStr = java.net.URLDecoder.decode(layerData, "UTF-8");
		String orgUserDataStr = java.net.URLDecoder.decode(orgUserData, "UTF-8");
		
		//转义单引号和双引号
		layerDataStr = layerDataStr.replace("'", "\"");
		orgUserDataStr = orgUserDataStr.replace("'", "\"");
		
		List<LayerDataForm> layerDataForm = Struts2Utils.buildListFromJson(layerDataStr, LayerDataForm.class);
		List<OrgDataForm> orgUserDataForm = Struts2Utils.buildListFromJson(orgUserDataStr, OrgDataForm.class);
		
		OrgDataForm org1 = orgUserDataForm.get(0);
		DeptDataForm dept = org1.getDepts().get(0);
		// Only the first user of the first department of the first organisation is taken as the
		// grant target.
		UserDataForm user = dept.getUsers().get(0);
		
		Long jobId = user.getJobId();
		//根据图层数据判断图层是否已授权
		List<LayerDataForm> layerDatas = this.agSupDataUseRightService.valiData_2(layerDataForm);
		boolean isimpower = false;
		if( layerDatas != null && layerDatas.size() > 0  ){
			for( LayerDataForm form : layerDatas ){
				if( form.isChecked() ){
					isimpower = true;
					break;
				}
			}
		}
		
		
		//把该数据转化为json串
		String layerString = CrudActionSupport.toJson(layerDatas);
		// Double quotes become single quotes so the JSON can be handed to the page and posted
		// back; save turns them back into double quotes.
		layerString = layerString.replace("\"", "'");
		String orgUserString = CrudActionSupport.toJson(user);
		orgUserString = orgUserString.replace("\"", "'");
		
		//获取登陆用户的jobId,jobName..
		Long impowerJobId  = null;
		if( AdsOrgContext.getLoginUser(getSession()).getPosIds() != null ){
			// Only the first position of the login user is taken as the granting position; it
			// stays null when the user has no positions.
			impowerJobId = AdsOrgContext.getLoginUser(getSession()).getPosIds()[0];
		}
		
		String impowerJobName = null;
		if( AdsOrgContext.getLoginUser(getSession()).getPosNames() != null ){
			impowerJobName = AdsOrgContext.getLoginUser(getSession()).getPosNames()[0];
		}
		// The granting user id and name are read here but not set as request attributes.
		Long impowerUserId = AdsOrgContext.getLoginUser(getSession()).getUserId();
		String impowerUserName = AdsOrgContext.getLoginUser(getSession()).getUserName();
		
		getRequest().setAttribute("isimpower", isimpower);
		getRequest().setAttribute("layerData", layerString);
		getRequest().setAttribute("layerDataForm", layerDataForm);
		getRequest().setAttribute("orgUserData", orgUserString);
		getRequest().setAttribute("orgUserDataForm", orgUserDataForm);
		
		
		getRequest().setAttribute("impowerJobId", impowerJobId);
		getRequest().setAttribute("impowerJobName", impowerJobName);
		
		return "validUseRight";
	}
	
	
	/**
	 * 
	 * 方法功能说明：根据图层id进行查询
	 * @return String
	 */
	public String queryByLayerId(){
		// form.getDataId() must name an existing layer, since its name is read from the result for
		// the page heading.
		this.agSupDataUseRightService.search(page, form);
		AgSupLayerForm layerForm = this.agSupLayerService.get(form.getDataId());
		String layerName = layerForm.getLayerName();
		getRequest().setAttribute("layerName", layerName);
		return "queryByLayerId";
	}
	
	public String queryByPosId(){
		
		String jobName = getParameter("jobName");
		String userName = getParameter("userName");
		
		// The name filters are copied into the form only when both parameters are present;
		// otherwise the bound form is searched as it is.
		if( jobName != null && userName != null ){
			form.setJobName(jobName);
			form.setUserName(userName);
		}
		
		this.agSupDataUseRightService.search(page, form);
		return "queryByPosId";
	}
	
	
	// Joins ids with commas, for example [3, 7, 9] gives "3,7,9". A null or empty vector gives
	// null, not an empty string.
	private String getStringByList(Vector<Long> allIds){
		String str = null;
		if( allIds != null && allIds.size() > 0 ){
			for( Long id : allIds ){
				if( str == null ){
					str = id.toString();
				}else{
					str += ","+id;
				}
			}
			return str;
		}
		return str;
	}
	

	public List<DataResourceForm> getDataResourceFormHead() {
		return dataResourceFormHead;
	}

	public void setDataResourceFormHead(
			List<DataResourceForm> dataResourceFormHead) {
		this.dataResourceFormHead = dataResourceFormHead;
	}

	public List<DataResourceForm> getDataResourceFormContent() {
		return dataResourceFormContent;
	}

	public void setDataResourceFormContent(
			List<DataResourceForm> dataResourceFormContent) {
		this.dataResourceFormContent = dataResourceFormContent;
	}

	public AgSupDataUseRightForm getForm() {
		return form;
	}

	public void setForm(AgSupDataUseRightForm form) {
		this.form = form;
	}

	public Page<AgSupDataUseRightForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupDataUseRightForm> page) {
		this.page = page;
	}



	

	// Returns the first position id of the session user. If none are loaded, it asks
	// initLoginPosition to fill them and reads the session again, returning 0 if there are still
	// none.
	private Long getLoginPosId() {
		Long[] posIds = AdsOrgContext.getLoginUser(getSession())
				.getPosIds();
		if (posIds == null || posIds.length == 0) {
			LoginUserForm loginUser = AdsOrgContext
					.getLoginUser(getSession());
			loginUserService.initLoginPosition(loginUser);
		}
		posIds = AdsOrgContext.getLoginUser(getSession()).getPosIds();
		// 0 stands in for "no position", so callers always get a non-null id.
		Long posId = 0l;
		if (posIds != null && posIds.length > 0) {
			posId = posIds[0];
		}
		return posId;
	}
	
	// Returns the default organisation of the session user, reloading it through initLoginOrg when
	// it is null or 0. The result can still be null or 0 if the reload finds nothing.
	private Long getLoginOrgId() {
		Long orgId = AdsOrgContext.getLoginUser(getSession()).getDefaultOrgId();

		// 登陆用户没有默认组织时重新加载组织
		if (orgId == null || orgId == 0) {
			LoginUserForm loginUser = AdsOrgContext
					.getLoginUser(getSession());
			loginUserService.initLoginOrg(loginUser);
		}

		orgId = AdsOrgContext.getLoginUser(getSession()).getDefaultOrgId();

		return orgId;
	}
	
	public String getLoginOrgName() {
		
		String orgName = AdsOrgContext.getLoginUser(getSession()).getDefaultOrgName();
		
		return orgName;
	}
	
	/**
	 * 
	 * 方法功能说明：获取登陆用户的管理员角色编码
	 * @return String
	 */
	public String getRoleCode(){
		String roleCode = null;
		// roles is set to null here, so the lookup by login position below is the branch that
		// runs.
		List<RoleDTO> roles = null;
		if( roles == null || roles.size() == 0 ){
			Long posId = getLoginPosId();
			List<RoleDTO> webRoles =  this.roleService.getRolesByPosId(posId);
			// Writes the fetched roles into a static field shared by all requests, so the most
			// recent caller's roles replace any earlier ones.
			WebsConstantsUtil.ROLES = webRoles;
			if( webRoles != null && webRoles.size() > 0 ){
				for( RoleDTO role : webRoles ){
					if( "BAPPADMIN".equals(role.getRoleCode()) ){
						roleCode = "BAPPADMIN";
						break;
					}else if( "APPADMIN".equals(role.getRoleCode()) ){
						roleCode = "APPADMIN";
					}
				}
			}
		}else{
			if( roles != null && roles.size() > 0 ){
				for( RoleDTO role : roles ){
					if( "BAPPADMIN".equals(role.getRoleCode()) ){
						roleCode = "BAPPADMIN";
						break;
					}else if( "APPADMIN".equals(role.getRoleCode()) ){
						roleCode = "APPADMIN";
					}
				}
			}
		}
		
		return roleCode;
	}
	
}
