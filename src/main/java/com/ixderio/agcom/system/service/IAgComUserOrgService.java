package com.ixderio.agcom.system.service;

import com.ixderio.agcom.system.bean.OmOrg;

/**
 *@Description:用户，单位，部门
*/
public interface IAgComUserOrgService {
	/**
	 * @Description:根据用户ID获得二级部门
	 * @param userId
	 * @return omOrg,二级部门对象
	 */
	public OmOrg getSecondLevelOrgInfo(String userId);

}
