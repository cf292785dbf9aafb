/*
 * Maps each row of LAYER_IMPORT to one mutable object of 11 columns, holding the user, layer, file
 * names, status, reason, remark, org and flag for an import, with a java.util.Date time.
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
 * LAYER_IMPORT 表对应的实体
 */
@Entity
@Table(name = "LAYER_IMPORT")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class LayerImport implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled on persist from SEQ_LAYER_IMPORT with allocationSize 1; null until the row is saved.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_LAYER_IMPORT", sequenceName = "SEQ_LAYER_IMPORT", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_LAYER_IMPORT")
	private Long id;
	@Column(name = "USER_ID")
	private Long userId;
	@Column(name = "TIME")
	private Date time;
	@Column(name = "LAYER_ID")
	private Long layerId;
	@Column(name = "FILE_NAME")
	private String fileName;
	@Column(name = "BACKUP_FILE_NAME")
	private String backupFileName;
	/**
	 * status and flag are unchecked Long codes; any value, including null, is written as set.
	 */
	@Column(name = "STATUS")
	private Long status;
	@Column(name = "REASON")
	private String reason;
	@Column(name = "REMARK")
	private String remark;
	@Column(name = "ORG_ID")
	private Long orgId;
	@Column(name = "FLAG")
	private Long flag;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	/**
	 * Returns the stored Date itself, not a copy, so changing the returned object changes this
	 * entity's state and can be flushed.
	 */
	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public Long getLayerId() {
		return layerId;
	}

	public void setLayerId(Long layerId) {
		this.layerId = layerId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getBackupFileName() {
		return backupFileName;
	}

	public void setBackupFileName(String backupFileName) {
		this.backupFileName = backupFileName;
	}

	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public Long getFlag() {
		return flag;
	}

	public void setFlag(Long flag) {
		this.flag = flag;
	}

}
