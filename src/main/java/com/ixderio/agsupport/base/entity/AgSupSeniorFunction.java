/*
 * Maps rows of AG_SUP_SENIOR_FUNCTION to a bean that Hibernate loads, caches under the read-write
 * strategy when the second-level cache is on, and writes back on flush. Apart from the
 * sequence-generated key, each field is a direct getter and setter pair with no validation or
 * defaults.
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
 * AG_SUP_SENIOR_FUNCTION 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_SENIOR_FUNCTION")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupSeniorFunction implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned from SEQ_AG_SUP_SENIOR_FUNCTION on first persist, one sequence value per insert
	 * because allocationSize is 1; a new object keeps it null until then.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_SENIOR_FUNCTION", sequenceName = "SEQ_AG_SUP_SENIOR_FUNCTION", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_SENIOR_FUNCTION")
	private Long id;
	/**
	 * No uniqueness is declared in this mapping, so nothing here stops two rows sharing the same
	 * code.
	 */
	@Column(name = "FUNC_CODE")
	private String funcCode;
	@Column(name = "FUNC_NAME")
	private String funcName;
	@Column(name = "FUNC_TYPE")
	private String funcType;
	@Column(name = "FUNC_URL")
	private String funcUrl;
	@Column(name = "FUNC_ICON")
	private String funcIcon;
	@Column(name = "FUNC_DESC")
	private String funcDesc;
	/**
	 * Held as a String, so whatever values it carries are compared as text, not as numbers or
	 * booleans.
	 */
	@Column(name = "FUNC_OPEN")
	private String funcOpen;
	/**
	 * The only numeric column besides the key; as a Long it loads null when empty, so unbox it
	 * only after a null check.
	 */
	@Column(name = "FUNC_COMMON")
	private Long funcCommon;
	@Column(name = "REMARK")
	private String remark;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public void setFuncUrl(String funcUrl) {
		this.funcUrl = funcUrl;
	}

	public String getFuncIcon() {
		return funcIcon;
	}

	public void setFuncIcon(String funcIcon) {
		this.funcIcon = funcIcon;
	}

	public String getFuncDesc() {
		return funcDesc;
	}

	public void setFuncDesc(String funcDesc) {
		this.funcDesc = funcDesc;
	}

	public String getFuncOpen() {
		return funcOpen;
	}

	public void setFuncOpen(String funcOpen) {
		this.funcOpen = funcOpen;
	}

	public Long getFuncCommon() {
		return funcCommon;
	}

	public void setFuncCommon(Long funcCommon) {
		this.funcCommon = funcCommon;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
