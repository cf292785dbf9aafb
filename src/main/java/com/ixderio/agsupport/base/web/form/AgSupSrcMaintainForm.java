/*
 * Bean for one maintained file: the name shown, the stored real name, its URL, what it is for, the
 * user who owns it, a demo string, and its creation and change times. Accessors only copy
 * references in and out, with no checks or derived values.
 */
package com.ixderio.agsupport.base.web.form;

import java.util.Date;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupSrcMaintain 的表单（表现层对象）
 */
public class AgSupSrcMaintainForm extends BaseForm {

	/**
	 * realFileName and fileName are separate fields, and nothing here keeps them in step, so
	 * callers must set each one.
	 */
	private String realFileName;
	private Long id;
	private String fileName;
	/**
	 * userId and userName are both stored and never cross-checked against each other.
	 */
	private Long userId;
	private String fileUrl;
	/**
	 * The Date setters keep the object passed in, so a caller who later changes that Date also
	 * changes this form's value. Neither date is filled in automatically.
	 */
	private Date createDate;
	private Date modifiedDate;
	private String fileFunction;
	private String userName;
	private String demo;

	public String getRealFileName() {
		return realFileName;
	}

	public void setRealFileName(String realFileName) {
		this.realFileName = realFileName;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(Date modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public String getFileFunction() {
		return fileFunction;
	}

	public void setFileFunction(String fileFunction) {
		this.fileFunction = fileFunction;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDemo() {
		return demo;
	}

	public void setDemo(String demo) {
		this.demo = demo;
	}

}
