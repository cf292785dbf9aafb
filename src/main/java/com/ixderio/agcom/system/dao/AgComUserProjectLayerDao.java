/*
 * Inserts and deletes user-project-layer links in AG_SUP_USER_PROJECT_LAYER with native SQL. The
 * insert draws its ID from an Oracle sequence and binds the bean's three ids by name. The delete
 * removes rows matching all three ids and returns the row count.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.UserProjectLayer;
import com.ixderio.agsupport.base.entity.AgSupUserProjectLayer;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 针对表AG_SUP_USER_PROJECT_LAYER的数据访问接口
 */
@Repository
public class AgComUserProjectLayerDao extends BaseDao<AgSupUserProjectLayer,Long> {
	
	/**
	 * 新增用户项目图层表
	 * @param bean
	 * @return
	 */
	public int addUserProjectLayer(UserProjectLayer bean) {
		StringBuffer sb = new StringBuffer();
		sb.append("insert into AG_SUP_USER_PROJECT_LAYER( ");
		sb.append("ID, ");
		sb.append("USER_ID, ");
		sb.append("PROJECT_ID, ");
		sb.append("LAYER_ID )");
		sb.append("values (");
		// The row ID comes from the sequence, so the bean supplies only the user, project and
		// layer ids.
		sb.append("SEQ_AG_SUP_USER_PROJECT_LAYER.nextVal, ");
		sb.append(":USER_ID,");
		sb.append(":PROJECT_ID,");
		sb.append(":LAYER_ID)");

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("USER_ID", bean.getUserId());
		map.put("PROJECT_ID", bean.getProjectId());
		map.put("LAYER_ID", bean.getLayerId());
		return this.createSQLQuery(sb.toString(), map).executeUpdate();
	}
	
	/**
	 * 根据条件删除用户项目图层
	 * @param projectId
	 * @param userId
	 * @param LayerId
	 * @return
	 */
	public int delUserProjectLayerByUserIdProIdLayerId(Long projectId,Long userId,Long LayerId) {
		String sql = "delete from ag_sup_user_project_layer  where user_id = ? and project_id = ? and layer_id = ?";
		// Arguments are reordered to userId, projectId, LayerId to match the positional
		// placeholders, even though the method takes projectId first. Keep the two orders aligned
		// if either changes.
		return this.createSQLQuery(sql, userId, projectId, LayerId).executeUpdate();
	}

}
