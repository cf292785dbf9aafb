/*
 * Looks up the roles whose roleType equals the given value through AcRoleDao and converts the
 * entities into form objects with AcRoleConverter.
 */
package com.ixderio.agsupport.common.service.impl;

import com.ixderio.ads.org.sc.ac.convert.AcRoleConverter;
import com.ixderio.ads.org.sc.ac.web.form.AcRoleForm;
import com.ixderio.ads.org.sc.common.dao.AcRoleDao;
import com.ixderio.ads.org.sc.common.entity.AcRole;
import com.ixderio.agsupport.common.service.IAgAcRoleService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgAcRoleServiceImpl implements IAgAcRoleService{
    @Autowired
    private AcRoleDao acRoleDao;

    @Override
    @Transactional(readOnly=true)
    public List<AcRoleForm> getRolesByType(String roleType) {
        List<AcRole> list = acRoleDao.findBy("roleType", roleType);
        return AcRoleConverter.convertToFormList(list);
    }
}
