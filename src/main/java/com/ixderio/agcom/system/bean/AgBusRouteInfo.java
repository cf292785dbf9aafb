/*
 * JPA entity that maps each row of BUS_ROUTE_INFO to a route code and name. It is stored in
 * Hibernate's second-level cache with read-write concurrency.
 */
package com.ixderio.agcom.system.bean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 公交线路
 */
@Entity
@Table(name = "BUS_ROUTE_INFO")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgBusRouteInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * CODE is the primary key and no generator is declared, so the caller assigns a unique route
	 * code.
	 */
	@Id
	@Column(name = "CODE")
	private String code;

	@Column(name = "NAME")
	private String name;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
