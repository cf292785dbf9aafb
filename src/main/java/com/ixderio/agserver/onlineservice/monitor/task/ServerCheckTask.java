/*
 * Timer task for service polling, scheduled by ExeTask.executeRollServerJob. Its constructor takes
 * the number of polling rounds from MonitorConfigInfo. remouldUrl builds the capabilities request
 * for a service type, and rollServer turns the polling rounds into an exception ratio.
 */
package com.ixderio.agserver.onlineservice.monitor.task;

import com.ixderio.agserver.onlineservice.monitor.domain.MonitorConfigInfo;

import java.util.List;
import java.util.TimerTask;

/**
 * 服务轮询检测任务
 */
public class ServerCheckTask extends TimerTask{
	private String jobName;
	private int checkCount = 10;

    public ServerCheckTask(String jobName){
        this.jobName = jobName;
        // The configured count replaces the default of 10; it is read once, at construction, so
        // later configuration changes do not reach an existing task.
        this.checkCount = MonitorConfigInfo.getInstance().getCheckCount();
    }

	public void run() {
	}
	
	/**
	 * 表述的基础url再重组一下，生成ogc中最通用的服务请求串
	 * @param url 初始通用的统一格式的访问url，去掉请求的参数
	 * @param checkType 检测的服务类别
	 * @return 重组后的URL路径
	 */
	private String remouldUrl(String url,String checkType){
		String resultUrl = "";
		
		// rest and tile URLs are used as given; every other type, including unknown ones, gets the
		// same query, e.g. "base" with "wms" becomes
		// "base?VERSION=1.0.0&SERVICE=wms&request=getCapabilities".
		if("rest".equals(checkType)){
			resultUrl = url;
		}else if("tile".equals(checkType)){
			resultUrl = url;
		}else if("wms".equals(checkType)){
			resultUrl = url + "?VERSION=1.0.0&SERVICE=" + checkType + "&request=getCapabilities";
		}else if("wfs".equals(checkType)){
			resultUrl = url + "?VERSION=1.0.0&SERVICE=" + checkType + "&request=getCapabilities";
		}else if("wfsg".equals(checkType)){
			resultUrl = url + "?VERSION=1.0.0&SERVICE=" + checkType + "&request=getCapabilities";
		}else if("wps".equals(checkType)){
			resultUrl = url + "?VERSION=1.0.0&SERVICE=" + checkType + "&request=getCapabilities";
		}else if("wcs".equals(checkType)){
			resultUrl = url + "?VERSION=1.0.0&SERVICE=" + checkType + "&request=getCapabilities";
		}else{
			resultUrl = url + "?VERSION=1.0.0&SERVICE=" + checkType + "&request=getCapabilities";
		}
		
		return resultUrl;
	}
	
	/**
	 * 服务轮询，指定服务器路径URL，轮询次数,达到轮询服务
	 * @param url 服务器URL
	 * @param count 轮询次数
	 * @param strArr 异常标识
	 * @return 异常比率
	 */
	private double rollServer(String url,int count,List<String> strArr){
		String result = "";
		int excNum = 0;
		for(int i=0;i<count;i++){
			// 关键字分析、标准字符串分析、结果等于空字符串分析
			for(int j=0;j<strArr.size();j++){
				String checkStr = strArr.get(j);
				// A round counts as one exception when the result contains any marker from strArr
				// or is empty. The break stops at the first hit, so each round adds at most one,
				// and with an empty strArr no round is counted.
				if(result.indexOf(checkStr)!=-1 || "".equals(result)){
					excNum++;
					break;
				}
			}
		}
		
		// Gives the ratio of failed rounds to all rounds; 3 failures in 10 rounds gives 0.3, and a
		// count of 0 gives 0.0/0, which is NaN.
		return (double) excNum/count;
	}
}
