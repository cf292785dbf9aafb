/*
 * Adds a link between a user, an organisation and a project by handing the UserOrgProject to
 * AgComUserOrgProjectDao. It returns the DAO's int result unchanged, and the call runs inside a
 * Spring transaction.
 */
package com.ixderio.agcom.system.service.impl;

import com.ixderio.agcom.system.bean.UserOrgProject;
import com.ixderio.agcom.system.dao.AgComUserOrgProjectDao;
import com.ixderio.agcom.system.service.IAgComUserOrgProjectService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgComUserOrgProjectServiceImpl implements IAgComUserOrgProjectService {

    @Autowired
    private AgComUserOrgProjectDao agComUserOrgProjectDao;

    /**
     * The returned int is whatever the DAO's insert reports.
     */
    @Override
    public int addUserOrgProject(UserOrgProject userOrgProject) {
        return agComUserOrgProjectDao.addUserOrgProject(userOrgProject);
    }

}
