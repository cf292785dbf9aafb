/*
 * Exposes map parameter lookups as a transactional Spring service. Each of the three methods hands
 * its call straight to AgComMapParamDao and returns the DAO's result unchanged, so any null or
 * empty outcome comes from the DAO.
 */
package com.ixderio.agcom.system.service.impl;

import com.ixderio.agcom.system.bean.MapParam;
import com.ixderio.agcom.system.bean.MapParamResult;
import com.ixderio.agcom.system.dao.AgComMapParamDao;
import com.ixderio.agcom.system.service.IAgComMapParamService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgComMapParamServiceImpl implements IAgComMapParamService {

    /**
     * Field injection runs after construction, so the injected AgComMapParamDao bean replaces the
     * instance made by this initializer.
     */
    @Autowired
    private AgComMapParamDao agComMapParamDao = new AgComMapParamDao();

    @Override
    public MapParamResult getDefaultMapParam() {
        return agComMapParamDao.getDefaultMapParam();
    }

    @Override
    public List<MapParamResult> getMapParamList() {
        return agComMapParamDao.getMapParamList();
    }

    @Override
    public MapParam getMapParam(Long mapParamId) {
        return agComMapParamDao.getMapParam(mapParamId);
    }
}
