package com.ixderio.agcom.system.service;

import com.ixderio.agcom.system.bean.UserProjectLayer;

/**
 *@Description:项目图层数据采集范围
*/
public interface IAgComUserProjectLayerService {
	/**
	 * @Description:图层采集范围添加采集记录
	 * @param userProLayer 采集对象
	 * @return int, 影响条数
	 */
	public int addUserProjectLayer(UserProjectLayer userProLayer);

	/**
	 * @Description:根据用户ID,层ID、项目ID删除用户所采集的记录
	 * @param userId
	 * @param projectId
	 * @param objId
	 * @return int, 影响条数
	 */
	public int delUserProjectLayerByUserIdProIdLayerId(Long userId, Long projectId, Long objId);
}
