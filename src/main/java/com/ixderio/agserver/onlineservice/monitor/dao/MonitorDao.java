/*
 * Singleton JDBC data access for the monitoring module. Most read methods go through query(),
 * which copies each row into an Object[] and returns an empty list on failure. Write methods go
 * through update(), which returns the affected row count or -1. Both open and close their own
 * connection from ConnectionFactory on every call, so no connection or statement state is kept
 * between calls. getAllServiceInfoList reads its table directly instead, so it can look columns up
 * by name and tolerate absent ones. The map-building methods reuse the list methods and reshape
 * their rows for the callers.
 */
package com.ixderio.agserver.onlineservice.monitor.dao;

import com.ixderio.agserver.onlineservice.monitor.pojo.DetailRamInfo;
import com.ixderio.agserver.onlineservice.monitor.pojo.ProjectAccreditInfo;
import com.ixderio.agserver.onlineservice.monitor.pojo.ProjectRamInfo;
import com.ixderio.agserver.onlineservice.monitor.pojo.ServiceRamInfo;
import com.ixderio.agserver.onlineservice.monitor.pojo.UserRamInfo;
import com.ixderio.agserver.onlineservice.monitor.util.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 监控数据访问（单例，JDBC，连接取自ConnectionFactory即monitorConfig.xml所配的数据库）。
 * <ul>
 * <li>用户：OM_USER及其主机构（OM_USER_ORG.IS_MAIN='1'，OM_ORG）；</li>
 * <li>服务：AG_SUP_LAYER；</li>
 * <li>流量控制方案：AG_SERVER_MONITOR_PRO_CTL；方案授权（用户、服务、方案、状态）：AG_SERVER_MONITOR_ACCREDIT，
 * 状态 "-1" 为已切断，"0" 为正常；</li>
 * <li>监控明细（日、月、年、累计的访问次数、流量、在线时间）：AG_SERVER_MONITOR_DETAIL；</li>
 * <li>任务版本（键 "对象@方法名"，值变化时重新加载）：AG_SERVER_JOB 中 SYSTEM_NAME='MONITOR' 的行。</li>
 * </ul>
 * 各方法出错时打印异常，返回空集合、null 或 "false"。
 */
public class MonitorDao {

	/**
	 * The only field is the lazily created instance; the DAO keeps no per-call state.
	 */
	private static MonitorDao dao;

	/** 授权状态：切断 */
	private static final String STATE_CUT = "-1";

	/** 授权状态：正常 */
	private static final String STATE_NORMAL = "0";

	/**
	 * The method is synchronized, so threads racing on the first call still create only one
	 * instance.
	 */
	public static synchronized MonitorDao getInstance() {
		if (dao == null) {
			dao = new MonitorDao();
		}
		return dao;
	}

	/* ------------------------------ 用户 ------------------------------ */

	/**
	 * 所有用户，按登录名
	 * @return ConcurrentHashMap<String, UserRamInfo>
	 */
	public ConcurrentHashMap<String, UserRamInfo> getUserInfoMap() {
		// The null check is required because ConcurrentHashMap rejects null keys. If two users
		// share a login name, the one later in the sorted list replaces the earlier one.
		ConcurrentHashMap<String, UserRamInfo> map = new ConcurrentHashMap<String, UserRamInfo>();
		for (UserRamInfo uri : getAllUserInfoList()) {
			if (uri.getLoginName() != null) {
				map.put(uri.getLoginName(), uri);
			}
		}
		return map;
	}

	/**
	 * 所有用户（含主机构名称），按机构、用户名排序
	 * @return List<UserRamInfo>
	 */
	public List<UserRamInfo> getAllUserInfoList() {
		List<UserRamInfo> list = new ArrayList<UserRamInfo>();
		// max() in the scalar subquery collapses users with several main-org rows into one row
		// with one org name. A user with no main org gets a null ORG_NAME, which the loop below
		// replaces.
		String sql = "select U.USER_ID, U.LOGIN_NAME, U.USER_NAME, "
				+ "(select max(O.ORG_NAME) from OM_USER_ORG UR, OM_ORG O where UR.USER_ID = U.USER_ID and UR.IS_MAIN = '1' and UR.ORG_ID = O.ORG_ID) ORG_NAME "
				+ "from OM_USER U order by ORG_NAME, U.USER_NAME";
		for (Object[] row : query(sql)) {
			list.add(new UserRamInfo(str(row[0]), str(row[1]), str(row[2]), row[3] == null ? "未分配机构" : str(row[3])));
		}
		return list;
	}

	/**
	 * 机构 -> 其用户，每个用户占三项：用户名、登录名、用户ID
	 * @return Map<String, List<String>>
	 */
	public Map<String, List<String>> getAllUserInfoMap() {
		// LinkedHashMap keeps orgs in the order they first appear in the sorted user list. Each
		// user appends three consecutive entries, so two users in one org give a six-entry list:
		// name1, login1, id1, name2, login2, id2.
		Map<String, List<String>> map = new LinkedHashMap<String, List<String>>();
		for (UserRamInfo uri : getAllUserInfoList()) {
			List<String> list = map.get(uri.getOrgName());
			if (list == null) {
				list = new ArrayList<String>();
				map.put(uri.getOrgName(), list);
			}
			list.add(uri.getUserName());
			list.add(uri.getLoginName());
			list.add(uri.getUserId());
		}
		return map;
	}

	/* ------------------------------ 服务 ------------------------------ */

	/**
	 * 所有服务（图层），按ID
	 * @return ConcurrentHashMap<String, ServiceRamInfo>
	 */
	public ConcurrentHashMap<String, ServiceRamInfo> getServiceInfoMap() {
		ConcurrentHashMap<String, ServiceRamInfo> map = new ConcurrentHashMap<String, ServiceRamInfo>();
		for (ServiceRamInfo sri : getAllServiceInfoList()) {
			// String.valueOf turns a null id into the key "null".
			map.put(String.valueOf(sri.getId()), sri);
		}
		return map;
	}

	/**
	 * 所有服务（AG_SUP_LAYER的每一行）
	 * @return List<ServiceRamInfo>
	 */
	public List<ServiceRamInfo> getAllServiceInfoList() {
		List<ServiceRamInfo> list = new ArrayList<ServiceRamInfo>();
		// This method does its own JDBC instead of calling query(), because it reads columns by
		// name through columns() and label(). A column missing from the table then yields null
		// instead of failing the whole read.
		Connection conn = ConnectionFactory.getConnection();
		if (conn == null) {
			return list;
		}
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement("select * from AG_SUP_LAYER order by ID");
			rs = ps.executeQuery();
			Set<String> cols = columns(rs);
			while (rs.next()) {
				// SERVER_STATE goes through state(), so a missing or null state reaches
				// ServiceRamInfo as "" rather than null.
				list.add(new ServiceRamInfo(lng(rs, cols, "ID"), lng(rs, cols, "DATASET_ID"), lng(rs, cols, "OWNER"),
						s(rs, cols, "LAYER_NAME"), s(rs, cols, "LAYER_TABLE"), s(rs, cols, "FEATURE_TYPE"),
						s(rs, cols, "BS_LAYER_FILENAME"), s(rs, cols, "FZ_LAYER_FILENAME"), s(rs, cols, "REMARK"),
						lng(rs, cols, "GDB_OBJCLS_ID"), s(rs, cols, "METADATA_EXIST"), s(rs, cols, "MANUAL_ADD_FLAG"),
						s(rs, cols, "ORIGIN"), s(rs, cols, "RESOLUTION"), s(rs, cols, "TILESIZE"), s(rs, cols, "SUFFIX"),
						s(rs, cols, "LAYER_TYPE"), s(rs, cols, "TILE_TYPE"), s(rs, cols, "TILE_URL"), s(rs, cols, "DPI"),
						s(rs, cols, "LAYER_EXTENT"), s(rs, cols, "HAVE_SET_LAYER"), s(rs, cols, "HAVE_SET_FIELD"),
						s(rs, cols, "POWER_CODE"), s(rs, cols, "SERVER_NAME"), s(rs, cols, "CACHE_URL"),
						s(rs, cols, "IS_USE_CACHE"), s(rs, cols, "SRS"), s(rs, cols, "STYLE"), state(s(rs, cols, "SERVER_STATE")),
						s(rs, cols, "WMS_LAYERS"), date(rs, cols, "CHECK_TIME"), s(rs, cols, "DESCRIBE"),
						s(rs, cols, "KEY_NAME"), s(rs, cols, "SERIAL_NAME"), s(rs, cols, "FEATURE_ID"), s(rs, cols, "NS_XML"),
						s(rs, cols, "SP_NAME"), s(rs, cols, "STATUS"), s(rs, cols, "SERV_IMG")));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(conn, ps, rs);
		}
		return list;
	}

	/**
	 * 服务所有者（机构）-> 其服务，每个服务占三项：服务ID、服务名、服务地址
	 * @return Map<String, List<String>>
	 */
	public Map<String, List<String>> getAllServiceInfoMap() {
		// The org id to name map is filled once with a single query, so each service below needs
		// only a lookup, not another query.
		Map<String, String> orgNames = new HashMap<String, String>();
		for (Object[] row : query("select ORG_ID, ORG_NAME from OM_ORG")) {
			orgNames.put(str(row[0]), str(row[1]));
		}
		Map<String, List<String>> map = new LinkedHashMap<String, List<String>>();
		for (ServiceRamInfo sri : getAllServiceInfoList()) {
			// The owner Long is matched by its string form against the string form of ORG_ID. An
			// owner that is null or not found falls into "未分配机构".
			String org = sri.getOwner() == null ? null : orgNames.get(String.valueOf(sri.getOwner()));
			if (org == null) {
				org = "未分配机构";
			}
			List<String> list = map.get(org);
			if (list == null) {
				list = new ArrayList<String>();
				map.put(org, list);
			}
			list.add(String.valueOf(sri.getId()));
			// Each service adds three entries: id, display name and tile URL. The display name
			// falls back to LAYER_NAME when SERVER_NAME is null.
			list.add(sri.getServerName() == null ? sri.getLayerName() : sri.getServerName());
			list.add(sri.getTileUrl());
		}
		return map;
	}

	/* ------------------------------ 流量控制方案 ------------------------------ */

	private static final String PRO_COLUMNS = "PRO_ID, PRO_NAME, PRO_LEV, PRO_COL, PRO_DESC, PRO_TYPE1, PRO_TYPE2, PRO_TYPE3, "
			+ "PRO_TYPE4, PRO_TYPE5, PRO_TYPE6, PRO_TYPE7, PRO_TYPE8, PRO_TYPE9, PRO_TYPE10";

	/**
	 * The row must follow the PRO_COLUMNS order; index 0 is PRO_ID and is cast to Number.
	 */
	private ProjectRamInfo toProject(Object[] r) {
		return new ProjectRamInfo(((Number) r[0]).intValue(), str(r[1]), str(r[2]), str(r[3]), str(r[4]), str(r[5]),
				str(r[6]), str(r[7]), str(r[8]), str(r[9]), str(r[10]), str(r[11]), str(r[12]), str(r[13]), str(r[14]));
	}

	/**
	 * 所有流量控制方案
	 * @return List<ProjectRamInfo>
	 */
	public List<ProjectRamInfo> getMonitorProCtlList() {
		List<ProjectRamInfo> list = new ArrayList<ProjectRamInfo>();
		for (Object[] r : query("select " + PRO_COLUMNS + " from AG_SERVER_MONITOR_PRO_CTL order by PRO_ID")) {
			list.add(toProject(r));
		}
		return list;
	}

	/**
	 * 所有流量控制方案，按方案ID
	 * @return Map<String, ProjectRamInfo>
	 */
	public Map<String, ProjectRamInfo> getMonitorProCtlMap() {
		Map<String, ProjectRamInfo> map = new LinkedHashMap<String, ProjectRamInfo>();
		for (ProjectRamInfo pri : getMonitorProCtlList()) {
			map.put(String.valueOf(pri.getProId()), pri);
		}
		return map;
	}

	/**
	 * 某用户在某服务上授权的方案；无授权时返回null
	 * @param loginName
	 * @param servId
	 * @return ProjectRamInfo
	 */
	public ProjectRamInfo getProByLoginNameAndServId(String loginName, String servId) {
		// prefixed qualifies every plan column with "P." so the select list reads from the plan
		// table in the join. If several grants match, only the first returned row is used.
		List<Object[]> rows = query("select " + prefixed("P.", PRO_COLUMNS) + " from AG_SERVER_MONITOR_PRO_CTL P, AG_SERVER_MONITOR_ACCREDIT A "
				+ "where A.AC_PRO_ID = P.PRO_ID and A.AC_USER_ID = ? and A.AC_SERV_ID = ?", loginName, servId);
		return rows.isEmpty() ? null : toProject(rows.get(0));
	}

	/**
	 * 新建方案
	 * @param pri
	 * @return "true"，失败时为"false"
	 */
	public String saveMonitorProCtl(ProjectRamInfo pri) {
		// PRO_ID comes from the sequence, and the other 14 columns are bound in PRO_COLUMNS order.
		// update() returns -1 on error, which maps to "false" just like zero rows.
		return result(update("insert into AG_SERVER_MONITOR_PRO_CTL (" + PRO_COLUMNS + ") values "
				+ "(SEQ_AG_SERVER_MONITOR_PRO_CTL.nextval, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", pri.getProName(),
				pri.getProLev(), pri.getProCol(), pri.getProDesc(), pri.getProType1(), pri.getProType2(),
				pri.getProType3(), pri.getProType4(), pri.getProType5(), pri.getProType6(), pri.getProType7(),
				pri.getProType8(), pri.getProType9(), pri.getProType10()) > 0);
	}

	/**
	 * 修改方案
	 * @param pri
	 * @return "true"，方案不存在或失败时为"false"
	 */
	public String updateMonitorProCtl(ProjectRamInfo pri) {
		// The 14 set values are bound first and proId last, for the WHERE clause. An id that
		// matches nothing updates zero rows and gives "false".
		return result(update("update AG_SERVER_MONITOR_PRO_CTL set PRO_NAME = ?, PRO_LEV = ?, PRO_COL = ?, PRO_DESC = ?, "
				+ "PRO_TYPE1 = ?, PRO_TYPE2 = ?, PRO_TYPE3 = ?, PRO_TYPE4 = ?, PRO_TYPE5 = ?, PRO_TYPE6 = ?, PRO_TYPE7 = ?, "
				+ "PRO_TYPE8 = ?, PRO_TYPE9 = ?, PRO_TYPE10 = ? where PRO_ID = ?", pri.getProName(), pri.getProLev(),
				pri.getProCol(), pri.getProDesc(), pri.getProType1(), pri.getProType2(), pri.getProType3(),
				pri.getProType4(), pri.getProType5(), pri.getProType6(), pri.getProType7(), pri.getProType8(),
				pri.getProType9(), pri.getProType10(), pri.getProId()) > 0);
	}

	/**
	 * 删除方案及其授权
	 * @param proId
	 * @return "true"，方案不存在或失败时为"false"
	 */
	public String delMonitorProCtl(String proId) {
		// Grants are deleted before the plan so that none are left pointing at it. The row count
		// of this delete is ignored, so a plan with no grants still deletes normally.
		update("delete from AG_SERVER_MONITOR_ACCREDIT where AC_PRO_ID = ?", proId);
		return result(update("delete from AG_SERVER_MONITOR_PRO_CTL where PRO_ID = ?", proId) > 0);
	}

	/**
	 * 把每个用户在每个服务上的授权设为所给方案、状态；没有的新建。
	 * proId 为 "-1" 时不改已有记录的方案（只改状态），proState 为 "-1" 表示切断，"0" 表示正常。
	 * @param userIdArr 用户登录名
	 * @param servIdListStr 服务ID
	 * @param proId 方案ID
	 * @param proState 状态
	 * @return "true"，失败时为"false"
	 */
	public String saveUserFlowAccredit(String[] userIdArr, String[] servIdListStr, String proId, String proState) {
		if (userIdArr == null || servIdListStr == null) {
			return "false";
		}
		boolean ok = true;
		for (String user : userIdArr) {
			for (String serv : servIdListStr) {
				// Null or empty ids skip the pair without changing the overall result.
				if (user == null || serv == null || "".equals(user) || "".equals(serv)) {
					continue;
				}
				int n;
				// proId "-1" means keep each existing grant's plan and change only its state.
				if ("-1".equals(proId)) {
					n = update("update AG_SERVER_MONITOR_ACCREDIT set AC_STATE = ? where AC_USER_ID = ? and AC_SERV_ID = ?",
							proState, user, serv);
				} else {
					n = update("update AG_SERVER_MONITOR_ACCREDIT set AC_PRO_ID = ?, AC_STATE = ? where AC_USER_ID = ? and AC_SERV_ID = ?",
							proId, proState, user, serv);
				}
				// This is update-then-insert. Zero updated rows means no grant exists yet, so one
				// is inserted; with proId "-1", that new row stores "-1" as its plan. A failed
				// update returns -1, which skips the insert.
				if (n == 0) {
					n = update("insert into AG_SERVER_MONITOR_ACCREDIT (AC_ID, AC_USER_ID, AC_SERV_ID, AC_PRO_ID, AC_STATE) "
							+ "values (SEQ_AG_SERVER_MONITOR_ACCREDIT.nextval, ?, ?, ?, ?)", user, serv, proId, proState);
				}
				// Once any pair fails, ok stays false, but the remaining pairs are still
				// processed.
				ok = ok && n > 0;
			}
		}
		return result(ok);
	}

	/**
	 * 所有方案授权
	 * @return List<ProjectAccreditInfo>
	 */
	public List<ProjectAccreditInfo> getMonitorProCtlAccreditList() {
		List<ProjectAccreditInfo> list = new ArrayList<ProjectAccreditInfo>();
		for (Object[] r : query("select AC_ID, AC_USER_ID, AC_SERV_ID, AC_PRO_ID from AG_SERVER_MONITOR_ACCREDIT order by AC_ID")) {
			list.add(new ProjectAccreditInfo(((Number) r[0]).intValue(), str(r[1]), str(r[2]), str(r[3])));
		}
		return list;
	}

	/**
	 * 已切断的用户服务（切断列表），键 "登录名@服务ID"，值 -1
	 * @return Map<String, Integer>
	 */
	public Map<String, Integer> getMonitorProCtlAccreditMap() {
		Map<String, Integer> map = new ConcurrentHashMap<String, Integer>();
		for (Object[] r : query("select AC_USER_ID, AC_SERV_ID from AG_SERVER_MONITOR_ACCREDIT where AC_STATE = ?", STATE_CUT)) {
			// The key "login@servId" has the same shape as the actionKey built in UserMonitorInfo;
			// the value is always -1.
			map.put(str(r[0]) + "@" + str(r[1]), -1);
		}
		return map;
	}

	/**
	 * 解除所有切断
	 * @return "true"，失败时为"false"
	 */
	public String resetMonitorProCtl() {
		// The check is >= 0, so updating zero rows still reports "true"; only a failed statement
		// (-1) gives "false".
		return result(update("update AG_SERVER_MONITOR_ACCREDIT set AC_STATE = ? where AC_STATE = ?", STATE_NORMAL, STATE_CUT) >= 0);
	}

	/* ------------------------------ 监控明细 ------------------------------ */

	private static final String DETAIL_COLUMNS = "MONITOR_ID, USER_IP, SERVICE_ID, LOGIN_NAME, FIRST_VISIT, "
			+ "DAY_ONLINE_TIME, DAY_VISIT_NUM, DAY_VISIT_FLOW, MONTH_ONLINE_TIME, MONTH_VISIT_NUM, MONTH_VISIT_FLOW, "
			+ "YEAR_ONLINE_TIME, YEAR_VISIT_NUM, YEAR_VISIT_FLOW, ALL_ONLINE_TIME, ALL_VISIT_NUM, ALL_VISIT_FLOW";

	private DetailRamInfo toDetail(Object[] r) {
		DetailRamInfo d = new DetailRamInfo();
		d.setMonitorId(str(r[0]));
		d.setUserIp(str(r[1]));
		d.setServiceId(str(r[2]));
		d.setLoginName(str(r[3]));
		d.setFirstVisit(str(r[4]));
		d.setDayOnlineTime(num(r[5]));
		d.setDayVisitNum(num(r[6]));
		d.setDayVisitFlow(num(r[7]));
		d.setMonthOnlineTime(num(r[8]));
		d.setMonthVisitNum(num(r[9]));
		d.setMonthVisitFlow(num(r[10]));
		d.setYearOnlineTime(num(r[11]));
		d.setYearVisitNum(num(r[12]));
		d.setYearVisitFlow(num(r[13]));
		d.setAllOnlineTime(num(r[14]));
		d.setAllVisitNum(num(r[15]));
		d.setAllVisitFlow(num(r[16]));
		return d;
	}

	/**
	 * 某IP上某用户对某服务的监控明细；无记录时返回null
	 */
	public DetailRamInfo getMonitorInfoByServIdAndLoginNameAndIp(String userIp, String servId, String loginName) {
		// Parameters are bound in the order userIp, servId, loginName. Only the first matching row
		// is returned.
		List<Object[]> rows = query("select " + DETAIL_COLUMNS + " from AG_SERVER_MONITOR_DETAIL "
				+ "where USER_IP = ? and SERVICE_ID = ? and LOGIN_NAME = ?", userIp, servId, loginName);
		return rows.isEmpty() ? null : toDetail(rows.get(0));
	}

	/**
	 * 所有监控明细，键为首次（最近一次统计起始）访问时间
	 * @return Map<String, DetailRamInfo>
	 */
	public Map<String, DetailRamInfo> getMonitorDetailMap() {
		Map<String, DetailRamInfo> map = new LinkedHashMap<String, DetailRamInfo>();
		// Null FIRST_VISIT rows are excluded, so no entry is keyed by null. Rows with the same
		// FIRST_VISIT overwrite each other, and the higher MONITOR_ID wins.
		for (Object[] r : query("select " + DETAIL_COLUMNS + " from AG_SERVER_MONITOR_DETAIL where FIRST_VISIT is not null order by MONITOR_ID")) {
			DetailRamInfo d = toDetail(r);
			map.put(d.getFirstVisit(), d);
		}
		return map;
	}

	/**
	 * 新增监控明细
	 */
	public boolean insertMonitorData(DetailRamInfo d) {
		// MONITOR_ID comes from the sequence and the remaining 16 columns are bound in
		// DETAIL_COLUMNS order.
		return update("insert into AG_SERVER_MONITOR_DETAIL (" + DETAIL_COLUMNS + ") values "
				+ "(SEQ_AG_SERVER_MONITOR_DETAIL.nextval, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", d.getUserIp(),
				d.getServiceId(), d.getLoginName(), d.getFirstVisit(), d.getDayOnlineTime(), d.getDayVisitNum(),
				d.getDayVisitFlow(), d.getMonthOnlineTime(), d.getMonthVisitNum(), d.getMonthVisitFlow(),
				d.getYearOnlineTime(), d.getYearVisitNum(), d.getYearVisitFlow(), d.getAllOnlineTime(),
				d.getAllVisitNum(), d.getAllVisitFlow()) > 0;
	}

	/**
	 * 按MONITOR_ID修改监控明细
	 */
	public boolean updateMonitorData(DetailRamInfo d) {
		// coalesce keeps the stored FIRST_VISIT whenever the bean's first visit is null; every
		// counter is always overwritten.
		return update("update AG_SERVER_MONITOR_DETAIL set FIRST_VISIT = coalesce(?, FIRST_VISIT), DAY_ONLINE_TIME = ?, "
				+ "DAY_VISIT_NUM = ?, DAY_VISIT_FLOW = ?, MONTH_ONLINE_TIME = ?, MONTH_VISIT_NUM = ?, MONTH_VISIT_FLOW = ?, "
				+ "YEAR_ONLINE_TIME = ?, YEAR_VISIT_NUM = ?, YEAR_VISIT_FLOW = ?, ALL_ONLINE_TIME = ?, ALL_VISIT_NUM = ?, "
				+ "ALL_VISIT_FLOW = ? where MONITOR_ID = ?", d.getFirstVisit(), d.getDayOnlineTime(), d.getDayVisitNum(),
				d.getDayVisitFlow(), d.getMonthOnlineTime(), d.getMonthVisitNum(), d.getMonthVisitFlow(),
				d.getYearOnlineTime(), d.getYearVisitNum(), d.getYearVisitFlow(), d.getAllOnlineTime(),
				d.getAllVisitNum(), d.getAllVisitFlow(), d.getMonitorId()) > 0;
	}

	/* ------------------------------ 任务 ------------------------------ */

	/**
	 * 任务版本：键 "对象@方法名"，值为版本号
	 * @return Map<String, String>
	 */
	public Map<String, String> getJobMap() {
		Map<String, String> map = new HashMap<String, String>();
		for (Object[] r : query("select JOB_KEY, JOB_NUM from AG_SERVER_JOB where SYSTEM_NAME = 'MONITOR'")) {
			map.put(str(r[0]), str(r[1]));
		}
		return map;
	}

	/* ------------------------------ JDBC ------------------------------ */

	private static String prefixed(String prefix, String columns) {
		// Example: "A, B" with prefix "P." becomes "P.A, P.B"; each piece is trimmed before the
		// prefix is added.
		StringBuilder sb = new StringBuilder();
		for (String c : columns.split(",")) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(prefix).append(c.trim());
		}
		return sb.toString();
	}

	private static String result(boolean ok) {
		return ok ? "true" : "false";
	}

	private static String str(Object o) {
		return o == null ? null : o.toString();
	}

	/**
	 * A null number reads as 0, so an empty counter column becomes zero in DetailRamInfo.
	 */
	private static long num(Object o) {
		return o == null ? 0L : ((Number) o).longValue();
	}

	/**
	 * The result is empty both when there is no connection or a SQL error and when no rows match,
	 * so callers cannot tell these cases apart. Parameters are bound positionally from index 1
	 * with setObject.
	 */
	private List<Object[]> query(String sql, Object... params) {
		List<Object[]> list = new ArrayList<Object[]>();
		Connection conn = ConnectionFactory.getConnection();
		if (conn == null) {
			return list;
		}
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			rs = ps.executeQuery();
			int n = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				Object[] row = new Object[n];
				for (int i = 0; i < n; i++) {
					row[i] = rs.getObject(i + 1);
				}
				list.add(row);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(conn, ps, rs);
		}
		return list;
	}

	/**
	 * Returns the JDBC row count, or -1 for no connection or a SQL error. Callers test > 0 or >= 0
	 * depending on whether zero rows counts as success.
	 */
	private int update(String sql, Object... params) {
		Connection conn = ConnectionFactory.getConnection();
		if (conn == null) {
			return -1;
		}
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			return ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			return -1;
		} finally {
			close(conn, ps, null);
		}
	}

	/**
	 * 结果集的列名（大写），同时记下去掉下划线的写法，使 SERVER_NAME 与 SERVERNAME 两种列名都能读
	 */
	private static Set<String> columns(ResultSet rs) throws SQLException {
		// Only the upper-cased labels are stored. The underscore-free fallback is tried later, in
		// label().
		Set<String> cols = new HashSet<String>();
		ResultSetMetaData md = rs.getMetaData();
		for (int i = 1; i <= md.getColumnCount(); i++) {
			cols.add(md.getColumnLabel(i).toUpperCase());
		}
		return cols;
	}

	/**
	 * Tries the exact name first, then the name with underscores removed. For example, SERVER_NAME
	 * is read from a SERVERNAME column, and null is returned when neither exists.
	 */
	private static String label(Set<String> cols, String name) {
		if (cols.contains(name)) {
			return name;
		}
		String plain = name.replace("_", "");
		return cols.contains(plain) ? plain : null;
	}

	/** 服务状态：未设置时为空串（服务控制把空状态当作无状态放行） */
	private static String state(String serverState) {
		return serverState == null ? "" : serverState;
	}

	private static String s(ResultSet rs, Set<String> cols, String name) throws SQLException {
		String l = label(cols, name);
		return l == null ? null : rs.getString(l);
	}

	private static Long lng(ResultSet rs, Set<String> cols, String name) throws SQLException {
		String l = label(cols, name);
		if (l == null) {
			return null;
		}
		Object o = rs.getObject(l);
		return o == null ? null : ((Number) o).longValue();
	}

	/**
	 * The Timestamp is copied into a plain java.util.Date by its millisecond value.
	 */
	private static java.util.Date date(ResultSet rs, Set<String> cols, String name) throws SQLException {
		String l = label(cols, name);
		if (l == null) {
			return null;
		}
		Timestamp t = rs.getTimestamp(l);
		return t == null ? null : new java.util.Date(t.getTime());
	}

	/**
	 * Closes in reverse order of opening (result set, statement, connection) and skips any null
	 * argument.
	 */
	private static void close(Connection conn, PreparedStatement ps, ResultSet rs) {
		try {
			if (rs != null) {
				rs.close();
			}
			if (ps != null) {
				ps.close();
			}
			if (conn != null) {
				conn.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
