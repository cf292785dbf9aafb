/*
 * Holds string and Long constants for service types, record types, state and status codes. It also
 * holds the module names, operation names, event codes and event names that go into public log
 * records for service registration, application and authorization actions. Nothing here is
 * computed or checked, so any code that stores or compares these values depends on them staying as
 * they are.
 */
package com.ixderio.agsupport.zzgx.util;

/**
 * The DATASTATE codes are Strings, while the STATE and STATUS codes are Longs. "0" and 0L
 * therefore never compare equal, and a comparison must use the type of the matching constant.
 */
public class ServDictionary {
	/** 服务类型	WMS **/
	public static final String WMS = "WMS";
	/** 服务类型	WFS **/
	public static final String WFS = "WFS";
	/** 服务类型	WEBSERVICE **/
	public static final String WEBSERVICE = "WEBSERVICE";
	/** 服务类型	REST **/
	public static final String REST = "REST";
	/** 类型	机构ORG **/
	public static final String TYPE_ORG = "ORG";
	/** 类型	服务SER **/
	public static final String TYPE_SER = "SER";
	/** 状态继承	0 **/
	public static final Long STATE_0 = 0L;
	/** 状态自定义	1 **/
	public static final Long STATE_1 = 1L;
	/** 服务状态	0：提交申请 **/
	public static final String DATASTATE_0 = "0";
	/** 服务状态	1：服务申请审核中 **/
	public static final String DATASTATE_1 = "1";
	/** 服务状态	0：申请中 **/
	public static final Long STATUS_0 = 0L;
	/** 服务状态	1：运行中 **/
	public static final Long STATUS_1 = 1L;
	/** 服务状态	2：暂停中 **/
	public static final Long STATUS_2 = 2L;
	
	/** 公开日志 ------------------ start ---------- **/
	/** 资源代码	AGSupport **/
	public static final String APPCODE_AGSUPPORT = "AGSupport";
	
	/** 注册服务	服务注册 **/
	public static final String APPCODE_MODULENAME_0001 = "服务申请管理";
	/** 注册审批	服务注册审批 **/
	public static final String APPCODE_MODULENAME_0002 = "服务申请管理";
	/** 注册删除	删除服务 **/
	public static final String APPCODE_MODULENAME_0003 = "服务申请管理";
	/** 编辑元数据	编辑服务元数据 **/
	public static final String APPCODE_MODULENAME_0004 = "服务申请管理";
	/** 注册申请	服务申请 **/
	public static final String APPCODE_MODULENAME_0005 = "服务申请管理";
	/** 注册审批	服务申请审批 **/
	public static final String APPCODE_MODULENAME_0006 = "服务申请管理";
	/** 授权注册	服务授权 **/
	public static final String APPCODE_MODULENAME_0007 = "服务授权管理";
	/** 授权权限暂停	服务权限暂停 **/
	public static final String APPCODE_MODULENAME_0008 = "服务授权管理";
	/** 授权权限的回收	服务权限回收 **/
	public static final String APPCODE_MODULENAME_0009 = "服务授权管理";
	/** 授权权限启用	服务权限启动 **/
	public static final String APPCODE_MODULENAME_0010 = "服务授权管理";
	
	/** 操作编号	服务注册 **/
	public static final String OPERATION_0001 = "服务注册";
	/** 操作编号	服务注册审批 **/
	public static final String OPERATION_0002 = "服务注册审批";
	/** 服务删除	删除服务 **/
	public static final String OPERATION_0003 = "删除服务";
	/** 元数据编辑	编辑服务元数据 **/
	public static final String OPERATION_0004 = "编辑服务元数据";
	/** 服务申请	服务申请 **/
	public static final String OPERATION_0005 = "服务申请";
	/** 申请审批	服务申请审批 **/
	public static final String OPERATION_0006 = "服务申请审批";
	/** 授权申请	服务授权 **/
	public static final String OPERATION_0007 = "服务授权";
	/** 授权暂停	服务权限暂停 **/
	public static final String OPERATION_0008 = "服务权限暂停";
	/** 授权回收	服务权限回收 **/
	public static final String OPERATION_0009 = "服务权限回收";
	/** 授权启用	服务权限启动 **/
	public static final String OPERATION_0010 = "服务权限启动";
	
	/**
	 * Each APPNAME_nnnn holds the same text as APPCODE_MODULENAME_nnnn. Suffixes 0001 to 0006 name
	 * the service application module and 0007 to 0010 name the service authorization module, and
	 * the same suffix lines up across every numbered set in this class.
	 */
	public static final String APPNAME_0001 = "服务申请管理";
	public static final String APPNAME_0002 = "服务申请管理";
	public static final String APPNAME_0003 = "服务申请管理";
	public static final String APPNAME_0004 = "服务申请管理";
	public static final String APPNAME_0005 = "服务申请管理";
	public static final String APPNAME_0006 = "服务申请管理";
	public static final String APPNAME_0007 = "服务授权管理";
	public static final String APPNAME_0008 = "服务授权管理";
	public static final String APPNAME_0009 = "服务授权管理";
	public static final String APPNAME_0010 = "服务授权管理";
	
	/** 注册服务 **/
	public static final String APPEVENTCODE_0001 = "01-001-004-0001";
	/** 注册审批 **/
	public static final String APPEVENTCODE_0002 = "01-001-004-0002";
	/** 注册删除 **/
	public static final String APPEVENTCODE_0003 = "01-001-004-0003";
	/** 编辑元数据 **/
	public static final String APPEVENTCODE_0004 = "01-001-004-0004";
	/** 注册申请 **/
	public static final String APPEVENTCODE_0005 = "01-001-004-0005";
	/** 注册审批 **/
	public static final String APPEVENTCODE_0006 = "01-001-004-0006";
	/** 授权注册 **/
	public static final String APPEVENTCODE_0007 = "01-001-004-0007";
	/** 授权权限暂停 **/
	public static final String APPEVENTCODE_0008 = "01-001-004-0008";
	/** 授权权限的回收 **/
	public static final String APPEVENTCODE_0009 = "01-001-004-0009";
	/** 授权权限启用 **/
	public static final String APPEVENTCODE_0010 = "01-001-004-0010";
	
	/**
	 * Each APPEVENTCODE_NAME_nnnn holds the same text as OPERATION_nnnn and pairs with
	 * APPEVENTCODE_nnnn, whose last four digits equal nnnn; for example 0007 pairs event code
	 * 01-001-004-0007 with the operation text of OPERATION_0007.
	 */
	public static final String APPEVENTCODE_NAME_0001 = "服务注册";
	public static final String APPEVENTCODE_NAME_0002 = "服务注册审批";
	public static final String APPEVENTCODE_NAME_0003 = "删除服务";
	public static final String APPEVENTCODE_NAME_0004 = "编辑服务元数据";
	public static final String APPEVENTCODE_NAME_0005 = "服务申请";
	public static final String APPEVENTCODE_NAME_0006 = "服务申请审批";
	public static final String APPEVENTCODE_NAME_0007 = "服务授权";
	public static final String APPEVENTCODE_NAME_0008 = "服务权限暂停";
	public static final String APPEVENTCODE_NAME_0009 = "服务权限回收";
	public static final String APPEVENTCODE_NAME_0010 = "服务权限启动";
	
	/** 公开日志 ------------------ end ---------- **/
}
