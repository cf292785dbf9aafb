/*
 * Collects dictionary constants: data-state values, role codes, and six numbered sets of strings
 * for advanced-function authorisation and ownership operations. Within each set, the module name,
 * operation name, app name, event code and event name share a suffix from 0001 to 0006.
 */
package com.ixderio.agsupport.base.utils;

/**
 * 用来存放系统各种功能数据字典常量
 *
 */
public class FunctionDictionary {
	
	//数据状态
	public static final Long DATASTATE =null;
	
	//数据状态,删除
	public static final Long DATASTATE_0 =0L;
	//数据状态,有效
	public static final Long DATASTATE_1 =1L;
	
	//超级管理员角色
	public static final String SUPERADMIN="superAdmin";
	
	//部门管理员角色
	public static final String DEPARTADMIN="departadmin";
	
	//总应用管理员
	public static final String ROLE_BAPPADMIN ="BAPPADMIN";
	//子系统应用管理员
	public static final String ROLE_APPADMIN ="APPADMIN"; 
	//其他角色
	public static final String ROLE_OTHER ="USERS"; 
	
	//管理员功能-高级功能授权管理
	public static final String APPCODE_AGSUPPORT ="AGSupport"; 
	/**
	 * Module names repeat across suffixes. 0001 to 0004 share one value and 0005 and 0006 share
	 * another, matching the two groups of operations below.
	 */
	public static final String APPCODE_MODULENAME_0001 ="高级功能授权管理"; 
	public static final String APPCODE_MODULENAME_0002 ="高级功能授权管理"; 
	public static final String APPCODE_MODULENAME_0003 ="高级功能授权管理"; 
	public static final String APPCODE_MODULENAME_0004 ="高级功能授权管理"; 
	public static final String APPCODE_MODULENAME_0005 ="高级功能权属管理"; 
	public static final String APPCODE_MODULENAME_0006 ="高级功能权属管理"; 
	
	public static final String OPERATION_0001 ="高级功能授权"; 
	public static final String OPERATION_0002 ="启动高级功能权限"; 
	public static final String OPERATION_0003 ="停止高级功能权限"; 
	public static final String OPERATION_0004 ="回收高级功能权限"; 
	public static final String OPERATION_0005 ="权属授权"; 
	public static final String OPERATION_0006 ="权属回收"; 
	
	/**
	 * App names follow the same two-way split as the module names.
	 */
	public static final String APPNAME_0001 ="高级功能授权管理" ; 
	public static final String APPNAME_0002 ="高级功能授权管理"; 
	public static final String APPNAME_0003 ="高级功能授权管理" ; 
	public static final String APPNAME_0004 ="高级功能授权管理" ; 
	public static final String APPNAME_0005 ="高级功能权属管理"; 
	public static final String APPNAME_0006 ="高级功能权属管理"; 
	
	/**
	 * Event codes are not in suffix order: suffix 0002 holds the code ending 0006, and suffixes
	 * 0003 to 0006 hold the codes ending 0002 to 0005.
	 */
	public static final String APPEVENTCODE_0001 ="01-001-003-0001"; 
	public static final String APPEVENTCODE_0002 ="01-001-003-0006"; 
	public static final String APPEVENTCODE_0003 ="01-001-003-0002"; 
	public static final String APPEVENTCODE_0004 ="01-001-003-0003"; 
	public static final String APPEVENTCODE_0005 ="01-001-003-0004"; 
	public static final String APPEVENTCODE_0006 ="01-001-003-0005"; 
	
	/**
	 * Event names mostly repeat the operation name with the same suffix, but 0005 and 0006 word
	 * the ownership actions differently.
	 */
	public static final String APPEVENTCODE_NAME_0001 ="高级功能授权"; 
	public static final String APPEVENTCODE_NAME_0002 ="启动高级功能权限"; 
	public static final String APPEVENTCODE_NAME_0003 ="停止高级功能权限"; 
	public static final String APPEVENTCODE_NAME_0004 ="回收高级功能权限"; 
	public static final String APPEVENTCODE_NAME_0005 ="设置高级功能权属"; 
	public static final String APPEVENTCODE_NAME_0006 ="回收高级功能权属"; 
}
