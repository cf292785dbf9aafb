/*
 * Transactional pass-through that returns the DataUseRight stored for a layer id, exactly as
 * AgComDataUseRightDao supplies it.
 */
package com.ixderio.agcom.system.service.impl;

import com.ixderio.agcom.system.bean.DataUseRight;
import com.ixderio.agcom.system.dao.AgComDataUseRightDao;
import com.ixderio.agcom.system.service.IAgComDataUseRightService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgComDataUseRightServiceImpl implements IAgComDataUseRightService {

	@Autowired
	private AgComDataUseRightDao agComDataUseRightDao;

	
	@Override
	public DataUseRight getDataUseRightByLayerId(Long layerId) {
		return agComDataUseRightDao.getDataUseRightByLayerId(layerId);
	}

}
