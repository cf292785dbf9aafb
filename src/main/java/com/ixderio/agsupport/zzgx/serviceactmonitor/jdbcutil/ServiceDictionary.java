package com.ixderio.agsupport.zzgx.serviceactmonitor.jdbcutil;

/**
 * 
 * 类描述：有关于语句结构
 */
public class ServiceDictionary {
	//树结构类型
	//机构类型
	public static final Long TYPE_0 = 0L;
	//服务名类型
	public static final Long TYPE_1 = 1L;
	//树结构ID
	//机构类型的id
	public static final Long TYPE_ID_0 = 10010000L;
	//服务名类型的ID
	public static final Long TYPE_ID_1 = 10010001L;
	//机构类型树结构名称
	public static final String TYPE_NAME_0 = "机构";
	//服务类型树结构名称
	public static final String TYPE_NAME_1 = "服务名";
	//树结构图标
	public static final String ICON_0 = "task-folder";
	/**
	 * The service compares the decimal strings of TYPE_ID_0 and TYPE_ID_1 against the form's
	 * datatype and keyword. Changing these values changes which requests filter.
	 */
	public static final String ICON_1 = "task";
	
	//FLAG标识
	//Y
	public static final String FLAG_Y = "Y";
	//N
	public static final String FLAG_N = "N";
	
	//====================术语
	//服务
	public static final String REQ_TYPE_SER = "SERVICE";
	//机构
	public static final String REQ_TYPE_ORG = "ORG";
	//登录
	public static final String REQ_TYPE_USER = "USER";
	
}
