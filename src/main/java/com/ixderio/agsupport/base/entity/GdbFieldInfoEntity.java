/*
 * JPA entity for table SDE.GDB_FIELDINFO with per-field default, required, subtype and editable
 * settings, keyed by class id and field name. Entities are held in Hibernate's second-level cache
 * with read-write concurrency. equals and hashCode use only the two key fields, so two instances
 * for the same key compare equal and hash alike. The other columns do not affect identity.
 */
package com.ixderio.agsupport.base.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 默认值、必填、长度的数据模型,比较简单的权限分配，只提供新增的权限控制，控制图层中【新增】，【删除】，【修改】等权限直接权限控制，该类主要为前端提供图层新增时的属性表单
 */
@Entity
@Table(name = "SDE.GDB_FIELDINFO")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class GdbFieldInfoEntity implements Serializable {


    /**
     * CLASSID and the field name together are mapped as the identifier, so within one persistence
     * context, and in the read-write cache, at most one instance exists per CLASSID and field name.
     */
    @Id
    @Column(name = "CLASSID")
    private Long    classId;

    // 字段名称
    @Id
    private String    fieldName;

    // 字段别名
    private String    aliasName;

    // 该字段的显示名称
    private String    modelName;

    // 来自行政区划字典 西固 城关 东岗等
    private String    defaultDomainName;

    // 字符型 字段
    private String    defaultValueString;

    /**
     * Kept alongside defaultValueString. Both may be set at once, and this class does not choose
     * between them.
     */
    private Long      defaultValueNumber;

    /**
     * This and the two flags below are Longs, not booleans, and may be null. The class stores them
     * without interpreting their values.
     */
    private Long      isRequired;

    private Long      isSubTypeFixed;

    private Long      isEditable;

    public Long getClassId() {
        return classId;
    }

    public void setClassId(Long classId) {
        this.classId = classId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getDefaultDomainName() {
        return defaultDomainName;
    }

    public void setDefaultDomainName(String defaultDomainName) {
        this.defaultDomainName = defaultDomainName;
    }

    public String getDefaultValueString() {
        return defaultValueString;
    }

    public void setDefaultValueString(String defaultValueString) {
        this.defaultValueString = defaultValueString;
    }

    public Long getDefaultValueNumber() {
        return defaultValueNumber;
    }

    public void setDefaultValueNumber(Long defaultValueNumber) {
        this.defaultValueNumber = defaultValueNumber;
    }

    public Long getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(Long isRequired) {
        this.isRequired = isRequired;
    }

    public Long getIsSubTypeFixed() {
        return isSubTypeFixed;
    }

    public void setIsSubTypeFixed(Long isSubTypeFixed) {
        this.isSubTypeFixed = isSubTypeFixed;
    }

    public Long getIsEditable() {
        return isEditable;
    }

    public void setIsEditable(Long isEditable) {
        this.isEditable = isEditable;
    }

    /**
     * Compares only classId and fieldName. Two instances with the same key but different defaults
     * are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test also accepts subclasses, so a subclass instance with the same key
        // compares equal in either direction.
        if (!(o instanceof GdbFieldInfoEntity)) {
            return false;
        }
        GdbFieldInfoEntity other = (GdbFieldInfoEntity) o;
        // Null-safe for each key part. Two fresh instances with both keys null are equal, and one
        // with classId 5 is never equal to one whose classId is null.
        return (classId == null ? other.classId == null : classId.equals(other.classId))
                && (fieldName == null ? other.fieldName == null : fieldName.equals(other.fieldName));
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, so equal instances get equal hashes. For
        // example, classId 5 and a null fieldName give 5 * 31 + 0 = 155.
        int result = classId == null ? 0 : classId.hashCode();
        return 31 * result + (fieldName == null ? 0 : fieldName.hashCode());
    }

}
