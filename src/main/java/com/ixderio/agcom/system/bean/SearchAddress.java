/*
 * Represents one search hit. It holds a layer id, key and label values, shape text, a dmt value,
 * the key field's name and a map of extra field values. It can be built empty and filled by
 * setters, or built in one step by the seven-argument constructor.
 */
package com.ixderio.agcom.system.bean;

import java.util.Map;

public class SearchAddress {

    //图层的ID 
    private String plId;

    //搜索项的要查询的关键字：主键
    private String key;

    //搜索项的要查询的关键字：标注
    private String label;

    //搜索项的坐标
    private String shape;

    //地理ID 
    private String dmt;

    //用于标注中显示
    private String queryLabel;

    //标识项主键字段
    private String keyField;

    /**
     * Null after the no-argument constructor until setFieldValues runs.
     */
    private Map<String,String> fieldValues;

    public String getDmt() {
        return dmt;
    }

    public void setDmt(String dmt) {
        this.dmt = dmt;
    }

    public SearchAddress() {
    }

    /**
     * Sets every field except queryLabel, which stays null until setQueryLabel is called. The
     * extend map is stored as the same reference, so later changes made by the caller show through
     * getFieldValues.
     */
    public SearchAddress(String plId, String key, String label, String shape, String dmt,String keyField,Map<String,String> extend) {
        this.plId = plId;
        this.key = key;
        this.label = label;
        this.shape = shape;
        this.dmt = dmt;
        this.keyField = keyField;
        this.fieldValues = extend;
    }

    public String getKey() {
        return key;
    }

    public Map<String,String> getFieldValues() {
        return fieldValues;
    }

    public void setFieldValues(Map<String,String> fieldValues) {
        this.fieldValues = fieldValues;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getPlId() {
        return plId;
    }

    public void setPlId(String plId) {
        this.plId = plId;
    }

    public String getQueryLabel() {
        return queryLabel;
    }

    public void setQueryLabel(String queryLabel) {
        this.queryLabel = queryLabel;
    }

    public String getKeyField() {
        return keyField;
    }

    public void setKeyField(String keyField) {
        this.keyField = keyField;
    }
}
