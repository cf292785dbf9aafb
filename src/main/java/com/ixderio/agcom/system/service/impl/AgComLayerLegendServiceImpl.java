/*
 * Transactional pass-through that returns legends for layers from AgComLayerLegendDao.
 */
package com.ixderio.agcom.system.service.impl;

import com.ixderio.agcom.system.bean.LayerLegend;
import com.ixderio.agcom.system.dao.AgComLayerLegendDao;
import com.ixderio.agcom.system.service.IAgComLayerLegendService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgComLayerLegendServiceImpl implements IAgComLayerLegendService {

	@Autowired
	private AgComLayerLegendDao agComLayerLegendDao;
	
	@Override
	public List<LayerLegend> getLayerLegendByLayerId(String layerIds) {
		return agComLayerLegendDao.getLayerLegendByLayerId(layerIds);
	}

}
