package com.ixderio.agserver.onlineservice.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agserver.onlineservice.entity.AgOgcServerLog;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * AG_SERVER_OGC_SERVER_LOG(ogc网络服务日志) DAO 类.
 */
@Repository
public class AgServerLogDao extends BaseDao<AgOgcServerLog, Long> {

	/**
	 * 执行统计调用次数的SQL（select count(...) ...），返回其唯一结果
	 * @param sql 带命名参数（:name）的SQL
	 * @param values 命名参数的值
	 * @return 调用次数，无结果时为0
	 */
	public int getCallNo(String sql, Map<String, Object> values) {
		Object count = createSQLQuery(sql, values).uniqueResult();
		return count == null ? 0 : ((Number) count).intValue();
	}
}
