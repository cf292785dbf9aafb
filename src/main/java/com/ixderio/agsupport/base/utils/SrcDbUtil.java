package com.ixderio.agsupport.base.utils;

/**
 * 连接数据源相关公用类
 */
public class SrcDbUtil {

	/**
	 * 获取数据库驱动类名
	 * 
	 * @param dbtype
	 *            数据库类型
	 * @return String
	 */
	public static String getDriverClassStr(String dbtype) {
		// Matching ignores case and surrounding spaces. A null or blank type, or any type other
		// than ORACLE, POSTGRESQL and H2, returns an empty string, never null.
		StringBuilder str = new StringBuilder("");
		if (dbtype != null && dbtype.trim().length() > 0) {
			dbtype = dbtype.trim().toUpperCase();
			if (dbtype.equals("ORACLE")) {
				// oracle 的数据库驱动串
				str.append("oracle.jdbc.driver.OracleDriver");
			} else if (dbtype.equals("POSTGRESQL")) {
				// postgresql 的数据库驱动串
				str.append("org.postgresql.Driver");
			} else if (dbtype.equals("H2")) {
				// H2（本机嵌入式数据库）的驱动
				str.append("org.h2.Driver");
			}
		}
		return str.toString();
	}

	/**
	 * 拼接数据库连接字符串
	 * 
	 * @param dbtype
	 *            String 数据库类型
	 * @param ip
	 *            String ip 地址
	 * @param port
	 *            String 端口号
	 * @param sid
	 *            String 数据库实例
	 * @return String 连接字符串
	 */
	public static String getDbUrlStr(String dbtype, String ip, String port, String sid) {
		// Uses the same type matching as getDriverClassStr. Oracle takes host:port:sid, while
		// PostgreSQL takes host:port/sid, so there sid is the database name. Parts are appended
		// unchecked, and a null part appears as the text "null".
		StringBuilder strUrl = new StringBuilder("");
		if (dbtype != null && dbtype.trim().length() > 0) {
			dbtype = dbtype.trim().toUpperCase();
			if (dbtype.equals("ORACLE")) {
				// jdbc:oracle:thin:@203.0.113.10:1521:orcl
				strUrl.append("jdbc:oracle:thin:@");
				strUrl.append(ip);
				strUrl.append(":");
				strUrl.append(port);
				strUrl.append(":");
				strUrl.append(sid);
			} else if (dbtype.equals("POSTGRESQL")) {
				// jdbc:postgresql://localhost:5432/exampledb
				strUrl.append("jdbc:postgresql://");
				strUrl.append(ip);
				strUrl.append(":");
				strUrl.append(port);
				strUrl.append("/");
				strUrl.append(sid);
			} else if (dbtype.equals("H2")) {
				// H2 嵌入在本机应用中，库由sid指定（如 mem:agsupport;MODE=Oracle;DB_CLOSE_DELAY=-1），不用ip和端口
				strUrl.append("jdbc:h2:");
				strUrl.append(sid);
			}
		}
		return strUrl.toString();
	}
}
