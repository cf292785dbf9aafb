/*
 * Transactional pass-through that fetches an Estate by its located key from AgComEstateDao,
 * without checking or changing the argument or the result.
 */
package com.ixderio.agcom.system.service.impl;

import com.ixderio.agcom.system.bean.Estate;
import com.ixderio.agcom.system.dao.AgComEstateDao;
import com.ixderio.agcom.system.service.IAgComEstateService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgComEstateServiceImpl implements IAgComEstateService {

    @Autowired
    private AgComEstateDao agComEstateDao;

    @Override
    public Estate getEstate(String located) {
        return agComEstateDao.getEstate(located);
    }
}
