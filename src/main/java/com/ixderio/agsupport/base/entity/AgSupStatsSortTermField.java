/*
 * JPA entity for table AG_SUP_STATS_SORT_TERM_FIELD that ties a sort id and a term id to one field
 * name, held as bare Long ids without JPA relations. Its ids come from a sequence named
 * SEQ_AG_SUP_STATS_FIELD, which does not repeat the table name as the other entities' sequences
 * do, so database scripts must create exactly that name. Rows are cached read-write in the
 * second-level cache.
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

@Entity
@Table( name="AG_SUP_STATS_SORT_TERM_FIELD")
@Cache (usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupStatsSortTermField implements Serializable {
	
	@Id
	@Column (name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_STATS_FIELD", sequenceName = "SEQ_AG_SUP_STATS_FIELD",allocationSize = 1)
	@GeneratedValue(strategy= GenerationType.SEQUENCE,generator = "SEQ_AG_SUP_STATS_FIELD")
	private Long id;

	// No uniqueness is declared, so the same sortId and termId pair can appear in several rows,
	// each with its own fieldName.
	private Long sortId;
	
	private Long termId;
	
	private String fieldName;
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getSortId() {
		return sortId;
	}
	public void setSortId(Long sortId) {
		this.sortId = sortId;
	}
	public Long getTermId() {
		return termId;
	}
	public void setTermId(Long termId) {
		this.termId = termId;
	}
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	} 
	
}
