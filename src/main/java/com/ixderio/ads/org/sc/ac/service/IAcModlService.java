package com.ixderio.ads.org.sc.ac.service;

/**
 * 模块服务
 */
public interface IAcModlService {

	/**
	 * 获取功能所属模块的ID
	 * @param funcId
	 * @return
	 */
	Long getModlIdByFuncId(Long funcId);

	/**
	 * 获取应用下所有模块的ID
	 * @param appId
	 * @return
	 */
	Long[] getModlIdsByAppId(Long appId);
}
