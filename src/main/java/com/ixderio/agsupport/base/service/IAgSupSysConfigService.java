/*
 * Service contract over SysConfig entities with Long ids, adding a String-keyed read and update of
 * values and a direct insert.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.ads.fw.sc.common.entity.SysConfig;

public interface IAgSupSysConfigService extends ICrudService<SysConfig, Long> {
	String queryByKey(String key);
	void updateByKey(String key, String Value);
	void insertSysConfig(SysConfig config);
}
