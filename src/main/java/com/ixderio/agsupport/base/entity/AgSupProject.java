/*
 * Maps one row of AG_SUP_PROJECT: a named project with its state, creator, organization, map
 * parameter ID, power code, sort number, icon and image size. The provider sets the fields
 * directly, and the ID is drawn from a sequence, one value per insert. Rows may come from the
 * READ_WRITE second-level cache, which stays current only for writes made through Hibernate.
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
 * AG_SUP_PROJECT 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_PROJECT")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupProject implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_PROJECT", sequenceName = "SEQ_AG_SUP_PROJECT", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_PROJECT")
	private Long id;
	@Column(name = "PROJECT_NAME")
	private String projectName;
	@Column(name = "STATE")
	private String state;
	/**
	 * Text, not a date type; the entity accepts any string, so ordering on it goes by characters
	 * and matches time order only if every writer uses the same fixed-width format.
	 */
	@Column(name = "CREATE_TIME")
	private String createTime;
	@Column(name = "CREATOR")
	private String creator;
	@Column(name = "ORG_ID")
	private Long orgId;
	@Column(name = "REMARK")
	private String remark;
	/**
	 * A plain ID; no map parameter row is loaded or checked through this mapping.
	 */
	@Column(name = "MAP_PARAM_ID")
	private Long mapParamId;
	@Column(name = "POWER_CODE")
	private String powerCode;
	/**
	 * Numeric, so ordering by it goes by value and 2 comes before 10; because it is a Long, an
	 * unset sort number is NULL, and where NULLs sort is left to the database.
	 */
	@Column(name = "SORT_NO")
	private Long sortNo;
	@Column(name = "PROJECT_ICON")
	private String projectIcon;
	/**
	 * imgHeight and imgWidth are independent nullable Longs, and nothing here requires both to be
	 * set or non-negative.
	 */
	@Column(name = "IMG_HEIGHT")
	private Long imgHeight;
	@Column(name = "IMG_WIDTH")
	private Long imgWidth;
	@Column(name = "ADMIN_CREATE")
	private String adminCreate;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Long getMapParamId() {
		return mapParamId;
	}

	public void setMapParamId(Long mapParamId) {
		this.mapParamId = mapParamId;
	}

	public String getPowerCode() {
		return powerCode;
	}

	public void setPowerCode(String powerCode) {
		this.powerCode = powerCode;
	}

	public Long getSortNo() {
		return sortNo;
	}

	public void setSortNo(Long sortNo) {
		this.sortNo = sortNo;
	}

	public String getProjectIcon() {
		return projectIcon;
	}

	public void setProjectIcon(String projectIcon) {
		this.projectIcon = projectIcon;
	}

	public Long getImgHeight() {
		return imgHeight;
	}

	public void setImgHeight(Long imgHeight) {
		this.imgHeight = imgHeight;
	}

	public Long getImgWidth() {
		return imgWidth;
	}

	public void setImgWidth(Long imgWidth) {
		this.imgWidth = imgWidth;
	}

	public String getAdminCreate() {
		return adminCreate;
	}

	public void setAdminCreate(String adminCreate) {
		this.adminCreate = adminCreate;
	}

}
