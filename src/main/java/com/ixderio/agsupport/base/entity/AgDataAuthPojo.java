/*
 * Maps one row of the BESTAUTH_V1 table to a JPA entity for a data-authorisation record: the layer
 * and scope granted, to whom, the comparison scopes at four levels, and who performed the
 * operation and when. Hibernate reads and writes the fields through the getters and setters. It
 * generates the key from a database sequence on insert and keeps instances in its second-level
 * cache with a read-write strategy, so rows changed by SQL outside Hibernate can be served stale
 * until the cache entry is evicted.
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
 * Implementing Serializable lets instances be passed by value or held in caches that serialise
 * them, so any new field should also be of a serialisable type.
 */
@Entity
@Table(name="BESTAUTH_V1")
@Cache(usage= CacheConcurrencyStrategy.READ_WRITE)
public class AgDataAuthPojo implements Serializable{
	
	/**
	 * With allocationSize=1, Hibernate draws one value from SEQ_BESTAUTH_V1 for each insert and
	 * uses it directly as the id, with no pooled block. A new instance has a null id until it is
	 * persisted.
	 */
	@Id
	@Column(name="ID")
	@SequenceGenerator(name="SEQ_BESTAUTH_V1", sequenceName="SEQ_BESTAUTH_V1", allocationSize=1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE,generator="SEQ_BESTAUTH_V1")
	private Long id;
	//数据授权图
	private String dayHow;
	//数据范围名称
	private String datascope;
	//权限比对范围
	private String checkscope;
	//国家安全机关数据权限比对范围
	private String checkscope_1;
	//省安全机关数据权限比对范围
	private String checkscope_2;
	//市安全机关数据权限比对范围
	private String checkscope_3;
	//区县安全机关数据权限比对范围
	private String checkscope_4;
	//授权数据图层
	private String authorizationdata;
	//授权用户
	private String authorizationuser;
	//授权到人或者编码
	private String authorizaper;
	//授权范围
	private String extent;

	//操作用户
	private String authuser;
	//操作时间
	private java.util.Date authtime;
	//用户操作
	private String useroperation;
	//操作作用到人或编码上
	private String towhich;

	//字段是否已转换编码（默认是空，分别是0和1）
	private String typeflag;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDayHow() {
		return dayHow;
	}

	public void setDayHow(String dayHow) {
		this.dayHow = dayHow;
	}

	public String getDatascope() {
		return datascope;
	}

	public void setDatascope(String datascope) {
		this.datascope = datascope;
	}

	
	public String getAuthorizationdata() {
		return authorizationdata;
	}

	public void setAuthorizationdata(String authorizationdata) {
		this.authorizationdata = authorizationdata;
	}

	public String getAuthorizationuser() {
		return authorizationuser;
	}

	public void setAuthorizationuser(String authorizationuser) {
		this.authorizationuser = authorizationuser;
	}

	public String getAuthorizaper() {
		return authorizaper;
	}

	public void setAuthorizaper(String authorizaper) {
		this.authorizaper = authorizaper;
	}

	public String getExtent() {
		return extent;
	}

	public void setExtent(String extent) {
		this.extent = extent;
	}

	public String getAuthuser() {
		return authuser;
	}

	public void setAuthuser(String authuser) {
		this.authuser = authuser;
	}

	/**
	 * authtime is a java.util.Date here but a String in AgDataPowerPojo, so moving a value between
	 * the two classes needs an explicit format or parse step.
	 */
	public java.util.Date getAuthtime() {
		return authtime;
	}

	public void setAuthtime(java.util.Date authtime) {
		this.authtime = authtime;
	}

	public String getUseroperation() {
		return useroperation;
	}

	public void setUseroperation(String useroperation) {
		this.useroperation = useroperation;
	}

	public String getTowhich() {
		return towhich;
	}

	public void setTowhich(String towhich) {
		this.towhich = towhich;
	}

	/**
	 * The four numbered check scopes sit beside the general checkscope, and nothing in the entity
	 * links them, so the caller decides which one applies.
	 */
	public String getCheckscope_1() {
		return checkscope_1;
	}

	public void setCheckscope_1(String checkscope_1) {
		this.checkscope_1 = checkscope_1;
	}

	public String getCheckscope_2() {
		return checkscope_2;
	}

	public void setCheckscope_2(String checkscope_2) {
		this.checkscope_2 = checkscope_2;
	}

	public String getCheckscope_3() {
		return checkscope_3;
	}

	public void setCheckscope_3(String checkscope_3) {
		this.checkscope_3 = checkscope_3;
	}

	public String getCheckscope_4() {
		return checkscope_4;
	}

	public void setCheckscope_4(String checkscope_4) {
		this.checkscope_4 = checkscope_4;
	}

	public String getCheckscope() {
		return checkscope;
	}

	public void setCheckscope(String checkscope) {
		this.checkscope = checkscope;
	}

	/**
	 * typeflag is a String, so its values are compared as text, for example "0" against "1", and
	 * null remains a third state distinct from both.
	 */
	public String getTypeflag() {
		return typeflag;
	}

	public void setTypeflag(String typeflag) {
		this.typeflag = typeflag;
	}
}
