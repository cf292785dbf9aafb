/*
 * Bundles a buffer distance kept as text, a list of geometry strings and a list of per-layer
 * AgLayerQueryParam settings. distance and geometry start null, and nothing here parses or checks
 * any of them.
 */
package com.ixderio.agcom.spatial.bean;

import java.util.List;

public class AgLayerBufferParam {
	private String distance = null;
	private List<String> geometry = null;
	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	private List<AgLayerQueryParam> layerParams;

	public List<AgLayerQueryParam> getLayerParams() {
		return layerParams;
	}

	public void setLayerParams(List<AgLayerQueryParam> layerParams) {
		this.layerParams = layerParams;
	}

	public List<String> getGeometry() {
		return geometry;
	}

	public void setGeometry(List<String> geometry) {
		this.geometry = geometry;
	}
	
}
