/*
 * Receives one log over a SOAP endpoint whose contract comes from the named interface, copies it
 * into an OperationLog with a few fallbacks, and passes it to systemLog of the injected login
 * service only after every field is set. A null log fails with NullPointerException on the first
 * read.
 */
package com.ixderio.agcom.webservice.impl;

import com.ixderio.agcom.system.bean.OperationLog;
import com.ixderio.agcom.system.service.IAgComLoginService;
import com.ixderio.agcom.webservice.IOpusLogService;
import com.ixderio.agcom.webservice.WsConstants;
import com.ixderio.agcom.webservice.vo.LogDTO;

import java.util.Date;

import javax.jws.WebService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 日志写入服务（SOAP）：把外部系统传来的日志写入操作日志表 AG_SUP_OPERATION_LOG
 */
@Service
@WebService(endpointInterface = "com.ixderio.agcom.webservice.IOpusLogService", serviceName = "OpusLogService", targetNamespace = WsConstants.NS)
public class AgComOpusLogServiceImpl implements IOpusLogService {

	/**
	 * Set by Spring injection; an instance created outside Spring leaves it null and the final
	 * systemLog call fails.
	 */
	@Autowired
	private IAgComLoginService agComLoginService;

	/**
	 * 写日志：事件编码和 IP 取参数的值（为空时取日志中的值），其余取日志中的值，时间为空时取当前时间
	 */
	@Override
	public void writeLogToOpus(LogDTO log, String eventCode, String ip) {
		OperationLog bean = new OperationLog();
		// A null operationTime falls back to the current time, so every stored record has a time.
		bean.setOpTime(log.getOperationTime() != null ? log.getOperationTime() : new Date());
		// The parameter wins unless null or empty: ip null or "" uses log.getOperationIp(), and
		// eventCode on the next line follows the same rule.
		bean.setOpIp(ip != null && !ip.equals("") ? ip : log.getOperationIp());
		bean.setEventCode(eventCode != null && !eventCode.equals("") ? eventCode : log.getEventCode());
		bean.setOpOrgId(log.getOperationOrgId());
		bean.setOpOrgName(log.getOperationOrgName());
		bean.setOpPositionId(log.getOperationPositionId());
		bean.setOpPositionName(log.getOperationPositionName());
		bean.setOpUserId(log.getOperationUserId());
		bean.setOpUserName(log.getOperationUserName());
		// When the log has no userId, operationUserId is used instead, so userId ends up null only
		// if both are.
		bean.setUserId(log.getUserId() != null ? log.getUserId() : log.getOperationUserId());
		bean.setUserName(log.getUserName());
		bean.setOpModuleName(log.getOperationModuleName());
		bean.setOperation(log.getOperation());
		bean.setAppId(log.getAppId());
		bean.setAppName(log.getAppName());
		bean.setMenuName(log.getMenuName());
		bean.setDigitalCertificate(log.getDigitalCertificate());
		bean.setDetail(log.getOperationDetail());
		agComLoginService.systemLog(bean);
	}
}
