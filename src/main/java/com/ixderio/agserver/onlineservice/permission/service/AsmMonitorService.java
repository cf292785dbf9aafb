/*
 * Exposes the runtime maps held by MonitorDao through one shared instance: user info, token to
 * user id, service info, limit flags, job entries, and the user, role, dept and group permission
 * maps. Each getter calls MonitorDao.getInstance() and returns that object's map directly.
 */
package com.ixderio.agserver.onlineservice.permission.service;

import com.ixderio.agserver.onlineservice.permission.dao.MonitorDao;
import com.ixderio.agserver.onlineservice.permission.pojo.PermissionInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * #default scope is singular state（单例）提供对外获取运行时数据
 */
public class AsmMonitorService {

	private static AsmMonitorService ams;

	/**
	 * Creates the instance on the first call and returns that same instance afterwards; the class
	 * has no instance fields, so every instance behaves the same.
	 */
	public static AsmMonitorService getInstance() {
		if (ams == null)
			ams = new AsmMonitorService();
		return ams;
	}

	/**
	 * The name differs from MonitorDao's getUserInfoMap, but this returns that map.
	 */
	public ConcurrentHashMap<String, String> getUserRamInfoMap() {
		return MonitorDao.getInstance().getUserInfoMap();
	}

	public ConcurrentHashMap<String, String> getTokenUserIdMap() {
		return MonitorDao.getInstance().getTokenUserIdMap();
	}

	public ConcurrentHashMap<String, String[]> getServiceRamInfoMap() {
		return MonitorDao.getInstance().getServiceInfoMap();
	}

	public Map<String, Boolean> getLimitMap() {
		return MonitorDao.getInstance().getLimitMap();
	}

	public Map<String, PermissionInfo> getUserPermissionMap() {
		return MonitorDao.getInstance().getUserPermissionMap();
	}

	public Map<String, PermissionInfo> getRolePermissionMap() {
		return MonitorDao.getInstance().getRolePermissionMap();
	}

	public Map<String, PermissionInfo> getDeptPermissionMap() {
		return MonitorDao.getInstance().getDeptPermissionMap();
	}

	public Map<String, PermissionInfo> getGroupPermissionMap() {
		return MonitorDao.getInstance().getGroupPermissionMap();
	}
	
	/**
	 * Unlike the other getters, this is named job rather than get...; it returns MonitorDao's job
	 * map.
	 */
	public Map<String,String> job(){
		return MonitorDao.getInstance().getJobMap();
	}
}
