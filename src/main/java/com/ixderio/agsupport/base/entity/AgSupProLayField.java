/*
 * Attaches a stored SQL string to one project-layer link, as a row of AG_SUP_PRO_LAY_FIELD with a
 * sequence-generated id and a read-write second-level cache.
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
@Table(name = "AG_SUP_PRO_LAY_FIELD")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupProLayField implements Serializable{
	
	/**
	 *项目和图层关系表
	 */
	@Id
	@Column(name = "ID")  
	@SequenceGenerator(name="SEQ_AG_SUP_PRO_LAY_FIELD",sequenceName="SEQ_AG_SUP_PRO_LAY_FIELD", allocationSize=1)  
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_PRO_LAY_FIELD") 
	private Long id;
	
	//项目图层关系ID
	private Long projectLayerId;
	
	/**
	 * The statement is held as plain text; this class does not build, validate or run it, and it
	 * accepts null.
	 */
	private String querySql;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * The link is a bare Long id, so the project-layer row is not loaded or checked.
	 */
	public Long getProjectLayerId() {
		return projectLayerId;
	}

	public void setProjectLayerId(Long projectLayerId) {
		this.projectLayerId = projectLayerId;
	}

	/**
	 * 供属性查询时使用的查询SQL
	 * 
	 * @return
	 */
	public String getQuerySql() {
		return querySql;
	}

	public void setQuerySql(String querySql) {
		this.querySql = querySql;
	}
	
}
