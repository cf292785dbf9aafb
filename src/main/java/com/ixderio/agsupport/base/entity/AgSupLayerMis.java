/*
 * Maps one row of AG_SUP_LAYER_MIS, which links a project layer (by ID) to a table named in
 * misTable on a datasource (by ID), with the field lists and editable settings kept as strings.
 * The provider fills the fields directly, and IDs come from a sequence, one value per insert. Rows
 * may be served from the READ_WRITE second-level cache, whose soft locks keep it in step with
 * updates made through Hibernate but not with changes written straight to the database.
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

/**
 * AG_SUP_LAYER_MIS 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_LAYER_MIS")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupLayerMis implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_LAYER_MIS", sequenceName = "SEQ_AG_SUP_LAYER_MIS", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_LAYER_MIS")
	private Long id;
	/**
	 * Only the table name is stored; nothing in this mapping confirms that the table exists in the
	 * datasource given by datasourceId.
	 */
	@Column(name = "MIS_TABLE")
	private String misTable;
	@Column(name = "RELATION_NAME")
	private String relationName;
	@Column(name = "PROJECT_LAYER_ID")
	private Long projectLayerId;
	/**
	 * Both field lists are single strings that this class neither splits nor validates, so their
	 * format is set entirely by the code that writes and reads them.
	 */
	@Column(name = "LAYER_FIELDS")
	private String layerFields;
	@Column(name = "MIS_TABLE_FIELDS")
	private String misTableFields;
	@Column(name = "MIS_TABLE_EDITABLE")
	private String misTableEditable;
	@Column(name = "REMARK")
	private String remark;
	/**
	 * isUsedField, usedField and usedFieldValue are three independent text columns, and nothing
	 * here forces them to be set together.
	 */
	@Column(name = "IS_USED_FIELD")
	private String isUsedField;
	@Column(name = "USED_FIELD")
	private String usedField;
	@Column(name = "USED_FIELD_VALUE")
	private String usedFieldValue;
	/**
	 * Long rather than long, so an unset datasource is stored as NULL instead of 0.
	 */
	@Column(name = "DATASOURCE_ID")
	private Long datasourceId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMisTable() {
		return misTable;
	}

	public void setMisTable(String misTable) {
		this.misTable = misTable;
	}

	public String getRelationName() {
		return relationName;
	}

	public void setRelationName(String relationName) {
		this.relationName = relationName;
	}

	public Long getProjectLayerId() {
		return projectLayerId;
	}

	public void setProjectLayerId(Long projectLayerId) {
		this.projectLayerId = projectLayerId;
	}

	public String getLayerFields() {
		return layerFields;
	}

	public void setLayerFields(String layerFields) {
		this.layerFields = layerFields;
	}

	public String getMisTableFields() {
		return misTableFields;
	}

	public void setMisTableFields(String misTableFields) {
		this.misTableFields = misTableFields;
	}

	public String getMisTableEditable() {
		return misTableEditable;
	}

	public void setMisTableEditable(String misTableEditable) {
		this.misTableEditable = misTableEditable;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getIsUsedField() {
		return isUsedField;
	}

	public void setIsUsedField(String isUsedField) {
		this.isUsedField = isUsedField;
	}

	public String getUsedField() {
		return usedField;
	}

	public void setUsedField(String usedField) {
		this.usedField = usedField;
	}

	public String getUsedFieldValue() {
		return usedFieldValue;
	}

	public void setUsedFieldValue(String usedFieldValue) {
		this.usedFieldValue = usedFieldValue;
	}

	public Long getDatasourceId() {
		return datasourceId;
	}

	public void setDatasourceId(Long datasourceId) {
		this.datasourceId = datasourceId;
	}

}
