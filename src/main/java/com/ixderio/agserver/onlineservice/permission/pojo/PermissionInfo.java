/*
 * Mutable holder for one permission record with five string fields: dyprivId, privId, dyId, opers
 * and layers. It has no validation or logic beyond constructors, getters and setters.
 */
package com.ixderio.agserver.onlineservice.permission.pojo;

public class PermissionInfo {
	private String dyprivId;
	private String privId;
	private String dyId;
	private String opers;
	private String layers;
	
	/**
	 * Every field stays null until a setter is called.
	 */
	public PermissionInfo(){}
	
	/**
	 * opers and layers stay null with this constructor, so readers of getOpers or getLayers must
	 * allow for null.
	 */
	public PermissionInfo(String dyprivId,String privId,String dyId){
		this.dyprivId=dyprivId;
		this.privId=privId;
		this.dyId=dyId;
	}
	
	public PermissionInfo(String dyprivId, String privId, String dyId,String opers, String layers){
		this.dyprivId=dyprivId;
		this.privId=privId;
		this.dyId=dyId;
		this.opers=opers;
		this.layers=layers;
	}
	public String getOpers() {
		return opers;
	}
	public void setOpers(String opers) {
		this.opers = opers;
	}
	public String getLayers() {
		return layers;
	}
	public void setLayers(String layers) {
		this.layers = layers;
	}

	public String getDyprivId() {
		return dyprivId;
	}
	public void setDyprivId(String dyprivId) {
		this.dyprivId = dyprivId;
	}
	public String getPrivId() {
		return privId;
	}
	public void setPrivId(String privId) {
		this.privId = privId;
	}
	public String getDyId() {
		return dyId;
	}
	public void setDyId(String dyId) {
		this.dyId = dyId;
	}
	
	
}
