/*
 * Adds and removes the links between users and project layers through AgComUserProjectLayerDao.
 * Both calls return the DAO's int result unchanged and run inside a Spring transaction.
 */
package com.ixderio.agcom.system.service.impl;

import com.ixderio.agcom.system.bean.UserProjectLayer;
import com.ixderio.agcom.system.dao.AgComUserProjectLayerDao;
import com.ixderio.agcom.system.service.IAgComUserProjectLayerService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgComUserProjectLayerServiceImpl implements IAgComUserProjectLayerService {

    @Autowired
    private AgComUserProjectLayerDao agComUserProjectLayerDao;

    @Override
    public int addUserProjectLayer(UserProjectLayer userProjectLayer) {
        return agComUserProjectLayerDao.addUserProjectLayer(userProjectLayer);
    }

    @Override
    public int delUserProjectLayerByUserIdProIdLayerId(Long projectId, Long userId, Long LayerId) {
        return agComUserProjectLayerDao.delUserProjectLayerByUserIdProIdLayerId(projectId, userId, LayerId);
    }

}
