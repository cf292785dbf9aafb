/*
 * Holds one node of a tree of map parameter settings: a name, tile type, reference, extent, zoom
 * scales, map coordinates, zoom, and ids for a road path, a discode and a parent. Unlike
 * DiscodeTreeNode it declares no children list of its own, so child handling is whatever
 * BaseTreeNode provides. Every field is a plain bean property with no checks.
 */
package com.ixderio.agsupport.base.web.Discode;

import com.ixderio.ads.fw.common.extmodel.base.BaseTreeNode;

public class SupMapParamTreeNode extends BaseTreeNode<SupMapParamTreeNode>{

	/**
	 * By bean naming, isCanManager/setCanManager expose this field as the property canManager.
	 */
	private boolean isCanManager;
	
	private String name;
	private String tileType;
	private String reference;
	/**
	 * The extent, zoom scales and coordinates are kept as strings, and this class neither parses
	 * nor checks their format.
	 */
	private String mapextent;
	private String zoomscales;
	private String mapxy;
    private Long zoom;
    private Long roadPathId; 
    /**
     * Stored as a Long rather than a boolean, so it can also be null when unset.
     */
    private Long isDefault;
    private Long discodeId; 
    private Long parentId; 
    
	public boolean isCanManager() {
		return isCanManager;
	}
	public void setCanManager(boolean isCanManager) {
		this.isCanManager = isCanManager;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTileType() {
		return tileType;
	}
	public void setTileType(String tileType) {
		this.tileType = tileType;
	}
	public String getReference() {
		return reference;
	}
	public void setReference(String reference) {
		this.reference = reference;
	}
	public String getMapextent() {
		return mapextent;
	}
	public void setMapextent(String mapextent) {
		this.mapextent = mapextent;
	}
	public String getZoomscales() {
		return zoomscales;
	}
	public void setZoomscales(String zoomscales) {
		this.zoomscales = zoomscales;
	}
	public String getMapxy() {
		return mapxy;
	}
	public void setMapxy(String mapxy) {
		this.mapxy = mapxy;
	}
	public Long getZoom() {
		return zoom;
	}
	public void setZoom(Long zoom) {
		this.zoom = zoom;
	}
	public Long getRoadPathId() {
		return roadPathId;
	}
	public void setRoadPathId(Long roadPathId) {
		this.roadPathId = roadPathId;
	}
	public Long getIsDefault() {
		return isDefault;
	}
	public void setIsDefault(Long isDefault) {
		this.isDefault = isDefault;
	}
	public Long getDiscodeId() {
		return discodeId;
	}  
	public void setDiscodeId(Long discodeId) {
		this.discodeId = discodeId;
	}
	public Long getParentId() {
		return parentId;
	}
	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}    
    
    
    
}
