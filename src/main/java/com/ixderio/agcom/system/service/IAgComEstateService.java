package com.ixderio.agcom.system.service;

import com.ixderio.agcom.system.bean.Estate;

/**
 *@Description:获取当前地区的数据紧急度等级信息
*/
public interface IAgComEstateService {
	/**
	 * @Description:获取当前地区的数据紧急度等级信息
	 * @return estate(数据紧急度等级信息)
	 */
	Estate getEstate(String districtId);
}
