/*
 * Maps one row of AC_USER_ROLE, pairing a user id with a role id, as a Hibernate entity cached
 * with read-write locking. Both ids are plain Long columns, not associations, so no cascade or
 * orphan removal applies. Duplicate pairs are not blocked by this class.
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
 * 用户角色（表 AC_USER_ROLE，主键取自序列 SEQ_AC_USER_ROLE）
 */
@Entity
@Table(name = "AC_USER_ROLE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AcUserRole implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	@Id
	@Column(name = "UR_ID")
	@SequenceGenerator(name = "SEQ_AC_USER_ROLE", sequenceName = "SEQ_AC_USER_ROLE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AC_USER_ROLE")
	private Long urId;
	/** 用户ID */
	@Column(name = "USER_ID")
	private Long userId;
	/** 角色ID */
	@Column(name = "ROLE_ID")
	private Long roleId;

	/**
	 * Drawn from SEQ_AC_USER_ROLE, one value per insert, since allocationSize is 1.
	 */
	public Long getUrId() {
		return urId;
	}

	public void setUrId(Long urId) {
		this.urId = urId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}
}
