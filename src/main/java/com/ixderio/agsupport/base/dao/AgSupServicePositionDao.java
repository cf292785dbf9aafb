/*
 * Stores the rows that link a job to a service bean, and reads counts and lookups on them by
 * service bean and organization. Two save paths share one lookup on jobId and serviceBeanId. One
 * upserts against active rows only (dataState '0'). The other removes every matching row and saves
 * the new one.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupServicePosition;
import com.ixderio.agsupport.base.utils.ReflectBeans;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupServicePositionDao extends BaseDao<AgSupServicePosition,Long>{

	/**
	 * Does nothing for a null entity. With exactly one active match, the incoming values are
	 * copied onto the loaded row, so that row keeps its identity. With two or more matches, all of
	 * them are deleted and the entity is saved as a new row, which leaves one active row per pair.
	 */
	public void saveByRelation(AgSupServicePosition entity){
		if(entity==null){
			return;
		}
		Long jobId=entity.getJobId();
		Long serviceBeanId=entity.getServiceBeanId();
		
		List<AgSupServicePosition> list=find("from AgSupServicePosition where jobId=? and serviceBeanId=? and dataState='0'", jobId,serviceBeanId);
		if(list.size()==0){//不存在，保存
			this.save(entity);
		}else if(list.size()==1){//已存在，修改
			AgSupServicePosition value=list.get(0);
			ReflectBeans.copy(entity, value);
			this.save(value);
		}else{//重复，保存
			this.delete(list);
			this.save(entity);
		}
	}

	/**
	 * Unlike saveByRelation, this has no dataState filter, so rows in any state that match the
	 * pair are deleted before the entity is saved. The entity must not be null. The returned count
	 * is fixed at 2 whichever branch runs.
	 */
	public int saveEntity(AgSupServicePosition entity){
		int count = 2;
		Long jobId = entity.getJobId();
		Long beanId=entity.getServiceBeanId();
		String hql ="from AgSupServicePosition where jobId=? and serviceBeanId=? ";		
		List<AgSupServicePosition> list = find(hql,jobId,beanId);
		if(list.size()==0){			
			this.save(entity);
		}else{
			this.delete(list);
			this.save(entity);
		}
		
		return count;
	}
	/**
	 * 获取动态服务的可授权次数，
	 * @param serviceBeanId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public Long getAuthorizedNumber(Long serviceBeanId){
		// Counts every row for the service bean, whatever its dataState.
		String hql = " select count(*) from AgSupServicePosition  ps where ps.serviceBeanId=?";
		List<Long> values = new ArrayList<Long>();
		values.add(serviceBeanId);
		return this.countHqlResult(hql, values.toArray());
	}


	public List<AgSupServicePosition> queryByServiceIdAndOrgId(Long serviceId,Long orgId) {
		String hql = " from AgSupServicePosition  ps where ps.serviceBeanId = ? and ps.orgId = ?";
		List<Long> values = new ArrayList<Long>();
		values.add(serviceId);
		values.add(orgId);
		return super.find(hql, values);
	}

}
