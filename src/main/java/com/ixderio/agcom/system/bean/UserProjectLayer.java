/*
 * Links a user, a project and a layer: userId and projectId are boxed Longs that may be null,
 * while layerId is a primitive long that reads 0 when never set.
 */
package com.ixderio.agcom.system.bean;

/**
 * 用户在专题中的图层
 */
public class UserProjectLayer {
	private Long userId;
	private Long projectId;
	private long layerId;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	public long getLayerId() {
		return layerId;
	}

	public void setLayerId(long layerId) {
		this.layerId = layerId;
	}
}
