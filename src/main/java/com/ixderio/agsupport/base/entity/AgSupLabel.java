/*
 * Maps one row of the AG_SUP_LABEL table to a Hibernate-managed object. Each field is bound to the
 * column named in its @Column. Because @Id sits on a field, the provider reads and writes the
 * fields directly, so getters and setters never run during load or flush. New rows take their ID
 * from a database sequence, and loaded rows may be served from the second-level cache.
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
 * AG_SUP_LABEL 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_LABEL")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupLabel implements Serializable {

	/**
	 * Kept fixed so that instances serialized before a recompile can still be read back, as long
	 * as the field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * With allocationSize 1, each insert asks SEQ_AG_SUP_LABEL for one value and uses it
	 * unchanged, so IDs match the sequence even if other writers draw from it too.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_LABEL", sequenceName = "SEQ_AG_SUP_LABEL", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_LABEL")
	private Long id;
	/**
	 * Stored as a plain string: the entity does no date parsing, so comparing or sorting on this
	 * column is done by characters.
	 */
	@Column(name = "UPDATE_DATE")
	private String updateDate;
	@Column(name = "NAME")
	private String name;
	@Column(name = "CONTEXT")
	private String context;
	@Column(name = "GEOMETRY_TEXT")
	private String geometryText;
	@Column(name = "STATE")
	private String state;
	@Column(name = "USER_ID")
	private String userId;
	@Column(name = "DEPARTMENT")
	private String department;
	@Column(name = "PROJECT_ID")
	private String projectId;
	@Column(name = "USER_NAME")
	private String userName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getGeometryText() {
		return geometryText;
	}

	public void setGeometryText(String geometryText) {
		this.geometryText = geometryText;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
