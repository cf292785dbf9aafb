/*
 * Adds bulk deletion of term fields by sortId on top of inherited BaseDao operations.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupStatsSortTermField;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupStatsSortTermFieldDao extends BaseDao<AgSupStatsSortTermField,Long>{
	
	/**
	 * Deletes every field row under one sort. A null sortId or an empty result is ignored, so
	 * calling it twice is harmless.
	 */
	public void deleteTermFieldBySortId (Long sortId){
		if(sortId!=null){
			List<AgSupStatsSortTermField> entities = this.findBy("sortId",sortId);
			if(entities!=null && entities.size()>0){
				this.delete(entities);
			}
		}
	}
}
