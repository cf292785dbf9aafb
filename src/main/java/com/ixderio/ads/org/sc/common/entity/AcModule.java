/*
 * Maps one row of AC_MODULE to a mutable JPA bean that Hibernate reads and writes, and keeps in
 * its second-level cache with read-write locking. The row carries its own parent-module id and
 * application id. Both links are raw Long columns rather than mapped associations, so loading a
 * module loads neither of them. Keeping parent, level, sequence and leaf data consistent is up to
 * the callers. Changes made to the table outside Hibernate are not seen by cached copies until
 * those copies are evicted.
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
 * 模块（表 AC_MODULE，主键取自序列 SEQ_AC_MODULE）
 */
@Entity
@Table(name = "AC_MODULE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AcModule implements Serializable {

	/**
	 * Fixed at 1 so Java serialization does not derive an id from the class shape. Adding or
	 * removing fields keeps old serialized instances readable, but incompatible type changes still
	 * fail when they are read.
	 */
	private static final long serialVersionUID = 1L;

	/** 模块ID */
	@Id
	@Column(name = "MODULE_ID")
	@SequenceGenerator(name = "SEQ_AC_MODULE", sequenceName = "SEQ_AC_MODULE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AC_MODULE")
	private Long moduleId;
	/** 模块代码 */
	@Column(name = "MODULE_CODE")
	private String moduleCode;
	/** 模块名称 */
	@Column(name = "MODULE_NAME")
	private String moduleName;
	/** 上级模块ID */
	@Column(name = "PARENT_MODULE_ID")
	private Long parentModuleId;
	/** 模块层级 */
	@Column(name = "MODULE_LEVEL")
	private Integer moduleLevel;
	/** 模块序列 */
	@Column(name = "MODULE_SEQ")
	private String moduleSeq;
	/** 应用ID */
	@Column(name = "APP_ID")
	private Long appId;
	/** 是否叶子节点 */
	@Column(name = "IS_LEAF")
	private String isLeaf;
	/** 下级模块与功能数 */
	@Column(name = "SUB_COUNT")
	private Integer subCount;
	/** 排序号 */
	@Column(name = "SORT_NO")
	private Integer sortNo;
	/** 备注 */
	@Column(name = "REMARK")
	private String remark;

	/**
	 * On a new instance this stays null until persist draws the next SEQ_AC_MODULE value. With
	 * allocationSize 1, each insert takes exactly one value and none are reserved in blocks.
	 */
	public Long getModuleId() {
		return moduleId;
	}

	public void setModuleId(Long moduleId) {
		this.moduleId = moduleId;
	}

	public String getModuleCode() {
		return moduleCode;
	}

	public void setModuleCode(String moduleCode) {
		this.moduleCode = moduleCode;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public Long getParentModuleId() {
		return parentModuleId;
	}

	public void setParentModuleId(Long parentModuleId) {
		this.parentModuleId = parentModuleId;
	}

	public Integer getModuleLevel() {
		return moduleLevel;
	}

	public void setModuleLevel(Integer moduleLevel) {
		this.moduleLevel = moduleLevel;
	}

	public String getModuleSeq() {
		return moduleSeq;
	}

	public void setModuleSeq(String moduleSeq) {
		this.moduleSeq = moduleSeq;
	}

	public Long getAppId() {
		return appId;
	}

	public void setAppId(Long appId) {
		this.appId = appId;
	}

	public String getIsLeaf() {
		return isLeaf;
	}

	public void setIsLeaf(String isLeaf) {
		this.isLeaf = isLeaf;
	}

	/**
	 * Stored as given. Nothing here derives it from child rows or ties it to isLeaf, so it matches
	 * the real count only if the code that adds or removes children updates both.
	 */
	public Integer getSubCount() {
		return subCount;
	}

	public void setSubCount(Integer subCount) {
		this.subCount = subCount;
	}

	/**
	 * An Integer, so it is null when unset; unboxing that null into an int throws
	 * NullPointerException.
	 */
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
