/*
 * Builds an XML chart description as a string: a graph element whose attributes come from the
 * chart form, then one set element per statistics row, then the closing tag. getChartXML is the
 * only public entry and appends, in order, the fragments returned by getGraphHead, getBodyContent
 * for each row, and getGraphFoot. Every attribute value passes through getObjChar, so quoting and
 * escaping are handled in one place.
 */
package com.ixderio.agsupport.zzgx.servicestats.util;

import com.ixderio.agsupport.zzgx.servicestats.web.form.ServiceStatsChartForm;
import com.ixderio.agsupport.zzgx.servicestats.web.form.ServiceStatsForm;

import java.util.List;

public class StatsChartUtil {
	/**
	 * Returns an empty string when either argument is null; an empty list still yields head and
	 * foot, so the result is an empty graph element with only its attributes.
	 */
	public static String getChartXML(ServiceStatsChartForm chartForm,List<ServiceStatsForm> statsForms) {
		StringBuffer xmlString = new StringBuffer("");
		if(chartForm == null || statsForms == null) {
			return xmlString.toString();
		}
		xmlString.append(getGraphHead(chartForm));
		if(statsForms.size() > 0) {
			for (ServiceStatsForm statsForm : statsForms) {
				xmlString.append(StatsChartUtil.getBodyContent(statsForm));
			}
		}
		xmlString.append(getGraphFoot());
		return xmlString.toString();
	}
	
	private static String getGraphHead(ServiceStatsChartForm chartForm) {
		StringBuffer xmlString = new StringBuffer("");
		// The space after the equals sign is allowed in XML, and getObjChar supplies the single
		// quotes around every value.
		xmlString.append("<graph showNames= ");
		xmlString.append(StatsChartUtil.getObjChar(chartForm.getShowNames()));
		xmlString.append(" ");
		xmlString.append("decimalPrecision=");
		xmlString.append(StatsChartUtil.getObjChar(chartForm.getDecimalPrecision()));
		xmlString.append(" ");
		xmlString.append("caption=");
		xmlString.append(StatsChartUtil.getObjChar(chartForm.getCaption()));
		xmlString.append(" ");
		xmlString.append("subcaption=");
		xmlString.append(StatsChartUtil.getObjChar(chartForm.getSubcaption()));
		xmlString.append(" ");
		xmlString.append("xAxisName=");
		xmlString.append(StatsChartUtil.getObjChar(chartForm.getXAxisName()));
		xmlString.append(" ");
		xmlString.append("yAxisName=");
		xmlString.append(StatsChartUtil.getObjChar(chartForm.getYAxisName()));
		// The head is left open with ">" so the set elements appended next become its children.
		xmlString.append(">");
		return xmlString.toString();
	}
	
	private static String getGraphFoot() {
		return "</graph>";
	}
	
	private static String getBodyContent(ServiceStatsForm statsForm) {
		StringBuffer xmlString = new StringBuffer("");
		// For a row named A with 12 calls this produces <set name='A' value='12'/>.
		xmlString.append("<set name=");
		xmlString.append(StatsChartUtil.getObjChar(statsForm.getName()));
		xmlString.append(" ");
		xmlString.append("value=");
		xmlString.append(StatsChartUtil.getObjChar(statsForm.getCallNumber()));
		xmlString.append("/>");
		return xmlString.toString();
	}
	
	/**
	 * Wraps the value in single quotes, and null becomes ''. For example, 12 becomes '12'. The
	 * value's text is written between the quotes with XML special characters escaped.
	 */
	private static String getObjChar(Object obj) {
		StringBuffer sb = new StringBuffer("'");
		if(obj != null) {
			// The ampersand is replaced first so the ampersands introduced by the later entity
			// replacements are not escaped a second time.
			sb.append(obj.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
					.replace("'", "&apos;").replace("\"", "&quot;"));
		}
		sb.append("'");
		return sb.toString();
	}
	
}
