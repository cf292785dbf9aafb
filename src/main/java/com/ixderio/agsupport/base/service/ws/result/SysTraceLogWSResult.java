package com.ixderio.agsupport.base.service.ws.result;

import javax.xml.bind.annotation.XmlType;

/**
 * 综合集成系统日志记录WS服务数据模型。
 */
@XmlType(name = "SysTraceLogWSResult", namespace = "http://agcom.ixderio.com")
public class SysTraceLogWSResult extends WSResult {

	/**
	 * 系统参数错误代码
	 */
	public static final String PARAMETER_ERROR = "102";

	/**
	 * 子系统参数为空或不匹配错误信息
	 */
	public static final String SYSTEM_ERROR_MESSAGE = "MD5码在子系统中不匹配!";

}
