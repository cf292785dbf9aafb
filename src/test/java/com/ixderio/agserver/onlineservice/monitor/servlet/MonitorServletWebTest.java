package com.ixderio.agserver.onlineservice.monitor.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixderio.agserver.onlineservice.AgServerWebSupport;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

/**
 * The monitor console's interface (/MonitorServlet?monitorOper=...): services and users known to the monitor, the
 * traffic of proxied calls, flow-control schemes and their grants, and cutting a user off a service, which the
 * proxy then refuses.
 */
public class MonitorServletWebTest extends AgServerWebSupport {

	@Before
	public void login() throws Exception {
		loginAsAdmin();
	}

	@Test
	public void knowsServicesAndTheirTraffic() throws Exception {
		Registered svc = usedService(1);
		String services = get("/MonitorServlet?monitorOper=getMonitorAllServiceTree").body;
		assertTrue(services, services.contains(svc.name));
		String users = get("/MonitorServlet?monitorOper=getMonitorAllUserTree").body;
		assertTrue(users, users.contains("admin"));
		String traffic = get("/MonitorServlet?monitorOper=getMonitorServiceList").body;
		assertTrue(traffic, traffic.contains(svc.id));
	}

	/** The online time of a user on a service counts from the first call, it is no clock reading. */
	@Test
	public void onlineTimeIsTheTimeSinceTheFirstCall() throws Exception {
		Registered svc = usedService(2);
		String detail = get("/MonitorServlet?monitorOper=getMonitorDetailList&monitorObj=service&monitorParam=" + svc.id).body;
		Matcher m = Pattern.compile("\"dayOnlineTime\":(\\d+)").matcher(detail);
		assertTrue(detail, m.find() && Long.parseLong(m.group(1)) < 3600000L);
	}

	/** A new scheme from the form, which sends an empty proId. */
	@Test
	public void savesANewSchemeWithAnEmptyProId() throws Exception {
		String name = unique("scheme");
		assertEquals("true", get("/MonitorServlet?monitorOper=flowCtlSaveProject&proId=&proName=" + name
				+ "&proLev=1&proCol=ff0000&proDesc=d&proCtl=wms:1:2").body.trim());
		assertTrue(get("/MonitorServlet?monitorOper=flowCtlProject").body.contains(name));
	}

	@Test
	public void flowControlSchemesAndCuttingAUserOff() throws Exception {
		String name = unique("scheme");
		assertEquals("true", get("/MonitorServlet?monitorOper=flowCtlSaveProject&proName=" + name + "&proLev=1&proCol=16ff0000&proDesc="
				+ URLEncoder.encode("每日限额", "UTF-8") + "&proCtl=" + URLEncoder.encode("wms:10:2,wfs:5:2", "UTF-8")).body.trim());
		String schemes = get("/MonitorServlet?monitorOper=flowCtlProject").body;
		Matcher m = Pattern.compile("\"proId\":(\\d+),\"proName\":\"" + name + "\"").matcher(schemes);
		assertTrue(schemes, m.find());
		String proId = m.group(1);
		assertTrue(schemes, schemes.contains("0xff0000") && schemes.contains("wms:10:2"));

		Registered svc = usedService(1);
		assertEquals("true", get("/MonitorServlet?monitorOper=userFlowAccredit&proId=" + proId + "&userIdList=admin&servIdList=" + svc.id).body.trim());
		assertEquals(proId, queryString("select AC_PRO_ID from AG_SERVER_MONITOR_ACCREDIT where AC_USER_ID = 'admin' and AC_SERV_ID = ?", svc.id));

		// cut off: the proxy refuses the user on that service once it reloads its limits
		get("/MonitorServlet?monitorOper=exeUserCtl&actiontype=false&actionkey=" + TOKEN + "@admin@" + svc.id);
		assertEquals("-1", queryString("select AC_STATE from AG_SERVER_MONITOR_ACCREDIT where AC_USER_ID = 'admin' and AC_SERV_ID = ?", svc.id));
		reload();
		String cut = proxyGet(svc, "SERVICE=WMS&REQUEST=GetMap&LAYERS=roads").body;
		assertTrue(cut, cut.contains("ERROR F3"));

		get("/MonitorServlet?monitorOper=exeUserCtl&actiontype=true&actionkey=" + TOKEN + "@admin@" + svc.id);
		assertEquals("0", queryString("select AC_STATE from AG_SERVER_MONITOR_ACCREDIT where AC_USER_ID = 'admin' and AC_SERV_ID = ?", svc.id));
		reload();
		assertTrue(proxyGet(svc, "SERVICE=WMS&REQUEST=GetMap&LAYERS=roads").body.startsWith("MAP "));

		assertEquals("true", get("/MonitorServlet?monitorOper=flowCtlDelProject&proId=" + proId).body.trim());
		assertTrue(!get("/MonitorServlet?monitorOper=flowCtlProject").body.contains(name));
	}
}
