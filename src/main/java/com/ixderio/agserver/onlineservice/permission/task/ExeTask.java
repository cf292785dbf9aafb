package com.ixderio.agserver.onlineservice.permission.task;

import java.util.Timer;
import java.util.TimerTask;

public class ExeTask {
	private Timer timer;
	private TimerTask task;
	private static ExeTask et;
	
	public ExeTask(TimerTask task){
		timer = new Timer();
		this.task = task;
	}
	
	/**
	 * This form has no timer or task; use it only to call the execute methods.
	 */
	public ExeTask(){}
	public static ExeTask getInstance(){
		if(et==null){
			et = new ExeTask();
		}
		return et;
	}
	
	/**
	 * 配置信息检测 任务
	 * @param jobName 任务名称
	 * @param delay 初次启动时间
	 * @param internal 执行间隔时间
	 */
	public boolean executeCheckConfigJob(String jobName, int delay, int internal){
		TimerTask task = new ConfigDetectTask(jobName);
		// Each job gets its own ExeTask and Timer thread, and this instance is not kept.
		ExeTask exeTask = new ExeTask(task);
		exeTask.statStart(delay, internal);
		return false;
	}

	/**
	 * 数据库检测 任务
	 * @param jobName 任务名称
	 * @param delay 初次启动时间
	 * @param internal 执行间隔时间
	 */
	public boolean executeCheckDBJob(String jobName, int delay, int internal){
		TimerTask task = new DBDetectTask(jobName);
		ExeTask exeTask = new ExeTask(task);
		exeTask.statStart(delay, internal);
		return false;
	}
	
	
	/**
	 * 发送消息数据 任务
	 * @param jobName 任务名称
	 * @param delay 初次启动时间
	 * @param internal 执行间隔时间
	 */
	public boolean executeSendMessageJob(String jobName, int delay, int internal){
		TimerTask task = new SendMessageTask(jobName);
		ExeTask exeTask = new ExeTask(task);
		exeTask.statStart(delay, internal);
		return false;
	}
	
	
	/**
	 * 执行任务
	 * @param delay
	 * @param internal
	 */
	public void statStart(int delay, int internal) {
		// delay is in milliseconds but internal is in seconds: internal=5 gives a 5000 ms period.
		// Timer rejects a period of zero or less and a negative delay.
		timer.schedule(task, delay, internal*1000);
	}

}
