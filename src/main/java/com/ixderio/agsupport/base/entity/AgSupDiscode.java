/*
 * Holds one division code as a JPA entity in AG_SUP_DISCODE, cached read-write by Hibernate. Each
 * row has its code and name, an owning organization, and an extent and center point kept as text.
 * It also has a level, the id of its parent row and the id of an AgSupDiscodeLocate configuration
 * row. Parent ids let rows form a tree that callers walk through parentDiscodeId.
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
@Table(name = "AG_SUP_DISCODE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupDiscode implements Serializable {

	/**
	 * Ids come from SEQ_AG_SUP_DISCODE with allocationSize 1. parentDiscodeId values refer to
	 * these ids.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_DISCODE", sequenceName = "SEQ_AG_SUP_DISCODE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_DISCODE")
	private Long id;
	/**
	 * The code is a String, so leading zeros are kept and comparisons are textual.
	 */
	private String discode;
	private String disname;
	private Long orgId;
	/**
	 * Extent and center point are stored as strings, and nothing here checks their format.
	 */
	private String extent;
    private Long discodeLevel;  //区划等级
	private Long parentDiscodeId;  //父ID
	private String centerPoint; //中心点
	private Long discodeLocateId;//对应配置表id

	public Long getDiscodeLocateId() {
		return discodeLocateId;
	}

	public void setDiscodeLocateId(Long discodeLocateId) {
		this.discodeLocateId = discodeLocateId;
	}

	public Long getDiscodeLevel() {
		return discodeLevel;
	}

	public void setDiscodeLevel(Long discodeLevel) {
		this.discodeLevel = discodeLevel;
	}

	public Long getParentDiscodeId() {
		return parentDiscodeId;
	}

	public void setParentDiscodeId(Long parentDiscodeId) {
		this.parentDiscodeId = parentDiscodeId;
	}

	public String getCenterPoint() {
		return centerPoint;
	}

	public void setCenterPoint(String centerPoint) {
		this.centerPoint = centerPoint;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDiscode() {
		return discode;
	}

	public void setDiscode(String discode) {
		this.discode = discode;
	}

	public String getDisname() {
		return disname;
	}

	public void setDisname(String disname) {
		this.disname = disname;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public String getExtent() {
		return extent;
	}

	public void setExtent(String extent) {
		this.extent = extent;
	}

}
