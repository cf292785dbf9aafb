/*
 * JAXB-mapped detailed user record; the shared row mapping fills only the ID, login name, user
 * name, sex, e-mail, office phone, mobile and post, and leaves every other field null.
 */
package com.ixderio.agsupport.webservice.dto;

import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 用户详细信息DTO
 */
@XmlType(name = "UserInfo", namespace = "http://agcom.ixderio.com")
public class UserInfoDTO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Set from the first selected user column. The other mapped fields follow the query's column
	 * order, so changing that order means changing the mapping as well.
	 */
	private Long userId;
	private String loginName;
	/**
	 * The user query selects no password column, so the shared mapping leaves this null and JAXB
	 * omits the element.
	 */
	private String passWord;
	private String userName;
	/**
	 * Copied as text from the user row with no translation, so clients see the stored value as it
	 * is.
	 */
	private String sex;
	private String email;
	/**
	 * JAXB writes java.util.Date as xs:dateTime, so a date-only value still carries a time part
	 * and a zone offset; the same holds for every Date field below.
	 */
	private Date birthDay;
	private String oldName;
	private String province;
	private String city;
	private String politicalLandSpace;
	private String nation;
	private String idCardNo;
	private String techTitle;
	/**
	 * Not filled by the shared mapping; the post field is filled instead.
	 */
	private String rank;
	/**
	 * Filled from the position attribute of the user row, not from the user's position
	 * assignments, which the summary user record reads separately.
	 */
	private String post;
	private String education;
	private String degree;
	private String college;
	private Date graduationDate;
	private String subject;
	private String officeTel;
	private String mobile;
	/**
	 * Numeric fields use Long wrappers, so an unknown value stays null and is left out of the XML
	 * instead of being sent as 0.
	 */
	private Long delFlag;
	private Long isEditCreate;
	private String photoUrl;
	private Long leaderNo;
	/**
	 * Not filled by the shared mapping. The summary user record works out its organization from
	 * the user's positions instead.
	 */
	private Long orgNo;
	/**
	 * Together with zipCode, not selected by the shared user query, so it stays null in that path.
	 */
	private String familyAddress;
	private String zipCode;
	private String posStatus;
	/**
	 * None of these dates is selected by the shared user query, so they reach clients only when
	 * another caller sets them.
	 */
	private Date appointDate;
	private Date assignDate;
	private Date rdDate;
	private Date workDate;
	private Date lastLoginDate;
	/**
	 * Also left null by the shared mapping.
	 */
	private Long lastLoginPosId;

	/**
	 * Element annotations sit on the getters, so JAXB uses property access, and each element name
	 * is the property name derived from its getter.
	 */
	@XmlElement(namespace = "http://agcom.ixderio.com")
	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	/**
	 * The element name follows the getter, so it appears as passWord with a capital W; renaming
	 * the method changes the wire format.
	 */
	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public Date getBirthDay() {
		return birthDay;
	}

	public void setBirthDay(Date birthDay) {
		this.birthDay = birthDay;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getOldName() {
		return oldName;
	}

	public void setOldName(String oldName) {
		this.oldName = oldName;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getPoliticalLandSpace() {
		return politicalLandSpace;
	}

	public void setPoliticalLandSpace(String politicalLandSpace) {
		this.politicalLandSpace = politicalLandSpace;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getTechTitle() {
		return techTitle;
	}

	public void setTechTitle(String techTitle) {
		this.techTitle = techTitle;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getCollege() {
		return college;
	}

	public void setCollege(String college) {
		this.college = college;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public Date getGraduationDate() {
		return graduationDate;
	}

	public void setGraduationDate(Date graduationDate) {
		this.graduationDate = graduationDate;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getOfficeTel() {
		return officeTel;
	}

	public void setOfficeTel(String officeTel) {
		this.officeTel = officeTel;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public Long getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(Long delFlag) {
		this.delFlag = delFlag;
	}

	/**
	 * Being a Long rather than a boolean, this is written as a number, not as true or false.
	 */
	@XmlElement(namespace = "http://agcom.ixderio.com")
	public Long getIsEditCreate() {
		return isEditCreate;
	}

	public void setIsEditCreate(Long isEditCreate) {
		this.isEditCreate = isEditCreate;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public Long getLeaderNo() {
		return leaderNo;
	}

	public void setLeaderNo(Long leaderNo) {
		this.leaderNo = leaderNo;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public Long getOrgNo() {
		return orgNo;
	}

	public void setOrgNo(Long orgNo) {
		this.orgNo = orgNo;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getFamilyAddress() {
		return familyAddress;
	}

	public void setFamilyAddress(String familyAddress) {
		this.familyAddress = familyAddress;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getPosStatus() {
		return posStatus;
	}

	public void setPosStatus(String posStatus) {
		this.posStatus = posStatus;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public Date getAppointDate() {
		return appointDate;
	}

	public void setAppointDate(Date appointDate) {
		this.appointDate = appointDate;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public Date getAssignDate() {
		return assignDate;
	}

	public void setAssignDate(Date assignDate) {
		this.assignDate = assignDate;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public Date getRdDate() {
		return rdDate;
	}

	public void setRdDate(Date rdDate) {
		this.rdDate = rdDate;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public Date getWorkDate() {
		return workDate;
	}

	public void setWorkDate(Date workDate) {
		this.workDate = workDate;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public Date getLastLoginDate() {
		return lastLoginDate;
	}

	public void setLastLoginDate(Date lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public Long getLastLoginPosId() {
		return lastLoginPosId;
	}

	public void setLastLoginPosId(Long lastLoginPosId) {
		this.lastLoginPosId = lastLoginPosId;
	}
}
