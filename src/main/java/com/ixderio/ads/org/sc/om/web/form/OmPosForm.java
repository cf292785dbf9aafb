/*
 * Carries one position's fields between the web layer and the OmPos entity, plus the parent
 * position name and the owning party's name for display. The owner is identified by the pair
 * posType and partyId, so partyId is only meaningful together with posType. Every accessor is a
 * plain field read or write with no checks.
 */
package com.ixderio.ads.org.sc.om.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

import java.util.Date;

/**
 * 岗位表单（对应实体 OmPos）
 */
public class OmPosForm extends BaseForm {

	/**
	 * Serial version fixed at 1; changing it stops older serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 1L;

	/** 岗位ID */
	private Long posId;
	/** 岗位代码 */
	private String posCode;
	/** 岗位名称 */
	private String posName;
	/** 所属主体类型 ORG/GROUP */
	private String posType;
	/** 所属主体ID */
	private Long partyId;
	/** 上级岗位ID */
	private Long parentPosId;
	/** 岗位层级 */
	private Integer posLevel;
	/** 岗位序列 */
	private String posSeq;
	/** 是否叶子节点 */
	private String isLeaf;
	/** 直属子岗位数 */
	private Integer subCount;
	/** 状态 */
	private String status;
	/** 排序号 */
	private Integer sortNo;
	/** 创建人 */
	private String creator;
	/** 创建时间 */
	private Date createTime;
	/** 修改人 */
	private String updator;
	/** 修改时间 */
	private Date updateTime;
	/** 备注 */
	private String remark;
	/** 上级岗位名称 */
	private String parentPosName;
	/** 所属主体名称 */
	private String partyName;

	public Long getPosId() {
		return posId;
	}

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

	/**
	 * Accepts any string; the two types named in the field comment are not enforced here.
	 */
	public void setPosType(String posType) {
		this.posType = posType;
	}

	public Long getPartyId() {
		return partyId;
	}

	/**
	 * Meaning depends on posType, an org ID for one type and a group ID for the other; the setter
	 * does not tie the two together.
	 */
	public void setPartyId(Long partyId) {
		this.partyId = partyId;
	}

	public Long getParentPosId() {
		return parentPosId;
	}

	public void setParentPosId(Long parentPosId) {
		this.parentPosId = parentPosId;
	}

	public Integer getPosLevel() {
		return posLevel;
	}

	/**
	 * Boxed Integer, so an unset level reads back as null rather than 0.
	 */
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

	public void setIsLeaf(String isLeaf) {
		this.isLeaf = isLeaf;
	}

	public Integer getSubCount() {
		return subCount;
	}

	/**
	 * Not recomputed from any child list; it holds whatever count the caller sets.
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

	/**
	 * Keeps the caller's Date instance rather than a copy.
	 */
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

	public String getParentPosName() {
		return parentPosName;
	}

	public void setParentPosName(String parentPosName) {
		this.parentPosName = parentPosName;
	}

	public String getPartyName() {
		return partyName;
	}

	/**
	 * Display-only; this class does not keep it in step with partyId.
	 */
	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}
}
