/*
 * Maps rows of AG_SUP_TEMPLATE_ATTR onto a bean that Hibernate loads, caches read-write when
 * enabled, and saves on flush. Each row holds a templateId, a sortNo, and root, firstCatalog and
 * secondCatalog text.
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
 * AG_SUP_TEMPLATE_ATTR 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_TEMPLATE_ATTR")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupTemplateAttr implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned from SEQ_AG_SUP_TEMPLATE_ATTR on first persist, one sequence value per insert.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_TEMPLATE_ATTR", sequenceName = "SEQ_AG_SUP_TEMPLATE_ATTR", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_TEMPLATE_ATTR")
	private Long id;
	/**
	 * A bare number, not a relation, so loading a row does not load anything it points to.
	 */
	@Column(name = "TEMPLATE_ID")
	private Long templateId;
	/**
	 * A Long, so it can be null. No ordering is applied here, so callers must sort by it in their
	 * own queries, where nulls fall first or last by database rules.
	 */
	@Column(name = "SORT_NO")
	private Long sortNo;
	/**
	 * The three text levels are independent; nothing here requires secondCatalog to be empty when
	 * firstCatalog is.
	 */
	@Column(name = "ROOT")
	private String root;
	@Column(name = "FIRST_CATALOG")
	private String firstCatalog;
	@Column(name = "SECOND_CATALOG")
	private String secondCatalog;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Long templateId) {
		this.templateId = templateId;
	}

	public Long getSortNo() {
		return sortNo;
	}

	public void setSortNo(Long sortNo) {
		this.sortNo = sortNo;
	}

	public String getRoot() {
		return root;
	}

	public void setRoot(String root) {
		this.root = root;
	}

	public String getFirstCatalog() {
		return firstCatalog;
	}

	public void setFirstCatalog(String firstCatalog) {
		this.firstCatalog = firstCatalog;
	}

	public String getSecondCatalog() {
		return secondCatalog;
	}

	public void setSecondCatalog(String secondCatalog) {
		this.secondCatalog = secondCatalog;
	}

}
