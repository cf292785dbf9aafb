/*
 * Holds one URL tied to a project layer as a BaseForm bean: a name, an address, a numeric type, a
 * sort number and a parameter string. All fields are boxed numbers or Strings and start null. The
 * class does no parsing or validation.
 */
package com.ixderio.agsupport.base.web.UrlAssociation.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 图层关联URL表单
 */
public class AgSupLayerUrlForm extends BaseForm {

	private Long id;// 主键
	private Long projectLayerId;// 项目图层
	private String urlName;// URL名称
	private String url;// URL地址
	/**
	 * urlType is a Long code. This class defines no meaning or range for it.
	 */
	private Long urlType;// URL类型
	/**
	 * sortNo is null when unset, so any ordering that unboxes it must handle null first.
	 */
	private Long sortNo;// 排序号
	/**
	 * urlParam is one String. Nothing here splits it into separate parameters.
	 */
	private String urlParam;// URL参数

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getProjectLayerId() {
		return projectLayerId;
	}

	public void setProjectLayerId(Long projectLayerId) {
		this.projectLayerId = projectLayerId;
	}

	public String getUrlName() {
		return urlName;
	}

	public void setUrlName(String urlName) {
		this.urlName = urlName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Long getUrlType() {
		return urlType;
	}

	public void setUrlType(Long urlType) {
		this.urlType = urlType;
	}

	public Long getSortNo() {
		return sortNo;
	}

	public void setSortNo(Long sortNo) {
		this.sortNo = sortNo;
	}

	public String getUrlParam() {
		return urlParam;
	}

	public void setUrlParam(String urlParam) {
		this.urlParam = urlParam;
	}
}
