/*
 * Timer task whose every run flushes RAM's buffered service-call logs to the queue and leaves
 * failed sends for the next run.
 */
package com.ixderio.agserver.onlineservice.permission.task;

import com.ixderio.agserver.onlineservice.permission.service.RAM;

import java.util.TimerTask;

/**
 * 输出调用日志信息
 * 
 */
public class SendMessageTask extends TimerTask {
	private String jobName;

	public SendMessageTask(String jobName) {
		this.jobName = jobName;
	}

	public void run() {
		RAM.getInstance().loopMessageSend();
	}
}
