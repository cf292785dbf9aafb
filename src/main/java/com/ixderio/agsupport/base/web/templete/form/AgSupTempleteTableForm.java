/*
 * Form for an Excel template and the table built from it: it names the target table and its data
 * source, the rows and column that bound the data, an optional spatial layer, and the list of
 * field forms that describe its columns.
 */
package com.ixderio.agsupport.base.web.templete.form;

import com.ixderio.ads.fw.common.form.BaseForm;

import java.util.Date;
import java.util.List;

/**
 * 模板表表单(Excel模板与构建表)
 */
public class AgSupTempleteTableForm extends BaseForm {

	/**
	 * Every field is boxed (Long, Date, List), so any of them may be null when unset and must be
	 * checked before unboxing.
	 */
	private Long id;// 主键
	private String templeteName;// 模板名称
	private String tableName;// 表名
	private String tableNameCh;// 表中文名
	private Long dataSourceId;// 数据源
	/**
	 * The row and column bounds are stored as given, and no range check is made in this form.
	 */
	private Long startRow;// 数据起始行
	private Long startColum;// 数据起始列
	private Long endRow;// 数据结束行
	private Date createTime;// 创建时间
	private Long sdeLayerId;// 空间图层
	private List<AgSupTempleteFieldForm> templeteFields;// 模板字段

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTempleteName() {
		return templeteName;
	}

	public void setTempleteName(String templeteName) {
		this.templeteName = templeteName;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getTableNameCh() {
		return tableNameCh;
	}

	public void setTableNameCh(String tableNameCh) {
		this.tableNameCh = tableNameCh;
	}

	public Long getDataSourceId() {
		return dataSourceId;
	}

	public void setDataSourceId(Long dataSourceId) {
		this.dataSourceId = dataSourceId;
	}

	public Long getStartRow() {
		return startRow;
	}

	public void setStartRow(Long startRow) {
		this.startRow = startRow;
	}

	public Long getStartColum() {
		return startColum;
	}

	public void setStartColum(Long startColum) {
		this.startColum = startColum;
	}

	public Long getEndRow() {
		return endRow;
	}

	public void setEndRow(Long endRow) {
		this.endRow = endRow;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Long getSdeLayerId() {
		return sdeLayerId;
	}

	public void setSdeLayerId(Long sdeLayerId) {
		this.sdeLayerId = sdeLayerId;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it show up in this form.
	 */
	public List<AgSupTempleteFieldForm> getTempleteFields() {
		return templeteFields;
	}

	public void setTempleteFields(List<AgSupTempleteFieldForm> templeteFields) {
		this.templeteFields = templeteFields;
	}
}
