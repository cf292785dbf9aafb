/*
 * Holds one url entry for a layer, with its name, url, type and a list of LayerUrlParam children.
 * It has accessors only and does not build a final address from the params.
 */
package com.ixderio.agcom.system.bean;

import java.util.List;

/**
 * 图层关联的外部链接
 */
public class LayerUrl {
	private String id;
	private String projectLayerId;
	private String urlName;
	private String url;
	private String urlType;
	/**
	 * The list is stored and returned by reference and is null unless set, so callers iterating it
	 * should check for null first.
	 */
	private List<LayerUrlParam> urlParams;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProjectLayerId() {
		return projectLayerId;
	}

	public void setProjectLayerId(String projectLayerId) {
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

	public String getUrlType() {
		return urlType;
	}

	public void setUrlType(String urlType) {
		this.urlType = urlType;
	}

	public List<LayerUrlParam> getUrlParams() {
		return urlParams;
	}

	public void setUrlParams(List<LayerUrlParam> urlParams) {
		this.urlParams = urlParams;
	}
}
