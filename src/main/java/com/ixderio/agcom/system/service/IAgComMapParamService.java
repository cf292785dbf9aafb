package com.ixderio.agcom.system.service;

import com.ixderio.agcom.system.bean.MapParam;
import com.ixderio.agcom.system.bean.MapParamResult;

import java.util.List;

/**
 *@Description:地图参数面板服务
*/
public interface IAgComMapParamService {
	/**
	 * @Description:获取系统默认的一套地图
	 * @return MapParamResult
	 */
	MapParamResult getDefaultMapParam();


	/**
	 * @Description:获取地图列表
	 * @return List<MapParamResult>
	 */
	List<MapParamResult> getMapParamList();


	/**
	 * @Description:获取地图参数
	 * @return MapParam
	 */
	MapParam getMapParam(Long mapParamId);

}
