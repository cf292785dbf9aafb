package com.ixderio.agserver.onlineservice.permission.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixderio.agserver.onlineservice.AgServerWebSupport;
import com.ixderio.agserver.onlineservice.permission.domain.ConfigInfo;
import com.ixderio.agserver.onlineservice.permission.domain.ServerLogInfo;
import com.ixderio.agserver.onlineservice.permission.service.RAM;

import javax.jms.Connection;
import javax.jms.MapMessage;
import javax.jms.MessageConsumer;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQQueue;
import org.junit.Before;
import org.junit.Test;

/**
 * The timer tasks of the proxy permission check, each run once as its timer runs it, in the running application.
 */
public class PermissionTasksWebTest extends AgServerWebSupport {

	@Before
	public void login() throws Exception {
		loginAsAdmin();
	}

	/**
	 * Services registered and granted through the application while it runs: the database raises their versions in
	 * AG_SERVER_JOB, so the next run of the DBDetectTasks (of the proxy and of the monitor) lets the proxy pass them;
	 * the calls are logged and counted.
	 */
	@Test
	public void dbDetectTaskTakesInServicesRegisteredAndGrantedWhileRunning() throws Exception {
		Registered a = registerWms("/geoserver/" + unique("t") + "/wms");
		Registered b = registerWms("/geoserver/" + unique("t") + "/wms");
		assertEquals("{\"success\":true}", post("/UserLayer/ag-sup-user-layer!saveMore.action", "ids", a.id, "ids", b.id, "userId",
				queryString("select USER_ID from OM_USER where LOGIN_NAME = 'admin'")).body);
		reload();
		for (Registered r : new Registered[] { a, b })
			assertTrue(proxyGet(r, "SERVICE=WMS&REQUEST=GetMap&LAYERS=roads").body.startsWith("MAP "));
		for (Registered r : new Registered[] { a, b }) {
			String stats = post("/ag-service-stats!queryStatsServiceName.action", "datatype", "10010001", "keyword", r.name).body;
			assertTrue(stats, stats.contains("\"callNumber\":1") && stats.contains("\"successNumber\":1"));
		}
	}

	/**
	 * Services that the proxy has taken in and the monitor not yet: a granted one is forwarded and its calls are counted,
	 * an ungranted one answers the refusal.
	 */
	@Test
	public void servicesTheMonitorHasNotYetLoadedAreCountedAndRefused() throws Exception {
		Registered granted = registerWms("/geoserver/" + unique("t") + "/wms");
		Registered ungranted = registerWms("/geoserver/" + unique("t") + "/wms");
		post("/UserLayer/ag-sup-user-layer!saveMore.action", "ids", granted.id, "userId",
				queryString("select USER_ID from OM_USER where LOGIN_NAME = 'admin'"));
		new DBDetectTask("test").run();
		assertTrue(proxyGet(granted, "SERVICE=WMS&REQUEST=GetMap&LAYERS=roads").body.startsWith("MAP "));
		String refused = proxyGet(ungranted, "SERVICE=WMS&REQUEST=GetMap&LAYERS=roads").body;
		assertTrue(refused, refused.contains("ERROR F0"));
		String stats = post("/ag-service-stats!queryStatsServiceName.action", "datatype", "10010001", "keyword", granted.name).body;
		assertTrue(stats, stats.contains("\"callNumber\":1"));
	}

	/** ConfigDetectTask reads proxyConfig.xml and data.xml again. */
	@Test
	public void configDetectTaskRereadsTheSettings() throws Exception {
		new ConfigDetectTask("test").run();
		ConfigInfo ci = ConfigInfo.getInstance();
		assertEquals(10, ci.getJobTime());
		assertFalse(ci.isOper());
		assertTrue(ci.getBrokerURL(), ci.getBrokerURL().startsWith("vm://agserver"));
		assertTrue(ci.getFilterList().contains("/verify/"));
		assertEquals("wfs", ci.getTypeMap().get("wfs"));
		assertEquals("GetMap", ci.getOperMap().get("getmap"));
	}

	/** SendMessageTask sends the call logs kept in memory to the queue q.service.log of the embedded broker. */
	@Test
	public void sendMessageTaskSendsCallLogsToTheQueue() throws Exception {
		ServerLogInfo sli = new ServerLogInfo();
		String serviceId = unique("s");
		sli.setRequestIp("127.0.0.1");
		sli.setRequestUserName("admin");
		sli.setRequestServiceId(serviceId);
		sli.setRequestStartTime("2026-01-01 10:00:00");
		sli.setRequestEndTime("2026-01-01 10:00:00");
		sli.setRequestUrl("http://127.0.0.1/proxy/x/wms?REQUEST=GetMap&LAYERS=roads");
		sli.setRequestParameter("REQUEST=GetMap&LAYERS=roads");
		sli.setRequestServerType("wms");
		sli.setRequestServerOper("GetMap");
		sli.setRequestCount(1);
		sli.setLogState(true);
		assertTrue(RAM.getInstance().upDateMonitorInfo(sli));

		Connection con = new ActiveMQConnectionFactory("vm://agserver?create=false").createConnection();
		try {
			con.start();
			Session session = con.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageConsumer consumer = session.createConsumer(new ActiveMQQueue("q.service.log"));
			new SendMessageTask("test").run();
			String found = null;
			for (MapMessage m; found == null && (m = (MapMessage) consumer.receive(5000)) != null;) {
				if (m.getString("message").contains("<service_id>" + serviceId + "</service_id>"))
					found = m.getString("message");
			}
			assertNotNull("the log reached the queue", found);
			assertTrue(found, found.contains("<service_oper>GetMap</service_oper>") && found.contains("<dialy_creator>admin</dialy_creator>"));
		} finally {
			con.close();
		}
	}
}
