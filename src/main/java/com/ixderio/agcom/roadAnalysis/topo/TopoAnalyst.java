/*
 * Computes routes on a road network held as a 1-based adjacency-list Graph. Dijkstra
 * (singleSource) fills predecessor and distance arrays, and makeRoute or getSingleRoute turn them
 * into Route objects by walking predecessors back from the end and asking the graph for the arc
 * between each pair. getShorstRoute snaps both input coordinates onto their nearest road segments
 * with getNearestPointOfRoad, masks arcs outside a growing box with rectangleFilter, and compares
 * four node-to-node combinations. getDistanceRoadRoute collects road vertices and cut points
 * reachable within a distance, and the two convex-hull methods pick the hull points of a point set
 * and order them counterclockwise. Arc weights in the Graph are shared mutable state:
 * rectangleFilter overwrites them and resetFilter restores them to arc lengths, so each search
 * sees whatever filter ran last.
 */
package com.ixderio.agcom.roadAnalysis.topo;

import com.ixderio.agcom.roadAnalysis.road.RoadLineBean;
import com.esri.sde.sdk.client.SDEPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;

/**
 * All methods are static; the only state they read or change lives in the Graph and ArcNode
 * objects passed to them.
 */
public class TopoAnalyst {

	/*
	 * 单源最短路(Dijkstra)
	 * 
	 * path 为前驱数组, dis 为距离数组
	 * 返回 true 表示剩余点均不可达而提前结束
	 */
	public static boolean singleSource(Graph g,int begin,int[] path,double[] dis) {
		
		// Vertices are numbered 1..n and index 0 is unused, so path and dis need at least n+1
		// slots, and a path value of 0 means no predecessor.
		int n = g.num;
		// s[k] becomes 1 once vertex k's distance is settled.
		short[] s = new short[n+1];
		//初始化dis[]和path[]
		for(int i = 1;i<=n;i++) {
			
			path[i] = 0;
			s[i] = 0;
			dis[i] = Double.MAX_VALUE;
		}
		
		// Seeding from begin's direct arcs: a masked arc copies its Double.MAX_VALUE weight, so
		// that neighbour gets path[i]=begin while its distance stays at the unreachable value.
		ArcNode p = g.getAdjlist()[begin].arcnode;
		while(p!=null) {
			
			int i = p.vertex;
			dis[i] = p.weight;
			path[i] = begin;
			p = p.next;
		}
		
		// dis[begin] is zeroed after the seeding loop, so a self-loop arc on begin cannot leave it
		// nonzero.
		s[begin] = 1;
		dis[begin] = 0;
		
		// Runs n-2 rounds: begin plus these rounds settle n-1 vertices, and the last vertex needs
		// no round because every other vertex has already relaxed into it. Example n=5: j=2,3,4
		// settle three vertices; with n of 2 or less no round runs.
		for(int j = 2;j<= n-1;j++) {
			
			int u = 0;
			// min starts at Long.MAX_VALUE (about 9.22e18), which is below Double.MAX_VALUE, so
			// vertices still at the initial distance or reached only through a masked arc are
			// never selected.
			double min = Long.MAX_VALUE;
			
			for(int k = 1;k<=n;k++) {
				
				if(s[k]==0&&dis[k]<min) {
					
					u = k;
					min = dis[k];
				}
			}
			
			// u stays 0 when no unsettled vertex is below that bound; every remaining vertex is
			// then unreached, so the search stops early and returns true.
			if(u==0) return true;
			
			s[u] = 1;
			
			p = g.getAdjlist()[u].arcnode;
			while(p!=null) {
				
				int i = p.vertex;
				// Adding Double.MAX_VALUE to a distance this small rounds back to
				// Double.MAX_VALUE, so a masked arc never lowers a distance.
				double newWeigh = p.weight+dis[u];
				if(newWeigh<dis[i]) {
					
					dis[i] = newWeigh;
					path[i] = u;
				}
				
				p = p.next;
			}
			
		}
		
		return false;
	}
	
	/*
	 * 从起点得到所有终点的完整路径 
	 * 
	 * Graph g 图的内存模型
	 * int start 起点编号
	 * int[] path 从起点得到所有点的前驱数组
	 * double[] dist 从起点得到所有点的距离数组
	 * 
	 * return List<Route> 从起点到所有点的完整路径
	 */
	private static List<Route> makeRoute(Graph g,int start,int[] path,double[] dist){
		
		// One Route per vertex 1..g.num, added in vertex order, so element k-1 of the list belongs
		// to vertex k.
		List<Route> routeList = new ArrayList<Route>();
		
		int preNode = 0;//前驱节点
		int curNode = 0;//当前节点
		Route curRoute = null;//当前路径
		RoadLineBean roadLineBean = null;//当前路段
		
		for(int end = 1;end<=g.num;end++) {
			
			// Endpoints come from the graph's node coordinates for start and end, and the route
			// carries dist[end] as its distance.
			curRoute = new Route(g.getArrayX()[start],g.getArrayY()[start],
					g.getArrayX()[end],g.getArrayY()[end],dist[end]);
			curNode = end;
			preNode =path[curNode];
			// Segments are collected from end backwards, each put first, so the list runs from
			// start to end. The walk stops at a node with no predecessor (start or not reached).
			while(preNode!=0){
				
				// Each predecessor step is turned into its road segment through the arc from
				// preNode to curNode.
				ArcNode arcNode = g.findArcnode(preNode, curNode);
				roadLineBean = arcNode.getRoadLineBean();
				
				curRoute.addRoadLineBean(0, roadLineBean);
				
				curNode = preNode;
				preNode =path[curNode];
				
			}
			routeList.add(curRoute);
		}
		
		return routeList;
	}    
	
	private static Route getSingleRoute(Graph g,int start,int end,int[] path,double[] dist,
			double x0,double y0,double xn,double yn){
		
		// Same backward walk as makeRoute for a single end, but the route's endpoints are the
		// caller's coordinates, and the insertion position grows by one per segment instead of
		// staying 0.
		int preNode = 0;//前驱节点
		int curNode = 0;//当前节点
		Route curRoute = null;//当前路径
		RoadLineBean roadLineBean = null;//当前路段
		curRoute = new Route(x0,y0,xn,yn,dist[end]);
		curNode = end;
		preNode =path[curNode];
		int roadLineBeanNum = 0;
		while(preNode!=0){
			
			ArcNode arcNode = g.findArcnode(preNode, curNode);
			roadLineBean = arcNode.getRoadLineBean();
			
			curRoute.addRoadLineBean(roadLineBeanNum, roadLineBean);
			roadLineBeanNum++;
			curNode = preNode;
			preNode =path[curNode];
			
			
		}
		return curRoute;
	}
	
	//按起终点各自最近的图节点求最短路
	public static Route oldVersion_GetShorstRoute(Graph g,double x0,double y0,double xn,double yn) {
		
		// Both inputs snap to their nearest graph node rather than to a road segment, so the path
		// starts and ends at nodes while the route keeps the raw coordinates.
		int start = g.findNearestNode(x0, y0);
		int end = g.findNearestNode(xn, yn);
		
		int[] path = new int[g.num+1];
		double[] dist = new double[g.num+1];
		
		singleSource(g,start,path,dist);
		return getSingleRoute(g,start,end,path,dist,x0,y0,xn,yn);
	}
	
	/*
	 * 取最短路方法  同时指定起终点
	 * 
	 * 起终点先垂到最近路段上,再在路段两端节点间求最短路
	 */
	public static Route getShorstRoute(AnalysisParam ap,Graph g,double x0,double y0,double xn,double yn) {
		
		//结果路径
		Route resultRoute = null;
		// Counts the passes of the widening loop, for the printed trace.
		int pass = 0;
		
		//起点离最近路段情况
		NearestRoadLineBean startRoadNearest = getNearestPointOfRoad(ap,g,x0,y0);
		//终点离最近路段情况
		NearestRoadLineBean endRoadNearest = getNearestPointOfRoad(ap,g,xn,yn);
		
		//范围检索的步长
		double searchRecPace = ap.getSearchRecPace();
		//范围的检索框左下角的x是小值
		double minX = x0;
		//范围的检索框右上角的x是大值
		double maxX = xn;
		//范围的检索框左下角的y是小值
		double minY = y0;
		//范围的检索框右上角的y是大值
		double maxY = yn;
		// Sorting the corners lets the box grow outward on every side whichever way start and end
		// lie relative to each other.
		if (minX > maxX){
			double temp = minX;
			minX = maxX;
			maxX = temp;
		}
		if (minY > maxY){
			double temp = minY;
			minY = maxY;
			maxY = temp;
		}
		
		//检索范围为起终点构成的矩形,每次检索之前扩大范围
		while(resultRoute==null) {
			// The box grows before the first search too, so pass 1 already has a margin of
			// searchRecPace. Example: points (0,0) and (50,20) with pace 100 give
			// (-100,-100)-(150,120) on pass 1 and (-200,-200)-(250,220) on pass 2.
			minX = minX-searchRecPace;
			minY = minY-searchRecPace;
			maxX = maxX+searchRecPace;
			maxY = maxY+searchRecPace;
			
			//进行范围过滤
			rectangleFilter(g, minX, minY,maxX, maxY);
			
			//起终点所在路段的两端节点
			int start1 = startRoadNearest.getNode1();
			// Snapping ran once before the loop against every road, ignoring the box, so these
			// four nodes are the same on every pass.
			int start2 = startRoadNearest.getNode2();
			int end1 = endRoadNearest.getNode1();
			int end2 = endRoadNearest.getNode2();
			
			//特别注意
			//即使原图ArrayX[0]没有使用,必须开辟g.num+1数组
			int[] path = new int[g.num+1];
			double[] dist = new double[g.num+1];
			
			// One search from each end node of the start's road; each search is read twice, toward
			// each end node of the end's road, giving four candidates.
			singleSource(g,start1,path,dist);
			
			Route route11 = getSingleRoute(g, start1, end1, path, dist,
					startRoadNearest.getX(), startRoadNearest.getY(),
					endRoadNearest.getX(), endRoadNearest.getY());
			Route route12 = getSingleRoute(g, start1, end2, path, dist,
					startRoadNearest.getX(), startRoadNearest.getY(),
					endRoadNearest.getX(), endRoadNearest.getY());
			
			singleSource(g,start2,path,dist);
			
			Route route21 = getSingleRoute(g, start2, end1, path, dist,
					startRoadNearest.getX(), startRoadNearest.getY(),
					endRoadNearest.getX(), endRoadNearest.getY());
			Route route22 = getSingleRoute(g, start2, end2, path, dist,
					startRoadNearest.getX(), startRoadNearest.getY(),
					endRoadNearest.getX(), endRoadNearest.getY());
			
			
			
			//查询所有路径中较短的一种
			double minDistance = Double.MAX_VALUE;
			// Each candidate adds to its node-to-node distance the snapped points' stored
			// distances to the nodes it uses, e.g. route11 uses node1 on both roads. An unreached
			// pair has distance Double.MAX_VALUE, the small additions round back to it, and it
			// fails the strict test below.
			double distance11 = route11.distance+startRoadNearest.getNode1Distance()+endRoadNearest.getNode1Distance();
			double distance12 = route12.distance+startRoadNearest.getNode1Distance()+endRoadNearest.getNode2Distance();
			double distance21 = route21.distance+startRoadNearest.getNode2Distance()+endRoadNearest.getNode1Distance();
			double distance22 = route22.distance+startRoadNearest.getNode2Distance()+endRoadNearest.getNode2Distance();
			
			// Strict comparisons keep the earliest candidate on ties, in the order 11, 12, 21, 22;
			// pre- and post-road are the sub-road pieces with the same index as the chosen nodes.
			if (distance11<minDistance) {
				minDistance = distance11;
				route11.setPreRoad(startRoadNearest.getSubRoadLineBean1());
				route11.setPostRoad(endRoadNearest.getSubRoadLineBean1());
				resultRoute = route11;
			}
			if (distance12<minDistance) {
				minDistance = distance12;
				route12.setPreRoad(startRoadNearest.getSubRoadLineBean1());
				route12.setPostRoad(endRoadNearest.getSubRoadLineBean2());
				resultRoute = route12;
			}
			if (distance21<minDistance) {
				minDistance = distance21;
				route21.setPreRoad(startRoadNearest.getSubRoadLineBean2());
				route21.setPostRoad(endRoadNearest.getSubRoadLineBean1());
				resultRoute = route21;
			}
			if (distance22<minDistance) {
				minDistance = distance22;
				route22.setPreRoad(startRoadNearest.getSubRoadLineBean2());
				route22.setPostRoad(endRoadNearest.getSubRoadLineBean2());
				resultRoute = route22;
			}
			
			//检索范围已覆盖全图时跳出循环
			System.out.println("begin:"+pass++);
			System.out.println("minX"+minX+"->"+ArcNode.getGlabolMinX());
			System.out.println("minY"+minY+"->"+ArcNode.getGlabolMinY());
			System.out.println("maxX"+maxX+"->"+ArcNode.getGlabolMaxX());
			System.out.println("maxY"+maxY+"->"+ArcNode.getGlabolMaxY());
			System.out.println("========================================");
			// The loop ends after the first pass that yields a candidate below Double.MAX_VALUE,
			// or once the box exceeds the global extents held by ArcNode on all four sides, in
			// which case null can be returned.
			if (minX<ArcNode.getGlabolMinX()&&minY<ArcNode.getGlabolMinY()&&maxX>ArcNode.getGlabolMaxX()&&maxY>ArcNode.getGlabolMaxY()) break;
			
		}
		
		// The routes were built with the snapped coordinates; the result gets the raw inputs
		// instead. Arc weights stay masked by the last box until resetFilter runs.
		if(resultRoute!=null){
			resultRoute.setX0(x0);
			resultRoute.setY0(y0);
			resultRoute.setXn(xn);
			resultRoute.setYn(yn);
		}
		
		return resultRoute;
		
	}
	
	/*
	 * 矩形范围过滤
	 * 
	 * minX 小X
	 * minY 小Y
	 * maxX 大X
	 * maxY 大Y
	 */
	public static void rectangleFilter(Graph g,double minX,double minY,double maxX,double maxY){
		
		// An arc is masked when its bounding box and the query box are disjoint on either axis;
		// touching boxes count as overlapping. Masking sets the weight to Double.MAX_VALUE without
		// removing the arc, and every other arc gets its length back, so repeated calls do not
		// accumulate.
		for(int i = 1;i<=g.getNum();i++) {
			
			ArcNode p = g.getAdjlist()[i].arcnode;
			while(p!=null){
				
				if (minX>p.getMaxX()||maxX<p.getMinX()||minY>p.getMaxY()||maxY<p.getMinY()){
					p.setWeight(Double.MAX_VALUE);
				}else{
					p.setWeight(p.getLength());
				}
				
				p = p.next;
			}
		}
		
	}

	/*
	 * 范围过滤重置
	 * 
	 */
	public static void resetFilter(Graph g){
		
		// Puts every arc's weight back to its length, undoing rectangleFilter for later searches.
		for(int i = 1;i<=g.getNum();i++) {
			
			ArcNode p = g.getAdjlist()[i].arcnode;
			while(p!=null){
				
				p.setWeight(p.getLength());
				p = p.next;
			}
		}
		
	}
	
	/*
	 * 单源图最短路方法  不指定终点,取起点到所有点的路径
	 * start是起点编号,对应g.adjlist[start] 
	 */
	public static List<Route> sigleSourceAllRoute(Graph g,int start) {
		
		// Arrays need num+1 slots because vertex numbers start at 1.
		int[] path = new int[g.num+1];
		double[] dist = new double[g.num+1];
		singleSource(g,start,path,dist);
		return makeRoute(g,start,path,dist);
	}
	
	/*
	 * 取点到路段的最近点
	 * X 点的X
	 * Y 点的Y
	 * g 图的内存模型(路段来自这里)
	 * 
	 * 垂足落在线段内时取垂足,否则取线段较近的端点
	 * 找不到时逐步扩大检索阈值
	 */
	public static NearestRoadLineBean getNearestPointOfRoad(AnalysisParam ap,Graph g,double x,double y) {
		
		//最近点位
		double npX = -1;
		// -1 marks that no nearest point has been recorded yet.
		double npY = -1;
		int node1 = -1;
		int node2 = -1;
		//点所在xy点序列中前一个点或者点本身的点序
		int p1 = -1;
		//点所在xy点序列中后一个点的点序
		int p2 = -1;
		
		RoadLineBean nearestRoadLineBean = null;
		//最小距离
		double minDisdance = Double.MAX_VALUE;
		
		
		
		boolean ifFound = false;
		// threshold is the margin around each segment's bounding box within which the point must
		// fall. It starts at 0, so the first pass tests only segments whose box contains the
		// point, and it grows by getChuiDianPace after each pass that finds none.
		double threshold = 0;
		
		while(!ifFound){
			
			for(int curNodeNum = 1;curNodeNum<=g.num;curNodeNum++) {
				
				// Every arc of every vertex is scanned; node1 records the vertex owning the arc
				// and node2 the arc's target.
				ArcNode arcNode = g.getAdjlist()[curNodeNum].arcnode;
				while(arcNode!=null){
					
					RoadLineBean roadLineBean = arcNode.getRoadLineBean();
					double[] xArray = roadLineBean.getArrayX();
					double[] yArray = roadLineBean.getArrayY();
					
					// Each consecutive vertex pair of the road polyline is tested as segment AB
					// against the point P.
					for(int i = 0;i<=xArray.length-2;i++){
						
						//计算点到直线距离
						
						//点上
						double px = x;
						double py = y;
						
						double ax = xArray[i];
						double ay = yArray[i];
						double bx = xArray[i+1];
						double by = yArray[i+1];
						
						//跳过长度为0的线段
						if (ax==bx&&ay==by) continue;
						double minX = ax;
						double minY = ay;
						double maxX = bx;
						double maxY = by;
						if (minX > maxX){
							double temp = minX;
							minX = maxX;
							maxX = temp;
						}
						if (minY > maxY){
							double temp = minY;
							minY = maxY;
							maxY = temp;
						}
						//不在此矩形范围内的线段排除在外
						if (px<minX-threshold||px>maxX+threshold||py<minY-threshold||py>maxY+threshold) continue;
						
						// Any segment within the margin ends the outer loop after this pass, but
						// every segment in range on this pass still competes on distance.
						ifFound = true;
						
						//点到直线距离
						double h = Math.abs(((by-ay)*px-(bx-ax)*py-ax*(by-ay)+ay*(bx-ax))/Math.sqrt((by-ay)*(by-ay)+(bx-ax)*(bx-ax)));
						//计算垂点: 将AC投影到AB上
						double abx = bx-ax;
						double aby = by-ay;
						double acx = px-ax;
						double acy = py-ay;
						// f is the projection of AP onto AB in units of AB's length, so the foot
						// is D = A + f·AB. Example: A(0,0), B(10,0), P(4,3) gives h=3, f=0.4,
						// D=(4,0).
						double f = (abx*acx+aby*acy)/(abx*abx+aby*aby);
						double dx = ax+f*abx;
						double dy = ay+f*aby;
						
						//计算点到点方法
						double ra = Math.sqrt((px-ax)*(px-ax)+(py-ay)*(py-ay));
						double rb = Math.sqrt((px-bx)*(px-bx)+(py-by)*(py-by));
						
						
						// D counts as inside AB only when strictly between A and B on x or on y; a
						// vertical segment gives 0 on the x test but can pass on y. Example:
						// P(12,3) on the same AB gives D=(12,0) and product -24, so the ends are
						// compared: ra≈12.37, rb≈3.61, and B wins.
						if ((bx-dx)*(dx-ax)>0||(by-dy)*(dy-ay)>0){
							//垂点有效
							if (h<minDisdance){
								npX = dx;
								npY = dy;
								node1 = curNodeNum;
								node2 = arcNode.vertex;
								nearestRoadLineBean = roadLineBean;
								
								// p1 and p2 are the polyline indices bracketing the nearest point;
								// below they are set equal when the nearest point is a vertex.
								p1 = i;
								p2 = i+1;
								minDisdance = h;
							}
							
						}else{
							//垂点无效
							//AB两点应比较
							if (ra<minDisdance){
								npX = ax;
								npY = ay;
								node1 = curNodeNum;
								node2 = arcNode.vertex;
								p1 = i;
								p2 = i;
								nearestRoadLineBean = roadLineBean;
								
								minDisdance = ra;
							}
							if (rb<minDisdance){
								npX = bx;
								npY = by;
								node1 = curNodeNum;
								node2 = arcNode.vertex;
								p1 = i+1;
								p2 = i+1;
								nearestRoadLineBean = roadLineBean;
								
								minDisdance = rb;
							}
						}
					}
					arcNode = arcNode.next;
				}
			}
			
			//继续扩大查找的范围
			threshold = threshold+ap.getChuiDianPace();
			
		}
		
		// node1 is set to the graph node sitting at the road's first vertex, so it lines up with
		// index 0 of the road's coordinate arrays whichever adjacency entry won the search.
		double[] xGArray = g.getArrayX();
		double[] yGArray = g.getArrayY();
		double[] xRArray = nearestRoadLineBean.getArrayX();
		double[] yRArray = nearestRoadLineBean.getArrayY();
		if (xGArray[node1]!=xRArray[0]||yGArray[node1]!=yRArray[0]){
			//路段点序的起点是node2时交换node1和node2
			if (xGArray[node2]==xRArray[0]&&yGArray[node2]==yRArray[0]){
				int temp = node2;
				node2 = node1;
				node1 = temp;
			}else{
				//既不是起点,也不是终点,点序有问题
				try {
					// The exception is caught at once: only its trace is printed, and the result
					// is still returned with the nodes as found.
					throw new Exception("找不到最近路的点");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		//返回最近点结果
		NearestRoadLineBean np = new NearestRoadLineBean();
		np.set(npX, npY, node1, node2, p1, p2, nearestRoadLineBean);
		return np;
		
	}
	
	/*
	 * 点延缓上路分析方法
	 * x 点x
	 * y 点y
	 * d 延缓范围距离
	 * 
	 * 结果是点集合:第一个为输入点,其余为距离d以内可达的路网点及截断点
	 * 点到路的距离不小于d时返回null
	 */
	public static List<SDEPoint> getDistanceRoadRoute(AnalysisParam ap,Graph g,double x,double y,double d){
		
		//取道路最近点的结果
		//用SDEPoint表示只有坐标
		NearestRoadLineBean roadNearest = getNearestPointOfRoad(ap, g, x, y);
		
		double nearestX = roadNearest.getX();
		double nearestY = roadNearest.getY();
		// Straight-line distance from the input to its snapped road point.
		double distanceToRoad = Math.sqrt(Math.pow((x-nearestX), 2)+Math.pow((y-nearestY), 2));
		
		List<SDEPoint> pointList = new ArrayList<SDEPoint>();
		// String keys "x,y" mirror pointList and are used to skip vertices already added; cut
		// points are added to pointList only.
		List<String> pointListString = new ArrayList<String>();
		SDEPoint p0 = new SDEPoint(x, y);
		pointList.add(p0);
		pointListString.add(x+","+y);
		if (distanceToRoad<d){
			//求单源所有路径
			//形成延缓区域
			double node1Distance = roadNearest.getNode1Distance();
			double node2Distance = roadNearest.getNode2Distance();
			
			//node1
			List<Route> list = sigleSourceAllRoute(g,roadNearest.getNode1());
			
			//遍历所有路径
			for(Route r:list){
				
				// Routes with no segments, such as the one for the source node itself, are
				// skipped.
				if(r.roadList.size()>0){
					//这条路能用吗
					double routeDistance = node1Distance+r.distance;
					// The cut falls in the route's last segment when the total exceeds d but the
					// distance up to that segment's entry does not. Example: d=100, node distance
					// 20, route 110: with a last segment of 25 the entry is 105 and the route is
					// skipped; with 40 the entry is 90 and it is cut.
					if (routeDistance>d&&(routeDistance-r.roadList.get(r.roadList.size()-1).getRoadLength())<=d){
						//最后一条路截到目标了
						//最后一条路
						RoadLineBean roadBean = r.roadList.get(r.roadList.size()-1);
						
						//前面的路段全部加入
						int i = 0;
						int j = 0;
						// Segments before the last lie wholly within d, so all their vertices are
						// added.
						for(i = 0;i<r.roadList.size()-1;i++){
							RoadLineBean line = r.roadList.get(i);
							double[] xs = line.getArrayX();
							double[] ys = line.getArrayY();
							for(j = 0;j<xs.length;j++){
								double x0 = xs[j];
								double y0 = ys[j];
								SDEPoint point = new SDEPoint(x0, y0);
								if(!pointListString.contains(x0+","+y0)){
									pointList.add(point);
									pointListString.add(x0+","+y0);
								}
							}
						}
						
						//截断到的那段路
						double[] xs = roadBean.getArrayX();
						double[] ys = roadBean.getArrayY();
						//路段点序与行进方向相反(起点是路径终点)时倒序截取
						if (xs[0]==r.xn&&ys[0]==r.yn){
							// Copies are reversed so the road's own coordinate arrays stay
							// unchanged.
							xs = xs.clone();
							ys = ys.clone();
							ArrayUtils.reverse(xs);
							ArrayUtils.reverse(ys);
						}
						// routeDistance now measures up to where the route enters this segment,
						// and the loop walks its pieces from that end.
						routeDistance -= roadBean.getRoadLength();
						for(i = 0;i<xs.length-1;i++){
							double x0 = xs[i];
							double y0 = ys[i];
							double x1 = xs[i+1];
							double y1 = ys[i+1];
							double dd = Math.sqrt(Math.pow((x1-x0), 2)+Math.pow((y1-y0), 2));
							// Pieces are accumulated while the running total stays below d; the
							// first piece that reaches d holds the cut.
							if (routeDistance+dd<d){
								//这一段都OK
								routeDistance += dd;
							}else{
								//截断点就在这段里面
								//开始计算距离X0的距离
								double remainDistance = d-routeDistance;
								// The cut lies remainPercentage of the way along this piece.
								// Example: entry total 95, d=100, piece length 10 gives 0.5, the
								// piece's midpoint.
								double remainPercentage = remainDistance/dd;
								//有可能从小往大延伸也可能从大往小延伸
								double dx = Math.abs(x0-x1)*remainPercentage;
								double dy = Math.abs(y0-y1)*remainPercentage;
								// Moving dx toward x1 and dy toward y1 equals
								// x0+(x1-x0)·remainPercentage whichever way the piece runs.
								p0 = new SDEPoint(x0<x1?(x0+dx):(x0-dx), y0<y1?(y0+dy):(y0-dy));
								pointList.add(p0);
								break;
							}
						}
						// A cut route adds nothing more; continue skips the whole-route branch
						// below.
						continue;
					}
					
					//整条路都在延缓距离内
					if (routeDistance<=d){
						//这条路全部加入点
						for(int i = 0;i<r.roadList.size();i++){
							// Routes ending within d contribute every vertex of every segment.
							RoadLineBean line = r.roadList.get(i);
							double[] xs = line.getArrayX();
							double[] ys = line.getArrayY();
							for(int j = 0;j<xs.length;j++){
								double x0 = xs[j];
								double y0 = ys[j];
								SDEPoint point = new SDEPoint(x0, y0);
								if(!pointListString.contains(x0+","+y0)){
									pointList.add(point);
									pointListString.add(x0+","+y0);
								}
							}
						}
					}
					
				}
			}
			
			//node2
			list = sigleSourceAllRoute(g,roadNearest.getNode2());
			
			//遍历所有路径
			for(Route r:list){
				
				// Same handling from the second end node; the shared key list keeps vertices added
				// in the node1 pass from repeating.
				if(r.roadList.size()>0){
					//这条路能用吗
					double routeDistance = node2Distance+r.distance;
					if (routeDistance>d&&(routeDistance-r.roadList.get(r.roadList.size()-1).getRoadLength())<=d){
						//最后一条路截到目标了
						//最后一条路
						RoadLineBean roadBean = r.roadList.get(r.roadList.size()-1);
						
						//前面的路段全部加入
						int i = 0;
						int j = 0;
						for(i = 0;i<r.roadList.size()-1;i++){
							RoadLineBean line = r.roadList.get(i);
							double[] xs = line.getArrayX();
							double[] ys = line.getArrayY();
							for(j = 0;j<xs.length;j++){
								double x0 = xs[j];
								double y0 = ys[j];
								SDEPoint point = new SDEPoint(x0, y0);
								if(!pointListString.contains(x0+","+y0)){
									pointList.add(point);
									pointListString.add(x0+","+y0);
								}
							}
						}
						
						//截断到的那段路
						double[] xs = roadBean.getArrayX();
						double[] ys = roadBean.getArrayY();
						//路段点序与行进方向相反(起点是路径终点)时倒序截取
						if (xs[0]==r.xn&&ys[0]==r.yn){
							xs = xs.clone();
							ys = ys.clone();
							ArrayUtils.reverse(xs);
							ArrayUtils.reverse(ys);
						}
						routeDistance -= roadBean.getRoadLength();
						for(i = 0;i<xs.length-1;i++){
							double x0 = xs[i];
							double y0 = ys[i];
							double x1 = xs[i+1];
							double y1 = ys[i+1];
							double dd = Math.sqrt(Math.pow((x1-x0), 2)+Math.pow((y1-y0), 2));
							if (routeDistance+dd<d){
								//这一段都OK
								routeDistance += dd;
							}else{
								//截断点就在这段里面
								//开始计算距离X0的距离
								double remainDistance = d-routeDistance;
								double remainPercentage = remainDistance/dd;
								//有可能从小往大延伸也可能从大往小延伸
								double dx = Math.abs(x0-x1)*remainPercentage;
								double dy = Math.abs(y0-y1)*remainPercentage;
								p0 = new SDEPoint(x0<x1?(x0+dx):(x0-dx), y0<y1?(y0+dy):(y0-dy));
								pointList.add(p0);
								break;
							}
						}
						continue;
					}
					
					//整条路都在延缓距离内
					if (routeDistance<=d){
						//这条路全部加入点
						for(int i = 0;i<r.roadList.size();i++){
							RoadLineBean line = r.roadList.get(i);
							double[] xs = line.getArrayX();
							double[] ys = line.getArrayY();
							for(int j = 0;j<xs.length;j++){
								double x0 = xs[j];
								double y0 = ys[j];
								SDEPoint point = new SDEPoint(x0, y0);
								if(!pointListString.contains(x0+","+y0)){
									pointList.add(point);
									pointListString.add(x0+","+y0);
								}
							}
						}
					}
					
				}
			}
			// The first element is always the input point itself.
			return pointList;
		}else{
			return null;
		}
	}
	
	/*
	 * 直接从全是点的情况得到凸包点
	 * 
	 * 凸包算法(还没优化,更优化的加入空间索引即可)
	 * 任意两点连线构成直线AB
	 * 其余所有点都在直线同一侧时,A和B为凸包点
	 * 然后按极角排序
	 */
	public static List<SDEPoint> getConvexHull(List<SDEPoint> points){
		
		// Brute force over every pair: AB is kept when every other point lies strictly on one side
		// of line AB or on the segment between A and B, at a cost of O(n³) sign tests.
		List<SDEPoint> convexHullPoints = new ArrayList<SDEPoint>();
		
		int size = points.size();
		for(int i = 0;i<size-1;i++){
			for(int j = i+1;j<size;j++){
				
				//ij点构成直线ax+by=c
				
				SDEPoint p1 = points.get(i);
				SDEPoint p2 = points.get(j);
				double a;
				double b;
				double c;
				//(y2-y1)x+(x1-x2)y=x1y2-x2y1
				a = p2.getY()-p1.getY();
				b = p1.getX()-p2.getX();
				c = p1.getX()*p2.getY()-p1.getY()*p2.getX();
				
				int count = 0;
				//A、B及AB之间的点数
				int online = 0;
				for(int k= 0;k<size;k++){
					SDEPoint pk = points.get(k);
					double x = pk.getX();
					double y = pk.getY();
					//ax+by-c的符号表示点在直线哪一侧,为0时点在直线上
					double result = a*x+b*y-c;
					if (result>0){
						count++;
					}else if(result<0){
						count--;
					}else if(pk==p1||pk==p2||(x-p1.getX())*(x-p2.getX())+(y-p1.getY())*(y-p2.getY())<0){
						online++;
					}
				}
				
				// |count| equals size-online only when every point but A and B lies strictly on one
				// side or between A and B. A point on the line beyond A or B rejects the pair, so a
				// straight hull side keeps only its two ends. With only two input points, both are kept.
				if (Math.abs(count)==size-online){
					//其余点都在同一侧
					if(!convexHullPoints.contains(p1)){
						convexHullPoints.add(p1);
					}
					if(!convexHullPoints.contains(p2)){
						convexHullPoints.add(p2);
					}
				}
			}
		}
		
		int n = convexHullPoints.size();
		// Two or fewer hull points are returned in discovery order without sorting.
		if (n>2){
			
			//极角排序
			//正向是逆时针
			
			//************ 1,找到起始点
			int startIndex = 0;
			for(int t = 1;t<n;t++){
				SDEPoint p1 = convexHullPoints.get(t);
				SDEPoint p2 = convexHullPoints.get(startIndex);
				//取Y最小的点,Y相同时取X最小
				if (p1.getY()<p2.getY()||(p1.getY()==p2.getY()&&p1.getX()<p2.getX())){
					startIndex = t;
				}
			}
			
			// The lowest point moves to index 0 to serve as the pole for the angles.
			if (startIndex!=0){
				Collections.swap(convexHullPoints, 0, startIndex);
			}
			
			//************ 2,求出其余各点关于起点的极角
			double[] angles = new double[n];
			//起始点极角为0
			angles[0] = 0;
			SDEPoint p0 = convexHullPoints.get(0);
			for(int t = 1;t<n;t++){
				SDEPoint p = convexHullPoints.get(t);
				double r = Math.sqrt(Math.pow((p.getX()-p0.getX()), 2)+Math.pow((p.getY()-p0.getY()), 2));
				// Every other hull point has y no lower than the pole, so acos of the x offset
				// over the distance gives its angle in [0, π] without the y sign. Example: pole
				// (0,0), (1,1) gives π/4 and (-1,1) gives 3π/4.
				angles[t] = Math.acos((p.getX()-p0.getX())/r);
			}
			
			//************ 3,按极角从小到大排序(起始点始终最小)
			for(int i = 1;i<n-1;i++){
				// Exchange sort over indices 1..n-1 swaps angles and points together, so index 0
				// stays the pole and the rest end in increasing angle, counterclockwise.
				for(int j = i+1;j<n;j++){
					if(angles[j]<angles[i]){
						
						//小的浮到开头,angles[0]用作交换的临时变量
						angles[0] = angles[i];
						angles[i] = angles[j];
						angles[j] = angles[0];
						//排序
						Collections.swap(convexHullPoints, i, j);
					}
				}
			}
			// angles[0] served as swap space, so it is set back to the pole's 0.
			angles[0] = 0;
			
		}
		
		return convexHullPoints;
	}
	
	/*
	 * 直接从全是点的情况得到凸包点
	 * 
	 * 凸包算法(还没优化,更优化的加入空间索引即可)
	 * 任意两点连线构成直线AB
	 * 其余所有点都在直线同一侧时,A和B为凸包点
	 * 然后极角排序  逆时针
	 */
	public static List<SDEPoint> getConvexHullPoints(List<SDEPoint> points){
		
		// Builds and orders the hull the same way as getConvexHull and returns the same list; here
		// the pole swap runs even when startIndex is 0, which leaves the list unchanged.
		List<SDEPoint> convexHullPoints = new ArrayList<SDEPoint>();
		
		int size = points.size();
		for(int i = 0;i<size-1;i++){
			for(int j = i+1;j<size;j++){
				
				//ij点构成直线ax+by=c
				
				SDEPoint p1 = points.get(i);
				SDEPoint p2 = points.get(j);
				double a;
				double b;
				double c;
				//(y2-y1)x+(x1-x2)y=x1y2-x2y1
				a = p2.getY()-p1.getY();
				b = p1.getX()-p2.getX();
				c = p1.getX()*p2.getY()-p1.getY()*p2.getX();
				
				int count = 0;
				//A、B及AB之间的点数
				int online = 0;
				for(int k= 0;k<size;k++){
					SDEPoint pk = points.get(k);
					double x = pk.getX();
					double y = pk.getY();
					//ax+by-c的符号表示点在直线哪一侧,为0时点在直线上
					double result = a*x+b*y-c;
					if (result>0){
						count++;
					}else if(result<0){
						count--;
					}else if(pk==p1||pk==p2||(x-p1.getX())*(x-p2.getX())+(y-p1.getY())*(y-p2.getY())<0){
						online++;
					}
				}
				
				if (Math.abs(count)==size-online){
					//其余点都在同一侧
					if(!convexHullPoints.contains(p1)){
						convexHullPoints.add(p1);
					}
					if(!convexHullPoints.contains(p2)){
						convexHullPoints.add(p2);
					}
				}
			}
		}
		
		int n = convexHullPoints.size();
		if (n>2){
			
			//极角排序
			//正向是逆时针
			
			//************ 1,找到起始点
			int startIndex = 0;
			for(int t = 1;t<n;t++){
				SDEPoint p1 = convexHullPoints.get(t);
				SDEPoint p2 = convexHullPoints.get(startIndex);
				//取Y最小的点,Y相同时取X最小
				if (p1.getY()<p2.getY()||(p1.getY()==p2.getY()&&p1.getX()<p2.getX())){
					startIndex = t;
				}
			}
			
			Collections.swap(convexHullPoints, 0, startIndex);
			
			//************ 2,求出其余各点关于起始点的极角
			double[] angles = new double[n];
			SDEPoint p0 = convexHullPoints.get(0);
			for(int t = 1;t<n;t++){
				SDEPoint p = convexHullPoints.get(t);
				double r = Math.sqrt(Math.pow((p.getX()-p0.getX()), 2)+Math.pow((p.getY()-p0.getY()), 2));
				// As above, the acos range [0, π] is enough because the pole has the lowest y.
				angles[t] = Math.acos((p.getX()-p0.getX())/r);
			}
			
			//************ 3,按极角从小到大排序(起始点始终最小)
			for(int i = 1;i<n-1;i++){
				for(int j = i+1;j<n;j++){
					if(angles[j]<angles[i]){
						
						//小的浮到开头,angles[0]用作交换的临时变量
						angles[0] = angles[i];
						angles[i] = angles[j];
						angles[j] = angles[0];
						//排序
						Collections.swap(convexHullPoints, i, j);
					}
				}
			}
			
		}
		
		return convexHullPoints;
	}
}
