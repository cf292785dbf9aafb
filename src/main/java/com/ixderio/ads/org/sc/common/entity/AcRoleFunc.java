/*
 * Maps one row of AC_ROLE_FUNC, granting a function id to a role id, as a Hibernate entity cached
 * with read-write locking. The moduleId and appId columns sit beside funcId in the same row.
 * Nothing in the class checks that they match the function's own module and application, so the
 * callers that write them keep that agreement.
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
 * 角色功能（表 AC_ROLE_FUNC，主键取自序列 SEQ_AC_ROLE_FUNC）
 */
@Entity
@Table(name = "AC_ROLE_FUNC")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AcRoleFunc implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	@Id
	@Column(name = "RF_ID")
	@SequenceGenerator(name = "SEQ_AC_ROLE_FUNC", sequenceName = "SEQ_AC_ROLE_FUNC", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AC_ROLE_FUNC")
	private Long rfId;
	/** 角色ID */
	@Column(name = "ROLE_ID")
	private Long roleId;
	/** 功能ID */
	@Column(name = "FUNC_ID")
	private Long funcId;
	/** 模块ID */
	@Column(name = "MODULE_ID")
	private Long moduleId;
	/** 应用ID */
	@Column(name = "APP_ID")
	private Long appId;

	/**
	 * Assigned from SEQ_AC_ROLE_FUNC on persist, with one sequence call per inserted row because
	 * allocationSize is 1.
	 */
	public Long getRfId() {
		return rfId;
	}

	public void setRfId(Long rfId) {
		this.rfId = rfId;
	}

	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public Long getFuncId() {
		return funcId;
	}

	public void setFuncId(Long funcId) {
		this.funcId = funcId;
	}

	public Long getModuleId() {
		return moduleId;
	}

	public void setModuleId(Long moduleId) {
		this.moduleId = moduleId;
	}

	public Long getAppId() {
		return appId;
	}

	public void setAppId(Long appId) {
		this.appId = appId;
	}
}
