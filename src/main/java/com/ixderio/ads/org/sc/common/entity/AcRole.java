/*
 * Maps one row of AC_ROLE to a mutable Hibernate entity, cached with read-write locking, whose id
 * comes one value at a time from SEQ_AC_ROLE. Flags such as isActive are plain strings. The audit
 * fields creator, createTime, updator and updateTime are only stored: no listener or callback here
 * fills them, so they hold whatever the caller sets before flush.
 */
package com.ixderio.ads.org.sc.common.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 角色（表 AC_ROLE，主键取自序列 SEQ_AC_ROLE）
 */
@Entity
@Table(name = "AC_ROLE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AcRole implements Serializable {

	/**
	 * Kept at 1 explicitly so the serialized form is not tied to a computed id that would change
	 * whenever the class changes.
	 */
	private static final long serialVersionUID = 1L;

	/** 角色ID */
	@Id
	@Column(name = "ROLE_ID")
	@SequenceGenerator(name = "SEQ_AC_ROLE", sequenceName = "SEQ_AC_ROLE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AC_ROLE")
	private Long roleId;
	/** 角色代码 */
	@Column(name = "ROLE_CODE")
	private String roleCode;
	/** 角色名称 */
	@Column(name = "ROLE_NAME")
	private String roleName;
	/** 角色类型 */
	@Column(name = "ROLE_TYPE")
	private String roleType;
	/** 是否有效 */
	@Column(name = "IS_ACTIVE")
	private String isActive;
	/** 排序号 */
	@Column(name = "SORT_NO")
	private Integer sortNo;
	/** 创建人 */
	@Column(name = "CREATOR")
	private String creator;
	/** 创建时间 */
	@Column(name = "CREATE_TIME")
	@Temporal(TemporalType.TIMESTAMP)
	private Date createTime;
	/** 修改人 */
	@Column(name = "UPDATOR")
	private String updator;
	/** 修改时间 */
	@Column(name = "UPDATE_TIME")
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;
	/** 备注 */
	@Column(name = "REMARK")
	private String remark;

	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleType() {
		return roleType;
	}

	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}

	/**
	 * A string flag that this class never interprets; null and any unexpected text pass through
	 * unchanged.
	 */
	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public Integer getSortNo() {
		return sortNo;
	}

	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	/**
	 * Returns the Date instance the entity itself holds, so changing it in place alters the field
	 * without calling the setter. Hibernate's dirty check at flush still picks up the new value.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * Stores the caller's Date reference, so later changes to that object show up here too. It is
	 * mapped as TIMESTAMP, so both the date and the time of day are persisted.
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getUpdator() {
		return updator;
	}

	public void setUpdator(String updator) {
		this.updator = updator;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
