/*
 * Stores map correction reports and updates their contact field through AgComMapCorrectDao, inside
 * a transaction.
 */
package com.ixderio.agcom.system.service.impl;

import com.ixderio.agcom.system.dao.AgComMapCorrectDao;
import com.ixderio.agcom.system.service.IAgComMapCorrectService;
import com.ixderio.agsupport.base.entity.MapCorrect;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgComMapCorrectServiceImpl implements IAgComMapCorrectService {

	@Autowired
	private AgComMapCorrectDao agComMapCorrectDao;

	@Override
	public Long addMapCorrectInfo(MapCorrect mapCorrect) {
		// The id is read back from the passed object after the insert. It is the generated key
		// only if the DAO sets it on that object; otherwise it is whatever id the caller supplied.
		agComMapCorrectDao.addMapCorrectInfo(mapCorrect);
		return mapCorrect.getId();
	}

	@Override
	public Integer updateMapCorrectContact(String id, String contact) {
		// Returns the DAO's result for updating the contact of the report with this id.
		return agComMapCorrectDao.updateMapCorrectContact(id, contact);
	}

}
