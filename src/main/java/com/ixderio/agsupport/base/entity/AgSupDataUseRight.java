/*
 * Holds one data-access grant as a JPA entity in AG_SUP_DATA_USE_RIGHT. It links a data item with
 * a user and job, and with a second set of ids and names for the authorized user, job and
 * organization, as the field comments label them. No relationship mappings are declared, so
 * related rows are tied only by id columns and copied names. Hibernate may cache instances in its
 * second-level cache with read-write concurrency, so direct SQL updates bypass those cached
 * copies.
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
@Table(name = "AG_SUP_DATA_USE_RIGHT")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupDataUseRight implements Serializable {

    /**
     * A fixed serial version id keeps serialized instances readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each insert takes its id from SEQ_AG_SUP_DATA_USE_RIGHT. Because allocationSize is 1, ids
     * come straight from the sequence, one call per new row, with no block of ids held in memory.
     */
    @Id
    @Column(name = "ID")
    @SequenceGenerator(name = "SEQ_AG_SUP_DATA_USE_RIGHT", sequenceName = "SEQ_AG_SUP_DATA_USE_RIGHT", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_DATA_USE_RIGHT")
    private Long id;

    /**
     * Fields without annotations are still persistent. Their column names come from the configured
     * naming strategy, so renaming a field changes the column it maps to.
     */
    private Long dataId; //AG_SUP_DATA表id
    private Long jobId;
    private Long divId;
    private Long extentId;
    /**
     * Names are stored next to their ids as copied text. Nothing in this entity keeps them in step
     * when the referenced data, job or user is renamed.
     */
    private String dataName;
    private String jobName;
    private Long userId;
    private String userName;
    private Long impowerJobId;///被授权用户工作id
    private String impowerJobName;///被授权工作名称
    private Long impowerUserId;///被授权用户id
    private String impowerUserName;///被授权用户姓名
    /**
     * The grant time is held as a String, so no date parsing, format check or time zone handling
     * happens here.
     */
    private String impowerTime;
    /**
     * This is a boxed Long, so null means no value was set, which is distinct from 0. The entity
     * applies no range check and computes no expiry from it.
     */
    private Long validDay;
    private Long orgId;///被授权用户所在机构
    private String orgName;///被授权用户所在机构名称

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

    public Long getJobId() {
        return jobId;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public Long getDivId() {
        return divId;
    }

    public void setDivId(Long divId) {
        this.divId = divId;
    }

    public Long getExtentId() {
        return extentId;
    }

    public void setExtentId(Long extentId) {
        this.extentId = extentId;
    }

    public String getDataName() {
        return dataName;
    }
    public void setDataName(String dataName) {
        this.dataName = dataName;
    }
    public String getJobName() {
        return jobName;
    }
    public void setJobName(String jobName) {
        this.jobName = jobName;
    }
    public Long getUserId() {
        return userId;
    }
    public void setUserId(Long userId) {
        this.userId = userId;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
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
}
