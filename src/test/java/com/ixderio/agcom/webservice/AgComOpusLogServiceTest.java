package com.ixderio.agcom.webservice;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ixderio.agcom.webservice.vo.LogDTO;
import com.ixderio.agsupport.webservice.WebServiceTestSupport;

/**
 * IOpusLogService over SOAP: a log written by another system is stored in the operation log, the
 * event code and IP of the call taking the place of the log's own.
 */
public class AgComOpusLogServiceTest extends WebServiceTestSupport {

	@Test
	public void writeLogToOpusStoresTheLog() throws Exception {
		String user = "opus" + System.nanoTime();
		LogDTO log = new LogDTO();
		log.setOperationUserName(user);
		log.setOperationIp("10.0.0.1");
		log.setEventCode("99-999-999-9999");
		log.setOperation("导出");
		client(IOpusLogService.class, "AgComOpusLogService").writeLogToOpus(log, "01-001-001-0001", "127.0.0.1");
		try {
			assertEquals("01-001-001-0001|127.0.0.1|导出", queryString("SELECT EVENT_CODE || '|' || OPERATION_IP || '|' || OPERATION"
					+ " FROM AG_SUP_OPERATION_LOG WHERE OPERATION_USER_NAME = '" + user + "'"));
		} finally {
			sql("DELETE FROM AG_SUP_OPERATION_LOG WHERE OPERATION_USER_NAME = '" + user + "'");
		}
	}
}
