/*
 * Computes a center point, as two coordinate strings, for a JSON geometry chosen by featureType: a
 * middle vertex for lines, the bounding-box center of the first ring for polygons, and the x and y
 * fields for anything else. The polygon branch relies on sequence to order the coordinate strings
 * numerically.
 */
package com.ixderio.agsupport.search.common;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class GeometryUtils {

	/**
	 * 获取图形的中心点
	 * @param geometry 图形Json
	 * @param featureType 图形类型
	 * @return 返回中心点坐标
	 */
	@SuppressWarnings("unchecked")
	public static String[] getGeometryCenter(JSONObject geometry, String featureType){
		
		String[] center = new String[2];
		if(featureType.equals("3"))//线
	    {
			// Only the first path is used, and the vertex at index size/2 - 1 is taken; for
			// example 5 vertices give index 1 and 4 vertices also give index 1.
			JSONArray pathArr = (JSONArray)((JSONArray)geometry.get("paths")).get(0);
			JSONArray centerArr = (JSONArray)pathArr.get(pathArr.size()/2 - 1);
			center[0] = String.valueOf(centerArr.get(0));
			center[1] = String.valueOf(centerArr.get(1));
			
	    }
	    else if(featureType.equals("4"))//多边形
	    {
	    	// Only the first ring is read; x and y are sorted separately so their first and last
	    	// entries are the bounding-box extremes, for example xs 0, 4, 2 sort to 0, 2, 4 and
	    	// give (4 - 0) / 2 + 0 = 2.0.
	    	JSONArray pathArr = (JSONArray)((JSONArray)geometry.get("rings")).get(0);
	    	String[] xList = new String[pathArr.size()];
	    	String[] yList = new String[pathArr.size()];
	    	int i = 0;
	    	for(Object obj : pathArr){
	    		JSONArray pointArr = (JSONArray)obj;
	    		xList[i] = String.valueOf(pointArr.get(0));
	    		yList[i] = String.valueOf(pointArr.get(1));
	    		i ++;
	    	}
	    	xList = sequence(xList);
	    	yList = sequence(yList);
	    	Float xf = (Float.parseFloat(xList[xList.length-1])-Float.parseFloat(xList[0]))/2+Float.parseFloat(xList[0]);
			Float yf = (Float.parseFloat(yList[yList.length-1])-Float.parseFloat(yList[0]))/2+Float.parseFloat(yList[0]);
			center[0] = xf.toString();
			center[1] = yf.toString();
			return center;
	    }
	    else              //点
	    {
	    	// Any featureType other than "3" or "4" is read as a point with x and y fields.
	    	center[0] = geometry.get("x").toString();
	    	center[1] = geometry.get("y").toString();
	    	
	    }	
		return center;
	}
	
	/**
	 * Sorts the array in place into ascending float order: after pass i the prefix 0..i is
	 * ordered, and the same array is returned.
	 */
	private static String[] sequence(String[] list)
	{
		for(int i = 1;i<list.length;i++)
		{
			for(int j=0;j<i;j++)
			{
				
				if(Float.parseFloat(list[i])<Float.parseFloat(list[j]))
				{
					
					String t = list[j];
					list[j] = list[i];
					list[i] = t;
				}
			}
		}
		
		return list;
	}
}
