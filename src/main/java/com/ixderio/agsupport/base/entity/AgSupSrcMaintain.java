/*
 * Maps rows of AG_SUP_SRC_MAINTAIN onto a bean that Hibernate loads, caches read-write when
 * enabled, and saves on flush. Each row records a file by user id, name, URL and real file name,
 * plus two dates. The accessors pass values through unchanged.
 */
package com.ixderio.agsupport.base.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * AG_SUP_SRC_MAINTAIN 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_SRC_MAINTAIN")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupSrcMaintain implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled from SEQ_AG_SUP_SRC_MAINTAIN on first persist, one sequence value per insert since
	 * allocationSize is 1.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_SRC_MAINTAIN", sequenceName = "SEQ_AG_SUP_SRC_MAINTAIN", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_SRC_MAINTAIN")
	private Long id;
	@Column(name = "USER_ID")
	private Long userId;
	@Column(name = "FILE_NAME")
	private String fileName;
	/**
	 * Holds the location as text only; nothing here opens or checks it.
	 */
	@Column(name = "FILE_URL")
	private String fileUrl;
	@Column(name = "DEMO")
	private String demo;
	@Column(name = "CREATE_DATE")
	private Date createDate;
	/**
	 * A second name column next to fileName; the two are independent, and neither is derived from
	 * fileUrl.
	 */
	@Column(name = "REAL_FILE_NAME")
	private String realFileName;
	@Column(name = "MODIFIED_DATE")
	private Date modifiedDate;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getDemo() {
		return demo;
	}

	public void setDemo(String demo) {
		this.demo = demo;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getRealFileName() {
		return realFileName;
	}

	public void setRealFileName(String realFileName) {
		this.realFileName = realFileName;
	}

	public Date getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(Date modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

}
