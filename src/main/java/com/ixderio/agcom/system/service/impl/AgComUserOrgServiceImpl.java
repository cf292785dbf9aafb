/*
 * Looks up the second-level organisation of a user through AgComUserDao and returns the OmOrg
 * unchanged, inside a Spring transaction.
 */
package com.ixderio.agcom.system.service.impl;

import com.ixderio.agcom.system.bean.OmOrg;
import com.ixderio.agcom.system.dao.AgComUserDao;
import com.ixderio.agcom.system.service.IAgComUserOrgService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgComUserOrgServiceImpl implements IAgComUserOrgService {

    @Autowired
    private AgComUserDao agComUserDao;

    @Override
    public OmOrg getSecondLevelOrgInfo(String userId) {
        return agComUserDao.getSecondLevelOrgInfo(userId);
    }

}
