/*
 * Maps one row of AC_USER_FUNC, a per-user grant or revocation of one function, as a Hibernate
 * entity cached with read-write locking. The user, function, module and application are raw id
 * columns, so reading a row loads none of them. The class does not stop two rows existing for the
 * same user and function.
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
 * 用户功能统一授权（表 AC_USER_FUNC，主键取自序列 SEQ_AC_USER_FUNC）
 */
@Entity
@Table(name = "AC_USER_FUNC")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AcUserFunc implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	@Id
	@Column(name = "UF_ID")
	@SequenceGenerator(name = "SEQ_AC_USER_FUNC", sequenceName = "SEQ_AC_USER_FUNC", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AC_USER_FUNC")
	private Long ufId;
	/** 用户ID */
	@Column(name = "USER_ID")
	private Long userId;
	/** 功能ID */
	@Column(name = "FUNC_ID")
	private Long funcId;
	/** 1 授权，0 撤销 */
	@Column(name = "AUTH_TYPE")
	private String authType;
	/** 模块ID */
	@Column(name = "MODULE_ID")
	private Long moduleId;
	/** 应用ID */
	@Column(name = "APP_ID")
	private Long appId;

	/**
	 * Null on a new instance until persist draws a value from SEQ_AC_USER_FUNC.
	 */
	public Long getUfId() {
		return ufId;
	}

	public void setUfId(Long ufId) {
		this.ufId = ufId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getFuncId() {
		return funcId;
	}

	public void setFuncId(Long funcId) {
		this.funcId = funcId;
	}

	/**
	 * Returned exactly as stored. A null, or any value other than the two listed, is neither
	 * rejected nor mapped here, so callers decide how such rows count.
	 */
	public String getAuthType() {
		return authType;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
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
