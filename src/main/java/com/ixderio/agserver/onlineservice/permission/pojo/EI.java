/*
 * Fixed XML error replies, each a complete ServiceExceptionReport document whose single
 * ServiceExceptionMessage holds an error code and a Chinese description. The codes are grouped by
 * prefix: F for service-wide denials, C for denials tied to one user, and E for a code error.
 * Every member is a public static final String, so the class carries no instance state.
 */
package com.ixderio.agserver.onlineservice.permission.pojo;

public class EI {
	// 所有异常-无权限
	public final static String F6 = "<?xml version='1.0' encoding='UTF-8'?><ServiceExceptionReport><ServiceExceptionMessage>ERROR F6 服务已停止</ServiceExceptionMessage></ServiceExceptionReport>";
	/**
	 * F5 says the service is paused, as distinct from F6 just above, which says it is stopped.
	 */
	public final static String F5 = "<?xml version='1.0' encoding='UTF-8'?><ServiceExceptionReport><ServiceExceptionMessage>ERROR F5 服务已暂停</ServiceExceptionMessage></ServiceExceptionReport>";
	/**
	 * F4 says the software code does not exist.
	 */
	public final static String F4 = "<?xml version='1.0' encoding='UTF-8'?><ServiceExceptionReport><ServiceExceptionMessage>ERROR F4 软件编码不存在</ServiceExceptionMessage></ServiceExceptionReport>";
	/**
	 * F3 says access traffic is over its limit and asks the caller to contact an administrator.
	 */
	public final static String F3 = "<?xml version='1.0' encoding='UTF-8'?><ServiceExceptionReport><ServiceExceptionMessage>ERROR F3 访问流量超出限制,请联系管理员</ServiceExceptionMessage></ServiceExceptionReport>";
	/**
	 * F2 says the requested service is abnormal and asks whether it has been registered.
	 */
	public final static String F2 = "<?xml version='1.0' encoding='UTF-8'?><ServiceExceptionReport><ServiceExceptionMessage>ERROR F2 访问的服务异常,请检查服务是否已经注册</ServiceExceptionMessage></ServiceExceptionReport>";
	/**
	 * F1 says the domain or software code is unregistered or disabled.
	 */
	public final static String F1 = "<?xml version='1.0' encoding='UTF-8'?><ServiceExceptionReport><ServiceExceptionMessage>ERROR F1 域名或软件编码未注册或已被禁用</ServiceExceptionMessage></ServiceExceptionReport>";
	/**
	 * F0 is the bare no-permission reply, with no further detail.
	 */
	public final static String F0 = "<?xml version='1.0' encoding='UTF-8'?><ServiceExceptionReport><ServiceExceptionMessage>ERROR F0 无权限</ServiceExceptionMessage></ServiceExceptionReport>";
	
	// 异常-异常个人设置
	public final static String C4 = "<?xml version='1.0' encoding='UTF-8'?><ServiceExceptionReport><ServiceExceptionMessage>ERROR C4</ServiceExceptionMessage></ServiceExceptionReport>";
	/**
	 * C3 says the user does not exist; C4 above carries only its code, with no text.
	 */
	public final static String C3 = "<?xml version='1.0' encoding='UTF-8'?><ServiceExceptionReport><ServiceExceptionMessage>ERROR C3 用户不存在</ServiceExceptionMessage></ServiceExceptionReport>";
	/**
	 * C2 is the user-level counterpart of F2.
	 */
	public final static String C2 = "<?xml version='1.0' encoding='UTF-8'?><ServiceExceptionReport><ServiceExceptionMessage>ERROR C2 用户访问的服务异常,请检查服务是否已经注册</ServiceExceptionMessage></ServiceExceptionReport>";
	/**
	 * C1 says the user's traffic allowance is used up, the user-level counterpart of F3.
	 */
	public final static String C1 = "<?xml version='1.0' encoding='UTF-8'?><ServiceExceptionReport><ServiceExceptionMessage>ERROR C1 用户流量权限已耗尽,请联系管理员</ServiceExceptionMessage></ServiceExceptionReport>";
	/**
	 * C0 says the user has no permission, the user-level counterpart of F0.
	 */
	public final static String C0 = "<?xml version='1.0' encoding='UTF-8'?><ServiceExceptionReport><ServiceExceptionMessage>ERROR C0 用户无权限</ServiceExceptionMessage></ServiceExceptionReport>";

	// 异常码
	public final static String E0 = "<?xml version='1.0' encoding='UTF-8'?><ServiceExceptionReport><ServiceExceptionMessage>ERROR E0 异常编码,请检查域名配置</ServiceExceptionMessage></ServiceExceptionReport>";
}
