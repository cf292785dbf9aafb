package com.ixderio.agsupport.locate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.locate.service.ws.IMatchDataWebService;
import com.ixderio.agsupport.webservice.WebServiceTestSupport;

/**
 * matchDataWebService over SOAP on own unmatched points of the point layer 9602 (SDE.LOCATE_DEMO_POINT): listed by
 * their address, located by hand (score 100, no longer listed), removed.
 */
public class MatchDataWebServiceTest extends WebServiceTestSupport {

	@Test
	public void matchDataWebService() throws Exception {
		IMatchDataWebService ws = client(IMatchDataWebService.class, "matchDataWebService");
		String road = "路" + System.nanoTime();
		long a = 100000 + System.nanoTime() % 100000000, b = a + 1;
		sql("INSERT INTO SDE.LOCATE_DEMO_POINT (OBJECTID, ROAD_NAME, SHAPE) VALUES (" + a + ", '" + road + "甲', NULL)",
				"INSERT INTO SDE.LOCATE_DEMO_POINT (OBJECTID, ROAD_NAME, SHAPE) VALUES (" + b + ", '" + road + "乙', 'POINT (113.1 23.1)')");
		String list = ws.getNotMatchDataList(9602L, 1, 10, road);
		assertTrue(list.startsWith("{totalPage: 1, result:[{'objectid' : '" + a + "'"));
		assertTrue(list.contains("'v_address' : '" + road + "甲'"));
		assertTrue(list.contains("'objectid' : '" + b + "'"));
		assertTrue(list.contains("'point_x' : '113.1'"));
		// page size 1: two pages, the second holds the second point
		String page2 = ws.getNotMatchDataList(9602L, 2, 1, road);
		assertTrue(page2.startsWith("{totalPage: 2, result:[{'objectid' : '" + b + "'"));
		assertTrue(!page2.contains(road + "甲"));
		assertEquals(1, ws.updateLocatedInfo(9602L, a, 113.25, 23.15, "手工定位"));
		assertEquals("POINT (113.25 23.15)", queryString("SELECT SHAPE FROM SDE.LOCATE_DEMO_POINT WHERE OBJECTID = " + a));
		assertEquals("手工定位", queryString("SELECT AUGUR_REMARK FROM SDE.LOCATE_DEMO_POINT WHERE OBJECTID = " + a));
		// located: no longer listed
		assertTrue(!ws.getNotMatchDataList(9602L, 1, 10, road).contains(road + "甲"));
		assertEquals("{'delRows': 1}", ws.deleteNotMatchInfo(9602L, b));
		assertEquals("{'delRows': 0}", ws.deleteNotMatchInfo(9602L, b));
		// nothing left: the code's list with one empty element
		assertEquals("{totalPage: 0, result:[{}]}", ws.getNotMatchDataList(9602L, 1, 10, road));
		assertEquals("{'delRows': 1}", ws.deleteNotMatchInfo(9602L, a));
		// the layer list is not offered by this service
		assertNull(ws.getLocateLayerList(1001L, 1L));
	}
}
