/*
 * JPA entity mapped to SYS_FILE that records one attachment. It holds the entity name and entity
 * id the attachment belongs to, the stored file code, name, path, type, format and size, and who
 * created and last edited it and when. SysFileServiceImpl's user-name save overload fills the
 * creation fields only for records without an id and refreshes the edit fields on every call. The
 * entity's id appears on the form as sysFileId.
 */
package com.ixderio.ads.fw.sc.common.entity;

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
 * 系统文件（附件）：按实体名与实体Id关联的附件及其存储位置.
 */
@Entity
@Table(name = "SYS_FILE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class SysFile implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Sequence-generated id. SysFileConvertor.convertFormToVo never copies it from the form, so
	 * matching a form to a row relies on sysFileId.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_SYS_FILE", sequenceName = "SEQ_SYS_FILE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_SYS_FILE")
	private Long id;

	/** 实体名称（首字母大写） */
	@Column(name = "ENTITY", length = 100)
	private String entity;

	/** 实体数据Id */
	@Column(name = "ENTITY_ID", length = 100)
	private String entityId;

	/** 文件编码（存储文件名，不含后缀） */
	@Column(name = "FILE_CODE", length = 100)
	private String fileCode;

	/** 文件名称 */
	@Column(name = "FILE_NAME", length = 200)
	private String fileName;

	/** 文件路径 */
	@Column(name = "FILE_PATH", length = 500)
	private String filePath;

	/** 文件类型 */
	@Column(name = "FILE_TYPE", length = 100)
	private String fileType;

	/** 文件格式（后缀） */
	@Column(name = "FILE_FORMAT", length = 50)
	private String fileFormat;

	/** 文件大小（字节） */
	@Column(name = "FILE_SIZE")
	private Long fileSize;

	/** 创建人 */
	@Column(name = "CEMP", length = 100)
	private String cemp;

	/** 创建时间 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "CDT")
	private Date cdt;

	/** 最后修改人 */
	@Column(name = "EEMP", length = 100)
	private String eemp;

	/** 最后修改时间 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "EDT")
	private Date edt;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getEntity() {
		return entity;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	/**
	 * Held as a String of up to 100 characters, so a numeric id is matched by its text form.
	 * Lookups compare entity and entityId for exact equality.
	 */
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

	public Long getFileSize() {
		return fileSize;
	}

	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}

	/**
	 * cemp and cdt are set only when a record without a sysFileId is saved through
	 * saveSysFile(form, userName). Later saves copy whatever values the form carries.
	 */
	public String getCemp() {
		return cemp;
	}

	public void setCemp(String cemp) {
		this.cemp = cemp;
	}

	/**
	 * Mapped as TIMESTAMP, so the time of day is kept along with the date.
	 */
	public Date getCdt() {
		return cdt;
	}

	public void setCdt(Date cdt) {
		this.cdt = cdt;
	}

	/**
	 * eemp and edt are refreshed on every call to saveSysFile(form, userName).
	 */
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
}
