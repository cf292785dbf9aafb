/*
 * Walks the application code and event code grids of the running application: create, update, list
 * and delete, with JSON sent in the result parameter. One run-unique number n appears in every
 * code and name. Event actions are always called with the application's appEventCode, which scopes
 * the event list. Deleting the application at the end also removes its remaining event.
 */
package com.ixderio.agsupport.base.web.codelog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;

/**
 * 应用编码与事件编码：可编辑表格的新增、修改、列表、删除（删应用连同其事件），经运行中的应用调用。
 * 事件编码存为“应用事件编码-事件编码”，列表只显示第四段。
 */
public class CodeManagerWebTest extends AdminWebTestSupport {

	private static final String APP = "/codelog/app-code-manager";
	private static final String EVT = "/codelog/event-code-manager";

	@Test
	public void appAndEventCodesCreateUpdateListDelete() throws Exception {
		// n comes from the clock with at most eight digits. For n 12345678, appEventCode becomes
		// 09-12345678-001.
		String n = String.valueOf(System.nanoTime() % 100000000L);
		String appEventCode = "09-" + n + "-001";
		String appName = "应用" + n;
		assertTrue(get(APP + ".action").body.contains("<html"));
		assertTrue(get(EVT + ".action").body.contains("<html"));

		// create takes one JSON object and answers how many rows it added.
		Reply created = post(APP + "!create.action", "result", "{\"appCode\":\"app" + n + "\",\"appName\":\"" + appName
				+ "\",\"appEventCode\":\"" + appEventCode + "\"}");
		assertTrue(created.body, created.body.contains("成功新增1条记录"));
		String appId = requireId(post(APP + "!list.action", "appName", appName).body, appName);
		assertTrue(post(APP + "!update.action", "result", "{\"id\":" + appId + ",\"appCode\":\"app" + n
				+ "\",\"appName\":\"" + appName + "改\",\"appEventCode\":\"" + appEventCode + "\"}").body.contains("true"));
		assertTrue(post(APP + "!list.action", "appCode", "app" + n).body.contains(appName + "改"));

		Reply evt = post(EVT + "!create.action", "appEventCode", appEventCode, "result",
				"{\"eventCode\":\"0001\",\"eventName\":\"事件" + n + "\"}");
		// the answer keeps only the fourth part of the stored code
		assertTrue(evt.body, evt.body.contains("\"eventCode\":\"0001\"") && evt.body.contains(appEventCode));
		String list = post(EVT + "!list.action", "appEventCode", appEventCode).body;
		String evtId = requireId(list, "事件" + n);
		assertTrue(post(EVT + "!update.action", "appEventCode", appEventCode, "result", "{\"id\":" + evtId
				+ ",\"eventCode\":\"0002\",\"eventName\":\"事件" + n + "改\"}").body.contains("true"));
		// The eventName filter carries only part of the name (n plus 改), yet the updated row is
		// found, so the search matches on a fragment.
		list = post(EVT + "!list.action", "appEventCode", appEventCode, "eventName", n + "改").body;
		assertTrue(list, list.contains("\"eventCode\":\"0002\""));
		assertTrue(post(EVT + "!create.action", "appEventCode", appEventCode, "result",
				"{\"eventCode\":\"0003\",\"eventName\":\"另一事件" + n + "\"}").body.contains("true"));
		String other = requireId(post(EVT + "!list.action", "appEventCode", appEventCode).body, "另一事件" + n);
		// delete takes a JSON array of row ids.
		assertTrue(post(EVT + "!delete.action", "result", "[" + other + "]").body.contains("成功删除1条记录"));
		assertFalse(post(EVT + "!list.action", "appEventCode", appEventCode).body.contains("另一事件" + n));

		// deleting the application deletes its events
		assertTrue(post(APP + "!delete.action", "result", "[" + appId + "]").body.contains("true"));
		assertFalse(post(APP + "!list.action").body.contains(appName));
		// The first event was still listed before the application was deleted; now it is gone
		// together with the application.
		assertFalse(post(EVT + "!list.action", "appEventCode", appEventCode).body.contains("事件" + n));
	}
}
