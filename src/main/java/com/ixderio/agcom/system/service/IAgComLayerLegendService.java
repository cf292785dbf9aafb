package com.ixderio.agcom.system.service;

import com.ixderio.agcom.system.bean.LayerLegend;

import java.util.List;

/**
 *@Description:图层图例rest接口
*/
public interface IAgComLayerLegendService {
	/*
	 * @Description: 根据图层ID获取图层图例
	 */
	List<LayerLegend> getLayerLegendByLayerId(String layerID);
}
