/*
 * Maps one row of OM_ORG_ADMIN, tying a user id to an org id with an auth flag, as a Hibernate
 * entity. It is cached with read-write locking and keyed by a SEQ_OM_ORG_ADMIN value. User and org
 * are plain columns, so duplicate pairs and ids with no matching row are not rejected by this
 * class.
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
 * 组织管理员（表 OM_ORG_ADMIN，主键取自序列 SEQ_OM_ORG_ADMIN）
 */
@Entity
@Table(name = "OM_ORG_ADMIN")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class OmOrgAdmin implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	@Id
	@Column(name = "OA_ID")
	@SequenceGenerator(name = "SEQ_OM_ORG_ADMIN", sequenceName = "SEQ_OM_ORG_ADMIN", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_OM_ORG_ADMIN")
	private Long oaId;
	/** 管理员用户ID */
	@Column(name = "USER_ID")
	private Long userId;
	/** 组织ID */
	@Column(name = "ORG_ID")
	private Long orgId;
	/** 1 有管理员权限，0 仅可管理 */
	@Column(name = "AUTH")
	private String auth;

	public Long getOaId() {
		return oaId;
	}

	public void setOaId(Long oaId) {
		this.oaId = oaId;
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

	/**
	 * Returned as stored; values other than the two listed, including null, are not rejected here.
	 */
	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}
}
