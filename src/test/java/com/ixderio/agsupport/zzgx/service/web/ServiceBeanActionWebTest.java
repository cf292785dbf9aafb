/*
 * Exercises WebService registration against the local echo WSDL: confirm reads its operation,
 * address and parameter; saving and listing follow; the tests check the duplicate WSDL warning and
 * the status edit, then delete the row. Other tests cover REST save, interface package checks, the
 * two input pages, and a live SOAP call through a registered operation that the local server
 * answers.
 */
package com.ixderio.agsupport.zzgx.service.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Assume;
import org.junit.Test;

import com.ixderio.agsupport.zzgx.LocalServices;
import com.ixderio.agsupport.zzgx.ZzgxWebTestSupport;

/**
 * WebService注册（service-bean）：读本机提供的WSDL确认操作、保存、列表、校验、改状态、删除
 */
public class ServiceBeanActionWebTest extends ZzgxWebTestSupport {

	/** 列表页中名称为 name 的行的 id */
	private static String rowId(String html, String name) {
		// The id cell must be followed directly by the exact name cell; Pattern.quote makes any
		// regex characters in the name literal.
		Matcher m = Pattern.compile("<tr><td>(\\d+)</td><td>" + Pattern.quote(name) + "</td>").matcher(html);
		return m.find() ? m.group(1) : null;
	}

	@Test
	public void confirmSaveListValidateEditDelete() throws Exception {
		String name = unique("echo");
		// The query makes this WSDL URL unique to the test, while the server still returns the
		// echo WSDL.
		String wsdl = LocalServices.base() + "/echo?v=" + name;
		Reply confirm = post("/service-bean!confirm.action", "name", name, "chineseName", "回声" + name,
				"serviceType", "WebService", "wsdllocation", wsdl);
		assertEquals(confirm.toString(), 200, confirm.status);
		// 操作与参数都从WSDL读出
		assertTrue(confirm.body, confirm.body.contains("echo"));
		assertTrue(confirm.body, confirm.body.contains(LocalServices.base() + "/echo"));
		assertTrue(confirm.body, confirm.body.contains("text"));

		// This request sends no service fields, so it depends on the confirm call just before it;
		// o0, fc0 and o0p0 carry the labels for the first operation and its first parameter.
		Reply saved = post("/service-bean!saveAfterConfirm.action", "o0", "回声操作", "fc0", "注释", "o0p0", "输入文字");
		assertEquals(saved.toString(), 302, saved.status);

		Reply list = post("/service-bean!list.action", "chineseName", "回声" + name);
		String id = rowId(list.body, name);
		assertNotNull(list.body, id);
		assertTrue(list.body, list.body.contains(wsdl));

		// 已注册的WSDL
		Reply registered = post("/service-bean!validateWsdl.action", "name", wsdl);
		// Only the exact registered URL is flagged; adding x makes it a new URL.
		assertTrue(registered.body, registered.body.contains("该服务已经注册"));
		Reply fresh = post("/service-bean!validateWsdl.action", "name", wsdl + "x");
		assertFalse(fresh.body, fresh.body.contains("该服务已经注册"));

		Reply edited = post("/service-bean!editStatus.action", "id", id, "status", "1");
		// The edit reply must show status 1 and either the parameter label or the parameter name.
		assertTrue(edited.body, edited.body.matches("(?s).*<th>status</th><td>1</td>.*"));
		assertTrue(edited.body, edited.body.contains("输入文字") || edited.body.contains("text"));

		Reply deleted = post("/service-bean!delete.action", "ids", id);
		assertEquals(deleted.toString(), 302, deleted.status);
		Reply after = post("/service-bean!list.action", "chineseName", "回声" + name);
		// After deletion the list must contain no row with this name.
		assertEquals(after.body, null, rowId(after.body, name));
	}

	/** 保存服务后转到列表 */
	@Test
	public void saveRestService() throws Exception {
		String name = unique("rest");
		Reply saved = post("/service-bean!save.action", "name", name, "chineseName", "接口" + name, "serviceType", "Rest",
				"wsdllocation", "http://127.0.0.1/rest/" + name, "status", "0");
		assertEquals(saved.toString(), 302, saved.status);
		// The stored service type must be exactly Rest.
		assertEquals("Rest", sql("SELECT SERVICE_TYPE FROM SERVICE_BEAN WHERE NAME = ?", name));
		assertEquals(200, get("/service-bean!deleteMore.action").status);
	}

	@Test
	public void packageCheckAndInputPages() throws Exception {
		Reply ok = post("/service-bean!validateInPackage.action", "name", "java.lang.String");
		assertTrue(ok.body, ok.body.contains("接口输入正确"));
		Reply bad = post("/service-bean!validateInPackage.action", "name", "no.such.Iface");
		assertTrue(bad.body, bad.body.contains("接口路径有误"));
		// The type 1 and type 2 input pages must both load and must differ from each other.
		Reply soap = get("/service-bean!input.action?type=1");
		Reply rest = get("/service-bean!input.action?type=2");
		assertEquals(soap.toString(), 200, soap.status);
		assertEquals(rest.toString(), 200, rest.status);
		assertFalse(soap.body.equals(rest.body));
	}

	/** 调用用 CXF 动态客户端，它要在运行时编译 WSDL 的类型（XJC，com.sun.xml.bind:jaxb-xjc） */
	@Test
	public void callRegisteredOperation() throws Exception {
		// Skips the test, rather than failing it, when the XJC class is not on the classpath.
		Assume.assumeTrue(getClass().getClassLoader().getResource("com/sun/tools/xjc/api/XJC.class") != null);
		String name = unique("call");
		String wsdl = LocalServices.base() + "/echo?c=" + name;
		post("/service-bean!confirm.action", "name", name, "chineseName", "调用" + name, "serviceType", "WebService", "wsdllocation", wsdl);
		post("/service-bean!saveAfterConfirm.action", "o0", "回声");
		// Takes the first operation row that belongs to this service.
		Object mid = sql("SELECT o.ID FROM OPERATION_BEAN o, SERVICE_BEAN s WHERE o.SERVICE_ID = s.ID AND s.NAME = ?", name);
		assertNotNull(mid);
		// filed_text supplies the text parameter; the local server replies with echo: followed by
		// it, giving echo:你好.
		Reply called = post("/service-bean!serviceTest.action", "mid", String.valueOf(mid), "url", wsdl, "methodName", "echo",
				"filed_text", "你好");
		assertTrue(called.body, called.body.contains("服务调用成功") && called.body.contains("echo:你好"));
		// 调用的是登记的服务地址，不随请求给出
		Reply registered = post("/service-bean!serviceTest.action", "mid", String.valueOf(mid), "methodName", "echo", "filed_text", "你好");
		assertTrue(registered.body, registered.body.contains("echo:你好"));
		Reply wrong = post("/service-bean!serviceTest.action", "mid", String.valueOf(mid), "url", wsdl, "methodName", "nosuch",
				"filed_text", "x");
		// An unknown method name must produce the call error message.
		assertTrue(wrong.body, wrong.body.contains("服务调用异常"));
	}
}
