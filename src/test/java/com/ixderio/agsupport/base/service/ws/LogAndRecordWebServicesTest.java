/*
 * Drives each log or record service through a client proxy and checks the effect in the database.
 * Each test uses a clock-based event code, IP, ticket, title or user name, so that counts and
 * lookups match only its own rows. The two operation-log services share one check routine, which
 * first inserts an application and event code and then queries only the two logs it writes. The
 * single-record services each save one DTO and read a column back. The two subsystem logs first
 * register a subsystem whose md5 decides whether the write is kept.
 */
package com.ixderio.agsupport.base.service.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.ixderio.agsupport.webservice.WebServiceTestSupport;
import com.ixderio.agsupport.base.service.ws.dto.LayerVisitLogDTO;
import com.ixderio.agsupport.base.service.ws.dto.MapCorrectDTO;
import com.ixderio.agsupport.base.service.ws.dto.SysLoginLogDTO;
import com.ixderio.agsupport.base.service.ws.dto.SysTraceLogDTO;
import com.ixderio.agsupport.base.service.ws.dto.WeblogDTO;
import com.ixderio.agsupport.base.service.ws.result.WSResult;
import com.ixderio.agsupport.base.web.datastat.form.AgOpusLogForm;
import com.ixderio.agsupport.base.web.datastat.form.EventCodeForm;
import com.ixderio.agsupport.webservice.dto.AppCodeDTO;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.webservice.dto.StatDTO;

/**
 * The log and record web services of agsupport/base/service/ws over SOAP (CXF clients against /services/): what
 * they write is read back from the tables, what they count is counted on own rows.
 */
public class LogAndRecordWebServicesTest extends WebServiceTestSupport {

	/** writeLogToOpus twice, then the statistics, lists and SQL queries of one log service. */
	private void checkLogService(String name, boolean agcom) throws Exception {
		// Unique per call, e.g. E123456789. The event row carries the name 事件 + event that the
		// per-organisation statistics and findLogBySql report, and it links the event to the
		// application code A + event that queryModuleByAppCode is asked with.
		String event = "E" + System.nanoTime();
		sql("INSERT INTO AG_SUP_APP_CODE (ID, APP_NAME, APP_EVENT_CODE, APP_CODE) VALUES (SEQ_AG_SUP_APP_CODE.NEXTVAL, '应用" + event + "', 'A" + event + "', 'C" + event + "')",
				"INSERT INTO AG_SUP_EVENT_CODE (ID, EVENT_NAME, EVENT_CODE, APP_EVENT_CODE) VALUES (SEQ_AG_SUP_EVENT_CODE.NEXTVAL, '事件" + event + "', '" + event + "', 'A" + event + "')");
		LogDTO log = new LogDTO();
		log.setUserName("wslogger");
		log.setOperationIp("10.1.1.1");
		log.setEventCode(event);
		log.setOperationTime(new Date());
		log.setOperationOrgName("操作组织");
		// Both interfaces offer the same operations, so one proxy is made and exactly one of a and
		// o is non-null; every call below picks between them by agcom.
		Object service = agcom ? client(IAgComWebLogService.class, name) : client(IOpusWebLogService.class, name);
		IAgComWebLogService a = agcom ? (IAgComWebLogService) service : null;
		IOpusWebLogService o = agcom ? null : (IOpusWebLogService) service;
		// Two identical writes, so the counts below expect 2.
		for (int i = 0; i < 2; i++) {
			if (agcom)
				a.writeLogToOpus(log, "AGSupport", "模块" + event);
			else
				o.writeLogToOpus(log, "AGSupport", "模块" + event);
		}
		// Both writes are stored with the event code, and with the module name passed as the third
		// argument.
		assertEquals(2, sqlLong("SELECT COUNT(*) FROM AG_SUP_OPERATION_LOG WHERE EVENT_CODE = '" + event + "' AND OPERATION_MODULE_NAME = '模块" + event + "'"));
		// the operation's organisation as given; the operator, not given, is the user
		assertEquals(2, sqlLong("SELECT COUNT(*) FROM AG_SUP_OPERATION_LOG WHERE EVENT_CODE = '" + event + "' AND OPERATION_ORG_NAME = '操作组织' AND OPERATION_USER_NAME = 'wslogger'"));
		List<StatDTO> stat = agcom ? a.staticByAppEventCode(event) : o.staticByAppEventCode(event);
		// Both writes fall on the current day, so the total and today's count agree.
		assertEquals(Long.valueOf(2), stat.get(0).getTotalCount());
		assertEquals(Long.valueOf(2), stat.get(0).getTodayCount());
		// no entity written: nothing to count per entity
		assertEquals(0, size(agcom ? a.staticByEventCodeAndEntity(event, "x") : o.staticByEventCodeAndEntity(event, "x")));
		List<LogDTO> last = agcom ? a.getLastLogsByAppEventCode(event) : o.getLastLogsByAppEventCode(event);
		assertEquals(2, last.size());
		assertEquals("10.1.1.1", last.get(0).getOperationIp());
		// Passing the smaller of the two log ids returns just one of the two logs.
		long first = Math.min(last.get(0).getId(), last.get(1).getId());
		assertEquals(1, size(agcom ? a.getLastLogsByAppEventCodeAndLogId(event, first) : o.getLastLogsByAppEventCodeAndLogId(event, first)));
		// The list of all applications must include the new one, found by its event code A +
		// event.
		boolean listed = false;
		for (AppCodeDTO app : agcom ? a.getAllAppCode() : o.getAllAppCode())
			listed |= ("A" + event).equals(app.getAppEventCode());
		assertTrue(listed);
		// an event code without logs: nothing counted
		assertEquals(0, size(agcom ? a.statEventLog("NOSUCH" + event, null, null, null, null) : o.statEventLog("NOSUCH" + event, null, null, null, null)));
		// The modules logged under the application come back as a one-element list whose text is
		// [模块 + event].
		assertEquals("[模块" + event + "]", String.valueOf(agcom ? a.queryModuleByAppCode("A" + event) : o.queryModuleByAppCode("A" + event)));
		AppCodeDTO app = new AppCodeDTO();
		app.setAppEventCode(event);
		app.setAppName("应用" + event);
		// the application's node above one node per (organisation, event, user, address, time)
		EventCodeForm byOrg = agcom ? a.statEventLogByOrg(app, null, null, null, null) : o.statEventLogByOrg(app, null, null, null, null);
		// Both writes count under the application node, whose text is the application name passed
		// in the DTO.
		assertEquals(Long.valueOf(2), byOrg.getCount());
		assertEquals("应用" + event, byOrg.getText());
		assertEquals("事件" + event, byOrg.getChildren().get(0).getEventName());
		assertEquals("10.1.1.1", byOrg.getChildren().get(0).getOperationIp());
		// another address: nothing counted
		EventCodeForm none = agcom ? a.statEventLogByOrg(app, null, null, "10.0.0.99", null) : o.statEventLogByOrg(app, null, null, "10.0.0.99", null);
		assertEquals(0, size(none.getChildren()));
		// Reads the log columns with APP_NAME repeated as OWN_APP_NAME, ordered by ID so row 0 is
		// the first write.
		String select = "SELECT ID, OPERATION_TIME, OPERATION_IP, OPERATION_ORG_NAME, OPERATION_POSITION_NAME, OPERATION_USER_NAME, OPERATION_MODULE_NAME, APP_NAME, APP_NAME OWN_APP_NAME, EVENT_CODE, OPERATION_DETAIL FROM AG_SUP_OPERATION_LOG WHERE EVENT_CODE = '" + event + "' ORDER BY ID";
		List<AgOpusLogForm> rows = agcom ? a.findLogBySql(select) : o.findLogBySql(select);
		assertEquals(2, rows.size());
		// The operation comes back as the event's name, although the query selects only the event
		// code.
		assertEquals("事件" + event, rows.get(0).getOperation());
		assertEquals("模块" + event, rows.get(0).getOperationModuleName());
		// one page of one row: both counted
		org.springside.modules.orm.Page<AgOpusLogForm> page = new org.springside.modules.orm.Page<AgOpusLogForm>();
		page.setPageSize(1);
		// The service returns the page filled in: the total of all matching rows, with the result
		// cut to the page size of 1.
		page = agcom ? a.findPageBySql(page, select) : o.findPageBySql(page, select);
		assertEquals(2, page.getTotalCount());
		assertEquals(1, page.getResult().size());
		assertEquals("模块" + event, page.getResult().get(0).getOperationModuleName());
	}

	@Test
	public void agComWebLogService() throws Exception {
		checkLogService("AgComWebLogService", true);
	}

	@Test
	public void opusWebLogService() throws Exception {
		checkLogService("OpusWebLogService", false);
	}

	@Test
	public void loginStatWebService() throws Exception {
		WeblogDTO dto = new WeblogDTO();
		// The IP is varied by the clock, but a value from an earlier run could repeat, so the
		// count below asks for at least one row rather than exactly one.
		String ip = "10.2." + (System.nanoTime() % 250) + "." + (System.nanoTime() % 250);
		dto.setIp(ip);
		dto.setLoginDate(new Date());
		dto.setLoginTime(new Date());
		WSResult r = client(LoginStatWebService.class, "LoginStatWebService").saveSysLoginLog(dto);
		// Success is reported through the result's code and compared with the WSResult constant.
		assertEquals(WSResult.SUCCESS, r.getCode());
		assertTrue(sqlLong("SELECT COUNT(*) FROM WEBLOG WHERE IP = '" + ip + "'") >= 1);
	}

	@Test
	public void layerVisitLogWebService() throws Exception {
		LayerVisitLogDTO dto = new LayerVisitLogDTO();
		String ticket = "T" + System.nanoTime();
		dto.setLayerId(1001L);
		dto.setIp("10.3.3.3");
		dto.setUserId("admin");
		dto.setVisitDate(new Date());
		dto.setDataSize(2048L);
		// The ticket is unique per run, so the row read back is this call's; its data size must be
		// stored as given.
		dto.setTicktId(ticket);
		assertEquals(WSResult.SUCCESS, client(ILayerVisitLogWebService.class, "LayerVisitLogWebService").saveLayerVisitLog(dto).getCode());
		assertEquals(2048, sqlLong("SELECT DATA_SIZE FROM LAYER_VISIT_LOG WHERE TICKT_ID = '" + ticket + "' AND LAYER_ID = 1001"));
	}

	@Test
	public void mapCorrectWebService() throws Exception {
		MapCorrectDTO dto = new MapCorrectDTO();
		String title = "纠错" + System.nanoTime();
		dto.setTitle(title);
		dto.setContact("张三");
		dto.setContent("道路名称有误");
		dto.setPosition("113.3,23.1");
		assertEquals(WSResult.SUCCESS, client(MapCorrectWebService.class, "MapCorrectWebService").saveMapCorrect(dto).getCode());
		// The DTO sets no status, so 待处理 is what the service stores for a new correction.
		assertEquals("待处理", queryString("SELECT STATUS FROM MAP_CORRECT WHERE TITLE = '" + title + "'"));
	}

	/** Both subsystem logs are kept only for a registered subsystem (its md5); any other answers code 101. */
	@Test
	public void sysLoginLogWebService() throws Exception {
		// A fresh subsystem is registered and its md5 sent with the login record.
		String md5 = registerSubSystem();
		String user = "sub" + System.nanoTime();
		SysLoginLogDTO dto = new SysLoginLogDTO();
		dto.setUserName(user);
		dto.setClientIp("10.4.4.4");
		dto.setLoginState("1");
		dto.setLoginMessage("ok");
		dto.setMd5(md5);
		SysLoginLogWebService ws = client(SysLoginLogWebService.class, "SysLoginLogWebService");
		assertEquals(WSResult.SUCCESS, ws.saveSysLoginLog(dto).getCode());
		assertEquals("10.4.4.4", queryString("SELECT CLIENT_IP FROM SYS_LOGIN_LOG WHERE USER_NAME = '" + user + "'"));
		// A second record under a new user name with an md5 no subsystem has; the changed name
		// lets the count prove nothing was stored.
		dto.setMd5("unregistered");
		dto.setUserName(user + "x");
		assertEquals("101", ws.saveSysLoginLog(dto).getCode());
		assertEquals(0, sqlLong("SELECT COUNT(*) FROM SYS_LOGIN_LOG WHERE USER_NAME = '" + user + "x'"));
	}

	/**
	 * The log time is sent as text and stored as a time value. Formatting it back with the
	 * database's FORMATDATETIME must give the same text, to the second.
	 */
	@Test
	public void sysTraceLogWebService() throws Exception {
		String md5 = registerSubSystem();
		String user = "trace" + System.nanoTime();
		SysTraceLogDTO dto = new SysTraceLogDTO();
		dto.setUserName(user);
		dto.setLoggerName("com.example.Sub");
		dto.setLogLevel("ERROR");
		dto.setLogTime("2024-05-06 07:08:09");
		dto.setThreadName("main");
		dto.setMessage("boom");
		dto.setSubSysMd5(md5);
		SysTraceLogWebService ws = client(SysTraceLogWebService.class, "SysTraceLogWebService");
		assertEquals(WSResult.SUCCESS, ws.saveSysTraceLog(dto).getCode());
		assertEquals("boom", queryString("SELECT LOG_MESSAGE FROM SYS_TRACE_LOG WHERE USER_NAME = '" + user + "'"));
		assertEquals("2024-05-06 07:08:09", queryString("SELECT FORMATDATETIME(LOG_TIME, 'yyyy-MM-dd HH:mm:ss') FROM SYS_TRACE_LOG WHERE USER_NAME = '" + user + "'"));
		dto.setSubSysMd5("unregistered");
		assertEquals("101", ws.saveSysTraceLog(dto).getCode());
	}

	/**
	 * Inserts a subsystem row with an md5 unique per call and returns that md5 for the DTO to
	 * carry.
	 */
	private static String registerSubSystem() throws Exception {
		String md5 = "md5" + System.nanoTime();
		sql("INSERT INTO ASM_SUB_SYS (SUB_SYS_ID, SUB_SYS_NAME, SUB_SYS_URL, SUB_SYS_MD5) VALUES (SEQ_ASM_SUB_SYS.NEXTVAL, '子系统" + md5 + "', 'http://localhost/sub', '" + md5 + "')");
		return md5;
	}
}
