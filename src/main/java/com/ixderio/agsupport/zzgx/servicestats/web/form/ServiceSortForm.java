/*
 * Serializable bean of request parameters for the call statistics. It holds what to count, which
 * tree node is being expanded and under which parent, the grouping, and a date range. Every value,
 * including the dates, stays a String, and nothing here parses or checks it, so a date in the
 * wrong pattern passes through unchanged.
 */
package com.ixderio.agsupport.zzgx.servicestats.web.form;

import java.io.Serializable;

/**
 * 服务调用统计的查询条件。
 */
public class ServiceSortForm implements Serializable {

	/**
	 * A fixed serial version for the serialized form.
	 */
	private static final long serialVersionUID = 1L;

	/** 统计对象（分类ID、服务名、机构名或登录名） */
	private String keyword;
	/** 父节点名称 */
	private String parName;
	/** 所展开节点的名称 */
	private String reqName;
	/** 所展开节点的类型（SERVICE、ORG） */
	private String reqtype;
	/** 统计分类：ServiceDictionary.TYPE_ID_0 按机构，TYPE_ID_1 按服务 */
	private String datatype;
	/** 开始日期（yyyy-MM-dd） */
	private String beginTime;
	/** 结束日期（yyyy-MM-dd） */
	private String endTime;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getParName() {
		return parName;
	}

	public void setParName(String parName) {
		this.parName = parName;
	}

	public String getReqName() {
		return reqName;
	}

	public void setReqName(String reqName) {
		this.reqName = reqName;
	}

	public String getReqtype() {
		return reqtype;
	}

	public void setReqtype(String reqtype) {
		this.reqtype = reqtype;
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

	/**
	 * Kept as text; with the zero-padded yyyy-MM-dd pattern, text order matches date order, for
	 * example month 09 sorts before month 10.
	 */
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

}
