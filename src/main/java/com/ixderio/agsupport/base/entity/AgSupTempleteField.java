/*
 * JPA entity for table AG_SUP_TEMPLETE_FIELD; each row describes one field of the template that
 * templeteTableId points to. It gives the field's prefix, column head and name, Chinese label,
 * type, size and scale, nullability, key and index flags, coordinate kind and order number. Flags
 * and types are Strings whose allowed values appear only in the field comments, and nothing here
 * validates them. Ids come from SEQ_AG_SUP_TEMPLETE_FIELD, one per insert, and rows are kept in
 * the second-level cache with read-write concurrency.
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
 * Entity -要素模版表字段
 */
@Entity
@Table( name="AG_SUP_TEMPLETE_FIELD")
@Cache (usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupTempleteField implements Serializable {

    // Field-level @Id gives field access, so Hibernate fills the fields directly and the accessors
    // below run only from application code.
    @Id
    @Column (name = "ID")
    @SequenceGenerator(name = "SEQ_AG_SUP_TEMPLETE_FIELD", sequenceName = "SEQ_AG_SUP_TEMPLETE_FIELD",allocationSize = 1)
    @GeneratedValue(strategy= GenerationType.SEQUENCE,generator = "SEQ_AG_SUP_TEMPLETE_FIELD")
    private Long id;

    /**
     * 要素模版ID
     */
    private Long templeteTableId;

    /**
     * 字段名前缀(业务类型)
     */
    private String preFieldName;
    /**
     * 字段名列头(字母)
     */
    private String preColumHead;
    /**
     * 字段名
     */
    private String fieldName;
    /**
     * 字段中文名
     */
    private String fieldNameCh;
    /**
     * 字段类型:字符串-STRING；整型-INTEGER；长整型-LONG; 浮点型-FLOAT;日期型-DATE
     */
    private String fieldType;
    /**
     * 精度
     */
    private Long fieldScale;
    /**
     * 长度
     */
    private Long fieldSize;
    /**
     * 是否可为空
     */
    private String isNull;
    /**
     * 是否物理主键
     */
    private String isPk;
    /**
     * 是否逻辑主键
     */
    private String isLogicPk;
    /**
     * 是否索引
     */
    private String isIndex;
    /**
     * 字段坐标类型("no":普通字段; "pt"纯坐标点;"mult":多面;
     * "line":线;"pg":面;瓦片 "slice_no":tms坐标号; "slice_st":zxy 坐标号)
     */
    private String coordType;
    /**
     * 序号
     */
    private Long seq;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTempleteTableId() {
        return templeteTableId;
    }

    public void setTempleteTableId(Long templeteTableId) {
        this.templeteTableId = templeteTableId;
    }

    public String getPreFieldName() {
        return preFieldName;
    }

    public void setPreFieldName(String preFieldName) {
        this.preFieldName = preFieldName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldNameCh() {
        return fieldNameCh;
    }

    public void setFieldNameCh(String fieldNameCh) {
        this.fieldNameCh = fieldNameCh;
    }

    public String getFieldType() {
        return fieldType;
    }

    // Stored exactly as given, with no check against the type codes listed in the field comment.
    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public Long getFieldScale() {
        return fieldScale;
    }

    // Scale and size are nullable Longs; a null means the column was empty, not zero.
    public void setFieldScale(Long fieldScale) {
        this.fieldScale = fieldScale;
    }

    public Long getFieldSize() {
        return fieldSize;
    }

    public void setFieldSize(Long fieldSize) {
        this.fieldSize = fieldSize;
    }

    public String getIsNull() {
        return isNull;
    }

    // isNull, isPk, isLogicPk and isIndex are all String flags, not booleans, so checks must
    // compare text rather than use boolean logic.
    public void setIsNull(String isNull) {
        this.isNull = isNull;
    }

    public String getIsPk() {
        return isPk;
    }

    public void setIsPk(String isPk) {
        this.isPk = isPk;
    }

    public String getIsLogicPk() {
        return isLogicPk;
    }

    public void setIsLogicPk(String isLogicPk) {
        this.isLogicPk = isLogicPk;
    }

    public String getIsIndex() {
        return isIndex;
    }

    public void setIsIndex(String isIndex) {
        this.isIndex = isIndex;
    }

    public Long getSeq() {
        return seq;
    }

    // This class applies no ordering; queries must sort on seq to get the fields in order.
    public void setSeq(Long seq) {
        this.seq = seq;
    }

    public String getCoordType() {
        return coordType;
    }

    // Nothing ties coordType to fieldType, so any coordinate code can be stored on any field.
    public void setCoordType(String coordType) {
        this.coordType = coordType;
    }

    public String getPreColumHead() {
        return preColumHead;
    }

    public void setPreColumHead(String preColumHead) {
        this.preColumHead = preColumHead;
    }
}
