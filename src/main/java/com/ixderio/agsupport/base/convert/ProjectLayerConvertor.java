/*
 * Builds a three-level checkable tree from nested ProjectLayerForm objects. Top-level items and
 * their children become non-leaf "folder" nodes, and the grandchildren become "file" leaves. Any
 * nesting below the third level is ignored. Null or empty input returns null.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.web.ProjectLayer.form.ProjectLayerForm;
import com.ixderio.agsupport.common.extmodel.ExtCheckTreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目图层树转换
 *
 */
public class ProjectLayerConvertor {

    /**
     * Only top-level nodes take their checked flag from the form; second- and third-level nodes
     * always start unchecked.
     */
    public static List<ExtCheckTreeNode> convertLayersToTree(List<ProjectLayerForm> list) {
        List<ExtCheckTreeNode> cList = null;
        if (list != null && list.size() > 0) {
            cList = new ArrayList<ExtCheckTreeNode>();
            for (ProjectLayerForm orgForm : list) {
                // Null top-level entries are skipped. Entries in the nested lists are not checked,
                // so each must be non-null and have a non-null id.
                if (orgForm == null) continue;
                ExtCheckTreeNode cNode = new ExtCheckTreeNode();
                cNode.setId(orgForm.getId().toString());
                cNode.setText(orgForm.getItemName());
                cNode.setChecked(orgForm.isChecked());
                cNode.setIconCls("folder");
                cNode.setLeaf(false);

                // Children are attached only when the sublist is non-null. A null sublist leaves
                // children unset, while an empty one yields an empty children list.
                List<ExtCheckTreeNode> chlidDataset = new ArrayList<ExtCheckTreeNode>();
                if (orgForm.getLayerList() != null) {
                    List<ProjectLayerForm> datasetList = orgForm.getLayerList();
                    for (ProjectLayerForm datasetForm : datasetList) {
                        ExtCheckTreeNode datasetNode = new ExtCheckTreeNode();
                        datasetNode.setId(datasetForm.getId().toString());
                        datasetNode.setText(datasetForm.getItemName());
                        datasetNode.setLeaf(false);
                        datasetNode.setIconCls("folder");
                        datasetNode.setChecked(false);

                        List<ExtCheckTreeNode> chlidLayer = new ArrayList<ExtCheckTreeNode>();
                        if (datasetForm.getLayerList() != null) {
                            List<ProjectLayerForm> layerList = datasetForm.getLayerList();
                            for (ProjectLayerForm layerForm : layerList) {
                                ExtCheckTreeNode layerNode = new ExtCheckTreeNode();
                                // Leaf ids carry a prefix that keeps them distinct from folder
                                // ids: a layer with id 42 becomes "LAYER#42", while a folder with
                                // id 42 stays "42".
                                layerNode.setId("LAYER#" + layerForm.getId().toString());
                                layerNode.setText(layerForm.getItemName());
                                layerNode.setLeaf(true);
                                layerNode.setIconCls("file");
                                layerNode.setChecked(false);
                                chlidLayer.add(layerNode);
                            }
                            datasetNode.setChildren(chlidLayer);
                        }
                        chlidDataset.add(datasetNode);
                    }
                    cNode.setChildren(chlidDataset);
                }
                cList.add(cNode);
            }
        }
        return cList;
    }
}
