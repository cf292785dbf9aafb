/*
 * H2 trigger that bumps cache version numbers. init picks the (system name, job key) pairs mapped
 * to the table the trigger is declared on. Each fire then adds one to JOB_NUM in every matching
 * AG_SERVER_JOB row.
 */
package com.ixderio.agserver.onlineservice.utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.h2.api.Trigger;

/**
 * 数据库触发器（H2，声明在 db/agserver-schema.sql）：缓存所读的表有增删改后，把 AG_SERVER_JOB 中该缓存的版本号加一，
 * 服务权限控制（PERMISSION，permission/dao/MonitorDao）与服务监控（MONITOR，monitor/dao/MonitorDao）的 DBDetectTask
 * 据此重新加载该缓存。
 */
public class JobVersionTrigger implements Trigger {

	/** 表 -> 读它的缓存：系统名、任务键，两两一组 */
	private static final Map<String, String[]> JOBS = new HashMap<String, String[]>();
	static {
		JOBS.put("OM_USER", new String[] { "MONITOR", "user@exeUserMapUpdate", "PERMISSION", "user@exeUserMapUpdate" });
		JOBS.put("OM_USER_ORG", new String[] { "MONITOR", "user@exeUserMapUpdate" });
		JOBS.put("OM_ORG", new String[] { "MONITOR", "user@exeUserMapUpdate", "MONITOR", "service@exeServiceMapUpdate" });
		JOBS.put("AG_SERVER_PROXY_TOKEN", new String[] { "PERMISSION", "user@exeUserMapUpdate" });
		JOBS.put("AG_SUP_LAYER", new String[] { "MONITOR", "service@exeServiceMapUpdate", "PERMISSION", "service@exeServiceMapUpdate" });
		JOBS.put("AG_SUP_USER_LAYER", new String[] { "PERMISSION", "priv@exeUserPrivMapUpdate" });
		JOBS.put("AG_SERVER_MONITOR_ACCREDIT", new String[] { "MONITOR", "limit@exeLimitMapUpadte", "PERMISSION", "limit@exeLimitMapUpadte" });
	}

	private String[] jobs;

	public void init(Connection conn, String schemaName, String triggerName, String tableName, boolean before, int type) {
		// The table name is upper-cased before lookup, which matches the upper-case keys of JOBS.
		jobs = JOBS.get(tableName.toUpperCase());
	}

	public void fire(Connection conn, Object[] oldRow, Object[] newRow) throws SQLException {
		// JOB_NUM is kept as text, so it is cast to bigint, increased and cast back: "41" becomes
		// "42".
		PreparedStatement ps = conn.prepareStatement("update AG_SERVER_JOB set JOB_NUM = cast(cast(JOB_NUM as bigint) + 1 as varchar(20)) "
				+ "where SYSTEM_NAME = ? and JOB_KEY = ?");
		try {
			// Pairs are read two at a time. For OM_ORG this runs two updates, first the MONITOR
			// user key and then the MONITOR service key. A key with no row updates nothing.
			for (int i = 0; i < jobs.length; i += 2) {
				ps.setString(1, jobs[i]);
				ps.setString(2, jobs[i + 1]);
				ps.executeUpdate();
			}
		} finally {
			ps.close();
		}
	}

	public void close() {
	}

	public void remove() {
	}
}
