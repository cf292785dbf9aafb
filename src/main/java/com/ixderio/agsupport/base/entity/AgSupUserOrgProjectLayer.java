/*
 * Maps each row of AG_SUP_USER_ORG_PROJECT_LAYER to a mutable object linking two ids,
 * userOrgProjectId and projectLayerId, both stored as nullable Long.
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
 * AG_SUP_USER_ORG_PROJECT_LAYER 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_USER_ORG_PROJECT_LAYER")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupUserOrgProjectLayer implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled on persist from SEQ_AG_SUP_USER_ORG_PROJECT_LAYER, one value per insert; null until
	 * saved.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_USER_ORG_PROJECT_LAYER", sequenceName = "SEQ_AG_SUP_USER_ORG_PROJECT_LAYER", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_USER_ORG_PROJECT_LAYER")
	private Long id;
	/**
	 * Plain Long columns rather than mapped relations, so loading this entity loads neither
	 * referenced row, deleting a referenced row does nothing here, and the caller must look both
	 * up.
	 */
	@Column(name = "USER_ORG_PROJECT_ID")
	private Long userOrgProjectId;
	@Column(name = "PROJECT_LAYER_ID")
	private Long projectLayerId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserOrgProjectId() {
		return userOrgProjectId;
	}

	public void setUserOrgProjectId(Long userOrgProjectId) {
		this.userOrgProjectId = userOrgProjectId;
	}

	public Long getProjectLayerId() {
		return projectLayerId;
	}

	public void setProjectLayerId(Long projectLayerId) {
		this.projectLayerId = projectLayerId;
	}

}
