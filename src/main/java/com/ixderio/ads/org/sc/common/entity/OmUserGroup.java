/*
 * Maps one row of OM_USER_GROUP, a link table that pairs one user id with one work-group id under
 * its own sequence-generated key (SEQ_OM_USER_GROUP, one value per insert). Both sides are plain
 * numeric columns, not mapped associations.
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
 * 用户与工作组关系（表 OM_USER_GROUP，主键取自序列 SEQ_OM_USER_GROUP）
 */
@Entity
@Table(name = "OM_USER_GROUP")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class OmUserGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	@Id
	@Column(name = "UG_ID")
	@SequenceGenerator(name = "SEQ_OM_USER_GROUP", sequenceName = "SEQ_OM_USER_GROUP", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_OM_USER_GROUP")
	private Long ugId;
	/** 用户ID */
	@Column(name = "USER_ID")
	private Long userId;
	/** 工作组ID */
	@Column(name = "GROUP_ID")
	private Long groupId;

	public Long getUgId() {
		return ugId;
	}

	public void setUgId(Long ugId) {
		this.ugId = ugId;
	}

	public Long getUserId() {
		return userId;
	}

	/**
	 * Only the number is stored; JPA does not load or validate the user, and this class does not
	 * prevent the same user and group pair from being stored twice.
	 */
	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}
}
