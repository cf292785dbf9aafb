/*
 * Stand-in for the Oracle JDBC driver (oracle.jdbc.driver.OracleDriver), not Oracle's code. It
 * takes jdbc:oracle:thin:@host:port:sid (or @//host:port/sid) and reaches the database that the
 * Oracle server's stand-in (OracleListener) serves there: H2's in-memory database sid in Oracle
 * mode (VALUE and YEAR are names, as in Oracle), over H2's TCP protocol, or directly when the listener at that port runs in this JVM (the
 * same database, without the network). The user and password are H2's; a user's own schema, when
 * there is one of that name, is the current schema, as an Oracle user's is, and PUBLIC (the home
 * of the Oracle dictionary views of the schema SQL) is searched after it. Statements that H2
 * refuses are rewritten by OracleSql (hierarchical queries and the like) and run again.
 */
package oracle.jdbc.driver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OracleDriver implements Driver {

	static final String H2 = "jdbc:h2:";
	static final String SETTINGS = ";MODE=Oracle;NON_KEYWORDS=VALUE,YEAR;DB_CLOSE_DELAY=-1";
	private static final Pattern URL = Pattern.compile("jdbc:oracle:thin:@(?://)?([^:/]+):(\\d+)[:/]([\\w$#]+)");

	static {
		try {
			DriverManager.registerDriver(new OracleDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		Matcher m = URL.matcher(url);
		if (!m.matches()) {
			return null;
		}
		String host = m.group(1);
		int port = Integer.parseInt(m.group(2));
		String h2 = (OracleListener.inThisJvm(host, port) ? H2 + "mem:" : H2 + "tcp://" + host + ":" + port + "/mem:")
				+ m.group(3) + SETTINGS + ";IFEXISTS=TRUE";
		Connection c = new org.h2.Driver().connect(h2, info);
		String user = info.getProperty("user", "").toUpperCase();
		ResultSet rs = c.getMetaData().getSchemas(null, user);
		boolean own = rs.next();
		rs.close();
		if (own) {
			Statement st = c.createStatement();
			st.execute("SET SCHEMA \"" + user + "\"");
			st.execute("SET SCHEMA_SEARCH_PATH \"" + user + "\", PUBLIC");
			st.close();
		}
		return (Connection) Proxy.newProxyInstance(OracleDriver.class.getClassLoader(),
				new Class<?>[] { OracleConnection.class }, new Handler(c, null));
	}

	/** Hands calls on to H2; a statement that H2 refuses runs again as OracleSql rewrites it. */
	private static class Handler implements InvocationHandler {
		private final Object target;
		private final Object connection;

		Handler(Object target, Object connection) {
			this.target = target;
			this.connection = connection;
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			String name = method.getName();
			if (name.equals("setRemarksReporting")) {
				return null;
			}
			if (name.equals("getConnection") && connection != null) {
				return connection;
			}
			Object result;
			try {
				result = method.invoke(target, args);
			} catch (InvocationTargetException e) {
				String sql = args != null && args.length > 0 && args[0] instanceof String
						&& (name.startsWith("prepare") || name.startsWith("execute")) ? (String) args[0] : null;
				String rewritten = sql == null ? null : OracleSql.translate(sql);
				if (!(e.getCause() instanceof SQLException) || rewritten == null || rewritten.equals(sql)) {
					throw e.getCause();
				}
				args[0] = rewritten;
				try {
					result = method.invoke(target, args);
				} catch (InvocationTargetException again) {
					again.getCause().addSuppressed(e.getCause());
					throw again.getCause();
				}
			}
			if (name.equals("createStatement")) {
				return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(), new Class<?>[] { Statement.class },
						new Handler(result, proxy));
			}
			return result;
		}
	}

	public boolean acceptsURL(String url) {
		return URL.matcher(url).matches();
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 19;
	}

	public int getMinorVersion() {
		return 3;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
