/*
 * Maps one row of AC_FUNCTION to a JPA entity with one field per column and plain accessors. The
 * ID comes from SEQ_AC_FUNCTION, one value per insert. Rows sit in Hibernate's read-write
 * second-level cache, so edits made outside Hibernate can leave stale entries. moduleId ties a
 * function to its module by ID only, with no mapped relation, so nothing here checks that the
 * module exists.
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
 * 功能（表 AC_FUNCTION，主键取自序列 SEQ_AC_FUNCTION）
 */
@Entity
@Table(name = "AC_FUNCTION")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AcFunction implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 功能ID */
	@Id
	@Column(name = "FUNC_ID")
	@SequenceGenerator(name = "SEQ_AC_FUNCTION", sequenceName = "SEQ_AC_FUNCTION", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AC_FUNCTION")
	private Long funcId;
	/** 功能代码 */
	@Column(name = "FUNC_CODE")
	private String funcCode;
	/** 功能名称 */
	@Column(name = "FUNC_NAME")
	private String funcName;
	/** 功能类型 */
	@Column(name = "FUNC_TYPE")
	private String funcType;
	/** 功能URL */
	@Column(name = "FUNC_URL")
	private String funcUrl;
	/** 所属模块ID */
	@Column(name = "MODULE_ID")
	private Long moduleId;
	/** 是否菜单 */
	@Column(name = "IS_MENU")
	private String isMenu;
	/** 是否有效 */
	@Column(name = "IS_ACTIVE")
	private String isActive;
	/** 排序号 */
	@Column(name = "SORT_NO")
	private Integer sortNo;
	/** 备注 */
	@Column(name = "REMARK")
	private String remark;

	public Long getFuncId() {
		return funcId;
	}

	public void setFuncId(Long funcId) {
		this.funcId = funcId;
	}

	public String getFuncCode() {
		return funcCode;
	}

	public void setFuncCode(String funcCode) {
		this.funcCode = funcCode;
	}

	public String getFuncName() {
		return funcName;
	}

	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}

	public String getFuncType() {
		return funcType;
	}

	public void setFuncType(String funcType) {
		this.funcType = funcType;
	}

	public String getFuncUrl() {
		return funcUrl;
	}

	/**
	 * The URL is stored as text with no format check.
	 */
	public void setFuncUrl(String funcUrl) {
		this.funcUrl = funcUrl;
	}

	public Long getModuleId() {
		return moduleId;
	}

	public void setModuleId(Long moduleId) {
		this.moduleId = moduleId;
	}

	public String getIsMenu() {
		return isMenu;
	}

	/**
	 * The menu flag is a string code taken as given; setting it creates no AC_MENU row, since
	 * AcMenu links back through its own FUNC_ID column.
	 */
	public void setIsMenu(String isMenu) {
		this.isMenu = isMenu;
	}

	public String getIsActive() {
		return isActive;
	}

	/**
	 * isActive is a string code; inactive rows are still loaded and cached like any other row.
	 */
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public Integer getSortNo() {
		return sortNo;
	}

	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
