/*
 * Timer task that runs MonitorConfigInfo's database update on each tick, the same call
 * DBDetectTask makes; run does not read the job name it keeps.
 */
package com.ixderio.agserver.onlineservice.monitor.task;

import com.ixderio.agserver.onlineservice.monitor.domain.MonitorConfigInfo;

import java.util.TimerTask;

/**
 * 从数据库同步数据的定时任务
 */
public class ModDetectTask extends TimerTask{
	private String jobName;

    public ModDetectTask(String jobName){
        this.jobName = jobName;
    }

	public void run() {
		// 获取从数据库同步数据
		MonitorConfigInfo.getInstance().exeDBJobUpdate();
	}
	
}
