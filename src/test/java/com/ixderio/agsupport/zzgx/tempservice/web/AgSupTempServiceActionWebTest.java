/*
 * Tests temporary services harvested from a UDDI registry that LocalServices serves as XML.
 * fetchFrom publishes the registry, points the inquiry system property at it for one fetch and
 * then restores the previous value. The main test fetches two services, checks that a second fetch
 * adds none, copies the proxy URL onto the registered service matching one name, classifies the
 * other by hand and deletes one; the second test saves and searches directly.
 */
package com.ixderio.agsupport.zzgx.tempservice.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.zzgx.LocalServices;
import com.ixderio.agsupport.zzgx.ZzgxWebTestSupport;

/**
 * 临时服务（ag-sup-temp-service）：从本机提供的UDDI注册表抓取服务、去重、列表、同步代理地址、归类、删除
 */
public class AgSupTempServiceActionWebTest extends ZzgxWebTestSupport {

	/**
	 * System property holding the inquiry address that the fetch reads.
	 */
	private static final String INQUIRY = "uddi.demos.url.inquiry";

	/** 让UDDI查询读本机 /registry.xml 上的注册表，抓取一次 */
	private Reply fetchFrom(String registry) throws Exception {
		LocalServices.put("/registry.xml", registry);
		// The previous value may be null, and the finally block needs it to restore or clear the
		// property.
		String old = System.getProperty(INQUIRY);
		System.setProperty(INQUIRY, LocalServices.base() + "/registry.xml");
		try {
			return post("/ag-sup-temp-service!fetchService.action");
		} finally {
			// System.setProperty rejects a null value, so an absent property is cleared instead.
			if (old == null) {
				System.clearProperty(INQUIRY);
			} else {
				System.setProperty(INQUIRY, old);
			}
		}
	}

	private String list(String name) throws Exception {
		return post("/ag-sup-temp-service!list.action", "serviceName", name).body;
	}

	@Test
	public void fetchListSynchronizeSortDelete() throws Exception {
		String name = unique("tmp");
		String sid = registerService(name, "WMS");
		String proxy = "http://127.0.0.1/proxy/" + name;
		// One business with two services: name_v1, whose part before the underscore is the
		// registered name, and namex_v2, which no registered service matches.
		String registry = "<registry><business key=\"uddi:" + name + "\" name=\"业务" + name + "\">"
				+ "<service key=\"uddi:" + name + ":a\" name=\"" + name + "_v1\"><binding key=\"uddi:" + name + ":a:b\" accessPoint=\"" + proxy + "\"/></service>"
				+ "<service key=\"uddi:" + name + ":c\" name=\"" + name + "x_v2\"><binding key=\"uddi:" + name + ":c:b\" accessPoint=\"" + proxy + "x\"/></service>"
				+ "</business></registry>";
		assertEquals(200, fetchFrom(registry).status);
		String listed = list(name);
		String tid = idOf(listed, name + "_v1");
		String other = idOf(listed, name + "x_v2");
		assertNotNull(listed, tid);
		// parentNode carries the name of the business the service came from.
		assertEquals("业务" + name, field(listed, name + "_v1", "parentNode"));
		// 已抓取的服务（按 serviceKey）不重复保存
		fetchFrom(registry);
		// Two fetches of the same registry still leave two rows for this name prefix.
		assertEquals(2, ((Number) sql("SELECT COUNT(*) FROM AG_SUP_TEMP_SERVICE WHERE SERVICE_NAME LIKE ?", name + "%")).intValue());

		// 名称下划线前部分对应已注册的服务：代理地址同步过去，临时服务归类
		post("/ag-sup-temp-service!synchronization.action", "ids", tid + "," + other);
		// Only name_v1 matches a registered service, so its access point becomes that service's
		// PROXY_URL and it leaves the list while namex_v2 stays.
		assertEquals(proxy, sql("SELECT PROXY_URL FROM SERVICE_BEAN WHERE ID = ?", Long.valueOf(sid)));
		listed = list(name);
		assertFalse(listed, listed.contains(name + "_v1"));
		assertTrue(listed, listed.contains(name + "x_v2"));

		// 无对应服务的临时服务手工归类为新服务
		Reply sorted = post("/ag-sup-temp-service!sortService.action", "tempServiceId", other, "serverType", "WebService", "name", name + "x",
				"chineseName", "归类" + name, "wsdllocation", proxy + "x", "serviceKey", "uddi:" + name + ":c:b", "serviceDeclare", "说明");
		// Classifying creates a service row keyed by the binding key in UDDI, marks the temporary
		// service with IS_CLASSIFY 1 and links a metadata ID to it.
		assertEquals(sorted.toString(), 200, sorted.status);
		assertEquals(proxy + "x", sql("SELECT WSDLLOCATION FROM SERVICE_BEAN WHERE UDDI = ?", "uddi:" + name + ":c:b"));
		assertEquals("1", sql("SELECT IS_CLASSIFY FROM AG_SUP_TEMP_SERVICE WHERE ID = ?", Long.valueOf(other)));
		assertNotNull(sql("SELECT METADATA_ID FROM AG_SUP_TEMP_SERVICE WHERE ID = ?", Long.valueOf(other)));

		Reply deleted = post("/ag-sup-temp-service!delete.action", "id", tid);
		// Delete answers with a 302 redirect rather than a JSON body.
		assertEquals(302, deleted.status);
		assertEquals(null, sql("SELECT ID FROM AG_SUP_TEMP_SERVICE WHERE ID = ?", Long.valueOf(tid)));
	}

	@Test
	public void saveAndSearchByName() throws Exception {
		String name = unique("Manual");
		assertTrue(post("/ag-sup-temp-service!save.action", "serviceName", name, "serviceKey", "k" + name, "isClassify", "0").body.contains("true"));
		// The name search ignores case, so the upper-cased name still finds the row while an
		// extended name finds nothing.
		assertTrue(list(name.toUpperCase()).contains(name));
		assertFalse(list(name + "zz").contains(name));
	}
}
