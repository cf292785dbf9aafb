/*
 * Builds an undirected road topology as adjacency lists. buildGraph turns each road's first and
 * last points into vertices, merging points whose coordinates are exactly equal and marking those
 * as crossings. It then links the two vertices with one ArcNode in each direction, carrying the
 * road and its length. Vertex data sit in parallel arrays indexed from 1 with slot 0 unused, and
 * num is the last used index.
 */
package com.ixderio.agcom.roadAnalysis.topo;

import com.ixderio.agcom.roadAnalysis.road.RoadLineBean;

import java.util.List;

/**
 * 拓扑网络图
 */
public class Graph {
	/**
	 * arrayX, arrayY, adjlist and nodeType are parallel arrays that share an index per vertex.
	 */
	private double[] arrayX;                //坐标x的数组
	private double[] arrayY;                //坐标y的数组
	private VertexNode[] adjlist;           //每一个点的坐标和指向下一个弧结点的指针
	public int num = 0;                     //用来标记点的序号，点序号从1开始，0位置空出
	private short[] nodeType;               //用来标记是否为交叉点，0位置空出

	/**
	 * The arrays stay null here, so this instance is only useful for calling buildGraph or
	 * makeExample, which each create their own sized Graph.
	 */
	public Graph(){
	};

	public Graph(int size){
		this.adjlist = new VertexNode[size];
		this.arrayX = new double[size];
		this.arrayY = new double[size];
		this.nodeType = new short[size];
	}

	/**
	 * 构造图
	 * @param
	 * @param roadList 传入的道路的List
     * @return
     */
	public Graph buildGraph(AnalysisParam param, List<RoadLineBean> roadList){
		//每条道路最多添加两个点，0位置空出
		int size = (2*roadList.size()+1);
		// Each road adds at most two new vertices, plus the unused slot 0. Three roads give size
		// 7.
		Graph g = new Graph(size);
		RoadLineBean curRoad = null;
		ArcNode arcNode = null;
		int node1 = -1;
		int node2 = -1;

		for(int i=0;i< roadList.size();i++){
			curRoad = roadList.get(i);
			//非可通行道路
			if(curRoad.getRoadWidth()!=0){
				if(param.getRoadWidth()>curRoad.getRoadWidth()){
					continue;
				}
			}
			double[] curArrayX = curRoad.getArrayX();
			double[] curArrayY = curRoad.getArrayY();
			double x0 = curArrayX[0];
			double y0 = curArrayY[0];
			double xn = curArrayX[curArrayX.length-1];
			double yn = curArrayY[curArrayX.length-1];
			//添加起点和终点，已存在的点标记为交叉点
			node1 = g.addNode(x0,y0);
			node2 = g.addNode(xn,yn);

			//给point1建立弧结点，建立指向point2的弧
			arcNode = new ArcNode(node2,curRoad,null);
			// Both arcs share the same RoadLineBean, and each constructor computes the length and
			// shared bounds again.
			g.addArc(node1,arcNode);

			//给point2建立弧结点，建立指向point1的弧
			arcNode = new ArcNode(node1, curRoad, null);
			g.addArc(node2, arcNode);
		}
		return g;
	}

	private void addArc(int node1,ArcNode arcNode){
		adjlist[node1].addArc(arcNode);
	}


	/**
	 *   向图中添加一个新的点
	 * @param x
	 * @param y
     * @return
     */
	public int addNode(double x,double y){
		// Points are matched by exact double equality, so endpoints that differ by a rounding
		// error become separate vertices.
		int nodeNum = getNodeNum(x, y);
		if(nodeNum>0){
			// A reused vertex keeps its existing VertexNode and arc list.
			nodeType[nodeNum] = Const.NodeTypeCross;
			return nodeNum;
		}
		//第0个空出来，坐标从1开始
		num++;
		arrayX[num] = x;
		arrayY[num] = y;
		
		adjlist[num] = new VertexNode();
		return num;
	}
	
	//量测法：查找该点是否存在
	private int getNodeNum(double x,double y){
		//拓扑图的节点信息从1开始
		for(int i=1;i<=num;i++){
			// This is a linear scan over all vertices, so building the graph grows quadratically
			// with the number of roads.
			if(arrayX[i]==x && arrayY[i]==y){
				return i;
			}
		}
		// Valid indexes start at 1, and addNode tests for greater than 0.
		return -1;
	}
	
	/**
	 * 打印图
	 * @return
	 */
	public String printSelf(){
		StringBuffer str = new StringBuffer();
        str.append("\n");
        str.append("*********************\u037c\ufffd\ufffd\u03e2***********************");
        str.append("\ufffd\ufffd\ufffd\ufffd-->(\ufffd\ufffd\u0377,\ufffd\ufffd\ufffd\ufffd)");
        // Adds one entry per vertex from 1 to num: the index followed by the vertex's own text.
        for(int i=1;i<=num;i++){
        	//这里面调用VertexNode的toString
        	str.append(i + adjlist[i].toString());
        }
        str.append("*******************\u037c\ufffd\ufffd\u03e2\ufffd\ufffd\ufffd\ufffd**********************");
        return str.toString();
	}

	/**
	 * 打印节点集合中的坐标数据
	 * @return
	 */
	public String printAllCross(){
		StringBuffer str = new StringBuffer();
		// Writes one "x,y" line for each vertex flagged as a crossing.
		for(int i=1;i<=num;i++){
			if(Const.NodeTypeCross==getNodeType()[i]){
				str.append(Double.toString(getArrayX()[i])).append(",").append(Double.toString(getArrayY()[i])).append("\n");
			}
		}
		return str.toString();
	}


	/**
	 * Builds a fixed directed sample with 7 vertices and hand-set weights, whose coordinates and
	 * node types stay zero. Because arcs are prepended, vertex 1 lists targets 4, 3, 2 in that
	 * order, and adjlist[7] stays null.
	 */
	public Graph makeExample(){ 
        Graph g = new Graph(9);
        
        // num is set directly because addNode is not used here.
        g.num = 7;
        
        ArcNode a1 = new ArcNode(2, 20.0, null);
        ArcNode a2 = new ArcNode(3, 50.0, a1);              
        ArcNode a3 = new ArcNode(4, 30.0, a2);
        g.adjlist[1] = new VertexNode( a3);

        
        ArcNode a4 = new ArcNode(6, 70.0, null);
        ArcNode a5 = new ArcNode(3, 25.0, a4);      
        g.adjlist[2] = new VertexNode(a5);
        
        ArcNode a6 = new ArcNode(4, 40.0, null);
        ArcNode a8 = new ArcNode(5, 25.0, a6);
        ArcNode a9 = new ArcNode(6, 50.0, a8);
        g.adjlist[3] = new VertexNode( a9);
                      
        
        ArcNode a7 = new ArcNode(5, 55.0, null);        
        g.adjlist[4] = new VertexNode(a7);

        ArcNode a10 = new ArcNode(6, 10.0, null);
        ArcNode a11 = new ArcNode(7, 70.0, a10);        
        g.adjlist[5] = new VertexNode(a11);
        
        ArcNode a12 = new ArcNode(7, 50.0, null);       
        g.adjlist[6] = new VertexNode(a12);
        
        
        return g;
    }


	public VertexNode[] getAdjlist() {
		return adjlist;
	}

	/**
	 *   寻找指定点的弧结点
	 * @param fromNode  起点
	 * @param toNode    终点
     * @return
     */
	public ArcNode findArcnode(int fromNode,int toNode){
		//找到指定弧的起点
		ArcNode arcNode = adjlist[fromNode].arcnode;
		//找到指定弧的终点
		while(arcNode!=null){
			// The first matching arc is returned, or null if there is none. When parallel roads
			// join the same pair, only the most recently prepended one is found.
			if(toNode==arcNode.vertex){
				break;
			}
			arcNode = arcNode.next;
		}
		return arcNode;
	}
	
	public double[] getArrayX() {
		return arrayX;
	}

	public double[] getArrayY() {
		return arrayY;
	}
	
	public short[] getNodeType() {
		return nodeType;
	}
	
	/**
	 * 求离指定的点最近的点
	 * @param x
	 * @param y
	 * @return
	 */
	public int findNearestNode(double x,double y){
		// Uses straight-line distance. It returns 0 for an empty graph, and ties go to the lowest
		// index because the test is strict.
		double dx = 0;
		double dy = 0;
		double min = Double.MAX_VALUE;
		double r = 0;
		int node = 0;
		for(int i=1;i<=num;i++){
			dx = x - arrayX[i];
			dy = y - arrayY[i];
			r = Math.sqrt(dx*dx+dy*dy);
			if(r<min){
				min = r;
				node = i;
			}
		}
		return node;
	}

	public int getNum() {
		return num;
	}

}
