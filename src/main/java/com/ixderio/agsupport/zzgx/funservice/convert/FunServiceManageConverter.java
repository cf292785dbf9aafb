package com.ixderio.agsupport.zzgx.funservice.convert;

/**
 * 
 * @类功能说明:功能服务管理维护的form转换
 */

public class FunServiceManageConverter {

	
}
