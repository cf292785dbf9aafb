/*
 * Exposes a SOAP endpoint that walks a three-level tree of AgSupDirType rows and returns the
 * third-level groups together with their layers. querySubList takes the first top-level item
 * (itemType 0) whose name contains the given text, then that item's first child, then lists that
 * child's children. An unreleased root or first child stops the walk and yields an empty list.
 * Each released group becomes a SubDirTypeDTO holding ProLayerDTOs built from its linked
 * AgSupLayer rows. subObjList and querySubList2Json reuse querySubList, while findChild stops one
 * level earlier and serializes the raw child entities.
 */
package com.ixderio.agsupport.base.service.ws.impl;

import com.ixderio.ads.fw.utils.JsonUtils;
import com.ixderio.agsupport.base.entity.AgSupDirType;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.service.IAgSupDirTypeService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.ws.IDirSubListService;
import com.ixderio.agsupport.base.service.ws.dto.ProLayerDTO;
import com.ixderio.agsupport.base.service.ws.dto.SubDirTypeDTO;

import java.util.ArrayList;
import java.util.List;

import javax.jws.WebService;

import org.springframework.beans.factory.annotation.Autowired;

@WebService(endpointInterface = "com.ixderio.agsupport.base.service.ws.IDirSubListService",
        serviceName = "DirSubListService",
        portName = "DirSubListServicePort",
        targetNamespace = "http://agcom.ixderio.com")
public class DirSubListServiceImpl implements IDirSubListService{
    @Autowired
    private IAgSupDirTypeService agSupDirTypeService;

    @Autowired
    private IAgSupLayerService agSupLayerService;

    /**
     * 返回"广州电子地图"下的分组列表
     */
    @Override
    public List<SubDirTypeDTO> subObjList(){
        // The fixed name goes through querySubList's contains-style LIKE, so any top-level item
        // whose name includes this text qualifies.
        return querySubList("广州电子地图");
    }

    public IAgSupDirTypeService getAgSupDirTypeService() {
        return agSupDirTypeService;
    }

    public void setAgSupDirTypeService(IAgSupDirTypeService agSupDirTypeService) {
        this.agSupDirTypeService = agSupDirTypeService;
    }

    public IAgSupLayerService getAgSupLayerService() {
        return agSupLayerService;
    }

    public void setAgSupLayerService(IAgSupLayerService agSupLayerService) {
        this.agSupLayerService = agSupLayerService;
    }

    @Override
    public List<SubDirTypeDTO> querySubList(String itemName) { //查询分组列表
        List<SubDirTypeDTO> list = new ArrayList<SubDirTypeDTO>();
        List<AgSupDirType> listDirType = null;

        // Only the first row of this query is used, so when several top-level names contain
        // itemName the result depends on the order the query returns them. A null itemName is
        // appended as the text "null", giving the pattern "%null%".
        String sql0 = "select a from AgSupDirType a where a.itemName like ? and a.itemType=0";
        List<AgSupDirType> listDirType0 = agSupDirTypeService.findByPerporties(sql0,
                new StringBuilder().append("%").append(itemName).append("%").toString());
        if(listDirType0 != null && listDirType0.size() > 0) {
            // An ifRelease of 0 on the root ends the walk at once, so none of its descendants are
            // listed.
            if(listDirType0.get(0).getIfRelease() == 0){ //如果发布为否，则不显示该项目
                return list;
            }
            String sql1 = "select a from AgSupDirType a where a.dependId=? ";
            List<AgSupDirType> listDirType1 = agSupDirTypeService.findByPerporties(sql1, new Object[]{listDirType0.get(0).getId()});
            // Only the first child is checked and descended into. For example, if root 5 has
            // children 7 and 9 and the query returns 7 first, only 7's children are listed and 9
            // is never looked at.
            if(listDirType1 != null && listDirType1.size() > 0 && listDirType1.get(0).getIfRelease() == 0){ //如果发布为否，则不显示该项目
                return list;
            }
            if(listDirType1 != null && listDirType1.size() > 0) {
                // The same dependId query is reused with the child's id to fetch the
                // grandchildren, which become the groups.
                listDirType = agSupDirTypeService.findByPerporties(sql1, new Object[]{listDirType1.get(0).getId()});
            }
        }


        if (listDirType != null && listDirType.size() > 0) {
            System.out.println("listDirType.size() in all: " + listDirType.size());

            for (AgSupDirType dirType : listDirType) { //构造SubDirTypeDTO对象
                // A group is included only when ifRelease is exactly 1; 0 or any other value skips
                // it.
                if(dirType.getIfRelease() == 1) {

                    SubDirTypeDTO subDir = new SubDirTypeDTO();
                    subDir.setId(dirType.getId());
                    subDir.setName(dirType.getItemName());

                    // Layers are found through the AgSupLayerDirType link table, so a layer linked
                    // to several groups appears under each of them.
                    String sqlLayer = " select a from AgSupLayer a,AgSupLayerDirType b where a.id=b.layerId and b.dirTypeId=? ";
                    List<AgSupLayer> listLayer = agSupLayerService.findByProperties(sqlLayer, dirType.getId());
                    List<ProLayerDTO> listProLayer = new ArrayList<ProLayerDTO>();
                    System.out.println("listProLayer.size(): " + listProLayer.size());
                    if (listLayer != null && listLayer.size() > 0) { //构造ProLayerDTO对象
                        for (AgSupLayer layer : listLayer) {
                            ProLayerDTO proLayer = new ProLayerDTO();
                            proLayer.setLayerId(layer.getId());
                            proLayer.setLayerTable(layer.getLayerTable());
                            // A null or blank layer name falls back to the table name; for
                            // example, name "  " with table "ROAD" gives the name "ROAD".
                            if (layer.getLayerName() != null && layer.getLayerName().trim().length() > 0) {
                                proLayer.setLayerName(layer.getLayerName());
                            } else {
                                proLayer.setLayerName(layer.getLayerTable());
                            }
                            // Each layer's className is the owning group's item name, not the
                            // root's.
                            proLayer.setClassName(dirType.getItemName());
                            listProLayer.add(proLayer);
                        }
                    }

                    // A group with no linked layers is still added, but its listDto is left as the
                    // DTO's default rather than set to an empty list.
                    if (listProLayer.size() > 0) {
                        subDir.setListDto(listProLayer);
                    }

                    list.add(subDir);

                }

            }
            return list;
        }
        else {
            return list;
        }
    }


    @Override
    public String querySubList2Json(String itemName) {  //输出Json格式
        System.out.println("OK");
        List<SubDirTypeDTO> list = querySubList(itemName);
        // An empty result is returned as the literal "[]" rather than being passed to JsonUtils.
        if (list != null && list.size() > 0) {
            return JsonUtils.toJson(list);
        }
        else {
            return "[]";
        }
    }

    @Override
    public String findChild(String itemName) {
        List<SubDirTypeDTO> list = new ArrayList<SubDirTypeDTO>();
        List<AgSupDirType> listDirType = null;

        String sql0 = "select a from AgSupDirType a where a.itemName like ? and a.itemType=0";
        List<AgSupDirType> listDirType0 = agSupDirTypeService.findByPerporties(sql0,
                new StringBuilder().append("%").append(itemName).append("%").toString());
        if(listDirType0 != null && listDirType0.size() > 0) {


            String sql1 = "select a from AgSupDirType a where a.dependId=? ";
            List<AgSupDirType> listDirType1 = agSupDirTypeService.findByPerporties(sql1, new Object[]{listDirType0.get(0).getId()});

            if(listDirType1 != null && listDirType1.size() > 0) {
                return JsonUtils.toJson(listDirType1);
            }
        }
        return "[]";
    }
}
