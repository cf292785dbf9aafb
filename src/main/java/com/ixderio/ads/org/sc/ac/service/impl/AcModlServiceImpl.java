/*
 * Read-only Spring service that finds a function's module through AcFuncDao and delegates the
 * lookup of an application's module IDs to AcModlDao.
 */
package com.ixderio.ads.org.sc.ac.service.impl;

import com.ixderio.ads.org.sc.ac.service.IAcModlService;
import com.ixderio.ads.org.sc.common.dao.AcFuncDao;
import com.ixderio.ads.org.sc.common.dao.AcModlDao;
import com.ixderio.ads.org.sc.common.entity.AcFunction;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 模块服务
 */
@Service
@Transactional(readOnly = true)
public class AcModlServiceImpl implements IAcModlService {

	@Autowired
	private AcModlDao acModlDao;
	@Autowired
	private AcFuncDao acFuncDao;

	@Override
	public Long getModlIdByFuncId(Long funcId) {
		// Returns null for a null function ID or one with no stored function.
		if (funcId != null) {
			AcFunction entity = acFuncDao.get(funcId);
			if (entity != null) {
				return entity.getModuleId();
			}
		}
		return null;
	}

	@Override
	public Long[] getModlIdsByAppId(Long appId) {
		// A null appId is passed straight to the DAO without a check.
		return acModlDao.getModlWithChildModlIdsByAppId(appId, false);
	}
}
