/*
 * Global flags held in public static fields that any code can read and set directly; each lock
 * starts as LOCK_CONSTANT_UNLOCK and isStop starts as false.
 */
package com.ixderio.agsupport.base.web.relationlayer.util;

public class RelationLock {
	
	/**未锁定状态*/
	public static int LOCK_CONSTANT_UNLOCK = 0;
	
	/**锁定状态*/
	public static int LOCK_CONSTANT_LOCK = 1;
	
	
	/**建立索引的锁*/
	public static int INDEXLOCK = LOCK_CONSTANT_UNLOCK;
	
	/**匹配锁*/
	public static int MATCHLOCK = LOCK_CONSTANT_UNLOCK;
	
	/**导出锁*/
	public static int EXCELLOCK = LOCK_CONSTANT_UNLOCK;
	
	/**停止标志*/
	public static boolean isStop = false;
	
}
