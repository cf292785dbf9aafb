/*
 * Lazily creates one shared instance, whose createLog only prints the exception's stack trace.
 */
package com.ixderio.agserver.onlineservice.monitor.util;

//操作日志

public class CreateLogs {
	
	private static CreateLogs cl; // 单例
	
	public static  CreateLogs getInstance()
	{
		if(cl==null)
		{
			cl= new CreateLogs();
		}
		return cl;
	}
	
	public void createLog(Exception e,Class cls)
	{
		e.printStackTrace();
	}
}
