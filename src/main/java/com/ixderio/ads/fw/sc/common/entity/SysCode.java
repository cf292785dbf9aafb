/*
 * JPA entity mapped to SYS_CODE that holds one code item under a code type: type code and name,
 * item code and name, sort number and memo. It is cached read-write in Hibernate's second-level
 * cache. SysCodeConvertor copies its properties by name to and from SysCodeForm, so property names
 * must stay matched to the form's.
 */
package com.ixderio.ads.fw.sc.common.entity;

import java.io.Serializable;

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
 * 系统代码（数据字典）项：代码类型下的代码项.
 */
@Entity
@Table(name = "SYS_CODE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class SysCode implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is drawn from the SEQ_SYS_CODE sequence one value per insert and stays null until the
	 * entity is persisted.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_SYS_CODE", sequenceName = "SEQ_SYS_CODE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_SYS_CODE")
	private Long id;

	/** 代码类型编码 */
	@Column(name = "TYPE_CODE", length = 100)
	private String typeCode;

	/** 代码类型名称 */
	@Column(name = "TYPE_NAME", length = 200)
	private String typeName;

	/** 代码项编码 */
	@Column(name = "ITEM_CODE", length = 100)
	private String itemCode;

	/** 代码项名称 */
	@Column(name = "ITEM_NAME", length = 200)
	private String itemName;

	/** 排序号 */
	@Column(name = "SORT_NO")
	private Long sortNo;

	/** 说明 */
	@Column(name = "MEMO", length = 500)
	private String memo;

	public Long getId() {
		return id;
	}

	/**
	 * SysCodeConvertor.convertFormToVo skips id, so form data never changes an existing entity's
	 * key through that path.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getItemCode() {
		return itemCode;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	/**
	 * getItems and the default searchItem ordering sort on this value, with ties broken by id.
	 */
	public Long getSortNo() {
		return sortNo;
	}

	public void setSortNo(Long sortNo) {
		this.sortNo = sortNo;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
