/*
 * JPA entity for table AG_SUP_SERVICE_ORG that records a grant of a service bean to an
 * organization. Each row holds the organization, the grantor, the grant time, an expiry Date and a
 * state string. Getters are grouped before setters, and each simply reads or assigns one field.
 * Ids come from SEQ_AG_SUP_SERVICE_ORG, one value per insert, and rows are held in the
 * second-level cache with read-write concurrency.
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

@Entity
@Table( name="AG_SUP_SERVICE_ORG")
@Cache (usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupServiceOrg implements Serializable {
	// Fixed value, so serialized instances stay readable across builds that keep it; changing it
	// breaks deserialization of older copies.
	private static final long serialVersionUID = -5782120786524810459L;

	@Id
	@Column (name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_SERVICE_ORG", sequenceName = "SEQ_AG_SUP_SERVICE_ORG",allocationSize = 1)
	@GeneratedValue(strategy= GenerationType.SEQUENCE,generator = "SEQ_AG_SUP_SERVICE_ORG")
	private Long id;
	
	private Long   orgId;                   //服务授权的组织id
	private String orgName;                 //组织名称
	private Long   serviceBeanId;           //服务bean的id
	private Date   impowerTime;             //授权时间
	// A Date, so it marks a point in time, whereas AgSupServApply.validDay is a count of days.
	private Date   validDay;                //有效期
	private Long   impowerUserId;           //授权人id
	private String impowerUserName;         //授权人名字 
	// State kept as free text; no values are checked here.
	private String dataState;                  // 状态	
	// Static, so it is neither a bean property nor a mapped column; it only returns the constant.
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public Long getId() {
		return id;
	}
	public Long getOrgId() {
		return orgId;
	}
	public String getOrgName() {
		return orgName;
	}
	public Long getServiceBeanId() {
		return serviceBeanId;
	}
	public Date getImpowerTime() {
		return impowerTime;
	}
	public Date getValidDay() {
		return validDay;
	}
	public Long getImpowerUserId() {
		return impowerUserId;
	}
	public String getImpowerUserName() {
		return impowerUserName;
	}
	public String getDataState() {
		return dataState;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public void setServiceBeanId(Long serviceBeanId) {
		this.serviceBeanId = serviceBeanId;
	}
	public void setImpowerTime(Date impowerTime) {
		this.impowerTime = impowerTime;
	}
	// The Date is stored by reference, so mutating the argument afterwards changes this entity
	// too.
	public void setValidDay(Date validDay) {
		this.validDay = validDay;
	}
	public void setImpowerUserId(Long impowerUserId) {
		this.impowerUserId = impowerUserId;
	}
	public void setImpowerUserName(String impowerUserName) {
		this.impowerUserName = impowerUserName;
	}
	public void setDataState(String dataState) {
		this.dataState = dataState;
	}
}
