/*
 * Returns the users holding a given power code by passing the code to UserPowerDao, inside a
 * Spring transaction.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.org.sc.common.entity.OmUser;
import com.ixderio.agsupport.base.dao.UserPowerDao;
import com.ixderio.agsupport.base.service.IUserPowerService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class UserPowerServiceImpl implements IUserPowerService {

    @Autowired
    private UserPowerDao userPowerDao;

    @Override
    public List<OmUser> getPowerUsers(String powerCode){
        return userPowerDao.getPowerUsers(powerCode);
    }
}
