/*
 * Maps the link table between system functions and topics: each row stores one function ID and one
 * topic ID as plain Long values, not JPA relations. Nothing here loads or checks the referenced
 * records, so a link can point to a missing row, and duplicate pairs are kept out only if the
 * database forbids them.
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
 * 系统功能与专题关联表
 */
@Entity
@Table(name="AG_SUP_FUNC_EXTEND_PROJECT")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupFuncExtendProject implements Serializable{
	/**
	 * The sequence name SEQ_AG_SUP_FUNC_PROJECT is not derived from the table name, so the
	 * database scripts must create this exact sequence for inserts to succeed.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_FUNC_PROJECT", sequenceName = "SEQ_AG_SUP_FUNC_PROJECT", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_FUNC_PROJECT")
	private Long id;//主键id
	private Long projectId;//专题ID
	private Long agFuncId;//系统功能Id
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getProjectId() {
		return projectId;
	}
	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}
	public Long getAgFuncId() {
		return agFuncId;
	}
	public void setAgFuncId(Long agFuncId) {
		this.agFuncId = agFuncId;
	}
	
	
}
