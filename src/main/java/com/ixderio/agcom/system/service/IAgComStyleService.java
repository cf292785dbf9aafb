package com.ixderio.agcom.system.service;

import com.ixderio.agcom.system.bean.Style;

import java.util.List;

/**
 *@Description:样式相关业务层接口
*/
public interface IAgComStyleService {
	/**
	 * @Description:根据图层ID返回相应的样式信息
	 * @param layerId 图层ID
	 * @return List<Style>
	 */
	List<Style> getStyleAnnoInfoByLayerId(Long layerId);
	
	/**
	 * @Description:根据样式ID返回相应的样式信息
	 * @param basicStyleId 样式ID
	 * @return List<Style>
	 */
	List<Style> getBasicStyleById(Long basicStyleId);
}
