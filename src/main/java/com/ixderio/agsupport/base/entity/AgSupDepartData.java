/*
 * Records an organization-level data authorization as a JPA entity in AG_SUP_DEPART_DATA, cached
 * read-write by Hibernate. It carries the same grantee fields as AgSupDataUseRight: authorized job
 * and user ids and names, organization, grant time and valid days. It adds a system id and name, a
 * district code id, a state, a grant type and the data's review state. Every field is a boxed
 * number or a String with no relationship mapping or validation, so null means unset. What each
 * numeric code means is decided by the code that reads it.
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
@Table(name = "AG_SUP_DEPART_DATA")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupDepartData implements Serializable {

	/**
	 * Ids come from SEQ_AG_SUP_DEPART_DATA. With allocationSize 1, each insert makes its own
	 * sequence call.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_DEPART_DATA", sequenceName = "SEQ_AG_SUP_DEPART_DATA", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_DEPART_DATA")
	private Long id;
	private Long dataId;///数据ID
	private Long extentId;
	private Long orgId;///用户所在机构ID
	private String orgName;///用户所在机构名称
	/**
	 * The grant time is text and validDay is a boxed count. Neither is checked or combined here,
	 * and the entity computes no expiry from them.
	 */
	private String impowerTime;
	private Long validDay;
	private Long sysId;
	private String sysName;
	private Long disid;///区划码ID
	/**
	 * state, impowerType and dataState are numeric codes with no enum or range check. Any Long,
	 * including null, is stored as given, so new values must match what the reading code expects.
	 */
	private Long state;
	private Long impowerType;////是立即授权还是延时授权
	private Long impowerJobId;///被授权用户工作id
	private String impowerJobName;///被授权工作名称
	private Long impowerUserId;///被授权用户id
	private String impowerUserName;///被授权用户姓名
	/**
	 * Review state is kept on the grant row itself. This entity does not update it when the data's
	 * own status changes.
	 */
	private Long dataState;///数据的审核状态

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getDataId() {
		return dataId;
	}

	public void setDataId(Long dataId) {
		this.dataId = dataId;
	}

	public Long getExtentId() {
		return extentId;
	}

	public void setExtentId(Long extentId) {
		this.extentId = extentId;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}
    public String getOrgName() {
        return orgName;
    }
    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

	public String getImpowerTime() {
		return impowerTime;
	}

	public void setImpowerTime(String impowerTime) {
		this.impowerTime = impowerTime;
	}

	public Long getValidDay() {
		return validDay;
	}

	public void setValidDay(Long validDay) {
		this.validDay = validDay;
	}

	public Long getSysId() {
		return sysId;
	}

	public void setSysId(Long sysId) {
		this.sysId = sysId;
	}

	public String getSysName() {
		return sysName;
	}

	public void setSysName(String sysName) {
		this.sysName = sysName;
	}

	public Long getState() {
		return state;
	}

	public void setState(Long state) {
		this.state = state;
	}

	public Long getImpowerType() {
		return impowerType;
	}

	public void setImpowerType(Long impowerType) {
		this.impowerType = impowerType;
	}
	public Long getImpowerJobId() {
		return impowerJobId;
	}
	public void setImpowerJobId(Long impowerJobId) {
		this.impowerJobId = impowerJobId;
	}
    public String getImpowerJobName() {
        return impowerJobName;
    }
    public void setImpowerJobName(String impowerJobName) {
        this.impowerJobName = impowerJobName;
    }
    public Long getImpowerUserId() {
        return impowerUserId;
    }
    public void setImpowerUserId(Long impowerUserId) {
        this.impowerUserId = impowerUserId;
    }
    public String getImpowerUserName() {
        return impowerUserName;
    }
    public void setImpowerUserName(String impowerUserName) {
        this.impowerUserName = impowerUserName;
    }
    public Long getDataState() {
        return dataState;
    }
    public void setDataState(Long dataState) {
        this.dataState = dataState;
    }
    public Long getDisid() {
        return disid;
    }
    public void setDisid(Long disid) {
        this.disid = disid;
    }

}
