/*
 * Serves the "system" REST resource of a map application: user lookup and password change,
 * projects and their layers, menus, layer attribute (MIS) queries, labels and bookmarks with
 * sharing, database pool control, map corrections and file uploads. Most methods URL-decode some
 * path or query segments, delegate to an injected Spring service, and turn the result into a
 * string with json-lib's JSONObject or JSONArray. The HTTP session carries per-user fallbacks: a
 * "user" attribute supplies a missing userId, and getDefalutLayerInfos stores "CURR_PROJECT_ID",
 * which queryLayerMisInfoById and getLayerCount read when no projectId is given. For that fallback
 * to work, getDefalutLayerInfos must run earlier in the same session. Many endpoints catch
 * exceptions and answer null, an empty string or a fixed word instead of an error status. Several
 * write operations first record an audit entry through WebsConstantsUtil.systemLog.
 */
package com.ixderio.agcom.rest;

import com.ixderio.agcom.common.ConfigProperties;
import com.ixderio.agcom.common.Md5Utils;
import com.ixderio.agcom.dbpool.DBPoolConfigurator;
import com.ixderio.agcom.spatial.bean.AgFeatureSet;
import com.ixderio.agcom.spatial.service.IAgSpatialStatsService;
import com.ixderio.agcom.system.bean.AgEnum;
import com.ixderio.agcom.system.bean.BookMark;
import com.ixderio.agcom.system.bean.DataSet;
import com.ixderio.agcom.system.bean.DataSource;
import com.ixderio.agcom.system.bean.DataUseRight;
import com.ixderio.agcom.system.bean.DirLayerTree;
import com.ixderio.agcom.system.bean.DirType;
import com.ixderio.agcom.system.bean.Discode;
import com.ixderio.agcom.system.bean.Field;
import com.ixderio.agcom.system.bean.Function;
import com.ixderio.agcom.system.bean.Label;
import com.ixderio.agcom.system.bean.Layer;
import com.ixderio.agcom.system.bean.LayerLegend;
import com.ixderio.agcom.system.bean.LayerMis;
import com.ixderio.agcom.system.bean.LayerMisResult;
import com.ixderio.agcom.system.bean.LayerUrl;
import com.ixderio.agcom.system.bean.MapParam;
import com.ixderio.agcom.system.bean.MapParamResult;
import com.ixderio.agcom.system.bean.Metadata;
import com.ixderio.agcom.system.bean.Module;
import com.ixderio.agcom.system.bean.OmOrg;
import com.ixderio.agcom.system.bean.Project;
import com.ixderio.agcom.system.bean.ProjectLayer;
import com.ixderio.agcom.system.bean.SeniorFunction;
import com.ixderio.agcom.system.bean.StatsProject;
import com.ixderio.agcom.system.bean.StatsResult;
import com.ixderio.agcom.system.bean.TiledLayer;
import com.ixderio.agcom.system.bean.User;
import com.ixderio.agcom.system.bean.UserBookMark;
import com.ixderio.agcom.system.bean.UserOrgProject;
import com.ixderio.agcom.system.bean.UserProjectLayer;
import com.ixderio.agcom.system.service.IAgComAreaService;
import com.ixderio.agcom.system.service.IAgComBookMarkService;
import com.ixderio.agcom.system.service.IAgComDataUseRightService;
import com.ixderio.agcom.system.service.IAgComDirTypeService;
import com.ixderio.agcom.system.service.IAgComLabelService;
import com.ixderio.agcom.system.service.IAgComLayerLegendService;
import com.ixderio.agcom.system.service.IAgComLayerService;
import com.ixderio.agcom.system.service.IAgComLayerUrlService;
import com.ixderio.agcom.system.service.IAgComLoginService;
import com.ixderio.agcom.system.service.IAgComMapCorrectService;
import com.ixderio.agcom.system.service.IAgComMapParamService;
import com.ixderio.agcom.system.service.IAgComMetadataService;
import com.ixderio.agcom.system.service.IAgComProjectService;
import com.ixderio.agcom.system.service.IAgComRestUtilsService;
import com.ixderio.agcom.system.service.IAgComSeniorFunctionService;
import com.ixderio.agcom.system.service.IAgComStatsProjectService;
import com.ixderio.agcom.system.service.IAgComSystemService;
import com.ixderio.agcom.system.service.IAgComUserOrgProjectService;
import com.ixderio.agcom.system.service.IAgComUserOrgService;
import com.ixderio.agcom.system.service.IAgComUserProjectLayerService;
import com.ixderio.agcom.webservice.WebsConstantsUtil;
import com.ixderio.agsupport.base.entity.AgSupUserLabel;
import com.ixderio.agsupport.base.entity.MapCorrect;
import com.ixderio.agsupport.common.service.IAgOmOrgService;
import com.ixderio.agsupport.common.service.IAgOmUserService;
import com.sun.jersey.api.spring.Autowire;
import com.sun.jersey.spi.resource.Singleton;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.codehaus.jettison.json.JSONException;
import org.springframework.beans.factory.annotation.Autowired;

@Singleton
@Autowire
@Path("system")
public class SystemRest {

	/**
	 * Every field in this block is injected by Spring when Jersey creates the singleton. Endpoints
	 * call these services directly and assume they are already set.
	 */
	@Autowired
	private IAgOmOrgService agOmOrgService;
	@Autowired
	private IAgOmUserService agOmUserService;
	@Autowired
	private IAgComLoginService agComLoginService;
	@Autowired
	private IAgComProjectService agComProjectService;
	@Autowired
	private IAgComLayerService agComLayerService;
	@Autowired
	private IAgComSystemService agComSystemService;
	@Autowired
	private IAgComAreaService agComAreaService;
	@Autowired
	private IAgComLayerUrlService agComLayerUrlService;
	@Autowired
	private IAgComDirTypeService agComDirTypeService;
	@Autowired
	private IAgComLabelService agComLabelService;
	/**
	 * Supplies pasePostInputStream, which the POST endpoints (addLabel, updateLabel, getMisInfo,
	 * addMapCorrectInfo) use to read the request body into a string before parsing it.
	 */
	@Autowired
	private IAgComRestUtilsService agComRestUtilsService;
	@Autowired
	private IAgComSeniorFunctionService agComSeniorFunctionService;
	@Autowired
	private IAgComStatsProjectService agComStatsProjectService;
	@Autowired
	private IAgComMapParamService agComMapParamService;
	@Autowired
	private IAgComUserOrgProjectService agComUserOrgProjectService;
	@Autowired
	private IAgComUserProjectLayerService agComUserProjectLayerService;
	@Autowired
	private IAgComMetadataService agComMetadataService;
	@Autowired
	private IAgComDataUseRightService agComDataUseRightService;
	@Autowired
	private IAgComBookMarkService agComBookMarkService;
	@Autowired
	private IAgComMapCorrectService agComMapCorrectService;
	@Autowired
	private IAgSpatialStatsService agSpatialStatsService;
	@Autowired
	private IAgComLayerLegendService agComLayerLegendService;
	/**
	 * Writes audit records. Its systemLog calls get the caller's "userId" request parameter, the
	 * client's remote address, an event code, an operation name and a message.
	 */
	@Autowired
	private WebsConstantsUtil websConstantsUtil;
	@Autowired
	private IAgComUserOrgService agComUserOrgService;
	
	/**
	 * 判断用户名是否存在
	 * @param userName
	 * @return
	 */
	@GET
	@Path("checkUserName/{username}")
	@Produces(MediaType.TEXT_HTML)
	public String checkUserName(@PathParam("username")String userName)
	{
		// Stays false if the service call throws, so a failed lookup reads as "user does not
		// exist" and not as an error.
		boolean userExist=false;
		try
		{			
			// The segment may arrive percent-encoded, for example "a%20b" becomes "a b". A
			// malformed escape throws IllegalArgumentException, which is swallowed, so the raw
			// segment is checked instead.
			userName = (userName!=null)?URLDecoder.decode(userName, "UTF-8"):null;
		}
		catch (Exception e) {
		}
		try 
		{
			// The boolean is turned into the text "true" or "false" by concatenation with an empty
			// string.
			userExist=agComLoginService.checkUserName(userName);
			return userExist+"";
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userExist+"";
	}
	
	/**
	 * 验证用户名和密码
	 * @param userName
	 * @param password
	 * @param request
	 * @return
	 */
	@GET
	@Path("getUser/{username}/{password}")
	@Produces({ MediaType.APPLICATION_JSON }) 
	public String validateUser(@PathParam("username")String userName,@PathParam("password")String password,@Context HttpServletRequest request)
	{
		// Stays null when validation or serialization throws, so the client then gets no JSON
		// body.
		String js=null;
		User user=null;
		try
		{			
			// Only the user name is URL-decoded. The password segment reaches the service exactly
			// as Jersey delivered it.
			userName = (userName!=null)?URLDecoder.decode(userName, "UTF-8"):null;
		}
		catch (Exception e) {
		}
		try 
		{
			// The service both checks the credentials and returns the matching User. The whole
			// bean is then serialized to JSON.
			user=agComLoginService.validateAndGetUser(userName, password);
			JSONObject  json=JSONObject .fromObject(user);
			js=json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return js;
	}
	
	/**
	 * 根据用户id获取用户信息
	 * @param userId
	 * @param request
	 * @return
	 */
	@GET
	@Path("getUserById/{userId}")
	@Produces({ MediaType.APPLICATION_JSON }) 
	public String getUserById(@PathParam("userId")String userId,@Context HttpServletRequest request)
	{
		String js=null;
		User user=null;
		try 
		{
			// If the lookup returns null, the setPassword call below throws NullPointerException
			// and the catch leaves js null.
			user=agComLoginService.findUserById(userId);
			// The password is blanked before serialization, so the JSON sent back carries an empty
			// password field.
			user.setPassword("");
			JSONObject  json=JSONObject .fromObject(user);
			js=json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return js;
	}
	
	/**
	 * Looks up a user by the URL-decoded login name. It blanks the password and returns the user
	 * as JSON, or null on any failure, including an unknown name.
	 */
	@GET
	@Path("getUserByName/{userName}")
	@Produces({ MediaType.APPLICATION_JSON }) 
	public String getUserByName(@PathParam("userName")String userName,@Context HttpServletRequest request)
	{
		String js=null;
		User user=null;
		try
		{			
			userName = (userName!=null)?URLDecoder.decode(userName, "UTF-8"):null;
		}
		catch (Exception e) {
		}
		try 
		{
			user=agComLoginService.findUserByUserName(userName);
			user.setPassword("");
			JSONObject  json=JSONObject .fromObject(user);
			js=json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return js;
	}
	
	/**
	 * 修改密码
	 * @param userId 用户id
	 * @param oldPassWord 老密码
	 * @param newPassWord 新密码
	 * @param request
	 * @return 修改成功，则返回1，密码不对，则返回0，失败则返回2
	 */
	@GET
	@Path("updatePassword/{userId}")
	@Produces({ MediaType.APPLICATION_JSON,MediaType.TEXT_HTML}) 
	public String updatePassword(@PathParam("userId")String userId,@QueryParam("oldPassWord")String oldPassWord,@QueryParam("newPassWord")String newPassWord,@Context HttpServletRequest request)
	{
		User user=null;
		String reBackMsg="1";
		try
		{
			// A missing oldPassWord or newPassWord query parameter makes decode throw, and the
			// method then reports "2".
			oldPassWord=java.net.URLDecoder.decode(oldPassWord, "UTF-8");
			newPassWord=java.net.URLDecoder.decode(newPassWord, "UTF-8");
	        
	        user=agComLoginService.findUserById(userId);
	        // The same Md5Utils hashing is used for the check and for the update, so the stored
	        // value must be in the form getMD5ofStr produces.
	        Md5Utils md5 = new Md5Utils();
	    		   
	        // The stored password is compared against the hash of the supplied old password, never
	        // against the plain text. Only when they match is the new password hashed and saved.
	        if(!user.getPassword().equals(md5.getMD5ofStr(oldPassWord)))
	        	reBackMsg="0";
	        else
	           	agComLoginService.updateUserPassWord(md5.getMD5ofStr(newPassWord), userId);
		}
		catch (Exception e) {
			// Also covers an unknown userId: findUserById then yields a null user whose
			// getPassword call throws.
			reBackMsg="2";
		}
		return reBackMsg;
	}
	
	/**
	 * 修改用户信息
	 * @param request
	 * @return
	 */
	@SuppressWarnings("deprecation")
	@POST
	@Path("updateUser")
	@Produces({ MediaType.APPLICATION_JSON,MediaType.TEXT_HTML}) 
	public String updateUser(@Context HttpServletRequest request)
	{
		User user;
		try
		{
			// Fields are copied one-for-one from form parameters. Absent parameters become null
			// setters, while a missing or non-numeric "id" makes Long.valueOf throw.
			user=new User();
			user.setLoginName(request.getParameter("loginName"));
			user.setId(Long.valueOf(request.getParameter("id")));
			user.setPassword(request.getParameter("password"));
			user.setUserCode(request.getParameter("userCode"));
			user.setUserName(request.getParameter("userName"));
			user.setTitle(request.getParameter("title"));
			user.setSex(request.getParameter("sex"));
			user.setOfficeTel(request.getParameter("officeTel"));
			user.setMobile(request.getParameter("mobile"));
			user.setRtx(request.getParameter("rtx"));
			user.setQq(request.getParameter("qq"));
			user.setSeatNo(request.getParameter("seatNo"));
			user.setEmail(request.getParameter("email"));
			user.setRemark(request.getParameter("remark"));
	        // The service result's toString is returned as is. Any exception, including the id
	        // parse above, becomes "false".
	        return agComLoginService.updateUser(user).toString();
		}
		catch (Exception e) {
			return "false";
		}
	}
	
	/**
	 * 根据用户id获取专题列表，用户没有专题时返回初始专题
	 * @param userId
	 * @param request
	 * @return
	 */
	@GET
	@Path("getUserProject/{userid}")
	@Produces({ MediaType.APPLICATION_JSON }) 
	public String getProjectInfoByUserId(@PathParam("userid")Long userId,@Context HttpServletRequest request)
	{
		List<Project> resultData=null;
		// There is no try block, so a service exception propagates to Jersey instead of producing
		// a JSON body.
		resultData=agComProjectService.getAgSupProjectListByUser(userId);
		if(resultData.size()==0){
			// The fallback makes a user with no assigned projects see the initial projects instead
			// of an empty array.
			resultData=agComProjectService.getAgSupInitProjectInfo();
		}
		JSONArray  json=JSONArray .fromObject(resultData);
		return json.toString();
	}

	/**
	 * 获取默认的专题及默认切片图层
	 * @param request
	 * @return
	 */
	@GET
	@Path("getDefaultProjectInfo")
	@Produces({ MediaType.APPLICATION_JSON }) 
	public String getDefaultProjectInfo(@Context HttpServletRequest request)
	{
		List<Project> projects=null;
		List<TiledLayer> tiledLayers=null;
		// Both lists are fetched on every call, independent of any user.
		projects=agComProjectService.getAgSupInitProjectInfo();
		tiledLayers=agComLayerService.getDefaultTiledLayerInfo();
		Map<String,Object> resultMap=new HashMap<String,Object>();
		// Only the first initial project is exposed, under "project". The key is left out entirely
		// when there is none.
		if(projects.size()>0){
			resultMap.put("project", projects.get(0));
		}
		// "layers" is present only when at least one default tiled layer exists, so clients must
		// handle a map with neither key.
		if(tiledLayers.size()>0){
			resultMap.put("layers", tiledLayers);
		}
		JSONObject  json=JSONObject .fromObject(resultMap);
		return json.toString();
	}
	/**
	 * 根据项目Id获取图层样式信息
	 * @param request
	 * @return
	 */
	@GET
	@Path("getLayerStyleInfos/{projectid}")
	@Produces({ MediaType.TEXT_HTML }) 
	public String getLayerStyleInfoByProjectId(@PathParam("projectid")Long projectid,@Context HttpServletRequest request)
	{
		String js=null;
		Map<String,Object> dataMap=null;
		try {
			// The service supplies a map of style data, which is serialized as one JSON object.
			// The result is null if anything throws.
			dataMap=agComProjectService.getLayerStyleInfoByProjectId(projectid);
			JSONObject  json=JSONObject .fromObject(dataMap);
			js=json.toString();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return js;
	}
	
	/**
	 * Returns the default tiled layers of a project for a user as a JSON array. As a side effect
	 * it records the project as the session's current project.
	 */
	@GET
	@Path("getDefalutLayerInfos/{projectid}/{userId}")
	@Produces({ MediaType.TEXT_HTML }) 
	public String getDefalutLayerInfos(@PathParam("projectid")Long projectid,@PathParam("userId") Long userId,@Context HttpServletRequest request)
	{
		String js=null;
		try {
			// This session attribute is the projectId fallback for queryLayerMisInfoById and
			// getLayerCount. It is set before the lookup, so it changes even when the lookup
			// fails.
			request.getSession().setAttribute("CURR_PROJECT_ID", projectid);
			List<TiledLayer> tileds = agComProjectService.getDefalutLayerInfos(projectid,userId);
			JSONArray json = JSONArray.fromObject(tileds);
			js = json.toString();
		} 
		catch (Exception e) 
		{
			
			e.printStackTrace();
		}
		return js;	
	}
	
	/**
	 * 根据项目Id获取图层信息
	 * @param request
	 * @return
	 */
	@GET
	@Path("getLayerInfos/{projectid}/{userId}")
	@Produces({ MediaType.TEXT_HTML }) 
	public String getAllLayerInfoByProjectId(@PathParam("projectid")Long projectid,@PathParam("userId") Long userId,@Context HttpServletRequest request)
	{
		String js=null;
		Map<String,Object> dataMap=null;
		try {
			// Unlike getLayerStyleInfoByProjectId, this also passes userId, so the service can
			// filter the layers per user.
			dataMap=agComProjectService.getLayerInfoByProjectId(projectid,userId);
			JSONObject  json=JSONObject .fromObject(dataMap);
			js=json.toString();
		} 
		catch (Exception e) 
		{
			
			e.printStackTrace();
		}
		return js;
	}
	
	/**
	 * 获取mapParam列表
	 * @return
	 */
	@GET
	@Path("getMapParamList")
	@Produces({ MediaType.TEXT_HTML }) 
	public String getMapParamList()
	{
		String js=null;
		List<MapParamResult> list=null;
		try {
			// Returns all map parameter sets as a JSON array, or null when the service throws.
			list=agComMapParamService.getMapParamList();
			JSONArray  json=JSONArray .fromObject(list);
			js=json.toString();
		} 
		catch (Exception e) 
		{
			
			e.printStackTrace();
		}
		return js;
	}
	
	/**
	 * 根据Id获取地图参数
	 * @param mapParamId
	 * @return
	 */
	@GET
	@Path("getMapParam/{mapParamId}")
	@Produces({ MediaType.TEXT_HTML }) 
	public String getMapParam(@PathParam("mapParamId")Long mapParamId)
	{
		String js=null;
		MapParam mapParam=null;
		try {
			mapParam=agComMapParamService.getMapParam(mapParamId);
			
			// The single MapParam is serialized with JSONArray, unlike the single-object endpoints
			// that use JSONObject, so clients receive it in array form.
			JSONArray  json=JSONArray .fromObject(mapParam);
			js=json.toString();
		} 
		catch (Exception e) 
		{
			
			e.printStackTrace();
		}
		return js;
	}  
	

/**将后台获取的专题图层信息传递到前台*/
@GET
@Path("getLayerInfoByProjectLayerId/{projectLayerId}")
@Produces({ MediaType.TEXT_HTML }) 
public String getLayerInfoByProjectLayerId(@PathParam("projectLayerId")String projectLayerId,@Context HttpServletRequest request){
		 try {
			 // The id is passed through undecoded. Only the first matching row is returned.
			 List<ProjectLayer>lists = agComProjectService.getLayerInfoByProjectLayerId(projectLayerId);
			 if(lists.size()>0){
				 JSONObject  json=JSONObject.fromObject(lists.get(0));
				 return json.toString();
			 }else{
				 // An empty string, not "{}" or null, marks both "not found" and the error case.
				 return "";
			 }
			 
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
  }
	
	/**
     * 根据用户信息和系统返回主菜单列表
     * @param userId
     * @return
     */
    @GET
    @Path("getSystemMenuInfo/{userId}")
    @Produces({ MediaType.APPLICATION_JSON }) 
    public String getSystemMenuInfo(@PathParam("userId")Long userId,@Context HttpServletRequest request)
    {
        String js=null;
        List<Module> list=null;
        try {                   
            // When the user has no modules, the list falls back to the modules whose code is in
            // configuration key "agcom.default2DMapModuleCode".
            list=agComSystemService.getUserModuleList(userId);
            if(list.size()==0)
            	list=agComSystemService.getModuleListByCode(ConfigProperties.CONFIGMAP.get("agcom.default2DMapModuleCode"));
            JSONArray  json=JSONArray .fromObject(list);
            js=json.toString();
        } 
        catch (Exception e) 
        {
            
            e.printStackTrace();
        }
        return js;
    }
    
    /**
     * 根据用户信息和主菜单Id返回左侧菜单列表
     * @param userId
     * @param moduleId
     * @param request
     * @return
     */
    @GET
    @Path("getLeftMenuInfo/{userId}/{moduleId}/")
    @Produces({ MediaType.APPLICATION_JSON }) 
    public String getLeftMenuInfo(@PathParam("userId")Long userId,@PathParam("moduleId")Long moduleId,@Context HttpServletRequest request)
    {
        String js=null;
        List<Function> list=null;
        try {                          
            // Returns the functions the user may see under one top-level module, as a JSON array.
            list=agComSystemService.getUserLeftMenuList(userId,moduleId);
            JSONArray  json=JSONArray .fromObject(list); 
            js=json.toString();
        } 
        catch (Exception e) 
        {
            
            e.printStackTrace();
        }
        return js;
    }
    
    /**
     * 根据用户信息和模块Id返回功能列表
     * @param userId
     * @param moduleId
     * @param request
     * @return
     */
    @GET
    @Path("getFunctionInfo/{userId}/{moduleId}")
    @Produces({ MediaType.APPLICATION_JSON }) 
    public String getFunctionInfo(@PathParam("userId")Long userId,@PathParam("moduleId")Long moduleId,@Context HttpServletRequest request)
    {
        String js=null;
        List<Function> list=null;
        try {                   
            // Same inputs as getLeftMenuInfo, but it calls getUserFunctionList, a different
            // service query.
            list=agComSystemService.getUserFunctionList(userId,moduleId);
            JSONArray  json=JSONArray .fromObject(list); 
            js=json.toString();
        } 
        catch (Exception e) 
        {
            
            e.printStackTrace();
        }
        return js;
    } 
    
    /**
     * 根据功能编码（逗号分隔）返回左侧菜单列表
     * @param funcCode
     * @param request
     * @return
     */
    @GET
    @Path("getLeftMenuByFuncCode/{funcCode}")
    @Produces({ MediaType.APPLICATION_JSON }) 
    public String getLeftMenuByFuncCode(@PathParam("funcCode")String funcCode,@Context HttpServletRequest request)
    {
        String js=null;
        List<Function> list=new ArrayList<Function>();
        try {
            // Each comma-separated code is queried separately and the results are appended in code
            // order. For "A,B", A's menus come before B's, and an entry returned for both codes
            // appears twice.
            String[] codes=funcCode.split(",");
            for(int i=0,il=codes.length;i<il;i++){
                list.addAll(agComSystemService.getLeftMenuByFuncCode(codes[i]));
            }
            JSONArray  json=JSONArray .fromObject(list); 
            js=json.toString();
        } 
        catch (Exception e) 
        {
            
            e.printStackTrace();
        }
        return js;
    } 
    
    /**
     * 根据用户信息和专题Id返回数据集信息
     * @param userId
     * @param projectId
     * @return
     */
    @GET
    @Path("getDataSetInfo/{userId}/{projectId}")
    @Produces({ MediaType.APPLICATION_JSON }) 
    public String getDataSetInfo(@PathParam("userId")Long userId,@PathParam("projectId")Long projectId)
    {
        String js=null;
        List<DataSet> list=null;
        try {                          
            // The list is serialized unchanged, and null is returned if the service throws.
            list=agComSystemService.getUserDataSetList(userId,projectId);
           
            JSONArray  json=JSONArray .fromObject(list); 
            js=json.toString();
        } 
        catch (Exception e) 
        {
            
            e.printStackTrace();
        }
        return js;
    } 
    //返回行政区域信息
    @GET
    @Path("getUserArea/{userId}")
    @Produces({ MediaType.TEXT_HTML})
    public String getUserAreaInfo(@PathParam("userId") Long userId,@Context HttpServletRequest request){
         // Serializes the service's map of administrative areas as a JSON object. There is no try
         // block, so failures propagate to Jersey.
         Map js=agComAreaService.getAgSupDiscodeListByUser(userId);
         JSONObject  json=JSONObject .fromObject(js);
        return json.toString();
    }
    
    /**
     * Returns the queryable layers of a project for a user, each with its field list attached.
     * Layers configured on the project take priority over the user's custom layers.
     */
    @GET
    @Path("getQueryLayerInfo/{userId}/{projectId}")
    @Produces({ MediaType.APPLICATION_JSON }) 
    public String getQueryLayerInfo(@PathParam("userId")Long userId,@PathParam("projectId")Long projectId,@Context HttpServletRequest request)
    {
        String js=null;
        List<ProjectLayer> list=null;
        try {   
           
            // Project-level query layers come first. Only when that list is empty does the user's
            // custom project layer list take its place.
            list=agComProjectService.getQeuryLayerListByObjId(projectId,userId);
            if(list.size()>0){
                for (int i = 0,il=list.size(); i < il; i++) {
                    // Fields are looked up per layer by the layer's id, so a list of n layers
                    // costs n extra field queries.
                    List<Field> fields=agComSystemService.getProjectLayerField(list.get(i).getId());
                    list.get(i).setFields(fields);
                }
            }else{
                // The fallback list gets the same field enrichment as the primary list, so the
                // response shape is the same in both cases.
                list=agComProjectService.getQeuryCustomLayerListByUserProjectId(projectId,userId);
                for (int j = 0,il=list.size(); j < il; j++) {
                    List<Field> fields=agComSystemService.getProjectLayerField(list.get(j).getId());
                    list.get(j).setFields(fields);
                }
            }
            JSONArray json=JSONArray.fromObject(list); 
            js=json.toString();
        } 
        catch (Exception e) 
        {
            
            e.printStackTrace();
        }
        return js;
    } 
    
    /**
     * 获取图层MIS信息（显示的Tab）
     * @param projectLayerIds 专题图层主键
     * @param userId 用户id，为空时取会话中的用户
     * @return 图层MIS集合
     */
    @GET
    @Path("getLayerMisInfoByUserId/{projectLayerIds}") 
    @Produces({ MediaType.TEXT_HTML }) 
    public String getLayerMisInfoByUserId(@PathParam("projectLayerIds")String projectLayerIds,@QueryParam("userId")Long userId,@Context HttpServletRequest request)
    {
		String js=null;
		List<LayerMis> layerMis = null;
		try {
			// A missing path id returns null before any lookup.
			if(projectLayerIds==null)
				return js;
			// An explicit userId query parameter wins. Otherwise the id of the "user" object in
			// the session is used. When neither exists, userId stays null and is passed on as
			// null.
			if(userId==null)
			{
				if(request.getSession().getAttribute("user")!=null)
				{
					User user = (User)request.getSession().getAttribute("user");
					userId = user.getId();
				}
			}
			// projectLayerIds is handed to the service unchanged. Splitting a list of ids, if any,
			// is the service's job.
			layerMis = agComLayerUrlService.getLayerMisInfoByUserId(userId,projectLayerIds);
			JSONArray json = JSONArray.fromObject(layerMis);
			js=json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return js;
    }
    
    /**
     * 获取图层URL
     * @param projectLayerId 图层主键
     * @param where 过滤条件
     * @return 图层URL集合
     */
    @GET
    @Path("getLayerURL/{projectLayerId}/{where}") 
    @Produces({ MediaType.TEXT_HTML }) 
    public String getLayerURL(@PathParam("projectLayerId")String projectLayerId,@PathParam("where")String where,@QueryParam("userId")Long userId,@Context HttpServletRequest request)
    {
        String js=null;
        List<LayerUrl> layerUrlsList = null;
        
        try {
            // Both path segments must be present. The filter "where" is URL-decoded just before
            // the call, so an encoded filter such as "A%3D1" reaches the service as "A=1".
            if(projectLayerId==null||where==null)
                return js;
            // Same session fallback for userId as in getLayerMisInfoByUserId.
            if(userId==null)
            {
                if(request.getSession().getAttribute("user")!=null)
                {
                    User user = (User)request.getSession().getAttribute("user");
                    userId = user.getId();
                }
            }
            layerUrlsList = agComLayerUrlService.getLayerUrlByProjectLayerId(projectLayerId,URLDecoder.decode(where, "UTF-8"),userId);
            JSONArray json = JSONArray.fromObject(layerUrlsList);
            js=json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return js;
    }
    
    @GET
    @Path("getLayerMIS/{projectLayerId}")
    @Produces({ MediaType.TEXT_HTML }) 
    public String getLayerMIS(@PathParam("projectLayerId")String projectLayerId,@QueryParam("userId")Long userId,@Context HttpServletRequest request)
    {
        String js=null;
        List<LayerMis> mis = null;
        try {
            if(projectLayerId==null)
                return js;
            // Same userId fallback again. The MIS lookup here takes a single project layer id
            // rather than a list.
            if(userId==null)
            {
                if(request.getSession().getAttribute("user")!=null)
                {
                    User user = (User)request.getSession().getAttribute("user");
                    userId = user.getId();
                }
            }
            mis = agComLayerUrlService.getLayerMisInfoByPLId(projectLayerId,userId);
            JSONArray json = JSONArray.fromObject(mis);
            js=json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return js;
    }
       
    /**
     * Runs a paged, filtered attribute query against one MIS definition. It returns the feature
     * set together with an echo of the query parameters, so the client can request the next page.
     */
    @GET
    @Path("queryLayerMisInfoById/{id}/{queryValue}/{geometry}/{where}/{orderbyFields}/{layerWhere}")
    @Produces({ MediaType.TEXT_HTML }) 
    public String queryLayerMisInfoById(@PathParam("id")String id,@PathParam("queryValue")String queryValue,@PathParam("geometry")String geometry,
            @PathParam("where")String where,@PathParam("orderbyFields")String orderbyFields,
            @QueryParam("startRow")String startRow,
            @QueryParam("endRow")String endRow,@QueryParam("userId")Long userId,
            @QueryParam("projectId")Long projectId,@PathParam("layerWhere")String layerWhere,@Context HttpServletRequest request)
    {
        String js=null;
        // The lookup runs outside the try block, so an exception here propagates to Jersey rather
        // than producing the "{error:...}" answer.
        LayerMis layermis = agComLayerUrlService.getLayerMisInfoById(id);
        String orderbyField="";
        String orderSortType="";
        try {
           // Each optional segment is decoded in its own try block, so one bad percent-escape
           // leaves only that value raw while the others are still decoded.
           try{
        	   if(queryValue!=null&&!queryValue.trim().equals("")){
                   queryValue = URLDecoder.decode(queryValue,"UTF-8");
               }
           }
           catch(RuntimeException e){
               
           }
           
           try{
        	   if(geometry!=null&&!(geometry.trim().equals(""))){
                   geometry=URLDecoder.decode(geometry, "UTF-8");
               }
           }
           catch(RuntimeException e){
               
           }

           try{
        	   if(layerWhere!=null&&!(layerWhere.trim().equals(""))){
                   layerWhere=URLDecoder.decode(layerWhere, "UTF-8");
               }
           }
           catch(RuntimeException e){
               
           }
            try{
             // The literal text "null" counts as absent, as does a blank value. Such values are
             // passed on undecoded.
             if(where!=null&&!(where.trim().equals(""))&&!(where.equals("null"))){
                 where=URLDecoder.decode(where, "UTF-8");
             }
           }
           catch(RuntimeException e){
               
           }
            
           try{
               // orderbyFields is expected as "<field> <direction>". For "NAME DESC", orderbyField
               // becomes "NAME" and orderSortType becomes "DESC". For "NAME" alone, reading index
               // 1 throws, which is swallowed, so orderSortType stays "".
               if(orderbyFields!=null&&!(orderbyFields.trim().equals(""))&&!(orderbyFields.equals("null"))){
                   orderbyFields = URLDecoder.decode(orderbyFields, "UTF-8");
                   orderbyField = orderbyFields.split(" ")[0];
                   orderSortType = orderbyFields.split(" ")[1];
               }
              }
              catch(RuntimeException e){
                  
              }
              
            
            // An unknown MIS id skips the query entirely, and the method returns null.
            if(layermis!=null)
            {
                if(userId==null)
                {
                    if(request.getSession().getAttribute("user")!=null)
                    {
                        User user = (User)request.getSession().getAttribute("user");
                        userId = user.getId();
                    }
                }
                // When no projectId is given, it comes from the session's "CURR_PROJECT_ID", set
                // by getDefalutLayerInfos. Without that call the id stays null.
                if(projectId==null)
                {
                    if(request.getSession().getAttribute("CURR_PROJECT_ID")!=null)
         		   {
                    	projectId = Long.valueOf(request.getSession().getAttribute("CURR_PROJECT_ID").toString());
         		   }
                }
                 // The service receives the full decoded orderbyFields string. The split field and
                 // direction are used only for the echo below.
                 AgFeatureSet agFeatureSet = agComLayerUrlService.queryLayerMisInfoById(layermis,geometry,layerWhere,queryValue,where,orderbyFields,startRow,endRow,userId,projectId);
                 // The echo is a JavaScript-style literal with unquoted keys and single-quoted
                 // strings, not strict JSON. For id=5, startRow=0 and endRow=20 it begins
                 // "{id:5,layerWhere:'...',queryValue:'...',startRow:0,endRow:20,queryType:'mis',...".
                 agFeatureSet.setQueryParam("{id:"+id+",layerWhere:'"+layerWhere+"',queryValue:'"+queryValue+"',startRow:"+startRow+",endRow:"+endRow+",queryType:'mis',geometry:'"+geometry+"',where:\""+where+"\",orderbyFields:['"+orderbyField+"'],orderSortType:'"+orderSortType+"'}");
                 JSONObject json = JSONObject.fromObject(agFeatureSet);
                 js=json.toString();
            }
        }catch (Exception e) {
            e.printStackTrace();
            // Errors are reported in the body as "{error:<message>}", again unquoted, rather than
            // through an HTTP status.
            return  "{error:"+e.getMessage()+"}";
        }
        return js;
    }
    
    @GET
    @Path("getLayerMisOnlyValueById/{id}/{field}")
    @Produces({ MediaType.TEXT_HTML }) 
    public String getLayerMisOnlyValueById(@PathParam("id")String id,@PathParam("field")String field,@Context HttpServletRequest request)
    {
        try {
            // Only an UnsupportedEncodingException is caught here. A malformed escape throws
            // IllegalArgumentException, which propagates.
            field = URLDecoder.decode(field, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Fetches the distinct values a field holds for this MIS id. Each value is paired below
        // with a display label.
        List<String> result = agComLayerUrlService.getLayerMisOnlyValueById(id,field);
        
        
        // The enum map translates stored codes into display text for the same id and field.
        Map<String,String> enumValue = agComLayerService.getEnumValue(id,field,true);
        List<AgEnum> resultList = new ArrayList<AgEnum>();
        for (int i = 0,il=result.size(); i < il; i++) {
            // The label falls back to the raw value when no map exists, the map is empty, or the
            // code is missing. With {"1":"Yes"}, value "1" pairs with "Yes" and value "2" pairs
            // with "2".
            AgEnum agEnum = new AgEnum(result.get(i),enumValue==null||enumValue.isEmpty() ||(enumValue.get(result.get(i))==null)?result.get(i):enumValue.get(result.get(i)));
            resultList.add(agEnum);
        }
        JSONArray json = JSONArray.fromObject(resultList);
        return json.toString();
    }
    /**
     * 获取专题目录信息（树形结构）
     * @param userId 用户Id
     * @param projectIds 专题Id
     * @param request
     * @return 目录树
     */
    @GET
    @Path("getDirTypeInfo/{userId}/{projectIds}")
    @Produces({ MediaType.TEXT_HTML }) 
    public String getDirTypeInfo(@PathParam("userId")Long userId,@PathParam("projectIds")String projectIds,@Context HttpServletRequest request)
    {
       
        // The service returns pre-rendered tree items as text. They are wrapped under a root item
        // with id 0 in the unquoted literal style the tree widget reads.
        StringBuffer js = agComDirTypeService.getDirTypeInfo(projectIds,userId);
        return "{id:0,item:["+js.toString()+"]}";
    }
    /**
     * 获取图层根节点目录
     * @param request
     * @return
     */
    @GET
    @Path("getRootDirtype")
    @Produces({ MediaType.TEXT_HTML }) 
    public String getRootDirtype(@Context HttpServletRequest request)
    {
       
        // Returns the top-level layer directories as a JSON array, with no user filtering.
        List<DirType> dirTypeList = agComDirTypeService.getRootDirtype();
        JSONArray json = JSONArray.fromObject(dirTypeList);
        return json.toString();
    }
    /**
     * 获取图层资源目录
     * @param dirId 目录Id
     * @param userId 用户Id
     * @param state 状态
     * @param request
     * @return 资源目录树
     */
    @GET
    @Path("getResourceCatalog/{dirId}/{userId}/{state}")
    @Produces({ MediaType.TEXT_HTML }) 
    public String getResourceCatalog(@PathParam("dirId")String dirId,@PathParam("userId")String userId,@PathParam("state")String state,@Context HttpServletRequest request)
    {
       
        // userId and state stay strings and are passed through unparsed. The output uses the same
        // "{id:0,item:[...]}" wrapper as getDirTypeInfo.
        StringBuffer js = agComDirTypeService.getResourceCatalog(dirId,userId,state);
        return "{id:0,item:["+js.toString()+"]}";
    }
    
    @GET
    @Path("getResourceCatalogByLayerName/{dirId}/{userId}/{state}/{queryLayerName}")
    @Produces({ MediaType.TEXT_HTML }) 
    public String getResourceCatalogByLayerName(@PathParam("dirId")String dirId,@PathParam("userId")String userId,@PathParam("state")String state,@PathParam("queryLayerName")String queryLayerName,@Context HttpServletRequest request)
    {
       try {
           // A malformed escape here throws IllegalArgumentException, which is not caught.
           queryLayerName = URLDecoder.decode(queryLayerName,"UTF-8");
       } catch (UnsupportedEncodingException e) {
           e.printStackTrace();
       }
       StringBuffer js=null;
       // "0" means "no name filter" and returns the unfiltered catalog. Any other value filters
       // the catalog by layer name.
       if(queryLayerName.equals("0")){
            js = agComDirTypeService.getResourceCatalog(dirId,userId,state);
       }else{
           js = agComDirTypeService.getResourceCatalogByLayerName(dirId,userId,state,queryLayerName);
       }
        return "{id:0,item:["+js.toString()+"]}";
    }
    @GET
    @Path("getResourceCatalogLayer/{id}")
    @Produces({ MediaType.APPLICATION_JSON }) 
    public String getResourceCatalogLayer(@PathParam("id")Long id,@Context HttpServletRequest request)
    {
        String js="";
        
        try {
            // A null buffer becomes an empty item list, giving "{id:7,item:[]}" for directory 7.
            // The directory id, not 0, is the root id here.
            StringBuffer rs= agComLayerService.getLayerByDirId(id);
            js = (rs==null)?"":rs.toString();
            js = "{id:"+id+",item:["+js+"]}";
        }
        catch (Exception e) 
        {
            
            e.printStackTrace();
        }
        // If the service throws, js keeps its initial "" and the client gets an empty body.
        return js;
    }
     /**
     * 获取目录下用户不可用的图层
     * @param dirId 目录Id
     * @param userId 用户Id
     * @param request
     * @return
     */
    @GET
    @Path("getUnAvailableLayersByDirIdAndUser/{dirId}/{userId}")
    @Produces({ MediaType.APPLICATION_JSON }) 
    public String getUnAvailableLayersByDirIdAndUserState(@PathParam("dirId")String dirId,@PathParam("userId")String userId,@Context HttpServletRequest request)
    {
       String js="";
       
       try {
           // Same wrapping as getResourceCatalogLayer, using the raw dirId string as the root id.
           StringBuffer rs= agComLayerService.getUnAvailableLayersByDirIdAndUser(dirId,userId);
           js = (rs==null)?"":rs.toString();
           js = "{id:"+dirId+",item:["+js+"]}";
       }
       catch (Exception e) 
       {
           
           e.printStackTrace();
       }
       return js;
    }
    
     /**
     * 获取标记信息
     * @param userId 用户Id
     * @param projectId 专题Id
     * @param request
     * @return
     */
    @GET
    @Path("getLabel/{userId}/{projectId}")
    @Produces({ MediaType.APPLICATION_JSON }) 
    public String getLabel(@PathParam("userId")String userId,@PathParam("projectId")String projectId,@Context HttpServletRequest request) throws JSONException
    {
       
       String post=null;
       try {
                 // Returns the labels visible to the user in a project as a JSON array, or null
                 // when the service throws.
                 List<Label> lists= agComLabelService.getLabelInfo(userId,projectId);
        JSONArray array=JSONArray.fromObject(lists);
         post=array.toString();

        
    } catch (Exception e) {
        e.printStackTrace();
    }
       return post;
       

    }  
    
    @GET
    @Path("getUserLabelByUserIdAndLabelId/{userId}/{labelId}")
    @Produces({ MediaType.APPLICATION_JSON }) 
    public String getUserLabelByUserIdAndLabelId(@PathParam("userId")String userId,@PathParam("labelId")String labelId,@Context HttpServletRequest request) throws JSONException
    {
       
       String post=null;
       try {
                 // Returns the label rows linking this user and this label id, or null on failure.
                 List<Label> lists= agComLabelService.getUserLabelByUserIdAndLabelId(userId,labelId);
        JSONArray array=JSONArray.fromObject(lists);
         post=array.toString();

        
    } catch (Exception e) {
        e.printStackTrace();
    }
       return post;
       

    }   
    
    @GET
    @Path("deleteLabel/{id}")
    @Produces({ MediaType.APPLICATION_JSON }) 
    public String deleteLabel(@PathParam("id")String id,@Context HttpServletRequest request) throws JSONException
    {
       
       String post=null;
       // The audit entry is written before the deletion starts, so it is recorded even when the
       // deletion then fails. The user id in the log comes from the "userId" query parameter, not
       // from a path segment.
       websConstantsUtil.systemLog(request.getParameter("userId"),request.getRemoteAddr(), "01-001-002-0004", "标记管理", "删除了标记ID为"+id+"的标记信息");
       try {
          // User-label association rows for this label are deleted first, then the label itself.
          // The label service's result is returned.
          agComLabelService.deleteUserLabelInfo(id);  
        return agComLabelService.deleteLabelInfo(id);
        
    } catch (Exception e) {
        e.printStackTrace();
    }
       return post;
       

    }   
    @GET
    @Path("delUserLabelById/{id}")
    @Produces({ MediaType.APPLICATION_JSON }) 
    public String delUserLabelById(@PathParam("id")String id,@Context HttpServletRequest request) throws JSONException
    {
       
       String post=null;
       // Logs, then deletes one user-label association row by its own id, leaving the label
       // untouched.
       websConstantsUtil.systemLog(request.getParameter("userId"),request.getRemoteAddr(), "01-001-002-0004", "标记管理", "删除了标记ID为"+id+"的标记关联表信息");
       try {
                    
        return agComLabelService.delUserLabelById(id);
        
    } catch (Exception e) {
        e.printStackTrace();
    }
       return post;
       

    }   
    
    
    @GET
    @Path("deleteUserLabelInfo/{shareUserId}/{id}")
    @Produces({ MediaType.APPLICATION_JSON }) 
    public String deleteUserLabelInfo(@PathParam("shareUserId")String shareUserId,@PathParam("id")String id,@Context HttpServletRequest request) throws JSONException
    {
       
       String post=null;
       websConstantsUtil.systemLog(request.getParameter("userId"),request.getRemoteAddr(), "01-001-002-0004", "标记管理", "删除了标记的关联表的ID为"+id+"的标记信息");
       try {
                    
        // Deletes the association between a shared-to user and the label. The answer is the
        // service result, or null on failure.
        return agComLabelService.delUserLabelByShareUserIdAndLabelId(shareUserId,id);
        
    } catch (Exception e) {
        e.printStackTrace();
    }
       return post;
       

    }   
    
    @POST
    @Path("addLabel")
    @Produces({ MediaType.APPLICATION_JSON }) 
    public String addLabel(InputStream is,@Context HttpServletRequest request) throws JSONException
    {
       
       String post=null;
       
       try {
         // Reads the raw POST body as a string. An empty body becomes a one-element array holding
         // an empty object, so the service always gets parseable JSON text.
         post=agComRestUtilsService.pasePostInputStream(request, is);
         if(post.equals("")){
        	 post="[{}]";				//提交内容为空时使用空对象
         }
         // The full posted payload is embedded in the audit message.
         websConstantsUtil.systemLog(request.getParameter("userId"),request.getRemoteAddr(), "01-001-002-0002", "标记管理", "添加标记信息为：" +post);
         
          return agComLabelService.addLableInfo(post);
            

        
    } catch (Exception e) {
        e.printStackTrace();
    }
       // Both a parse failure and a service failure end here with an empty JSON object.
       return "{}";
       

    }     
      
    @POST
    @Path("updateLabel")
    @Produces({ MediaType.APPLICATION_JSON }) 
    public String updateLabel(InputStream is,@Context HttpServletRequest request) throws JSONException
    {
       
       String post=null;
       
       try {
         // Same body handling as addLabel, but with the update event code. The body goes to
         // updateLabelInfo.
         post=agComRestUtilsService.pasePostInputStream(request, is);
         if(post.equals("")){
        	 post="[{}]";				//提交内容为空时使用空对象
         }
         websConstantsUtil.systemLog(request.getParameter("userId"),request.getRemoteAddr(), "01-001-002-0003", "标记管理", "更新标记信息为：" +post);
         
          return agComLabelService.updateLabelInfo(post);
            

        
    } catch (Exception e) {
        e.printStackTrace();
    }
       return "{}";
       

    }
    @POST
    @Path("getMisInfo")
    @Produces({ MediaType.APPLICATION_JSON }) 
    public String getMisInfo(InputStream is,@Context HttpServletRequest request) throws JSONException
    {
    	String js=null;
        String post=null;
        LayerMisResult resultList = null;
        
        try {
        	// The body holds the MIS query description. Empty input is normalized the same way as
        	// for labels.
        	post=agComRestUtilsService.pasePostInputStream(request, is);
            if(post.equals("")){
           	 post="[{}]";				//提交内容为空时使用空对象
            }
            
            resultList = agComLayerUrlService.getLayerMisInfo(post);
            JSONObject json = JSONObject.fromObject(resultList);
            // Unlike the label endpoints, a failure yields null rather than "{}".
            js=json.toString();
            
        } catch (Exception e) {
			e.printStackTrace();
		}
        
        return js;
    }
    
    @GET
    @Path("createDbPool")
    @Produces({ MediaType.TEXT_HTML })
    public String createDbPool(@QueryParam("id")Long id,@Context HttpServletRequest request){
        // Without an id, every GIS connection pool is destroyed and then rebuilt from the servlet
        // context. Destroying first ensures the rebuild does not meet pools that are still open.
        if(id==null)
        {
            DBPoolConfigurator.destroyDBPool();
            DBPoolConfigurator.init(request.getSession().getServletContext());
            websConstantsUtil.systemLog(request.getParameter("userId"), request.getRemoteAddr(), "01-001-002-0011", "数据源模块", "初始化所有GIS数据库连接池");
        }else{
            // With an id, only that data source's pool is created. A data source the lookup cannot
            // find makes the log line below throw, and there is no catch.
            DataSource ds = agComSystemService.getDataSourceInfoById(id);
            DBPoolConfigurator.createDBPool(ds);
            websConstantsUtil.systemLog(request.getParameter("userId"), request.getRemoteAddr(), "01-001-002-0011", "数据源模块", "创建一个连接池:"+ds.getIp()+"/"+ds.getUser()+"/"+ds.getSid());
        }
        return "success";
    }
    
    @GET
    @Path("removeDbPool")
    @Produces({ MediaType.TEXT_HTML })
    public String removeDbPool(@QueryParam("id")Long id,@Context HttpServletRequest request){
        // Removal needs an explicit id. Without one, a message string is returned instead of
        // "success".
        if(id==null)
        {
            return "数据源ID为空值";
        }else{
            // Pools are addressed by the decimal string of the data source id, for example "12"
            // for id 12.
            DBPoolConfigurator.removeDBPool(id+"");
        }
        return "success";
    }
    
    @GET
    @Path("locateDiscode/{id}/{locateId}")
    @Produces({ MediaType.TEXT_HTML })
    public String locateDiscode(@PathParam("id")String id,@PathParam("locateId")String locateId){
        // Both path segments must be numeric. Long.valueOf runs outside the try block, so a bad
        // value propagates as NumberFormatException.
        Discode discode = new Discode();
        discode.setId(Long.valueOf(id));
        discode.setDiscodeLocate(agComSystemService.getAgSupDiscodeLocateById(Long.valueOf(locateId)));
        String js="";
        try {
            Map result = new HashMap();
            result.put("id", id);
            // The response pairs the requested id with the area geometry as WKT. Any failure in
            // the lookup or serialization returns "".
            result.put("wkt", agComAreaService.locateToDiscode(discode));
            JSONObject json = JSONObject.fromObject(result);
            js=json.toString();
        } catch (Exception e) {
            js="";
        }
        return js;
    }

    @GET
    @Path("getDiscodeByLocate/{x}/{y}/{level}")
    @Produces({ MediaType.TEXT_HTML })
    public String getDiscodeByLocate(@PathParam("x")String x,@PathParam("y")String y,@PathParam("level")String level){
        
        String js="";
        try {
            // Coordinates and level stay strings and are passed straight to the service, which
            // finds the administrative area at that point.
            Discode discode = agComAreaService.getDiscodeByLocate(x,y,level);
            JSONObject json = JSONObject.fromObject(discode);
            js=json.toString();
        } catch (Exception e) {
            js="";
        }
        return js;
    }
    
    @GET
    @Path("getSeniorFunction/{userId}/{projectId}")
    @Produces({ MediaType.TEXT_PLAIN}) 
    public String getSeniorFunction(@PathParam("userId")String userId,@PathParam("projectId")String projectId,@Context HttpServletRequest request)
    {
        // Returns the senior functions configured for the user and project as a JSON array. There
        // is no error handling.
        List<SeniorFunction> lists=agComSeniorFunctionService.getSeniorFunction(userId,projectId);
        JSONArray array=JSONArray.fromObject(lists);
        return array.toString();
    }
    
    @GET
    @Path("updateSeniorFunction/{userId}/{funcId}/{isOpen}")
    @Produces({ MediaType.TEXT_PLAIN}) 
    public String updateSeniorFunction(@PathParam("userId")String userId,@PathParam("funcId")String funcId,@PathParam("isOpen")String isOpen,@Context HttpServletRequest request)
    {
        // The log text chooses between enable and disable wording, based only on whether isOpen
        // equals "1".
        websConstantsUtil.systemLog(request.getParameter("userId"), request.getRemoteAddr(), "01-001-002-0013", "高级功能模块", (isOpen.equals("1")?"启用":"停用")+"ID为"+funcId+"的高级功能");
        
        // The service result is converted to text by concatenation, whatever its type.
        return agComSeniorFunctionService.updateSeniorFunction(userId,funcId,isOpen)+"";
    }
    
    @GET
    @Path("getStatsProjectList/{userId}/{projectId}")
    @Produces({ MediaType.TEXT_PLAIN}) 
    public String getStatsProjectList(@PathParam("userId")String userId,@PathParam("projectId")String projectId,@Context HttpServletRequest request)
    {
        // Returns the statistics projects for the user and project as a JSON array. Exceptions
        // propagate.
        List<StatsProject> lists=agComStatsProjectService.getStatsProjectList(userId,projectId);
        JSONArray array=JSONArray.fromObject(lists);
        return array.toString();
    }
    
    @GET
    @Path("statsStatsProject/{statsId}/{statsTerms}/{size}")
    @Produces({ MediaType.TEXT_PLAIN}) 
    public String statsStatsProject(@PathParam("statsId")String statsId,@PathParam("statsTerms")String statsTerms,@PathParam("size")String size)
    {
        JSONArray array=null;
        try {
            // After decoding, the literal "null" is replaced by an empty string, so "null" and a
            // real empty filter are treated alike.
            statsTerms = URLDecoder.decode(statsTerms, "UTF-8");
            statsTerms = (statsTerms!=null && !statsTerms.equals("null"))?statsTerms:"";
            List<StatsResult> lists = agComStatsProjectService.statsStatsProject(statsId,statsTerms,size);
            array=JSONArray.fromObject(lists);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failure anywhere leaves array null, and the client then gets "".
        return (array!=null)?array.toString():"";
    }
    /**
     * 创建自定义专题
     * @param layerIds 图层id集合（逗号分隔）
     * @param projectName 专题名称
     * @param userId 用户id
     * @return 新专题id，失败返回false
     */
    @GET
    @Path("addProjectByUser/{layerIds}/{projectName}/{userId}") 
    @Produces({ MediaType.TEXT_HTML }) 
    public String addProjectByUser(@PathParam("layerIds") String layerIds,@PathParam("projectName")String projectName,
    		@PathParam("userId")Long userId,@QueryParam("mapParamId")String mapParamId,@Context HttpServletRequest request) {
    	// The user lookup runs before the try block, so a failure there propagates instead of
    	// producing "false".
    	User user = agComLoginService.findUserById(userId.toString());
    	String returnValue = "true";
    	Project project = null;
    	try {
	    	projectName = URLDecoder.decode(projectName, "UTF-8");
	    	
	    	// A missing mapParamId query parameter falls back to the default map parameter's id.
	    	// If there is no default, it stays null.
	    	if(mapParamId == null){
		    	MapParamResult mapParam = agComMapParamService.getDefaultMapParam();
				if(mapParam != null){
					mapParamId = mapParam.getId().toString();
				}
	    	}
	    	
	        Date today = new Date();
	    	// The creation time is stored as date only, such as "2020-01-31" in yyyy-MM-dd form.
	    	SimpleDateFormat f=new SimpleDateFormat("yyyy-MM-dd"); 
	    	String time=f.format(today); 
	    	
	    	//新增自定义专题
	    	project = new Project();
	    	project.setProjectName(projectName);
	    	//state为1， 表示自定义生成的专题
	    	project.setState("1");
	    	project.setCreator(user.getUserName());
	    	// The user must have a department. A null department throws here, and the method
	    	// returns "false".
	    	project.setOrgId(user.getDepartment().getId().toString());
	    	project.setMapParamId(mapParamId);
	    	project.setCreateTime(time);
	    	//poworCode 为空
	    	project.setPoworCode("");
	    	//1为系统管理员创建
	    	project.setAdminCreate("1");
	    	// The new project's id is read back from the same Project object, so the insert is
	    	// expected to fill it in.
	    	agComProjectService.addProjectByUser(project);
	    	//新专题的Id
	    	Long maxPrimary = project.getId();
	    	UserOrgProject userOrgProject = new UserOrgProject();
	    	userOrgProject.setUserId(userId);
	    	userOrgProject.setProjectId(maxPrimary);
	        // Links the user to the new project before any layers are added.
	        agComUserOrgProjectService.addUserOrgProject(userOrgProject);
	    	
	    	
	    	//新增用户图层表，将用户选择的图层添加到用户图层中
	    	String[] layerIdsArr = null;
	    	// A comma after position 0 means several ids. "3,7" inserts two layer rows, and "3"
	    	// inserts one. A list that starts with a comma goes to the single-id branch, where
	    	// parsing the whole string throws.
	    	if(layerIds.indexOf(",")>0){
	    		layerIdsArr = layerIds.split(",");
	    		for(int i=0;i<layerIdsArr.length;i++){
	    			UserProjectLayer userProjectLayer = new UserProjectLayer();
		        	userProjectLayer.setUserId(userId);
		        	userProjectLayer.setProjectId(maxPrimary);
		        	userProjectLayer.setLayerId(Long.parseLong(layerIdsArr[i]));
		        	agComUserProjectLayerService.addUserProjectLayer(userProjectLayer);
	    		}
	    	}else{
	    		UserProjectLayer userProjectLayer = new UserProjectLayer();
	        	userProjectLayer.setUserId(userId);
	        	userProjectLayer.setProjectId(maxPrimary);
	        	userProjectLayer.setLayerId(Long.parseLong(layerIds));
	        	agComUserProjectLayerService.addUserProjectLayer(userProjectLayer);
	    	}
	    	// On success the new project id is returned as text. Any exception returns "false",
	    	// and rows written before it stay in place.
	    	returnValue = maxPrimary.toString();
    	} catch (Exception e) {
			e.printStackTrace();
			returnValue = "false";
		}
    	return returnValue;
    }
    
    /**
     * 根据专题id和用户id获取专题图层列表
     * @param projectId 专题id
     * @param userId 用户id
     * @return 专题图层列表
     */
    @GET
	@Path("getLayersByUser/{projectId}/{userId}") 
	@Produces({ MediaType.TEXT_PLAIN })
	public String getLayersByUser(@PathParam("projectId")String projectId,@PathParam("userId")String userId,@Context HttpServletRequest request) {
		// Both ids must be numeric strings. A parse failure propagates as NumberFormatException.
		List<Layer> lists=agComLayerService.getLayersByUser(Long.parseLong(projectId),Long.parseLong(userId));
		JSONArray array=JSONArray.fromObject(lists);
		return array.toString();
	}
    @GET
    @Path("getGrantAndCustomProByUserId/{userId}/{date}") 
    @Produces({ MediaType.TEXT_PLAIN })
    public String getGrantProjectByUser(@PathParam("userId")String userId,@Context HttpServletRequest request) {
    	// Like getProjectInfoByUserId, an empty result falls back to the initial projects, here
    	// covering both granted and custom projects.
    	List<Project> projectlists=agComProjectService.getGrantAndCustomProByUserId(Long.parseLong(userId));
    	if(projectlists.size()==0){
			projectlists=agComProjectService.getAgSupInitProjectInfo();
		}
        JSONArray array=JSONArray.fromObject(projectlists);
        return array.toString();
    }
    /**
	 * 获得用户创建的专题
	 * @param userId 用户id
	 * @return 专题列表信息
	 */
	@GET
	@Path("getCustomProjectByUser/{userId}") 
	@Produces({ MediaType.TEXT_PLAIN })
	public String getCustomProjectByUser(@PathParam("userId")String userId) {
		// Returns only the projects this user created, as a JSON array.
		List<Project> projectlists = agComProjectService.getCustomProjectByUser(Long.parseLong(userId));
		JSONArray array=JSONArray.fromObject(projectlists);
		return array.toString();
	}
	
	 /**
	 * 根据专题Id、用户id和图层Id关联表用户专题中添加图层
	 * @param editLayerIds 图层id集合
	 * @param projectId 专题id
	 * @param userId 用户id
	 * @return String类型字符串
	 */
	@GET
    @Path("editProjectByUser/{editLayerIds}/{projectName}/{projectId}/{userId}") 
    @Produces({ MediaType.TEXT_HTML })
    public String editProjectByUser(@PathParam("editLayerIds")String editLayerIds,@PathParam("projectName")String projectName,
    		@PathParam("projectId")String projectId,@PathParam("userId")Long userId,@Context HttpServletRequest request) {
    	// Renames the project, then replaces the user's custom layer set. The project name is
    	// stored exactly as received, without URL-decoding.
    	String[] layerIdsArr = null;
    	Project project = new Project();
    	project.setProjectName(projectName);
    	project.setId(Long.parseLong(projectId));
    	agComProjectService.updateProjectNameByProjectId(project);
    	//先删除用户自定义专题
    	agComProjectService.deleteCustomProjectByUser(Long.parseLong(projectId),userId);
    	// Same comma rule as addProjectByUser. There is no try block, so a bad id fails the
    	// request after the rename and the clearing have already run.
    	if(editLayerIds.indexOf(",")>0){
    		layerIdsArr = editLayerIds.split(",");
    		for(int i=0;i<layerIdsArr.length;i++){
    			UserProjectLayer userProjectLayer = new UserProjectLayer();
        		userProjectLayer.setUserId(userId);
        		userProjectLayer.setProjectId(Long.parseLong(projectId));
        		userProjectLayer.setLayerId(Long.parseLong(layerIdsArr[i]));
        		agComUserProjectLayerService.addUserProjectLayer(userProjectLayer);
    		}
    	}else{
    		UserProjectLayer userProjectLayer = new UserProjectLayer();
    		userProjectLayer.setUserId(userId);
    		userProjectLayer.setProjectId(Long.parseLong(projectId));
    		userProjectLayer.setLayerId(Long.parseLong(editLayerIds));
    		agComUserProjectLayerService.addUserProjectLayer(userProjectLayer);
    	}
    	return projectId;
    }
	
	@GET
    @Path("addUserProjectLayers/{editLayerIds}/{projectName}/{projectId}/{userId}") 
    @Produces({ MediaType.TEXT_HTML })
    public String addUserProjectLayers(@PathParam("editLayerIds")String editLayerIds,@PathParam("projectName")String projectName,
    		@PathParam("projectId")String projectId,@PathParam("userId")Long userId,@Context HttpServletRequest request){
		// Adds layers to an existing user project, logging the project name and the raw id list
		// first.
		websConstantsUtil.systemLog(request.getParameter("userId"), request.getRemoteAddr(), "01-001-002-0012", "专题管理", "增加用户工程图层表:"+projectName+"/"+editLayerIds);
		String[] layerIdsArr = null;
		// Every id is deleted before any id is inserted, so an existing row for a listed layer is
		// replaced, not duplicated. A list such as "5,5" deletes twice and then inserts two rows.
		if(editLayerIds.indexOf(",")>0){
    		layerIdsArr = editLayerIds.split(",");
    		for(int i=0;i<layerIdsArr.length;i++){
    			agComUserProjectLayerService.delUserProjectLayerByUserIdProIdLayerId(Long.parseLong(projectId),userId,Long.parseLong(layerIdsArr[i]));
    		}
    		for(int i=0;i<layerIdsArr.length;i++){
    			UserProjectLayer userProjectLayer = new UserProjectLayer();
        		userProjectLayer.setUserId(userId);
        		userProjectLayer.setProjectId(Long.parseLong(projectId));
        		userProjectLayer.setLayerId(Long.parseLong(layerIdsArr[i]));
        		agComUserProjectLayerService.addUserProjectLayer(userProjectLayer);
    		}
    	}else{
    		// The single-id path keeps the same order: delete the pair, then insert it.
    		agComUserProjectLayerService.delUserProjectLayerByUserIdProIdLayerId(Long.parseLong(projectId),userId,Long.parseLong(editLayerIds));
    		UserProjectLayer userProjectLayer = new UserProjectLayer();
    		userProjectLayer.setUserId(userId);
    		userProjectLayer.setProjectId(Long.parseLong(projectId));
    		userProjectLayer.setLayerId(Long.parseLong(editLayerIds));
    		agComUserProjectLayerService.addUserProjectLayer(userProjectLayer);
    	}
    	return "success";
    }
	
    /**
	 * 删除自定义
	 * @param projectId 自定义专题Id
	 * @return String类型字符串
	 */
	@GET
    @Path("deleteCustomProject/{projectId}/{userId}") 
    @Produces({ MediaType.TEXT_HTML })
    public String deleteCustomProject(@PathParam("projectId")String projectId,@PathParam("userId")Long userId,@Context HttpServletRequest request){
		websConstantsUtil.systemLog(request.getParameter("userId"), request.getRemoteAddr(), "01-001-002-0008", "专题管理", "删除创建的自定义专题:"+projectId);
		// Checks whether the project has rows in the project layer table.
		List<ProjectLayer> projectLists = agComProjectService.getProjectLayerByProjectId(Long.parseLong(projectId));
		// If the project has project layers, only this user's custom layer rows are removed and
		// the project stays. Otherwise the project record, the user's layer rows and every
		// user-organization link to the project are deleted.
		if(projectLists.size()>0){
			agComProjectService.deleteCustomProjectByUser(Long.parseLong(projectId),userId);
		}else{
			agComProjectService.deleteProjectById(Long.parseLong(projectId));
			agComProjectService.deleteCustomProjectByUser(Long.parseLong(projectId),userId);
			agComProjectService.deleteUserOrgProjctByProjectId(Long.parseLong(projectId));
		}
		// "true" is returned regardless of which branch ran. Exceptions propagate.
		return "true";
	}
	
    
    @GET
	@Path("getGrantLayersByProjectId/{projectId}/{userId}") 
	@Produces({ MediaType.TEXT_PLAIN })
	public String getGrantLayersByProjectId(@PathParam("projectId")String projectId,@PathParam("userId")String userId) {
		// Returns the layers of the project that the user has been granted, as a JSON array.
		List<Layer> lists=agComLayerService.getGrantLayersByProjectId(Long.parseLong(projectId),Long.parseLong(userId));
		JSONArray array=JSONArray.fromObject(lists);
		return array.toString();
	}
     
    /**
     * 获取不带nobs字段的图层列表
     * @param projectId 专题id
     * @param userId 用户id
     * @return ProjectLayer类型的实体
     */
    @GET
	@Path("getQeuryLayerNoBsByObjId/{projectId}/{userId}") 
	@Produces({ MediaType.TEXT_PLAIN })
	public String getQeuryLayerNoBsByObjId(@PathParam("projectId")String projectId,@PathParam("userId")String userId) {
		List<ProjectLayer> lists = null;
		// Both ids are parsed with Long.valueOf. Non-numeric input propagates as
		// NumberFormatException.
		lists = agComProjectService.getQeuryLayerNoBsByObjId(Long.valueOf(projectId), Long.valueOf(userId));
		JSONArray array=JSONArray.fromObject(lists);
		return array.toString();
	}
    
    
    @GET
    @Path("getLayerField/{projectLayerId}")
    @Produces({MediaType.APPLICATION_JSON})
    public String getLayerField(@PathParam("projectLayerId") String projectLayerId){
        List<Field> fields = null;
        // The raw field list is passed through addEnumtoFieldResult before serialization, so
        // fields with enumerated values carry their enum data.
        fields = agComSystemService.getProjectLayerField(new Long(projectLayerId));
        fields = agComSystemService.addEnumtoFieldResult(fields);
        JSONArray j = JSONArray.fromObject(fields);
        return j.toString();
    }
    
    @GET
    @Path("getMISLayerField/{misId}")
    @Produces({MediaType.APPLICATION_JSON})
    public String getMISLayerField(@PathParam("misId") String misId){
        List<Field> fields = null;
        // Fields here are keyed by MIS id and get no enum enrichment, unlike getLayerField.
        fields = agComSystemService.getMisLayerField(Long.valueOf(misId));
        JSONArray j = JSONArray.fromObject(fields);
        return j.toString();
    }
    
    @GET
    @Path("getMetadata/{layerId}")
    @Produces({MediaType.APPLICATION_JSON})
    public String getMetadata(@PathParam("layerId") String layerId,@Context HttpServletRequest request){
        // Returns the layer's metadata as a JSON object. No null check is made before
        // serialization.
        Metadata metadata = agComMetadataService.getMetadataByLayerId(layerId);
        JSONObject js = JSONObject.fromObject(metadata);
        return js.toString();
        
    }
    
    /**
     * 获取专题下所有分类下的统计图层集合
     * 
     * @param porjectId 专题id
     * @param userId 用户id
     * @return map对象，key值为分类名，value值为分类下的统计图层集合
     */
    @GET
	@Path("getStatsLayer/{porjectId}/{userId}") 
	@Produces({ MediaType.APPLICATION_JSON })
	public String getStatsLayer(@PathParam("porjectId")String porjectId,@PathParam("userId")String userId) {
    	try {
    		// The service groups statistics layers by category name. The map becomes a JSON object
    		// with one key per category.
    		Map<String,List> lists = agSpatialStatsService.getStatsLayer(porjectId,userId);
    		JSONObject j = JSONObject.fromObject(lists);
    		return j.toString();
    	} catch(Exception e){
    		e.printStackTrace();
    	}
    	// A failure returns null.
    	return null;
	}
    
    @GET
    @Path("getDataUseRightByLayerId/{projectLayerId}")
    @Produces({MediaType.APPLICATION_JSON})
    public String getDataUseRightByLayerId(@PathParam("projectLayerId") String projectLayerId){
        // The project layer id must be numeric. The data use rights come back as a single JSON
        // object.
        DataUseRight dataUseRight = agComDataUseRightService.getDataUseRightByLayerId(Long.valueOf(projectLayerId));
        JSONObject o = JSONObject.fromObject(dataUseRight);
        
        return o.toString();
    }
    
    @GET
    @Path("systemLog")
    @Produces({MediaType.APPLICATION_JSON})
    public String systemLog(@QueryParam("message") String message,@QueryParam("operation") String operation,@QueryParam("eventCode") String eventCode,@Context HttpServletRequest request){
        try {
            // A missing message or operation makes new String throw NullPointerException, which is
            // caught, so nothing is logged.
            message = URLDecoder.decode(new String(message), "UTF-8");
            operation = URLDecoder.decode(new String(operation), "UTF-8");
            // eventCode is logged without decoding, while message and operation are decoded first.
            websConstantsUtil.systemLog(request.getParameter("userId"), request.getRemoteAddr(), eventCode, operation, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always returns null, whether or not logging succeeded.
        return null;
    }
    
    @GET
	@Path("getBookMarks/{userId}") 
	@Produces({ MediaType.APPLICATION_JSON })
	public String getBookMarks(@PathParam("userId")String userId) {
    	// Returns the user's own bookmarks as a JSON array.
    	List<BookMark> lists = agComBookMarkService.getBookMarks(userId);
		JSONArray j=JSONArray.fromObject(lists);
		return j.toString();
	}
	
	 @GET
	 @Path("getShareBookMarks/{userId}") 
	 @Produces({ MediaType.APPLICATION_JSON })
	 public String getShareBookMarks(@PathParam("userId")String userId) {
		// Returns the bookmarks shared with this user, as a JSON array.
		List<BookMark> lists=agComBookMarkService.getShareBookMarks(userId);
		JSONArray j=JSONArray.fromObject(lists);
		return j.toString();
	}
    
    @GET
	@Path("getSharesByUserIdAndBookMarkId/{userId}/{bookMarkId}") 
	@Produces({ MediaType.APPLICATION_JSON })
	public String getSharesByUserIdAndBookMarkId(@PathParam("userId")String userId,@PathParam("bookMarkId")String bookMarkId) {
		// Returns share records for one bookmark and user, as a JSON array.
		List<BookMark> lists=agComBookMarkService.getSharesByUserIdAndBookMarkId(userId,bookMarkId);
		JSONArray j=JSONArray.fromObject(lists);
		return j.toString();
	}
	
	@GET
	@Path("delBookMarkById/{id}")
	@Produces({ MediaType.APPLICATION_JSON })
	public String delBookMarkById(@PathParam("id")String id) {

		// On failure this null becomes the text "null" through String.valueOf(Object).
		Integer post = null;
		
		try {
			// Share rows for the bookmark are removed before the bookmark itself. The count-like
			// result of the final delete is returned.
			agComBookMarkService.delUserBookMarkById(id);
			return agComBookMarkService.delBookMarkById(id).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(post);
	}
	
	@GET
	@Path("delUserBookMarkById/{id}/{shareUserId}")
	@Produces({ MediaType.APPLICATION_JSON })
	public String delUserBookMarkById(@PathParam("id")String id,@PathParam("shareUserId")String shareUserId) {
		Integer post = null;
		try {
			// Removes the share of one bookmark with one user. The id is the bookmark id and
			// shareUserId is the recipient.
			return agComBookMarkService.delUserBookMarkByUserIdAndShareId(id, shareUserId).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(post);
	}
	
	@GET
	@Path("delBookMarkByUserId/{userId}")
	@Produces({ MediaType.APPLICATION_JSON })
	public String delBookMarkByUserId(@PathParam("userId")String userId) {
		Integer post = null;
		try {
			// Deletes every bookmark owned by the user. A failure returns "null".
			return agComBookMarkService.delBookMarkByUserId(userId).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(post);
	}
	
	@GET
	@Path("delUserBookMarkByAutoId/{id}")
	@Produces({ MediaType.APPLICATION_JSON })
	public String delUserBookMarkByAutoId(@PathParam("id")String id) {
		Integer post = null;
		try {
			// Deletes one share row by its own id, not by bookmark id.
			return agComBookMarkService.delUserBookMarkByAutoId(id).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(post);
	}
	
	@GET
	@Path("addBookMark/{userId}/{mapState}/{bookMarkName}/{userName}/{department}")
	@Produces({ MediaType.APPLICATION_JSON })
	public String addBookMark(@PathParam("userId")String userId,@PathParam("mapState")String mapState,@PathParam("bookMarkName")String bookMarkName,
			@PathParam("userName")String userName,@PathParam("department")String department) throws UnsupportedEncodingException {

		Integer post = null;
		
		// All four segments are decoded before the try block, so a malformed escape propagates.
		// Map state may carry characters that must be percent-encoded in a path.
		mapState = URLDecoder.decode(new String(mapState), "UTF-8");
		bookMarkName = URLDecoder.decode(new String(bookMarkName), "UTF-8");
		userName = URLDecoder.decode(new String(userName), "UTF-8");
		department = URLDecoder.decode(new String(department), "UTF-8");
		BookMark bookMark = new BookMark();
		bookMark.setUserId(userId);
		bookMark.setMapState(mapState);
		bookMark.setMarkName(bookMarkName);
		bookMark.setUserName(userName);
		bookMark.setDepartment(department);
		try {
			// The service result's text is returned, or "null" on failure.
			return agComBookMarkService.addBookMark(bookMark).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(post);
	}
	
	@GET
	@Path("shareBookMark/{bookMarkId}/{userIds}/{userNames}/{departments}/{userId}/{userName}")
	@Produces({ MediaType.APPLICATION_JSON })
	public String shareBookMark(@PathParam("bookMarkId")String bookMarkId,
			@PathParam("userIds")String userIds,@PathParam("userNames")String userNames,
			@PathParam("departments")String departments,
			@PathParam("userId")String userId,@PathParam("userName")String userName) throws UnsupportedEncodingException {

		String post = null;
		
		// userIds is left undecoded because it holds only numeric ids. Names and departments are
		// decoded before splitting, so a name containing an encoded comma would split in two.
		userNames = URLDecoder.decode(new String(userNames), "UTF-8");
		departments = URLDecoder.decode(new String(departments), "UTF-8");
		userName = URLDecoder.decode(new String(userName), "UTF-8");
		
		String[] userIdsArr=null,userNamesArr=null,departmentArr=null;
		
		try {
			// The three comma lists are read by index, so userIdsArr[i], userNamesArr[i] and
			// departmentArr[i] must describe the same recipient. A shorter names or departments
			// list throws once it runs out, and the rows already added stay.
			if(userIds.indexOf(",")>0){
				userIdsArr = userIds.split(",");
				userNamesArr = userNames.split(",");
				departmentArr = departments.split(",");
				for(int i=0;i<userIdsArr.length;i++){
					UserBookMark userBookMark = new UserBookMark();
					userBookMark.setBookMarkId(bookMarkId);
					userBookMark.setShareUserId(userIdsArr[i]);
					//如果是共享一个书签，就需要获取到这个书签的数据，在下面增加用户信息和部门信息
					BookMark bookMark = agComBookMarkService.getBookMarksById(bookMarkId);
					userBookMark.setUserId(bookMark.getUserId());
					userBookMark.setUserName(bookMark.getUserName());
					
					userBookMark.setShareName(userNamesArr[i]);
					userBookMark.setDepartment(departmentArr[i]);
					userBookMark.setIsShare("1");
					userBookMark.setShareToName(userName);
					// The userId and userName path segments are stored as the share's ShareTo
					// fields for every recipient.
					userBookMark.setShareToId(userId);
					agComBookMarkService.addUserBookMark(userBookMark).toString();
				}
			} else{
				UserBookMark userBookMark = new UserBookMark();
				userBookMark.setBookMarkId(bookMarkId);
				userBookMark.setShareUserId(userIds);
				//如果是共享一个书签，就需要获取到这个书签的数据，在下面增加用户信息和部门信息
				BookMark bookMark = agComBookMarkService.getBookMarksById(bookMarkId);
				userBookMark.setUserId(bookMark.getUserId());
				userBookMark.setUserName(bookMark.getUserName());
				
				userBookMark.setShareName(userNames);
				userBookMark.setDepartment(departments);
				userBookMark.setIsShare("1");
				userBookMark.setShareToName(userName);
				userBookMark.setShareToId(userId);
				agComBookMarkService.addUserBookMark(userBookMark).toString();
			}
			// "success" is set only after all rows are added. Any exception leaves post null.
			post = "success";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return post;
	}
	
	
	@GET
	@Path("shareLabel/{labelId}/{userIds}/{userNames}/{departments}/{userId}/{userName}")
	@Produces({ MediaType.APPLICATION_JSON })
	public String shareLabel(@PathParam("labelId")String labelId,
			@PathParam("userIds")String userIds,@PathParam("userNames")String userNames,
			@PathParam("departments")String departments,
			@PathParam("userId")String userId,@PathParam("userName")String userName) throws UnsupportedEncodingException {

		String post = null;
		
		// Same decoding and comma alignment rules as shareBookMark.
		userNames = URLDecoder.decode(new String(userNames), "UTF-8");
		departments = URLDecoder.decode(new String(departments), "UTF-8");
		userName = URLDecoder.decode(new String(userName), "UTF-8");
		
		String[] userIdsArr=null,userNamesArr=null,departmentArr=null;
		
		try {
			if(userIds.indexOf(",")>0){
				userIdsArr = userIds.split(",");
				userNamesArr = userNames.split(",");
				departmentArr = departments.split(",");
				for(int i=0;i<userIdsArr.length;i++){
					AgSupUserLabel userLabel = new AgSupUserLabel();
					// The label supplies the owner fields. Its userId must parse as a Long, as
					// must every recipient id and the userId segment.
					Label label = agComLabelService.getLabelInfoById(labelId);
					userLabel.setLabelId(Long.valueOf(labelId));
					userLabel.setShareUserId(Long.valueOf(userIdsArr[i]));
					userLabel.setShareName(userNamesArr[i]);
					//共享标记时，取该标记的数据，在下面增加用户信息和部门信息
					userLabel.setUserId(Long.valueOf(label.getUserId()));
					userLabel.setUserName(label.getUserName());
					// Unlike shareBookMark, the owner's department comes from the label, and the
					// recipient's department goes into ShareDepartment.
					userLabel.setDepartment(label.getDepartment());
					userLabel.setIsShare("1");
					userLabel.setShareToId(Long.valueOf(userId));
					userLabel.setShareToName(userName);
					userLabel.setShareDepartment(departmentArr[i]);
					agComLabelService.addUserLabelInfo(userLabel).toString();
				}
			} else{
				AgSupUserLabel userLabel = new AgSupUserLabel();
				userLabel.setLabelId(Long.valueOf(labelId));
				userLabel.setShareUserId(Long.valueOf(userIds));
				// Here the label is fetched after the ids are parsed, so a bad recipient id fails
				// before the lookup.
				Label label = agComLabelService.getLabelInfoById(labelId);
				userLabel.setShareName(userNames);
				//共享标记时，取该标记的数据，在下面增加用户信息和部门信息
				userLabel.setUserId(Long.valueOf(label.getUserId()));
				userLabel.setUserName(label.getUserName());
				userLabel.setDepartment(label.getDepartment());
				userLabel.setIsShare("1");
				userLabel.setShareToId(Long.valueOf(userId));
				userLabel.setShareToName(userName);
				userLabel.setShareDepartment(departments);
				agComLabelService.addUserLabelInfo(userLabel).toString();
			}
			post = "success";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return post;
	}
	
	@GET
	@Path("getLabelCountById/{labelId}")
	@Produces({ MediaType.APPLICATION_JSON })
	public String getLabelCountById(@PathParam("labelId")String labelId) throws UnsupportedEncodingException {

		String post=null;
		
		try {
			
			 // Returns the service's count for the label as text, or null when it throws.
			 post=agComLabelService.getConutById(labelId);

			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return post;
	}
	
	@GET
    @Path("getPorjectLayerBaseIdByLayerId/{layerId}")
    @Produces({ MediaType.APPLICATION_JSON })
	public String getPorjectLayerBaseIdByLayerId(@PathParam("layerId")String layerId) throws UnsupportedEncodingException {
		// Stays 0 when the lookup throws, so the client cannot tell a failure from a zero id.
		int plId = 0;
		try {
			plId = agComProjectService.getPorjectLayerBaseIdByLayerId(layerId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return plId +"";
	}
	
	/**
	 * Stores the raw POST body as a new PNG file named by a random UUID under the configured
	 * deploy address. The UUID is written back on the response stream instead of being returned.
	 */
	@POST   //处理post请求
	@Path( "UploadServlet")  
	@Produces({ MediaType.APPLICATION_JSON })

	public  String UploadServlet( InputStream is ,  @Context HttpServletRequest request ,  @Context HttpServletResponse response)  throws  UnsupportedEncodingException {  
	    // 保存文件名  
	    String fileName  =  UUID.randomUUID().toString();  
	    //创建存储上传pic的文件夹  
	    File filePath  =  new  File(ConfigProperties.CONFIGMAP.get("agcom.deploy.address"));  
	    // mkdir creates only the last path element, so the parent of the configured address must
	    // already exist.
	    if  (!filePath.exists())  
	        filePath.mkdir();  
	    // The file name joins the address with a Windows-style backslash, for example
	    // "<address>\<uuid>.png".
	    filePath  =  new  File(
	    		ConfigProperties.CONFIGMAP.get("agcom.deploy.address")+ "\\"  + fileName + ".png" );  
	    // 写文件流类  
	    RandomAccessFile tmpFile  =  null ;  
	    // ---文件上传  
	    DataInputStream dis  =  null ;  //定义输入流
	    OutputStream os  =  null ;  //定义输出流
	    DataOutputStream dos  =  null ;  //定义数据流
	    try {  
	        // Reading uses the original stream directly. The DataInputStream wrapper is only
	        // closed later.
	        dis  =  new  DataInputStream(is);  //获得post提交过来的字节流
	        os  =  response.getOutputStream();   //获得response响应输出流
	        dos  =  new  DataOutputStream(os);  //获得response响应数据流
	       
	    }  catch  (IOException e2) {  
	        e2.printStackTrace();  
	    }  
	    // Writing starts at offset 0 of a file that did not exist before, because the name is a
	    // fresh UUID.
	    long  writePos  =  0 ;  
	    try  {  
	        //随机写文件   
	        tmpFile  =  new  RandomAccessFile(filePath, "rw" );  
	        tmpFile.seek(writePos);  
	        // A 1 MiB buffer is filled repeatedly until read returns -1. Each chunk is written
	        // with its actual length len, so a short final read writes only the bytes received.
	        byte [] tmp  =  new  byte [ 1024  *  1024 ];  
	        int  len  =  0 ;  
	        //循环将获取pic的字节流写入服务器中   
	        while ((len  =  is.read(tmp))  != - 1 ) {  
	          
	            tmpFile.write(tmp, 0 , len);  
	        }  
	        
	        is.close();
	        dis.close();
	        // writeUTF writes a two-byte length followed by the modified UTF-8 bytes. A
	        // 36-character UUID therefore sends 38 bytes, and the client must read this framing,
	        // not a JSON body.
	        dos.writeUTF(fileName);
	        os.flush();
	        os.close();
	    }  catch  (Exception e) {  
	        e.printStackTrace();  
	    }  finally  {  
	        // The finally block closes every stream that was opened, even after the try block
	        // already closed some of them. A second close on these streams is expected to be
	        // harmless.
	        try  {  
	            if  (is  !=  null ){  //关闭流
	                is.close();  
	        }  
	        if  (tmpFile  !=  null ) {  
	            tmpFile.close();  
	        }  
	        if  (os  !=  null ){  
	            os.close();  
	        }
	        if  (dos  !=  null ){
	            dos.close();  
	        }
	    } catch  (IOException e) {  
	        e.printStackTrace();  
	    }  
	}  
	return  "" ;
	}
	
	@POST
	@Path("addMapCorrectInfo")
	@Produces({ MediaType.APPLICATION_JSON })
	public String addMapCorrectInfo(InputStream is,@Context HttpServletRequest request) throws JSONException{
	
		   String post=null;
		   try {
			// The body must be a JSON object whose keys match MapCorrect properties. json-lib's
			// toBean fills the bean by property name.
			post=agComRestUtilsService.pasePostInputStream(request, is);
			 JSONObject object = JSONObject.fromObject(post);
			 MapCorrect mapCorrect = (MapCorrect) JSONObject.toBean(object,MapCorrect.class);
			   // Returns the service result's text, or "" if parsing or saving fails.
			   return agComMapCorrectService.addMapCorrectInfo(mapCorrect).toString();
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		   return "";
	}
	
	
	@GET
	@Path("updateMapCorrectContact/{id}/{contact}")
	@Produces({ MediaType.APPLICATION_JSON }) 
	public String updateMapCorrectContact(@PathParam("id")String id,@PathParam("contact")String contact) throws JSONException
	{
	   
	   try {
	       // Only the contact is decoded. The id is passed on as received.
	       contact = java.net.URLDecoder.decode(new String(contact), "UTF-8");
	        return agComMapCorrectService.updateMapCorrectContact(id,contact).toString();
	    
	} catch (Exception e) {
	    e.printStackTrace();
	}
	   return "";
	   

	}  
	
	@GET
	@Path("getAllLayerDirType/{userId}/{projectId}")
	@Produces({ MediaType.APPLICATION_JSON })
	public String getAllLayerDirType(@PathParam("userId")String userId,@PathParam("projectId")String projectId) throws JSONException{
		
		List<DirLayerTree> trees = new ArrayList();
		try {
		    // Returns the whole layer directory tree for the user and project, or "" when the
		    // service throws.
		    trees = agComDirTypeService.getAllLayerDirType(userId,projectId);
			JSONArray j=JSONArray.fromObject(trees);
			return j.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	@GET
	@Path("getAllLayerResource")
	@Produces({ MediaType.APPLICATION_JSON })
	public String getAllLayerResource(@QueryParam("dirId")String dirId,@QueryParam("userId")String userId,@QueryParam("projectId")String projectId) throws JSONException{
		
		List<DirLayerTree> trees = new ArrayList();
		try {
		    // Same as getAllLayerDirType but driven by query parameters and scoped to one
		    // directory. Missing parameters arrive as null.
		    trees = agComDirTypeService.getAllLayer(dirId,userId,projectId);
			JSONArray j=JSONArray.fromObject(trees);
			return j.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	@GET
	@Path("getAvailableLayerResource")
	@Produces({ MediaType.APPLICATION_JSON })
	public String getAvailableLayerResource(@QueryParam("dirId")String dirId,@QueryParam("state")String state,@QueryParam("userId")String userId,@QueryParam("projectId")String projectId) throws JSONException{
		
		List<DirLayerTree> trees = new ArrayList();
		try {
		    // Adds a state filter to the directory lookup and returns only the available layers.
		    trees = agComDirTypeService.getAvailableLayer(dirId,state,userId,projectId);
			JSONArray j=JSONArray.fromObject(trees);
			return j.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	@GET
	@Path("getUnavailableLayerResource/{dirId}/{state}/{userId}/{projectId}")
	@Produces({ MediaType.APPLICATION_JSON })
	public String getUnavailableLayerResource(@PathParam("dirId")String dirId,@PathParam("state")String state,@PathParam("userId")String userId,@PathParam("projectId")String projectId) throws JSONException{
		
		List<DirLayerTree> trees = new ArrayList();
		try {
		    // Mirror of getAvailableLayerResource for unavailable layers, with all four values
		    // taken from the path.
		    trees = agComDirTypeService.getUnavailableLayer(dirId,state,userId,projectId);
			JSONArray j=JSONArray.fromObject(trees);
			return j.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return "";
	}
	@GET
	@Path("updateProjectLayers")
	@Produces({ MediaType.TEXT_HTML })
	public String updateProjectLayers(@QueryParam("insertLayers")String insertLayers,@QueryParam("delLayers")String delLayers,@QueryParam("userId")String userId,@QueryParam("projectId")String projectId){
		String[] layerIdsArr = null;
		// Missing insertLayers or delLayers query parameters throw NullPointerException, so
		// clients must send empty strings for "none".
		if(insertLayers.indexOf(",")>0){
    		layerIdsArr = insertLayers.split(",");
    		for(int i=0;i<layerIdsArr.length;i++){
    			UserProjectLayer userProjectLayer = new UserProjectLayer();
    			userProjectLayer.setUserId(Long.parseLong(userId));
    			userProjectLayer.setProjectId(Long.parseLong(projectId));
    			userProjectLayer.setLayerId(Long.parseLong(layerIdsArr[i]));
    			agComUserProjectLayerService.addUserProjectLayer(userProjectLayer);
    		}
    	}else{
    		// An empty insert list adds nothing. A single id adds one row.
    		if(!insertLayers.equals("")){
    			UserProjectLayer userProjectLayer = new UserProjectLayer();
    			userProjectLayer.setUserId(Long.parseLong(userId));
    			userProjectLayer.setProjectId(Long.parseLong(projectId));
    			userProjectLayer.setLayerId(Long.parseLong(insertLayers));
    			agComUserProjectLayerService.addUserProjectLayer(userProjectLayer);
    		}
    	}
		// Deletions run after insertions, so an id present in both lists ends up removed. With
		// insertLayers "3,4" and delLayers "4", only layer 3 remains added.
		if(delLayers.indexOf(",")>0){
    		layerIdsArr = delLayers.split(",");
    		for(int i=0;i<layerIdsArr.length;i++){
    			agComUserProjectLayerService.delUserProjectLayerByUserIdProIdLayerId(Long.parseLong(projectId),
    			        Long.parseLong(userId),Long.parseLong(layerIdsArr[i]));
    		}
    	}else{
    		if(!delLayers.equals("")){
    			agComUserProjectLayerService.delUserProjectLayerByUserIdProIdLayerId(Long.parseLong(projectId),
                        Long.parseLong(userId),Long.parseLong(delLayers));
        	}
    	}
		// The project id is echoed back as given. Exceptions from the parse or service calls
		// propagate.
		return projectId;
	}
	
	@POST
	@Path("fileupload")
	@SuppressWarnings("unchecked")
	@Produces({ MediaType.APPLICATION_JSON })
	public String fileupload(@Context HttpServletRequest request) throws JSONException{
		
        String resultStatus = "fail";
        // The directory chain is created on every call, with mkdirs building any missing parents.
        String fileRepository = ConfigProperties.getByKey("agcom.upload.address");
        new File(fileRepository).mkdirs();
    	
		// Non-multipart requests skip all processing and return "fail".
		if (ServletFileUpload.isMultipartContent(request)) {
			FileItemFactory factory = new DiskFileItemFactory();
			ServletFileUpload upload = new ServletFileUpload(factory);
			List items = null;
			try {
				// A parse failure is only logged. items stays null, and the method returns "fail".
				items = upload.parseRequest(request);
			} catch (FileUploadException e) {
				e.printStackTrace();
			}
			if (items != null) {
				Iterator iter = items.iterator();
				while (iter.hasNext()) {
					FileItem item = (FileItem) iter.next();
					// Only file parts with content are written. Form fields and empty file parts
					// are ignored.
					if (!item.isFormField()) {
						if (item.getSize() > 0) {
							//去掉客户端路径，只保留文件名（兼容\和/分隔符）
							String fileName = item.getName().substring(
									Math.max(item.getName().lastIndexOf("\\"),
											item.getName().lastIndexOf("/")) + 1,
											item.getName().length());
							try {
								// The file name is appended directly to the configured address
								// with no separator added, so the address must end in one for
								// files to land inside that directory.
								item.write(new File(fileRepository+fileName));
								// The status becomes "ok" once any file is written and stays so
								// even if a later file fails.
								resultStatus = "ok";
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
		return resultStatus;
	}
	
	@GET
	@Path("getLayersByDirId/{dirId}")
	@Produces({ MediaType.APPLICATION_JSON })
	public String getLayersByDirId(@PathParam("dirId")String dirId) throws JSONException{
		
		try {
			// Returns the layers under a directory as a JSON array, or "" when the service throws.
			List<Layer> lists=agComLayerService.getSubLayersByDirId(dirId);
			JSONArray j=JSONArray.fromObject(lists);
			return j.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	@GET
    @Path("getDataEditPurview/{userId}/{projectLayerId}")
    @Produces({MediaType.APPLICATION_JSON})
    public String getDataEditPurview(@PathParam("userId") String userId,@PathParam("projectLayerId") String projectLayerId) throws JSONException{
        try {
            // The project layer is resolved to a map, and its "LAYERID" entry identifies the
            // vector layer whose edit rights are checked.
            Map layerMap=agComLayerService.getVectorLayerName(new Long(projectLayerId));
            Long count =  agComLayerService.getDataEditPurview(userId, layerMap.get("LAYERID").toString());
            // Any nonzero count grants edit rights. A missing "LAYERID" entry or any other
            // exception answers "false".
            if(count!=0){
                return "true";
            }else{
                return "false";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "false";
        }
    }
	
	@GET
    @Path("getLayerCount/{projectLayerIds}/{userId}/{projectId}")
    @Produces({MediaType.APPLICATION_JSON})
    public String getLayerCount(@PathParam("userId") Long userId,@PathParam("projectLayerIds") String projectLayerIds,
    		@PathParam("projectId")Long projectId,@Context HttpServletRequest request) throws JSONException{
		// JAX-RS binds parameters by name, so the signature order differing from the path order
		// has no effect. The session fallbacks match those in queryLayerMisInfoById.
		if(userId==null)
        {
            if(request.getSession().getAttribute("user")!=null)
            {
                User user = (User)request.getSession().getAttribute("user");
                userId = user.getId();
            }
        }
		if(projectId==null)
        {
            if(request.getSession().getAttribute("CURR_PROJECT_ID")!=null)
 		   {
            	projectId = Long.valueOf(request.getSession().getAttribute("CURR_PROJECT_ID").toString());
 		   }
        }
        try {
        	// The service returns a map of counts as strings, serialized as one JSON object. A
        	// failure returns null.
        	Map<String,String> map = agSpatialStatsService.getLayersCount(projectLayerIds,userId,projectId);
        	JSONObject json = JSONObject.fromObject(map);
        	return json.toString();
        } catch(Exception e) {
        	e.printStackTrace();
        }
        return null;
    }
	
	@GET
	@Path("getLayerTiledLegend")
	@Produces({ MediaType.APPLICATION_JSON })
	public String getLayerTiledLegend(@QueryParam("layerIds")String layerIds,@Context HttpServletRequest request) throws JSONException{
		
		// The comma list of layer ids, if any, goes to the service unsplit. The legends come back
		// as a JSON array.
		List<LayerLegend> layerlegends = agComLayerLegendService.getLayerLegendByLayerId(layerIds);
		
		JSONArray json = JSONArray.fromObject(layerlegends);
		
		return json.toString();
	}
	
	@GET
	@Path("getEditLayerListByUser")
	@Produces({ MediaType.APPLICATION_JSON })
	public String getEditLayerListByUser(@QueryParam("userId")String userId,@Context HttpServletRequest request) throws JSONException{
		// Returns the names or ids of layers the user may edit, as a JSON array of strings.
		List<String> resultList = agComLayerService.getEditLayerListByUser(userId);
    	JSONArray json = JSONArray.fromObject(resultList);
    	return json.toString();
	}
	
	@GET
    @Path("getSecondLevelOrgInfo/{userId}")
    @Produces({ MediaType.TEXT_PLAIN}) 
    public String getSecondLevelOrgInfo(@PathParam("userId")String userId)
    {
        // The single organization is serialized with JSONArray, like getMapParam, rather than as a
        // plain object.
        OmOrg omorg=agComUserOrgService.getSecondLevelOrgInfo(userId);
        JSONArray array=JSONArray.fromObject(omorg);
        return array.toString();
    }
	
}
