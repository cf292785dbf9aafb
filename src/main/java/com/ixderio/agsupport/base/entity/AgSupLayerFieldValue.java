/*
 * Maps one row of AG_SUP_LAYER_FIELD_VALUE, which holds a value string together with its field,
 * type, tab type and set type. The provider fills the fields directly, and the ID comes from a
 * sequence when the row is inserted.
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
 * AG_SUP_LAYER_FIELD_VALUE 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_LAYER_FIELD_VALUE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupLayerFieldValue implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null on new objects until persist draws the next SEQ_AG_SUP_LAYER_FIELD_VALUE value;
	 * allocationSize 1 means one sequence call per insert.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_LAYER_FIELD_VALUE", sequenceName = "SEQ_AG_SUP_LAYER_FIELD_VALUE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_LAYER_FIELD_VALUE")
	private Long id;
	@Column(name = "VALUE")
	private String value;
	@Column(name = "TAB_TYPE")
	private String tabType;
	@Column(name = "TYPE")
	private String type;
	@Column(name = "FIELD")
	private String field;
	/**
	 * A bare number, not a JPA association: nothing is joined or checked here, so callers must
	 * load the row it points to themselves and may find none.
	 */
	@Column(name = "RELATION_ID")
	private Long relationId;
	@Column(name = "SET_TYPE")
	private String setType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getTabType() {
		return tabType;
	}

	public void setTabType(String tabType) {
		this.tabType = tabType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public Long getRelationId() {
		return relationId;
	}

	public void setRelationId(Long relationId) {
		this.relationId = relationId;
	}

	public String getSetType() {
		return setType;
	}

	public void setSetType(String setType) {
		this.setType = setType;
	}

}
