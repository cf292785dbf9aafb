/*
 * Models one node of a data-resource directory tree. A node holds its id, name and dependId, its
 * own layer counts, a flag, its layer entries and a list of child nodes. Both constructors start
 * the child list empty, and one copies id, name and dependId from an AgSupDirTypeForm.
 * getChildAnthorizedNo and getChildExitLayerNo walk the children recursively and total the counts
 * of every descendant, leaving out the node's own counts.
 */
package com.ixderio.agsupport.base.web.dataResourceManage.web;

import com.ixderio.agsupport.base.web.form.AgSupDirTypeForm;

import java.util.ArrayList;
import java.util.List;

public class DataResourceForm {
    private Long id;
    private String itemName;
    private Long dependId;
    private List<DataResourceForm> childrenDir;
    private int authorizedNo;//已授权图层
    private int exitLayerNo;//目录下图层
    private boolean enable;//是否可创建图层
    private List<LayerPowerForm> layerForm;

    public List<LayerPowerForm> getLayerForm() {
        return layerForm;
    }

    public void setLayerForm(List<LayerPowerForm> layerForm) {
        this.layerForm = layerForm;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public DataResourceForm() {
        this.childrenDir=new ArrayList<DataResourceForm>();
    }

    /**
     * form is used without a null check, so null throws NullPointerException. The counts, enable
     * and layerForm keep their defaults: 0, 0, false and null.
     */
    public DataResourceForm(AgSupDirTypeForm form) {
        this.setDependId(form.getDependId());
        this.setId(form.getId());
        this.setItemName(form.getItemName());
        this.childrenDir=new ArrayList<DataResourceForm>();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }




    public Long getDependId() {
        return dependId;
    }

    public void setDependId(Long dependId) {
        this.dependId = dependId;
    }

    public List<DataResourceForm> getChildrenDir() {
        return childrenDir;
    }

    /**
     * Accepts null. addChildrenDir rebuilds the list lazily, getNextChildDirNo returns 0, and the
     * recursive totals treat null as having no children.
     */
    public void setChildrenDir(List<DataResourceForm> childrenDir) {
        this.childrenDir = childrenDir;
    }

    public int getAuthorizedNo() {
        return authorizedNo;
    }

    public void setAuthorizedNo(int authorizedNo) {
        this.authorizedNo = authorizedNo;
    }

    public int getExitLayerNo() {
        return exitLayerNo;
    }

    public void setExitLayerNo(int exitLayerNo) {
        this.exitLayerNo = exitLayerNo;
    }
    /**
     * Creates the list if setChildrenDir or the list overload left it null. The same child can be
     * added twice, and it is then counted twice.
     */
    public void addChildrenDir(DataResourceForm dataResourceFrom){
        if(childrenDir==null){
            childrenDir=new ArrayList<DataResourceForm>();
        }
        childrenDir.add(dataResourceFrom);

    }
    /**
     * Replaces the current child list with the given list instance rather than appending to it, so
     * earlier children are dropped.
     */
    public void addChildrenDir( List<DataResourceForm> dataResourceFrom){

        this.childrenDir=dataResourceFrom;

    }
    /**
     * For each direct child, adds that child's authorizedNo plus its own subtree total. Example:
     * child A(2), which has child C(1), and child B(3) gives (2+1)+(3+0)=6. A null or empty list
     * gives 0.
     */
    public int getChildAnthorizedNo(){
        int anthorizedNo_ =0;
        if(childrenDir!=null&&childrenDir.size()>0){
            for(DataResourceForm form:childrenDir){
                anthorizedNo_+=form.getAuthorizedNo()+form.getChildAnthorizedNo();
            }
        }else {
            return anthorizedNo_;
        }
        return anthorizedNo_;

    }
    /**
     * Works like getChildAnthorizedNo but sums exitLayerNo. It recurses once per tree level.
     */
    public int getChildExitLayerNo(){
        int exitLayerNo_ =0;
        if(childrenDir!=null&&childrenDir.size()>0){
            for(DataResourceForm form:childrenDir){
                exitLayerNo_+=form.getExitLayerNo()+form.getChildExitLayerNo();
            }
        }else {
            return exitLayerNo_;
        }
        return exitLayerNo_;

    }
    /**
     * Counts direct children only, not deeper descendants.
     */
    public int getNextChildDirNo(){
        if(childrenDir==null){
            return 0;
        }
        return  childrenDir.size();
    }
}
