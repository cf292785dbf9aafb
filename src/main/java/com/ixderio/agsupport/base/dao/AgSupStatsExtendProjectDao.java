/*
 * Reads and deletes the links between statistics and projects in both directions, by projectId or
 * by statsId. The find methods convert entities to form objects through
 * AgSupStatsExtendProjectConvertor, so callers get forms rather than entities. All four methods
 * treat a null id as "no work" and do not throw.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.convert.AgSupStatsExtendProjectConvertor;
import com.ixderio.agsupport.base.entity.AgSupStatsExtendProject;
import com.ixderio.agsupport.base.web.form.AgSupStatsExtendProjectForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupStatsExtendProjectDao extends BaseDao<AgSupStatsExtendProject, Long>{

	@SuppressWarnings("unchecked")
	public List<AgSupStatsExtendProjectForm> findStatsByProjectId( Long projectId) {
		// A null projectId returns null rather than an empty list, so callers must check for null.
		// For any other id, the query result is converted to forms even when it is empty.
		if(projectId!=null){
			String hql = " from AgSupStatsExtendProject ps where ps.projectId=? ";
			List values = new ArrayList();
			values.add(projectId);
			List<AgSupStatsExtendProject> list = this.find(hql, values);
			return AgSupStatsExtendProjectConvertor.convertVoListToFormList(list);
		}
		return null;
	}
	
	@SuppressWarnings("unchecked")
	public List<AgSupStatsExtendProjectForm> findProjectByStatsId(Long statsId) {
		// Mirrors findStatsByProjectId with the key swapped to statsId, and returns null for a
		// null id.
		if(statsId!=null){
			String hql = " from AgSupStatsExtendProject ps where ps.statsId=? ";
			List values = new ArrayList();
			values.add(statsId);
			List<AgSupStatsExtendProject> list = this.find(hql, values);
			return AgSupStatsExtendProjectConvertor.convertVoListToFormList(list);
		}
		return null;
	}
	
	/**
	 * Removes every link for one project. It is meant to run before the project itself is deleted,
	 * and it skips the delete call when nothing matches.
	 */
	public void deleteStatsByProjectId(Long projectId) {
		if (projectId != null) {
			List<AgSupStatsExtendProject> entities = this.findBy("projectId",
					projectId);
			if (entities != null && entities.size() > 0) {
				this.delete(entities);
			}
		}
	}
	
	/**
	 * Removes every link for one statistic, so no project rows point to a statistic that is gone.
	 */
	public void deleteStatsByStatsId(Long statsId) {
		if (statsId != null) {
			List<AgSupStatsExtendProject> entities = this.findBy("statsId",statsId);
			if (entities != null && entities.size() > 0) {
				this.delete(entities);
			}
		}
	}
	
}
