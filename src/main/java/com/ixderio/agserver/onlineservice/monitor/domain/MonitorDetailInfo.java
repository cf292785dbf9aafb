/*
 * Keeps in-memory access statistics for one combination of user IP, login name and service: visit
 * counts, traffic and online time summed over the current session, day, month, year and all time,
 * plus count and flow buckets keyed by request end time. The constructor loads names, stored
 * totals and a traffic limit through AsmMonitorService and MonitorConfigInfo, then calls start()
 * so the RegularThread hooks getNextTime and executeWork can run a periodic flush. Each
 * ServerLogInfo given to upDateMonitorInfo adds to every period counter, files its count and flow
 * under its end-time key, and checks the limited period's traffic, writing 0, 1 or -1 into the
 * shared control map. The flush persists the counters through insertRecord for buckets older than
 * a minute and drops those buckets, zeroing counters whose day, month or year differs from the
 * stored record.
 */
package com.ixderio.agserver.onlineservice.monitor.domain;

import com.ixderio.agserver.onlineservice.monitor.pojo.DetailRamInfo;
import com.ixderio.agserver.onlineservice.monitor.pojo.MonitorTimeInfo;
import com.ixderio.agserver.onlineservice.monitor.pojo.ProjectRamInfo;
import com.ixderio.agserver.onlineservice.monitor.pojo.ServiceRamInfo;
import com.ixderio.agserver.onlineservice.monitor.pojo.UserRamInfo;
import com.ixderio.agserver.onlineservice.monitor.service.AsmMonitorService;
import com.ixderio.agserver.onlineservice.monitor.service.RegularThread;
import com.ixderio.agserver.onlineservice.monitor.util.TimerFormat;
import com.ixderio.agserver.onlineservice.permission.domain.ServerLogInfo;
import com.google.gson.annotations.Expose;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Description :每一条详细的记录信息 （ALL)
 */
public class MonitorDetailInfo extends RegularThread {
	
	/**
	 * userIp, serviceId and loginName together identify this record: they are the key for the
	 * stored-record lookups, and joined with "@" they form the entry key in the shared control
	 * map.
	 */
	@Expose
	private String userIp; // 使用者Ip
	@Expose
	private String serviceId; // serviceID
	@Expose
	private String loginName; // 登录名
	@Expose
	private String serviceName;// 服务名字
	@Expose
	private String userName; // 用户名
	private boolean firstVisit;
	private long firstVisitTime; // 毫秒级时间
	private long lastUpdateTime; // 上次更新的毫秒时间
	/**
	 * Milliseconds since the previous update, computed once in upDateCurrentInfo and then added
	 * unchanged to the day, month, year and all online times.
	 */
	private long onlineDelta; // 本次更新新增的在线时间
	/**
	 * The current* counters cover only the time since this object was loaded;
	 * loadMonitorServiceInfo sets them to zero even when a stored record exists.
	 */
	@Expose
	private String currentStartTime;// 当前服务的开始访问时间
	@Expose
	private long currentOnlineTime; // 当前服务下的在线时间
	@Expose
	private long currentVisitNum; // 当前服务的记录次数
	@Expose
	private long currentVisitFlow;// 当前服务下的访问流量
	/**
	 * The *EnableVisitFlow limits are filled by setCtlParam as value times 1024 to the power of
	 * the unit; a limit of 0 turns the check for that period off in judgeFlowCtl.
	 */
	@Expose
	private long currentEnableVisitNum; // 当前服务下的可访问次数
	@Expose
	private long currentEnableVisitFlow; // 当前服务下的可访问流量
	/**
	 * Day, month and year counters are restored from the stored record at load and zeroed by
	 * getAsmMonitorServiceWithId when the stored date falls in a different period.
	 */
	@Expose
	private long dayOnlineTime; // DAY在线时间
	@Expose
	private long dayVisitNum; // DAY访问次数
	@Expose
	private long dayVisitFlow; // DAY访问流量
	@Expose
	private long dayEnableVisitNum; // DAY 可访问次数
	@Expose
	private long dayEnableVisitFlow; // DAY 可访问流量
	@Expose
	private long monthOnlineTime; // month 在线时间
	@Expose
	private long monthVisitNum; // month 访问次数
	@Expose
	private long monthVisitFlow; // month 访问流量
	@Expose
	private long monthEnableVisitNum; // month 可访问次数
	@Expose
	private long monthEnableVisitFlow; // month 可访问流量
	@Expose
	private long yearOnlineTime; // year在线时间
	@Expose
	private long yearVisitNum; // year 访问次数
	@Expose
	private long yearVisitFlow; // year 访问流量
	@Expose
	private long yearEnableVisitNum; // year 可访问次数
	@Expose
	private long yearEnableVisitFlow; // year 可访问流量
	/**
	 * All-time totals are restored at load and are never reset by this class; insertRecord
	 * compares allVisitFlow with the stored value to decide whether to write.
	 */
	@Expose
	private long allOnlineTime; // 所有在线时间
	@Expose
	private long allVisitNum; // 所有访问次数
	@Expose
	private long allVisitFlow; // 所有访问流量
	@Expose
	private long allEnableVisitNum; // 所有可访问次数
	@Expose
	private long allEnableVisitFlow; // 所有可访问流量
	/**
	 * Set to 0 at load; read through isState, which returns the int itself.
	 */
	@Expose
	private int state;
	/**
	 * One of "current", "day", "month", "year" or "all", chosen by setCtlParam; it stays null when
	 * no configured type matches the service, and judgeFlowCtl then returns at once.
	 */
	private String proLev;//  权限等级
	private String proId;

	/**
	 * Seconds between flush runs; 60 unless MonitorConfigInfo supplies a nonzero value.
	 */
	private int recycleOMSpace = 60; // 回收内存空洞 t /时间间隔

	/**
	 * Buckets keyed by request end time in insertion order; keys must be parseable by
	 * TimerFormat.StrConvertDate because recycleOMRecover converts them to times.
	 */
	private LinkedHashMap<String,MonitorTimeInfo> monitorTimeMap;

	public MonitorDetailInfo(String userIp, String loginName, String serviceId) {
		this.userIp = userIp;
		this.loginName = loginName;
		this.serviceId = serviceId;
		// No field initializer exists for the map, so this always creates it here.
		if (monitorTimeMap == null)
			this.monitorTimeMap = new LinkedHashMap<String,MonitorTimeInfo>();

		this.firstVisit = true;
		// Loading must come before start() so that the flush thread sees the identity, counters
		// and map already in place.
		this.loadBaseInfo(userIp, loginName, serviceId);
		if(MonitorConfigInfo.getInstance().getRecycleOMSpace() != 0)
			recycleOMSpace = MonitorConfigInfo.getInstance().getRecycleOMSpace();
		start();
	}
	
	/**
	 * Creates an empty object: no map, no loaded data and no started thread, so recycleOMRecover's
	 * null check returns early for it.
	 */
	public MonitorDetailInfo()
	{
		
	}
	
	/*
	 * 得到当前的Detail info 信息
	 */
	public long getMonitorInfoByDate(String requestType, String currentDate) {
		// Not synchronized, unlike the writers of this map; an unknown date or a requestType other
		// than "count" or "flow" yields 0.
		MonitorTimeInfo mdi = this.monitorTimeMap.get(currentDate);
		if (mdi != null) {
			if ("count".equals(requestType))
				return mdi.getCount();
			else if ("flow".equals(requestType))
				return mdi.getFlow();
		}
		return 0;
	}

	/*
	 * 更新访问日志信息，并按请求时间累计到 monitorTimeMap
	 */
	public synchronized boolean upDateMonitorInfo(ServerLogInfo sli) {
		// The counters are updated even when the end time is empty; only the bucket step and the
		// true result depend on it.
		String dateString = sli.getRequestEndTime();
		this.setCurrentInfo(sli);
		if (!"".equals(dateString)) {
			long count = sli.getRequestCount();
			long flow = (long) sli.getRequestFlow();
			// A second log with the same end time adds to the existing bucket, so counts 3 then 2
			// under one key give a bucket count of 5.
			if (this.monitorTimeMap.get(dateString) != null) {
				monitorTimeMap.get(dateString).updateCount(count);
				monitorTimeMap.get(dateString).upDateFlow(flow);
			} else
				monitorTimeMap.put(dateString, new MonitorTimeInfo(dateString,
						flow, count));
			return true;
		} else {
			return false;
		}
	}

	/*
	 * 设置当前访问日志信息
	 */
	public boolean setCurrentInfo(ServerLogInfo sli) {
		// upDateCurrentInfo must run first because it computes onlineDelta, which the four updates
		// after it reuse; the limit check comes last so it sees the new totals.
		upDateCurrentInfo(sli);
		updateDayInfo(sli);
		updateMonthInfo(sli);
		upDateYearInfo(sli);
		upDateAllInfo(sli);
		judgeFlowCtl(proLev);
		// The result is always false, whatever the updates did.
		return false;
	}

	/*
	 * updata current info
	 */
	private boolean upDateCurrentInfo(ServerLogInfo sli) {
		if (!"".equals(sli.getRequestEndTime()))
			this.setCurrentStartTime(sli.getRequestEndTime());

		this.setCurrentVisitNum(this.getCurrentVisitNum()
				+ sli.getRequestCount());
		this.setCurrentVisitFlow((long) (this.getCurrentVisitFlow()
				+ sli.getRequestFlow()));
		long now = TimerFormat.getTime();
		// The first call measures from the load time set in loadMonitorServiceInfo, e.g. a load at
		// 10000 ms and a call at 25000 ms gives a delta of 15000.
		this.onlineDelta = now - lastUpdateTime;
		this.lastUpdateTime = now;
		this.setCurrentOnlineTime(getCurrentOnlineTime() + onlineDelta);

		return true;
	}

	/*
	 * update day info
	 */
	private boolean updateDayInfo(ServerLogInfo sli) {
		this.setDayVisitNum(this.getDayVisitNum() + sli.getRequestCount());
		// getRequestFlow is cast to long after the addition, so any fractional part of the sum is
		// dropped.
		this.setDayVisitFlow((long) (this.getDayVisitFlow() + sli.getRequestFlow()));
		this.setDayOnlineTime(getDayOnlineTime() + onlineDelta);
		return true;
	}

	/*
	 * update month info
	 */
	private boolean updateMonthInfo(ServerLogInfo sli) {
		this.setMonthVisitNum(this.getMonthVisitNum() + sli.getRequestCount());
		this.setMonthVisitFlow((long) (this.getMonthVisitFlow() + sli.getRequestFlow()));
		this.setMonthOnlineTime(getMonthOnlineTime() + onlineDelta);
		return true;
	}

	/*
	 * update year info
	 */
	private boolean upDateYearInfo(ServerLogInfo sli) {
		this.setYearVisitNum(this.getYearVisitNum() + sli.getRequestCount());
		this.setYearVisitFlow((long) (this.getYearVisitFlow() + sli.getRequestFlow()));
		this.setYearOnlineTime(getYearOnlineTime() + onlineDelta);
		return false;
	}

	/*
	 * update all info
	 */
	private boolean upDateAllInfo(ServerLogInfo sli) {
		this.setAllVisitNum(this.getAllVisitNum() + sli.getRequestCount());
		this.setAllVisitFlow((long) (this.getAllVisitFlow() + sli.getRequestFlow()));
		this.setAllOnlineTime(getAllOnlineTime() + onlineDelta);
		return false;
	}
	
	/**
	 * 判断流量限制控制开放还是封锁
	 */
	private void judgeFlowCtl(String type)
	{
		String actionkey = this.userIp + "@"+this.loginName+"@"+this.serviceId;
		if(type == null || "".equals("type"))
			return ;
		
		// Each branch applies the same three levels to its own period: over the limit gives 0,
		// over limit times the warning multiple gives 1, over limit times the cut multiple gives
		// -1 plus a saveUserFlowAccredit call with "-1" values.
		if("current".endsWith(type))
		{
			// With limit 1000, warning multiple 2 and cut multiple 3: flow 1500 stores 0, flow
			// 2500 stores 1, flow 3500 stores -1 and calls saveUserFlowAccredit; flow 1000 or less
			// stores nothing.
			if(this.currentEnableVisitFlow > 0)
			{
				if(this.currentVisitFlow - this.currentEnableVisitFlow > 0)
				{
					if(this.currentVisitFlow - this.currentEnableVisitFlow *MonitorConfigInfo.getInstance().getWarningMoM() > 0)
					{
						if(this.currentVisitFlow - this.currentEnableVisitFlow *MonitorConfigInfo.getInstance().getCutMoM() > 0)
						{
							MonitorConfigInfo.getInstance().getCtrlMap().put(actionkey, -1);
							// loginName and serviceId are split on "@" and passed as arrays, so a
							// value without "@" becomes a one-element array.
							AsmMonitorService.getInstance().saveUserFlowAccredit(this.loginName.split("@"), this.serviceId.split("@"), "-1", "-1");
						}
						else
						{
							MonitorConfigInfo.getInstance().getCtrlMap().put(actionkey, 1);
						}
					}
					else
					{
						MonitorConfigInfo.getInstance().getCtrlMap().put(actionkey, 0);
					}
				}
			}
		}
		else if("day".endsWith(type))
		{
			if(this.dayEnableVisitFlow > 0)
			{
				if(this.dayVisitFlow - this.dayEnableVisitFlow > 0)
				{
					if(this.dayVisitFlow - this.dayEnableVisitFlow *MonitorConfigInfo.getInstance().getWarningMoM() > 0)
					{
						if(this.dayVisitFlow - this.dayEnableVisitFlow *MonitorConfigInfo.getInstance().getCutMoM() > 0)
						{
							MonitorConfigInfo.getInstance().getCtrlMap().put(actionkey, -1);
							AsmMonitorService.getInstance().saveUserFlowAccredit(this.loginName.split("@"), this.serviceId.split("@"), "-1", "-1");
						}
						else
						{
							MonitorConfigInfo.getInstance().getCtrlMap().put(actionkey, 1);
						}
					}
					else
					{
						MonitorConfigInfo.getInstance().getCtrlMap().put(actionkey, 0);
					}
				}
			}
		}
		else if("month".endsWith(type))
		{
			if(this.monthEnableVisitFlow > 0)
			{
				if(this.monthVisitFlow - this.monthEnableVisitFlow > 0)
				{
					if(this.monthVisitFlow - this.monthEnableVisitFlow *MonitorConfigInfo.getInstance().getWarningMoM() > 0)
					{
						if(this.monthVisitFlow - this.monthEnableVisitFlow *MonitorConfigInfo.getInstance().getCutMoM() > 0)
						{
							//封锁该用户，并在数据库做记录
							MonitorConfigInfo.getInstance().getCtrlMap().put(actionkey, -1);
							AsmMonitorService.getInstance().saveUserFlowAccredit(this.loginName.split("@"), this.serviceId.split("@"), "-1", "-1");
						}
						else
						{
							MonitorConfigInfo.getInstance().getCtrlMap().put(actionkey, 1);
						}
					}
					else
					{
						MonitorConfigInfo.getInstance().getCtrlMap().put(actionkey, 0);
					}
				}
			}
		}
		else if("year".endsWith(type))
		{
			if(this.yearEnableVisitFlow > 0)
			{
				if(this.yearVisitFlow - this.yearEnableVisitFlow > 0)
				{
					if(this.yearVisitFlow - this.yearEnableVisitFlow *MonitorConfigInfo.getInstance().getWarningMoM() > 0)
					{
						if(this.yearVisitFlow - this.yearEnableVisitFlow *MonitorConfigInfo.getInstance().getCutMoM() > 0)
						{
							MonitorConfigInfo.getInstance().getCtrlMap().put(actionkey, -1);
							AsmMonitorService.getInstance().saveUserFlowAccredit(this.loginName.split("@"), this.serviceId.split("@"), "-1", "-1");
						}
						else
						{
							MonitorConfigInfo.getInstance().getCtrlMap().put(actionkey, 1);
						}
					}
					else
					{
						MonitorConfigInfo.getInstance().getCtrlMap().put(actionkey, 0);
					}
				} 
			}
		}
		else if("all".endsWith(type))
		{
			if(this.allEnableVisitFlow > 0)
			{
				if(this.allVisitFlow - this.allEnableVisitFlow > 0)
				{
					if(this.allVisitFlow - this.allEnableVisitFlow *MonitorConfigInfo.getInstance().getWarningMoM() > 0)
					{
						if(this.allVisitFlow - this.allEnableVisitFlow *MonitorConfigInfo.getInstance().getCutMoM() > 0)
						{
							MonitorConfigInfo.getInstance().getCtrlMap().put(actionkey, -1);
							AsmMonitorService.getInstance().saveUserFlowAccredit(this.loginName.split("@"), this.serviceId.split("@"), "-1", "-1");
						}
						else
						{
							MonitorConfigInfo.getInstance().getCtrlMap().put(actionkey, 1);
						}
					}
					else
					{
						MonitorConfigInfo.getInstance().getCtrlMap().put(actionkey, 0);
					}
				}
			}
		}
	}

	/**
	 * load info from db ,when the detial model 初始化时， 从数据库加载其基本信息
	 */
	private synchronized boolean loadBaseInfo(String ip, String loginName,
			String serviceId) {
		// Both loaders run in order; loadMonitorServiceInfo overwrites every counter, so it must
		// follow the permission load, which only sets limits and proLev.
		boolean loadPermission = this.loadPermissionInfo(ip, loginName,
				serviceId);
		boolean loadMonitorData = this.loadMonitorServiceInfo(ip,loginName,serviceId);
		// Both loaders only ever return true, so this returns true; the constructor ignores the
		// result.
		if (loadPermission && loadMonitorData)
			return true;
		else
			return false;

	}
	
	/*
	 * load info from db
	 */
	private synchronized boolean loadPermissionInfo(String ip, String loginName,String serviceId) {
		// When no project is found the limits stay 0 and proLev stays null, which disables the
		// flow check.
		ProjectRamInfo pri =AsmMonitorService.getInstance().getProByLoginNameAndServId(loginName, serviceId);
		if(pri != null)
		{
			proId = String.valueOf(pri.getProId());//项目id
			// A service missing from the service map gets the layer type "unknown", which then has
			// to match a configured type literally.
			String servType = MonitorConfigInfo.getInstance().getServiceMap().get(serviceId) == null ? "unknown"
					: MonitorConfigInfo.getInstance().getServiceMap().get(serviceId).getLayerType();
			this.setFlowCtlInfo(servType, pri);
		}
		return true;
	}
	
	/**
	 * 
	 * set flowctl info
	 */
	private void setFlowCtlInfo(String servType , ProjectRamInfo pri)
	{
		// The same level applies to every slot, so each matching slot sets the same period, and a
		// later matching slot overwrites the limit from an earlier one.
		String pLev = pri.getProLev();
 		if(pri.getProType1() != null)
			setCtlParam(servType,pLev,pri.getProType1());//设置各等级下各数据类型流量
 		if(pri.getProType2() != null)
 			setCtlParam(servType,pLev,pri.getProType2());
 		if(pri.getProType3() != null)
			setCtlParam(servType,pLev,pri.getProType3());
 		if(pri.getProType4() != null)
 			setCtlParam(servType,pLev,pri.getProType4());
 		if(pri.getProType5() != null)
			setCtlParam(servType,pLev,pri.getProType5());
 		if(pri.getProType6() != null)
 			setCtlParam(servType,pLev,pri.getProType6());
 		if(pri.getProType7() != null)
			setCtlParam(servType,pLev,pri.getProType7());
 		if(pri.getProType8() != null)
 			setCtlParam(servType,pLev,pri.getProType8());
 		if(pri.getProType9() != null)
			setCtlParam(servType,pLev,pri.getProType9());
 		if(pri.getProType10() != null)
 			setCtlParam(servType,pLev,pri.getProType10());
	}
	
	public void setCtlParam(String type,String lev,String str)
	{
		// A string with fewer than three parts or non-numeric value or unit parts throws from the
		// array access or Integer.parseInt before the type check.
		String[] strArr = str.split(":");//格式：类型:数值:单位（1024的幂次）
		String servType = strArr[0];
		int servValue = Integer.parseInt(strArr[1]);
		int servUnit = Integer.parseInt(strArr[2]);
		
		// Types are compared ignoring case; entries for other service types are skipped without
		// touching proLev.
		if(!servType.toLowerCase().equals(type.toLowerCase()))
			return ;
		
		if("0".equals(lev))
		{
			this.proLev = "current";
			// Example: "T:5:2" with level "0" for service type T sets proLev "current" and a limit
			// of 5 × 1024² = 5242880.
			this.currentEnableVisitFlow = (long) (servValue*Math.pow(1024, servUnit));
		}
		else if("1".equals(lev))
		{
			this.proLev = "day";
			this.dayEnableVisitFlow = (long) (servValue*Math.pow(1024, servUnit));
		}
		else if("2".equals(lev))
		{
			this.proLev = "month";
			this.monthEnableVisitFlow = (long) (servValue*Math.pow(1024, servUnit));
		}
		else if("3".equals(lev))
		{
			this.proLev = "year";
			this.yearEnableVisitFlow = (long) (servValue*Math.pow(1024, servUnit));
		}
		else if("4".equals(lev))
		{
			this.proLev = "all";
			this.allEnableVisitFlow = (long) (servValue*Math.pow(1024, servUnit));
		}
	}

	private synchronized boolean loadMonitorServiceInfo(String ip,
			String loginName, String serviceId) {
		// The lookup takes ip, serviceId and loginName in that order, which differs from this
		// method's parameter order.
		DetailRamInfo dri = AsmMonitorService.getInstance().getMonitorInfoByServIdAndLoginNameAndIp(
				ip, serviceId, loginName);
 
		// The display name falls back to the login name when the user is not in the user map.
		userName = MonitorConfigInfo.getInstance().getUserMap().get(loginName) == null ? loginName
							: MonitorConfigInfo.getInstance().getUserMap().get(loginName).getUserName();
		// Falls back to the service id when the service is not in the service map.
		serviceName = MonitorConfigInfo.getInstance().getServiceMap().get(serviceId) == null ? serviceId
							: MonitorConfigInfo.getInstance().getServiceMap().get(serviceId).getServerName();
		
		// A stored record restores day, month, year and all counters, but the current counters
		// always restart from zero.
		if (dri != null) {// 存在该记录
			this.setCurrentOnlineTime(0);
			this.setCurrentVisitFlow(0);
			this.setCurrentVisitNum(0);

			this.setDayOnlineTime(dri.getDayOnlineTime());
			this.setDayVisitFlow(dri.getDayVisitFlow());
			this.setDayVisitNum(dri.getDayVisitNum());

			this.setMonthOnlineTime(dri.getMonthOnlineTime());
			this.setMonthVisitFlow(dri.getMonthVisitFlow());
			this.setMonthVisitNum(dri.getMonthVisitNum());

			this.setYearOnlineTime(dri.getYearOnlineTime());
			this.setYearVisitFlow(dri.getYearVisitFlow());
			this.setYearVisitNum(dri.getYearVisitNum());

			this.setAllOnlineTime(dri.getAllOnlineTime());
			this.setAllVisitFlow(dri.getAllVisitFlow());
			this.setAllVisitNum(dri.getAllVisitNum());
		} else {
			this.setCurrentOnlineTime(0);
			this.setCurrentVisitFlow(0);
			this.setCurrentVisitNum(0);
			
			this.setDayOnlineTime(0);
			this.setDayVisitFlow(0);
			this.setDayVisitNum(0);
			
			this.setMonthOnlineTime(0);
			this.setMonthVisitFlow(0);
			this.setMonthVisitNum(0);
			
			this.setYearOnlineTime(0);
			this.setYearVisitFlow(0);
			this.setYearVisitNum(0);
			
			this.setAllOnlineTime(0);
			this.setAllVisitFlow(0);
			this.setAllVisitNum(0);
		}

		
		// currentStartTime starts as the load time and is later replaced by each log's end time;
		// getAsmMonitorServiceWithId compares its date with the stored one.
		this.setCurrentStartTime(TimerFormat.getCurrentDate());
		// lastUpdateTime starts at firstVisitTime and is the baseline that upDateCurrentInfo measures against.
		this.firstVisitTime = TimerFormat.getTime();
		this.lastUpdateTime = this.firstVisitTime;
		this.setState(0);
		
		return true;
	}

	/**
	 * 判断数据库是否 存在该记录，有则更新，无则插入
	 */

	public synchronized boolean insertRecord() {

		// Runs under the object lock, which it shares with upDateMonitorInfo and recycleOMRecover.
		DetailRamInfo dri = AsmMonitorService.getInstance()
				.getMonitorInfoByServIdAndLoginNameAndIp(this.userIp,
						this.serviceId, this.loginName);
		boolean resultBoolean = false;
		if (dri != null) {
			// An existing record is rewritten only when the all-time flow has changed; the method
			// returns true here whether or not a write happens or succeeds.
			if(this.allVisitFlow != dri.getAllVisitFlow())
			{
				resultBoolean = AsmMonitorService.getInstance()
					.insertMonitorData(getAsmMonitorServiceWithId(dri),true);
			}
			return true;
		} else {
			// No stored record: a new one is built from the in-memory counters, with the false
			// flag, and the service's result is returned.
			resultBoolean = AsmMonitorService.getInstance()
					.insertMonitorData(getAsmMonitorService(),false);
		}
		return resultBoolean;
	}

	/**
	 * 
	 * 重新设置 asmMonitor 的数据，从当前开始访问的时间作为年月日基数
	 * 
	 */
	private DetailRamInfo getAsmMonitorService() {

		// Builds a snapshot with no monitor id and copies every period counter as it is;
		// currentStartTime goes into the first-visit field.
		DetailRamInfo ams = new DetailRamInfo();
		ams.setServiceId(this.serviceId);
		ams.setUserIp(this.userIp);
		ams.setLoginName(this.loginName);
		
		ams.setAllOnlineTime(this.allOnlineTime);
		ams.setAllVisitFlow(this.allVisitFlow);
		ams.setAllVisitNum(this.allVisitNum);

		ams.setYearOnlineTime(this.yearOnlineTime);
		ams.setYearVisitFlow(this.yearVisitFlow);
		ams.setYearVisitNum(this.yearVisitNum);

		ams.setMonthOnlineTime(this.monthOnlineTime);
		ams.setMonthVisitFlow(this.monthVisitFlow);
		ams.setMonthVisitNum(this.monthVisitNum);

		ams.setDayOnlineTime(this.dayOnlineTime);
		ams.setDayVisitFlow(this.dayVisitFlow);
		ams.setDayVisitNum(this.dayVisitNum);

		ams.setFirstVisit(this.currentStartTime);

		return ams;
	}

	/**
	 * 
	 * 根据update时间比对内存的时间，更新年月日等数据
	 */
	private DetailRamInfo getAsmMonitorServiceWithId(DetailRamInfo dri) {
		DetailRamInfo ams = new DetailRamInfo();
		// Keeps the stored record's id and identity so the write targets that record.
		ams.setMonitorId(dri.getMonitorId());
		ams.setServiceId(dri.getServiceId());
		ams.setUserIp(dri.getUserIp());
		ams.setLoginName(dri.getLoginName());

		// A stored record without a first-visit value is treated as dated now, so no period
		// differs and nothing is reset.
		Date date = dri.getFirstVisit() == null ? new Date() : TimerFormat
				.StrConvertDate(dri.getFirstVisit());// 最后更新的时间
		Date cdate = TimerFormat.StrConvertDate(this.currentStartTime);

		// All-time totals are copied before any period check, so they are written whatever the
		// dates are.
		ams.setAllOnlineTime(this.allOnlineTime);
		ams.setAllVisitFlow(this.allVisitFlow);
		ams.setAllVisitNum(this.allVisitNum);

		// A different year zeroes the in-memory current, day, month and year counters and leaves
		// the snapshot's year fields unset instead of copying them.
		if (date.getYear() != cdate.getYear()) { // 年份不同
			this.setCurrentOnlineTime(0);
			this.setCurrentVisitFlow(0);
			this.setCurrentVisitNum(0);

			this.setDayOnlineTime(0);
			this.setDayVisitFlow(0);
			this.setDayVisitNum(0);
			
			this.setMonthOnlineTime(0);
			this.setMonthVisitFlow(0);
			this.setMonthVisitNum(0);
			
			this.setYearOnlineTime(0);
			this.setYearVisitFlow(0);
			this.setYearVisitNum(0);
		} else {
			ams.setYearOnlineTime(this.yearOnlineTime);
			ams.setYearVisitFlow(this.yearVisitFlow);
			ams.setYearVisitNum(this.yearVisitNum);
		}

		// Checked on its own, not only inside the year branch; e.g. stored 5 March and current 5
		// April of one year keep the year counters but zero month, day and current.
		if (date.getMonth() != cdate.getMonth()) { // 月份不同
			this.setCurrentOnlineTime(0);
			this.setCurrentVisitFlow(0);
			this.setCurrentVisitNum(0);

			this.setDayOnlineTime(0);
			this.setDayVisitFlow(0);
			this.setDayVisitNum(0);
			
			this.setMonthOnlineTime(0);
			this.setMonthVisitFlow(0);
			this.setMonthVisitNum(0);
		} else {
			ams.setMonthOnlineTime(this.monthOnlineTime);
			ams.setMonthVisitFlow(this.monthVisitFlow);
			ams.setMonthVisitNum(this.monthVisitNum);
		}

		// Compares day-of-month only; in the 5 March and 5 April case the days match, so the day
		// fields are copied from counters the month branch has just zeroed.
		if (date.getDate() != cdate.getDate()) {// 天数不同
			this.setCurrentOnlineTime(0);
			this.setCurrentVisitFlow(0);
			this.setCurrentVisitNum(0);

			this.setDayOnlineTime(0);
			this.setDayVisitFlow(0);
			this.setDayVisitNum(0);
		} else {
			ams.setDayOnlineTime(this.dayOnlineTime);
			ams.setDayVisitFlow(this.dayVisitFlow);
			ams.setDayVisitNum(this.dayVisitNum);
		}

		// The snapshot records currentStartTime, so the next comparison starts from this write's
		// date.
		ams.setFirstVisit(this.currentStartTime);

		return ams;

	}

	@Override
	protected long getNextTime() {
		// Returns an absolute time: with the default 60 seconds the next run is 60000 ms after
		// now.
		return TimerFormat.getCurrentMillisTime() + recycleOMSpace * 1000;
	}

	@Override
	protected void executeWork() {
		// Each timer run flushes and prunes the bucket map.
		this.recycleOMRecover();
	}

	/*
	 * 超过一分钟的时间段记录写入数据库，并从内存中移除
	 */
	private synchronized void recycleOMRecover() {
		if (monitorTimeMap == null || monitorTimeMap.size() == 0)
			return ;
		Iterator<Map.Entry<String, MonitorTimeInfo>> iter = monitorTimeMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, MonitorTimeInfo> entry = iter.next();
			// The current time is read for each entry, so a long loop compares later entries
			// against a later time.
			long currentTime = TimerFormat.getCurrentMillisTime();
			long objTime = TimerFormat.StrConvertDate(entry.getKey()).getTime();

			// Only buckets more than 60000 ms old are flushed; a bucket 59 seconds old stays for a
			// later run.
			if (currentTime - objTime > 60000) {

				// insertRecord is called once for each stale bucket and writes all counters, not
				// just that bucket's values.
				insertRecord();
				iter.remove();
				monitorTimeMap.remove(entry.getKey());
			}
		}
	}

	public String getUserIp() {
		return userIp;
	}

	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public boolean isFirstVisit() {
		return firstVisit;
	}

	public void setFirstVisit(boolean firstVisit) {
		this.firstVisit = firstVisit;
	}

	public long getCurrentOnlineTime() {
		return currentOnlineTime;
	}

	public void setCurrentOnlineTime(long currentOnlineTime) {
		this.currentOnlineTime = currentOnlineTime;
	}

	public long getCurrentVisitNum() {
		return currentVisitNum;
	}

	public void setCurrentVisitNum(long currentVisitNum) {
		this.currentVisitNum = currentVisitNum;
	}

	public long getCurrentVisitFlow() {
		return currentVisitFlow;
	}

	public void setCurrentVisitFlow(long currentVisitFlow) {
		this.currentVisitFlow = currentVisitFlow;
	}

	public long getCurrentEnableVisitNum() {
		return currentEnableVisitNum;
	}

	public void setCurrentEnableVisitNum(long currentEnableVisitNum) {
		this.currentEnableVisitNum = currentEnableVisitNum;
	}

	public long getCurrentEnableVisitFlow() {
		return currentEnableVisitFlow;
	}

	public void setCurrentEnableVisitFlow(long currentEnableVisitFlow) {
		this.currentEnableVisitFlow = currentEnableVisitFlow;
	}

	public long getDayOnlineTime() {
		return dayOnlineTime;
	}

	public void setDayOnlineTime(long dayOnlineTime) {
		this.dayOnlineTime = dayOnlineTime;
	}

	public long getDayVisitNum() {
		return dayVisitNum;
	}

	public void setDayVisitNum(long dayVisitNum) {
		this.dayVisitNum = dayVisitNum;
	}

	public long getDayVisitFlow() {
		return dayVisitFlow;
	}

	public void setDayVisitFlow(long dayVisitFlow) {
		this.dayVisitFlow = dayVisitFlow;
	}

	public long getDayEnableVisitNum() {
		return dayEnableVisitNum;
	}

	public void setDayEnableVisitNum(long dayEnableVisitNum) {
		this.dayEnableVisitNum = dayEnableVisitNum;
	}

	public long getDayEnableVisitFlow() {
		return dayEnableVisitFlow;
	}

	public void setDayEnableVisitFlow(long dayEnableVisitFlow) {
		this.dayEnableVisitFlow = dayEnableVisitFlow;
	}

	public long getMonthOnlineTime() {
		return monthOnlineTime;
	}

	public void setMonthOnlineTime(long monthOnlineTime) {
		this.monthOnlineTime = monthOnlineTime;
	}

	public long getMonthVisitNum() {
		return monthVisitNum;
	}

	public void setMonthVisitNum(long monthVisitNum) {
		this.monthVisitNum = monthVisitNum;
	}

	public long getMonthVisitFlow() {
		return monthVisitFlow;
	}

	public void setMonthVisitFlow(long monthVisitFlow) {
		this.monthVisitFlow = monthVisitFlow;
	}

	public long getMonthEnableVisitNum() {
		return monthEnableVisitNum;
	}

	public void setMonthEnableVisitNum(long monthEnableVisitNum) {
		this.monthEnableVisitNum = monthEnableVisitNum;
	}

	public long getMonthEnableVisitFlow() {
		return monthEnableVisitFlow;
	}

	public void setMonthEnableVisitFlow(long monthEnableVisitFlow) {
		this.monthEnableVisitFlow = monthEnableVisitFlow;
	}

	public long getYearOnlineTime() {
		return yearOnlineTime;
	}

	public void setYearOnlineTime(long yearOnlineTime) {
		this.yearOnlineTime = yearOnlineTime;
	}

	public long getYearVisitNum() {
		return yearVisitNum;
	}

	public void setYearVisitNum(long yearVisitNum) {
		this.yearVisitNum = yearVisitNum;
	}

	public long getYearVisitFlow() {
		return yearVisitFlow;
	}

	public void setYearVisitFlow(long yearVisitFlow) {
		this.yearVisitFlow = yearVisitFlow;
	}

	public long getYearEnableVisitNum() {
		return yearEnableVisitNum;
	}

	public void setYearEnableVisitNum(long yearEnableVisitNum) {
		this.yearEnableVisitNum = yearEnableVisitNum;
	}

	public long getYearEnableVisitFlow() {
		return yearEnableVisitFlow;
	}

	public void setYearEnableVisitFlow(long yearEnableVisitFlow) {
		this.yearEnableVisitFlow = yearEnableVisitFlow;
	}

	public long getAllOnlineTime() {
		return allOnlineTime;
	}

	public void setAllOnlineTime(long allOnlineTime) {
		this.allOnlineTime = allOnlineTime;
	}

	public long getAllVisitNum() {
		return allVisitNum;
	}

	public void setAllVisitNum(long allVisitNum) {
		this.allVisitNum = allVisitNum;
	}

	public long getAllVisitFlow() {
		return allVisitFlow;
	}

	public void setAllVisitFlow(long allVisitFlow) {
		this.allVisitFlow = allVisitFlow;
	}

	public long getAllEnableVisitNum() {
		return allEnableVisitNum;
	}

	public void setAllEnableVisitNum(long allEnableVisitNum) {
		this.allEnableVisitNum = allEnableVisitNum;
	}

	public long getAllEnableVisitFlow() {
		return allEnableVisitFlow;
	}

	public void setAllEnableVisitFlow(long allEnableVisitFlow) {
		this.allEnableVisitFlow = allEnableVisitFlow;
	}

	/**
	 * Returns the map itself, so callers that change it do so without the object lock.
	 */
	public LinkedHashMap<String, MonitorTimeInfo> getMonitorTimeMap() {
		return monitorTimeMap;
	}

	public void setMonitorTimeMap(
			LinkedHashMap<String, MonitorTimeInfo> monitorTimeMap) {
		this.monitorTimeMap = monitorTimeMap;
	}

	public String getCurrentStartTime() {
		return currentStartTime;
	}

	/**
	 * The value must be parseable by TimerFormat.StrConvertDate, since getAsmMonitorServiceWithId
	 * converts it to a date.
	 */
	public void setCurrentStartTime(String currentStartTime) {
		this.currentStartTime = currentStartTime;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	/**
	 * Returns the int state rather than a boolean despite the name.
	 */
	public int isState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	 
}
