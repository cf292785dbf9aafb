/*
 * Looks up the per-user settings of a statistic and lists child organizations as forms for
 * statistic trees. When several rows exist for the same user and statistic, the single-row lookups
 * take the one with the lowest id. The organization query runs as HQL on OmOrg through this DAO's
 * session. Results are mapped by AgSupStatsExtendUserConvertor.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.agsupport.base.convert.AgSupStatsExtendUserConvertor;
import com.ixderio.agsupport.base.entity.AgSupStatsExtendUser;
import com.ixderio.agsupport.base.web.statsProject.form.OrgStatsForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupStatsExtendUserDao extends BaseDao<AgSupStatsExtendUser,Long>{

	/**
	 * Returns the first row ordered by ascending id. For example, rows with ids 7 and 3 give id 3.
	 * It returns null when no row matches or when either argument is null.
	 */
	public AgSupStatsExtendUser getUserStatsByUserIdAndStatsId( Long userId,Long statsId){
		AgSupStatsExtendUser agSupStatsExtendUser = null;
		if(userId!=null && statsId!=null){
			String hql = "from AgSupStatsExtendUser ps where ps.userId=? and ps.statsId=? order by ps.id asc";
			List values = new ArrayList();
			values.add(userId);
			values.add(statsId);
			List<AgSupStatsExtendUser> list = this.find(hql, values);
			if(list!=null && list.size()>0){
				agSupStatsExtendUser = list.get(0);
			}
			return agSupStatsExtendUser;
		}
		return null;
	}
	
	@SuppressWarnings("unchecked")
	public List<OrgStatsForm> getChildOrgs(Long parentOrgId){
		if(parentOrgId!=null){
			String hql = "from OmOrg ps where ps.parentOrgId=? order by ps.sortNo asc";
			List values = new ArrayList();
			values.add(parentOrgId);
			List<OmOrg> list =  this.find(hql, values);
			return AgSupStatsExtendUserConvertor.convertOmOrgToFormList(list);
		}
		return null;
	}
	
	/**
	 * Runs the same query as getUserStatsByUserIdAndStatsId. The second argument is matched
	 * against statsId.
	 */
	public AgSupStatsExtendUser getUserLayerByUserIdAndLayerId(Long userId,Long statsId){
		AgSupStatsExtendUser agSupStatsExtendUser = null;
		if(userId!=null && statsId!=null){
			String hql = "from AgSupStatsExtendUser ps where ps.userId=? and ps.statsId=? order by ps.id asc";
			List values = new ArrayList();
			values.add(userId);
			values.add(statsId);
			List<AgSupStatsExtendUser> list = this.find(hql, values);
			if(list!=null && list.size()>0){
				agSupStatsExtendUser = list.get(0);
			}
			return agSupStatsExtendUser;
		}
		return null;
	}
	
	/**
	 * Deletes all per-user rows of one statistic. A null statsId and an empty result are both
	 * ignored.
	 */
	public void deleteStatsByStatsId(Long statsId) {
		if (statsId != null) {
			List<AgSupStatsExtendUser> entities = this.findBy("statsId",statsId);
			if (entities != null && entities.size() > 0) {
				this.delete(entities);
			}
		}
	}
}
