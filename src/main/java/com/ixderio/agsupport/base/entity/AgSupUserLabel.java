/*
 * Maps each row of AG_SUP_USER_LABEL to one mutable object of 11 columns, 4 as Long and 7 as
 * String, covering the label, its owner and the sharing target. Nothing is mapped as a relation
 * and the setters check nothing, so consistency between ids and names rests with the callers.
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
 * AG_SUP_USER_LABEL 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_USER_LABEL")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupUserLabel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled on persist from SEQ_AG_SUP_USER_LABEL with allocationSize 1, so each insert costs one
	 * sequence call; null before saving.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_USER_LABEL", sequenceName = "SEQ_AG_SUP_USER_LABEL", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_USER_LABEL")
	private Long id;
	@Column(name = "LABEL_ID")
	private Long labelId;
	/**
	 * shareUserId and shareName, like shareToId with shareToName and userId with userName, are
	 * separate fields; changing an id leaves its name untouched.
	 */
	@Column(name = "SHARE_USER_ID")
	private Long shareUserId;
	@Column(name = "SHARE_NAME")
	private String shareName;
	/**
	 * A String, not a boolean, so any text including null is stored; callers comparing it must use
	 * the same literal values that writers use.
	 */
	@Column(name = "IS_SHARE")
	private String isShare;
	@Column(name = "SHARE_TO_ID")
	private Long shareToId;
	@Column(name = "SHARE_TO_NAME")
	private String shareToName;
	/**
	 * Free text with no link to any organisation row; the value is stored exactly as set.
	 */
	@Column(name = "SHARE_DEPARTMENT")
	private String shareDepartment;
	@Column(name = "USER_ID")
	private Long userId;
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

	public Long getLabelId() {
		return labelId;
	}

	public void setLabelId(Long labelId) {
		this.labelId = labelId;
	}

	public Long getShareUserId() {
		return shareUserId;
	}

	public void setShareUserId(Long shareUserId) {
		this.shareUserId = shareUserId;
	}

	public String getShareName() {
		return shareName;
	}

	public void setShareName(String shareName) {
		this.shareName = shareName;
	}

	public String getIsShare() {
		return isShare;
	}

	public void setIsShare(String isShare) {
		this.isShare = isShare;
	}

	public Long getShareToId() {
		return shareToId;
	}

	public void setShareToId(Long shareToId) {
		this.shareToId = shareToId;
	}

	public String getShareToName() {
		return shareToName;
	}

	public void setShareToName(String shareToName) {
		this.shareToName = shareToName;
	}

	public String getShareDepartment() {
		return shareDepartment;
	}

	public void setShareDepartment(String shareDepartment) {
		this.shareDepartment = shareDepartment;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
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
