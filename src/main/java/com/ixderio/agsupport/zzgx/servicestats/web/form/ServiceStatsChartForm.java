/*
 * Serializable bean that pairs the call-statistics query (keyword, grouping, date range) with
 * chart display settings. The query fields match those of the sort form, minus the node-expansion
 * fields. Every value is a String, including the numeric-looking chart flags, so they are handed
 * on as text without conversion.
 */
package com.ixderio.agsupport.zzgx.servicestats.web.form;

import java.io.Serializable;

/**
 * 服务调用统计图的查询条件及图表（FusionCharts graph）属性，见StatsChartUtil。
 */
public class ServiceStatsChartForm implements Serializable {

	/**
	 * A fixed serial version for the serialized form.
	 */
	private static final long serialVersionUID = 1L;

	/** 统计对象（分类ID、服务名、机构名或登录名） */
	private String keyword;
	/** 统计分类：ServiceDictionary.TYPE_ID_0 按机构，TYPE_ID_1 按服务 */
	private String datatype;
	/** 开始日期（yyyy-MM-dd） */
	private String beginTime;
	/** 结束日期（yyyy-MM-dd） */
	private String endTime;
	/** 图表标题 */
	private String caption;
	/** 图表副标题 */
	private String subcaption;
	/** X轴名称 */
	private String xAxisName;
	/** Y轴名称 */
	private String yAxisName;
	/** 是否显示名称（FusionCharts的showNames，"1"或"0"） */
	private String showNames;
	/** 小数位数（FusionCharts的decimalPrecision） */
	private String decimalPrecision;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getDatatype() {
		return datatype;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getSubcaption() {
		return subcaption;
	}

	public void setSubcaption(String subcaption) {
		this.subcaption = subcaption;
	}

	/**
	 * The getter capitalizes the first two letters, although the field is xAxisName. Under
	 * JavaBeans naming, a name whose first two letters are upper case keeps them, so tools that
	 * introspect this bean see the property as XAxisName, not xAxisName.
	 */
	public String getXAxisName() {
		return xAxisName;
	}

	public void setXAxisName(String xAxisName) {
		this.xAxisName = xAxisName;
	}

	/**
	 * The same naming applies here: introspection reports the property as YAxisName.
	 */
	public String getYAxisName() {
		return yAxisName;
	}

	public void setYAxisName(String yAxisName) {
		this.yAxisName = yAxisName;
	}

	public String getShowNames() {
		return showNames;
	}

	public void setShowNames(String showNames) {
		this.showNames = showNames;
	}

	public String getDecimalPrecision() {
		return decimalPrecision;
	}

	/**
	 * Stored as text such as "2"; nothing checks that it is a number.
	 */
	public void setDecimalPrecision(String decimalPrecision) {
		this.decimalPrecision = decimalPrecision;
	}

}
