/*
 * Maps one row of the OM_USER table to a JPA entity that Hibernate may keep in its read-write
 * second-level cache, with one field per column and a plain accessor pair for each. The key is
 * drawn one value at a time from the sequence SEQ_OM_USER because allocationSize is 1. Every
 * field, the password included, is stored and returned exactly as passed, with no validation,
 * trimming or transformation in this class. The four Date fields are mapped as TIMESTAMP, so time
 * of day is persisted along with the date. OmUserConverter copies all fields to and from
 * OmUserForm, so an added column also needs two lines there.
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
 * 用户（表 OM_USER，主键取自序列 SEQ_OM_USER）
 */
@Entity
@Table(name = "OM_USER")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class OmUser implements Serializable {

	/**
	 * Fixed at 1 so serialized copies remain readable while the class changes compatibly; altering
	 * it makes existing serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/** 用户ID */
	@Id
	@Column(name = "USER_ID")
	@SequenceGenerator(name = "SEQ_OM_USER", sequenceName = "SEQ_OM_USER", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_OM_USER")
	private Long userId;
	/** 登录名 */
	@Column(name = "LOGIN_NAME")
	private String loginName;
	/** 密码 */
	@Column(name = "PASSWORD")
	private String password;
	/** 用户编号 */
	@Column(name = "USER_CODE")
	private String userCode;
	/** 用户姓名 */
	@Column(name = "USER_NAME")
	private String userName;
	/** 性别 */
	@Column(name = "SEX")
	private String sex;
	/** 职务 */
	@Column(name = "POSITION")
	private String position;
	/** 职称 */
	@Column(name = "TITLE")
	private String title;
	/** 办公电话 */
	@Column(name = "OFFICE_TEL")
	private String officeTel;
	/** 手机 */
	@Column(name = "MOBILE")
	private String mobile;
	/** RTX号 */
	@Column(name = "RTX")
	private String rtx;
	/** 电子邮件 */
	@Column(name = "EMAIL")
	private String email;
	/** QQ号 */
	@Column(name = "QQ")
	private String qq;
	/** 座位号 */
	@Column(name = "SEAT_NO")
	private String seatNo;
	/** MSN */
	@Column(name = "MSN")
	private String msn;
	/** 认证方式 */
	@Column(name = "CERT_MODE")
	private String certMode;
	/** 界面样式 */
	@Column(name = "CSS_STYLE")
	private String cssStyle;
	/** 直接上级用户ID */
	@Column(name = "DIRECTOR_USER_ID")
	private Long directorUserId;
	/** 有效期开始 */
	@Column(name = "START_DATE")
	@Temporal(TemporalType.TIMESTAMP)
	private Date startDate;
	/** 有效期结束 */
	@Column(name = "END_DATE")
	@Temporal(TemporalType.TIMESTAMP)
	private Date endDate;
	/** 是否有效 1是 0否 */
	@Column(name = "IS_ACTIVE")
	private String isActive;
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

	public Long getUserId() {
		return userId;
	}

	/**
	 * JPA uses this value to find the existing row on update or merge; a new row normally receives
	 * its id from the sequence when persisted.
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
	 * The string given here is what gets persisted in PASSWORD, byte for byte, and it is also
	 * copied into the form by OmUserConverter.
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
	 * A plain user id rather than a mapped association, so JPA does not load the referenced user
	 * or check that it exists.
	 */
	public void setDirectorUserId(Long directorUserId) {
		this.directorUserId = directorUserId;
	}

	public Date getStartDate() {
		return startDate;
	}

	/**
	 * Nothing here checks that startDate lies before endDate, and either may be null; the
	 * TIMESTAMP mapping keeps the time part.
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

	/**
	 * A string flag, not a boolean, so callers compare it with equals against the stored code.
	 */
	public String getIsActive() {
		return isActive;
	}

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

	/**
	 * Returns the stored Date object itself, so changing it through the returned reference changes
	 * this entity's value as well.
	 */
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
