package com.ixderio.agcom.system.service;

import com.ixderio.agcom.system.bean.UserOrgProject;

/**
 *@Description:用户，部门，项目关系业务
*/
public interface IAgComUserOrgProjectService {
	/**
	 * @Description:用户，部门，项目添加关系数据
	 * @param userOrgProject 关系实体对象
	 * @return int, 影响条数
	 */
	public int addUserOrgProject(UserOrgProject userOrgProject);
}
