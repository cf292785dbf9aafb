/*
 * Keeps import progress in static mutable fields that are shared by every caller in the JVM. STEP
 * indexes both message tables. TOTAL and CURRENT count the work done, and EXCEPTION with
 * ERROR_MESSAGE record a failure. validate resets all of these except IMPORT.
 */
package com.ixderio.agsupport.base.web.templete.util;

public class RelationLock {
	public static int LOCK_CONSTANT_UNLOCK = 0;
	public static int LOCK_CONSTANT_LOCK = 1;
	
	//是否锁定
	public static int IMPORT = 0;
	
	public static int TOTAL = 0;
	public static int CURRENT = 0;
	public static int STEP = 0;
	public static boolean EXCEPTION = false;
	public static String ERROR_MESSAGE = "";
	/**
	 * Index n matches STEP n for steps 1 to 7, and index 0 is empty; STEP_MESSAGE has one more
	 * entry, at index 8, for completion.
	 */
	public static String[] EXCEPTION_ERROR = { 
			"" ,
			"在检查图层表名中出错！" ,
			"在保存表头数据中出错！" ,
			"在上图管理中出错！" ,
			"在创建新表到数据源中出错！" ,
			"在保存Excel数据中出错！" ,
			"在图层匹配中出错！" ,
			"在默认字段匹配中出错！",
		};
	public static String[] STEP_MESSAGE = {
			"即将开始" ,
			"正在检查图层表名..." ,
			"正在保存表头数据..." ,
			"正在进行上图管理..." ,
			"正在创建新表到数据源..." ,
			"正在保存Excel数据..." ,
			"正在进行图层匹配..." ,
			"正在进行默认字段匹配..." ,
			"完成！" 
		};
	
	public static void validate(){
		STEP = 0;
		EXCEPTION = false;
		TOTAL = 0;
		CURRENT = 0;
		ERROR_MESSAGE = "";
	}
}
