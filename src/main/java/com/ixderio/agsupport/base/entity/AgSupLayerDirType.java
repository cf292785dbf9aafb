/*
 * Maps AG_SUP_LAYER_DIR_TYPE, linking a document directory entry to a resource through two plain
 * Long IDs. resType says what kind of resource the row refers to. Unlike the other entities here,
 * this class does not implement Serializable.
 */
package com.ixderio.agsupport.base.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 文档和图层关联表
 */
@Entity
@Table(name="AG_SUP_LAYER_DIR_TYPE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupLayerDirType {
	/**
	 * Filled from SEQ_AG_SUP_LAYER_DIR_TYPE on insert, one sequence value per row.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_LAYER_DIR_TYPE", sequenceName = "SEQ_AG_SUP_LAYER_DIR_TYPE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_LAYER_DIR_TYPE")
	private Long id;//文档目录和图层关联表ID
	private Long dirTypeId;//文档目录ID
	private Long layerId;//图层ID
	/**
	 * The category is a String code, so filters must compare with "1", "2" or "3" as text; layerId
	 * is read together with this code.
	 */
	private String resType;//资源类别，1-图层；2-视频；3-采用kaltura平台存储
	
	public String getResType() {
		return resType;
	}
	public void setResType(String resType) {
		this.resType = resType;
	}

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getDirTypeId() {
		return dirTypeId;
	}
	public void setDirTypeId(Long dirTypeId) {
		this.dirTypeId = dirTypeId;
	}
	public Long getLayerId() {
		return layerId;
	}
	public void setLayerId(Long layerId) {
		this.layerId = layerId;
	}
	
}
