/*
 * Maps rows of BUS_STATION_INFO to a Hibernate entity with an id, a name, a code and a shape
 * string. The entity is kept in the second-level cache with read-write concurrency.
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
 * 公交站点（表 BUS_STATION_INFO）：站点名称、编码与位置
 */
@Entity
@Table(name = "BUS_STATION_INFO")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgBusStationInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id comes from the database sequence SEQ_BUS_STATION_INFO at persist time. allocationSize
	 * 1 makes Hibernate ask the sequence once for each new row, and the id stays null on a new
	 * instance until it is persisted.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_BUS_STATION_INFO", sequenceName = "SEQ_BUS_STATION_INFO", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_BUS_STATION_INFO")
	private Long id;
	@Column(name = "NAME")
	private String name;
	@Column(name = "CODE")
	private String code;
	/**
	 * Length 4000 applies to schema generation and validation only; this class neither truncates
	 * nor checks the value.
	 */
	@Column(name = "SHAPE", length = 4000)
	private String shape;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getShape() {
		return shape;
	}

	public void setShape(String shape) {
		this.shape = shape;
	}

}
