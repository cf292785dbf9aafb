/*
 * Records a point (x,y) on a road between polyline indexes p1 and p2, together with graph vertex
 * numbers node1 and node2. set measures the distance along the road from (x,y) back to the road's
 * start and on to its end. getSubRoadLineBean1 and getSubRoadLineBean2 then split the road at
 * (x,y) into two new RoadLineBeans that carry those distances as their lengths. set must run
 * before either split method, since both read roadLineBean, p1, p2 and the distances.
 */
package com.ixderio.agcom.roadAnalysis.topo;

import com.ixderio.agcom.roadAnalysis.road.RoadLineBean;

/**
 * 最近的道路
 */
public class NearestRoadLineBean{
	private double x;
    private double y;
    /**
     * p1 and p2 index the road's polyline; set expects p2 to equal p1+1 or p1.
     */
    private int p1;
    private int p2;
    private int node1;   //最近道路线第1个点的坐标属于第几个？（例如:点有8个，则node1是（0-7）中的一个）
    private int node2;
    private RoadLineBean roadLineBean;
    private double node1Distance = 0; //距离node1的长度
    private double node2Distance = 0;

	/**
	 *
	 * @param x
	 * @param y
     * @param node1
     * @param node2
     * @param p1
     * @param p2
     * @param roadLineBean
     */
	public void set(double x,double y, int node1, int node2,int p1, int p2, RoadLineBean roadLineBean) {
		this.node1 = node1;
		this.node2 = node2;
		this.x = x;
		this.y = y;
		this.p1 = p1;
		this.p2 = p2;
		this.roadLineBean = roadLineBean;

		double[] xArray = roadLineBean.getArrayX();
		double[] yArray = roadLineBean.getArrayY();
		//从两个点p1,p2中，求点x,y分别到p1,p2之间的距离
		if(p1<0 || p2>=yArray.length || (p1!=(p2-1)&&p1!=p2))
			try {
				throw new Exception("计算最近路距离时不正确");
			} catch (Exception e) {
				e.printStackTrace();
			}

		double p1x,p1y,p2x,p2y;
		double x1,y1,x2,y2;
		// When p1 equals p2 the straight parts are not assigned, so the sums below build on
		// whatever the fields held before, which is 0 for a fresh object.
		if(p1<p2){
			p1x = xArray[p1];
			p1y = yArray[p1];
			p2x = xArray[p2];
			p2y = yArray[p2];
			node1Distance = Math.sqrt((p1x-x)*(p1x-x)+(p1y-y)*(p1y-y));
			node2Distance = Math.sqrt((p2x-x)*(p2x-x)+(p2y-y)*(p2y-y));
		}

		// Adds segments 0 to p1. For X={0,10,20}, Y all 0, p1=1, p2=2 and x=15, node1Distance is
		// 5+10=15.
		for (int i=0;i<=p1-1;i++) {
			x1 = xArray[i];
			y1 = yArray[i];
			x2 = xArray[i + 1];
			y2 = yArray[i + 1];
			node1Distance += Math.sqrt((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2));
		}
		// Adds segments from p2 to the last point. In the same example the loop is empty, so
		// node2Distance stays 5.
		for (int j=p2;j<=xArray.length-2;j++) {
			x1 = xArray[j];
			y1 = yArray[j];
			x2 = xArray[j+1];
			y2 = yArray[j+1];
			node2Distance += Math.sqrt((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2));
		}
	}

	//获取由原点到最近点距离所包围的RoadLine
	public RoadLineBean getSubRoadLineBean1(){
		double[] xArray = roadLineBean.getArrayX();
		double[] yArray = roadLineBean.getArrayY();

		// Keeps points 0 to p1 and appends (x,y). With p1=1 in the example, X becomes {0,10,15}.
		int size = p1+2;
		double[] xSubArray = new double[size];
		double[] ySubArray = new double[size];

		for (int i=0;i<=p1;i++) {
			xSubArray[i] = xArray[i];
			ySubArray[i] = yArray[i];
		}
		xSubArray[p1+1] = x;
		ySubArray[p1+1] = y;

		// Name, width and object id are copied from the whole road; the length is the distance
		// along the road from its start to (x,y).
		RoadLineBean subRoadLineBean = new RoadLineBean(roadLineBean.getRoadName(),xSubArray,ySubArray,
				roadLineBean.getRoadWidth(),node1Distance,roadLineBean.getObjectID());
		return subRoadLineBean;
	}
	
	//获取由最近点包围距离到终止点所包围的RoadLine
	public RoadLineBean getSubRoadLineBean2(){
		double[] xArray = roadLineBean.getArrayX();
		double[] yArray = roadLineBean.getArrayY();

		int totallLen = xArray.length;
		// Keeps (x,y) followed by points p2 to the end, which is length-p2+1 entries. With length
		// 3 and p2=2 that gives X={15,20}.
		int size = totallLen-1-p2+1+1;
		double[] xSubArray = new double[size];
		double[] ySubArray = new double[size];

		xSubArray[0] = x;
		ySubArray[0] = y;

		for (int i=1;i<=size-1;i++) {
			xSubArray[i] = xArray[p2+i-1];
			ySubArray[i] = yArray[p2+i-1];
		}

		// Name, width and object id come from the whole road, and the length is the distance along
		// the road from (x,y) to its end.
		RoadLineBean subRoadLineBean = new RoadLineBean(roadLineBean.getRoadName(),xSubArray,ySubArray,
				roadLineBean.getRoadWidth(),node2Distance,roadLineBean.getObjectID());
		return subRoadLineBean;
	}
	public double getX() {
		return x;
	}
	public void setX(double x) {
		this.x = x;
	}
	public double getY() {
		return y;
	}
	public void setY(double y) {
		this.y = y;
	}
	public int getNode1() {
		return node1;
	}
	public void setNode1(int node1) {
		this.node1 = node1;
	}
	public int getNode2() {
		return node2;
	}
	public void setNode2(int node2) {
		this.node2 = node2;
	}
	public double getNode1Distance() {
		return node1Distance;
	}
    public double getNode2Distance() {
		return node2Distance;
	}
}
