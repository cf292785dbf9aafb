/*
 * Provides a Spring service, not a web endpoint, that lists a map project's layers by joining
 * AgSupLayer with AgSupProjectLayer on the project id. getListLayerByProjectId returns each layer
 * as a string map keyed class_name, layer_id, layer_name and layer_table. getLayerByProjectId
 * returns the same data as ProLayerDTOs. Both use the caller-supplied project name as the class
 * name, since it is never read from the database. getListProject performs no lookup.
 */
package com.ixderio.agsupport.base.service.ws.impl;

import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.ws.ILayerService;
import com.ixderio.agsupport.base.service.ws.dto.ProLayerDTO;
import com.ixderio.agsupport.base.service.ws.dto.ProjectDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LayerServiceImpl implements ILayerService {

    @Autowired
    private IAgSupLayerService agSupLayerService;

    /**
     * 根据地图项目id查询该项目地图图层对象集合
     * Map类型集合
     * @param projectId
     * @param projectName
     * @return
     */
    @Override
    public List<HashMap<String, String>> getListLayerByProjectId(Long projectId, String projectName){

        List<HashMap<String, String>> listMap = new ArrayList<HashMap<String, String>>();

        String sql = "select a from AgSupLayer a, AgSupProjectLayer b where a.id=b.layerId and b.projectId=? ";
        // A layer linked to the same project by more than one AgSupProjectLayer row comes back
        // once per link, and each copy becomes its own entry.
        List<AgSupLayer> listLayer = agSupLayerService.findByProperties(sql, projectId);
        if(listLayer != null && listLayer.size() > 0){
            for (AgSupLayer layer:listLayer) {
                // Layers with a null or blank name are dropped from the map result entirely,
                // whereas getLayerByProjectId keeps them under their table name.
                if(layer.getLayerName()!= null && layer.getLayerName().trim().length()>0) {

                    HashMap<String, String> map = new HashMap<String, String>();
                    // projectName is stored as given, including null, because HashMap accepts null
                    // values.
                    map.put("class_name", projectName);
                    // The id is stored as text because the map holds only strings.
                    map.put("layer_id", layer.getId().toString());
                    if(layer.getLayerName()!= null && layer.getLayerName().trim().length()>0) {
                        map.put("layer_name", layer.getLayerName());
                    }
                    else {
                        map.put("layer_name", layer.getLayerTable());
                    }
                    map.put("layer_table", layer.getLayerTable());
                    listMap.add(map);
                }
            }
            return listMap;
        }
        else {
            return listMap;
        }

    }

    public IAgSupLayerService getAgSupLayerService() {
        return agSupLayerService;
    }

    public void setAgSupLayerService(IAgSupLayerService agSupLayerService) {
        this.agSupLayerService = agSupLayerService;
    }

    @Override
    public List<ProLayerDTO> getLayerByProjectId(Long projectId, String projectName){
        List<ProLayerDTO> list = new ArrayList<ProLayerDTO>();

        String sql = "select a from AgSupLayer a, AgSupProjectLayer b where a.id=b.layerId and b.projectId=? ";
        // Results follow the query's row order, with one DTO per joined row and no filtering.
        List<AgSupLayer> listLayer = agSupLayerService.findByProperties(sql, projectId);
        if(listLayer != null && listLayer.size() > 0){
            for (AgSupLayer layer:listLayer) {
                ProLayerDTO dto = new ProLayerDTO();
                dto.setClassName(projectName);
                dto.setLayerId(layer.getId());
                // A blank name falls back to the table; for example, name "" and table "WATER"
                // give layerName "WATER", the same value as layerTable.
                if(layer.getLayerName()!= null && layer.getLayerName().trim().length()>0) {
                    dto.setLayerName(layer.getLayerName());
                }
                else {
                    dto.setLayerName(layer.getLayerTable());
                }
                dto.setLayerTable(layer.getLayerTable());
                list.add(dto);
            }
            return list;
        }
        else {
            return list;
        }
    }

    /**
     * 未实现，始终返回null
     * @param departId
     * @param userId
     * @return
     */
    @Override
    public List<ProjectDTO> getListProject(Long departId, Long userId){
        return null;
    }
}
