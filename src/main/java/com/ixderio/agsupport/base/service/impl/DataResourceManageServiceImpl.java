/*
 * Builds the data-resource directory tree and attaches layers and permission counts to it, for
 * keyword searches, department grants and per-position views. Directory rows form three levels by
 * item type: type 0 rows are roots, type 1 rows hang under a root through dependId, and type 2
 * rows hang under a type 1 row. Most queries first call getAllItemByFirstItemId(Long) to build the
 * type 1 forms with their type 2 children for one root, then load layer-to-directory link rows for
 * a set of layer ids. A structureData variant then prunes the tree to directories that have links.
 * The only instance state is the injected DAOs, and pruning mutates forms that are built fresh on
 * each call.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.agsupport.base.convert.AgSupDirTypeConvertor;
import com.ixderio.agsupport.base.convert.DataResourceManageConvertor;
import com.ixderio.agsupport.base.dao.AgSupDataUseRightDao;
import com.ixderio.agsupport.base.dao.AgSupDepartDataDao;
import com.ixderio.agsupport.base.dao.AgSupDirTypeDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDirTypeDao;
import com.ixderio.agsupport.base.dao.AgSupUserDataDao;
import com.ixderio.agsupport.base.entity.AgSupDepartData;
import com.ixderio.agsupport.base.entity.AgSupDirType;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupLayerDirType;
import com.ixderio.agsupport.base.service.IDataResourceManageService;
import com.ixderio.agsupport.base.web.dataResourceManage.util.DataDictionary;
import com.ixderio.agsupport.base.web.dataResourceManage.web.DataResourceForm;
import com.ixderio.agsupport.base.web.dataResourceManage.web.LayerPowerForm;
import com.ixderio.agsupport.base.web.form.AgSupDirTypeForm;
import com.ixderio.agsupport.base.web.urluserlayer.form.AgSupLayerUrlUserForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * Because the annotation sits on the class, every public method of the Spring-managed bean runs
 * inside a transaction.
 */
@Service
@Transactional
public class DataResourceManageServiceImpl implements IDataResourceManageService {

    @Autowired
    private AgSupDirTypeDao agSupDirTypeDao;
    @Autowired
    private AgSupLayerDirTypeDao agSupLayerDirTypeDao;
    @Autowired
    private AgSupLayerDao agSupLayerDao;
    @Autowired
    private AgSupUserDataDao agSupUserDataDao;
    @Autowired
    private AgSupDepartDataDao agSupDepartDataDao;
    /**
     * Used only where the permission type is 2, both for the permission count and for the power
     * name; the other permission types go through agSupUserDataDao.
     */
    @Autowired
    private AgSupDataUseRightDao agSupDataUseRightDao;

    public Page<AgSupLayerUrlUserForm> search(Page<AgSupLayerUrlUserForm> page, List<PropertyFilter> filters) {
        return null;
    }

    @Override
    public Page<AgSupLayerUrlUserForm> search(Page<AgSupLayerUrlUserForm> page, AgSupLayerUrlUserForm form) {
        return null;
    }

    @Override
    public void delete(Long... ids) {

    }

    @Override
    public AgSupLayerUrlUserForm get(Long id) {
        return null;
    }

    @Override
    public void save(AgSupLayerUrlUserForm... forms) {

    }


    /**
     * 一级节点
     *
     * @return
     */
    @Override
    public List<DataResourceForm> getAllFirstItem() {
        // Roots are the directory rows whose item type is 0; they are converted to directory forms
        // first and then to tree forms.
        List<AgSupDirType> entitys = agSupDirTypeDao.getByItemType(0L);
        List<AgSupDirTypeForm> forms = AgSupDirTypeConvertor.convertVoListToFormList(entitys);
        return DataResourceManageConvertor.convertToListForm(forms);
    }

    @Override
    public List<DataResourceForm> searchKeyWordByItemId(Long itemId, String keyword, int type, Long orgId) {
        // Stays null, not an empty list, when no layer matches the keyword or when the link rows
        // or the directory tree come back empty.
        List<DataResourceForm> resultForms = null;
        List<AgSupLayer> layers = agSupLayerDao.queryLayerByLikeLayerName(keyword, orgId);
        if (layers != null && layers.size() > 0) {
            List<Long> layerIds = new ArrayList<Long>();
            List<LayerPowerForm> layerForms = new ArrayList<LayerPowerForm>();
            for (AgSupLayer layer : layers) {
                layerIds.add(layer.getId());
                LayerPowerForm layerForm = new LayerPowerForm();
                layerForm.setId(layer.getId());
                layerForm.setLayerName(layer.getLayerName());
                //判断是否有权限查看
                int powerCount = this.checkPowerByType(layer.getId(), null, type);
                layerForm.setPowerCount(powerCount);
                // Only type 2 also carries the name of the use right, which comes from the
                // use-right DAO.
                if (type == 2) {
                    String powerName = agSupDataUseRightDao.getPowerNameByLayerId(layer.getId());
                    layerForm.setPowerName(powerName);
                }
                layerForms.add(layerForm);
            }
            //所有图层-->目录
            List<AgSupLayerDirType> layerDirs = agSupLayerDirTypeDao.getDirByLayerIds(layerIds);
            List<DataResourceForm> dataresourcForms = this.getAllItemByFirstItemId(itemId);
            if (layerDirs != null && layerDirs.size() > 0 && dataresourcForms != null && dataresourcForms.size() > 0) {
                // The layer forms are shared, so a layer filed under two directories is the same
                // object in both lists.
                resultForms = this.structureData_1(dataresourcForms, layerDirs, layerForms);
            }

            return resultForms;
        } else {
            return resultForms;
        }
    }

    /**
     * Prunes the tree in place to directories that hold matched layers. Type 2 forms get their
     * layer list and count, type 1 forms keep only those children, and both are dropped when
     * nothing matches. For example, links (dir 5, layer 1), (dir 5, layer 2) and (dir 7, layer 9),
     * with only layers 1 and 2 in layerForms, give dir 5 a count of 2, and dir 7 is dropped.
     */
    public List<DataResourceForm> structureData_1(List<DataResourceForm> dataresourcForms, List<AgSupLayerDirType> layerDirs, List<LayerPowerForm> layerForms) {
        Map<Long, LayerPowerForm> mapLayerForm = new HashMap<Long, LayerPowerForm>();
        for (LayerPowerForm layerForm : layerForms) {
            // Keyed by layer id, so if the same id appears twice the later form wins.
            mapLayerForm.put(layerForm.getId(), layerForm);
        }

        List<DataResourceForm> resultForms = new ArrayList<DataResourceForm>();
        for (DataResourceForm form : dataresourcForms) {
            List<DataResourceForm> childForms = new ArrayList<DataResourceForm>();
            for (DataResourceForm itemForm : form.getChildrenDir()) {
                Long dirId = itemForm.getId();
                List<LayerPowerForm> layerPowerForms = new ArrayList<LayerPowerForm>();
                //判断是否包含此目录id
                for (AgSupLayerDirType layerDir : layerDirs) {
                    if (dirId.equals(layerDir.getDirTypeId())) {
                        Long layerId = layerDir.getLayerId();
                        // Link rows whose layer is not in the matched set find no entry here and
                        // are skipped.
                        LayerPowerForm layerForm = mapLayerForm.get(layerId);
                        if (layerForm != null) {
                            layerPowerForms.add(layerForm);
                        }
                    }
                }
                if (layerPowerForms != null && layerPowerForms.size() > 0) {
                    itemForm.setExitLayerNo(layerPowerForms.size());
                    itemForm.setLayerForm(layerPowerForms);
                    childForms.add(itemForm);
                }
            }
            if (childForms != null && childForms.size() > 0) {
                // Replaces the children with the filtered list, so the form objects handed in are
                // changed.
                form.setChildrenDir(childForms);
                resultForms.add(form);
            }
        }

        return resultForms;
    }


    /**
     * 获取id下面的所有item
     *
     * @param id
     * @return
     */
    @Override
    public List<DataResourceForm> getAllItemByFirstItemId(Long id) {
        // Loads every directory row once and builds the two levels with nested scans over the same
        // list. For example, with id 10 and rows A (type 1, dependId 10), B (type 2, dependId A)
        // and C (type 2, dependId of another row), the result is A with the single child B.
        List<AgSupDirType> entitys = agSupDirTypeDao.getAllItem();
        // Stays null when the table returns no rows; otherwise it may be an empty list if no type
        // 1 row depends on id.
        List<DataResourceForm> results = null;
        if (entitys != null && entitys.size() > 0) {
            results = new ArrayList<DataResourceForm>();
            for (AgSupDirType entity : entitys) {
                if (entity.getItemType().equals(1l) && entity.getDependId().equals(id)) {
                    AgSupDirTypeForm dirForm = AgSupDirTypeConvertor.convertVoToForm(entity);
                    DataResourceForm form = new DataResourceForm(dirForm);
                    for (AgSupDirType entity_2 : entitys) {
                        if (entity_2.getItemType().equals(2l) && entity_2.getDependId().equals(form.getId())) {
                            AgSupDirTypeForm dirForm_2 = AgSupDirTypeConvertor.convertVoToForm(entity_2);
                            DataResourceForm form_2 = new DataResourceForm(dirForm_2);
                            // Issues one link query per type 2 directory to store the total number
                            // of layers filed there, whatever their owner.
                            form_2.setExitLayerNo(getLayerDirTypeNo(form_2.getId()));
                            form.addChildrenDir(form_2);
                        }
                    }
                    results.add(form);
                }
            }
            return results;
        } else {
            return results;
        }
    }

    /**
     * 获取id下面的图层章节  +该部门下的图层的数量
     */
    @Override
    public List<DataResourceForm> getAllItemByFirstItemId(Long id, Long orgId) {
        //查询该部门拥有的图层
        List<Long> layerIds = agSupLayerDao.queryLayerIdByOwner(orgId);
        List<AgSupLayerDirType> layerDirs = agSupLayerDirTypeDao.getDirByLayerIds(layerIds);
        //查询有图层的所有dirId
        List<Long> dirIds = agSupLayerDirTypeDao.getDirIdsByLayerId(layerIds);
        //查询节点上级目录字典
        agSupDirTypeDao.getParDirByDirIds(dirIds);
        //查询一级节点的所有子节点
        List<DataResourceForm> dataresourceForms = this.getAllItemByFirstItemId(id);
        List<DataResourceForm> resultForms = new ArrayList<DataResourceForm>();
        // Each result is a new form holding only id and name plus the kept children, so the fresh
        // tree is not pruned in place.
        for (DataResourceForm dataresourceForm : dataresourceForms) {
            DataResourceForm saveForm = new DataResourceForm();
            saveForm.setId(dataresourceForm.getId());
            saveForm.setItemName(dataresourceForm.getItemName());
            List<DataResourceForm> dataForms = dataresourceForm.getChildrenDir();
            int count = 0;
            for (DataResourceForm dataForm : dataForms) {
                Long dirId = dataForm.getId();
                //判断是否含有该部门的图层
                if (this.exitId(dirIds, dirId)) {
                    count++;
                    // Overwrites the total stored by getAllItemByFirstItemId with the count of the
                    // department's own layers in this directory.
                    int exitLayerNo = this.exitLayers(layerDirs, dirId);
                    dataForm.setExitLayerNo(exitLayerNo);
                    saveForm.addChildrenDir(dataForm);
                }
            }
            // Type 1 directories with no kept child are left out.
            if (count > 0) {
                resultForms.add(saveForm);
            }
        }

        return resultForms;
    }

    /**
     * Linear membership test; Id must be non-null because equals is called on it.
     */
    private boolean exitId(List<Long> Ids, Long Id) {
        boolean isExit = false;
        for (Long id_ : Ids) {
            if (Id.equals(id_)) {
                isExit = true;
                break;
            }
        }
        return isExit;
    }

    /**
     * Counts link rows that point at dirId, and returns 0 for a null or empty list. For example,
     * links (dir 5, layer 1), (dir 5, layer 2) and (dir 7, layer 3) give 2 for dir 5.
     */
    private int exitLayers(List<AgSupLayerDirType> dirs, Long dirId) {
        int count = 0;
        if (dirs != null && dirs.size() > 0) {
            for (AgSupLayerDirType dir : dirs) {
                if (dirId.equals(dir.getDirTypeId())) {
                    count++;
                }
            }
            return count;
        } else {
            return count;
        }
    }

    /**
     * 获取itemType下所有id
     */
    @Override
    public List<DataResourceForm> getAllItemByItemType(Long itemType) {
        // Returns every directory of the given item type as a flat list, with no parent-child
        // nesting.
        List<AgSupDirType> entitys = agSupDirTypeDao.getDirByItemType(itemType);
        List<AgSupDirTypeForm> forms = AgSupDirTypeConvertor.convertVoListToFormList(entitys);
        return DataResourceManageConvertor.convertToListForm(forms);
    }

    /**
     * 获取该目录下的图层个数
     *
     * @param dirTypeId
     * @return
     */
    private int getLayerDirTypeNo(Long dirTypeId) {
        // The count is the number of link rows, so a layer linked twice to the same directory
        // counts twice; a null result counts as 0.
        List<AgSupLayerDirType> entitys = agSupLayerDirTypeDao.getByDirTypeId(dirTypeId);
        if (entitys != null) {
            return entitys.size();
        }
        return 0;
    }

    @Override
    public List<LayerPowerForm> getLayerByDirIdAndPosId(Long dirId, Long posId, int type) {

        // Returns null when the directory has no link rows, otherwise one form per link row, in
        // the order the DAO gives them.
        List<AgSupLayerDirType> entitys = agSupLayerDirTypeDao.getByDirTypeId(dirId);
        List<LayerPowerForm> powerForms = null;
        if (entitys != null && entitys.size() > 0) {
            powerForms = new ArrayList<LayerPowerForm>();
            for (AgSupLayerDirType entity : entitys) {
                // One layer load per link row, followed by one or two permission queries.
                AgSupLayer layer = agSupLayerDao.get(entity.getLayerId());
                LayerPowerForm form = new LayerPowerForm();
                form.setId(layer.getId());
                form.setLayerName(layer.getLayerName());
                //判断是否有权限查看
                int powerCount = this.checkPowerByType(layer.getId(), posId, type);
                if (type == 2) {
                    String powerName = agSupDataUseRightDao.getPowerNameByLayerId(layer.getId());
                    form.setPowerName(powerName);
                }
                form.setPowerCount(powerCount);
                powerForms.add(form);
            }
            return powerForms;
        } else {
            return powerForms;
        }
    }

    /**
     * 判断不同权限的标识
     *
     * @param layerId
     * @param posId
     * @return
     */
    public int checkPowerByType(Long layerId, Long posId, int type) {
        // Maps the permission type to a DAO count: -1 uses direct department permission, 0 uses
        // layer permission, 1 uses position-specific permission and 2 uses use-right permission.
        int powerCount = 0;
        switch (type) {
            case -1:// 部门数据资源管理
                powerCount = agSupUserDataDao.isDirectPowerByLayerId(layerId);
                break;

            case 0:
                powerCount = agSupUserDataDao.isPowerByLayerId(layerId);
                break;

            case 1:// 个人数据资源管理
                powerCount = agSupUserDataDao.isPowerByLayerIdAndPosId(layerId, posId);
                break;

            case 2:
                powerCount = agSupDataUseRightDao.isPowerByLayerId(layerId);
                break;

            // Any other type leaves the count at 0.
            default:
                break;
        }
        return powerCount;
    }

    /**
     * 获取部门已赋权的图层
     *
     * @param dirId
     * @param orgId
     * @return
     */
    @Override
    public List<DataResourceForm> getDepartDataResourceByOrgId(Long dirId, Long orgId, Long state, Long impowerType) {
        List<DataResourceForm> resultForms = null;
        // The granted layer ids, filtered by org, state and grant type; the same filter is
        // repeated on the next call to get the full grant rows.
        List<Long> layerIds = agSupDepartDataDao.getDataIdByOrgId(orgId, state, impowerType);
        if (layerIds != null && layerIds.size() > 0) {
            // The full grant rows carry each layer's state, which structureData reads to decide
            // what can be edited.
            List<AgSupDepartData> departData = agSupDepartDataDao.getDepartDataIdByOrgId(orgId, state, impowerType);
            //-->目录
            List<AgSupLayerDirType> layerDirs = agSupLayerDirTypeDao.getDirByLayerIds(layerIds);
            List<DataResourceForm> dataresourceForms = this.getAllItemByFirstItemId(dirId);
            // Yields null when no link rows exist or the directory tree is empty, even if grants
            // exist.
            if (layerDirs != null && layerDirs.size() > 0 && dataresourceForms != null && dataresourceForms.size() > 0) {
                resultForms = this.structureData(dataresourceForms, layerDirs, departData);
            }
            return resultForms;
        } else {
            return resultForms;
        }
    }

    @Override
    public List<DataResourceForm> getDepartDataResourceByOrgId(Long dirId, Long orgId) {
        List<DataResourceForm> resultForms = null;
        // Layers owned by the department; the tree is built before this check even when the
        // department owns none.
        List<AgSupLayer> layers = agSupLayerDao.queryLayerByOwner(orgId);
        List<DataResourceForm> dataresourceForms = this.getAllItemByFirstItemId(dirId);
        if (layers != null && layers.size() > 0) {
            resultForms = new ArrayList<DataResourceForm>();
            List<Long> layerIds = new ArrayList<Long>();
            for (AgSupLayer layer : layers) {
                layerIds.add(layer.getId());
            }
            List<AgSupLayerDirType> layerDirs = agSupLayerDirTypeDao.getDirByLayerIds(layerIds);
            // Only the presence of a directory id matters here, so when several links share a
            // directory the map keeps just the last one.
            Map<Long, AgSupLayerDirType> mapdirs = new HashMap<Long, AgSupLayerDirType>();
            for (AgSupLayerDirType layerDir : layerDirs) {
                mapdirs.put(layerDir.getDirTypeId(), layerDir);
            }
            for (DataResourceForm dataform : dataresourceForms) {
                List<DataResourceForm> children = dataform.getChildrenDir();
                DataResourceForm resForm = new DataResourceForm();
                resForm.setId(dataform.getId());
                resForm.setItemName(dataform.getItemName());
                resForm.setDependId(dataform.getDependId());
                // Every kept node is marked enabled, because these are the department's own
                // layers.
                resForm.setEnable(true);
                int count = 0;
                // Children are reused, not copied, and each one kept is also marked enabled.
                for (DataResourceForm form : children) {
                    Long id_ = form.getId();
                    AgSupLayerDirType dir_ = mapdirs.get(id_);
                    if (dir_ != null) {
                        form.setEnable(true);
                        resForm.addChildrenDir(form);
                        ++count;
                    }
                }
                if (count > 0) {
                    resultForms.add(resForm);
                }
            }
            // An empty list here means the department owns layers but none of them is filed under
            // this root; null means it owns no layers.
            return resultForms;
        } else {
            return resultForms;
        }
    }

    /**
     * Keeps type 2 directories with at least one link row and marks them enabled when any linked
     * layer's grant row has state STATE_1. The parent is enabled when any child was. For example,
     * dir 5 with layers 1 and 2, where only layer 2 has a STATE_1 grant, gets a count of 2 and is
     * enabled, and so is its parent.
     */
    public List<DataResourceForm> structureData(List<DataResourceForm> forms, List<AgSupLayerDirType> layerDirs, List<AgSupDepartData> departData) {
        Map<Long, AgSupDepartData> depData = new HashMap<Long, AgSupDepartData>();
        for (AgSupDepartData dep : departData) {
            // Keyed by data id, which is the layer id; on duplicates the last grant row wins.
            depData.put(dep.getDataId(), dep);
        }
        List<DataResourceForm> resultForms = new ArrayList<DataResourceForm>();
        for (DataResourceForm form : forms) {
            List<DataResourceForm> childForms = new ArrayList<DataResourceForm>();
            boolean editable = false;
            for (DataResourceForm itemForm : form.getChildrenDir()) {
                Long dirId = itemForm.getId();
                int layerNo = 0;
                //判断是否包含此目录id
                for (AgSupLayerDirType dir : layerDirs) {
                    if (dirId.equals(dir.getDirTypeId())) {
                        // Counts every link to this directory, even a layer with no grant row,
                        // because layerDirs was already limited to the granted layer ids.
                        ++layerNo;
                        Long layerId = dir.getLayerId();
                        AgSupDepartData dep = depData.get(layerId);
                        if (dep != null) {
                            // The grant's state must be non-null, since equals is called on it.
                            Long state = dep.getState();
                            //判断是否可编辑
                            if (state.equals(DataDictionary.STATE_1)) {
                                itemForm.setEnable(true);
                                editable = true;
                            }
                        }
                    }
                }
                itemForm.setExitLayerNo(layerNo);
                if (layerNo > 0) {
                    childForms.add(itemForm);
                }
            }
            if (childForms.size() > 0) {
                form.setChildrenDir(childForms);
                if (editable) {
                    form.setEnable(true);
                }
                resultForms.add(form);
            }
        }

        return resultForms;
    }

    /**
     * Keeps type 2 directories that appear in the link rows. Their exit count is set from
     * getNextChildDirNo() plus one, not from the number of links, so repeated matches write the
     * same value. Type 1 forms with no kept child are dropped.
     */
    public List<DataResourceForm> structureData(List<DataResourceForm> forms, List<AgSupLayerDirType> layerDirs) {
        List<DataResourceForm> resultForms = new ArrayList<DataResourceForm>();
        for (DataResourceForm form : forms) {
            List<DataResourceForm> childForms = new ArrayList<DataResourceForm>();
            for (DataResourceForm itemForm : form.getChildrenDir()) {
                Long dirId = itemForm.getId();
                //判断是否包含此目录id
                boolean isAdd = false;
                for (AgSupLayerDirType layerDir : layerDirs) {
                    if (dirId.equals(layerDir.getDirTypeId())) {
                        itemForm.setExitLayerNo(itemForm.getNextChildDirNo() + 1);
                        isAdd = true;
                    }
                }
                if (isAdd) {
                    childForms.add(itemForm);
                }
            }
            if (childForms.size() > 0) {
                form.setChildrenDir(childForms);
                resultForms.add(form);
            }
        }

        return resultForms;
    }

    @Override
    public List<LayerPowerForm> getDepartLayerByDirIdsAndOrgId(Long dirId, Long state, Long orgId, Long posId) {

        // Never null; it holds the department's own layers first and then the layers granted to it
        // from other departments.
        List<LayerPowerForm> layerForms = new ArrayList<LayerPowerForm>();
        //判断是否为本部门
        List<AgSupLayer> innerOrg_layers = agSupLayerDirTypeDao.getLayerByDirTypeIdAndInnerOrg(dirId, orgId);
        if (innerOrg_layers != null && innerOrg_layers.size() > 0) {
            for (AgSupLayer layer : innerOrg_layers) {
                LayerPowerForm layerForm = new LayerPowerForm();
                layerForm.setId(layer.getId());
                layerForm.setLayerName(layer.getLayerName());
                layerForm.setState(DataDictionary.STATE_1);//本部门为本部门编辑
                //判断是否有权限查看
                int powerCount = agSupUserDataDao.isPowerByLayerIdAndPosId(layer.getId(), posId);
                layerForm.setPowerCount(powerCount);
                layerForms.add(layerForm);
            }
        }
        //判断是否有赋权
        List<Long> outerOrg_layerIds = agSupLayerDirTypeDao.getLayerIdsByDirTypeIdAndOuterOrg(dirId, orgId);
        List<AgSupDepartData> departLayers = agSupDepartDataDao.getLayerIdsByOrgIdAndLayerIds(orgId, state, outerOrg_layerIds);
        if (departLayers != null && departLayers.size() > 0) {
            for (AgSupDepartData departLayer : departLayers) {
                LayerPowerForm layerForm = new LayerPowerForm();
                Long id = departLayer.getDataId();
                // 获取图层名称
                String layerName = agSupLayerDao.get(id).getLayerName();
                layerForm.setId(id);
                layerForm.setLayerName(layerName);
                // Granted layers carry their grant state, which the client can compare with
                // STATE_1 to allow editing.
                layerForm.setState(departLayer.getState());
                //判断个人的查看权限
                int powerCount = agSupUserDataDao.isPowerByLayerIdAndPosId(id, posId);
                layerForm.setPowerCount(powerCount);
                layerForms.add(layerForm);
            }
            return layerForms;
        } else {
            return layerForms;
        }
    }

    @Override
    public int IsImpowerByPosId(Long posId) {
        // Straight delegation: the count of layers granted to the position.
        return agSupUserDataDao.isPowerByPosId(posId);
    }

    /**
     * 根据关键字查询
     */
    @Override
    public List<DataResourceForm> searchDepaertKeyWordByItemId(Long itemId, Long orgId, String keyword, Long state) {
        List<DataResourceForm> resultForms = null;
        List<LayerPowerForm> layerForms = null;
        // Unless state is STATE_0, the department's own layers matching the keyword are collected
        // first.
        if (DataDictionary.STATE_0 != state) {//自己编辑的图层
            layerForms = agSupLayerDao.queryLayerByLikeLayerNameAndOrgId(keyword, orgId);
        }
        // Layers granted to the department that match the keyword and have the given state; they
        // are appended after the own layers.
        List<LayerPowerForm> layerForms_temp = agSupLayerDao.queryLayerByLikeLayerNameAndOrgId(keyword, orgId, state);
        if (layerForms != null && layerForms.size() > 0) {
            layerForms.addAll(layerForms_temp);
        } else {
            // Falls back to the granted list alone, which may itself be null, giving a null result
            // below.
            layerForms = layerForms_temp;
        }

        if (layerForms != null && layerForms.size() > 0) {
            List<Long> layerIds = new ArrayList<Long>();
            for (LayerPowerForm layerForm : layerForms) {
                layerIds.add(layerForm.getId());
            }
            List<AgSupLayerDirType> layerDirs = agSupLayerDirTypeDao.getDirByLayerIds(layerIds);
            //获取dirIds
            List<DataResourceForm> dataresourcForms = this.getAllItemByFirstItemId(itemId);
            // Each layer form already holds a state, and structureDepartData reads it to mark what
            // can be edited.
            resultForms = structureDepartData(dataresourcForms, layerDirs, layerForms);
            return resultForms;
        } else {
            return resultForms;
        }
    }


    /**
     * Same pruning as structureData_1, but it also refreshes each matched layer's permission count
     * from the layer-level query. A directory is enabled when any linked layer in its set has
     * state STATE_1, and a parent is enabled when any child is. Both flags are written explicitly,
     * so a false value replaces whatever the form held before.
     */
    private List<DataResourceForm> structureDepartData(List<DataResourceForm> dataresourcForms,
                                                       List<AgSupLayerDirType> layerDirs, List<LayerPowerForm> layerForms) {
        Map<Long, LayerPowerForm> mapLayerForm = new HashMap<Long, LayerPowerForm>();
        for (LayerPowerForm layerForm : layerForms) {
            // When a layer is both owned and granted, the granted entry comes later in the list
            // and replaces the owned one.
            mapLayerForm.put(layerForm.getId(), layerForm);
        }

        List<DataResourceForm> resultForms = new ArrayList<DataResourceForm>();
        for (DataResourceForm form : dataresourcForms) {
            List<DataResourceForm> childForms = new ArrayList<DataResourceForm>();
            boolean isEnable = false;
            for (DataResourceForm itemForm : form.getChildrenDir()) {
                Long dirId = itemForm.getId();
                List<LayerPowerForm> layerPowerForms = new ArrayList<LayerPowerForm>();
                //判断是否包含此目录id
                boolean dirEnable = false;
                for (AgSupLayerDirType layerDir : layerDirs) {
                    if (dirId.equals(layerDir.getDirTypeId())) {
                        Long layerId = layerDir.getLayerId();
                        LayerPowerForm layerForm = mapLayerForm.get(layerId);
                        if (layerForm != null) {
                            //判断是否有权限查看
                            int powerCount = agSupUserDataDao.isPowerByLayerId(layerId);
                            // The form is shared across directories, so every directory that lists
                            // this layer shows the same count.
                            layerForm.setPowerCount(powerCount);
                            layerPowerForms.add(layerForm);
                        }

                        // The state check applies to each link that matches this directory; one
                        // STATE_1 layer is enough to enable the directory and its parent.
                        if (layerForm.getState().equals(DataDictionary.STATE_1)) {
                            //判断是否有编辑权限
                            dirEnable = true;
                            isEnable = true;
                        }
                    }
                }
                if (layerPowerForms != null && layerPowerForms.size() > 0) {
                    // The exit count is the number of matched layers in this directory, not the
                    // total number of links.
                    itemForm.setExitLayerNo(layerPowerForms.size());
                    itemForm.setLayerForm(layerPowerForms);
                    itemForm.setEnable(dirEnable);
                    childForms.add(itemForm);
                }
            }
            if (childForms != null && childForms.size() > 0) {
                form.setChildrenDir(childForms);
                form.setEnable(isEnable);
                resultForms.add(form);
            }
        }

        return resultForms;
    }

    @Override
    public List<DataResourceForm> getAllItemByFirstItemIdAndUserId(Long id, Long userId, Long type) {
        return null;
    }


}
