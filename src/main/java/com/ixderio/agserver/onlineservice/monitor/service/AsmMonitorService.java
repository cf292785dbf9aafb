/*
 * Service layer over the monitor DAO. Each method calls MonitorDao.getInstance() at call time and
 * forwards its arguments. It returns the DAO's result as it comes back, except for two save
 * methods that first choose between an update path and an insert path. The class keeps no state
 * besides its own single instance, so every list and map it hands out comes from the DAO. RAM
 * calls it for project and accreditation data.
 */
package com.ixderio.agserver.onlineservice.monitor.service;

import com.ixderio.agserver.onlineservice.monitor.dao.MonitorDao;
import com.ixderio.agserver.onlineservice.monitor.pojo.DetailRamInfo;
import com.ixderio.agserver.onlineservice.monitor.pojo.ProjectAccreditInfo;
import com.ixderio.agserver.onlineservice.monitor.pojo.ProjectRamInfo;
import com.ixderio.agserver.onlineservice.monitor.pojo.ServiceRamInfo;
import com.ixderio.agserver.onlineservice.monitor.pojo.UserRamInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AsmMonitorService {

	private static AsmMonitorService ams;
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static AsmMonitorService getInstance(){
		if(ams == null){
			ams = new AsmMonitorService();
		}
		return ams;
	}
	
	public ConcurrentHashMap<String,UserRamInfo> getUserRamInfoMap(){
		return MonitorDao.getInstance().getUserInfoMap();
	}
	
	public ConcurrentHashMap<String,ServiceRamInfo> getServiceRamInfoMap(){
		return MonitorDao.getInstance().getServiceInfoMap();
	}
	
	public  List<UserRamInfo> getAllUserInfoList(){
		return MonitorDao.getInstance().getAllUserInfoList();
	}
	
	public  List<ServiceRamInfo> getAllServiceInfoList(){
		return MonitorDao.getInstance().getAllServiceInfoList();
	}
	
	public  Map<String, List<String>> getAllUserInfoMap(){
		return MonitorDao.getInstance().getAllUserInfoMap();
	}
	
	public  Map<String, List<String>> getAllServiceInfoMap(){
		return MonitorDao.getInstance().getAllServiceInfoMap();
	}
	
	public  List<ProjectRamInfo> getMonitorProCtlList(){
		return MonitorDao.getInstance().getMonitorProCtlList();
	}
	
	public  Map<String, ProjectRamInfo> getMonitorProCtlMap(){
		return MonitorDao.getInstance().getMonitorProCtlMap();
	}
	
	public List<ProjectAccreditInfo> getMonitorProCtlAccreditList(){
		return MonitorDao.getInstance().getMonitorProCtlAccreditList();
	}
	
	public ProjectRamInfo getProByLoginNameAndServId(String loginName, String servId){
		return MonitorDao.getInstance().getProByLoginNameAndServId(loginName, servId);
	}
		
	public DetailRamInfo getMonitorInfoByServIdAndLoginNameAndIp(String userIp,String servId,String loginName){
		return MonitorDao.getInstance().getMonitorInfoByServIdAndLoginNameAndIp(userIp, servId, loginName);
	}		
	
	/**
	 * The flag chooses the DAO call: true updates the existing record for this detail, and false
	 * inserts it as new. Every path that completes returns true, whatever the DAO did. An
	 * exception thrown by the DAO still propagates to the caller.
	 */
	public boolean insertMonitorData(DetailRamInfo ams,boolean type){
		if(type){
			MonitorDao.getInstance().updateMonitorData(ams);
		}else{
			MonitorDao.getInstance().insertMonitorData(ams);
		}
		return true;
	}
	
	/**
	 * A nonzero project id marks a project that already exists and takes the update path, while
	 * zero marks a new one and takes the save path. For example, proId 7 calls updateMonitorProCtl
	 * and proId 0 calls saveMonitorProCtl. The empty starting string is replaced in both branches,
	 * so the DAO's string is always what is returned.
	 */
	public String saveMonitorProCtl(ProjectRamInfo pri){
		String result = "";
		if(pri.getProId() != 0){
			result = MonitorDao.getInstance().updateMonitorProCtl(pri);
		}else{
			result = MonitorDao.getInstance().saveMonitorProCtl(pri);
		}
		return result;
	}
	
	public String delMonitorProCtl(String proId){
		return MonitorDao.getInstance().delMonitorProCtl(proId);
	}
	
	public Map<String,String> job(){
		return MonitorDao.getInstance().getJobMap();
	}
	
	/**
	 * The user id array and service id array go to the DAO together with the project id and state,
	 * and the DAO's returned string is passed back unchanged.
	 */
	public String saveUserFlowAccredit(String[] userIdArr,String[] servIdListStr, String proId, String proState){
		return MonitorDao.getInstance().saveUserFlowAccredit(userIdArr, servIdListStr, proId, proState);
	}	
	
	public Map<String, DetailRamInfo> getMonitorDetailMap(){
		return MonitorDao.getInstance().getMonitorDetailMap();
	}
	
	public Map<String, Integer> getMonitorProCtlAccreditMap(){
		return MonitorDao.getInstance().getMonitorProCtlAccreditMap();
	}
	public String resetMonitorProCtl(){
		return MonitorDao.getInstance().resetMonitorProCtl();
	}
}
