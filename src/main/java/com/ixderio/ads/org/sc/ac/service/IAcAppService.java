package com.ixderio.ads.org.sc.ac.service;

import com.ixderio.ads.org.sc.ac.web.form.AcApplicationForm;
import com.ixderio.agsupport.base.web.codelog.form.AppCodeForm;

import java.util.Map;

/**
 * 应用服务
 */
public interface IAcAppService {

	/**
	 * 获取所有应用，key 为应用ID
	 * @return
	 */
	Map<Long, AcApplicationForm> getAllAppMap();

	/**
	 * 获取模块所属应用的ID
	 * @param modlId
	 * @return
	 */
	Long getAppIdByModlId(Long modlId);

	/**
	 * 根据应用代码获取应用（ID、代码、名称），找不到时返回 null
	 * @param appCode
	 * @return
	 */
	AppCodeForm getAppByAppCode(String appCode);
}
