/*
 * Keeps in-memory monitoring records per user and per service, built from server log entries, and
 * serves them as counts, JSON and XML trees. Each log entry goes through upDateMonitorInfo. That
 * method finds or creates the user record keyed by IP plus login name, and the service record
 * keyed by service id, then gives the entry to both. The query methods read those same two
 * concurrent maps. Config lists and tree maps come from MonitorConfigInfo, and project data comes
 * from AsmMonitorService. As a RegularThread, its executeWork drops records whose detail map is
 * empty, and getNextTime sets the next run from a configured interval.
 */
package com.ixderio.agserver.onlineservice.monitor.service;

import com.ixderio.agserver.onlineservice.monitor.domain.MonitorConfigInfo;
import com.ixderio.agserver.onlineservice.monitor.domain.MonitorDetailInfo;
import com.ixderio.agserver.onlineservice.monitor.domain.ServiceMonitorInfo;
import com.ixderio.agserver.onlineservice.monitor.domain.UserMonitorInfo;
import com.ixderio.agserver.onlineservice.monitor.pojo.ProjectAccreditInfo;
import com.ixderio.agserver.onlineservice.monitor.pojo.ProjectRamInfo;
import com.ixderio.agserver.onlineservice.monitor.pojo.ServiceRamInfo;
import com.ixderio.agserver.onlineservice.monitor.pojo.UserRamInfo;
import com.ixderio.agserver.onlineservice.monitor.util.TimerFormat;
import com.ixderio.agserver.onlineservice.permission.domain.ServerLogInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RAM extends RegularThread {
	private static RAM ram = null;
	/**
	 * User records, keyed by the request IP concatenated directly with the login name, with no
	 * separator.
	 */
	private ConcurrentHashMap<String, UserMonitorInfo> ipMap = 
			new ConcurrentHashMap<String, UserMonitorInfo>();
	/**
	 * Service records, keyed by the request service id.
	 */
	private ConcurrentHashMap<String, ServiceMonitorInfo> serviceMap = 
			new ConcurrentHashMap<String, ServiceMonitorInfo>();
	/**
	 * Recycle interval in seconds, 60 by default. It is static, so the constructor's config value
	 * replaces it for the whole class.
	 */
	private static int recycleOMSpace = 60;
	//构造函数
	public RAM() {
		// A config value of zero leaves the default in place. The interval is settled before
		// start() is called.
		if(MonitorConfigInfo.getInstance().getRecycleOMSpace() != 0)
			recycleOMSpace = MonitorConfigInfo.getInstance().getRecycleOMSpace();
		start();
	}
	
	/**
	 * Synchronized so that concurrent first callers share one RAM and only one worker is started.
	 */
	public static synchronized RAM getInstance(){
		if(ram == null)
			ram = new RAM();
		return ram;
	}
	
	//通用方法
	public synchronized boolean upDateMonitorInfo(ServerLogInfo sli){
		System.out.println("更新时间点："+sli.getRequestEndTime());
		boolean updateUser = setRAMUserMonitorInfo(sli);
		boolean updateService = setRAMServiceMonitorInfo(sli);
		if(updateUser && updateService)
			return true;
		else return false;
	}
	
	private static synchronized boolean setRAMUserMonitorInfo(ServerLogInfo sli) {
		String ip = sli.getRequestIp();
		String loginName = sli.getRequestUserName();
		String userKey = ip + loginName;
		RAM ram = RAM.getInstance();
		UserMonitorInfo umi = ram.getUserMonitorInfoMap(userKey);
		if(umi == null) {
			if(MonitorConfigInfo.getInstance().getUserMap() == null)
				return false;
			else
				ram.struUserMonitorInfoMap(userKey, new UserMonitorInfo(ip,loginName));
		}
		return ram.getUserMonitorInfoMap(userKey).upDateUserMonitorDetailInfo(sli);
	}
	
	/**
	 * Follows the same pattern as the user path, but keyed by service id alone. A missing record
	 * is created only when the config service map is present, and otherwise the result is false.
	 */
	private static synchronized boolean setRAMServiceMonitorInfo(ServerLogInfo sli) {
		String serviceId = sli.getRequestServiceId();
		RAM ram = RAM.getInstance();
		ServiceMonitorInfo smi = ram.getServiceMonitorInfoMap(serviceId);
		if(smi == null) {
			if(MonitorConfigInfo.getInstance().getServiceMap() == null)
				return false;
			else
				ram.struServiceMonitorInfoMap(serviceId, new ServiceMonitorInfo(serviceId));
		}
		boolean upDateState = ram.getServiceMonitorInfoMap(serviceId).
				upDateServiceMonitorDetailInfo(sli);
		return upDateState;
	}
	
	/**
	 * Returns null when no record exists for the id, which the setters use as the signal to create
	 * one.
	 */
	public ServiceMonitorInfo getServiceMonitorInfoMap(String serviceId) {
		Object obj = serviceMap.get(serviceId);
		if(obj != null)
			return (ServiceMonitorInfo) obj;
		else
			return null;
	}
	
	public UserMonitorInfo getUserMonitorInfoMap(String userKey) {
		Object obj = ipMap.get(userKey);
		if(obj != null)
			return (UserMonitorInfo) obj;
		else
			return null;
	}
	
	public void struUserMonitorInfoMap(String userKey, UserMonitorInfo umi) {
		ipMap.put(userKey, umi);
	}
	
	public void struServiceMonitorInfoMap(String serviceId, ServiceMonitorInfo smi) {
		serviceMap.put(serviceId, smi);
	}
	
	//加载用户监控信息
	public String getUserMonitorInfoListJson() {
		if(ipMap == null || ipMap.size() == 0)
			return null;
		List<UserMonitorInfo> userList = getUserMonitorInfoList();
		if(userList == null)
			return null;
		GsonBuilder builder = new GsonBuilder();
		builder.excludeFieldsWithoutExposeAnnotation();
		Gson gson = builder.create();
		String userListJson = gson.toJson(userList, 
				new TypeToken<List<UserMonitorInfo>>() {}.getType());
		return userListJson;
	}
	
	/**
	 * Copies the map's values into a new list. Null is returned when the map is empty, so callers
	 * must check for null rather than for an empty list.
	 */
	public List<UserMonitorInfo> getUserMonitorInfoList() {
		if(ipMap == null || ipMap.size() == 0)
			return null;
		List<UserMonitorInfo> userList = 
				new ArrayList<UserMonitorInfo>();
		Iterator iter = ipMap.entrySet().iterator();
		while(iter.hasNext()) {
			@SuppressWarnings("unchecked")
			Map.Entry<String, UserMonitorInfo> entry = (Map.Entry<String, UserMonitorInfo>)iter.next();
			UserMonitorInfo umi = entry.getValue();
			if(umi != null)
				userList.add(umi);	
		}
		return userList;
	}
	
	//加载服务监控信息
	public String getServiceMonitorInfoListJson() {
		if(serviceMap == null || serviceMap.size() == 0)
			return null;
		List<ServiceMonitorInfo> serviceList = getServiceMonitorInfoList();
		if(serviceList == null)
			return null;
		GsonBuilder builder = new GsonBuilder();
		builder.excludeFieldsWithoutExposeAnnotation();
		Gson gson = builder.create();
		String serviceListJson = gson.toJson(serviceList, 
				new TypeToken<List<ServiceMonitorInfo>>() {}.getType());
		return serviceListJson;
	}
	
	public List<ServiceMonitorInfo> getServiceMonitorInfoList() {
		if(serviceMap == null || serviceMap.size() == 0)
			return null;
		List<ServiceMonitorInfo> serviceList = 
				new ArrayList<ServiceMonitorInfo>();
		Iterator iter = serviceMap.entrySet().iterator();
		while(iter.hasNext()) {
			@SuppressWarnings("unchecked")
			Map.Entry<String, ServiceMonitorInfo> entry = (Map.Entry<String, ServiceMonitorInfo>)iter.next();
			ServiceMonitorInfo umi = entry.getValue();
			if(umi != null)
				serviceList.add(umi);			
		}
		return serviceList;
	}
	
	//获取监控表格信息
	public long getMonitorInfo(String monitorObj, String monitorParam,
			String monitorType, String currentDate) {
		if("service".equals(monitorObj))
			return getMonitorInfoByServiceId(monitorParam, monitorType, currentDate);
		else if("ip".equals(monitorObj))
			return getMonitorInfoByIp(monitorParam, monitorType, currentDate);
		else
			return -1;
	}
	
	private long getMonitorInfoByServiceId(String serviceId,
			String requestType, String currentDate) {
		Object obj = serviceMap.get(serviceId);
		if(obj == null)
			return 0;
		else
			return ((ServiceMonitorInfo) obj)
				.getServiceMonitorInfoByDate(requestType, currentDate);
	}
	
	private long getMonitorInfoByIp(String userKey,
			String requestType, String currentDate) {
		Object obj = ipMap.get(userKey);
		if(obj == null)
			return 0;
		else
			return  ((UserMonitorInfo) obj)
				.getUserMonitorInfoByDate(requestType, currentDate);
	}
	
	//获取监控明细表格信息
	public long getMonitorDetailInfo(String monitorObj, String monitorParam,
			String monitorMatter, String monitorType, String currentDate) {
		if("service".equals(monitorObj))
			return getMonitorDetailInfoByServiceId(monitorParam, monitorMatter,
					monitorType, currentDate);
		else if("ip".equals(monitorObj))
			return getMonitorDetailInfoByIp(monitorParam, monitorMatter,
					monitorType, currentDate);
		else
			return -1;
	}
	
	private long getMonitorDetailInfoByServiceId(String serviceId,
			String userKey, String requestType, String currentDate) {
		Object obj = serviceMap.get(serviceId);
		long result = 0;
		if(obj != null) {
			// An empty user key falls back to the service-wide count for the date, the same value
			// getMonitorInfo returns.
			if(!"".equals(userKey)) {
				result = ((ServiceMonitorInfo) obj)
						.getServiceMonitorUserInfoByDate(
						userKey, requestType, currentDate);
			}else {
				result = ((ServiceMonitorInfo) obj)
						.getServiceMonitorInfoByDate(
						requestType, currentDate);
			}
		}
		return result;
	}
	
	private long getMonitorDetailInfoByIp(String userKey,
			String serviceId, String requestType, String currentDate) {
		Object obj = ipMap.get(userKey);
		long result = 0;
		if(obj != null) {
			// An empty service id falls back to the user's overall count for the date.
			if(!"".equals(serviceId)) {
				result = ((UserMonitorInfo) obj)
					.getUserMonitorServiceInfoByDate(
					serviceId, requestType, currentDate);
			}else {
				result =  ((UserMonitorInfo) obj)
					.getUserMonitorInfoByDate(requestType, currentDate);
			}
		}
		return result;
	}
	
	/**
	 * Returns an empty string, not null, when the kind is unknown or no record matches. This
	 * differs from the list JSON methods above, which return null.
	 */
	public String getMonitorDetailInfoListJsonByParam(String monitorObj, String monitorParam) {
		String result = "";
		if("service".equals(monitorObj))
			result = getMonitorDetailInfoListJsonByServiceId(monitorParam);
		else if("ip".equals(monitorObj))
			result = getMonitorDetailInfoListJsonByUserIp(monitorParam);
		return result;
	}
	
	private String getMonitorDetailInfoListJsonByServiceId(String serviceId) {
		String mdiListJson = "";
		ServiceMonitorInfo smi = serviceMap.get(serviceId);
		if(smi != null) {
			List<MonitorDetailInfo> mdiList = 
					serviceMap.get(serviceId).getMonitorDetailInfoList();
			GsonBuilder builder = new GsonBuilder();
			builder.excludeFieldsWithoutExposeAnnotation();
			Gson gson = builder.create();
			mdiListJson = gson.toJson(mdiList, 
					new TypeToken<List<MonitorDetailInfo>>() {}.getType());
		}
		return mdiListJson;
	}
	
	private String getMonitorDetailInfoListJsonByUserIp(String userKey) {
		String mdiListJson = "";
		UserMonitorInfo umi = ipMap.get(userKey);
		if(umi != null) {
			List<MonitorDetailInfo> mdiList = 
					umi.getMonitorDetailInfoList();
			GsonBuilder builder = new GsonBuilder();
			builder.excludeFieldsWithoutExposeAnnotation();
			Gson gson = builder.create();
			mdiListJson = gson.toJson(mdiList, 
					new TypeToken<List<MonitorDetailInfo>>() {}.getType());
		}
		return mdiListJson;
	}
	
	//获取用户列表
	public String getAllUserInfoJson(){
		String result = "";
		List<UserRamInfo> uriList = MonitorConfigInfo.getInstance().getUriList();
		GsonBuilder builder = new GsonBuilder();
		builder.excludeFieldsWithoutExposeAnnotation();
		Gson gson = builder.create();
		result = gson.toJson(uriList, 
			new TypeToken<List<UserRamInfo>>() {}.getType());
		return result;
	}
	//获取服务列表
	public String getAllServiceInfoJson(){
		String result = "";
		List<ServiceRamInfo> sriList = MonitorConfigInfo.getInstance().getSriList();
		GsonBuilder builder = new GsonBuilder();
		builder.excludeFieldsWithoutExposeAnnotation();
		Gson gson = builder.create();
		result = gson.toJson(sriList, 
			new TypeToken<List<ServiceRamInfo>>() {}.getType());
		return result;
	}
	
	//转义XML属性值中的特殊字符
	private static String escapeXml(Object value) {
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;");
	}
	
	//获取用户树列表
	public String getAllUserInfoTreeXml(){
		Map<String, List<String>> uriMap = MonitorConfigInfo.getInstance().getUriMap();
		StringBuffer sb = new StringBuffer();
		sb.append("<node label=\"机构单位\">");
		Iterator iterator = uriMap.keySet().iterator();
		while(iterator.hasNext()){
			String org = iterator.next().toString();
			List<String> list = uriMap.get(org);
			sb.append("<node label=\"" + escapeXml(org) + "\">");
			//每个用户占三项：用户名、登录名、用户ID
			for(int i = 0;i < list.size();i++){
				String userName = list.get(i);
				String loginName = list.get(i+1);
				String userId = list.get(i+2);
				i=i+2;
				sb.append("<node label=\"" + escapeXml(userName) + "\" loginName=\"" + escapeXml(loginName) + "\" userId=\"" + escapeXml(userId) + "\"/>");
			}
			sb.append("</node>");
		}
		sb.append("</node>");
		return sb.toString();
	}
	
	//获取服务树列表
	public String getAllServiceInfoTreeXml(){
		Map<String, List<String>> sriMap = MonitorConfigInfo.getInstance().getSriMap();
		StringBuffer sb = new StringBuffer();
		sb.append("<node label=\"机构单位\">");
		Iterator iterator = sriMap.keySet().iterator();
		while(iterator.hasNext()){
			String org = iterator.next().toString();
			List<String> list = sriMap.get(org);
			sb.append("<node label=\"" + escapeXml(org) + "\">");
			//每个服务占三项：服务ID、服务名、服务地址
			for(int i = 0;i < list.size();i++){
				String servId = list.get(i);
				String servName = list.get(i+1);
				String servUrl = list.get(i+2);
				i=i+2;
				sb.append("<node label=\"" + escapeXml(servName) + "\" servUrl=\"" + escapeXml(servUrl) + "\" servId=\"" + escapeXml(servId) + "\"/>");
			}
			sb.append("</node>");
		}
		sb.append("</node>");
		return sb.toString();
	}	
		
	//获取全部待授权项目
	public String getgetAccreditProjectInfoListJson(){
		String result = "";
		List<ProjectAccreditInfo> paiList = AsmMonitorService.getInstance().getMonitorProCtlAccreditList();
		GsonBuilder builder = new GsonBuilder();
		builder.excludeFieldsWithoutExposeAnnotation();
		Gson gson = builder.create();
		result = gson.toJson(paiList, 
			new TypeToken<List<ProjectAccreditInfo>>() {}.getType());
		return result;
	}
	
	public String getMonitorProCtlJson(){
		String result = "";
		List<ProjectRamInfo> priList = AsmMonitorService.getInstance().getMonitorProCtlList();
		GsonBuilder builder = new GsonBuilder();
		builder.excludeFieldsWithoutExposeAnnotation();
		Gson gson = builder.create();
		result = gson.toJson(priList, 
			new TypeToken<List<ProjectRamInfo>>() {}.getType());
		return result;
	}
	
	/**
	 * Delegates, so a nonzero project id updates an existing project and zero saves a new one.
	 */
	public String saveMonitorProCtl(ProjectRamInfo pri){
		return AsmMonitorService.getInstance().saveMonitorProCtl(pri);
	}
	
	public String delMonitorProCtl(String proId){
		return AsmMonitorService.getInstance().delMonitorProCtl(proId);
	}
	
	public String saveUserFlowAccredit(String[] userIdArr,String[] servIdListStr, String proId, String proState){
		return AsmMonitorService.getInstance().saveUserFlowAccredit(userIdArr, servIdListStr, proId, proState);
	}
	
	//过期内存数据
	@Override
	protected void executeWork() {
		recycleUser();
		recycleService();
	}

	@Override
	protected long getNextTime() {
		// Next run time in milliseconds: the current time plus the interval converted from
		// seconds. The default of 60 adds 60000 ms.
		return TimerFormat.getCurrentMillisTime()+recycleOMSpace*1000;
	}
	
	//移除无明细数据的用户监控信息
	@SuppressWarnings( { "rawtypes", "unchecked" })
	private synchronized void recycleUser() {
		if(ipMap == null || ipMap.size() == 0)
			return ;
		Iterator ipIterator = ipMap.values().iterator();
		while(ipIterator.hasNext()) {
			UserMonitorInfo umi = (UserMonitorInfo)ipIterator.next();
			if(umi != null) {
				if(umi.getMonitorDetailMap().size() == 0) {
					// Removing through the values-view iterator deletes the entry from ipMap
					// itself.
					ipIterator.remove();
				}					
			}			
		}
	}
	
	//移除无明细数据的服务监控信息
	@SuppressWarnings( { "rawtypes", "unchecked" })
	private synchronized void recycleService() {
		if(serviceMap == null || serviceMap.size() == 0)
			return ;
		Iterator serviceIterator = serviceMap.values().iterator();
		while(serviceIterator.hasNext()) {
			ServiceMonitorInfo smi = (ServiceMonitorInfo)serviceIterator.next();
			if(smi != null) {
				if(smi.getMonitorDetailMap().size() == 0) {
					// Removing through the values-view iterator deletes the entry from serviceMap
					// itself.
					serviceIterator.remove();
				}					
			}			
		}
	}
}
