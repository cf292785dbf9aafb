/*
 * Timer task whose every run triggers MonitorConfigInfo's database update job;
 * ExeTask.executeCheckDBJob schedules it with a delay and interval in seconds.
 */
package com.ixderio.agserver.onlineservice.monitor.task;

import com.ixderio.agserver.onlineservice.monitor.domain.MonitorConfigInfo;

import java.util.TimerTask;

/**
 * 定时执行数据库数据更新任务
 */
public class DBDetectTask extends TimerTask{
	private String jobName;

    public DBDetectTask(String jobName){
        this.jobName = jobName;
    }

	public void run() {
		MonitorConfigInfo.getInstance().exeDBJobUpdate();
	}
	
}
