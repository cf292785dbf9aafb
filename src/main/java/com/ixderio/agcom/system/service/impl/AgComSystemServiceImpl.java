/*
 * Gives read access to system configuration: data sources, road paths, modules, functions and
 * menus, data sets, layer fields, district codes and their locations, label counts and data
 * extents. Every method passes its arguments unchanged to exactly one DAO and returns that DAO's
 * result, so all filtering, such as by user, module or project, happens in the DAO queries. No
 * state is held apart from the injected DAOs, and class-level @Transactional runs each call in a
 * Spring transaction.
 */
package com.ixderio.agcom.system.service.impl;

import com.ixderio.agcom.system.bean.DataExtent;
import com.ixderio.agcom.system.bean.DataSet;
import com.ixderio.agcom.system.bean.DataSource;
import com.ixderio.agcom.system.bean.Discode;
import com.ixderio.agcom.system.bean.DiscodeLocate;
import com.ixderio.agcom.system.bean.Field;
import com.ixderio.agcom.system.bean.Function;
import com.ixderio.agcom.system.bean.Module;
import com.ixderio.agcom.system.bean.RoadPath;
import com.ixderio.agcom.system.dao.AgComDataExtentDao;
import com.ixderio.agcom.system.dao.AgComDataSetDao;
import com.ixderio.agcom.system.dao.AgComDataSourceDao;
import com.ixderio.agcom.system.dao.AgComDiscodeDao;
import com.ixderio.agcom.system.dao.AgComDiscodeLocateDao;
import com.ixderio.agcom.system.dao.AgComFunctionDao;
import com.ixderio.agcom.system.dao.AgComLabelDao;
import com.ixderio.agcom.system.dao.AgComLayerFieldDao;
import com.ixderio.agcom.system.dao.AgComModuleDao;
import com.ixderio.agcom.system.dao.AgComRoadPathDao;
import com.ixderio.agcom.system.service.IAgComSystemService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgComSystemServiceImpl implements IAgComSystemService {

    @Autowired
    private AgComDataSourceDao agComDataSourceDao;

    /**
     * Road path queries use this field, which is declared with the AgComRoadPathDao type.
     */
    @Autowired
    private AgComRoadPathDao agSupRoadPathDao;

    @Autowired
    private AgComModuleDao agComModuleDao;

    @Autowired
    private AgComFunctionDao agComFunctionDao;

    @Autowired
    private AgComDataSetDao agComDataSetDao;

    @Autowired
    private AgComLayerFieldDao agComLayerFieldDao;

    @Autowired
    private AgComDiscodeDao agComDiscodeDao;

    @Autowired
    private AgComDiscodeLocateDao agComDiscodeLocateDao;

    @Autowired
    private AgComLabelDao agComLabelDao;

    @Autowired
    private AgComDataExtentDao agComDataExtentDao;

    @Override
    public List<DataSource> getGeoDataSourceList() {
        return agComDataSourceDao.getGeoDataSourceList();
    }

    @Override
    public DataSource getDataSourceInfoById(Long id) {
        return agComDataSourceDao.getDataSourceInfoById(id);
    }

    @Override
    public List<RoadPath> getRoadPathList() {
        return agSupRoadPathDao.getRoadPathList();
    }

    /**
     * Modules are narrowed to those the DAO links to the given user.
     */
    @Override
    public List<Module> getUserModuleList(Long userId) {
        return agComModuleDao.getUserModuleList(userId);
    }

    @Override
    public List<Module> getModuleListByCode(String moduleCode) {
        return agComModuleDao.getModuleListByCode(moduleCode);
    }

    /**
     * The left menu and the function list are both keyed by user and module, but each is read
     * through its own DAO query.
     */
    @Override
    public List<com.ixderio.agcom.system.bean.Function> getUserLeftMenuList(Long userId, Long moduleId) {
        return agComFunctionDao.getUserLeftMenuList(userId, moduleId);
    }

    @Override
    public List<com.ixderio.agcom.system.bean.Function> getUserFunctionList(Long userId, Long moduleId) {
        return agComFunctionDao.getUserFunctionList(userId, moduleId);
    }

    /**
     * Looks up the left menu from a function code rather than from a user.
     */
    @Override
    public List<com.ixderio.agcom.system.bean.Function> getLeftMenuByFuncCode(String funcCode) {
        return agComFunctionDao.getLeftMenuByFuncCode(funcCode);
    }

    /**
     * Data sets are chosen per user within one project.
     */
    @Override
    public List<DataSet> getUserDataSetList(Long userId, Long projectId) {
        return agComDataSetDao.getUserDataSetList(userId, projectId);
    }

    /**
     * The fields of a project layer and the fields of a linked table use two separate DAO queries.
     */
    @Override
    public List<Field> getProjectLayerField(Long id) {
        return agComLayerFieldDao.getProjectLayerField(id);
    }

    @Override
    public DiscodeLocate getAgSupDiscodeLocateById(Long id) {
        return agComDiscodeLocateDao.getAgSupDiscodeLocateById(id);
    }

    @Override
    public List<Field> getMisLayerField(Long misId) {
        return agComLayerFieldDao.getMisLayerField(misId);
    }

    @Override
    public RoadPath getRoadPathById(Long id) {
        return agSupRoadPathDao.getRoadPathById(id);
    }

    @Override
    public List<Discode> getAgSupDiscodeListByUser(Long pid) {
        return agComDiscodeDao.getAgSupDiscodeListByUser(pid);
    }

    /**
     * Returns the count exactly as the DAO gives it, as a boxed Integer.
     */
    @Override
    public Integer getConutById(String id) {
        return agComLabelDao.getConutById(id);
    }

    @Override
    public List<DataExtent> getDataExtent(String userId, String layerId) {
        return agComDataExtentDao.getDataExtent(userId, layerId);
    }

    /**
     * Reads the value of the named field for the given id through the district code DAO.
     */
    @Override
    public String getLocateValueById(Long id, String field) {
        return agComDiscodeDao.getLocateValueById(id, field);
    }

    /**
     * Passes the field list to the DAO and returns the list the DAO returns.
     */
    @Override
    public List<Field> addEnumtoFieldResult(List<Field> fields) {
        return agComLayerFieldDao.addEnumtoFieldResult(fields);
    }
}
