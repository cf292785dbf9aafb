/*
 * Inserts one user-to-project link into AG_SUP_USER_ORG_PROJECT with native SQL, taking the ID
 * from an Oracle sequence and the user and project ids from the bean.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.UserOrgProject;
import com.ixderio.agsupport.base.entity.AgSupUserOrgProject;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 针对表ag_sup_USER_ORG_PROJECT的数据访问接口
 */
@Repository
public class AgComUserOrgProjectDao extends BaseDao<AgSupUserOrgProject,Long> {

	/**
	 * 新增用户组织项目
	 * @param bean
	 */
	public int addUserOrgProject(UserOrgProject bean) {
		StringBuffer sb = new StringBuffer();
		sb.append("insert into AG_SUP_USER_ORG_PROJECT( ");
		sb.append("ID, ");
		sb.append("USER_ID, ");
		sb.append("PROJECT_ID ) ");
		sb.append("values (");
		sb.append("seq_AG_SUP_USER_ORG_PROJECT.nextVal, ");
		sb.append(":USER_ID, ");
		sb.append(":PROJECT_ID)");

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("USER_ID", bean.getUserId());
		map.put("PROJECT_ID", bean.getProjectId());
		// Named parameters are bound from the map, and the result is the inserted row count, 1 on
		// success. No existence check is made before inserting.
		return this.createSQLQuery(sb.toString(), map).executeUpdate();
	}
}
