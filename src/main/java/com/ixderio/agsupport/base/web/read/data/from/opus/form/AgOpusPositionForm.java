/*
 * Carries one OPUS position row together with values joined in from elsewhere: organization and
 * department names, the holder's name, and optionally the full AgOpusUser and the
 * AgOpusUserPosition link row. All fields are independent. Setting user does not fill userName,
 * and opusUserPosition is not checked against id or user, so whoever builds the form decides which
 * parts are filled. Flags and numbers are Strings, unlike the Long flags on AgOpusUser.
 */
package com.ixderio.agsupport.base.web.read.data.from.opus.form;

import com.ixderio.agsupport.base.web.read.data.from.opus.entity.AgOpusUser;
import com.ixderio.agsupport.base.web.read.data.from.opus.entity.AgOpusUserPosition;

import java.io.Serializable;
import java.util.Date;

/**
 * OPUS 岗位表单（从 OPUS 系统数据库按 SQL 读取的数据）
 */
public class AgOpusPositionForm implements Serializable {

	/**
	 * Fixed so serialized instances stay readable after fields change. The nested AgOpusUser and
	 * AgOpusUserPosition also implement Serializable, which serializing this form requires.
	 */
	private static final long serialVersionUID = 1L;

	/** 岗位ID */
	private Long id;
	/** 机构ID */
	private Long orgId;
	/** 机构名称 */
	private String orgName;
	/** 部门ID */
	private Long deptId;
	/** 岗位名称 */
	private String posName;
	/** 岗位职能 */
	private String posFunction;
	/** 描述 */
	private String description;
	/** 电子邮件 */
	private String email;
	/** 级别 */
	private String rank;
	/** 编号 */
	private String no;
	/** 机构内编号 */
	private String noInOrg;
	/** 市内编号 */
	private String noInCity;
	/** 是否编辑器创建 */
	private String isEditorCreate;
	/** 编辑类型 */
	private String editeType;
	/** 是否第一负责人 */
	private String isFirstLeader;
	/** 是否公开 */
	private String isPub;
	/** 可管理的部门 */
	private String canManDepts;
	/** 创建人 */
	private String creator;
	/** 创建时间 */
	private Date createTime;
	/** 修改人 */
	private String updater;
	/** 修改时间 */
	private Date updateTime;
	/** 删除标记 */
	private String delFlag;
	/** 备注 */
	private String remark;
	/** 部门名称 */
	private String deptName;
	/** 用户姓名 */
	private String userName;
	/** 岗位上的用户 */
	private AgOpusUser user;
	/** 用户岗位关系 */
	private AgOpusUserPosition opusUserPosition;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * The organization id and orgName are stored separately; neither is looked up from the other.
	 */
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

	public Long getDeptId() {
		return deptId;
	}

	public void setDeptId(Long deptId) {
		this.deptId = deptId;
	}

	public String getPosName() {
		return posName;
	}

	public void setPosName(String posName) {
		this.posName = posName;
	}

	public String getPosFunction() {
		return posFunction;
	}

	public void setPosFunction(String posFunction) {
		this.posFunction = posFunction;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	/**
	 * Position numbers, including the organization-scoped and city-scoped ones, are Strings, so
	 * they sort and compare as text: "10" comes before "9".
	 */
	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getNoInOrg() {
		return noInOrg;
	}

	public void setNoInOrg(String noInOrg) {
		this.noInOrg = noInOrg;
	}

	public String getNoInCity() {
		return noInCity;
	}

	public void setNoInCity(String noInCity) {
		this.noInCity = noInCity;
	}

	/**
	 * Note the String type and the name isEditorCreate; AgOpusUser uses a Long named isEditCreate.
	 */
	public String getIsEditorCreate() {
		return isEditorCreate;
	}

	public void setIsEditorCreate(String isEditorCreate) {
		this.isEditorCreate = isEditorCreate;
	}

	public String getEditeType() {
		return editeType;
	}

	public void setEditeType(String editeType) {
		this.editeType = editeType;
	}

	public String getIsFirstLeader() {
		return isFirstLeader;
	}

	public void setIsFirstLeader(String isFirstLeader) {
		this.isFirstLeader = isFirstLeader;
	}

	public String getIsPub() {
		return isPub;
	}

	public void setIsPub(String isPub) {
		this.isPub = isPub;
	}

	public String getCanManDepts() {
		return canManDepts;
	}

	public void setCanManDepts(String canManDepts) {
		this.canManDepts = canManDepts;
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

	/**
	 * The bean property is named updater, whereas AgOpusUser and AgOpusUserForm use updator.
	 */
	public String getUpdater() {
		return updater;
	}

	public void setUpdater(String updater) {
		this.updater = updater;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * A String deletion marker, where AgOpusUser and AgOpusUserForm use Long.
	 */
	public String getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	/**
	 * Kept apart from user: it may be set while user is null, and it is not updated when user
	 * changes.
	 */
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Null unless a user was attached, so callers reading user fields through it must check first.
	 */
	public AgOpusUser getUser() {
		return user;
	}

	/**
	 * Stores the given AgOpusUser reference, so later edits to that object show through this form.
	 */
	public void setUser(AgOpusUser user) {
		this.user = user;
	}

	/**
	 * Null unless a link row was attached. Its posId and userId are not checked against this
	 * form's id or user.
	 */
	public AgOpusUserPosition getOpusUserPosition() {
		return opusUserPosition;
	}

	public void setOpusUserPosition(AgOpusUserPosition opusUserPosition) {
		this.opusUserPosition = opusUserPosition;
	}
}
