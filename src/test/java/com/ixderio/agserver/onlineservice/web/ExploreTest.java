package com.ixderio.agserver.onlineservice.web;

import com.ixderio.ads.fw.test.WebAppTestSupport;
import com.ixderio.agserver.onlineservice.OgcStandIn;

import org.junit.Test;

public class ExploreTest extends WebAppTestSupport {

	void show(String label, Reply r) {
		String b = r.body.replaceAll("\\s+", " ");
		System.out.println("### " + label + " -> " + r.status + " loc=" + r.location + " " + (b.length() > 1500 ? b.substring(0, 1500) : b));
	}

	@Test
	public void explore() throws Exception {
		loginAsAdmin();
		OgcStandIn ogc = OgcStandIn.get();
		String wms = ogc.base() + "/geoserver/wms";
		String wfs = ogc.base() + "/geoserver/wfs";
		String name = "svc" + System.nanoTime();
		show("mgr execute", get("/ag-service-manager.action"));
		show("step1", get("/ag-service-manager!step1.action"));
		show("step2", get("/ag-service-manager!step2.action"));
		show("step3", get("/ag-service-manager!step3.action?ogcType=WMS"));
		show("step2Find", get("/ag-service-manager!step2FindResourceType.action"));
		show("checkAddr", post("/ag-service-manager!checkAddressAvaliable.action", "tileUrl", wms));
		show("wmsSaveStep1", post("/ag-service-manager!wmsSaveStep1.action", "tileUrl", wms));
		show("wmsSaveStep2", post("/ag-service-manager!wmsSaveStep2.action", "tileUrl", wms, "layerName", "Roads"));
		show("wmsSave", post("/ag-service-manager!wmsSave.action", "tileUrl", wms, "layerName", "Roads", "layerTable", "roads", "owner", "1", "serverName", name, "datasetId", "1001"));
		show("mgr execute2", get("/ag-service-manager.action"));
		show("checkServiceLayer", post("/ag-service-manager!checkServiceLayer.action", "tileUrl", wms, "layerName", "Roads"));
		show("wfsSaveStep1", post("/ag-service-manager!wfsSaveStep1.action", "tileUrl", wfs));
		show("wfsSaveStep2", post("/ag-service-manager!wfsSaveStep2.action", "tileUrl", wfs, "layerTable", "topp:states"));
		show("wfsSave", post("/ag-service-manager!wfsSave.action", "tileUrl", wfs, "layerName", "USA States", "layerTable", "topp:states", "owner", "1", "serverName", name + "wfs", "datasetId", "1001"));
		show("checkServiceLayerForWfs", post("/ag-service-manager!checkServiceLayerForWfs.action", "tileUrl", wfs, "layerTable", "topp:states"));
		show("fun list", get("/ag-fun-service-manage!list.action?searchType=0"));
		show("fun listTable", get("/ag-fun-service-manage!listTable.action?searchType=0"));
		show("log execute", get("/ag-server-log-manager.action"));
		show("stats execute", get("/ag-service-stats.action"));
		show("stats query", post("/ag-service-stats!queryStatsServiceName.action", "datatype", "1", "keyword", "1"));
		show("stats query org", post("/ag-service-stats!queryStatsServiceName.action", "datatype", "0", "keyword", "0"));
		show("sort", post("/ag-service-sort!queryStatsByOrgAndServiceName.action", "id", "1"));
		show("sort0", post("/ag-service-sort!queryStatsByOrgAndServiceName.action", "id", "0"));
		show("sortAll", post("/ag-service-sort!queryStatsByOrgAndServiceName.action", "id", "x"));
		show("chart", post("/ag-service-stats-chart!list.action", "datatype", "1", "keyword", "1"));
		show("bean list", get("/ag-service-bean!list.action"));
		show("bean input", get("/ag-service-bean!input.action?type=1"));
		show("monitor", get("/MonitorServlet"));
		show("proxy", get("/proxy/abc/geoserver/wms?SERVICE=WMS&REQUEST=GetMap&LAYERS=roads"));
		show("verify", get("/verify/abc/geoserver/wms?SERVICE=WMS&REQUEST=GetMap&LAYERS=roads"));
	}
}
