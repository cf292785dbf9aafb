package com.ixderio.agserver.onlineservice.monitor.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixderio.agserver.onlineservice.AgServerWebSupport;
import com.ixderio.agserver.onlineservice.monitor.domain.MonitorConfigInfo;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

/**
 * The timer tasks of the service monitor, each run once as its timer runs it, in the running application.
 */
public class MonitorTasksWebTest extends AgServerWebSupport {

	@Before
	public void login() throws Exception {
		loginAsAdmin();
	}

	private static boolean monitorKnows(String id) {
		return MonitorConfigInfo.getInstance().getServiceMap().containsKey(id);
	}

	/** DBDetectTask and ModDetectTask reload the services when the database raises their version in AG_SERVER_JOB. */
	@Test
	public void dbAndModDetectTasksReloadChangedServices() throws Exception {
		new DBDetectTask("test").run();
		Registered first = registerWms("/geoserver/" + unique("mt") + "/wms");
		new DBDetectTask("test").run();
		assertTrue(monitorKnows(first.id));

		Registered second = registerWms("/geoserver/" + unique("mt") + "/wms");
		new ModDetectTask("test").run();
		assertTrue(monitorKnows(second.id));
	}

	/** The timer of ConfigDetectTask runs every jobTime (30) seconds from the start. */
	@Test
	public void configDetectTaskRunsOnItsTimer() throws Exception {
		Field checkCount = MonitorConfigInfo.class.getDeclaredField("checkCount");
		checkCount.setAccessible(true);
		checkCount.setInt(MonitorConfigInfo.getInstance(), -1);
		for (int i = 0; i < 350 && MonitorConfigInfo.getInstance().getCheckCount() != 3; i++)
			Thread.sleep(100);
		assertEquals("monitorConfig.xml read again", 3, MonitorConfigInfo.getInstance().getCheckCount());
	}

	/** ConfigDetectTask reads monitorConfig.xml again. */
	@Test
	public void configDetectTaskRereadsTheSettings() throws Exception {
		new ConfigDetectTask("test").run();
		MonitorConfigInfo mci = MonitorConfigInfo.getInstance();
		assertEquals(30, mci.getJobTime());
		assertEquals(3, mci.getCheckCount());
		assertTrue(mci.isWlog());
	}

	/** MonitorDetectTask starts the day, month and year totals of a monitor record again when its date is past. */
	@Test
	public void monitorDetectTaskResetsPastTotals() throws Exception {
		String id = unique("svc");
		String lastYear = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "-01-15 08:30:" + (10 + (int) (System.nanoTime() % 50));
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 00:00:0" + (int) (System.nanoTime() % 10);
		jdbc().update("insert into AG_SERVER_MONITOR_DETAIL (MONITOR_ID, USER_IP, SERVICE_ID, LOGIN_NAME, FIRST_VISIT, DAY_VISIT_NUM, "
				+ "MONTH_VISIT_NUM, YEAR_VISIT_NUM, ALL_VISIT_NUM) values (SEQ_AG_SERVER_MONITOR_DETAIL.NEXTVAL, '127.0.0.1', ?, 'admin', ?, 3, 4, 5, 6)", id, lastYear);
		jdbc().update("insert into AG_SERVER_MONITOR_DETAIL (MONITOR_ID, USER_IP, SERVICE_ID, LOGIN_NAME, FIRST_VISIT, DAY_VISIT_NUM, "
				+ "MONTH_VISIT_NUM, YEAR_VISIT_NUM, ALL_VISIT_NUM) values (SEQ_AG_SERVER_MONITOR_DETAIL.NEXTVAL, '127.0.0.1', ?, 'admin', ?, 3, 4, 5, 6)", id + "t", today);
		new MonitorDetectTask("test").run();
		assertEquals("0/0/0/6", queryString("select DAY_VISIT_NUM || '/' || MONTH_VISIT_NUM || '/' || YEAR_VISIT_NUM || '/' || ALL_VISIT_NUM "
				+ "from AG_SERVER_MONITOR_DETAIL where SERVICE_ID = ?", id));
		assertEquals("3/4/5/6", queryString("select DAY_VISIT_NUM || '/' || MONTH_VISIT_NUM || '/' || YEAR_VISIT_NUM || '/' || ALL_VISIT_NUM "
				+ "from AG_SERVER_MONITOR_DETAIL where SERVICE_ID = ?", id + "t"));
	}

	/** ServerCheckTask (not started by the code; its run does nothing yet) runs without failing. */
	@Test
	public void serverCheckTaskRuns() throws Exception {
		new ServerCheckTask("test").run();
	}
}
