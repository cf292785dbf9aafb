/*
 * Holds fixed constants for the data-authorization code. These are Long flags for record state,
 * data-permission state and grant type, and role codes that are matched against the session role.
 * It also keeps log text and event codes for each operation. Operations are numbered 0001 to
 * 00010, and each has a module name, operation text, application name, event code and event name
 * under the same suffix. DataAuthorizedAction reads ROLE_BAPPADMIN, DATASTATE_0 and DATASTATE_1.
 */
package com.ixderio.agsupport.base.web.dataResourceManage.util;

public class DataDictionary {

    /*数据数状态*/
    public final static Long STATE = null;
    //状态正常
    public final static Long STATE_0 = 0L;
    //状态删除
    public final static Long STATE_1 = 1L;

    /**
     * Also null. openAuthorized sends DATASTATE_0 to the service's switchAuthorized and
     * stopAuthorized sends DATASTATE_1.
     */
    public final static Long DATASTATE = null;
    //启用数据权限
    public final static Long DATASTATE_0 = 0L;
    //停止数据权限
    public final static Long DATASTATE_1 = 1L;

    /*impowerType 授权类型*/
    //移除权限
    public final static Long IMPOWERTYPE_0 = 0L;
    //授权
    public final static Long IMPOWERTYPE_1 = 1L;

    //数据字典归属部门
    public final static Long DISID = 460100L;

    //系统超级管理员角色
    public final static String SUPERADMIN = "superAdmin";
    //部门管理员
    public final static String DEPARTADMIN = "departadmin";

    /**
     * list and openwindowexecute compare this with the session role code using equals, so the
     * match is exact and case-sensitive. Only this role skips the data-power count check in
     * openwindowexecute.
     */
    public  final static  String  ROLE_BAPPADMIN= "BAPPADMIN";

    public final static  String ROLE_APPADMIN="APPADMIN";

    public final static  String ROLE_OTHER="USERS";

    public final static String APPCODE_AGSUPPORT = "AGSupport";

    //数据授权
    public final static String APPCODE_MODULENAME_0001 = "\u6570\u636e\u6388\u6743\u7ba1\u7406";
    /**
     * Modules 0001 to 0004 have the same escaped text, so only the event code tells these four
     * operations apart in a log entry.
     */
    public final static String APPCODE_MODULENAME_0002 = "\u6570\u636e\u6388\u6743\u7ba1\u7406";
    public final static String APPCODE_MODULENAME_0003 = "\u6570\u636e\u6388\u6743\u7ba1\u7406";
    public final static String APPCODE_MODULENAME_0004 = "\u6570\u636e\u6388\u6743\u7ba1\u7406";

    //数据权属
    public final static String APPCODE_MODULENAME_0005 = "\u6570\u636e\u6743\u5c5e\u7ba1\u7406";
    /**
     * Modules 0005 and 0006 share one escaped text, as 0001 to 0004 do.
     */
    public final static String APPCODE_MODULENAME_0006 = "\u6570\u636e\u6743\u5c5e\u7ba1\u7406";

    //数据授权
    public final static String OPERATION_0001 = "\u6570\u636e\u6388\u6743";
    //启用数据权限
    public final static String OPERATION_0002 = "\u542f\u52a8\u6570\u636e\u6743\u9650";
    //停止数据权限
    public final static String OPERATION_0003 = "\u505c\u6b62\u6570\u636e\u6743\u9650";
    //回收数据权限
    public final static String OPERATION_0004 = "\u56de\u6536\u6570\u636e\u6743\u9650";

    //权属授权
    public final static String OPERATION_0005 = "\u6743\u5c5e\u6388\u6743";
    //权属回收
    public final static String OPERATION_0006 = "\u6743\u5c5e\u56de\u6536";

    /**
     * APPNAME_0001 to 0006 repeat the escape sequences of APPCODE_MODULENAME_0001 to 0006 one for
     * one. Editing one list without the other makes the pairs differ.
     */
    public final static String APPNAME_0001 = "\u6570\u636e\u6388\u6743\u7ba1\u7406";
    public final static String APPNAME_0002 = "\u6570\u636e\u6388\u6743\u7ba1\u7406";
    public final static String APPNAME_0003 = "\u6570\u636e\u6388\u6743\u7ba1\u7406";
    public final static String APPNAME_0004 = "\u6570\u636e\u6388\u6743\u7ba1\u7406";

    public final static String APPNAME_0005 = "\u6570\u636e\u6743\u5c5e\u7ba1\u7406";
    public final static String APPNAME_0006 = "\u6570\u636e\u6743\u5c5e\u7ba1\u7406";

    /**
     * Event code suffixes do not follow the constant numbers from 0002 to 0006. 0002 maps to 0006,
     * and 0003 to 0006 map to 0002 to 0005, so look the code up here rather than deriving it from
     * the constant name.
     */
    public final static String APPEVENTCODE_0001 = "01-001-001-0001";
    public final static String APPEVENTCODE_0002 = "01-001-001-0006";
    public final static String APPEVENTCODE_0003 = "01-001-001-0002";
    public final static String APPEVENTCODE_0004 = "01-001-001-0003";
    public final static String APPEVENTCODE_0005 = "01-001-001-0004";
    public final static String APPEVENTCODE_0006 = "01-001-001-0005";

    /**
     * Event names 0001 to 0004 and 0007 to 00010 use the same escape sequences as OPERATION_0001
     * to 0004 and 0007 to 00010. Names 0005 and 0006 differ from OPERATION_0005 and 0006.
     */
    public final static String APPEVENTCODE_NAME_0001 = "\u6570\u636e\u6388\u6743";
    public final static String APPEVENTCODE_NAME_0002 = "\u542f\u52a8\u6570\u636e\u6743\u9650";
    public final static String APPEVENTCODE_NAME_0003 = "\u505c\u6b62\u6570\u636e\u6743\u9650";
    public final static String APPEVENTCODE_NAME_0004 = "\u56de\u6536\u6570\u636e\u6743\u9650";
    public final static String APPEVENTCODE_NAME_0005 = "\u8bbe\u7f6e\u6570\u636e\u6743\u5c5e";
    public final static String APPEVENTCODE_NAME_0006 = "\u56de\u6536\u6570\u636e\u6743\u5c5e";
    public final static String APPEVENTCODE_NAME_0007 = "\u4e13\u9898\u6388\u6743";
    public final static String APPEVENTCODE_NAME_0008 = "\u542f\u52a8\u4e13\u9898\u6743\u9650";
    public final static String APPEVENTCODE_NAME_0009 = "\u505c\u6b62\u4e13\u9898\u6743\u9650";
    /**
     * The tenth operation's constants end in the five-digit suffix 00010, while its event code
     * value ends in 0010.
     */
    public final static String APPEVENTCODE_NAME_00010 = "\u56de\u6536\u4e13\u9898\u6743\u9650";

    //    专题授权 0007:专题授权 0008:启动专题权限 0009:停止专题权限 00010:回收专题权限
    public final static String APPCODE_MODULENAME_0007 = "\u4e13\u9898\u6388\u6743\u7ba1\u7406";
    public final static String APPCODE_MODULENAME_0008 = "\u4e13\u9898\u6388\u6743\u7ba1\u7406";
    public final static String APPCODE_MODULENAME_0009 = "\u4e13\u9898\u6388\u6743\u7ba1\u7406";
    public final static String APPCODE_MODULENAME_00010 = "\u4e13\u9898\u6388\u6743\u7ba1\u7406";

    public final static String OPERATION_0007 = "\u4e13\u9898\u6388\u6743";
    public final static String OPERATION_0008 = "\u542f\u52a8\u4e13\u9898\u6743\u9650";
    public final static String OPERATION_0009 = "\u505c\u6b62\u4e13\u9898\u6743\u9650";
    public final static String OPERATION_00010 = "\u56de\u6536\u4e13\u9898\u6743\u9650";

    public final static String APPNAME_0007 = "\u4e13\u9898\u6388\u6743\u7ba1\u7406";
    public final static String APPNAME_0008 = "\u4e13\u9898\u6388\u6743\u7ba1\u7406";
    public final static String APPNAME_0009 = "\u4e13\u9898\u6388\u6743\u7ba1\u7406";
    public final static String APPNAME_00010 = "\u4e13\u9898\u6388\u6743\u7ba1\u7406";

    /**
     * From 0007 on, each event code suffix matches its constant's number again.
     */
    public final static String APPEVENTCODE_0007 = "01-001-001-0007";
    public final static String APPEVENTCODE_0008 = "01-001-001-0008";
    public final static String APPEVENTCODE_0009 = "01-001-001-0009";
    public final static String APPEVENTCODE_00010 = "01-001-001-0010";

}
