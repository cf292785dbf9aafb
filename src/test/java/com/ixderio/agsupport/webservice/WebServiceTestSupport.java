package com.ixderio.agsupport.webservice;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

import com.ixderio.ads.fw.test.WebAppTestSupport;

/**
 * Base of the web service tests: CXF clients (JaxWsProxyFactoryBean, as the code builds its own) against the
 * running application's /services/NAME, and plain SQL on the application's in-memory H2 database (the server runs
 * in the test's JVM, so the same database) for making own rows and reading back what a service wrote.
 */
public abstract class WebServiceTestSupport extends WebAppTestSupport {

	public static final String DB_URL = "jdbc:h2:mem:agsupport;MODE=Oracle;DB_CLOSE_DELAY=-1";

	public static <T> T client(Class<T> type, String name) throws Exception {
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(type);
		factory.setAddress(baseUrl() + "/services/" + name);
		return type.cast(factory.create());
	}

	public static void sql(String... statements) throws Exception {
		baseUrl();
		Connection con = DriverManager.getConnection(DB_URL, "sa", "");
		try {
			Statement st = con.createStatement();
			for (String s : statements)
				st.execute(s);
			st.close();
		} finally {
			con.close();
		}
	}

	public static long sqlLong(String query) throws Exception {
		String value = sqlString(query);
		return value == null ? 0 : Long.parseLong(value);
	}

	/** The first column of the first row, or null. */
	public static String sqlString(String query) throws Exception {
		baseUrl();
		Connection con = DriverManager.getConnection(DB_URL, "sa", "");
		try {
			ResultSet rs = con.createStatement().executeQuery(query);
			return rs.next() ? rs.getString(1) : null;
		} finally {
			con.close();
		}
	}

	public static int size(List<?> list) {
		return list == null ? 0 : list.size();
	}
}
