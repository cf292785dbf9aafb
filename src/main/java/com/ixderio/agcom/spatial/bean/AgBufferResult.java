/*
 * Pairs a list of AgGeometry buffer shapes with a list of AgFeatureSet results. Both start null
 * and are filled only through the setters, and nothing here ties an entry in one list to an entry
 * in the other.
 */
package com.ixderio.agcom.spatial.bean;

import java.util.List;

public class AgBufferResult {
	private List<com.ixderio.agcom.spatial.bean.AgGeometry> bufferGeometry;
	private List<com.ixderio.agcom.spatial.bean.AgFeatureSet> featureSets;
	public List<com.ixderio.agcom.spatial.bean.AgGeometry> getBufferGeometry() {
		return bufferGeometry;
	}
	public void setBufferGeometry(List<com.ixderio.agcom.spatial.bean.AgGeometry> bufferGeometry) {
		this.bufferGeometry = bufferGeometry;
	}
	public List<com.ixderio.agcom.spatial.bean.AgFeatureSet> getFeatureSets() {
		return featureSets;
	}
	public void setFeatureSets(List<com.ixderio.agcom.spatial.bean.AgFeatureSet> featureSets) {
		this.featureSets = featureSets;
	}
}
