/*
 * Per-user monitoring object for one login on one IP, serialized through its @Expose fields and
 * holding one MonitorDetailInfo per requested service. Each ServerLogInfo passed to
 * upDateUserMonitorDetailInfo is routed to its service's detail, which is created on first use.
 * The query methods sum or read those details for a request type and date. The inherited
 * RegularThread work runs recycleOMRecover at the interval given by getNextTime, dropping details
 * that have no time-period data left. Every method that touches monitorDetailMap is synchronized
 * on this object, so updates, queries and recycling do not interleave.
 */
package com.ixderio.agserver.onlineservice.monitor.domain;

import com.ixderio.agserver.onlineservice.monitor.pojo.UserRamInfo;
import com.ixderio.agserver.onlineservice.monitor.service.RegularThread;
import com.ixderio.agserver.onlineservice.monitor.util.TimerFormat;
import com.ixderio.agserver.onlineservice.permission.domain.ServerLogInfo;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户监控的北向接口对象：一个IP上的一个登录用户，其下按服务分的监控明细（MonitorDetailInfo）。
 * 与ServiceMonitorInfo对称，键为 IP+登录名。
 */
public class UserMonitorInfo extends RegularThread {
	@Expose
	private String id;					// IP+登录名
	@Expose
	private String label;				// 显示标签：用户名（IP）
	@Expose
	private String userIp;				// 用户IP
	@Expose
	private String loginName;			// 登录名
	@Expose
	private String userName;			// 用户名
	/**
	 * Recycle interval in seconds; it is replaced by the configured value whenever that value is
	 * non-zero.
	 */
	private int recycleOMSpace = 60;// 默认回收状态时间60秒
	/** 按服务ID分的监控明细 */
	private LinkedHashMap<String, MonitorDetailInfo> monitorDetailMap;

	/**
	 * 监控信息基本构造函数，启动回收线程
	 * @param userIp
	 * @param loginName
	 */
	public UserMonitorInfo(String userIp, String loginName) {
		this.userIp = userIp;
		this.loginName = loginName;
		// The two strings are joined with no separator to form the id.
		this.id = userIp + loginName;
		Map<String, UserRamInfo> userMap = MonitorConfigInfo.getInstance().getUserMap();
		UserRamInfo uri = (userMap == null || loginName == null) ? null : userMap.get(loginName);
		// When the login is not in the user map, the login name is shown as the user name; "未知用户"
		// is used only when both are null.
		this.userName = (uri == null ? loginName : uri.getUserName());
		this.label = (this.userName == null ? "未知用户" : this.userName) + "(" + userIp + ")";
		this.monitorDetailMap = new LinkedHashMap<String, MonitorDetailInfo>();
		if (MonitorConfigInfo.getInstance().getRecycleOMSpace() != 0) {
			this.recycleOMSpace = MonitorConfigInfo.getInstance().getRecycleOMSpace();
		}
		// Recycling begins only after all fields above are set.
		this.start();
	}

	/**
	 * 指定时间的该用户所有服务的监控数据之和
	 * @param requestType
	 * @param currentDate
	 * @return long
	 */
	public synchronized long getUserMonitorInfoByDate(String requestType, String currentDate) {
		// Sums every service's figure; for example, two services returning 3 and 5 give 8.
		long monitorData = 0;
		for (Iterator<MonitorDetailInfo> iterator = this.monitorDetailMap.values().iterator(); iterator.hasNext();) {
			MonitorDetailInfo mdi = iterator.next();
			monitorData += mdi.getMonitorInfoByDate(requestType, currentDate);
		}
		return monitorData;
	}

	/**
	 * 指定时间的该用户在某一服务上的监控数据
	 * @param serviceId
	 * @param requestType
	 * @param currentDate
	 * @return long
	 */
	public synchronized long getUserMonitorServiceInfoByDate(String serviceId, String requestType, String currentDate) {
		// An unknown service contributes 0 rather than failing.
		MonitorDetailInfo mdi = this.monitorDetailMap.get(serviceId);
		long monitorData = 0;
		if (mdi != null) {
			monitorData = mdi.getMonitorInfoByDate(requestType, currentDate);
		}
		return monitorData;
	}

	/**
	 * 该用户下的监控明细列表，状态按切断列表（ctrlMap）标出；无明细时返回null
	 * @return List<MonitorDetailInfo>
	 */
	public synchronized List<MonitorDetailInfo> getMonitorDetailInfoList() {
		// An empty map gives null, not an empty list, so callers must check for null.
		if (this.monitorDetailMap == null || this.monitorDetailMap.size() == 0) {
			return null;
		}
		List<MonitorDetailInfo> monitorList = new ArrayList<MonitorDetailInfo>();
		for (MonitorDetailInfo mdi : this.monitorDetailMap.values()) {
			if (mdi != null) {
				// The key "login@serviceId" matches the keys of the cut list built by MonitorDao.
				// The state becomes -1 for a negative value, 1 for any other listed value, and 0
				// when the pair is not listed.
				String actionKey = mdi.getLoginName() + "@" + mdi.getServiceId();
				Map<String, Integer> ctrlMap = MonitorConfigInfo.getInstance().getCtrlMap();
				if (ctrlMap != null && ctrlMap.get(actionKey) != null) {
					mdi.setState(ctrlMap.get(actionKey) < 0 ? -1 : 1);
				} else {
					mdi.setState(0);
				}
				monitorList.add(mdi);
			}
		}
		return monitorList;
	}

	/**
	 * 更新监控信息：按请求的服务ID找到（或新建）明细并累加
	 * @param sli
	 * @return boolean
	 */
	public synchronized boolean upDateUserMonitorDetailInfo(ServerLogInfo sli) {
		String serviceId = sli.getRequestServiceId();
		// The detail is created lazily per service. Because the method is synchronized, two
		// concurrent logs for one service share a single detail.
		if (this.monitorDetailMap.get(serviceId) == null) {
			this.monitorDetailMap.put(serviceId, new MonitorDetailInfo(userIp, loginName, serviceId));
		}
		return this.monitorDetailMap.get(serviceId).upDateMonitorInfo(sli);
	}

	@Override
	protected void executeWork() {
		this.recycleOMRecover();
	}

	@Override
	protected long getNextTime() {
		// Example: with the default 60, the next run is scheduled 60000 ms after the current time.
		return TimerFormat.getCurrentMillisTime() + this.recycleOMSpace * 1000;
	}

	/**
	 * 回收已无时间段数据的明细
	 */
	private synchronized void recycleOMRecover() {
		if (this.monitorDetailMap == null || this.monitorDetailMap.size() == 0) {
			return;
		}
		Iterator<MonitorDetailInfo> iter = this.monitorDetailMap.values().iterator();
		while (iter.hasNext()) {
			MonitorDetailInfo mdi = iter.next();
			// A detail with an empty time map is removed; the next log for that service re-creates
			// it through upDateUserMonitorDetailInfo.
			if ((mdi != null) && (mdi.getMonitorTimeMap().size() == 0)) {
				iter.remove();
			}
		}
	}

	public String getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public String getUserIp() {
		return userIp;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * The live map is returned without taking this object's lock, so callers see and can change
	 * its current contents.
	 */
	public LinkedHashMap<String, MonitorDetailInfo> getMonitorDetailMap() {
		return monitorDetailMap;
	}
}
