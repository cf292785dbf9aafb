/*
 * Walks a web service registration from start to end against a SOAP service the running
 * application publishes itself. The steps are: validate the WSDL address and an interface class
 * name, confirm (which reads the operations from the WSDL), save, find the pending row in the
 * list, approve it, call one operation through the test page, and delete it. The steps must run in
 * this order. saveAfterConfirm posts neither a name nor a WSDL, and the operation id comes from
 * the page that approval returns.
 */
package com.ixderio.agserver.onlineservice.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixderio.agserver.onlineservice.AgServerWebSupport;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

/**
 * Web service registration (/ag-service-bean.action), against a SOAP service this application publishes
 * (/services/DirTypeXmlService, one operation getXmlByName(String)).
 */
public class AgServiceBeanActionWebTest extends AgServerWebSupport {

	@Before
	public void login() throws Exception {
		loginAsAdmin();
	}

	@Test
	public void registersAWebServiceFromItsWsdlReviewsTestsAndDeletesIt() throws Exception {
		String wsdl = baseUrl() + "/services/DirTypeXmlService?wsdl";
		// The validation actions answer with a bare text message in the body, not a page, so the
		// whole body is compared.
		assertEquals("文件位置合法", post("/ag-service-bean!validateWsdl.action", "name", wsdl).body);
		assertEquals("接口输入正确", post("/ag-service-bean!validateInPackage.action", "name", "java.lang.String").body);
		assertEquals("接口路径有误，请检查输入！", post("/ag-service-bean!validateInPackage.action", "name", "no.such.Api").body);

		// A unique name keeps repeated runs from colliding with rows that earlier registrations
		// left behind.
		String name = unique("ws");
		Reply confirm = post("/ag-service-bean!confirm.action", "name", name, "chineseName", "目录服务", "wsdllocation", wsdl, "serviceType", "1");
		assertTrue(confirm.body, confirm.body.contains("getXmlByName"));
		// Only the descriptions of operation 0 and of its parameter 0 are posted here. Everything
		// else comes from the confirm step before it.
		Reply saved = post("/ag-service-bean!saveAfterConfirm.action", "o0", "按名称取目录XML", "fc0", "", "o0p0", "目录名");
		assertEquals(302, saved.status);

		Reply list = get("/ag-service-bean!list.action");
		// The WSDL address contains '?' and '.', so it is quoted to be matched literally. A new
		// row shows the status 待审核 until it is approved.
		Matcher row = Pattern.compile("<tr><td>(\\d+)</td><td>" + name + "</td><td>待审核</td><td>" + Pattern.quote(wsdl) + "</td></tr>").matcher(list.body);
		assertTrue(list.body, row.find());
		String id = row.group(1);
		assertEquals("validateWsdl knows it now", "该服务已经注册", post("/ag-service-bean!validateWsdl.action", "name", wsdl).body);

		// Approval returns the edit page, which carries the new status and an element id op<N> for
		// each operation. N is the mid that serviceTest needs.
		Reply approved = post("/ag-service-bean!editStatus.action", "id", id, "status", "已审核");
		assertEquals("已审核", field(approved.body, "status"));
		Matcher op = Pattern.compile("id=\"op(\\d+)\">getXmlByName").matcher(approved.body);
		assertTrue(approved.body, op.find());

		Reply called = post("/ag-service-bean!serviceTest.action", "mid", op.group(1), "filed_0", "none", "url", wsdl,
				"methodName", "getXmlByName");
		// the dynamic SOAP client is built from the WSDL; it needs a JAXB schema compiler (jaxb-xjc) at run time
		assertTrue(called.body, called.body.startsWith("服务调用"));
		// the registered address is called, not one the request names
		Reply registered = post("/ag-service-bean!serviceTest.action", "mid", op.group(1), "filed_0", "none", "methodName", "getXmlByName");
		assertEquals(called.body, registered.body);

		assertEquals(302, post("/ag-service-bean!delete.action", "ids", id).status);
		// The delete answers with a redirect, so the row is checked in the table instead.
		assertNull(queryString("select ID from AG_SERVER_SERVICE_BEAN where ID = ?", Long.valueOf(id)));
	}
}
