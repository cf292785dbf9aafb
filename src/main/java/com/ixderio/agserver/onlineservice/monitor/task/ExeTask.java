package com.ixderio.agserver.onlineservice.monitor.task;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 任务调度类
 * 核心调度组件，采用定时器完成任务调度
 */
public class ExeTask {
    private Timer timer;
    private TimerTask task;
    private static ExeTask et;
    
    public ExeTask(TimerTask task){
        timer = new Timer();
        this.task = task;
    }
    
    public ExeTask(){
    }
    
    public static ExeTask getInstance(){
    	if(et==null){
    		et = new ExeTask();
    	}
    	
    	return et;
    }
    
    /**
	 * 调用数据库检测任务, 外部接口, 作为唯一的入口
	 * 每次都重新new一个新的task对象
	 * @param delay 延时
	 * @param internal 执行间隔
	 * @return 始终返回false
	 */
	public boolean executeCheckDBJob(String jobName,int delay,int internal) {
		TimerTask task = new DBDetectTask(jobName);
        ExeTask pt = new ExeTask(task);
        pt.statStart(delay,internal);
		return false;
	}
	
	/**
	 * 调用配置文件检测任务, 外部接口, 作为唯一的入口
	 * 每次都重新new一个新的task对象
	 * @param delay 延时
	 * @param internal 执行间隔
	 * @return 始终返回false
	 */
	public boolean executeCheckConfigJob(String jobName,int delay,int internal) {
		TimerTask task = new ConfigDetectTask(jobName);
        ExeTask pt = new ExeTask(task);
        pt.statStart(delay,internal);
		return false;
	}
	
	/**
	 * 调用系统监控任务, 外部接口, 作为唯一的入口
	 * 每次都重新new一个新的task对象
	 * @param delay 延时
	 * @param internal 执行间隔
	 * @return 始终返回false
	 */
	public boolean executeMonitorJob(String jobName,int delay,int internal) {
		TimerTask task = new MonitorDetectTask(jobName);
        ExeTask pt = new ExeTask(task);
        pt.statStart(delay,internal);
		return false;
	}
	
	/**
	 * 调用服务轮询任务, 外部接口, 作为唯一的入口
	 * 每次都重新new一个新的task对象
	 * @param delay 延时
	 * @param internal 执行间隔
	 * @return 始终返回false
	 */
	public boolean executeRollServerJob(String jobName,int delay,int internal) {
		TimerTask task = new ServerCheckTask(jobName);
        ExeTask pt = new ExeTask(task);
        pt.statStart(delay,internal);
		return false;
	}
	
	/**
	 * 定时器单独启动某个任务
	 * @param delay 延迟时间，多少秒后开始
	 * @param internal 任务执行间隔
	 */
    public void statStart(int delay,int internal) {
        // 异步执行任务
        timer.schedule(task,delay*1000, internal*1000);
    }
    
}
