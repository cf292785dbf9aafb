/*
 * Parses a delimited list of "x,y" pairs, keeps the x values and the y values as two separately
 * sorted string arrays, and derives a bounding-box center and a zoom level from their extremes.
 * The constructor must run first because getdiscenter and getZoom read only the sorted arrays in
 * pointsMap. mapToInnerDiv is static and independent: it scales a map coordinate into pixel space
 * described by a parameter string.
 */
package com.ixderio.agsupport.search.common;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class MultiPointsUtil {
	private Map<String,String[]> pointsMap = new LinkedHashMap<String,String[]>();;  //存放排序后的坐标值   key为x或y

	public MultiPointsUtil(String points,String symbol) {
		
		// String.split treats symbol as a regular expression, so a delimiter such as "|" must be
		// escaped by the caller.
		String[] point = points.split(symbol);
		int n = 0;
		String[] xList = new String[point.length];
    	String[] yList = new String[point.length]; 
		for (int kk=0;kk<point.length;kk++) {	
			String value[] = null;
			value = point[kk].split(",");
			// Entries whose x part is blank are skipped and n counts the kept pairs; copyOf then
			// trims the unused trailing slots, and with no kept pairs both arrays are empty, so
			// later index -1 reads throw.
			if (!StringUtils.isBlank(value[0])) {  
				xList[n] = value[0];
				yList[n++] = value[1];
				} 
			} 
		xList = Arrays.copyOf(xList, n);
		yList = Arrays.copyOf(yList, n);
		// Sorting x and y independently breaks the pairing of coordinates; only the minimum and
		// maximum of each are used afterwards.
		pointsMap.put("x", seq(xList));
		pointsMap.put("y", seq(yList));	   		
	    }
	
	
		/**
		 * 排序
		 */
		private String[] seq(String[] list)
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
		

		/**
		 * 获取中心点
		 */
		public String getdiscenter()
		{
			String xList[] = pointsMap.get("x"); 
			String yList[] = pointsMap.get("y"); 
			// Midpoint of min and max; for example xs 2, 6 give (6 - 2) / 2 + 2 = 4.0, returned as
			// "4.0,<y>".
			Float xf = (Float.parseFloat(xList[xList.length-1])-Float.parseFloat(xList[0]))/2+Float.parseFloat(xList[0]);
			Float yf = (Float.parseFloat(yList[yList.length-1])-Float.parseFloat(yList[0]))/2+Float.parseFloat(yList[0]);
			return xf.toString()+","+yf.toString();
		}
		
		public int getZoom()
		{
			
			String xList[] = pointsMap.get("x"); 
			String yList[] = pointsMap.get("y"); 
			
			// Extent on each axis; the larger one decides the zoom.
			float maxX = Float.parseFloat(xList[xList.length-1])-Float.parseFloat(xList[0]);
			float maxY = Float.parseFloat(yList[yList.length-1])-Float.parseFloat(yList[0]);
			float f = maxX;
			if(maxY>maxX)
				f = maxY;
			
			// About 111319 meters per degree of arc at the equator; for example a span of 0.01
			// degrees becomes 1113.19 m and returns level 8.
			f = f*111319;//度数换算为米
			
			// Upper bounds are inclusive, and every span above 150000 m falls to level 1.
			if(f<=700) //手工设置级别9
				return 9;
			else if(f>700&&f<=1700)
				return 8;
			else if(f>1700&&f<=3000)
				return 7;
			else if(f>3000&&f<=8000)
				return 6;
			else if(f>8000&&f<=15000)
				return 5;
			else if(f>15000&&f<=30000)
				return 4;
			else if(f>30000&&f<=80000)
				return 3;
			else if(f>80000&&f<=150000)
				return 2;
			else if(f>150000&&f<=200000)
				return 1;
			else 
				return 1;
					
		}
		
		// 将地图坐标换算为内部div中的坐标
		public static double[] mapToInnerDiv(double mapx,double mapy,String mapParam)
        {
            // mapParam is three space-separated parts: "width,height" of the div, four
            // comma-separated map extent numbers of which indices 0, 2 and 3 are read, and a map
            // height.
            String[] params = mapParam.split(" ");
            
            String[] innerDivParam = params[0].split(",");
            double innerDivWidth = Double.parseDouble(innerDivParam[0]);
            double innerDivHeight = Double.parseDouble(innerDivParam[1]);
            String[] mapSize = params[1].split(",");
           
            double curMapHeight = Double.parseDouble(params[2]);
            
            
            
            // x scales linearly across the extent width, e.g. width 800, extent 0 to 100 and mapx
            // 25 give 200; y is measured down from index 3, matching screen coordinates that grow
            // downward.
            double x = (mapx - Double.parseDouble(mapSize[0])) / (Double.parseDouble(mapSize[2]) - Double.parseDouble(mapSize[0])) * innerDivWidth;
            double y = (Double.parseDouble(mapSize[3]) - mapy) / (curMapHeight) * innerDivHeight;
            return new double[]{x,y};
        }
}
