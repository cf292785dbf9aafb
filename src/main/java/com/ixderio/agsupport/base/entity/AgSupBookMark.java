/*
 * Maps rows of AG_SUP_BOOKMARK to a cached Hibernate entity: a named entry tied to a user id,
 * holding a map state string and a remark, with the user name and department stored alongside.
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
 * AG_SUP_BOOKMARK 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_BOOKMARK")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupBookMark implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Taken from SEQ_AG_SUP_BOOKMARK at persist time, with one sequence call per insert; null on a
	 * new instance.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_BOOKMARK", sequenceName = "SEQ_AG_SUP_BOOKMARK", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_BOOKMARK")
	private Long id;
	/**
	 * USER_ID is a plain Long rather than an association. userName and department live in their
	 * own columns, and Hibernate does not refresh them from any user record.
	 */
	@Column(name = "USER_ID")
	private Long userId;
	/**
	 * The map state is an opaque string sized 4000 for schema generation; this class does not
	 * parse or limit it.
	 */
	@Column(name = "MAP_STATE", length = 4000)
	private String mapState;
	@Column(name = "REMARK")
	private String remark;
	@Column(name = "MARK_NAME")
	private String markName;
	@Column(name = "USER_NAME")
	private String userName;
	@Column(name = "DEPARTMENT")
	private String department;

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

	public String getMapState() {
		return mapState;
	}

	public void setMapState(String mapState) {
		this.mapState = mapState;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getMarkName() {
		return markName;
	}

	public void setMarkName(String markName) {
		this.markName = markName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

}
