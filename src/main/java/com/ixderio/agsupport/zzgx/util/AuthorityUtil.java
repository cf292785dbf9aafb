/*
 * Reads the logged-in user's identity from the LoginUserForm held in the session, and turns
 * request parameters and JSON trees into authorization and log objects. Each per-value getter
 * comes as a pair: one takes an HttpSession, and the other takes the current session from
 * Struts2Utils and delegates to it. Job and org lookups fill missing values on the shared
 * LoginUserForm through omOrgService or loginUserService, chosen by
 * WebsConstantsUtil.APP_ABOVE_LAYER_NAME, and then read the values back from AdsOrgContext.
 * getUserMessage and initLog gather these values into one AuthUser or LogDTO, and initParam
 * bundles request parameters with that AuthUser. getLayers, getOrgDeptUsers and getServices
 * flatten nested JSON trees into typed lists keyed by tree level.
 */
package com.ixderio.agsupport.zzgx.util;

import com.ixderio.ads.fw.utils.Struts2Utils;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.service.IRoleService;
import com.ixderio.agsupport.base.web.dataResourceManage.web.LayerPowerForm;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthDept;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthOrg;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthUser;
import com.ixderio.agsupport.base.web.dataauthorized.authform.SaveAuthData;
import com.ixderio.agsupport.common.service.IAgLoginUserService;
import com.ixderio.agsupport.common.utils.StringUtils;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.zzgx.serviceauthorized.web.form.ServiceAuthorizedJSonForm;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import net.sf.json.JSONArray;
import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * A Spring bean whose public methods run inside a transaction; it keeps no per-user state of its
 * own, so everything user-specific is read from or written to the session's login form.
 */
@Service
@Transactional
public class AuthorityUtil {
	
	/**
	 * Fills in positions and, in OPUS mode, the default org on the session's login form when they
	 * are missing; it is also handed to roleService for role lookup.
	 */
	@Autowired
    private IAgLoginUserService loginUserService;
	/**
	 * Used only in ORG mode, to look up the user's default org when the session form lacks one.
	 */
	@Autowired
	private IOmOrgService omOrgService;
	@Autowired
	private IRoleService roleService;
	
	/**
	 * 获取登陆人在组织机构中的登陆名称
	 * @return
	 */
	public String getLoginName() {
		HttpSession session = Struts2Utils.getSession();
		LoginUserForm loginUserForm = AdsOrgContext.getLoginUser(session);
		return loginUserForm.getLoginName();
	}
	
	/**
	 * 获取登陆人默认岗位ID
	 * @param session
	 * @return
	 */
	public Long getLoginJobId(HttpSession session){
		// Stays 0 when no position can be found, so callers get 0 rather than null.
		Long jobId = 0L;
		LoginUserForm loginUserForm = AdsOrgContext.getLoginUser(session);
		// In ORG mode the user id is returned as the job id and is also written into the form's
		// posIds, so later reads of posIds give that same single value.
		if ("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)
				) {
			jobId = getLoginUserId();
			loginUserForm.setPosIds(new Long[]{ jobId });
		} else {
			Long[] jobIds = loginUserForm.getPosIds();
			// Positions are loaded only when the form has none; the form is then fetched again and
			// the first entry is taken as the default, so posIds {12, 30} gives 12.
			if(jobIds==null || jobIds.length==0){
				LoginUserForm loginUser = AdsOrgContext.getLoginUser(session);
				loginUserService.initLoginPosition(loginUser);
			}
			jobIds = AdsOrgContext.getLoginUser(session).getPosIds();
			if(jobIds!=null && jobIds.length>0){
				jobId = jobIds[0];
			}
		}
		return jobId;
	}
	
	/**
	 * 获取登陆人默认岗位ID
	 * @return
	 */
	public  Long getLoginJobId(){
		HttpSession session = Struts2Utils.getSession();
		return getLoginJobId(session);
	}
	
	/**
	 * 获取登陆人默认岗位名称，待确认方法
	 * @param session
	 * @return
	 */
	public String getLoginJobName(HttpSession session){
		// Unlike getLoginJobId this loads nothing: outside ORG mode it returns the first of the
		// form's posNames as already stored, or null when there are none.
		String jobName = null;
		LoginUserForm loginUserForm = AdsOrgContext.getLoginUser(session);
		// ORG mode returns an empty name and overwrites posNames with that single empty entry.
		if ("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)
				) {
			jobName = "";
			loginUserForm.setPosNames(new String[]{ jobName });
		} else {
			String[] jobNames = loginUserForm.getPosNames();
			if(jobNames!=null && jobNames.length>0){
				jobName = jobNames[0];
			}
		}
		return jobName;
	}
	
	/**
	 * 获取登陆人默认岗位名称，待确认方法
	 * @return
	 */
	public  String getLoginJobName(){
		HttpSession session = Struts2Utils.getSession();
		return getLoginJobName(session);
	}
	
	
	/**
	 * 获取登陆人ID
	 * @param session
	 * @return
	 */
	public Long getLoginUserId(HttpSession session){
		return AdsOrgContext.getLoginUser(session).getUser().getUserId();
	}
	
	/**
	 * 获取登陆人ID
	 * @return
	 */
	public Long getLoginUserId(){
		HttpSession session = Struts2Utils.getSession();
		return getLoginUserId(session);
	}
	
	/**
	 * 获取登陆人名称
	 * @param session
	 * @return
	 */
	public String getLoginUserName(HttpSession session){
		return AdsOrgContext.getLoginUser(session).getUser().getUserName();
	}
	
	/**
	 * 获取登陆人名称,待确认方法
	 * @return
	 */
	public String getLoginUserName(){
		HttpSession session = Struts2Utils.getSession();
		return getLoginUserName(session);
	}
	
	/**
	 * 获取登陆人默认机构ID
	 * @param session
	 * @return
	 */
	public Long getLoginOrgId(HttpSession session) {
		LoginUserForm loginUserForm = AdsOrgContext.getLoginUser(session);
		Long orgId = loginUserForm.getDefaultOrgId();
		// ORG mode fills both the default org id and name from omOrgService when the id is null or
		// 0. Other modes call initLoginOrg only when the layer name is OPUS; any other mode leaves
		// the stored value as it is.
		if ("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)
				) {
			// The null check comes first, so unboxing orgId for the comparison with 0L cannot
			// throw.
			if (orgId == null || orgId == 0L) {
				Long userId = loginUserForm.getUserId();
				OmOrgForm omOrgForm = omOrgService
						.getUserDefaultOrgByUserId(userId);
				loginUserForm.setDefaultOrgId(omOrgForm.getOrgId());
				loginUserForm.setDefaultOrgName(omOrgForm.getOrgName());
			}
		} else {
			if (orgId == null || orgId == 0L) {
				LoginUserForm loginUser = AdsOrgContext.getLoginUser(session);
				if("OPUS".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)){
					loginUserService.initLoginOrg(loginUser);
				}
			}
		}
		// Read again from the context so that a value set by either fill path is returned; when
		// nothing was filled this is the original value, which may be null or 0.
		orgId = AdsOrgContext.getLoginUser(session).getDefaultOrgId();
		return orgId;
	}
	
	/**
	 * 获取登陆人默认机构ID
	 * @return
	 */
	public Long getLoginOrgId() {
		HttpSession session = Struts2Utils.getSession();
		return getLoginOrgId(session);
	}
	
	/**
	 * 获取登陆人默认机构名称
	 * @param session
	 * @return
	 */
	public String getLoginOrgName(HttpSession session) {
		LoginUserForm loginUserForm = AdsOrgContext.getLoginUser(session);
		String orgName = loginUserForm.getDefaultOrgName();
		if ("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)
				) {
			// Same fill as getLoginOrgId, but triggered by a blank name rather than a missing id,
			// so a form that has an id but no name still gets both refreshed.
			if (StringUtils.isBlank(orgName)) {
				Long userId = loginUserForm.getUserId();
				OmOrgForm omOrgForm = omOrgService
						.getUserDefaultOrgByUserId(userId);
				loginUserForm.setDefaultOrgId(omOrgForm.getOrgId());
				loginUserForm.setDefaultOrgName(omOrgForm.getOrgName());
			}
		} else {
			if (StringUtils.isBlank(orgName)) {
				LoginUserForm loginUser = AdsOrgContext.getLoginUser(session);
				if("OPUS".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)){
					loginUserService.initLoginOrg(loginUser);
				}
			}
		}
		orgName = AdsOrgContext.getLoginUser(session).getDefaultOrgName();
		return orgName;
	}
	
	/**
	 * 获取登陆人默认机构名称
	 * @return
	 */
	public String getLoginOrgName() {
		HttpSession session = Struts2Utils.getSession();
		return getLoginOrgName(session);
	}
	
	/**
	 * 获取登陆人角色编号
	 * @param session
	 * @return
	 */
	public String getRoleCode(HttpSession session){
		// Role code resolution is left entirely to roleService, which receives loginUserService to
		// work with.
		return roleService.getRoleCode(session,loginUserService);
	}
	
	/**
	 * 获取登陆人角色编号
	 * @return
	 */
	public String getRoleCode(){
		HttpSession session = Struts2Utils.getSession();
		return getRoleCode(session);
	}
	/**
	 * 获取登陆人是否是应用管理员
	 * @return
	 */
	public boolean isBAppAdmin(){
		// A null role code compares false, so a user without a role is not treated as an app
		// admin.
		if("BAPPADMIN".equals(getRoleCode())){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * 获取登陆人基本权限信息
	 * @param session
	 * @return
	 */
	public AuthUser getUserMessage(HttpSession session){
		
		/*获取登陆人岗位ID和名称*/
		Long jobId = getLoginJobId(session);
		// The name is read after the id because only getLoginJobId may load positions into the
		// form; getLoginJobName reads them as already stored.
		String jobName = getLoginJobName(session);
		
		/*获取登陆人员工ID和名称*/
		Long userId = getLoginUserId(session);
		String userName = getLoginUserName(session);
		
		/*获取登陆人默认机构ID和名称*/
		Long orgId = getLoginOrgId(session);
		String orgName = getLoginOrgName(session);
		
		AuthUser authUser = new AuthUser();
		authUser.setOrgId(orgId);
		authUser.setOrgName(orgName);
		authUser.setJobId(jobId);
		authUser.setJobName(jobName);
		authUser.setUserId(userId);
		authUser.setUserName(userName);
		
		return authUser;
	}
	/**
	 * 获取登陆人基本权限信息
	 * @return
	 */
	public AuthUser getUserMessage(){
		HttpSession session = Struts2Utils.getSession();
		return getUserMessage(session);
	}
	/**
	 * 初始化日志信息log
	 * @return
	 */
	public LogDTO initLog(){
		HttpSession session = Struts2Utils.getSession();
		LogDTO log = new LogDTO();
		// The remote address as the servlet container sees it, which may be a proxy's address
		// rather than the client's.
		String operationIp = Struts2Utils.getRequest().getRemoteAddr();
		Date date = new Date();
		
		// Each getter may update the shared login form; as in getUserMessage, the position name is
		// read after the position id.
		Long orgId = getLoginOrgId(session);
		String orgName = getLoginOrgName(session);
		Long posId = getLoginJobId(session);
		String posName = getLoginJobName(session);
		Long userId = getLoginUserId(session);
		String userName = getLoginUserName(session);
		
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
	
	/**
	 * 初始化授权参数信息
	 * @return
	 */
	public SaveAuthData initParam(){
		HttpSession session = Struts2Utils.getSession();
		// All parameters are raw strings from the current request; only dayhow,
		// authorizationObject and rightType are converted to numbers.
		String layerData =Struts2Utils.getRequest().getParameter("authorizationData");  //服务信息,即目录或服务信息
		String orgUserData = Struts2Utils.getRequest().getParameter("authorizationUser"); //机构部门人员信息
		String userData = Struts2Utils.getRequest().getParameter("authorizaper"); //个人.个人为空，可以用""代替
		String dayhow =Struts2Utils.getRequest().getParameter("dayhow");  //生效期限,有效时间，单位为天，空表示永久有效
		String datascope = Struts2Utils.getRequest().getParameter("datascope");  //数据范围
		String[] hkarea = Struts2Utils.getRequest().getParameterValues("hkarea");  //区域,可以颗选，多个或者一个。
		String extent=Struts2Utils.getRequest().getParameter("extent");  //框选范围
		String authobject = Struts2Utils.getRequest().getParameter("authorizationObject");//授权对象
		String rightType=Struts2Utils.getRequest().getParameter("rightType");//授权权限类型
		
		SaveAuthData authorizedData = new SaveAuthData();
		authorizedData.setAuthorizationData(layerData);
		authorizedData.setAuthorizationUser(orgUserData);
		authorizedData.setAuthorizaper(userData);
		
		// A missing or empty numeric parameter becomes null, while other non-numeric text makes
		// Long.parseLong throw NumberFormatException; for example dayhow "30" gives 30 but "30d"
		// throws.
		Long validay = (dayhow==null||dayhow.length()<=0)?null:Long.parseLong(dayhow);
		authorizedData.setDayhow(validay);
		authorizedData.setDatascope(datascope);
		authorizedData.setHkarea(hkarea);
		authorizedData.setExtent(extent);
		Long authorizationObject = (authobject==null||authobject.length()<=0)?null:Long.parseLong(authobject);
		authorizedData.setAuthorizationObject(authorizationObject);
		Long rType = (rightType==null||rightType.length()<=0)?null:Long.parseLong(rightType);
		authorizedData.setRightType(rType);
		
		// Attaching the logged-in user's org, job and identity runs the same session lookups and
		// form updates as getUserMessage.
		AuthUser authUser = getUserMessage(session);
		authorizedData.setAuthUser(authUser);
		
		return authorizedData;
	}
	/**
	 * 获取服务和目录的关系信息
	 * @param layerData
	 * @return
	 */
	public Map<String, List<LayerPowerForm>> getLayers(String layerData){
		// Both lists are put into the map before parsing, so the result always has the keys dir
		// and lay, even for an empty array.
		Map<String, List<LayerPowerForm>>  dirLayers = new HashMap<String, List<LayerPowerForm>>();		
		List<LayerPowerForm> dirs = new ArrayList<LayerPowerForm>();
		List<LayerPowerForm> lays = new ArrayList<LayerPowerForm>();
		dirLayers.put("dir", dirs);
		dirLayers.put("lay", lays);
		// Expects a JSON array of top-level nodes whose own id and name are never read; only their
		// children and grandchildren are used.
		JSONArray jsonArray = JSONArray.fromObject(layerData);
		for(int i=0; i<jsonArray.size(); i++){
			JSONObject jobject = jsonArray.getJSONObject(i);
			Object orgChild = jobject.get("children");
					
			// A top-level node whose children value is missing, null, JSON null, an empty string
			// or the text null contributes nothing.
			if(isNotJsonBank(orgChild)){
				
				JSONArray arraychid = (JSONArray) orgChild;
				for(int j=0; j<arraychid.size(); j++){
					JSONObject jDirObj = arraychid.getJSONObject(j);
					Long dirId =  jDirObj.getLong("id");
					String dirName = jDirObj.getString("name");
					Object layChild=jDirObj.get("children");
					// A directory with children contributes only its leaf layers, and a directory
					// without children is recorded itself. For example, children
					// [{id:1,name:a,children:[{id:5,name:x}]},{id:2,name:b}] yields lay [5 x] and
					// dir [2 b].
					if(isNotJsonBank(layChild))
					{
						JSONArray layerchild = (JSONArray)layChild;
						for(int k=0; k<layerchild.size(); k++){
							JSONObject jLayerObj = layerchild.getJSONObject(k);
							Long layerId =  jLayerObj.getLong("id");;
							String layerName = jLayerObj.getString("name");
							LayerPowerForm layForm = new LayerPowerForm();
							layForm.setId(layerId);
							layForm.setLayerName(layerName);
							lays.add(layForm);
						}
					}else{
						LayerPowerForm dirForm = new LayerPowerForm();
						dirForm.setId(dirId);
						dirForm.setLayerName(dirName);
						dirs.add(dirForm);
					}
					
				}
			}
		
		}
		
		return dirLayers;
	}
	
	
	//orgId orgName depts deptId deptName users userId userName jobId jobName 
	public Map<String, List> getOrgDeptUsers(String orgUserData){
		// The returned map always holds org, dept and user lists, and only the deepest level
		// present is kept. An org with no depts becomes an AuthOrg, a dept with no users becomes
		// an AuthDept, and each user becomes an AuthUser that carries its job, dept and org.
		Map<String, List>  orgDeptUsers = new HashMap<String, List>();		
		List<AuthOrg> orgs = new ArrayList<AuthOrg>();
		List<AuthDept> depts = new ArrayList<AuthDept>();
		List<AuthUser> users = new ArrayList<AuthUser>();
		orgDeptUsers.put("org", orgs);
		orgDeptUsers.put("dept", depts);
		orgDeptUsers.put("user", users);
		JSONArray jsonArray = JSONArray.fromObject(orgUserData);
		if(jsonArray!=null && jsonArray.size()>0){
			for(int i=0; i<jsonArray.size(); i++){
				JSONObject jobject = jsonArray.getJSONObject(i);
				// The org id and name are read for every entry and copied into each dept and user
				// created under it.
				Long orgId = jobject.getLong("orgId");
				String orgName = jobject.getString("orgName");
				Object arrChild = jobject.get("depts");
					
				if(isNotJsonBank(arrChild)){
					
					JSONArray arraychid = (JSONArray) arrChild;
					for(int j=0; j<arraychid.size(); j++){
						JSONObject jDirObj = arraychid.getJSONObject(j);
						Long deptId =  jDirObj.getLong("deptId");
						String deptName = jDirObj.getString("deptName");
						Object userObjs=jDirObj.get("users");
						if(isNotJsonBank(userObjs))
						{
							JSONArray userchild = (JSONArray)userObjs;
							for(int k=0; k<userchild.size(); k++){
								JSONObject jUserObj = userchild.getJSONObject(k);
								Long jobId =  jUserObj.getLong("jobId");
								String jobName = jUserObj.getString("jobName");
								Long userId=jUserObj.getLong("userId");
								String userName = jUserObj.getString("userName");
								AuthUser authuser = new AuthUser(jobId, jobName, userId, userName, orgId, orgName, deptId, deptName);
								users.add(authuser);
							}
						}else{
							AuthDept authDept = new AuthDept(deptId, deptName,orgId, orgName);
							depts.add(authDept);
						}
						
					}
				}else{
					AuthOrg authorg = new AuthOrg(orgId, orgName);
					orgs.add(authorg);				
				}
			}			
		}
		return orgDeptUsers;
	}
	
	/**
	 * An object counts as present unless it is null, JSONNull, an empty string or the string null.
	 * An empty JSONArray still counts as present, so a node with children [] adds nothing to any
	 * list.
	 */
	private boolean isNotJsonBank(Object obj){
		if(obj!=null && !"null".equals(obj)&&!"".equals(obj)&&!obj.equals(JSONNull.getInstance())){
			return true;
		}
		return false;
	}
	

/***************以下是跟服务代码相关的*/
	/**
	 * 获取服务的权限关系
	 * @param layerData
	 * @return
	 */
	public Map<String, List<ServiceAuthorizedJSonForm>> getServices(String layerData){
		// Walks the tree the same way as getLayers, but keeps org and directory ids as strings.
		// The top-level node's id and name are copied into every entry, and the directory id is
		// stored as the service type.
		Map<String, List<ServiceAuthorizedJSonForm>>  dirLayers = new HashMap<String, List<ServiceAuthorizedJSonForm>>();		
		List<ServiceAuthorizedJSonForm> dirs = new ArrayList<ServiceAuthorizedJSonForm>();
		List<ServiceAuthorizedJSonForm> lays = new ArrayList<ServiceAuthorizedJSonForm>();
		dirLayers.put("dir", dirs);
		dirLayers.put("lay", lays);
		JSONArray jsonArray = JSONArray.fromObject(layerData);
		for(int i=0; i<jsonArray.size(); i++){
						
			JSONObject jobject = jsonArray.getJSONObject(i);
			String orgId = jobject.getString("id");
			String orgName = jobject.getString("name");				
			Object orgChild = jobject.get("children");
					
			if(isNotJsonBank(orgChild)){
				
				JSONArray arraychid = (JSONArray) orgChild;
				for(int j=0; j<arraychid.size(); j++){
					JSONObject jDirObj = arraychid.getJSONObject(j);					
					String dirId =  jDirObj.getString("id");
					Object layChild=jDirObj.get("children");
					// dirForm is built for every directory, but it is added to dirs only when the
					// directory has no children.
					ServiceAuthorizedJSonForm dirForm = new ServiceAuthorizedJSonForm();				
					dirForm.setOrgId(orgId);
					dirForm.setOrgName(orgName);
					dirForm.setServiceType(dirId);
					if(isNotJsonBank(layChild))
					{
						JSONArray layerchild = (JSONArray)layChild;
						for(int k=0; k<layerchild.size(); k++){
							JSONObject jLayerObj = layerchild.getJSONObject(k);
							Long serviceId =  jLayerObj.getLong("id");;
							String serviceName = jLayerObj.getString("name");
							// 每个服务单独一个对象，避免覆盖前面已加入的服务
							ServiceAuthorizedJSonForm serviceForm = new ServiceAuthorizedJSonForm();
							serviceForm.setOrgId(orgId);
							serviceForm.setOrgName(orgName);
							serviceForm.setServiceType(dirId);
							// Leaf entries carry org, service type, service id and name, while
							// directory entries leave service id and name unset.
							serviceForm.setServiceId(serviceId);
							serviceForm.setServiceName(serviceName);
							lays.add(serviceForm);
						}
					}else{

						dirs.add(dirForm);
					}
					
				}
			}
		
		}
		
		return dirLayers;
	}
}
