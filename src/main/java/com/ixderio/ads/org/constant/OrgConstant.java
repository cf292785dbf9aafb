package com.ixderio.ads.org.constant;

/**
 * Shared constants for the org module. LOCAL_APP_FLAG_FOR_REPLACE is the ${ctx} marker with $, {
 * and } escaped and wrapped in slashes, so it can be used as a regular-expression literal, where
 * the plain marker would be read as regex syntax. The FUNC_URL_TYPE values are the strings "0",
 * "1" and "2", not integers, so compare them as strings.
 */
public class OrgConstant {

	/** 字符串分隔符**/
	public static final String STRING_SEPARATOR_MODULEPATH = " / ";
	
	/** 菜单最大加载层级**/
	public static final int INDEX_MAX_LOAD_MENU_LEVEL = 3;
	
	/** JSP页面 - 本地应用路径标识 **/
	public static final String LOCAL_APP_FLAG = "${ctx}";
	
	/** JSP页面 - 本地应用路径标识的替换 **/
	public static final String LOCAL_APP_FLAG_FOR_REPLACE = "/\\$\\{ctx\\}/";
	
	
	/** 角色代码 : 系统管理员**/
	public static final String ROLE_ADMIN_CODE = "aosadmin";
	
	/** 角色名称 : 系统管理员**/
	public static final String ROLE_ADMIN_NAME = "系统管理员";
	
    /** 角色代码 : 超级管理员**/
    public static final String SUPER_ADMIN_CODE = "superAdmin";
    
    /** 角色名称 : 超级管理员**/
    public static final String SUPER_ADMIN_NAME = "超级管理员";
	
	/** 系统配置 : 系统首页**/
	public static final String SYS_CONFIG_HOMEPAGE = "SYS_CONFIG_HOMEPAGE";
	
	/** 系统配置 : 系统样式**/
	public static final String SYS_CONFIG_CSS = "SYS_CONFIG_CSS";
	
    /** 参与者类型 根**/
    public static final String PARTY_TYPE_ROOT="ROOT";
    
    /** 参与者类型 部门**/
    public static final String PARTY_TYPE_ORG = "ORG";
    
    /** 参与者类型 工作组**/
    public static final String PARTY_TYPE_GROUP = "GROUP";
    
    /** 参与者类型 岗位**/
    public static final String PARTY_TYPE_POSITION = "POSITION";
    
    /** 参与者类型 人员**/
    public static final String PARTY_TYPE_USER = "USER";
	
	/** 机构类型**/
	public static final String SYS_CODE_ORG_TYPE = "AOS_ORG_TYPE";
	
	/** 机构状态**/
	public static final String SYS_CODE_ORG_STATUS = "AOS_ORG_STATUS";
	
	/** 机构级别**/
	public static final String SYS_CODE_ORG_GRADE = "AOS_ORG_DEGREE";
	
	/** 组状态**/
	public static final String SYS_CODE_GROUP_STATUS = "ABF_GROUPSTATUS";
	
	/** 组类型**/
	public static final String SYS_CODE_GROUP_TYPE = "ABF_GROUPTYPE";
	
	/** 岗位职务**/
	public static final String SYS_CODE_USER_POSITION = "AOS_USER_POSITION";
	
	/** 人员性别**/
	public static final String SYS_CODE_USER_SEX = "AOS_USER_SEX";

	/** 应用类型**/
	public static final String SYS_CODE_APP_TYPE = "AOS_APP_TYPE";
	
	/** 模块类型**/
	public static final String SYS_CODE_MODULE_TYPE = "AOS_MODULE_TYPE";
	
	/** 功能类型**/
	public static final String SYS_CODE_FUNCTION_TYPE = "AOS_FUNCTION_TYPE";
    
    /** 功能URL类型 : 本地**/
    public static final String FUNC_URL_TYPE_LOCAL = "0";
    
    /** 功能URL类型 : HTTP**/
    public static final String FUNC_URL_TYPE_HTTP = "1";
    
    /** 功能URL类型 : JS**/
    public static final String FUNC_URL_TYPE_JS = "2";
    
}
