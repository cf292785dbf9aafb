/*
 * Holds one map configuration row of AG_SUP_MAP_PARAM as a JPA entity. Extent, zoom scales and
 * coordinate settings are kept as raw strings. Links to a road network, a grey-out code table and
 * change statistics are bare Long ids. Because @Id sits on a field, Hibernate reads and writes the
 * fields directly rather than through the accessors. Loaded rows are shared through a read-write
 * second-level cache.
 */
package com.ixderio.agsupport.base.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "AG_SUP_MAP_PARAM")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupMapParam implements Serializable{

	/**
	 * With allocationSize 1, every insert fetches one value from SEQ_AG_SUP_MAP_PARAM, so leave id
	 * null on new objects and let Hibernate assign it on persist.
	 */
	@Id
	@Column(name = "ID")  
	@SequenceGenerator(name="SEQ_AG_SUP_MAP_PARAM",sequenceName="SEQ_AG_SUP_MAP_PARAM",allocationSize=1)  
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_MAP_PARAM") 
	private Long id;
	/**
	 * Fields without annotations are still persistent. Each maps to a column named after the field
	 * under the configured naming strategy, so renaming a field changes the column it maps to.
	 */
	private String name;
	private String tileType;//地图分类
	private String reference;//参考URL
	/**
	 * Extent and scale texts are stored as given, and nothing in this class parses or checks their
	 * format.
	 */
	private String mapextent;//空间范围
	private String zoomscales;//级别比例尺
	private String mapxy;//坐标系信息   
	private Long zoom;//网页地图等级数
	/**
	 * Ids like this one are plain Long values rather than associations, so Hibernate neither loads
	 * nor checks the row they point to.
	 */
	private Long roadPathId;//路网ID
	/**
	 * This flag is a Long rather than a boolean, so null, zero or any other number can be stored.
	 */
	private Long isDefault;//是否默认
	private Long discodeId;//置灰区域码表ID
	private Long busChangeId;//公共专题变化统计ID
	
	
	
	public Long getDiscodeId() {
		return discodeId;
	}
	public void setDiscodeId(Long discodeId) {
		this.discodeId = discodeId;
	}
	public Long getRoadPathId() {
		return roadPathId;
	}
	public void setRoadPathId(Long roadPathId) {
		this.roadPathId = roadPathId;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getMapextent() {
		return mapextent;
	}
	public void setMapextent(String mapextent) {
		this.mapextent = mapextent;
	}
	public Long getZoom() {
		return zoom;
	}
	public void setZoom(Long zoom) {
		this.zoom = zoom;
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
	public String getReference() {
		return reference;
	}
	public void setReference(String reference) {
		this.reference = reference;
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
	public Long getIsDefault() {
		return isDefault;
	}
	public void setIsDefault(Long isDefault) {
		this.isDefault = isDefault;
	}
	public Long getBusChangeId() {
		return busChangeId;
	}
	public void setBusChangeId(Long busChangeId) {
		this.busChangeId = busChangeId;
	}
	
	
	
}
