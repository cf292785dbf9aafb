/*
 * Repository for temporary-service entities, built on the generic BaseDao with Long keys. Its one
 * added query reports whether any record has the given service key.
 */
package com.ixderio.agsupport.zzgx.tempservice.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.zzgx.tempservice.entity.AgSupTempService;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupTempServiceDao extends BaseDao<AgSupTempService,Long> {

	/**
	 * 判断临时服务是否存在
	 * @param serviceKey  服务标识
	 */
	public boolean isExistService(String serviceKey) {
		boolean isExist=false;
		// This branch does not return early, so the findBy query still runs with a null or empty
		// key and the answer comes from the stored rows.
		if(serviceKey==null||"".equals(serviceKey)){
			isExist=false;
		}
		List<AgSupTempService> entities = findBy("serviceKey", serviceKey);
		if(entities !=null && entities.size()>0){
			isExist=true;
		}
		return isExist;
	}
	
	
}
