/*
 * Answers style queries by passing a project layer id or a style id unchanged to AgComLayerDao and
 * returning the DAO's Style list as it is. Each call runs inside a Spring transaction.
 */
package com.ixderio.agcom.system.service.impl;

import com.ixderio.agcom.system.bean.Style;
import com.ixderio.agcom.system.dao.AgComLayerDao;
import com.ixderio.agcom.system.service.IAgComStyleService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgComStyleServiceImpl implements IAgComStyleService {
    @Autowired
    private AgComLayerDao agComLayerDao;

    /**
     * Gets the styles and annotation settings linked to one project layer.
     */
    @Override
    public List<Style> getStyleAnnoInfoByLayerId(Long projectLayerId) {
        return agComLayerDao.getStyleAnnoInfoByLayerId(projectLayerId);
    }

    @Override
    public List<Style> getBasicStyleById(Long styleId) {
        return agComLayerDao.getBasicStyleById(styleId);
    }
}
