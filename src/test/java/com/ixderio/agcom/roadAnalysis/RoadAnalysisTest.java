package com.ixderio.agcom.roadAnalysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixderio.agcom.roadAnalysis.topo.AnalysisParam;
import com.ixderio.agcom.roadAnalysis.topo.TopoAnalyst;
import com.ixderio.agcom.spatial.SdeTestData;
import com.esri.sde.sdk.client.SDEPoint;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 路网分析：读取路网、拓扑、最短路径和等距范围（3x3 方格路网，节点间距 500）
 */
public class RoadAnalysisTest {

	private static final String ID = "77";

	@BeforeClass
	public static void load() throws Exception {
		SdeTestData.create();
		AnalysisParam ap = new AnalysisParam();
		ap.setId(Long.valueOf(ID));
		ap.setLayerName("ROAD");
		ap.setRoadNameField("NAME");
		ap.setRoadWidthField("WIDTH");
		ap.setRoadWidth(0);
		ap.setChuiDianPace(50);
		ap.setSearchRecPace(200);
		ap.setDatabase("sde");
		ap.setServerIP("127.0.0.1");
		ap.setServerPort("5151");
		ap.setUserName(SdeTestData.USER);
		ap.setPassword("x");
		RoadAnalysis.loadRoadNetWork(ap);
	}

	@AfterClass
	public static void unload() {
		RoadAnalysis.removeRoadNetWork(ID);
		SdeTestData.release();
	}

	@Test
	public void bestRoadFollowsTheNetwork() {
		// (10,20) lies next to the west road, (990,980) next to the east road: the route runs on
		// the grid, leg by leg, from one to the other.
		String route = RoadAnalysis.getBestRoad(ID, "10,20 990,980").toString();
		assertTrue(route, route.length() > 0);
		String[] legs = route.split("\\|");
		assertTrue(route, legs.length >= 2);
		assertTrue(route, route.contains("0.0,20.0") || route.contains("20.0,0.0"));
		assertTrue(route, route.contains("1000.0,980.0") || route.contains("980.0,1000.0"));
	}

	@Test
	public void bestRoadTakesTheShorterOfTwoCrossRoads() {
		// From beside the west road (纵0) at y=100 to beside the east road (纵1000) at y=100: across the
		// road at y=0 it is 100 + 1000 + 100, across the one at y=500 400 + 1000 + 400, so the route
		// runs on the road at y=0.
		String route = RoadAnalysis.getBestRoad(ID, "10,100 990,100").toString();
		assertTrue(route, route.contains("横0,"));
		assertTrue(route, !route.contains("横500") && !route.contains("横1000"));
	}

	@Test
	public void bestRoadCountsOnlyTheWalkedPartsOfTheEndRoads() {
		// From (10,20) up the west road 480 to y=500, across, and up the east road 480 to y=980.
		String route = RoadAnalysis.getBestRoad(ID, "10,20 990,980").toString();
		assertTrue(route, route.contains("纵0,480.0 ") && route.contains("纵1000,480.0 "));
	}

	@Test
	public void unknownNetworkGivesNothing() {
		assertEquals("No RoadNetWork", RoadAnalysis.getBestRoad("no-such-id", "10,20 990,980").toString());
	}

	@Test
	public void roadDistanceReachesAlongRoads() {
		// 700 along the roads from (10,20): 20 to the corner (0,0) and 680 along the road at y=0, or 700 up the west road.
		String hull = RoadAnalysis.getRoadDistance(ID, "10,20", "700").toString();
		assertTrue(hull, hull.contains("680.0,0.0"));
		assertTrue(hull, hull.contains("0.0,720.0"));
	}

	@Test
	public void hullKeepsACornerWhoseTwoSidesHoldMorePoints() {
		// the corner (10,0) has (5,0) on one side and (10,5) on the other
		assertEquals(4, TopoAnalyst.getConvexHullPoints(Arrays.asList(new SDEPoint(0, 0), new SDEPoint(5, 0),
				new SDEPoint(10, 0), new SDEPoint(10, 5), new SDEPoint(10, 10), new SDEPoint(0, 10))).size());
	}
}
