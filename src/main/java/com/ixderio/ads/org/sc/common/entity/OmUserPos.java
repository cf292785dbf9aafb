/*
 * Maps one row of OM_USER_POSITION, which links one user id to one position id and flags whether
 * that position is the user's main one. The key is drawn one value per insert from
 * SEQ_OM_USER_POSITION, and both ids are plain numeric columns rather than mapped associations.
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
 * 用户与岗位关系（表 OM_USER_POSITION，主键取自序列 SEQ_OM_USER_POSITION）
 */
@Entity
@Table(name = "OM_USER_POSITION")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class OmUserPos implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	@Id
	@Column(name = "UP_ID")
	@SequenceGenerator(name = "SEQ_OM_USER_POSITION", sequenceName = "SEQ_OM_USER_POSITION", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_OM_USER_POSITION")
	private Long upId;
	/** 用户ID */
	@Column(name = "USER_ID")
	private Long userId;
	/** 岗位ID */
	@Column(name = "POS_ID")
	private Long posId;
	/** 是否主岗位 1是 0否 */
	@Column(name = "IS_MAIN")
	private String isMain;

	public Long getUpId() {
		return upId;
	}

	public void setUpId(Long upId) {
		this.upId = upId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getPosId() {
		return posId;
	}

	public void setPosId(Long posId) {
		this.posId = posId;
	}

	public String getIsMain() {
		return isMain;
	}

	/**
	 * Stored as a string flag; this class does not check that a user has at most one row marked as
	 * main.
	 */
	public void setIsMain(String isMain) {
		this.isMain = isMain;
	}
}
