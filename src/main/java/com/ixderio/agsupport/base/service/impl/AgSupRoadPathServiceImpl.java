/*
 * Manages road-path records and builds the lazy-loaded tree nodes used to pick a road path's
 * layer. The CRUD methods move data between AgSupRoadPath entities and forms through the static
 * convertor, and save can first fill a form's table and data-source id from the chosen layer and
 * its dataset. Each tree builder answers one expand request, given the parent node id pid, which
 * is -1 for the root. One walks directory types down to layers, and the other walks owning
 * organisations, then datasets, then layers. Both return ExtNotLeafNode lists whose node ids join
 * a prefix, the item id and pid with '#', and both consult the organisations the login user
 * manages when choosing what to show.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.convert.AgSupRoadPathConvertor;
import com.ixderio.agsupport.base.dao.AgSupDatasetDao;
import com.ixderio.agsupport.base.dao.AgSupDirTypeDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDirTypeDao;
import com.ixderio.agsupport.base.dao.AgSupProjectLayerDao;
import com.ixderio.agsupport.base.dao.AgSupRoadPathDao;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.entity.AgSupDirType;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupLayerDirType;
import com.ixderio.agsupport.base.entity.AgSupRoadPath;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupRoadPathService;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.roadPath.form.AgSupRoadPathForm;
import com.ixderio.agsupport.common.extmodel.ExtCheckTreeNode;
import com.ixderio.agsupport.common.extmodel.ExtNoCheckTreeNode;
import com.ixderio.agsupport.common.extmodel.ExtNotLeafNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupRoadPathServiceImpl implements IAgSupRoadPathService {

    @Autowired
    private AgSupRoadPathDao agSupRoadPathDao;
    @Autowired
    private AgSupLayerDao agSupLayerDao;
    @Autowired
    private AgSupDatasetDao agSupDatasetDao;
    /**
     * Used only to load full layer forms for the leaf nodes of the directory tree.
     */
    @Autowired
    private IAgSupLayerService agSupLayerService;
    @Autowired
    private IOmOrgService omOrgService;

    @Autowired
    private AgSupProjectLayerDao agSupProjectLayerDao;

    @Autowired
    private AgSupDirTypeDao agSupDirTypeDao;

    @Autowired
    private AgSupLayerDirTypeDao agSupLayerDirTypeDao;

    @Transactional(readOnly = true)
    public Page<AgSupRoadPathForm> search(Page<AgSupRoadPathForm> page, List<PropertyFilter> filters) {
        // The DAO fills a fresh entity page, built from the caller's page settings, using the
        // property filters. The results are converted and copied back into page.
        Page<AgSupRoadPath> pg = PageUtils.newPageInstance(page);

        agSupRoadPathDao.findPage(pg, filters);

        List<AgSupRoadPathForm> list = AgSupRoadPathConvertor.convertVoListToFormList(pg.getResult());

        PageUtils.copy(pg, list, page);
        return page;
    }

    @Override
    @Transactional(readOnly = true)
    public Page<AgSupRoadPathForm> search(Page<AgSupRoadPathForm> page, AgSupRoadPathForm form) {
        Page pg = PageUtils.newPageInstance(page);
        // 拼装查询语句与查询条件值
        StringBuffer hql = new StringBuffer("select ps from AgSupRoadPath ps");
        // where 1=1 lets each optional condition below start with 'and'. Each ? appended to hql is
        // paired in order with one entry added to values, so the two appends must stay together.
        hql.append(" where 1=1");
        // 拼装查询值
        List values = new ArrayList();
        if (form != null) {
            if (StringUtils.isNotBlank(form.getName())) {
                hql.append(" and ps.name like ?");
                // Both criteria match by substring on the trimmed input, so a name of ' Main '
                // binds %Main%. Blank inputs add no condition.
                values.add("%" + form.getName().trim() + "%");
            }
            if (StringUtils.isNotBlank(form.getRoadTable())) {
                hql.append(" and ps.roadTable like ?");
                values.add("%" + form.getRoadTable().trim() + "%");
            }
        }
        // 拼装排序值
        hql.append(HqlUtils.buildOrderBy(page, "ps"));
        // 查询
        pg = agSupRoadPathDao.findPage(pg, hql.toString(), values);
        // 转成form
        List<AgSupRoadPathForm> list = AgSupRoadPathConvertor.convertVoListToFormList(pg.getResult());

        PageUtils.copy(pg, list, page);
        return page;
    }

    @Override
    public void delete(Long... ids) {
        agSupRoadPathDao.delete(ids);

    }

    @Override
    @Transactional(readOnly = true)
    public AgSupRoadPathForm get(Long id) {
        AgSupRoadPath entity = agSupRoadPathDao.get(id);
        return AgSupRoadPathConvertor.convertVoToForm(entity);
    }

    public void save(AgSupRoadPathForm form) {
        if (form != null) {
            // Type 1 forms take their road table and data source from the selected layer.
            // roadTable becomes the layer's table only when the layer has a dataset id, and dsId
            // is set from that dataset's datasource id when present; otherwise the form's own
            // values are kept. This runs before conversion so the derived values reach the entity.
            if (form.getType() != null && "1".equals(form.getType())) {
                if (form.getLayerId() != null) {
                    AgSupLayer layer = this.agSupLayerDao.get(form.getLayerId());
                    if (layer != null && layer.getDatasetId() != null) {
                        form.setRoadTable(layer.getLayerTable());
                        AgSupDataset dataset = this.agSupDatasetDao.get(layer.getDatasetId());
                        if (dataset != null && dataset.getDatasourceId() != null) {
                            form.setDsId(dataset.getDatasourceId());
                        }
                    }
                }
            }
            AgSupRoadPath entity = null;
            // 保存
            if (form != null && form.getId() != null) {
                entity = agSupRoadPathDao.get(form.getId());
            } else {
                entity = new AgSupRoadPath();
            }
            AgSupRoadPathConvertor.convertFormToVo(form, entity);
            agSupRoadPathDao.save(entity);
            form.setId(entity.getId());
        }
    }

    @Override
    public void save(AgSupRoadPathForm... forms) {
        // Each element goes through the single-form save, which skips nulls; a null array saves
        // nothing.
        if (forms != null) {
            for (AgSupRoadPathForm form : forms) {
                save(form);
            }
            return;
        }
    }

    @Override
    public void deleteByDsId(Long dsId) {
        this.agSupRoadPathDao.deleteByDsId(dsId);
    }

    @Override
    public void deleteByMapParamId(Long mapParamId) {
        this.agSupRoadPathDao.deleteByMapParamId(mapParamId);
    }

    @Override
    public boolean isExistRoadPath() {
        return this.agSupRoadPathDao.isExistRoadPath();
    }

    @Override
    public List<ExtNotLeafNode> getRoadPathDirTypeOrgLayerTree(Long loginUserId, Long pid, String layerType) {
        List<ExtNotLeafNode> dataFormList = new ArrayList<ExtNotLeafNode>();
        // orgs holds the organisations the login user manages, as a string, and is passed to both
        // DAO lookups that filter by organisation.
        String orgs = omOrgService.getManageOrgsStr(loginUserId);

        Map<Long, AgSupDirType> dirMap = new HashMap<Long, AgSupDirType>();
        List<AgSupDirType> dirTypeList = null;
        List<AgSupLayerDirType> layerDirTypeList = null;
        // dirMap is keyed by directory id. A folder below is shown only when its id is a key, so
        // directories outside the map stay hidden.
        dirMap = agSupProjectLayerDao.getAllParentDirTypeByLayerType(layerType, orgs);

        // pid -1 loads the root directories. Otherwise pid is a directory id and its item type
        // picks the branch: type 0 lists child directories, and any other type lists the layers
        // filed under it. Only one of the two lists is set, so the result holds either folder
        // nodes or layer nodes.
        if (pid == -1) {
            // 加载根节点下的树
            dirTypeList = agSupDirTypeDao.getAllRootItem();
        } else {
            AgSupDirType dirType = agSupDirTypeDao.get(pid);
            if (dirType.getItemType() == 0) {
                // 文件夹
                dirTypeList = agSupDirTypeDao.getChildDirByItemId(pid);
            } else {
                // 图层
                layerDirTypeList = agSupLayerDirTypeDao.getLayersByDirTypeId(pid, layerType, orgs);
            }
        }
        // 派生分类ITEM_TYPE = 0
        if (dirTypeList != null && dirTypeList.size() > 0) {
            for (AgSupDirType agSupDirType : dirTypeList) {
                if (dirMap != null && dirMap.size() > 0) {
                    if (dirMap.get(agSupDirType.getId()) != null) {
                        ExtNoCheckTreeNode layerNode = new ExtNoCheckTreeNode();
                        // Folder ids read DIR#<dir id>#<pid>, so directory 12 under the root gives
                        // DIR#12#-1. Only folders of item type 0 open expanded.
                        layerNode.setId("DIR#" + agSupDirType.getId() + "#" + pid);
                        layerNode.setText(agSupDirType.getItemName());
                        layerNode.setNodeName(agSupDirType.getItemName());
                        layerNode.setDirType(agSupDirType.getItemType().toString());
                        if (agSupDirType.getItemType() == 0) {
                            layerNode.setExpanded(true);
                        }
                        layerNode.setLeaf(false);
                        layerNode.setIconCls("folder");
                        dataFormList.add(layerNode);
                    }
                }
            }
        }
        // 最底层分类ITEM_TYPE = 1
        if (layerDirTypeList != null && layerDirTypeList.size() > 0) {
            for (AgSupLayerDirType layerDirType : layerDirTypeList) {
                // Each leaf is built from the full layer form. Text is the layer name, nodeName is
                // the layer table, and the icon class follows the layer type code, staying file
                // for codes not listed.
                AgSupLayerForm layerForm = agSupLayerService.get(layerDirType.getLayerId());
                ExtCheckTreeNode layerNode = new ExtCheckTreeNode();
                layerNode.setId("LAYER#" + layerForm.getId() + "#" + pid);
                layerNode.setText(layerForm.getLayerName());
                layerNode.setNodeName(layerForm.getLayerTable());
                layerNode.setIconCls("file");
                String type = layerForm.getLayerType();
                if ("3".equals(type)) {
                    layerNode.setIconCls("x-tree-node-icon-vector");
                } else if ("1".equals(type) || "4".equals(type) || "7".equals(type) || "8".equals(type)
                        || "10".equals(type)) {
                    layerNode.setIconCls("x-tree-node-icon-mapserver");
                } else if ("5".equals(type) || "6".equals(type) || "11".equals(type)) {
                    layerNode.setIconCls("x-tree-node-icon-feature");
                } else if ("9".equals(type) || "6".equals(type) || "11".equals(type)) {
                    layerNode.setIconCls("x-tree-node-icon-model");
                }
                // Layer nodes are checkable leaves marked with dirType -1.
                layerNode.setDirType("-1");
                layerNode.setLeaf(true);
                dataFormList.add(layerNode);
            }
            return dataFormList;
        }

        return dataFormList;
    }

    /**
     * Builds one level of an organisation, dataset, layer tree limited to layers of layerType. pid
     * -1 gives organisation nodes, dirType 0 gives the datasets of organisation pid, and any other
     * dirType gives the layers of dataset pid.
     */
    @Override
    public List<ExtNotLeafNode> getRoadPathDefaultOrgLayerTree(Long loginUserId, Long pid, String layerType,
            String dirType) {
        List<ExtNotLeafNode> dataFormList = new ArrayList<ExtNotLeafNode>();

        Map<Long, AgSupDataset> datasetMap = new HashMap<Long, AgSupDataset>();
        Map<Long, OmOrgForm> orgMap = new HashMap<Long, OmOrgForm>();
        // datasetMap holds the datasets found for layerType, keyed by dataset id. It is used both
        // to collect owner organisations and to filter the dataset level.
        datasetMap = agSupProjectLayerDao.getAllDatasetByLayerType(layerType);

        // Collects each dataset's owning organisation once per org id, so several datasets of one
        // organisation yield a single entry.
        for (Iterator iter = datasetMap.keySet().iterator(); iter.hasNext();) {
            Long key = (Long) iter.next();
            AgSupDataset dataset = datasetMap.get(key);
            OmOrgForm omOrgForm = this.omOrgService.getOrg(dataset.getOwner());
            if (orgMap.get(omOrgForm.getOrgId()) == null) {
                orgMap.put(omOrgForm.getOrgId(), omOrgForm);
            }
        }

        // adminOrgMap is keyed by the ids of organisations the login user manages. At root level,
        // only owner organisations present in it are shown.
        Map<Long, OmOrgForm> adminOrgMap = omOrgService.getManageOrgs(loginUserId);

        // 根目录
        if (pid == -1) {
            for (Iterator iter = orgMap.keySet().iterator(); iter.hasNext();) {
                Long key = (Long) iter.next();
                if (adminOrgMap.get(key) != null) {
                    OmOrgForm omOrgForm = orgMap.get(key);
                    ExtNoCheckTreeNode layerNode = new ExtNoCheckTreeNode();
                    // Organisation nodes open expanded and carry dirType 0, the value that routes
                    // a request to the dataset branch below.
                    layerNode.setId("ORG#" + omOrgForm.getOrgId() + "#" + pid);
                    layerNode.setText(omOrgForm.getOrgName());
                    layerNode.setNodeName(omOrgForm.getOrgName());
                    layerNode.setDirType("0");// 暂时弄个分类
                    layerNode.setExpanded(true);
                    layerNode.setLeaf(false);
                    layerNode.setIconCls("folder");
                    dataFormList.add(layerNode);
                }
            }
            return dataFormList;
        }

        // 子目录
        if (dirType != null && "0".equals(dirType)) {
            // Here pid is read as an owner organisation id, and a dataset is listed only if it is
            // also in datasetMap.
            List<AgSupDataset> datasetList = this.agSupDatasetDao.queryDatasetByOwner(pid);
            if (datasetList != null && datasetList.size() > 0) {
                for (AgSupDataset dataset : datasetList) {
                    if (datasetMap != null && datasetMap.size() > 0 && datasetMap.get(dataset.getId()) != null) {
                        ExtNoCheckTreeNode layerNode = new ExtNoCheckTreeNode();
                        layerNode.setId("ORG#" + dataset.getId() + "#" + pid);
                        // The display name prefers the Chinese dataset name and falls back to
                        // datasetName when that is null or empty.
                        if (dataset.getDatasetNameCn() != null && !"".equals(dataset.getDatasetNameCn())) {
                            layerNode.setText(dataset.getDatasetNameCn());
                            layerNode.setNodeName(dataset.getDatasetNameCn());
                        } else {
                            layerNode.setText(dataset.getDatasetName());
                            layerNode.setNodeName(dataset.getDatasetName());
                        }
                        // Dataset nodes carry dirType 1. Any dirType other than 0, this one
                        // included, makes the request list layers.
                        layerNode.setDirType("1");// 暂时弄个分类
                        layerNode.setExpanded(false);
                        layerNode.setLeaf(false);
                        layerNode.setIconCls("folder");
                        dataFormList.add(layerNode);
                    }
                }

                return dataFormList;
            }
        } else {
            // Here pid is read as a dataset id, and the DAO filters layers by layerType. Each
            // becomes a checkable leaf with dirType -1, text from the layer name, nodeName from
            // the layer table and an id of the form LAYER#<layer id>#<dataset id>.
            List<AgSupLayer> layerList = this.agSupLayerDao.getLayersByDatasetId(pid, layerType);
            if (layerList != null && layerList.size() > 0) {
                for (AgSupLayer layer : layerList) {
                    ExtCheckTreeNode layerNode = new ExtCheckTreeNode();
                    layerNode.setId("LAYER#" + layer.getId() + "#" + pid);
                    layerNode.setText(layer.getLayerName());
                    layerNode.setNodeName(layer.getLayerTable());
                    layerNode.setDirType("-1");// 暂时弄个分类
                    layerNode.setLeaf(true);
                    layerNode.setIconCls("file");
                    layerNode.setIconCls("file");
                    // The icon class follows the layer type code as in the directory tree, and
                    // codes not listed keep file.
                    String type = layer.getLayerType();
                    if ("3".equals(type)) {
                        layerNode.setIconCls("x-tree-node-icon-vector");
                    } else if ("1".equals(type) || "4".equals(type) || "7".equals(type) || "8".equals(type)
                            || "10".equals(type)) {
                        layerNode.setIconCls("x-tree-node-icon-mapserver");
                    } else if ("5".equals(type) || "6".equals(type) || "11".equals(type)) {
                        layerNode.setIconCls("x-tree-node-icon-feature");
                    } else if ("9".equals(type) || "6".equals(type) || "11".equals(type)) {
                        layerNode.setIconCls("x-tree-node-icon-model");
                    }
                    dataFormList.add(layerNode);
                }

                return dataFormList;
            }
        }

        // Reached when the requested level has no rows, giving an empty list.
        return dataFormList;
    }
}
