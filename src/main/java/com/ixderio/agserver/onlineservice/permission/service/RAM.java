/*
 * Buffers service-call log records in memory and later sends them to the queue "q.service.log".
 * upDateMonitorInfo keys each record by request IP, user name, service id and start time. A new
 * key stores the record, and a known key merges it into the stored one. loopMessageSend, run by
 * SendMessageTask, walks every buffered record and drops only those whose send returned true, so
 * failed ones are tried again on the next pass.
 */
package com.ixderio.agserver.onlineservice.permission.service;

import com.ixderio.agserver.onlineservice.permission.domain.MessageInfo;
import com.ixderio.agserver.onlineservice.permission.domain.ServerLogInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务调用日志单例接口(系统中所有服务调用信息内存结构)
 */
public class RAM {
	private static RAM ram;
	private ConcurrentHashMap<String, ServerLogInfo> serviceMap;

	public RAM() {
		initRAM();
	}

	private void initRAM() {
		serviceMap = new ConcurrentHashMap<String, ServerLogInfo>();
	}

	public static synchronized RAM getInstance() {
		if (ram == null)
			ram = new RAM();
		return ram;
	}

	/**
	 * 构造服务调用日志
	 * 
	 * @param sli
	 */
	public synchronized boolean upDateMonitorInfo(ServerLogInfo sli) {
		return setRAMServiceMonitorInfo(sli);
	}

	/**
	 * 压入内存机制
	 * 
	 * @param sli
	 */
	private static synchronized boolean setRAMServiceMonitorInfo(
			ServerLogInfo sli) {
		// Being static, this method locks on the RAM class while upDateMonitorInfo holds the
		// instance lock, and it reaches the map through getInstance rather than this.
		String ip = sli.getRequestIp();
		String loginName = sli.getRequestUserName();
		String serviceId = sli.getRequestServiceId();
		String time = sli.getRequestStartTime();
		// A record missing any of the four key parts is not a service call and is not stored.
		if (ip == null || loginName == null || serviceId == null
				|| time == null) {
			return false; // 非服务访问
		}
		String key = ip + "@" + loginName + "@" + serviceId + "@" + time;
		RAM ram = RAM.getInstance();
		ServerLogInfo smi = ram.getServerLogInfo(key);
		boolean upDateState = false;
		if (smi == null) {
			ram.struServerLogInfoMap(key, sli);
			upDateState = true;
		} else {
			// Merging is delegated to ServerLogInfo.upDateServerLogInfo, whose boolean becomes the
			// result.
			upDateState = ram.getServerLogInfo(key).upDateServerLogInfo(sli);
		}
		return upDateState;
	}

	/**
	 * 获取服务调用日志
	 * 
	 * @param key
	 */
	private ServerLogInfo getServerLogInfo(String key) {
		Object obj = serviceMap.get(key);
		if (obj != null)
			return (ServerLogInfo) obj;
		return null;
	}

	/**
	 * 加入服务调用日志
	 * 
	 * @param key
	 * @param info
	 */
	private synchronized void struServerLogInfoMap(String key,
			ServerLogInfo info) {
		this.serviceMap.put(key, info);
	}

	/**
	 * 发送服务调用日志
	 */
	public synchronized void loopMessageSend() {
		// An empty buffer means there is nothing to send.
		if (serviceMap == null || serviceMap.size() == 0)
			return;
		Collection<ServerLogInfo> serviceCollection = serviceMap.values();
		Iterator<ServerLogInfo> serviceIterator = serviceCollection.iterator();
		ServerLogInfo sli = null;
		boolean state = false;
		while (serviceIterator.hasNext()) {
			sli = serviceIterator.next();
			state = sendLog(sli);
			if (state) {
				// Removing through the values-view iterator deletes the entry from serviceMap.
				serviceIterator.remove();
			}
		}
	}

	/**
	 * 构造日志信息并发送
	 * 
	 * @param sli
	 */
	private synchronized boolean sendLog(ServerLogInfo sli) {
		MessageInfo messageInfo = new MessageInfo();
		String result = messageInfo.strucMessage(sli);
		// An empty message from strucMessage counts as a failed send, so the record stays
		// buffered.
		if ("".equals(result)) {
			return false;
		}
		return messageInfo.sendQueueMessage("q.service.log", result);
	}
}
