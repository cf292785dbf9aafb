/*
 * Carries one user's account, contact and validity fields between the web layer and the OmUser
 * entity, plus sex and position labels and nested forms for the user's default org and default
 * position. OrgUtils reads userId from these forms to build ID arrays and to filter user lists.
 * All accessors are plain field reads and writes; nested forms and dates are held by reference.
 */
package com.ixderio.ads.org.sc.om.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

import java.util.Date;

/**
 * 用户表单（对应实体 OmUser）
 */
public class OmUserForm extends BaseForm {

	/**
	 * Serial version fixed at 1; changing it stops older serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 1L;

	/** 用户ID */
	private Long userId;
	/** 登录名 */
	private String loginName;
	/** 密码 */
	private String password;
	/** 用户编号 */
	private String userCode;
	/** 用户姓名 */
	private String userName;
	/** 性别 */
	private String sex;
	/** 职务 */
	private String position;
	/** 职称 */
	private String title;
	/** 办公电话 */
	private String officeTel;
	/** 手机 */
	private String mobile;
	/** RTX号 */
	private String rtx;
	/** 电子邮件 */
	private String email;
	/** QQ号 */
	private String qq;
	/** 座位号 */
	private String seatNo;
	/** MSN */
	private String msn;
	/** 认证方式 */
	private String certMode;
	/** 界面样式 */
	private String cssStyle;
	/** 直接上级用户ID */
	private Long directorUserId;
	/** 有效期开始 */
	private Date startDate;
	/** 有效期结束 */
	private Date endDate;
	/** 是否有效 1是 0否 */
	private String isActive;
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
	/** 职务显示值 */
	private String positionLabel;
	/** 性别显示值 */
	private String sexLabel;
	/** 默认组织 */
	private OmOrgForm defaultOrg;
	/** 默认岗位 */
	private OmPosForm defaultPos;

	public Long getUserId() {
		return userId;
	}

	/**
	 * OrgUtils.convertUserFormsToIds and getUnbelongUsers read this ID; a null here gives a null
	 * array slot in the first, and in the second keeps the user unless the ID list itself contains
	 * null.
	 */
	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Stores the string exactly as given; no hashing happens here. OrgUtils.encodePassword turns a
	 * plain password into a 32-character lowercase MD5 hex string, so callers must know which form
	 * this field holds before comparing.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSex() {
		return sex;
	}

	/**
	 * Code value; sexLabel holds its display text and is not derived from it here.
	 */
	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getRtx() {
		return rtx;
	}

	public void setRtx(String rtx) {
		this.rtx = rtx;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getSeatNo() {
		return seatNo;
	}

	public void setSeatNo(String seatNo) {
		this.seatNo = seatNo;
	}

	public String getMsn() {
		return msn;
	}

	public void setMsn(String msn) {
		this.msn = msn;
	}

	public String getCertMode() {
		return certMode;
	}

	public void setCertMode(String certMode) {
		this.certMode = certMode;
	}

	public String getCssStyle() {
		return cssStyle;
	}

	public void setCssStyle(String cssStyle) {
		this.cssStyle = cssStyle;
	}

	public Long getDirectorUserId() {
		return directorUserId;
	}

	/**
	 * Holds only the superior's ID; no user object is loaded.
	 */
	public void setDirectorUserId(Long directorUserId) {
		this.directorUserId = directorUserId;
	}

	public Date getStartDate() {
		return startDate;
	}

	/**
	 * Start and end dates have separate setters and are stored by reference; nothing here relates
	 * one to the other.
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getIsActive() {
		return isActive;
	}

	/**
	 * A String flag, not a boolean; any value is stored.
	 */
	public void setIsActive(String isActive) {
		this.isActive = isActive;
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

	public String getPositionLabel() {
		return positionLabel;
	}

	public void setPositionLabel(String positionLabel) {
		this.positionLabel = positionLabel;
	}

	public String getSexLabel() {
		return sexLabel;
	}

	public void setSexLabel(String sexLabel) {
		this.sexLabel = sexLabel;
	}

	public OmOrgForm getDefaultOrg() {
		return defaultOrg;
	}

	/**
	 * Stores the given OmOrgForm itself, so changes made through defaultOrg affect the same object
	 * wherever else it is held.
	 */
	public void setDefaultOrg(OmOrgForm defaultOrg) {
		this.defaultOrg = defaultOrg;
	}

	public OmPosForm getDefaultPos() {
		return defaultPos;
	}

	/**
	 * Same reference handling as defaultOrg: the OmPosForm is shared, not copied.
	 */
	public void setDefaultPos(OmPosForm defaultPos) {
		this.defaultPos = defaultPos;
	}
}
