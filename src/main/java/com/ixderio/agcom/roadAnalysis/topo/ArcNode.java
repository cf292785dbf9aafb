/*
 * Represents one edge in a linked adjacency list of a road graph, holding its target vertex, a
 * next pointer and a weight. The road constructor walks the road's polyline to sum segment lengths
 * and find its bounding box. It sets the weight to that length and widens static bounds that all
 * ArcNode instances share and that nothing in this class resets. The weight-only constructor
 * leaves road, length and bounds at their defaults and does not touch the shared bounds.
 */
package com.ixderio.agcom.roadAnalysis.topo;

import com.ixderio.agcom.roadAnalysis.road.RoadLineBean;

/**
 * 弧节点
 */
public class ArcNode {
	/**
	 * Index of the vertex this arc leads to, in the 1-based numbering used by Graph.
	 */
	public int vertex;
	private RoadLineBean roadLineBean;// 道路
	/**
	 * Lists are built by prepending, so this points to the arc added before this one, or to null.
	 */
	ArcNode next;            //指向下一个弧节点的指针
	private double length=0;// 道路线的总长度
	public double weight=0;// 权重

	//道路线的最大最小x,y坐标
	private double minX;
	private double minY;
	private double maxX;
	private double maxY;
	//整个拓扑网络的最大最小x,y坐标
	private static double glabolMinX = Double.MAX_VALUE;
	private static double glabolMinY = Double.MAX_VALUE;
	private static double glabolMaxX = -Double.MAX_VALUE;
	private static double glabolMaxY = -Double.MAX_VALUE;

	public ArcNode(int vertex,RoadLineBean roadLineBean,ArcNode arcNode) {
		this.vertex = vertex;
		this.roadLineBean = roadLineBean;
		this.next = arcNode;
		double[] curArrayX = null;
		double[] curArrayY = null;

		curArrayX = roadLineBean.getArrayX();
		curArrayY = roadLineBean.getArrayY();

		double dx = 0;
		double dy = 0;
		// The road must have at least one point. The box is seeded from point 0, and the loop then
		// checks points 1 to n-1.
		this.minX = this.maxX = curArrayX[0];
		this.minY = this.maxY = curArrayY[0];

		//求道路线的总长度
		for(int i=0;i<=curArrayX.length-2;i++){
			// For X={0,3} and Y={0,4} there is one segment with dx 3 and dy 4, giving length 5,
			// minX 0 and maxX 3. A one-point road skips the loop and has length 0.
			dx = curArrayX[i+1] - curArrayX[i];
			dy = curArrayY[i+1] - curArrayY[i];
			length += Math.sqrt(dx*dx+dy*dy);
			// 求道路线的x,y坐标
			if (curArrayX[i + 1] < minX)
				minX = curArrayX[i + 1];
			if (curArrayX[i + 1] > maxX)
				maxX = curArrayX[i + 1];

			if (curArrayY[i + 1] < minY)
				minY = curArrayY[i + 1];
			if (curArrayY[i + 1] > maxY)
				maxY = curArrayY[i + 1];
		}
		// The edge cost is the road's polyline length.
		weight = length;
		// 取整个拓扑结构中的最小值做为全局的最小
		if (minX < glabolMinX) {
			glabolMinX = minX;
		}
		if (minY < glabolMinY) {
			glabolMinY = minY;
		}
		if (maxX > glabolMaxX) {
			glabolMaxX = maxX;
		}
		if (maxY > glabolMaxY) {
			glabolMaxY = maxY;
		}
	}
	/**
	 * Used to build hand-made graphs such as Graph.makeExample, with a given weight and no road.
	 */
	public ArcNode(int vertex,double weight,ArcNode next) {
		this.vertex = vertex;
		this.weight = weight;
		this.next = next;
	}
	
	public RoadLineBean getRoadLineBean() {
		return roadLineBean;
	}
	public double getLength() {
		return length;
	}
	public void setLength(double length) {
		this.length = length;
	}
	public double getWeight() {
		return weight;
	}
	public void setWeight(double weight) {
		this.weight = weight;
	}
	public double getMaxX() {
		return maxX;
	}
	public void setMaxX(double maxX) {
		this.maxX = maxX;
	}
	public double getMaxY() {
		return maxY;
	}
	public void setMaxY(double maxY) {
		this.maxY = maxY;
	}
	public double getMinX() {
		return minX;
	}
	public void setMinX(double minX) {
		this.minX = minX;
	}
	public double getMinY() {
		return minY;
	}
	public void setMinY(double minY) {
		this.minY = minY;
	}
	public static double getGlabolMaxX() {
		return glabolMaxX;
	}
	public static double getGlabolMaxY() {
		return glabolMaxY;
	}
	public static double getGlabolMinX() {
		return glabolMinX;
	}
	public static double getGlabolMinY() {
		return glabolMinY;
	}
}
