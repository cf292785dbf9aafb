/*
 * Converts directory-type records between entity, form, string-map and tree-node shapes, and
 * builds new directory forms from organisations, datasets and layers. Every method is static and
 * keeps no state. The list helpers call the single-item converters, so a rule changed in
 * convertVoToForm or convertFormToVo also changes the list versions. The tree builders take a
 * parent id from the caller and return flat node lists; each node carries parentId, and
 * organisation and layer node ids are strings that encode the kind, such as "ORG#5#1" or
 * "LAYER#9#1". The create methods return forms with no id and a fixed itemType: 0 for organisation
 * entries and 1 for dataset entries.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.entity.AgSupDirType;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.web.form.AgSupDirTypeForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerDirTypeForm;
import com.ixderio.agsupport.base.web.form.SimpleTreeForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Model对象、Entity对象和Form对象互相转换的类
 *
 */
public class AgSupDirTypeConvertor {
    /**
     * 将Entity转为Form
     * @param entity
     * @return
     */
    public static AgSupDirTypeForm convertVoToForm(AgSupDirType entity){
        // A null entity gives a null form rather than an empty one, so callers must check the
        // result.
        AgSupDirTypeForm form = null;
        if(entity!=null){
            form = new AgSupDirTypeForm();
            form.setItemType(entity.getItemType());
            form.setItemIcon(entity.getItemIcon());
            form.setDependId(entity.getDependId());
            form.setId(entity.getId());
            form.setItemName(entity.getItemName());
            form.setIconFilename(entity.getIconFilename());
            form.setIfRelease(entity.getIfRelease());
            form.setOrgId(entity.getOrgId());
            form.setDirOrder(entity.getDirOrder());
        }
        return form;
    }

    /**
     * 将Form转为Entity
     * @param form
     * @param entity
     */
    public static void convertFormToVo(AgSupDirTypeForm form, AgSupDirType entity){
        // If either argument is null this does nothing; otherwise the given entity is changed in
        // place.
        if(entity!=null&&form!=null){
            entity.setItemType(form.getItemType());
            entity.setItemIcon(form.getItemIcon());
            entity.setDependId(form.getDependId());
            // The id is copied even when it is null, so applying a form without an id to a loaded
            // entity clears that entity's id.
            entity.setId(form.getId());
            // A null or blank name keeps the entity's current name; any other name is stored
            // trimmed, so "  Roads " becomes "Roads".
            if(form.getItemName()!=null&&form.getItemName().trim().length()>0)
                entity.setItemName(form.getItemName().trim());
            // A null orgId or dirOrder leaves the entity's current value, whereas itemType,
            // itemIcon, dependId and ifRelease are overwritten even with null.
            if(form.getOrgId()!=null)
                entity.setOrgId(form.getOrgId());
            if(form.getDirOrder()!=null)
                entity.setDirOrder(form.getDirOrder());
            // Unlike the name, a blank icon filename clears the field to null, and a non-blank one
            // is stored untrimmed.
            if(form.getIconFilename()!=null&&form.getIconFilename().trim().length()>0)
                entity.setIconFilename(form.getIconFilename());
            else
                entity.setIconFilename(null);
            entity.setIfRelease(form.getIfRelease());
        }
    }

    /**
     * 将Entity列表转为Form列表
     * @param agSupDirTypeList
     * @return
     */
    public static List<AgSupDirTypeForm> convertVoListToFormList(List<AgSupDirType> agSupDirTypeList){
        // A null or empty input list gives null, not an empty list, and a null element becomes a
        // null form.
        List<AgSupDirTypeForm> agSupDirTypeFormList = null;
        if(agSupDirTypeList!=null&&agSupDirTypeList.size()>0){
            agSupDirTypeFormList = new ArrayList<AgSupDirTypeForm>();
            for(int i=0;i<agSupDirTypeList.size();i++){
                agSupDirTypeFormList.add(convertVoToForm(agSupDirTypeList.get(i)));
            }
        }
        return agSupDirTypeFormList;
    }

    /**
     * 将Entity列表转为Map列表
     * @param agSupDirTypeList
     * @return
     */
    public static List<Map> convertVoListToMapList(List<AgSupDirType> agSupDirTypeList){
        // Each entity becomes a map of strings using the raw Map type; null or empty input gives
        // null.
        List<Map> mapList = null;
        if(agSupDirTypeList!=null&&agSupDirTypeList.size()>0){
            mapList = new ArrayList<Map>();
            for(int i=0;i<agSupDirTypeList.size();i++){
                AgSupDirType entity = agSupDirTypeList.get(i);
                Map<String,String> map = new HashMap<String, String>();
                // Null numeric values become "", but itemName is stored as it is and may be null.
                map.put("itemType", entity.getItemType()==null?"":entity.getItemType().toString());
                map.put("itemIcon", entity.getItemIcon()==null?"":entity.getItemIcon().toString());
                map.put("dependId", entity.getDependId()==null?"":entity.getDependId().toString());
                map.put("id", entity.getId()==null?"":entity.getId().toString());
                map.put("itemName", entity.getItemName());
                // A null release flag is written as "0" rather than "".
                map.put("ifRelease", entity.getIfRelease()==null?"0":entity.getIfRelease().toString());
                map.put("orgId", entity.getOrgId()==null?"":entity.getOrgId().toString());
                map.put("dirOrder", entity.getDirOrder()==null?"":entity.getDirOrder().toString());
                mapList.add(map);
            }
        }
        return mapList;
    }

    /**
     * 将Form列表转为Entity列表
     * @param agSupDirTypeFormList
     * @return
     */
    public static List<AgSupDirType> convertFormListToVoList(List<AgSupDirTypeForm> agSupDirTypeFormList){
        // Each form is applied to a new entity, so the branches of convertFormToVo that keep
        // existing values leave those fields at the new entity's defaults.
        List<AgSupDirType> agSupDirTypeList = null;
        if(agSupDirTypeFormList!=null&&agSupDirTypeFormList.size()>0){
            agSupDirTypeList = new ArrayList<AgSupDirType>();
            for(int i=0;i<agSupDirTypeFormList.size();i++){
                AgSupDirType agSupDirType = new AgSupDirType();
                convertFormToVo(agSupDirTypeFormList.get(i),agSupDirType);
                agSupDirTypeList.add(agSupDirType);
            }
        }
        return agSupDirTypeList;
    }

    /**
     * 将目录类型转为SimpleTreeNode
     * @param dirTypeList
     * @return
     */
    public static List<SimpleTreeForm<AgSupDirType>> convertDirTypeToTreeNode(List<AgSupDirType> dirTypeList){
        List<SimpleTreeForm<AgSupDirType>> result = new ArrayList<SimpleTreeForm<AgSupDirType>>();
        for(AgSupDirType dirType : dirTypeList){
            SimpleTreeForm<AgSupDirType> treeForm = new SimpleTreeForm<AgSupDirType>();
            // The id joins the entity id and its parent id; with id 5 and dependId 1 it is
            // "ORG#5#1", and a null dependId gives "ORG#5#null".
            treeForm.setId("ORG#"+dirType.getId()+"#"+dirType.getDependId());
            treeForm.setText(dirType.getItemName());
            treeForm.setParentId(dirType.getDependId());
            treeForm.setLeaf(false);
            treeForm.setLevel(dirType.getItemType().toString());
            treeForm.setTreeNo("treeOriginal");
            treeForm.setOrgId(dirType.getOrgId());
            // The flag is "1" when the node is tied to an organisation and "0" otherwise.
            if(dirType.getOrgId()!=null){
                treeForm.setFlag("1");
            }else{
                treeForm.setFlag("0");
            }
            result.add(treeForm);
        }
        return result;
    }

    /**
     * 将机构转为SimpleTreeNode
     * @param orgList
     * @return
     */
    public static List<SimpleTreeForm<AgSupDirType>> convertOmOrgToDirTypeTreeNode(List<OmOrg> orgList,Long parentId){
        // Every organisation node gets the same given parentId, level "0" and flag "1", and its id
        // is the bare organisation id.
        List<SimpleTreeForm<AgSupDirType>> result = new ArrayList<SimpleTreeForm<AgSupDirType>>();
        for(OmOrg omorg : orgList){
            SimpleTreeForm<AgSupDirType> treeForm = new SimpleTreeForm<AgSupDirType>();
            treeForm.setId(omorg.getOrgId().toString());
            treeForm.setTreeNo("LayerTreeNode");
            treeForm.setParentId(parentId);
            treeForm.setLeaf(false);
            treeForm.setText(omorg.getOrgName());
            treeForm.setLevel("0");
            treeForm.setFlag("1");
            result.add(treeForm);
        }
        return result;
    }

    /**
     * 将数据集转为SimpleTreeNode
     * @param datasetList
     * @return
     */
    public static List<SimpleTreeForm<AgSupDirType>> convertDatasetToDirTypeTreeNode(List<AgSupDataset> datasetList,Long parentId){
        List<SimpleTreeForm<AgSupDirType>> result = new ArrayList<SimpleTreeForm<AgSupDirType>>();
        for(AgSupDataset dataset : datasetList){
            SimpleTreeForm<AgSupDirType> treeForm = new SimpleTreeForm<AgSupDirType>();
            // Dataset node ids are the bare dataset id, and they sit at level "1" under the given
            // parent.
            treeForm.setId(dataset.getId().toString());
            treeForm.setTreeNo("LayerTreeNode");
            treeForm.setParentId(parentId);
            treeForm.setLeaf(false);
            // The Chinese name is used unless it is null or exactly "", in which case datasetName
            // is used; a name made only of spaces is still chosen.
            if(dataset.getDatasetNameCn()==null||"".equals(dataset.getDatasetNameCn())){
                treeForm.setText(dataset.getDatasetName());
            }else{
                treeForm.setText(dataset.getDatasetNameCn());
            }
            treeForm.setLevel("1");
            treeForm.setFlag("1");
            result.add(treeForm);
        }
        return result;
    }

    /**
     * 将图层转为SimpleTreeNode
     * @param layerList
     * @return
     */
    public static List<SimpleTreeForm<AgSupDirType>> convertLayerToDirTypeTreeNode(List<AgSupLayer> layerList,Long parentId){
        List<SimpleTreeForm<AgSupDirType>> result = new ArrayList<SimpleTreeForm<AgSupDirType>>();
        for(AgSupLayer layer : layerList){
            SimpleTreeForm<AgSupDirType> treeForm = new SimpleTreeForm<AgSupDirType>();
            // The parent id is part of the node id, so the same layer under two parents gets two
            // ids, for example layer 9 under parent 3 gives "LAYER#9#3"; realId keeps the plain
            // layer id.
            treeForm.setId("LAYER#"+layer.getId()+"#"+parentId);
            treeForm.setTreeNo("LayerTreeNode");
            treeForm.setParentId(parentId);
            treeForm.setLeaf(true);
            // describe "2" gives a "MIS关联:" label and "3" a "URL关联:" label; any other value gives
            // "图层:" with the layer name, or the table name when the name is blank. Layer nodes get
            // no flag.
            if("2".equals(layer.getDescribe())){
                treeForm.setText("MIS关联:"+layer.getLayerName());
            }else if("3".equals(layer.getDescribe())){
                treeForm.setText("URL关联:"+layer.getLayerName());
            }else{
                if(layer.getLayerName()==null||layer.getLayerName().trim().length()<=0){
                    treeForm.setText("图层:"+layer.getLayerTable());
                }else{
                    treeForm.setText("图层:"+layer.getLayerName());
                }
            }
            treeForm.setRealId(layer.getId().toString());
            treeForm.setLevel("layer");
            result.add(treeForm);
        }
        return result;
    }

    /**
     * 将机构转为Form
     * @param entity
     * @return
     */
    public static AgSupDirTypeForm convertOrgVoToForm(OmOrg entity){
        // The organisation's parent becomes dependId and its own id becomes the form id; itemType
        // is 0, ifRelease is 1 and orgId is left unset.
        AgSupDirTypeForm form = null;
        if(entity!=null){
            form = new AgSupDirTypeForm();
            form.setItemType(0l);
            form.setDependId(entity.getParentOrgId());
            form.setId(entity.getOrgId());
            form.setItemName(entity.getOrgName());
            form.setIfRelease(1);
        }
        return form;
    }

    /**
     * 创建默认的根节点
     * @return
     */
    public static AgSupDirTypeForm createDfaltRootDirTypeForm(){
        // The default root form has no id or dependId; its orgId is set to the fixed value -2.
        AgSupDirTypeForm form = new AgSupDirTypeForm();
        form.setItemName("机构");
        form.setItemType(0l);
        form.setIfRelease(1);
        form.setOrgId(-2l);
        return form;
    }

    /**
     * 创建针对机构的目录
     * @param omOrg 机构
     * @param rootId 根节点ID
     * @return
     */
    public static AgSupDirTypeForm createOrgDirTypeForm(OmOrg omOrg,Long rootId){
        // The organisation's id goes into orgId rather than id, so the new form has no id and
        // hangs under rootId.
        AgSupDirTypeForm form = new AgSupDirTypeForm();
        form.setItemName(omOrg.getOrgName());
        form.setItemType(0l);
        form.setIfRelease(1);
        form.setDependId(rootId);
        form.setOrgId(omOrg.getOrgId());
        return form;
    }

    /**
     * 创建针对数据集的目录
     * @param dataset
     * @return
     */
    public static AgSupDirTypeForm createDatasetDirTypeForm(AgSupDataset dataset,Long parentId){
        // The dataset's id is stored in the orgId field; the name follows the same
        // Chinese-name-first rule as the tree nodes.
        AgSupDirTypeForm form = new AgSupDirTypeForm();
        if(dataset.getDatasetNameCn()==null||"".equals(dataset.getDatasetNameCn())){
            form.setItemName(dataset.getDatasetName());
        }else{
            form.setItemName(dataset.getDatasetNameCn());
        }
        form.setItemType(1l);
        form.setIfRelease(1);
        form.setDependId(parentId);
        form.setOrgId(dataset.getId());
        return form;
    }

    /**
     * 创建针对图层的目录中间表
     * @param Layer
     * @return
     */
    public static AgSupLayerDirTypeForm createLayerDirTypeForm(AgSupLayer Layer,Long parentId){
        // Builds the link record from a layer to the directory given as parentId, with resType
        // "1".
        AgSupLayerDirTypeForm form = new AgSupLayerDirTypeForm();
        form.setLayerId(Layer.getId());
        form.setDirTypeId(parentId);
        form.setResType("1");
        return form;
    }

    /**
     * 将Entity转为Form
     * @param entity
     * @return
     */
    public static AgSupDirTypeForm convertDatasetVoToForm(AgSupDataset entity){
        // The dataset's own id becomes the form id, and dependId and orgId stay unset, unlike
        // createDatasetDirTypeForm.
        AgSupDirTypeForm form = null;
        if(entity!=null){
            form = new AgSupDirTypeForm();
            form.setItemType(1l);
            form.setId(entity.getId());
            if(entity.getDatasetNameCn()==null||"".equals(entity.getDatasetNameCn())){
                form.setItemName(entity.getDatasetName());
            }else{
                form.setItemName(entity.getDatasetNameCn());
            }
            form.setIfRelease(1);
        }
        return form;
    }
}
