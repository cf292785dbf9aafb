/*
 * Maps each row of AG_SUP_USER_EXTEND_DISCODE to a mutable object pairing a userId with a disid,
 * both nullable Long, read and written through plain accessors.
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
 * AG_SUP_USER_EXTEND_DISCODE 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_USER_EXTEND_DISCODE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupUserExtendDiscode implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled on persist from SEQ_AG_SUP_USER_EXTEND_DISCODE, one value per insert; null until
	 * then.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_USER_EXTEND_DISCODE", sequenceName = "SEQ_AG_SUP_USER_EXTEND_DISCODE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_USER_EXTEND_DISCODE")
	private Long id;
	/**
	 * The mapping declares no unique constraint, so the same userId and disid pair can be saved
	 * twice unless the table itself forbids it.
	 */
	@Column(name = "USER_ID")
	private Long userId;
	@Column(name = "DISID")
	private Long disid;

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

	public Long getDisid() {
		return disid;
	}

	public void setDisid(Long disid) {
		this.disid = disid;
	}

}
