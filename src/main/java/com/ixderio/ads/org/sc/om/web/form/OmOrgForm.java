/*
 * Carries one organisation's fields between the web layer and the OmOrg entity, together with
 * display labels, a full path name and tree state. Instances nest through children, so one form
 * can be the root of an org tree, and checked holds the tree-node tick state that OrgUtils sets.
 * OrgUtils reads orgSeq and orgId to find top-level and ancestor orgs. Apart from the static
 * property-name converter, every member is a plain field read or write.
 */
package com.ixderio.ads.org.sc.om.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

import java.util.Date;
import java.util.List;

/**
 * 组织机构表单（对应实体 OmOrg）
 */
public class OmOrgForm extends BaseForm {

	/**
	 * Serial version fixed at 1; changing it stops instances written before the change from
	 * deserializing.
	 */
	private static final long serialVersionUID = 1L;

	/** 组织ID */
	private Long orgId;
	/** 组织代码 */
	private String orgCode;
	/** 组织名称 */
	private String orgName;
	/** 组织类型 */
	private String orgType;
	/** 组织层级 */
	private Integer orgLevel;
	/** 组织等级 */
	private String orgGrade;
	/** 上级组织ID */
	private Long parentOrgId;
	/** 组织序列，形如 .1.5. */
	private String orgSeq;
	/** 组织地址 */
	private String orgAddr;
	/** 邮编 */
	private String zipCode;
	/** 主管岗位ID */
	private Long directorPosId;
	/** 主管人员ID */
	private Long directorUserId;
	/** 联系人 */
	private String linkMan;
	/** 联系电话 */
	private String linkTel;
	/** 电子邮件 */
	private String email;
	/** 网址 */
	private String webUrl;
	/** 状态 */
	private String status;
	/** 所属地区 */
	private String area;
	/** 创建人 */
	private String creator;
	/** 创建时间 */
	private Date createTime;
	/** 修改人 */
	private String updator;
	/** 修改时间 */
	private Date updateTime;
	/** 排序号 */
	private Integer sortNo;
	/** 是否叶子节点 1是 0否 */
	private String isLeaf;
	/** 直属子组织数 */
	private Integer subCount;
	/** 备注 */
	private String remark;
	/** 上级组织名称 */
	private String parentOrgName;
	/** 组织全路径名称 */
	private String orgPath;
	/** 组织类型显示值 */
	private String orgTypeValue;
	/** 组织等级显示值 */
	private String orgGradeValue;
	/** 状态显示值 */
	private String statusValue;
	/** 树节点是否勾选 */
	private String checked;
	/** 下级组织 */
	private List<OmOrgForm> children;

	public Long getOrgId() {
		return orgId;
	}

	/**
	 * OrgUtils.getTopOrgIds falls back to this ID for an org whose sequence holds no IDs, and
	 * setTopOrgCheckedProp matches orgs by it using Long equality.
	 */
	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getOrgType() {
		return orgType;
	}

	/**
	 * Code value; its label lives in orgTypeValue, which convertToValuePropertyName maps back to
	 * this property name.
	 */
	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}

	public Integer getOrgLevel() {
		return orgLevel;
	}

	public void setOrgLevel(Integer orgLevel) {
		this.orgLevel = orgLevel;
	}

	public String getOrgGrade() {
		return orgGrade;
	}

	public void setOrgGrade(String orgGrade) {
		this.orgGrade = orgGrade;
	}

	/**
	 * Stored separately from orgSeq; setting one does not update the other, so keep them
	 * consistent when re-parenting.
	 */
	public Long getParentOrgId() {
		return parentOrgId;
	}

	public void setParentOrgId(Long parentOrgId) {
		this.parentOrgId = parentOrgId;
	}

	public String getOrgSeq() {
		return orgSeq;
	}

	/**
	 * OrgUtils.splitSeqToArray parses this value: dots separate IDs, blanks are dropped, the first
	 * ID is the top org and the last is this org, e.g. ".3.8." gives top org 3 and direct parent
	 * 3. Each piece must parse as a long, or the OrgUtils callers throw NumberFormatException.
	 */
	public void setOrgSeq(String orgSeq) {
		this.orgSeq = orgSeq;
	}

	public String getOrgAddr() {
		return orgAddr;
	}

	public void setOrgAddr(String orgAddr) {
		this.orgAddr = orgAddr;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public Long getDirectorPosId() {
		return directorPosId;
	}

	public void setDirectorPosId(Long directorPosId) {
		this.directorPosId = directorPosId;
	}

	public Long getDirectorUserId() {
		return directorUserId;
	}

	public void setDirectorUserId(Long directorUserId) {
		this.directorUserId = directorUserId;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public String getLinkTel() {
		return linkTel;
	}

	public void setLinkTel(String linkTel) {
		this.linkTel = linkTel;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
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

	public Integer getSortNo() {
		return sortNo;
	}

	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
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

	public void setSubCount(Integer subCount) {
		this.subCount = subCount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getParentOrgName() {
		return parentOrgName;
	}

	public void setParentOrgName(String parentOrgName) {
		this.parentOrgName = parentOrgName;
	}

	public String getOrgPath() {
		return orgPath;
	}

	public void setOrgPath(String orgPath) {
		this.orgPath = orgPath;
	}

	public String getOrgTypeValue() {
		return orgTypeValue;
	}

	public void setOrgTypeValue(String orgTypeValue) {
		this.orgTypeValue = orgTypeValue;
	}

	public String getOrgGradeValue() {
		return orgGradeValue;
	}

	public void setOrgGradeValue(String orgGradeValue) {
		this.orgGradeValue = orgGradeValue;
	}

	public String getStatusValue() {
		return statusValue;
	}

	public void setStatusValue(String statusValue) {
		this.statusValue = statusValue;
	}

	public String getChecked() {
		return checked;
	}

	/**
	 * OrgUtils stores String.valueOf(boolean) here, so the value is "true" or "false" when set
	 * there; other callers may store any string.
	 */
	public void setChecked(String checked) {
		this.checked = checked;
	}

	public List<OmOrgForm> getChildren() {
		return children;
	}

	/**
	 * Stores the given list itself, so later edits to that list appear in this form's children;
	 * null and empty are both accepted.
	 */
	public void setChildren(List<OmOrgForm> children) {
		this.children = children;
	}

	/**
	 * 表单属性名转换为实体属性名：显示值属性（如 orgTypeValue）对应其代码属性（orgType），其他属性名不变
	 * @param propertyName
	 * @return
	 */
	public static String convertToValuePropertyName(String propertyName) {
		// Strips a trailing "Value" only when something precedes it, e.g. "orgGradeValue" gives
		// "orgGrade" and "statusValue" gives "status", while "Value" itself, "orgName" and null
		// come back unchanged. Matching is case-sensitive, so "orgTypevalue" is left as is.
		if (propertyName != null && propertyName.endsWith("Value") && propertyName.length() > "Value".length()) {
			return propertyName.substring(0, propertyName.length() - "Value".length());
		}
		return propertyName;
	}
}
