/*
 * Maps one row of AC_PARTY_ROLE, linking a role id to a party id whose kind is given by partyType,
 * as a Hibernate entity cached with read-write locking. Both sides are plain Long columns, so no
 * join or cascade follows from this class. Nothing here stops the same role and party pair from
 * being stored twice.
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
 * 角色与机构/工作组/岗位关系（表 AC_PARTY_ROLE，主键取自序列 SEQ_AC_PARTY_ROLE）
 */
@Entity
@Table(name = "AC_PARTY_ROLE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AcPartyRole implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	@Id
	@Column(name = "PR_ID")
	@SequenceGenerator(name = "SEQ_AC_PARTY_ROLE", sequenceName = "SEQ_AC_PARTY_ROLE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AC_PARTY_ROLE")
	private Long prId;
	/** 角色ID */
	@Column(name = "ROLE_ID")
	private Long roleId;
	/** ORG/GROUP/POSITION */
	@Column(name = "PARTY_TYPE")
	private String partyType;
	/** 归属方ID */
	@Column(name = "PARTY_ID")
	private Long partyId;

	public Long getPrId() {
		return prId;
	}

	public void setPrId(Long prId) {
		this.prId = prId;
	}

	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	/**
	 * A free string. The class checks no value, so the allowed set is kept only by callers.
	 */
	public String getPartyType() {
		return partyType;
	}

	public void setPartyType(String partyType) {
		this.partyType = partyType;
	}

	public Long getPartyId() {
		return partyId;
	}

	public void setPartyId(Long partyId) {
		this.partyId = partyId;
	}
}
