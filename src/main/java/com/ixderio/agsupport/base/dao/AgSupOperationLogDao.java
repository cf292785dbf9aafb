/*
 * Deletes AgSupOperationLog rows by id and computes usage counts from the operation log and layer
 * tables. Deletes run HQL delete statements through batchExecute. The counts use countHqlResult
 * for HQL and createSQLQuery for native SQL, returning raw Object[] rows for the grouped reports.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupOperationLog;

import java.util.List;

import org.hibernate.HibernateException;
import org.springframework.stereotype.Repository;

/**
 * 操作日志数据对象
 */
@Repository
public class AgSupOperationLogDao
			extends BaseDao<AgSupOperationLog, Long> {
	
	/**
	 * 根据asOperLogIds删除操作日志
	 */
	public void deleteAsOperLogByIds(Long[] asOperLogIds) {
		// Runs one delete per id. A HibernateException on one id stops the loop and is thrown
		// to the caller. A null array throws.
		for(int i=0;i<asOperLogIds.length;i++)
		{
			String hql = "delete from AgSupOperationLog asl where asl.id=?";
			try {
				// Each id issues its own delete statement, so n ids cost n statements.
				this.batchExecute(hql, asOperLogIds[i]);
			} catch (HibernateException e) {
				throw e;
			}
		}
	}
	
	/**
	 * 根据asOperLogId删除操作日志
	 */
	public void deleteAsOperLogById(Long asOperLogId) {
			String hql = "delete from AgSupOperationLog asl where asl.id=?";
			try {
				this.batchExecute(hql, asOperLogId);
			} catch (HibernateException e) {
				throw e;
			}
	}
	
	/**
	 * 统计操作日志中涉及的组织数
	 * @return 组织数
	 */
	public Long getUsedOrgCount() {
		// The inner group by yields one row per distinct operation_org_id; count(ct) then skips
		// the group whose id is null, so log rows with no org are not counted. Three orgs spread
		// over 100 log rows give 3.
		String sql = "select count (ct) from (select t.operation_org_id as ct from ag_sup_operation_log t group by t.operation_org_id)";
		List list = this.createSQLQuery(sql).list();
		if(list!=null&&list.size() > 0){
			// The numeric result is read through toString, so whatever number type the driver
			// returns converts to Long.
			return Long.valueOf(list.get(0).toString());
		}
		return 0L;
	}
	
	/**
	 * 统计操作日志总数
	 */
	public Long getApplicationUsedCount() {
		String hql = "from AgSupOperationLog ps ";
		return this.countHqlResult(hql);
	}
	
	/**
	 * 统计图层类型为4、5、6、7的图层数
	 */
	public Long getServicePublishCount() {
		String hql = "from AgSupLayer t where t.layerType in (4,5,6,7)";
		return this.countHqlResult(hql);
	}
	
	public List<Object[]> getSubAppCount() {
		// The left join keeps every app code, and an app with no log rows comes back with a null
		// count. Each row is {id, app_name, ct}.
		String sql = "select t1.id,t1.app_name,t2.ct from ag_sup_app_code t1 left join (select t.app_id, count(t.app_id) ct from ag_sup_operation_log t group by t.app_id) t2 on t1.id = t2.app_id";
		return this.createSQLQuery(sql).list();
	}
	
	public List<Object[]> getSubSrvCount() {
		// Only layer types from 4 to 7 that have at least one layer appear; each row is
		// {layer_type, ct}.
		String sql = "select t.layer_type, count(t.layer_type) ct from ag_sup_layer t where t.layer_type in (4,5,6,7) group by t.layer_type";
		return this.createSQLQuery(sql).list();
	}

}
