package com.ixderio.agsupport.webservice;

import java.util.List;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

import com.ixderio.ads.fw.test.WebAppTestSupport;

/**
 * Base of the web service tests: CXF clients (JaxWsProxyFactoryBean, as the code builds its own) against the
 * running application's /services/NAME, and plain SQL on the application's in-memory H2 database (the server runs
 * in the test's JVM, so the same database) for making own rows and reading back what a service wrote.
 */
public abstract class WebServiceTestSupport extends WebAppTestSupport {

	public static <T> T client(Class<T> type, String name) throws Exception {
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(type);
		factory.setAddress(baseUrl() + "/services/" + name);
		return type.cast(factory.create());
	}

	public static void sql(String... statements) throws Exception {
		for (String s : statements)
			jdbc().execute(s);
	}

	public static long sqlLong(String query) throws Exception {
		String value = queryString(query);
		return value == null ? 0 : Long.parseLong(value);
	}

	public static int size(List<?> list) {
		return list == null ? 0 : list.size();
	}
}
