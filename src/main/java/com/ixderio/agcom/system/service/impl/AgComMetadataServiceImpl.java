/*
 * Serves layer metadata as a transactional Spring service by passing the layer id straight to
 * AgComMetadataDao and returning its Metadata as is.
 */
package com.ixderio.agcom.system.service.impl;

import com.ixderio.agcom.system.bean.Metadata;
import com.ixderio.agcom.system.dao.AgComMetadataDao;
import com.ixderio.agcom.system.service.IAgComMetadataService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgComMetadataServiceImpl implements IAgComMetadataService
{
    @Autowired
    private AgComMetadataDao agComMetadataDao;

    /**
     * No check is made on layerId, so a null or blank id reaches the DAO unchanged.
     */
    @Override
    public Metadata getMetadataByLayerId(String layerId)
    {
        return agComMetadataDao.getMetadataByLayerId(layerId);
    }

}
