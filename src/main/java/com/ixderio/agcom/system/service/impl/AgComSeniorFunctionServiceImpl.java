/*
 * Reads and updates a user's advanced-function settings as a transactional Spring service. It
 * passes ids and the open flag as strings straight to AgComSeniorFunctionDao and returns its
 * results unchanged.
 */
package com.ixderio.agcom.system.service.impl;

import com.ixderio.agcom.system.bean.SeniorFunction;
import com.ixderio.agcom.system.dao.AgComSeniorFunctionDao;
import com.ixderio.agcom.system.service.IAgComSeniorFunctionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgComSeniorFunctionServiceImpl implements IAgComSeniorFunctionService {

	@Autowired
	private AgComSeniorFunctionDao agComSeniorFunctionDao; 
	
	@Override
	public List<SeniorFunction> getSeniorFunction(String userId,String projectId) {
		return agComSeniorFunctionDao.getSeniorFunction(userId,projectId);
	}

	/**
	 * The int is whatever the DAO reports; isOpen's value is not checked here.
	 */
	@Override
	public int updateSeniorFunction(String userId,String funcId, String isOpen) {
		return agComSeniorFunctionDao.updateSeniorFunction(userId,funcId,isOpen);
	}

}
