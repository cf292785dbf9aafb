/*
 * Carries one layer's id and name with its validity state and the count and names of permissions
 * on it. The copy constructor takes only id and layer name from an AgSupLayerForm.
 */
package com.ixderio.agsupport.base.web.dataResourceManage.web;

import com.ixderio.agsupport.base.web.form.AgSupLayerForm;

public class LayerPowerForm {
    private Long id;//图层id
    private String layerName;//图层名称
    private Long state;//有效性 (0:有效1:无效)
    /**
     * Defaults to 0, which this field's own note reads as not authorized.
     */
    private int powerCount;//0:未授权,>0:已授权 权限数量
    private String powerName;//权限名称 多个,隔开

    public Long getState() {
        return state;
    }

    public void setState(Long state) {
        this.state = state;
    }

    public int getPowerCount() {
        return powerCount;
    }

    public void setPowerCount(int powerCount) {
        this.powerCount = powerCount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLayerName() {
        return layerName;
    }

    public void setLayerName(String layerName) {
        this.layerName = layerName;
    }
    public LayerPowerForm(){

    }
    /**
     * A null form throws NullPointerException. state, powerCount and powerName stay null, 0 and
     * null.
     */
    public LayerPowerForm(AgSupLayerForm form){
        this.setId(form.getId());
        this.setLayerName(form.getLayerName());
    }

    public String getPowerName() {
        return powerName;
    }

    public void setPowerName(String powerName) {
        this.powerName = powerName;
    }
}
