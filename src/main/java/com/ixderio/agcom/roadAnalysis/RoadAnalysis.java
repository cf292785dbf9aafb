/*
 * Loads road networks into memory under a string id, computes shortest paths between consecutive
 * points, and computes a convex-hull polygon of the roads reachable from one point within a
 * distance. loadRoadNetWork reads every road of the configured layer through ReadRoadLine, builds
 * a Graph from them, and keeps the parameters, roads, graph and two empty route caches in five
 * static maps under the same key. getBestRoad must come after a load with that id: it reuses the
 * cached graph and caches each computed leg by its position in the request. getRoadDistance uses
 * only the stored parameters and builds a fresh graph from a spatially filtered subset of roads on
 * every call.
 */
package com.ixderio.agcom.roadAnalysis;

import com.ixderio.agcom.roadAnalysis.road.ReadRoadLine;
import com.ixderio.agcom.roadAnalysis.road.RoadLineBean;
import com.ixderio.agcom.roadAnalysis.topo.AnalysisParam;
import com.ixderio.agcom.roadAnalysis.topo.Graph;
import com.ixderio.agcom.roadAnalysis.topo.Route;
import com.ixderio.agcom.roadAnalysis.topo.TopoAnalyst;
import com.esri.sde.sdk.client.SDEPoint;
import com.esri.sde.sdk.client.SeShape;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoadAnalysis {
		
	
	private static final long serialVersionUID = -3655227262601850282L;
	
	
	
	/**
	 * The five maps share one key, the id as text, and are kept in step: loading adds an entry to
	 * all five and removal drops it from all five, so a key in idMap means the graph and both
	 * caches exist.
	 */
	private static Map<String, AnalysisParam> idMap = new HashMap<String, AnalysisParam>();
	private static Map<String,List> routeBufferMap = new HashMap<String,List>();
	private static Map<String,List> routeSignatureMap = new HashMap<String,List>();
	private static Map<String,List> roadListMap = new HashMap<String,List>();
	private static Map<String,Graph> roadNetworkGraphMap=new HashMap<String,Graph>();
	
	/**
	 * 加载空间网络数据到内存，已存在相同id的数据时先移除再重新加载
	 * 
	 * @param analysisParam 空间网络加载参数
	 */
	
	public static void loadRoadNetWork(AnalysisParam analysisParam) {
		// Lookups in getBestRoad and getRoadDistance use this same string form of the id, so
		// callers must pass the id as text.
		String id=analysisParam.getId()+"";
		// Reloading an id first discards its old graph and cached routes, so cached legs computed
		// on the old network are never returned for the new one.
		if(idMap.containsKey(id)){
			removeRoadNetWork(analysisParam.getId().toString());
		}
		if(!idMap.containsKey(analysisParam.getId())){
			idMap.put(id, analysisParam);
			System.out.println("正在读取<"+analysisParam.getLayerName()+">路网数据...");
			List<RoadLineBean> roadList=ReadRoadLine.getRoadLineList(analysisParam);
			roadListMap.put(id, roadList);//路网数据
			System.out.println("<"+analysisParam.getLayerName()+">路网数据读取完成");
			System.out.println("正在拓扑分析<"+analysisParam.getLayerName()+">...");
			Graph g=new Graph();
			Graph roadNetworkGraph=g.buildGraph(analysisParam, roadList);
			roadNetworkGraphMap.put(id, roadNetworkGraph);//拓扑分析网络图
			System.out.println("拓扑分析<"+analysisParam.getLayerName()+">完成");
			// Both caches start empty for each load, and getBestRoad grows them in parallel so
			// index i of each list refers to the same leg.
			List<Route> routeBuffer=new ArrayList<Route>();
			routeBufferMap.put(id, routeBuffer);//最短路径结果数组
			List<String> routeSignature=new ArrayList<String>();
			routeSignatureMap.put(id, routeSignature);//存储最短路径的点坐标，用于判断重复的计算请求
		}
	}
	
	/**
	 * 移除指定id的空间网络数据
	 * @param id 空间网络分析参数的唯一id
	 */
	public static void removeRoadNetWork(String id) {
		// Null, blank or unknown ids are ignored without error.
		if(null!=id&&!id.trim().equals("")&&idMap.containsKey(id)){
			System.out.println("正在移除key为<"+id+">的路网数据...");
			idMap.remove(id);
			routeBufferMap.remove(id);
			routeSignatureMap.remove(id);
			roadListMap.remove(id);
			roadNetworkGraphMap.remove(id);
			System.out.println("移除key为<"+id+">的路网数据完毕...");
		}
	}
	
	/**
	 * 移除所有空间网络数据
	 */
	public static void removeAll(){
			// The maps are replaced by new empty maps rather than cleared, so every loaded network
			// and cache is dropped at once.
			idMap = null;
			idMap = new HashMap<String, AnalysisParam>();
			routeBufferMap = null;
			routeBufferMap = new HashMap<String,List>();
			routeSignatureMap = null;
			routeSignatureMap = new HashMap<String,List>();
			roadListMap = null;
			roadListMap = new HashMap<String,List>();
			roadNetworkGraphMap = null;
			roadNetworkGraphMap = new HashMap<String,Graph>();
	}
	
	
	
	/**
	 * 从指定空间网络数据，计算指定点之间的最短路径
	 * @param id 空间网络分析参数的唯一id
	 * @param xyStr 表示points字符串表示的经纬度：x1,y1 x2,y2 x3,y3
	 * @return 以"@"分隔的各段最短路径
	 */
	public static StringBuffer getBestRoad(String id,String xyStr) {
		// Each leg is taken from the cache when its two endpoint tokens match the leg at the same
		// position in the previous request for this id; otherwise it is computed on the stored
		// graph and stored at that position.
		StringBuffer results = new StringBuffer();
		if(null!=xyStr&&idMap.containsKey(id)){
			AnalysisParam analysisParam=idMap.get(id);
			Graph roadNetworkGraph=roadNetworkGraphMap.get(id);
			List<Route> routeBuffer=routeBufferMap.get(id);
			List<String> routeSignature=routeSignatureMap.get(id);
			// Points are separated by single spaces and each point is "x,y"; n points give n-1
			// legs, so a single point yields an empty result.
			String[] routes = xyStr.split(" ");
			for (int i = 0; i < routes.length - 1; i++) {
				Route route = null;
				// A token without a comma throws ArrayIndexOutOfBoundsException and a non-numeric
				// part throws NumberFormatException; neither is caught here.
				double xs = Double.parseDouble(routes[i].split(",")[0]);
				double ys = Double.parseDouble(routes[i].split(",")[1]);
				double xe = Double.parseDouble(routes[i + 1].split(",")[0]);
				double ye = Double.parseDouble(routes[i + 1].split(",")[1]);
				// The signature is the two tokens joined without a separator, e.g. "1,2" and "3,4"
				// give "1,23,4", so a cache hit needs the exact same text, not just equal numbers.
				if(i<routeSignature.size()){
					String signa=routeSignature.get(i);
					if(signa.equals(routes[i]+routes[i+1])){
						Route cached = routeBuffer.get(i);
						// A leg for which no route was found is cached as null and adds nothing to
						// the output, so the result can have fewer parts than there are legs.
						if (cached != null) {
							results.append(cached.toString()).append("@");
						}
					}else{
						System.out.println("正在生成最短路径...");
						route = TopoAnalyst.getShorstRoute(analysisParam,roadNetworkGraph,xs,ys,xe,ye);
						// resetFilter runs on the shared graph after every search, before the next
						// leg or the next request uses the same graph.
						TopoAnalyst.resetFilter(roadNetworkGraph);
						System.out.println("最短路径生成完成。");
						// Overwriting slot i keeps the cache aligned with this request; entries
						// past the last leg stay from earlier, longer requests.
						routeSignature.set(i, routes[i]+routes[i+1]);
						routeBuffer.set(i, route);
						if (route != null) {
							results.append(route.toString()).append("@");
						}
					}
					
				}else{
					// The leg index is past the end of the cache, so adding to the end keeps the
					// new entry at index i.
					System.out.println("正在生成最短路径...");
					route = TopoAnalyst.getShorstRoute(analysisParam,roadNetworkGraph,xs,ys,xe,ye);
					TopoAnalyst.resetFilter(roadNetworkGraph);
					System.out.println("最短路径生成完成。");
					routeSignature.add(routes[i]+routes[i+1]);
					routeBuffer.add(route);
					if (route != null) {
						results.append(route.toString()).append("@");
					}
				}
			}
			routeSignatureMap.put(id, routeSignature);
			routeBufferMap.put(id, routeBuffer);
			// Removes the trailing "@", so routes A and B give "A@B".
			if (results.length() > 0) {
				results.deleteCharAt(results.length() - 1);
			}			
			return results;
		}
		// An unknown id or a null point string returns this marker text instead of a path.
		return results.append("No RoadNetWork");
	}
	
	
	
	
	/**
	 * 等时圈分析方法
	 * @param id 空间网络分析参数的唯一id
	 * @param xyStr 表示站点坐标的字符串 x,y
	 * @param distance 表示一个站点离另外一个站点最大路网距离
	 * @return 凸包多边形的坐标串 x1,y1,x2,y2...
	 */
	public static StringBuffer getRoadDistance(String id,String xyStr,String distance){
		StringBuffer results = new StringBuffer();
		if(null!=xyStr&&idMap.containsKey(id)){
			AnalysisParam analysisParam=idMap.get(id);
			// xyStr is a single "x,y" point and distance is numeric text in the same units as the
			// coordinates.
			double x = Double.parseDouble(xyStr.split(",")[0]);
			double y = Double.parseDouble(xyStr.split(",")[1]);
			double d = Double.parseDouble(distance);
			
			
			List<RoadLineBean> list = null;
			 System.out.println("正在读取路网数据...");
			 //空间过滤出获取路网信息，尽量减少路网环境信息的遍历
			 list = ReadRoadLine.getDistanceRouteList(analysisParam,x,y,d);
			 
			//拓扑分析
			System.out.println("路网数据读取完成。");
			System.out.println("正在拓扑分析...");
			// This graph is built for this call only and is not stored in roadNetworkGraphMap.
			Graph g=new Graph();
			Graph roadGraph =g.buildGraph(analysisParam, list);
			System.out.println("拓扑分析完成。");
			
			List<SDEPoint> points = TopoAnalyst.getDistanceRoadRoute(analysisParam,roadGraph,x,y,d);
			
			int i = 0 ;
			for(SDEPoint p : points){
				System.out.println("----> point" + (i++) + ": x:" + p.getX() + ", y:" + p.getY());
			}
			
			
			// The points are reduced to a hull by TopoAnalyst and then passed through the geometry
			// library's generateConvexHull below to form the polygon.
			points = TopoAnalyst.getConvexHullPoints(points);
			
			System.out.println("");
			
			PrintWriter out = null ;
			try {
				
				i = 0 ;
				for(SDEPoint p : points){
					System.out.println("----> point" + (i++) + ": x:" + p.getX() + ", y:" + p.getY());
				}
			
				// No reachable points gives an empty buffer, which callers can tell apart from "No
				// RoadNetWork".
				if(points != null && points.size() > 0){
					//生成凸图多边形
					int size = points.size();
					SeShape shape = new SeShape();
					SDEPoint[] pointArray = new SDEPoint[size];
					for(int k = 0; k < size; k ++){
						pointArray[k] = points.get(k);
					}
					shape.generatePoint(size, pointArray);
					SeShape polygon = shape.generateConvexHull();
					StringBuffer s = new StringBuffer();
					double[][][] coords = polygon.getAllCoords();
					for(int partNo = 0; partNo< coords.length; partNo++){
						for(int subPartNo = 0; subPartNo< coords[partNo].length; subPartNo++){
							// Each innermost array interleaves x and y, so the index steps by 2;
							// all parts are flattened into one "x1,y1,x2,y2" list whose trailing
							// comma is removed afterwards.
							for(int pointNo = 0; pointNo < coords[partNo][subPartNo].length; pointNo+=2){
								s.append(coords[partNo][subPartNo][pointNo]).append(",").append(coords[partNo][subPartNo][pointNo+1]).append(",");
							}
						}
					}
					if (s.length() > 0) {
						s.deleteCharAt(s.length() - 1);
					}
					results=s;
					return results;
				}else {
					return results;
				}
				
			}catch(Exception ex){
				// Any failure while building the polygon is rethrown unchecked, wrapping the
				// original exception.
				throw new RuntimeException(ex);
			}
		}
		return results.append("No RoadNetWork");
	}
	
	
}
