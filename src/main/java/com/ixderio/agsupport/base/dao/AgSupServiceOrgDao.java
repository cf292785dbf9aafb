/*
 * Saves a link between an organization and a service bean, reusing an existing link row when there
 * is one.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupServiceOrg;
import com.ixderio.agsupport.base.utils.ReflectBeans;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupServiceOrgDao extends BaseDao<AgSupServiceOrg,Long>{
	/**
	 * 保存关联关系
	 * @param entity
	 */
	public void saveByRelation(AgSupServiceOrg entity){
		// A null entity is ignored and nothing is saved.
		if(entity == null){
			return;
		}
		Long orgId = entity.getOrgId();
		Long serviceBeanId = entity.getServiceBeanId();
		// 根据单位ID、服务ID查询是否有数据
		List<AgSupServiceOrg> list = find("from AgSupServiceOrg where orgId=? and serviceBeanId=? and dataState='0'", orgId, serviceBeanId);
		if(list.size() == 0){
			save(entity);
		}else if(list.size() == 1){
			AgSupServiceOrg value = list.get(0);
			ReflectBeans.copy(entity, value);
			save(value);
		}else{
			delete(list);
			save(entity);
		}
	}
}
