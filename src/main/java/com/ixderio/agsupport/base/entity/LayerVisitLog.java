/*
 * Maps each row of LAYER_VISIT_LOG to a mutable object of seven columns recording a layer id, data
 * size, ip, visit date, user id and ticktId for one access.
 */
package com.ixderio.agsupport.base.entity;

import java.io.Serializable;
import java.util.Date;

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
 * LAYER_VISIT_LOG 表对应的实体
 */
@Entity
@Table(name = "LAYER_VISIT_LOG")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class LayerVisitLog implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled on persist from SEQ_LAYER_VISIT_LOG, one sequence value per insert; null before
	 * saving.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_LAYER_VISIT_LOG", sequenceName = "SEQ_LAYER_VISIT_LOG", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_LAYER_VISIT_LOG")
	private Long id;
	@Column(name = "LAYER_ID")
	private Long layerId;
	@Column(name = "DATA_SIZE")
	private Long dataSize;
	@Column(name = "IP")
	private String ip;
	/**
	 * java.util.Date is mutable and the getter returns the stored object itself, so callers that
	 * alter it alter this entity.
	 */
	@Column(name = "VISIT_DATE")
	private Date visitDate;
	/**
	 * Held as String here, unlike the Long userId in most other entities, so joins or comparisons
	 * against those need a conversion.
	 */
	@Column(name = "USER_ID")
	private String userId;
	@Column(name = "TICKT_ID")
	private String ticktId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getLayerId() {
		return layerId;
	}

	public void setLayerId(Long layerId) {
		this.layerId = layerId;
	}

	public Long getDataSize() {
		return dataSize;
	}

	public void setDataSize(Long dataSize) {
		this.dataSize = dataSize;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Date getVisitDate() {
		return visitDate;
	}

	public void setVisitDate(Date visitDate) {
		this.visitDate = visitDate;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTicktId() {
		return ticktId;
	}

	public void setTicktId(String ticktId) {
		this.ticktId = ticktId;
	}

}
