/*
 * JPA entity mapped to SYS_CONFIG that stores one configuration entry as key, value and memo,
 * cached read-write in Hibernate's second-level cache.
 */
package com.ixderio.ads.fw.sc.common.entity;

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
 * 系统配置项（键、值、说明）.
 */
@Entity
@Table(name = "SYS_CONFIG")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class SysConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is drawn from the SEQ_SYS_CONFIG sequence one value per insert and stays null until
	 * the entity is persisted.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_SYS_CONFIG", sequenceName = "SEQ_SYS_CONFIG", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_SYS_CONFIG")
	private Long id;

	/** 配置键 */
	@Column(name = "CONFIG_KEY", length = 100)
	private String key;

	/** 配置值 */
	@Column(name = "CONFIG_VALUE", length = 1000)
	private String value;

	/** 说明 */
	@Column(name = "MEMO", length = 500)
	private String memo;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * The key property maps to the CONFIG_KEY column and value maps to CONFIG_VALUE, so queries
	 * written against the entity use key and value, not the column names.
	 */
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
