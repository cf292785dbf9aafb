/*
 * Holds one parameter of a url entry: a name, a value, a separator string, a urlId string and an
 * optional LayerMis reference, through plain accessors with no assembly logic.
 */
package com.ixderio.agcom.system.bean;

/**
 * 图层外部链接的参数
 */
public class LayerUrlParam {
	private String id;
	private String paramName;
	private String paramValue;
	/**
	 * Has the same String type as LayerUrl.id, and nothing here checks that a matching entry
	 * exists.
	 */
	private String urlId;
	private String paramSplit;
	/**
	 * An object reference stored as given, null when unset.
	 */
	private LayerMis layerMis;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}

	public String getUrlId() {
		return urlId;
	}

	public void setUrlId(String urlId) {
		this.urlId = urlId;
	}

	public String getParamSplit() {
		return paramSplit;
	}

	public void setParamSplit(String paramSplit) {
		this.paramSplit = paramSplit;
	}

	public LayerMis getLayerMis() {
		return layerMis;
	}

	public void setLayerMis(LayerMis layerMis) {
		this.layerMis = layerMis;
	}
}
