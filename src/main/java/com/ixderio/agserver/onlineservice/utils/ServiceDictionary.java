/*
 * Holds shared constants for the service catalogue: type codes separating categories from
 * services, with matching ids, display names and tree icon names, plus Y/N flag values and request
 * type keys for services, organisations and users.
 */
package com.ixderio.agserver.onlineservice.utils;

/**** 
 * ServiceDictionary
 * @function 服务常量字典
 */

public class ServiceDictionary {
	
	//服务目录类型
	public static final Long TYPE_0 = 0l;  //类别
	public static final Long TYPE_1 = 1l;  //服务
	
	public static final Long TYPE_ID_0 = 10010000l;
	public static final Long TYPE_ID_1 = 10010001l;
	
	public final static String TYPE_NAME_0 = "机构";    //机构
	public final static String TYPE_NAME_1 = "服务名";    //服务
	
	public final static String ICON_0 = "task-folder";
	public final static String ICON_1 = "task";
	
	public final static String FLAG_Y = "Y";     //标识状态值-Y
	public final static String FLAG_N = "N";     //标识状态值-N
	
	public static final String REQ_TYPE_SER = "SERVICE";
	public final static String REQ_TYPE_ORG = "ORG";    //机构
	public final static String REQ_TYPE_USER = "USER";     //用户
	
}
