/*
 * Maps one row of the OM_POSITION table to a JPA entity that Hibernate may hold in its
 * second-level cache with read-write concurrency, one field per column with a plain getter and
 * setter each. The key comes from the database sequence SEQ_OM_POSITION with allocationSize 1, so
 * every insert asks the sequence for exactly one new value instead of reserving a block. The tree
 * fields (parent id, level, posSeq, leaf flag, child count) are stored as given, and nothing in
 * this class keeps them consistent with each other. OmPosConverter copies every field to and from
 * OmPosForm, so a new column needs a field, an accessor pair and two lines there.
 */
package com.ixderio.ads.org.sc.common.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 岗位（表 OM_POSITION，主键取自序列 SEQ_OM_POSITION）
 */
@Entity
@Table(name = "OM_POSITION")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class OmPos implements Serializable {

	/**
	 * Kept at 1 so serialized instances stay readable across compatible field changes; changing it
	 * makes previously serialized copies, such as cached ones, fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/** 岗位ID */
	@Id
	@Column(name = "POS_ID")
	@SequenceGenerator(name = "SEQ_OM_POSITION", sequenceName = "SEQ_OM_POSITION", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_OM_POSITION")
	private Long posId;
	/** 岗位代码 */
	@Column(name = "POS_CODE")
	private String posCode;
	/** 岗位名称 */
	@Column(name = "POS_NAME")
	private String posName;
	/** 所属主体类型 ORG/GROUP */
	@Column(name = "POS_TYPE")
	private String posType;
	/** 所属主体ID */
	@Column(name = "PARTY_ID")
	private Long partyId;
	/** 上级岗位ID */
	@Column(name = "PARENT_POS_ID")
	private Long parentPosId;
	/** 岗位层级 */
	@Column(name = "POS_LEVEL")
	private Integer posLevel;
	/** 岗位序列 */
	@Column(name = "POS_SEQ")
	private String posSeq;
	/** 是否叶子节点 */
	@Column(name = "IS_LEAF")
	private String isLeaf;
	/** 直属子岗位数 */
	@Column(name = "SUB_COUNT")
	private Integer subCount;
	/** 状态 */
	@Column(name = "STATUS")
	private String status;
	/** 排序号 */
	@Column(name = "SORT_NO")
	private Integer sortNo;
	/** 创建人 */
	@Column(name = "CREATOR")
	private String creator;
	/** 创建时间 */
	@Column(name = "CREATE_TIME")
	@Temporal(TemporalType.TIMESTAMP)
	private Date createTime;
	/** 修改人 */
	@Column(name = "UPDATOR")
	private String updator;
	/** 修改时间 */
	@Column(name = "UPDATE_TIME")
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;
	/** 备注 */
	@Column(name = "REMARK")
	private String remark;

	public Long getPosId() {
		return posId;
	}

	/**
	 * An id set here is what JPA uses to find the existing row on update or merge; a new row
	 * normally gets its id from the sequence when it is persisted.
	 */
	public void setPosId(Long posId) {
		this.posId = posId;
	}

	public String getPosCode() {
		return posCode;
	}

	public void setPosCode(String posCode) {
		this.posCode = posCode;
	}

	public String getPosName() {
		return posName;
	}

	public void setPosName(String posName) {
		this.posName = posName;
	}

	public String getPosType() {
		return posType;
	}

	public void setPosType(String posType) {
		this.posType = posType;
	}

	public Long getPartyId() {
		return partyId;
	}

	/**
	 * Holds a bare number whose meaning depends on posType, since the same column can point at
	 * either kind of owner; there is no mapped relation, so JPA neither loads nor checks the
	 * referenced row.
	 */
	public void setPartyId(Long partyId) {
		this.partyId = partyId;
	}

	public Long getParentPosId() {
		return parentPosId;
	}

	/**
	 * A plain id rather than a mapped association, so a missing or cyclic parent is not detected
	 * here; a null value is simply stored as null.
	 */
	public void setParentPosId(Long parentPosId) {
		this.parentPosId = parentPosId;
	}

	public Integer getPosLevel() {
		return posLevel;
	}

	public void setPosLevel(Integer posLevel) {
		this.posLevel = posLevel;
	}

	public String getPosSeq() {
		return posSeq;
	}

	public void setPosSeq(String posSeq) {
		this.posSeq = posSeq;
	}

	public String getIsLeaf() {
		return isLeaf;
	}

	/**
	 * Stored as a string flag, so compare it with equals rather than treating it as a boolean.
	 */
	public void setIsLeaf(String isLeaf) {
		this.isLeaf = isLeaf;
	}

	public Integer getSubCount() {
		return subCount;
	}

	/**
	 * Not recalculated when children are added or removed; the value persisted is exactly what was
	 * last set.
	 */
	public void setSubCount(Integer subCount) {
		this.subCount = subCount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getSortNo() {
		return sortNo;
	}

	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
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

	public String getUpdator() {
		return updator;
	}

	public void setUpdator(String updator) {
		this.updator = updator;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
