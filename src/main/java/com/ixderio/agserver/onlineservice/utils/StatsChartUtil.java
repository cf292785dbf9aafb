/*
 * Turns chart settings and a list of per-item call counts into one XML string. The string is a
 * `<graph>` start tag whose attributes come from the chart form, then one self-closing `<set>`
 * element per stats row, then the closing tag. Every attribute value goes through getObjChar,
 * which single-quotes it and escapes XML special characters. getChartXML is the only public entry
 * point, and the other methods are its helpers.
 */
package com.ixderio.agserver.onlineservice.utils;

import com.ixderio.agserver.onlineservice.web.form.AgServiceStatsChartForm;
import com.ixderio.agserver.onlineservice.web.form.AgServiceStatsForm;

import java.util.List;

public class StatsChartUtil {

	/**
	 * 拼装图形对应XML参数
	 * @return
	 */
	public static String getChartXML(AgServiceStatsChartForm form,List<AgServiceStatsForm> bodyContents){
		StringBuffer xmlString=new StringBuffer("");
		// If either argument is null, the result is the empty string rather than an empty graph.
		// An empty list still yields a head and foot with no `<set>` elements.
		if(form!=null&&bodyContents!=null){
			xmlString.append(getGraphHead(form));
			if(bodyContents.size()>0){
				for(AgServiceStatsForm bodyContent:bodyContents){
					xmlString.append(getBodyContent(bodyContent));
				}
			}
			xmlString.append(getGraphFoot());
			return xmlString.toString();
		}else{
			return xmlString.toString();
		}
	}

	/**
	 * 获得图形XML文件头部
	 * @param form
	 * @return
	 */
	private static String getGraphHead(AgServiceStatsChartForm form) {
		StringBuffer xmlString=new StringBuffer("");
		// The space after "showNames=" is allowed, because XML permits whitespace around the
		// equals sign. Attributes are separated by single spaces, and the tag closes right after
		// yAxisName.
		xmlString.append("<graph showNames= ");
		xmlString.append(getObjChar(form.getShowNames()));
		xmlString.append(" ");
		xmlString.append("decimalPrecision=");
		xmlString.append(getObjChar(form.getDecimalPrecision()));
		xmlString.append(" ");
		xmlString.append("caption=");
		xmlString.append(getObjChar(form.getCaption()));
		xmlString.append(" ");
		xmlString.append("subcaption=");
		xmlString.append(getObjChar(form.getSubcaption()));
		xmlString.append(" ");
		xmlString.append("xAxisName=");
		xmlString.append(getObjChar(form.getXAxisName()));
		xmlString.append(" ");
		xmlString.append("yAxisName=");
		xmlString.append(getObjChar(form.getYAxisName()));
		xmlString.append(">");
		return xmlString.toString();
	}

	/**
	 * 获得XML文件结束标签
	 * @return
	 */
	private static String getGraphFoot() {
		return "</graph>";
	}

	/**
	 * 获得图形XML结构主体内容
	 * @param bodyContent
	 * @return
	 */
	private static String getBodyContent(AgServiceStatsForm bodyContent) {
		StringBuffer xmlString=new StringBuffer("");
		// For example, a row named WMS with callNumber 12 becomes `<set name='WMS' value='12'/>`.
		xmlString.append("<set name="+getObjChar(bodyContent.getName())+" "+"value="+getObjChar(bodyContent.getCallNumber())+"/>");
		return xmlString.toString();
	}

	/**
	 * 获得带引号的字符串，值中的XML特殊字符被转义
	 * @param obj
	 * @return
	 */
	private static String getObjChar(Object obj){
		// Ampersands must be escaped first, or the &lt; produced below would become &amp;lt;. A
		// null value becomes the empty quoted string ''.
		StringBuffer str=new StringBuffer("'");
		// Escaping covers all five predefined XML entities. Values with quotes or angle brackets
		// therefore cannot break out of the single-quoted attribute.
		if(obj!=null)
			str.append(obj.toString().replace("&","&amp;").replace("<","&lt;").replace(">","&gt;")
					.replace("'","&apos;").replace("\"","&quot;"));
		str.append("'");
		return str.toString();
	}
}
