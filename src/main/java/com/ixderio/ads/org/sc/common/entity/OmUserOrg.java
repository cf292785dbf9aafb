/*
 * Maps one row of OM_USER_ORG, which links one user id to one organisation id and flags whether
 * that organisation is the user's main one. The key comes one value at a time from
 * SEQ_OM_USER_ORG, and both ids are plain columns without mapped associations.
 */
package com.ixderio.ads.org.sc.common.entity;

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
 * 用户与组织关系（表 OM_USER_ORG，主键取自序列 SEQ_OM_USER_ORG）
 */
@Entity
@Table(name = "OM_USER_ORG")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class OmUserOrg implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	@Id
	@Column(name = "UO_ID")
	@SequenceGenerator(name = "SEQ_OM_USER_ORG", sequenceName = "SEQ_OM_USER_ORG", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_OM_USER_ORG")
	private Long uoId;
	/** 用户ID */
	@Column(name = "USER_ID")
	private Long userId;
	/** 组织ID */
	@Column(name = "ORG_ID")
	private Long orgId;
	/** 是否主组织 1是 0否 */
	@Column(name = "IS_MAIN")
	private String isMain;

	public Long getUoId() {
		return uoId;
	}

	public void setUoId(Long uoId) {
		this.uoId = uoId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public String getIsMain() {
		return isMain;
	}

	/**
	 * A string flag, so compare it with equals; nothing in this class ensures that only one row
	 * per user carries the main flag.
	 */
	public void setIsMain(String isMain) {
		this.isMain = isMain;
	}
}
