/*
 * Returned by web-service calls as a code and a message in the result namespace. A caller either
 * returns a fresh instance unchanged for success, or chains buildResult for an error, for example
 * new WSResult().buildResult(WSResult.SYSTEM_ERROR, text).
 */
package com.ixderio.agsupport.base.service.ws.result;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * WS服务统一返回结果：新建时为成功，出错时用buildResult填入错误代码与信息。
 */
@XmlType(name = "WSResult", namespace = "http://agcom.ixderio.com")
public class WSResult {

	/**
	 * 成功代码
	 */
	public static final String SUCCESS = "100";

	/**
	 * 成功信息
	 */
	public static final String SUCCESS_MESSAGE = "success";

	/**
	 * 系统错误代码（子系统未在综合集成中注册）
	 */
	public static final String SYSTEM_ERROR = "101";

	/**
	 * Because of these defaults, the code is null only if a caller passes null to buildResult or
	 * setCode.
	 */
	private String code = SUCCESS;

	private String message = SUCCESS_MESSAGE;

	/**
	 * 设置结果代码与信息，返回本对象
	 */
	public WSResult buildResult(String code, String message) {
		this.code = code;
		this.message = message;
		return this;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
