/*
 * Serves layer metadata from AgComLayerDao and AgComLayerFieldDao, mostly by direct delegation.
 * Three methods build tree-node text instead of returning lists. For each layer they emit an
 * unquoted-key object literal with id, text and a userdata array holding the layer table and type.
 * Objects are joined by commas without enclosing brackets, so callers must wrap the result in an
 * array. getLayerByDirId runs names and tables through escapeText first; the other two append them
 * as stored.
 */
package com.ixderio.agcom.system.service.impl;

import com.ixderio.agcom.system.bean.Layer;
import com.ixderio.agcom.system.bean.TiledLayer;
import com.ixderio.agcom.system.bean.VectorLayer;
import com.ixderio.agcom.system.dao.AgComLayerDao;
import com.ixderio.agcom.system.dao.AgComLayerFieldDao;
import com.ixderio.agcom.system.service.IAgComLayerService;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupLayerFiled;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgComLayerServiceImpl implements IAgComLayerService {

    @Autowired
    private AgComLayerDao agComLayerDao;

    @Autowired
    private AgComLayerFieldDao agComLayerFieldDao;

    @Override
    public List<TiledLayer> getDefaultTiledLayerInfo() {
        return agComLayerDao.getDefaultTiledLayerInfo();
    }

    @Override
    public List<VectorLayer> getDefaultVectorLayerInfo() {
        return agComLayerDao.getDefaultVectorLayerInfo();
    }

    @Override
    public VectorLayer getVectorLayerListByProjectId(Long projectId) {
        return agComLayerDao.getVectorLayerByProjectId(projectId);
    }

    @Override
    public TiledLayer getTiledLayerListByProjectId(Long projectId) {
        return null;
    }

    /**
     * Escapes text for use inside a double-quoted literal. Null is returned as is, and
     * StringBuffer.append then writes "null".
     */
    private static String escapeText(String s) {
        if (s == null)
            return null;
        // Backslashes must be doubled before quotes are escaped; in the other order, the backslash
        // added before each quote would be doubled too. Example: a"b\c becomes a\"b\\c.
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @Override
    public StringBuffer getLayerByDirId(Long dirId) {
        List<Layer> layerList = agComLayerDao.getLayersByDirId(dirId);
        StringBuffer rs = new StringBuffer();
        for (int i = 0; i < layerList.size(); i++) {
            Layer layer = layerList.get(i);
            // Layer ids are unboxed to long, so every layer the DAO returns must have a non-null
            // id.
            long id = layer.getId();
            String layerName = escapeText(layer.getLayerName());
            String layerTable = escapeText(layer.getLayerTable());
            String layerType = layer.getLayerType();
            // Example: id 5, name Roads, table T_ROAD, type 1 gives
            // {id:"5",text:"Roads",userdata:[{name:"layer",content:"T_ROAD"},{name:"type",content:"1"}]}.
            rs.append("{id:").append("\"").append(id).append("\",text:").append("\"").append(layerName).append("\",userdata:[")
                    .append("{name:\"layer\",content:\"").append(layerTable).append("\"},").append("{name:\"type\",content:\"").append(layerType).append("\"}").append("]}");
            // A comma goes after every object except the last. An empty list gives an empty
            // buffer.
            if (i != layerList.size() - 1)
                rs.append(",");
        }
        return rs;
    }

    @Override
    public List<Layer> getLayersByUser(Long projectId, Long userId) {
        return agComLayerDao.getLayersByUser(projectId, userId);
    }

    @Override
    public List<Layer> getGrantLayersByProjectId(Long projectId, Long userId) {
        List<Layer> layerList = agComLayerDao.getGrantLayersByProjectId(projectId, userId);

        return layerList;
    }

    /**
     * 根据目录ID查询该目录下所有图层
     */
    @Override
    public StringBuffer getLayersByDirIdAndUserState(String dirId, String userId, String state,
                                                     String projectId) {
        List<Layer> layerList = null;
        // The DAO applies the directory, user, state and project filters; all four arrive as
        // strings.
        layerList = agComLayerDao.getLayersByDirIdAndUserState(dirId, userId, state, projectId);


        StringBuffer rs = new StringBuffer();
        for (int i = 0; i < layerList.size(); i++) {
            Layer layer = layerList.get(i);
            long id = layer.getId();
            String layerName = layer.getLayerName();
            String layerTable = layer.getLayerTable();
            String layerType = layer.getLayerType();
            // Same node format as getLayerByDirId, but names and tables are appended without
            // escapeText.
            rs.append("{id:").append("\"").append(id).append("\",text:").append("\"").append(layerName).append("\",userdata:[")
                    .append("{name:\"layer\",content:\"").append(layerTable).append("\"},").append("{name:\"type\",content:\"").append(layerType).append("\"}").append("]}");
            if (i != layerList.size() - 1)
                rs.append(",");
        }
        return rs;
    }

    @Override
    public StringBuffer getUnAvailableLayersByDirIdAndUser(String dirId, String userId) {

        List<Layer> layerList = null;
        // The DAO applies both filters to pick the directory's layers that are unavailable to this
        // user.
        layerList = agComLayerDao.getUnAvailableLayersByDirIdAndUser(dirId, userId);

        StringBuffer rs = new StringBuffer();
        for (int i = 0; i < layerList.size(); i++) {
            Layer layer = layerList.get(i);
            long id = layer.getId();
            String layerName = layer.getLayerName();
            String layerTable = layer.getLayerTable();
            String layerType = layer.getLayerType();
            // Same node format and comma rule as the other two builders, again without escaping.
            rs.append("{id:").append("\"").append(id).append("\",text:").append("\"").append(layerName).append("\",userdata:[")
                    .append("{name:\"layer\",content:\"").append(layerTable).append("\"},").append("{name:\"type\",content:\"").append(layerType).append("\"}").append("]}");
            if (i != layerList.size() - 1)
                rs.append(",");
        }
        return rs;
    }


    @Override
    public List<Layer> getSubLayersByDirId(String dirId) {

        return agComLayerDao.getSubLayersByDirId(dirId);
    }

    @Override
    public Long getDataEditPurview(String userId, String layerId) {
        // Returns the DAO's Long value for this user and layer unchanged.
        return agComLayerDao.getDataEditPurview(userId, layerId);

    }

    @Override
    public Map<String, String> getVectorLayerName(Long projectLayerId) {
        return agComLayerDao.getVectorLayerName(projectLayerId);
    }

    @Override
    public Map<String, String> getLayerBaseInfoByName(String tableName, String userName) {
        return agComLayerDao.getLayerBaseInfoByName(tableName, userName);
    }

    /**
     * 根据图层类型检索图层
     */
    @Override
    public List<AgSupLayer> getLayerByLayerType(String layerType) {
        return agComLayerDao.getLayerByLayerType(layerType);
    }

    @Override
    public List<AgSupLayerFiled> getDefaultProjectLayerField(Long layerId) {
        return agComLayerFieldDao.getDefaultProjectLayerField(layerId);
    }

    @Override
    public List<String> getEditLayerListByUser(String userId) {
        return agComLayerDao.getEditLayerListByUser(userId);
    }

    @Override
    public Map<String, String> getEnumValue(String projectLayerId, String fieldName, boolean isMIS) {
        // isMIS is passed straight to the field DAO together with the layer id and field name.
        return this.agComLayerFieldDao.getEnumValue(projectLayerId,fieldName,isMIS);
    }

}
