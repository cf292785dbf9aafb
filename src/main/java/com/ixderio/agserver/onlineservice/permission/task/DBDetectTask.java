/*
 * Timer task whose every run asks the shared ConfigInfo instance to perform its database update
 * job.
 */
package com.ixderio.agserver.onlineservice.permission.task;

import com.ixderio.agserver.onlineservice.permission.domain.ConfigInfo;

import java.util.TimerTask;

public class DBDetectTask extends TimerTask {
	private String jobName;

	public DBDetectTask(String jobName) {
		this.jobName = jobName;
	}

	public void run() {
		ConfigInfo.getInstance().exeDBJobUpdate();
	}
}
