/*
 * Timer task whose every run asks the MonitorConfigInfo singleton to refresh its cached
 * configuration; run does not read the job name it keeps.
 */
package com.ixderio.agserver.onlineservice.monitor.task;

import com.ixderio.agserver.onlineservice.monitor.domain.MonitorConfigInfo;

import java.util.TimerTask;

/**
 * 更新缓存中的最新配置信息
 */
public class ConfigDetectTask extends TimerTask{
	private String jobName;

    public ConfigDetectTask(String jobName){
        this.jobName = jobName;
    }
    
	public void run() {
		MonitorConfigInfo.getInstance().exeConfigJobUpdate();
	}
	
}
