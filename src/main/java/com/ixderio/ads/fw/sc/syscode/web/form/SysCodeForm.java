/*
 * Form bean that carries a code item's id, type code and name, item code and name, sort number and
 * memo between the web layer and the service. Its property names mirror SysCode's because
 * SysCodeConvertor copies values by name. The service treats a non-null id as an update of an
 * existing item and a null id as an insert.
 */
package com.ixderio.ads.fw.sc.syscode.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 系统代码（数据字典）项表单.
 */
@SuppressWarnings("serial")
public class SysCodeForm extends BaseForm {

	/** Id */
	private Long id;

	/** 代码类型编码 */
	private String typeCode;

	/** 代码类型名称 */
	private String typeName;

	/** 代码项编码 */
	private String itemCode;

	/** 代码项名称 */
	private String itemName;

	/** 排序号 */
	private Long sortNo;

	/** 说明 */
	private String memo;

	public Long getId() {
		return id;
	}

	/**
	 * After SysCodeServiceImpl.save, this holds the id of the saved entity, including a newly
	 * generated one.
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
