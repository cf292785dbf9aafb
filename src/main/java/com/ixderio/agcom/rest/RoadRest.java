/*
 * Exposes road-network analysis over HTTP: distance along roads and the best route between two
 * points, loading and unloading of road networks, and an XML description of the interface. The
 * analysis calls go to static RoadAnalysis methods that hold the loaded networks, so this class
 * keeps no state beyond the injected system service. Results come back as JSON text when f=json
 * and are otherwise wrapped in an XML document built by ElementUtil. Networks are loaded from
 * RoadPath records and their DataSource, with the stored password decrypted first. A reload
 * removes the network and then loads it again only if its record is marked with loadStart 1.
 */
package com.ixderio.agcom.rest;

import com.ixderio.agcom.common.ElementUtil;
import com.ixderio.agcom.dbpool.DESedeUtil;
import com.ixderio.agcom.roadAnalysis.RoadAnalysis;
import com.ixderio.agcom.roadAnalysis.topo.AnalysisParam;
import com.ixderio.agcom.system.bean.DataSource;
import com.ixderio.agcom.system.bean.RoadPath;
import com.ixderio.agcom.system.service.IAgComSystemService;
import com.sun.jersey.api.spring.Autowire;
import com.sun.jersey.spi.resource.Singleton;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.springframework.beans.factory.annotation.Autowired;

@Path("roadRest")
@Singleton
@Autowire
public class RoadRest {
	

    @Autowired
    private IAgComSystemService agComSystemService;
	/**
	 * xy holds two points as x1,y1 x2,y2, and ds is the search range; both are passed unchanged to
	 * RoadAnalysis. Any f other than exactly json, including a missing f, gives XML.
	 */
	@GET
	@Path("getRoadDistance")
	@Produces("text/html")
	public String getRoadDistanceGet(@QueryParam("id") String id,
			@QueryParam("xy") String xy,
			@QueryParam("ds") String ds,
			@QueryParam("f") String rtnType) {
		try {
			String rtnString =RoadAnalysis.getRoadDistance(id, xy, ds).toString();
			if(rtnType==null 
					|| !"json".equals(rtnType)){
				Document doc = ElementUtil.getRestFunctionXML(rtnString,
		    			"roadRest","getRoadDistance",
		    			"沿道路计算两点之间的距离");
				return doc.asXML();
			}
			return rtnString;
		} catch (Exception e) {
			e.printStackTrace();
			// Failures come back as the text {error:<message>} instead of an exception.
			return "{error:"+e.getMessage()+"}";
		}
	}
	
	/**
	 * The POST form reads the same query-string parameters and answers exactly as the GET form
	 * does.
	 */
	@POST
	@Path("getRoadDistance")
	@Produces("text/html")
	public String getRoadDistancePost(@QueryParam("id") String id,
			@QueryParam("xy") String xy,
			@QueryParam("ds") String ds,
			@QueryParam("f") String rtnType) {
		
		return getRoadDistanceGet(id,xy,ds,rtnType);
	}
	
	/**
	 * Same flow as getRoadDistance but without a range: the route result goes out as JSON text or
	 * inside the XML wrapper.
	 */
	@GET
	@Path("getBestRoad")
	@Produces("text/html")
	public String getBestRoadGet(@QueryParam("id") String id,
			@QueryParam("xy") String xy,
			@QueryParam("f") String rtnType) {
		try {
			
			String rtnString = RoadAnalysis.getBestRoad(id, xy).toString();
			if(rtnType==null 
					|| !"json".equals(rtnType)){
				Document doc = ElementUtil.getRestFunctionXML(rtnString,
		    			"roadRest","getBestRoad",
		    			"获取两点之间的最佳路径");
				return doc.asXML();
			}
			return rtnString;
		} catch (Exception e) {
			e.printStackTrace();
			return "{error:"+e.getMessage()+"}";
		}
	}
	
	@POST
	@Path("getBestRoad")
	@Produces("text/html")
	public String getBestRoadPost(@QueryParam("id") String id,
			@QueryParam("xy") String xy,
			@QueryParam("f") String rtnType) {
		return getBestRoadGet(id, xy, rtnType);
	}
	
	/**
	 * Without an id, every network is dropped and each RoadPath with loadStart 1 is loaded again.
	 * With an id, only that network is dropped, and it is reloaded only if its loadStart is 1, so
	 * a record with any other value ends up unloaded. Exceptions from the service or the loader
	 * are not caught here.
	 */
	@GET
	@Path("loadRoadNetWork")
	@Produces("text/html")
	public String loadRoadNetWork(@QueryParam("id") Long id) {
		if(id==null){
			RoadAnalysis.removeAll();
			List<RoadPath> roadPathList = agComSystemService.getRoadPathList(); 
			for(int i=0;i<roadPathList.size();i++){
				RoadPath roadPath=roadPathList.get(i);
				if(roadPath.getLoadStart()==1){
					DataSource ds =roadPath.getDs();
					// Connection details come from the path's DataSource: geouser as the database,
					// geoport as the port, and the password decrypted with DESedeUtil.
					AnalysisParam param = new AnalysisParam();
					param.setId(roadPath.getId());
					param.setChuiDianPace(roadPath.getChuidianPace());
					param.setLayerName(roadPath.getRoadTable());
					param.setRoadNameField(roadPath.getRoadNameField());
					param.setRoadWidth(roadPath.getMinRoadWidth());
					param.setRoadWidthField(roadPath.getRoadWidthField());
					param.setSearchRecPace(roadPath.getSearchRecPace());
					param.setDatabase(ds.getGeouser());
					param.setPassword(DESedeUtil.desDecrypt(ds.getPassword()));
					param.setServerIP(ds.getIp());
					param.setServerPort(ds.getGeoport());
					param.setUserName(ds.getUser());
	
					RoadAnalysis.loadRoadNetWork(param);
				}
			}
			return "success";
		}else{
			// Networks are keyed by the id as a decimal string; for example, 42 becomes "42".
			String _id= id+"";
			RoadAnalysis.removeRoadNetWork(_id);
			
			RoadPath roadPath=agComSystemService.getRoadPathById(id);
			if(roadPath.getLoadStart()==1){
				DataSource ds =roadPath.getDs();
				AnalysisParam param = new AnalysisParam();
				param.setId(roadPath.getId());
				param.setChuiDianPace(roadPath.getChuidianPace());
				param.setLayerName(roadPath.getRoadTable());
				param.setRoadNameField(roadPath.getRoadNameField());
				param.setRoadWidth(roadPath.getMinRoadWidth());
				param.setRoadWidthField(roadPath.getRoadWidthField());
				param.setSearchRecPace(roadPath.getSearchRecPace());
				param.setDatabase(ds.getGeouser());
				param.setPassword(DESedeUtil.desDecrypt(ds.getPassword()));
				param.setServerIP(ds.getIp());
				param.setServerPort(ds.getGeoport());
				param.setUserName(ds.getUser());
	
				RoadAnalysis.loadRoadNetWork(param);
			}
		}
		return "success";
	}
	
	@GET
	@Path("removeRoadNetWork")
	@Produces("text/html")
	public String removeRoadNetWork(@QueryParam("id") Long id) {
		// A missing id removes nothing, but the method still reports success.
		if(id!=null){
			String _id= id+"";
			RoadAnalysis.removeRoadNetWork(_id);
		}
		
		return "success";
	}
	
	@GET
	@Path("removeAll")
	@Produces("text/html")
	public String removeAll() {
		RoadAnalysis.removeAll();
		return "success";
	}
	
	/**
	 * Builds an XML description of the two analysis functions and their parameters. Each parameter
	 * type is written as String.class.toString(), that is, "class java.lang.String".
	 */
	@GET
	@Path("getMetaData")
	@Produces("text/xml")
	public String getMetaData(@Context HttpServletRequest request) {
        Document doc = DocumentHelper.createDocument();
        String serverName = "roadRest";
        Element methods = ElementUtil.getMetaDataHead(doc,
        		"roadRest", "综合展示平台提供的外部路径分析接口");
        /***********************getRoadDistance*************************************************/
        Element f1 = ElementUtil.getMetaDataFunction(methods,"getRoadDistance", "沿道路计算两点之间的距离",
                "xml/json",request,serverName);
        ElementUtil.getMetaDataParam(f1, "id", String.class.toString(), "路网图层ID");
        ElementUtil.getMetaDataParam(f1, "xy", String.class.toString(), "传递的坐标点信息,格式为 x1,y1 x2,y2 两坐标点用空格分开");
        ElementUtil.getMetaDataParam(f1, "ds", String.class.toString(), "查询范围");
        ElementUtil.getMetaDataParam(f1, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");

        Element f2 = ElementUtil.getMetaDataFunction(methods,"getBestRoad", "获取两点之间的最佳路径",
                "xml/json",request,serverName);
        ElementUtil.getMetaDataParam(f2, "id", String.class.toString(), "路网图层ID");
        ElementUtil.getMetaDataParam(f2, "xy", String.class.toString(), "传递的坐标点信息,格式为 x1,y1 x2,y2 两坐标点用空格分开");
        ElementUtil.getMetaDataParam(f2, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");

        return doc.asXML();
	}
}
