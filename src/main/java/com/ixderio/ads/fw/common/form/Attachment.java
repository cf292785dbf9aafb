/*
 * Form bean for one uploaded file: the temporary file, its content type and its original name. The
 * names follow the upload convention of a base name plus ContentType and FileName suffixes, so
 * renaming one alone breaks binding.
 */
package com.ixderio.ads.fw.common.form;

import java.io.File;

/**
 * 上传附件.
 * 
 * 对应Struts2文件上传的三个属性：文件、文件类型、原文件名。
 */
@SuppressWarnings("serial")
public class Attachment extends BaseForm {

	/** 上传的临时文件 */
	private File file;

	/** 文件类型 */
	private String fileContentType;

	/** 原文件名 */
	private String fileFileName;

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public String getFileContentType() {
		return fileContentType;
	}

	public void setFileContentType(String fileContentType) {
		this.fileContentType = fileContentType;
	}

	public String getFileFileName() {
		return fileFileName;
	}

	public void setFileFileName(String fileFileName) {
		this.fileFileName = fileFileName;
	}
}
