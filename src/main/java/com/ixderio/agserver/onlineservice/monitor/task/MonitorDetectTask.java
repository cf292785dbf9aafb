/*
 * Resets the day, month and year visit counters in AsmMonitorService's detail map once the
 * calendar has moved past the date stored in each entry's key. Each changed entry is written back
 * through insertMonitorData. ExeTask.executeMonitorJob schedules this task at a fixed interval.
 */
package com.ixderio.agserver.onlineservice.monitor.task;

import com.ixderio.agserver.onlineservice.monitor.pojo.DetailRamInfo;
import com.ixderio.agserver.onlineservice.monitor.service.AsmMonitorService;
import com.ixderio.agserver.onlineservice.monitor.util.TimerFormat;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TimerTask;

/**
 * 检测服务访问和用户访问的执行类，定时器
 */
public class MonitorDetectTask extends TimerTask{
	private String jobName;

    public MonitorDetectTask(String jobName){
        this.jobName = jobName;
    }

	public void run() {
		// 更新服务日访问、月访问、年访问流量监控
		Map<String, DetailRamInfo> driMap = AsmMonitorService.getInstance().getMonitorDetailMap();
		
		if(driMap==null || driMap.size()==0){
			return;
		}
		
		Iterator iter = driMap.entrySet().iterator();
		while (iter.hasNext()) {
			boolean update = false;
			Map.Entry<String, DetailRamInfo> entry = (Map.Entry) iter.next();
			Date currentDate = new Date();
			// Each map key is a date string parsed by TimerFormat; the checks below compare its
			// year, month and day of month with the current time.
			Date recordDate = TimerFormat.StrConvertDate(entry.getKey());
			DetailRamInfo mdi = entry.getValue();
			// The checks run from coarse to fine, so a year change clears all three periods and
			// the later checks only repeat resets. For example, a record dated 31 January checked
			// on 1 February fails the month and day tests, which zeroes the day and month counters
			// but keeps the year totals.
			if (currentDate.getYear() != recordDate.getYear()) {
				mdi.setDayVisitNum(0l);// 每天访问次数
				mdi.setDayVisitFlow(0l);
				mdi.setMonthVisitNum(0l);// 每月访问次数
				mdi.setMonthVisitFlow(0l);
				mdi.setYearVisitNum(0l);// 每年访问次数
				mdi.setYearVisitFlow(0l);
				update = true;
			}
			if (currentDate.getMonth() != recordDate.getMonth()) {
				mdi.setDayVisitNum(0l);// 每天访问次数
				mdi.setDayVisitFlow(0l);
				mdi.setMonthVisitNum(0l);// 每月访问次数
				mdi.setMonthVisitFlow(0l);
				update = true;
			}
			if (currentDate.getDate() != recordDate.getDate()) {
				mdi.setDayVisitNum(0l);// 每天访问次数
				mdi.setDayVisitFlow(0l);
				update = true;
			}
			
			// The setters change the object held in the map; insertMonitorData is called only when
			// a reset happened, so unchanged entries cause no write.
			if(update){
				AsmMonitorService.getInstance().insertMonitorData(mdi,true);
			}
		}
	}
	
}
