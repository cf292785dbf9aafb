/*
 * A flat serializable bean for one OPUS user row joined with one department and one position. It
 * repeats every column of AgOpusUser under the same names and types and adds department and
 * position ids and names. Each value sits in a private field behind a get/set pair with no checks
 * or derived values. No constructor is declared, so only the implicit no-argument one exists and
 * every field starts null until set; there is no three-argument shortcut as on AgOpusUser.
 */
package com.ixderio.agsupport.base.web.read.data.from.opus.form;

import java.io.Serializable;
import java.util.Date;

/**
 * OPUS 用户表单（从 OPUS 系统数据库按 SQL 读取的数据）
 */
public class AgOpusUserForm implements Serializable {

	/**
	 * Fixed at 1 so serialized forms stay compatible while fields are added. A runtime-derived id
	 * would change with the class shape and reject older streams.
	 */
	private static final long serialVersionUID = 1L;

	/** 用户ID */
	private Long userId;
	/** 用户姓名 */
	private String userName;
	/** 登录名 */
	private String loginName;
	/** 密码 */
	private String passWord;
	/** 照片地址 */
	private String photoUrl;
	/** 领导排序号 */
	private Long leaderNo;
	/** 机构ID */
	private Long orgId;
	/** 机构名称 */
	private String orgName;
	/** 机构编号 */
	private Long orgNo;
	/** 性别 */
	private String sex;
	/** 曾用名 */
	private String oldName;
	/** 民族 */
	private String nation;
	/** 出生日期 */
	private Date birthDay;
	/** 身份证号 */
	private String idCardNo;
	/** 政治面貌 */
	private String politicalLandSpace;
	/** 学历 */
	private String education;
	/** 学位 */
	private String degree;
	/** 毕业院校 */
	private String college;
	/** 专业 */
	private String subject;
	/** 毕业日期 */
	private Date graduationDate;
	/** 参加工作日期 */
	private Date workDate;
	/** 入党日期 */
	private Date rdDate;
	/** 任职日期 */
	private Date appointDate;
	/** 任命日期 */
	private Date assignDate;
	/** 职务 */
	private String post;
	/** 职级 */
	private String rank;
	/** 职称 */
	private String techTitle;
	/** 在岗状态 */
	private String posStatus;
	/** 办公电话 */
	private String officeTel;
	/** 手机 */
	private String mobile;
	/** 电子邮件 */
	private String email;
	/** 省 */
	private String province;
	/** 市 */
	private String city;
	/** 家庭住址 */
	private String familyAddress;
	/** 邮编 */
	private String zipCode;
	/** 界面主题 */
	private String theme;
	/** 是否有效 */
	private String isActive;
	/** 是否编辑器创建 */
	private Long isEditCreate;
	/** 最后登录时间 */
	private Date lastLoginDate;
	/** 最后登录岗位 */
	private Long lastLoginPosId;
	/** 创建人 */
	private String creator;
	/** 创建时间 */
	private Date createTime;
	/** 修改人 */
	private String updator;
	/** 修改时间 */
	private Date updateTime;
	/** 删除标记 */
	private Long delFlag;
	/** 部门ID */
	private Long deptId;
	/** 部门名称 */
	private String deptName;
	/** 岗位ID */
	private Long posId;
	/** 岗位名称 */
	private String posName;

	/**
	 * Null until set. It has the same property name and Long type as on AgOpusUser, so values can
	 * be copied across by name.
	 */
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

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	/**
	 * A nullable Long; unboxing an unset value for arithmetic or an ordering comparison throws
	 * NullPointerException.
	 */
	public Long getLeaderNo() {
		return leaderNo;
	}

	public void setLeaderNo(Long leaderNo) {
		this.leaderNo = leaderNo;
	}

	/**
	 * Only the organization id. orgName and orgNo are separate fields and are not filled from it.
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

	/**
	 * The organization number is a Long here, while the position numbers in AgOpusPositionForm are
	 * Strings.
	 */
	public Long getOrgNo() {
		return orgNo;
	}

	public void setOrgNo(Long orgNo) {
		this.orgNo = orgNo;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getOldName() {
		return oldName;
	}

	public void setOldName(String oldName) {
		this.oldName = oldName;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	/**
	 * Returns the stored Date itself, so a caller that changes it also changes this form.
	 */
	public Date getBirthDay() {
		return birthDay;
	}

	/**
	 * Keeps the Date reference passed in, so the caller's later edits show here. The same holds
	 * for every Date setter in this class.
	 */
	public void setBirthDay(Date birthDay) {
		this.birthDay = birthDay;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public String getPoliticalLandSpace() {
		return politicalLandSpace;
	}

	public void setPoliticalLandSpace(String politicalLandSpace) {
		this.politicalLandSpace = politicalLandSpace;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public String getCollege() {
		return college;
	}

	public void setCollege(String college) {
		this.college = college;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public Date getGraduationDate() {
		return graduationDate;
	}

	public void setGraduationDate(Date graduationDate) {
		this.graduationDate = graduationDate;
	}

	public Date getWorkDate() {
		return workDate;
	}

	public void setWorkDate(Date workDate) {
		this.workDate = workDate;
	}

	public Date getRdDate() {
		return rdDate;
	}

	public void setRdDate(Date rdDate) {
		this.rdDate = rdDate;
	}

	/**
	 * appointDate and assignDate are distinct fields; neither is derived from the other.
	 */
	public Date getAppointDate() {
		return appointDate;
	}

	public void setAppointDate(Date appointDate) {
		this.appointDate = appointDate;
	}

	public Date getAssignDate() {
		return assignDate;
	}

	public void setAssignDate(Date assignDate) {
		this.assignDate = assignDate;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getTechTitle() {
		return techTitle;
	}

	public void setTechTitle(String techTitle) {
		this.techTitle = techTitle;
	}

	public String getPosStatus() {
		return posStatus;
	}

	public void setPosStatus(String posStatus) {
		this.posStatus = posStatus;
	}

	public String getOfficeTel() {
		return officeTel;
	}

	public void setOfficeTel(String officeTel) {
		this.officeTel = officeTel;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getFamilyAddress() {
		return familyAddress;
	}

	public void setFamilyAddress(String familyAddress) {
		this.familyAddress = familyAddress;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	/**
	 * The active flag is text, while isEditCreate and delFlag are Long, so each flag must be
	 * compared in its own type.
	 */
	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	/**
	 * A Long here, matching AgOpusUser, but AgOpusPositionForm holds a String named
	 * isEditorCreate.
	 */
	public Long getIsEditCreate() {
		return isEditCreate;
	}

	public void setIsEditCreate(Long isEditCreate) {
		this.isEditCreate = isEditCreate;
	}

	public Date getLastLoginDate() {
		return lastLoginDate;
	}

	public void setLastLoginDate(Date lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	/**
	 * Holds just an id; nothing here checks it against posId, which is a separate field.
	 */
	public Long getLastLoginPosId() {
		return lastLoginPosId;
	}

	public void setLastLoginPosId(Long lastLoginPosId) {
		this.lastLoginPosId = lastLoginPosId;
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
	 * The property is named updator, as on AgOpusUser. AgOpusPositionForm spells it updater, so
	 * name-matched copies between the two leave it out.
	 */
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

	/**
	 * A Long marker, while AgOpusPositionForm keeps delFlag as a String.
	 */
	public Long getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(Long delFlag) {
		this.delFlag = delFlag;
	}

	/**
	 * The department and position fields exist only on this form, not on AgOpusUser, so a fresh
	 * form filled by copying from AgOpusUser leaves them null.
	 */
	public Long getDeptId() {
		return deptId;
	}

	public void setDeptId(Long deptId) {
		this.deptId = deptId;
	}

	/**
	 * deptName is independent of deptId; setting one does not touch the other.
	 */
	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	/**
	 * The position id and name are stored as given. posName is not looked up from posId, and
	 * either may be null on its own.
	 */
	public Long getPosId() {
		return posId;
	}

	public void setPosId(Long posId) {
		this.posId = posId;
	}

	public String getPosName() {
		return posName;
	}

	public void setPosName(String posName) {
		this.posName = posName;
	}
}
