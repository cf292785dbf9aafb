/*
 * Carries one locate setting edited through AgSupDiscodeLocateAction: start and end levels, a
 * dsid, a shape table with its shapeField and misField, two free parameters and two import column
 * names. The action loads this form, fills it from the request and hands it to the service to
 * save, and it is also the filter for searches. TreeDiscodeDataForm declares fields with the same
 * names as its own copies rather than inheriting them.
 */
package com.ixderio.agsupport.base.web.Discode.form;

import com.ixderio.ads.fw.common.form.AttachmentMgmtForm;

/**
 * Extends AttachmentMgmtForm rather than BaseForm, so it carries whatever fields that base defines
 * in addition to these.
 */
public class AgSupDiscodeLocateForm extends AttachmentMgmtForm {
	private Long id;
	/**
	 * The two levels bound a range, but nothing here checks that startLevel is at most endLevel,
	 * or that either one is set.
	 */
	private Long startLevel;
	private Long endLevel;
	private String dsid;
	private String shapeTable;
	private String shapeField;
	private String misField; 
	private String param1;
	private String param2;
	private String importColumn1;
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
