/*
 * Holds a division-code locate configuration as a JPA entity in AG_SUP_DISCODE_LOCATE;
 * AgSupDiscode.discodeLocateId points at it. It holds a level range, a dsid, the name of a shape
 * table with its shape field and business link field, two table fields and two import columns.
 * Everything apart from the id and the levels is text. No method here combines or validates these
 * values.
 */
package com.ixderio.agsupport.base.entity;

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

@Entity
@Table(name = "AG_SUP_DISCODE_LOCATE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupDiscodeLocate implements Serializable {

	/**
	 * Ids come from SEQ_AG_SUP_DISCODE_LOCATE, one per insert.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_DISCODE_LOCATE", sequenceName = "SEQ_AG_SUP_DISCODE_LOCATE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_DISCODE_LOCATE")
	private Long id;
	/**
	 * These are boxed bounds with no ordering check. A row may hold a startLevel greater than its
	 * endLevel, or leave either one null.
	 */
	private Long startLevel;
	private Long endLevel;
	/**
	 * dsid is a String, unlike the Long ids elsewhere, so it is stored and compared as text.
	 */
	private String dsid;
	/**
	 * Table and field names are stored verbatim. Nothing checks that the named table or fields
	 * exist.
	 */
	private String shapeTable;   //面表
	private String shapeField;   //面段
	private String misField;   //业务联系字段
	private String param1;//表字段1
	private String param2;//表字段2
	/**
	 * The import columns are plain names with no check that they match param1 or param2.
	 */
	private String importColumn1;  //导入字段
	private String importColumn2;

	public String getParam1() {
		return param1;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public String getParam2() {
		return param2;
	}

	public void setParam2(String param2) {
		this.param2 = param2;
	}

	public String getImportColumn1() {
		return importColumn1;
	}

	public void setImportColumn1(String importColumn1) {
		this.importColumn1 = importColumn1;
	}

	public String getImportColumn2() {
		return importColumn2;
	}

	public void setImportColumn2(String importColumn2) {
		this.importColumn2 = importColumn2;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getStartLevel() {
		return startLevel;
	}

	public void setStartLevel(Long startLevel) {
		this.startLevel = startLevel;
	}

	public Long getEndLevel() {
		return endLevel;
	}

	public void setEndLevel(Long endLevel) {
		this.endLevel = endLevel;
	}

	public String getDsid() {
		return dsid;
	}

	public void setDsid(String dsid) {
		this.dsid = dsid;
	}

	public String getShapeTable() {
		return shapeTable;
	}

	public void setShapeTable(String shapeTable) {
		this.shapeTable = shapeTable;
	}

	public String getShapeField() {
		return shapeField;
	}

	public void setShapeField(String shapeField) {
		this.shapeField = shapeField;
	}

	public String getMisField() {
		return misField;
	}

	public void setMisField(String misField) {
		this.misField = misField;
	}

}
