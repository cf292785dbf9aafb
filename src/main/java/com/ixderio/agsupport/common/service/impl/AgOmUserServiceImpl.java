/*
 * Returns the ids of the organizations linked to a user by running an HQL query through
 * OmUserOrgDao inside the class-level transaction.
 */
package com.ixderio.agsupport.common.service.impl;

import com.ixderio.ads.org.sc.common.dao.OmUserOrgDao;
import com.ixderio.agsupport.common.service.IAgOmUserService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgOmUserServiceImpl implements IAgOmUserService {

	@Autowired
	private OmUserOrgDao omUserOrgDao;

	@Override
	public List<Long> getRelatedOrgs(Long userId) {

		// The join with OmOrg keeps only links whose orgId matches an existing organization; the
		// single ? placeholder is bound from the values list holding userId.
		String hql = "select ouo.orgId from OmUserOrg ouo, OmOrg org"
				+ " where ouo.orgId=org.orgId and ouo.userId=?";
		List values = new ArrayList();
		values.add(userId);
		return omUserOrgDao.find(hql, values);
	}

}
