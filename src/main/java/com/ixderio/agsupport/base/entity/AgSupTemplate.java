/*
 * Maps rows of AG_SUP_TEMPLATE, each a templateName and templateClass with a creator and
 * createTime, onto a bean that Hibernate loads, caches read-write when enabled, and saves on
 * flush.
 */
package com.ixderio.agsupport.base.entity;

import java.io.Serializable;
import java.util.Date;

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
 * AG_SUP_TEMPLATE 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_TEMPLATE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupTemplate implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled from SEQ_AG_SUP_TEMPLATE on first persist, one sequence value per insert.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_TEMPLATE", sequenceName = "SEQ_AG_SUP_TEMPLATE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_TEMPLATE")
	private Long id;
	@Column(name = "TEMPLATE_NAME")
	private String templateName;
	/**
	 * Stored as text; nothing in this class loads or checks a class by this name.
	 */
	@Column(name = "TEMPLATE_CLASS")
	private String templateClass;
	/**
	 * The creator is text, not a user id, so it does not link to any user row through this
	 * mapping.
	 */
	@Column(name = "CREATOR")
	private String creator;
	@Column(name = "CREATE_TIME")
	private Date createTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getTemplateClass() {
		return templateClass;
	}

	public void setTemplateClass(String templateClass) {
		this.templateClass = templateClass;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

}
