package com.ixderio.agcom.system.service;

import com.ixderio.agsupport.base.entity.MapCorrect;

/**
 *@Description:地图纠错服务
*/
public interface IAgComMapCorrectService {
	/**
	 * @Description:新增一条地图纠错的信息
	 * @param mapCorrect 地图纠错的对象
	 * @return Long
	 */
	Long addMapCorrectInfo(MapCorrect mapCorrect);
	/**
	 * @Description:修改地图纠错的联系人方式
	 * @param mapCorrectId
	 * @param contact
	 * @return Integer
	 */
	Integer updateMapCorrectContact(String mapCorrectId,String contact);
}
