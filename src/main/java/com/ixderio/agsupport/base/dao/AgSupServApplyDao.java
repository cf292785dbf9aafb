/*
 * Records service applications and, on save, collapses the pending (status 0) applications of one
 * job and service into a single row.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupServApply;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupServApplyDao extends BaseDao<AgSupServApply, Long> {

	/**
	 * 根据岗位ID查询，申请服务
	 * @param jobId
	 * @param servceId
	 */
    public List<AgSupServApply> queryApplyByJobIdAndBeanID(Long jobId,Long servceId){
		String hql = " from AgSupServApply ap where ap.applyJobId = ? and ap.serviceId = ? and ap.status = 0 ";
		List<Object> values = new ArrayList<Object>();
		values.add(jobId);
		values.add(servceId);
    	return find(hql, values);
    }
    
    public void saveApply(AgSupServApply saveEntity){
    	if(saveEntity!=null){
    		// Zero matches saves the new entity; one match is updated in place and keeps its id,
    		// with its apply date reset to now; several matches are all deleted and replaced by
    		// the new entity.
    		List<AgSupServApply> entitys=queryApplyByJobIdAndBeanID(saveEntity.getApplyJobId(),saveEntity.getServiceId());
			if(entitys!=null && entitys.size()>0){
				if(entitys.size()==1){
					// Only the copied fields change; the existing row's job, service and status
					// stay as they are.
					AgSupServApply entity=entitys.get(0);
					entity.setApplyDate(new Date());
					entity.setApplyJobName(saveEntity.getApplyJobName());
					entity.setApplyOrgName(saveEntity.getApplyOrgName());
					entity.setApplyReason(saveEntity.getApplyReason());
					entity.setApplyUserId(saveEntity.getApplyUserId());
					entity.setApplyUserName(saveEntity.getApplyUserName());
					entity.setValidDay(saveEntity.getValidDay());
					save(entity);
				}else{
					delete(entitys);
					save(saveEntity);
				}
			}else{
				save(saveEntity);
			}
    	}
    }

}
