/*
 * Keeps an ordered list of road segments that form a route, plus a start point, an end point and
 * two extra roads attached at either side, and renders them as text. Callers build it with the
 * constructor, insert roads by position with addRoadLineBean and attach the side roads with
 * setPostRoad and setPreRoad before calling toString. toString walks postRoad, then the list, then
 * preRoad, turns the side roads to face their neighbours, and joins consecutive same-named roads
 * through appendToArrays. toPoints and old_VersionToString give simpler dumps of the same data.
 */
package com.ixderio.agcom.roadAnalysis.topo;

import com.ixderio.agcom.roadAnalysis.road.RoadLineBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class Route {
	
	/**
	 * Roads in route order; toString compares each entry with the one after it, so this order
	 * decides how same-named roads are grouped.
	 */
	List<RoadLineBean> roadList = null;
	
	/**
	 * x0,y0 and xn,yn are written as the first two points by toPoints and old_VersionToString.
	 */
	double x0;
	double y0;
	double xn;
	double yn;
	double distance;
	
	/**
	 * toString prints preRoad after the last listed road and postRoad before the first; both must
	 * be set before toString or the side-road getters run, since they are dereferenced without a
	 * null check.
	 */
	private RoadLineBean preRoad = null;
	private RoadLineBean postRoad = null;
	
	public Route(double x0, double y0, double xn, double yn, double distance){
		this.x0 = x0;
		this.y0 = y0;
		this.xn = xn;
		this.yn = yn;
		this.distance = distance;
		roadList = new ArrayList<RoadLineBean>();
	}
	
	/**
	 * Inserts as ArrayList.add(index, e) does, shifting later roads back; index must lie between 0
	 * and the current size.
	 */
	public void addRoadLineBean(int index, RoadLineBean roadLineBean){
		roadList.add(index, roadLineBean);
	}
	
	/**
	 * Returns object IDs in the same order as roadList; an empty route gives an empty array.
	 */
	public int[] getRoadLineBeanIDs(){
		int[] roadLineBeanIDs = new int[roadList.size()];
		RoadLineBean roadLineBean = null;
		for(int i = 0; i < roadList.size(); i++){
			roadLineBean = roadList.get(i);
			roadLineBeanIDs[i] = roadLineBean.getObjectID();
		}
		return roadLineBeanIDs;
	}
	
	/**
	 * Builds groups of the form name,length x,y x,y ..., separated by '|'. A group closes whenever
	 * the current road's name differs from the next road's, summing the lengths and merging the
	 * coordinates of every road since the last close. Needs at least one listed road, because the
	 * side roads are turned against the first and last entries.
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();

		int size = roadList.size();
		RoadLineBean roadLineBean = null;
		RoadLineBean nextRoadBean = null;
		String roadName = "";
		String nextRoadName = "";
		int roadLineBeanNum = 0;
		double roadLength = 0;
		double[] roadX = new double[0];
		double[] roadY = new double[0];
		double[] xArray ;
		double[] yArray ;
		double[] xArray_next ;
		double[] yArray_next ;
		// Index -1 stands for postRoad and index size for preRoad, wrapping the listed roads.
		for(int i = -1; i < size + 1; i++){
			if(i == -1){
				roadLineBean = postRoad;// 右边补盲路
			}else if(i == size){
				roadLineBean = preRoad;
			}else{
				roadLineBean = roadList.get(i);
			}
			
			// For the last listed road and for preRoad, a placeholder with an empty name and no
			// points is compared instead, so the group in progress is closed there unless its own
			// name is empty as well.
			nextRoadBean = (i < size - 1) ? roadList.get((i + 1)) : new RoadLineBean("", new double[0], new double[0], 0);// 把最后一条路的道路线和一个空路的道路线进行比较得到起点或者终点
			roadName = roadLineBean.getRoadName();
			nextRoadName = nextRoadBean.getRoadName();
			roadLength += roadLineBean.getRoadLength();
			
			xArray = roadLineBean.getArrayX();
			yArray = roadLineBean.getArrayY(); 
			if(i == -1){// 处理post道路的坐标顺序
				xArray_next = nextRoadBean.getArrayX();
				yArray_next = nextRoadBean.getArrayY(); 
				// If postRoad's first point touches either end of the first listed road, postRoad
				// is reversed so the shared point comes last and the line runs into the route.
				if((xArray[0] == xArray_next[0] && yArray[0] == yArray_next[0]) || 
				   (xArray[0] == xArray_next[xArray_next.length - 1] && yArray[0] ==  yArray_next[xArray_next.length - 1])){
					double[] xArray_temp = new double[xArray.length];
					double[] yArray_temp = new double[yArray.length];
					for(int j = 0; j < xArray.length; j++){
						xArray_temp[j] = xArray[xArray.length - 1 - j];
						yArray_temp[j] = yArray[yArray.length - 1 - j];
					}
					xArray = xArray_temp;
					yArray = yArray_temp;
				}
			}
			if(i == size){// 处理pre道路的坐标顺序
				RoadLineBean preRoadBean = roadList.get(i - 1);
				double[] xArray_pre = preRoadBean.getArrayX();
				double[] yArray_pre = preRoadBean.getArrayY();
				// Mirrors the postRoad case: if preRoad's last point touches either end of the
				// last listed road, preRoad is reversed so the shared point comes first.
				if((xArray[xArray.length - 1] == xArray_pre[xArray_pre.length - 1] && yArray[yArray.length - 1] == yArray_pre[yArray_pre.length - 1]) || 
				   (xArray[xArray.length - 1] == xArray_pre[0] && yArray[yArray.length - 1] == yArray_pre[0])){
					double[] xArray_temp = new double[xArray.length];
					double[] yArray_temp = new double[yArray.length];
					for(int j = 0; j < xArray.length; j++){
						xArray_temp[j] = xArray[xArray.length - 1 - j];
						yArray_temp[j] = yArray[yArray.length - 1 - j];
					}
					xArray = xArray_temp;
					yArray = yArray_temp;
				}
			}
            // 合并x、y坐标数组
			double[][] mergedXY = appendToArrays(roadX, roadY, xArray, yArray);
			roadX = mergedXY[0];
			roadY = mergedXY[1];
			// Debug output to standard out for every road visited, side roads included.
			System.out.println("---> " + roadLineBean.getObjectID() + ": " + roadLineBean.getRoadName() + "(" +roadLineBean.getRoadLength() +")");
			System.out.println("Xs -> " + Arrays.toString(xArray));
			System.out.println("Ys -> " + Arrays.toString(yArray));
			
			// StringUtils.equals treats two nulls as equal, so consecutive unnamed roads also
			// merge into one group.
			if(!StringUtils.equals(roadName, nextRoadName)){
				if(roadLineBeanNum == 0){
					sb.append(roadName);
				}else{
					sb.append("|").append(roadName);
				}
				// The length is the sum of getRoadLength over every road merged into this group,
				// e.g. 120.0 and 80.5 give 200.5.
				sb.append(",").append(roadLength);
				
				for(int j = 0; j < roadX.length; j++){
					sb.append(" ").append(Double.toString(roadX[j])).append(",").append(Double.toString(roadY[j]));
				}
				roadLineBeanNum++;
				
				// 每条路 的长度和x，y方向归零
				roadLength = 0;
				roadX = new double[0];
				roadY = new double[0];
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * 同时合并x、y坐标数组，按点(x,y)判断首尾相接，相接点只保留一个；不相接时直接拼接
	 */
	private static double[][] appendToArrays(double[] x1, double[] y1, double[] x2, double[] y2) {
		int n1 = x1.length, n2 = x2.length;
		// An empty accumulator returns the second pair as is, without copying; otherwise x2 must
		// hold at least one point, since its ends are read.
		if(n1 == 0){
			return new double[][]{x2, y2};
		}
		// The four end-to-end cases are tried in order and only the first match counts:
		// tail-to-head keeps both orders, head-to-tail reverses both, head-to-head reverses the
		// first, and tail-to-tail reverses the second. For x1=[1,2,3], x2=[5,4,3] only
		// tail-to-tail holds, giving [1,2,3,4,5].
		boolean c1 = x1[n1 - 1] == x2[0] && y1[n1 - 1] == y2[0];
		boolean c2 = !c1 && x1[0] == x2[n2 - 1] && y1[0] == y2[n2 - 1];
		boolean c3 = !c1 && !c2 && x1[0] == x2[0] && y1[0] == y2[0];
		boolean c4 = !c1 && !c2 && !c3 && x1[n1 - 1] == x2[n2 - 1] && y1[n1 - 1] == y2[n2 - 1];
		boolean rev1 = c2 || c3, rev2 = c2 || c4;
		// When ends meet, the shared point is dropped from the first array. A forward copy stops
		// before its last entry, and a reversed copy stops before its first entry, which in each
		// case is the shared end.
		int skip = (c1 || c2 || c3 || c4) ? 1 : 0;
		double[][] res = new double[2][n1 + n2 - skip];
		for(int i = 0; i < n1 - skip; i++){
			int k = rev1 ? n1 - 1 - i : i;
			res[0][i] = x1[k];
			res[1][i] = y1[k];
		}
		for(int i = 0; i < n2; i++){
			int k = rev2 ? n2 - 1 - i : i;
			res[0][n1 - skip + i] = x2[k];
			res[1][n1 - skip + i] = y2[k];
		}
		return res;
	}
	
	/**
	 * Older format: (x0,y0)(xn,yn) followed by one [name(x,y)(x,y)...] block per listed road,
	 * without side roads, merging or reversal.
	 */
	public String old_VersionToString(){
		StringBuffer sb = new StringBuffer();
		sb.append("(").append(Double.toString(x0)).append(",").append(Double.toString(y0)).append(")");
		sb.append("(").append(Double.toString(xn)).append(",").append(Double.toString(yn)).append(")");
		
		RoadLineBean roadLineBean = null;
		for(int i = 0; i < roadList.size(); i++){
			roadLineBean = roadList.get(i);
			sb.append("[");
			sb.append(roadList.get(i).getRoadName());
			// 加入坐标点 
			double[] xArray = roadLineBean.getArrayX();
			double[] yArray = roadLineBean.getArrayY();
			for(int j = 0; j < xArray.length; j++){
				sb.append("(").append(Double.toString(xArray[j])).append(",").append(Double.toString(yArray[j])).append(")");
			}
			sb.append("]");
		}
		
		return sb.toString();
	}
	
	/**
	 * 生成点的文本，每行一个点
	 * @return
	 */
	public String toPoints(){

		// Writes the start and end points first, then every point of each listed road, then
		// preRoad and postRoad if set, one x,y per line, with shared points repeated.
		StringBuffer str = new StringBuffer();

		str.append(Double.toString(x0)).append(",").append(Double.toString(y0))
				.append("\n");
		str.append(Double.toString(xn)).append(",").append(Double.toString(yn))
				.append("\n");

		RoadLineBean roadLineBean = null;
		for (int i = 0; i < roadList.size(); i++) {
			roadLineBean = roadList.get(i);
			for (int j = 0; j < roadLineBean.getArrayX().length; j++) {
				str.append(Double.toString(roadList.get(i).getArrayX()[j]));
				str.append(",").append(
						Double.toString(roadList.get(i).getArrayY()[j]))
						.append("\n");
			}
		}
		if(preRoad != null){
			for (int j = 0; j < preRoad.getArrayX().length; j++) {
				str.append(Double.toString(preRoad.getArrayX()[j]));
				str.append(",").append(
						Double.toString(preRoad.getArrayY()[j]))
						.append("\n");
			}
		}
		if(postRoad != null){
			for (int j = 0; j < postRoad.getArrayX().length; j++) {
				str.append(Double.toString(postRoad.getArrayX()[j]));
				str.append(",").append(
						Double.toString(postRoad.getArrayY()[j]))
						.append("\n");
			}
		}
		return str.toString();
	}
	
	

	public void setPostRoad(RoadLineBean postRoad) {
		this.postRoad = postRoad;
	}
	public void setPreRoad(RoadLineBean preRoad) {
		this.preRoad = preRoad;
	}

	public void setX0(double x0) {
		this.x0 = x0;
	}

	public void setXn(double xn) {
		this.xn = xn;
	}


	public void setY0(double y0) {
		this.y0 = y0;
	}

	public void setYn(double yn) {
		this.yn = yn;
	}
	
	/**
	 * Like the other three side-road getters, this throws if the matching road was never set.
	 */
	public double[] getPreXArray(){
		return preRoad.getArrayX();
	}
	
	public double[] getPreYArray(){
		return preRoad.getArrayY();
	}
	
	public double[] getPostXArray(){
		return postRoad.getArrayX();
	}
	
	public double[] getPostYArray(){
		return postRoad.getArrayY();
	}
	
}
