/*
 * Maps each row of ASM_SUB_SYS to a mutable object with a numeric key and four String columns for
 * name, url, developer and an md5 value.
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

/**
 * ASM_SUB_SYS 表对应的实体
 */
@Entity
@Table(name = "ASM_SUB_SYS")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AsmSubSys implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key column here is SUB_SYS_ID rather than ID, so the primary key is read with
	 * getSubSysId; Hibernate fills it from SEQ_ASM_SUB_SYS on persist, one value per insert.
	 */
	@Id
	@Column(name = "SUB_SYS_ID")
	@SequenceGenerator(name = "SEQ_ASM_SUB_SYS", sequenceName = "SEQ_ASM_SUB_SYS", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_ASM_SUB_SYS")
	private Long subSysId;
	@Column(name = "SUB_SYS_NAME")
	private String subSysName;
	@Column(name = "SUB_SYS_URL")
	private String subSysUrl;
	@Column(name = "DEVELOPER")
	private String developer;
	/**
	 * Only stored and returned; the entity computes no hash, so keeping this value consistent with
	 * anything else is the caller's job.
	 */
	@Column(name = "SUB_SYS_MD5")
	private String subSysMd5;

	public Long getSubSysId() {
		return subSysId;
	}

	public void setSubSysId(Long subSysId) {
		this.subSysId = subSysId;
	}

	public String getSubSysName() {
		return subSysName;
	}

	public void setSubSysName(String subSysName) {
		this.subSysName = subSysName;
	}

	public String getSubSysUrl() {
		return subSysUrl;
	}

	public void setSubSysUrl(String subSysUrl) {
		this.subSysUrl = subSysUrl;
	}

	public String getDeveloper() {
		return developer;
	}

	public void setDeveloper(String developer) {
		this.developer = developer;
	}

	public String getSubSysMd5() {
		return subSysMd5;
	}

	public void setSubSysMd5(String subSysMd5) {
		this.subSysMd5 = subSysMd5;
	}

}
