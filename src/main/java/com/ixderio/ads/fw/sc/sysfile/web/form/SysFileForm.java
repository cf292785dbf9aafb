/*
 * Holds one file attachment record: the stored file's identity, location, type, size and audit
 * fields, plus three fields that only describe an edit. Every member is a plain field with a
 * matching getter and setter, so bean-copying and JSON tools see each field as a property by name.
 * The newFilePath and newFileName fields carry the target location while filePath and fileName
 * keep the current one. The isAttachmentContentChange flag tells whether the stored content itself
 * was replaced. Nothing in the class checks or links these values, so callers must keep them
 * consistent.
 */
package com.ixderio.ads.fw.sc.sysfile.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

import java.util.Date;

/**
 * 系统文件（附件）表单.
 * 
 * 修改时newFilePath、newFileName为修改后的路径与名称，isAttachmentContentChange表示是否更换了附件内容。
 */
@SuppressWarnings("serial")
public class SysFileForm extends BaseForm {

	/** 文件Id */
	private Long sysFileId;

	/** 实体名称（首字母大写） */
	private String entity;

	/** 实体数据Id */
	private String entityId;

	/** 文件编码（存储文件名，不含后缀） */
	private String fileCode;

	/** 文件名称 */
	private String fileName;

	/** 文件路径 */
	private String filePath;

	/** 文件类型 */
	private String fileType;

	/** 文件格式（后缀） */
	private String fileFormat;

	/** 文件大小（字节） */
	private Long fileSize;

	/** 创建人 */
	private String cemp;

	/** 创建时间 */
	private Date cdt;

	/** 最后修改人 */
	private String eemp;

	/** 最后修改时间 */
	private Date edt;

	/** 修改后的文件路径 */
	private String newFilePath;

	/** 修改后的文件名称 */
	private String newFileName;

	/** 是否更换了附件内容 */
	private boolean isAttachmentContentChange;

	public Long getSysFileId() {
		return sysFileId;
	}

	public void setSysFileId(Long sysFileId) {
		this.sysFileId = sysFileId;
	}

	public String getEntity() {
		return entity;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public String getFileCode() {
		return fileCode;
	}

	public void setFileCode(String fileCode) {
		this.fileCode = fileCode;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getFileFormat() {
		return fileFormat;
	}

	public void setFileFormat(String fileFormat) {
		this.fileFormat = fileFormat;
	}

	/**
	 * fileSize is a Long, so an unknown size can be null rather than zero.
	 */
	public Long getFileSize() {
		return fileSize;
	}

	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}

	public String getCemp() {
		return cemp;
	}

	public void setCemp(String cemp) {
		this.cemp = cemp;
	}

	public Date getCdt() {
		return cdt;
	}

	public void setCdt(Date cdt) {
		this.cdt = cdt;
	}

	public String getEemp() {
		return eemp;
	}

	public void setEemp(String eemp) {
		this.eemp = eemp;
	}

	public Date getEdt() {
		return edt;
	}

	public void setEdt(Date edt) {
		this.edt = edt;
	}

	/**
	 * The newFilePath and newFileName pair lines up with the parameters of the same names in
	 * FileUtils.renameFile, with filePath and fileName as the source pair.
	 */
	public String getNewFilePath() {
		return newFilePath;
	}

	public void setNewFilePath(String newFilePath) {
		this.newFilePath = newFilePath;
	}

	public String getNewFileName() {
		return newFileName;
	}

	public void setNewFileName(String newFileName) {
		this.newFileName = newFileName;
	}

	/**
	 * The getter uses the get prefix on a primitive boolean, so bean introspection names the
	 * property isAttachmentContentChange, and bean copying or JSON binding must use that full
	 * name.
	 */
	public boolean getIsAttachmentContentChange() {
		return isAttachmentContentChange;
	}

	public void setIsAttachmentContentChange(boolean isAttachmentContentChange) {
		this.isAttachmentContentChange = isAttachmentContentChange;
	}
}
