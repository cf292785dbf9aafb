/*
 * Singleton that loads the permission caches from the database. Each public getter runs one fixed
 * query through query(), which opens a connection from ConfigInfo, copies every row into an Object
 * array, records the upper-case column labels in header, and closes the statement and connection.
 * Each call builds and returns a fresh map, so callers replace their cache rather than update it.
 * The role, department and group getters return empty maps without touching the database.
 */
package com.ixderio.agserver.onlineservice.permission.dao;

import com.ixderio.agserver.onlineservice.permission.domain.ConfigInfo;
import com.ixderio.agserver.onlineservice.permission.pojo.PermissionInfo;
import com.ixderio.agserver.onlineservice.permission.util.UrlPrivaryUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务权限控制的数据访问（单例，JDBC，连接按proxyConfig.xml中DRIVERCLASS、DBURL、DBUSER、DBPASSWORD建立）。
 * <ul>
 * <li>访问来源（域名或软件编码）-> 登录名：AG_SERVER_PROXY_TOKEN；</li>
 * <li>登录名 -> 用户ID：OM_USER；</li>
 * <li>代理服务：AG_SUP_LAYER中地址经过代理（含 /proxy/）的图层，键为地址的路径部分（UrlPrivaryUtil.getPurl，小写，
 * 不含查询串），值为 {权限ID, 服务ID}，两者都是图层ID；</li>
 * <li>用户权限：AG_SUP_USER_LAYER，键 "图层ID@用户ID"；</li>
 * <li>流量切断：AG_SERVER_MONITOR_ACCREDIT中状态为 "-1" 的行，键 "登录名@服务ID"（与监控共用）；</li>
 * <li>任务版本：AG_SERVER_JOB 中 SYSTEM_NAME='PERMISSION' 的行。</li>
 * </ul>
 * 各方法出错时打印异常，返回空集合。
 */
public class MonitorDao {

	/**
	 * Created lazily by the synchronized getInstance, so concurrent first calls still share one
	 * instance.
	 */
	private static MonitorDao dao;

	/** 最近一次查询结果的列名（大写） */
	private String[] header = new String[0];

	public static synchronized MonitorDao getInstance() {
		if (dao == null) {
			dao = new MonitorDao();
		}
		return dao;
	}

	/**
	 * 登录名 -> 用户ID
	 * @return ConcurrentHashMap<String, String>
	 */
	public ConcurrentHashMap<String, String> getUserInfoMap() {
		ConcurrentHashMap<String, String> map = new ConcurrentHashMap<String, String>();
		// The where clause keeps null login names out, since ConcurrentHashMap throws on null
		// keys; when a login name repeats, the later row wins.
		for (Object[] r : query("select LOGIN_NAME, USER_ID from OM_USER where LOGIN_NAME is not null")) {
			map.put(str(r[0]), str(r[1]));
		}
		return map;
	}

	/**
	 * 访问来源（Referer的主机名、服务器名或token）-> 登录名
	 * @return ConcurrentHashMap<String, String>
	 */
	public ConcurrentHashMap<String, String> getTokenUserIdMap() {
		ConcurrentHashMap<String, String> map = new ConcurrentHashMap<String, String>();
		for (Object[] r : query("select TOKEN, LOGIN_NAME from AG_SERVER_PROXY_TOKEN where STATE = '1'")) {
			// Rows with a null token or login name are dropped, because ConcurrentHashMap refuses
			// null keys and values.
			if (r[0] != null && r[1] != null) {
				map.put(str(r[0]), str(r[1]));
			}
		}
		return map;
	}

	/**
	 * 代理服务地址 -> {权限ID, 服务ID}
	 * @return ConcurrentHashMap<String, String[]>
	 */
	public synchronized ConcurrentHashMap<String, String[]> getServiceInfoMap() {
		ConcurrentHashMap<String, String[]> map = new ConcurrentHashMap<String, String[]>();
		// 列名随命名规则可能是 TILE_URL 或 TILEURL，这里按列名取
		List<Object[]> rows = query("select * from AG_SUP_LAYER");
		// This method and query both lock the instance, so no other query can replace header
		// between the query below and the reading of its labels.
		int idCol = -1;
		int urlCol = -1;
		for (int i = 0; i < header.length; i++) {
			// Underscores are removed before comparing, so both spellings land on the same index.
			// If either column is missing, its index stays -1 and every row is skipped.
			String h = header[i].replace("_", "");
			if ("ID".equals(h)) {
				idCol = i;
			} else if ("TILEURL".equals(h)) {
				urlCol = i;
			}
		}
		for (Object[] r : rows) {
			if (idCol < 0 || urlCol < 0 || r[urlCol] == null || str(r[urlCol]).indexOf("/proxy/") < 0) {
				continue;
			}
			String url = str(r[urlCol]);
			int q = url.indexOf('?');
			// q > 0 cuts a query string such as ?f=json off the address; a '?' at position 0 is
			// left in place.
			if (q > 0) {
				url = url.substring(0, q);
			}
			// Keys are lower-cased first, so a lookup must lower-case its address the same way; a
			// later row with the same key overwrites an earlier one.
			String key = UrlPrivaryUtil.getInstance().getPurl(url.toLowerCase());
			if (key.length() > 0) {
				map.put(key, new String[] { str(r[idCol]), str(r[idCol]) });
			}
		}
		return map;
	}

	/**
	 * 已切断的用户服务，键 "登录名@服务ID"
	 * @return Map<String, Boolean>
	 */
	public Map<String, Boolean> getLimitMap() {
		Map<String, Boolean> map = new ConcurrentHashMap<String, Boolean>();
		for (Object[] r : query("select AC_USER_ID, AC_SERV_ID from AG_SERVER_MONITOR_ACCREDIT where AC_STATE = '-1'")) {
			// str(null) returns null, which string concatenation writes as "null" in the key.
			map.put(str(r[0]) + "@" + str(r[1]), Boolean.TRUE);
		}
		return map;
	}

	/**
	 * 用户对图层的授权，键 "图层ID@用户ID"；授权含全部操作和图层（all）
	 * @return Map<String, PermissionInfo>
	 */
	public Map<String, PermissionInfo> getUserPermissionMap() {
		Map<String, PermissionInfo> map = new ConcurrentHashMap<String, PermissionInfo>();
		for (Object[] r : query("select ID, LAYER_ID, USER_ID from AG_SUP_USER_LAYER")) {
			map.put(str(r[1]) + "@" + str(r[2]), new PermissionInfo(str(r[0]), str(r[1]), str(r[2]), "all", "all"));
		}
		return map;
	}

	/**
	 * 角色权限：本系统的服务权限只按用户授予，返回空表
	 */
	public Map<String, PermissionInfo> getRolePermissionMap() {
		return new ConcurrentHashMap<String, PermissionInfo>();
	}

	/**
	 * 部门权限：本系统的服务权限只按用户授予，返回空表
	 */
	public Map<String, PermissionInfo> getDeptPermissionMap() {
		return new ConcurrentHashMap<String, PermissionInfo>();
	}

	/**
	 * 群组权限：本系统的服务权限只按用户授予，返回空表
	 */
	public Map<String, PermissionInfo> getGroupPermissionMap() {
		return new ConcurrentHashMap<String, PermissionInfo>();
	}

	/**
	 * 任务版本：键 "对象@方法名"，值为版本号
	 * @return Map<String, String>
	 */
	public Map<String, String> getJobMap() {
		// Unlike the other getters, this one returns a plain HashMap.
		Map<String, String> map = new HashMap<String, String>();
		for (Object[] r : query("select JOB_KEY, JOB_NUM from AG_SERVER_JOB where SYSTEM_NAME = 'PERMISSION'")) {
			map.put(str(r[0]), str(r[1]));
		}
		return map;
	}

	private static String str(Object o) {
		return o == null ? null : o.toString();
	}

	private Connection getConnection() {
		ConfigInfo ci = ConfigInfo.getInstance();
		try {
			// The driver class is loaded and a new connection is opened on every query. Any
			// failure prints and returns null, which query turns into an empty list.
			Class.forName(ci.getDriverClass());
			return DriverManager.getConnection(ci.getDbUrl(), ci.getDbUser(), ci.getDbPassword());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private synchronized List<Object[]> query(String sql, Object... params) {
		List<Object[]> list = new ArrayList<Object[]>();
		Connection conn = getConnection();
		if (conn == null) {
			return list;
		}
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			// Parameters bind from index 1; the getters here pass none.
			ps = conn.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			rs = ps.executeQuery();
			int n = rs.getMetaData().getColumnCount();
			String[] names = new String[n];
			for (int i = 0; i < n; i++) {
				names[i] = rs.getMetaData().getColumnLabel(i + 1).toUpperCase();
			}
			// header is replaced only after the query runs, so if the statement fails it keeps the
			// previous query's labels.
			header = names;
			while (rs.next()) {
				Object[] row = new Object[n];
				for (int i = 0; i < n; i++) {
					row[i] = rs.getObject(i + 1);
				}
				list.add(row);
			}
		} catch (SQLException e) {
			// On a SQL error, the rows read so far are still returned.
			e.printStackTrace();
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
